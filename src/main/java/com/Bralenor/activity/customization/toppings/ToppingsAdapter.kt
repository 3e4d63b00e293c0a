/*
 * Shows a list of toppings in one of three row styles, chosen once from the constructor flags:
 * replace rows when isFromReplaceTopping is set, else default rows when isDefaultTopping is set,
 * else normal checkbox rows. The viewType argument plays no part, so every row in one adapter has
 * the same holder type. Taps are sent to toppingClickListener as a ToppingClickEvent that carries
 * the row position and its BaseToppings. Normal rows also flip the topping's isSelected in
 * toppingsList. Default rows read a flag in the companion object that every adapter instance
 * shares, so it must be set before those rows are bound.
 */
package com.Bralenor.activity.customization.toppings

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.ab.ExtraCheeseFlags
import com.Bralenor.databinding.CustomizationToppingItemBinding
import com.Bralenor.databinding.RecyclerItemCustomizationOptionBinding
import com.Bralenor.models.BaseToppings
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.getTranslated
import com.Bralenor.utils.setConstraintMargins
import com.bralenor.srilanka.R

/**
 * All flags and lists are fixed at construction. isFromReplaceTopping wins over isDefaultTopping
 * when both are true.
 */
class ToppingsAdapter(
    val toppingClickListener: (ToppingClickEvent) -> Unit,
    private val isDefaultTopping: Boolean,
    val toppingsList: ArrayList<BaseToppings>,
    val isFromReplaceTopping: Boolean,
    val selectedSize: String,
    val toppingToBeReplaced: String,
    val cheeseList: ArrayList<BaseToppings>?,
    val isComeFromNewCatalogScreen: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        // Shared flag: when set, default toppings show their replacement state
        private var isCustomizationEnabled = false
        fun isCustomizationEnabled(): Boolean = isCustomizationEnabled
        /**
         * Changing this value does not rebind anything. Default rows already on screen keep their
         * look until they are bound again.
         */
        fun setCustomizationEnabled(enabled: Boolean) {
            isCustomizationEnabled = enabled
        }
    }

    /**
     * Gives a rounded gray card with 12 margins. It is used only for normal rows on the new
     * catalog screen when the crust flag is on.
     */
    private fun applyDefaultStyle(binding: RecyclerItemCustomizationOptionBinding) {
        ViewUtils.setBackgroundResourceId(binding.root, R.drawable.background_gray_blue_rounded_10)
        binding.root.setConstraintMargins(12, 12)
        ViewUtils.setTextColorRes(binding.ccbCustomize,R.color.charcoal_grey)
    }

    private fun applyColorStyle(
        binding: RecyclerItemCustomizationOptionBinding,
        backgroundColor: Int,
        textColor: Int
    ) {
        ViewUtils.setBackgroundColorRes(binding.root, backgroundColor)
        // Margins go back to zero so that a recycled row that once got applyDefaultStyle does not
        // keep its 12 margins.
        binding.root.setConstraintMargins(0,0)
        ViewUtils.setTextColorRes(binding.ccbCustomize,textColor)
    }


    override fun getItemCount(): Int {
        return toppingsList.size
    }

    /**
     * The casts follow the same when order as onCreateViewHolder, so each holder matches the type
     * that was created for it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            isFromReplaceTopping -> (holder as ReplaceToppingViewHolder).bind(toppingsList[position])
            isDefaultTopping -> (holder as DefaultToppingViewHolder).bind(toppingsList[position])
            else -> (holder as NormalToppingViewHolder).bind(toppingsList[position])
        }
    }

    /**
     * Replace and default rows share one layout and differ only in which view group their init
     * makes visible.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            isFromReplaceTopping -> ReplaceToppingViewHolder(
                CustomizationToppingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            isDefaultTopping -> DefaultToppingViewHolder(
                CustomizationToppingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            else -> NormalToppingViewHolder(
                RecyclerItemCustomizationOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }

    inner class NormalToppingViewHolder(
        private val binding: RecyclerItemCustomizationOptionBinding,
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        /**
         * Runs once per holder, so normal rows always show the checkbox and never the outer radio
         * control.
         */
        init {
            binding.crbCustomiseOuter.isVisible = false
            binding.ccbCustomize.isVisible = true
        }

        fun bind(topping: BaseToppings?) {
            // The row is chosen by cheese count. A null or empty cheeseList gives a transparent
            // row labelled with the topping name. With exactly one cheese the label is the
            // add-extra-cheese string. With two or more it is the topping name. On the new catalog
            // screen with the new-cheese flag on, the row is hidden but still counted by
            // getItemCount.
            if ((cheeseList?.size ?: 0) > 0) {
                if (isComeFromNewCatalogScreen && ExtraCheeseFlags.isShowCheeseNew()) {
                    ViewUtils.hide(binding.root)
                } else {
                    ViewUtils.showView(binding.root)
                    if (isComeFromNewCatalogScreen && ExtraCheeseFlags.isShowCrustNew()) {
                        applyDefaultStyle(binding)
                    } else {
                        applyColorStyle(binding, R.color.mint, R.color.slate_gray)
                    }
                    if ((cheeseList?.size ?: 0) > 1) {
                        binding.ccbCustomize.text = topping?.name
                    } else {
                        binding.ccbCustomize.text = binding.ccbCustomize.context.getString(R.string.add_extra_cheese)
                    }
                }
            } else {
                ViewUtils.showView(binding.root)
                applyColorStyle(binding, R.color.transparent, R.color.charcoal_grey)
                binding.ccbCustomize.text = topping?.name
            }
            // The size price is put into the currency prefix format first, and that text then
            // fills the cheese price string.
            binding.customizationPrice.text = binding.root.context.getString(
                R.string.cheese_price,
                String.format(
                    binding.root.context.getString(R.string.rs_symbol_prefix),
                    topping?.getPriceBySizeWithoutDecimal(selectedSize)
                )
            )
            binding.ccbCustomize.setOnClickListener(this)
            binding.ccbCustomize.isChecked = topping?.isSelected == true
        }

        override fun onClick(v: View?) {
            // The position is read when the tap happens, so it follows the row after recycling.
            val position = bindingAdapterPosition
            if (v?.id == R.id.ccbCustomize) {
                // The model is toggled in place, then notifyItemChanged rebinds the row so
                // isChecked shows the new value. Only after that is the updated topping sent to
                // the listener.
                toppingsList[position].isSelected = !toppingsList[position].isSelected
                notifyItemChanged(position)
                toppingClickListener.invoke(
                    ToppingClickEvent.Normal(
                        bindingAdapterPosition,
                        toppingsList[position]
                    )
                )
            }
        }
    }

    inner class DefaultToppingViewHolder(private val binding: CustomizationToppingItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.grpCustomization.isVisible = true
            binding.grpReplaceTopping.isVisible = false
            // This listener is set once per holder. It looks up the topping from the current
            // position on each tap.
            binding.root.setOnClickListener {
                toppingClickListener.invoke(
                    ToppingClickEvent.Default(
                        bindingAdapterPosition,
                        toppingsList[bindingAdapterPosition]
                    )
                )
            }
        }

        @SuppressLint("SetTextI18n")
        fun bind(topping: BaseToppings) {
            binding.tvToppingName.text = topping.name
            binding.ivReplaceTopping.setPadding(UtilKt.dpToPx(0), 0, UtilKt.dpToPx(10), 0)
            // With customization on, a topping whose replacedWith is null or empty is dimmed to
            // half alpha and made not clickable. A replaced topping is shown at full alpha as a
            // translated "name replaced with other" text. With customization off, only the icon is
            // reset.
            if (isCustomizationEnabled()) {
                if (topping.replacedWith.isNullOrEmpty()) {
                    binding.root.isClickable = false
                    binding.ivReplaceTopping.setImageResource(R.drawable.ic_replace_topping)
                    binding.root.alpha = 0.5f
                } else {
                    binding.ivReplaceTopping.setImageResource(R.drawable.ic_replace_topping_selected)
                    binding.tvToppingName.text = String.format(
                        binding.root.context.getString(R.string.text_replaced_with_toopings).getTranslated(),
                        topping.name.getTranslated(),
                        topping.replacedWith.getTranslated()
                    )
                    binding.root.alpha = 1f
                    binding.root.isClickable = true
                }
            } else {
                binding.ivReplaceTopping.setImageResource(R.drawable.ic_replace_topping)
            }
        }
    }

    inner class ReplaceToppingViewHolder(private val binding: CustomizationToppingItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.grpCustomization.isVisible = false
            binding.grpReplaceTopping.isVisible = true
            // Like the default row, the event uses the position at tap time rather than the one
            // seen at bind.
            binding.root.setOnClickListener {
                toppingClickListener.invoke(
                    ToppingClickEvent.Replace(
                        bindingAdapterPosition,
                        toppingsList[bindingAdapterPosition]
                    )
                )
            }
        }

        fun bind(topping: BaseToppings?) {
            if (isFromReplaceTopping) {
                binding.root.setPadding(UtilKt.dpToPx(16), 0, UtilKt.dpToPx(16), 0)
            } else {
                binding.root.setPadding(0, 0, 0, 0)
            }
            // The row whose toppingId equals toppingToBeReplaced is dimmed and not clickable, so
            // it cannot be chosen to replace itself.
            if (topping?.toppingId == toppingToBeReplaced) {
                binding.root.alpha = 0.5f
                binding.root.isClickable = false
            } else {
                binding.root.alpha = 1f
                binding.root.isClickable = true
            }
            binding.tvToppingName.text = topping?.name
            // Only the last row hides its separator. For example, with four toppings only position
            // 3 has none.
            if (bindingAdapterPosition == (toppingsList.size) - 1) {
                binding.viewSeparator.isVisible = false
            } else {
                binding.viewSeparator.isVisible = true
            }
        }
    }

    /**
     * This adapter only sends Default, Normal and Replace, each matching its holder. Idle carries
     * no data and is not sent from here.
     */
    sealed class ToppingClickEvent {
        object Idle : ToppingClickEvent()
        data class Default(
            val position: Int,
            val topping: BaseToppings,
        ) : ToppingClickEvent()

        data class Normal(
            val position: Int,
            val topping: BaseToppings,
        ) : ToppingClickEvent()

        data class Replace(
            val position: Int,
            val topping: BaseToppings,
        ) : ToppingClickEvent()
    }

}
