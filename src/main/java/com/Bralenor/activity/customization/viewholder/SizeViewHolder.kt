/*
 * Binds one size option into a RecyclerView card and picks between two layouts: narrow
 * side-by-side cards when the list holds more than one size, and a full-width single-item layout
 * otherwise. bind is the entry point. It records the list size, resets click and background state,
 * and then fills either the multi-size views or their "1"-suffixed twins. In both layouts it marks
 * the selected size with a tick and writes the prices. In "Combo" mode the price comes from
 * finalPriceCombo, and the struck-through MRP is read from loadedSizePrice[0], which is filled by
 * the first bind that finds it empty. Taps on enabled sizes reach clickListener as
 * NewSizeItemClick events.
 */
package com.Bralenor.activity.customization.viewholder

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.activity.fragment.next_gen_home.utils.NewItemClick
import com.Bralenor.databinding.ItemCustomizationSizeBinding
import com.Bralenor.models.SizeModel
import com.Bralenor.nextGenCart.util.formatNumber
import com.Bralenor.nextGenCart.util.formatNumberString
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.StringExtensions
import com.bralenor.srilanka.R

/**
 * loadedSizePrice is a var array that bind writes into, so it needs at least one element;
 * finalPriceCombo stays fixed for the holder's whole life.
 */
