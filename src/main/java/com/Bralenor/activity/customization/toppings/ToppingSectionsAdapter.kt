/*
 * Shows toppings as one row per topping type, each row holding a nested list run by a
 * ToppingsAdapter built in bind. getItemViewType maps a position to a toppingsMap key, and that
 * key is both the view type and the map lookup, so binding, deselectTopping and the reset click
 * all go through it. Selection and replacement state lives on the shared BaseToppings objects,
 * while refreshAfterReplace toggles a flag held on ToppingsAdapter and redraws the last row.
 */
package com.Bralenor.activity.customization.toppings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.ab.ExtraCheeseFlags
import com.Bralenor.databinding.ToppingCustomizationBinding
import com.Bralenor.models.BaseToppings
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R

class ToppingSectionsAdapter(
    val toppingClickListener: (ToppingsAdapter.ToppingClickEvent) -> Unit,
    val toppingsMap: HashMap<Int, ArrayList<BaseToppings>>,
    val isFromReplaceTopping: Boolean = false,
    val selectedSize: String = "",
    val toppingToBeReplaced: String = "",
    private val isNonVegItem: Boolean = false,
    val isComeFromNewCatalogScreen: Boolean = false
) : RecyclerView.Adapter<ToppingSectionsAdapter.ToppingViewHolder>() {
    companion object {}

    /**
     * Set only in onAttachedToRecyclerView; reading it before the adapter is attached throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView


    /**
     * Keys 2, 0, 1 and 3 that exist fill the first positions in that order, so keys {0, 1, 3} give
     * positions 0, 1, 2 the types 0, 1, 3. Later positions take the map key at the same index in
     * iteration order, or 0 if there is none.
     */
    override fun getItemViewType(position: Int): Int {
        // Sections are shown in the order: 2, 0, 1, 3; any other keys follow in map order
        val keysToRearrange = arrayListOf<Int>()
        if (toppingsMap.containsKey(2)) {
            keysToRearrange.add(2)
        }
        if (toppingsMap.containsKey(0)) {
            keysToRearrange.add(0)
        }
        if (toppingsMap.containsKey(1)) {
            keysToRearrange.add(1)
        }
        if (toppingsMap.containsKey(3)) {
            keysToRearrange.add(3)
        }
        return if (position < keysToRearrange.size) {
            keysToRearrange[position]
        } else {
            toppingsMap.keys.elementAtOrNull(position) ?: 0
        }
    }

    override fun getItemCount() = toppingsMap.size

    override fun onBindViewHolder(holder: ToppingViewHolder, position: Int) {
        // The view type is the map key, so the row gets its section's list, or null if the key is
        // absent.
        val viewType = getItemViewType(position)
        holder.bind(toppingsMap[viewType])
    }

    /**
     * All sections share one layout; the view type only decides what bind shows in it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToppingViewHolder {
        val toppingBinding = ToppingCustomizationBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ToppingViewHolder(toppingBinding)
    }

    /**
     * Clears isSelected on the item at index position in the list for topping.type, then rebinds
     * the first row of that type so its nested list is rebuilt; with no such row the flag is
     * cleared but nothing is redrawn.
     */
    fun deselectTopping(position: Int, topping: BaseToppings) {
        toppingsMap[topping.type]?.get(position)?.isSelected = false
        (0 until itemCount).firstOrNull { getItemViewType(it) == topping.type }
            ?.let { notifyItemChanged(it) }
    }

    inner class ToppingViewHolder(private val binding: ToppingCustomizationBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val context = binding.root.context

        init {
            // Reset for the replace section: turns customization off and redraws the last row,
            // reports Idle, hides itself and blanks replacedWith on the first topping in this row
            // that has one.
            binding.tvResetReplaceToppings.setOnClickListener {
                refreshAfterReplace(false)
                toppingClickListener.invoke(ToppingsAdapter.ToppingClickEvent.Idle)
                ViewUtils.hide(binding.tvResetReplaceToppings)
                toppingsMap[getItemViewType(bindingAdapterPosition)]?.firstOrNull {
                    !it.replacedWith.isNullOrEmpty()
                }?.replacedWith = ""
            }
        }

        /**
         * The when result becomes isReplaceTopping, true only for type 3, which puts the nested
         * adapter in replace mode.
         */
        fun bind(toppings: ArrayList<BaseToppings>?) {
            var cheeseList: ArrayList<BaseToppings>? = null
            // Set up the section header based on the topping type
            val isReplaceTopping = when (getItemViewType(bindingAdapterPosition)) {
                1 -> {
                    ViewUtils.showView(binding.tvToppingType)
                    ViewUtils.hide(binding.tvReplaceLbl)
                    ViewUtils.hide(binding.tvResetReplaceToppings)
                    binding.tvToppingType.text = context.getString(
                        if (isFromReplaceTopping) R.string.lbl_nonveg_topping else R.string.lbl_add_nonveg_topping
                    )
                    binding.tvToppingType.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_non_veg_svg
                        ), null, null, null
                    )
                    ViewUtils.showView(binding.rvToppings)

                    false
                }
                3 -> {
                    ViewUtils.showView(binding.tvToppingType)
                    // The reset link shows only when some topping here already has a replacement
                    // recorded.
                    val isNonDefaultToppingAvailable = toppings?.any {
                        !it.replacedWith.isNullOrEmpty()
                    } == true
                    ViewUtils.showView(binding.tvReplaceLbl)
                    ViewUtils.setVisibleOrGone(
                        binding.tvResetReplaceToppings,
                        isNonDefaultToppingAvailable
                    )
                    binding.tvToppingType.text = context.getString(R.string.lbl_replace_topping)
                    ViewUtils.showView(binding.rvToppings)
                    true
                } // Replace toppings logic
                0 -> {
                    ViewUtils.showView(binding.tvToppingType)
                    ViewUtils.hide(binding.tvReplaceLbl)
                    ViewUtils.hide(binding.tvResetReplaceToppings)
                    binding.tvToppingType.text = context.getString(
                        if (isFromReplaceTopping) R.string.lbl_veg_topping else R.string.lbl_add_veg_topping
                    )
                    binding.tvToppingType.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_veg_svg
                        ), null, null, null
                    )
                    ViewUtils.showView(binding.rvToppings)

                    false
                }
                2 -> {
                    // Only the cheese section passes its list as cheeseList; other types pass
                    // null.
                    cheeseList = toppingsMap[2]
                    ViewUtils.hide(binding.tvToppingType)
                    ViewUtils.hide(binding.tvReplaceLbl)
                    ViewUtils.hide(binding.tvResetReplaceToppings)
                    if (isComeFromNewCatalogScreen && ExtraCheeseFlags.instance.isShowCheeseNew()) {
                        ViewUtils.hide(binding.rvToppings)
                    } else {
                        ViewUtils.showView(binding.rvToppings)
                    }

                    false

                }
                else -> false
            }

            // A null list sets no adapter, so the nested list shows nothing; types outside 0 to 3
            // change no header view and keep whatever the recycled row last showed.
            val adapter = toppings?.let {
                ToppingsAdapter(
                    toppingClickListener,
                    isReplaceTopping,
                    it,
                    isFromReplaceTopping,
                    selectedSize,
                    toppingToBeReplaced,
                    cheeseList,
                    isComeFromNewCatalogScreen
                )
            }
            binding.rvToppings.adapter = adapter
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Rebinds only the last position, which is the replace section when key 3 is present and no
     * keys lie outside 0 to 3.
     */
    fun refreshAfterReplace(isToppingReplaced: Boolean) {
        ToppingsAdapter.setCustomizationEnabled(isToppingReplaced)
        notifyItemChanged(toppingsMap.size - 1)
    }
}