class SizeViewHolder(
    private val context: Context?,
    private val binding: ItemCustomizationSizeBinding,
    private val fromScreen: String,
    private var loadedSizePrice: Array<String>,
    private val finalPriceCombo: Double,
    private val clickListener: (NewItemClick) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set at the start of every bind and read by applyCardWidth, so it must be assigned before
     * that call.
     */
    private var sizeCount = 0

    private fun onSizeClick(sizeItem: SizeModel, view: View) {
        // absoluteAdapterPosition is read when the tap happens, not at bind time, so the event
        // carries the holder's position at that moment.
        clickListener(NewItemClick.NewSizeItemClick(sizeItem, absoluteAdapterPosition))
    }

    /**
     * Sends the same event as onSizeClick; the multi-size layout wires this one and the single
     * layout wires onSizeClick.
     */
    private fun onSizeSelect(sizeItem: SizeModel, view: View) {
        clickListener(NewItemClick.NewSizeItemClick(sizeItem, absoluteAdapterPosition))
    }

    // Sizes the card so that about two cards fit side by side in the horizontal list.
    private fun applyCardWidth() {
        // Worked example on a 1080 px screen with an 8 dp gap of 22 px: two sizes give 1080/2 - 22
        // = 518 px, while three or more give 1080/2.08 - 22 ≈ 497 px after toInt.
        val swipeFraction = if (sizeCount == 2) 2f else 2.08f
        val ctx = binding.root.context
        val marginBetweenCards = Util.dpToPx(8, ctx)
        val screenWidth = Util.getScreenSize(ctx).x
        // The cast throws if the root's layout params are null or not MarginLayoutParams.
        val marginLayoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams.width = (screenWidth / swipeFraction - marginBetweenCards).toInt()
    }

    private fun applyFullWidth() {
        val ctx = binding.root.context
        val margin = ctx.resources.getDimensionPixelSize(R.dimen.margin12)
        val screenWidth = Util.getScreenSize(ctx).x
        // For example, a 1080 px screen with a 36 px margin12 gives a 1044 px wide card.
        binding.root.layoutParams.width = screenWidth - margin
    }

    @SuppressLint("SetTextI18n")
    fun bind(
        size: SizeModel,
        lastSelectedSizeId: String,
        sizeList: ArrayList<SizeModel>
    ) {
        // An empty list gives 0 here, which falls into the single-item branch below.
        sizeCount = sizeList.size
        binding.tvSizeTitle.text = size.name
        binding.sizeTitleSecond.text = size.name

        // Holders are recycled, so the listener, background and alpha are reset first; disabled
        // sizes skip the branch that sets a new listener and keep the cleared one.
        binding.customiseOuter.isClickable = !size.isDisabled
        binding.outerBorder.setOnClickListener(null)
        binding.outerBorder.setBackgroundResource(R.drawable.background_gray_white_rounded_unselect_10)
        binding.root.alpha = if (size.isDisabled) 0.5f else 1f

        // Only two or more sizes get the card layout; zero or one size uses the full-width single
        // layout.
        if (sizeCount > 1) {
            applyCardWidth()
            ViewUtils.showView(binding.tvSizeTitle)
            ViewUtils.showView(binding.layoutPrice)
            ViewUtils.showView(binding.tvSizeDescription)
            ViewUtils.hide(binding.layoutSingleItem)

            if (StringExtensions.isNotBlankString(size.slices)) {
                ViewUtils.showView(binding.tvSlice)
                ViewUtils.showView(binding.tvPipe)
                binding.tvSlice.text = size.slices
            } else {
                // INVISIBLE rather than hidden keeps the views' space in the layout when there is
                // no slice text.
                binding.tvSlice.visibility = View.INVISIBLE
                binding.tvPipe.visibility = View.INVISIBLE
            }

            if (StringExtensions.isNotBlankString(size.sizeDescription)) {
                ViewUtils.showView(binding.tvSizeDescription)
                binding.tvSizeDescription.text = size.sizeDescription
            } else {
                binding.tvSizeDescription.visibility = View.INVISIBLE
            }

            // The tick is hidden up front, so a disabled size never shows it even when its id
            // matches the selection.
            ViewUtils.hide(binding.ivTick)

            if (!size.isDisabled) {
                // Selection is matched by comparing the sizeId strings.
                if (lastSelectedSizeId == size.sizeId) {
                    binding.outerBorder.setBackgroundResource(R.drawable.background_gray_white_rounded_10)
                    ViewUtils.showView(binding.ivTick)
                } else {
                    binding.outerBorder.setBackgroundResource(R.drawable.background_gray_white_rounded_unselect_10)
                    ViewUtils.hide(binding.ivTick)
                }

                // The mode is chosen by an exact, case-sensitive match on the string "Combo".
                if (fromScreen == "Combo") {
                    ViewUtils.hide(binding.tvCustomizationPrice)
                    ViewUtils.showView(binding.tvCustomizationPriceCombo)
                    ViewUtils.showView(binding.tvCustomizationPriceStrikeCombo)

                    // For example, finalPriceCombo 150.0 uses add_rupees_balance with the
                    // formatted number and a trailing space, while 0 or a negative value uses
                    // rs_symbol_prefix with "0 ".
                    val comboPrefix = if (finalPriceCombo > 0) R.string.add_rupees_balance else R.string.rs_symbol_prefix
                    binding.tvCustomizationPriceCombo.text = String.format(
                        binding.root.context.getString(comboPrefix),
                        if (finalPriceCombo > 0) "${finalPriceCombo.formatNumber()} " else "0 "
                    )

                    // The first bound size's MRP is kept and shown as the struck-through price.
                    if (loadedSizePrice[0].isEmpty()) {
                        // The slot is only written while it is empty, so any later size, or a
                        // rebind after scrolling, shows this same stored MRP instead of its own.
                        loadedSizePrice[0] = size.mrp
                        binding.tvCustomizationPriceStrikeCombo.text = String.format(
                            binding.root.context.getString(R.string.rs_symbol_prefix),
                            size.mrp.formatNumberString()
                        )
                    } else {
                        binding.tvCustomizationPriceStrikeCombo.text = String.format(
                            binding.root.context.getString(R.string.rs_symbol_prefix),
                            loadedSizePrice[0].formatNumberString()
                        )
                    }
                } else {
                    ViewUtils.hide(binding.tvCustomizationPriceCombo)
                    ViewUtils.hide(binding.tvCustomizationPriceStrikeCombo)
                    // Outside Combo mode the card shows the size's own price, and the combo views
                    // stay hidden.
                    binding.tvCustomizationPrice.text = String.format(
                        binding.root.context.getString(R.string.rs_symbol_prefix),
                        size.price.formatNumberString()
                    )
                }

                // Only enabled sizes get a listener, which keeps disabled cards inert after the
                // reset above.
                binding.outerBorder.setOnClickListener { view -> onSizeSelect(size, view) }
            }
        } else {
            // The single layout swaps in the "1"-suffixed duplicate views, so changes to one
            // layout's fields must be mirrored in the other.
            ViewUtils.hide(binding.tvSizeTitle)
            ViewUtils.hide(binding.layoutPrice)
            ViewUtils.hide(binding.tvSizeDescription)
            ViewUtils.showView(binding.layoutSingleItem)

            if (StringExtensions.isNotBlankString(size.slices)) {
                ViewUtils.showView(binding.tvSlice1)
                ViewUtils.showView(binding.tvPipe1)
                binding.tvSlice1.text = size.slices
            } else {
                binding.tvSlice1.visibility = View.INVISIBLE
                binding.tvPipe1.visibility = View.INVISIBLE
            }

            if (StringExtensions.isNotBlankString(size.sizeDescription)) {
                ViewUtils.showView(binding.tvSizeDescription1)
                binding.tvSizeDescription1.text = size.sizeDescription
            } else {
                binding.tvSizeDescription1.visibility = View.INVISIBLE
            }

            // Tick handling follows the same rule as the multi-size branch: it is shown only for
            // an enabled, selected size.
            ViewUtils.hide(binding.ivTick)

            if (!size.isDisabled) {
                if (lastSelectedSizeId == size.sizeId) {
                    binding.outerBorder.setBackgroundResource(R.drawable.background_gray_white_rounded_10)
                    ViewUtils.showView(binding.ivTick)
                } else {
                    binding.outerBorder.setBackgroundResource(R.drawable.background_gray_white_rounded_unselect_10)
                    ViewUtils.hide(binding.ivTick)
                }

                if (fromScreen == "Combo") {
                    ViewUtils.showView(binding.tvCustomizationPrice1)
                    ViewUtils.showView(binding.tvCustomizationPriceCombo1)
                    ViewUtils.showView(binding.tvCustomizationPriceStrikeCombo1)

                    // The prefix and amount follow the same finalPriceCombo rule as the multi-size
                    // combo price.
                    val sizePrefix = if (finalPriceCombo > 0) R.string.add_rupees_balance else R.string.rs_symbol_prefix
                    binding.tvCustomizationPriceCombo1.text = String.format(
                        binding.root.context.getString(sizePrefix),
                        if (finalPriceCombo > 0) "${finalPriceCombo.formatNumber()} " else "0 "
                    )

                    // This reads and fills the same loadedSizePrice[0] slot as the multi-size
                    // branch, so both layouts show one shared struck-through MRP.
                    if (loadedSizePrice[0].isEmpty()) {
                        loadedSizePrice[0] = size.mrp
                        binding.tvCustomizationPriceStrikeCombo1.text = String.format(
                            binding.root.context.getString(R.string.rs_symbol_prefix),
                            size.mrp.formatNumberString()
                        )
                    } else {
                        binding.tvCustomizationPriceStrikeCombo1.text = String.format(
                            binding.root.context.getString(R.string.rs_symbol_prefix),
                            loadedSizePrice[0].formatNumberString()
                        )
                    }
                } else {
                    ViewUtils.hide(binding.tvCustomizationPriceCombo1)
                    ViewUtils.hide(binding.tvCustomizationPriceStrikeCombo1)
                    binding.tvCustomizationPrice1.text = String.format(
                        binding.root.context.getString(R.string.rs_symbol_prefix),
                        size.price.formatNumberString()
                    )
                }

                // The single layout reports taps through onSizeClick with the same event shape.
                binding.outerBorder.setOnClickListener { view -> onSizeClick(size, view) }
            }

            // Width is applied last here and does not depend on sizeCount, unlike applyCardWidth.
            applyFullWidth()
        }
    }
}
