/*
 * Renders an EDV deal group. The current price, the struck-through regular price and the savings
 * banner come from the item's calculations entries, and the child item modules are shown in a
 * nested RecyclerView through a ModuleAdapter. bind first scans calculations to build
 * savingMessage, then stamps it on every child module before the adapter is created or refreshed,
 * so child rows and the increase-quantity action carry the same text. Quantity taps and child-row
 * actions all go to the constructor's listener. Whether a savings entry was found decides banner
 * visibility, ribbon images and banner heights.
 */
package com.Bralenor.nextGenCart.presentation.widgets

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.WidgetEdvItemsBinding
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ValidItem
import com.Bralenor.nextGenCart.data.models.cmsModels.CartEDVItemsListModule
import com.Bralenor.nextGenCart.presentation.adapter.ModuleAction
import com.Bralenor.nextGenCart.presentation.adapter.ModuleAdapter
import com.Bralenor.nextGenCart.util.setPressableBackground
import com.Bralenor.nextGenCart.util.setThrottledClickListener
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.extension.setStrikeThrough
import com.Bralenor.utils.extensionFunctions.dpToPx
import com.bralenor.srilanka.R

class CartEdvListViewHolder(
    private val binding: WidgetEdvItemsBinding,
    private val moduleActionListener: (ModuleAction) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(module: CartEDVItemsListModule) {
        // The view may be recycled, so the regular price starts hidden and is shown again only
        // when a regular_price entry with a value exists.
        ViewUtils.hide(binding.tvOriginalPrice)
        val context = binding.root.context
        // Both values are reset on each bind; savingMessage stays null when there is no savings
        // entry or the module has no banner template.
        var isSavingsProviderVisible = false
        var savingMessage: String? = null
        module.validItem.calculations?.forEach {
            // Keys must match exactly, and entries with a null value are skipped; if a key
            // repeats, the later entry overwrites the text set by the earlier one.
            if (it.key.equals(other = "price_after_deductions") && it.value != null) {
                binding.tvItemPrice.text =
                    context.getString(R.string.rs_symbol_prefix).format(it.value)
            }
            if (it.key.equals("regular_price") && it.value != null) {
                binding.tvOriginalPrice.text =
                    context.getString(R.string.rs_symbol_prefix).format(it.value)
                ViewUtils.showView(binding.tvOriginalPrice)
                binding.tvOriginalPrice.setStrikeThrough()
            }
            if (it.key.equals("savings") && (it.value) != null) {
                isSavingsProviderVisible = true
                val savingValue =
                    context.getString(R.string.rs_symbol_prefix).format(it.value.toString())
                val edvBannerTextToShow = module.moduleProps?.edvBannerYouAreSavingText
                // Without a template the savings flag is still true but savingMessage stays null,
                // so the bottom banner becomes visible with that null text later in bind.
                if (edvBannerTextToShow != null) {
                    // The formatted savings amount is substituted into the banner template through
                    // UtilKt.replacePlaceholders.
                    savingMessage = UtilKt.replacePlaceholders(edvBannerTextToShow, savingValue)
                    binding.tvBottomEdvBannerText.text = savingMessage
                }

            }
        }

        binding.recyclerviewItemsList.layoutManager = LinearLayoutManager(binding.root.context)

        // Mutates the modules in place before copying, so the list copy below holds the same
        // module objects, each already carrying this bind's message.
        module.listChildEdvModules.forEach {
            it.parentSavingMessage = savingMessage
        }
        val listChildEdvModules = module.listChildEdvModules.toMutableList()
        val adapter = ModuleAdapter(listChildEdvModules) { action -> moduleActionListener(action) }
        // The click lambdas capture this bind's module and savingMessage; rebinding replaces them,
        // so taps never refer to an earlier item.
        binding.tvIncreaseQuantity.setThrottledClickListener {
            moduleActionListener(
                ModuleAction.OnEDVItemQuantityIncreasedClicked(
                    module.validItem,
                    module.moduleProps?.edvBannerText,
                    module.moduleProps?.edvBannerYouAreSavingText,
                    savingMessage
                )
            )
        }

        binding.tvReduceQuantity.setThrottledClickListener {
            moduleActionListener(ModuleAction.OnEDVItemQuantityDecreasedClicked(module.validItem))
        }

        binding.tvQuantity.text = module.validItem.quantity.toString()

        // The first bind attaches a new adapter, even for an empty list. Later binds either
        // refresh the existing adapter or, when there are no children, detach it and hide the
        // whole row. For example, binding 3 children, then 0, then 2 attaches an adapter, then
        // detaches and hides, then attaches a fresh adapter because it is null again.
        if (binding.recyclerviewItemsList.adapter == null) {
            binding.recyclerviewItemsList.adapter = adapter
            ViewUtils.showView(binding.root)
        } else {
            if (listChildEdvModules.size > 0) {
                (binding.recyclerviewItemsList.adapter as ModuleAdapter).setModules(
                    listChildEdvModules
                )
                binding.recyclerviewItemsList.adapter?.notifyDataSetChanged()
                ViewUtils.showView(binding.root)
            } else {
                binding.recyclerviewItemsList.adapter = null
                ViewUtils.hide(binding.root)
            }
        }

        // Set top banner text from module props
        binding.tvTopEdvBannerText.text = module.moduleProps?.edvBannerText

        // Apply background color
        binding.rootLayout.setPressableBackground(
            ContextCompat.getColor(context, R.color.dom_background)
        )

        // With savings, two ribbons each 20dp high frame the top and bottom texts; without savings
        // only the top image stays, using the no-savings drawable at 40dp.
        if (isSavingsProviderVisible) {
            ViewUtils.showView(binding.ivEdvBannerTop)
            ViewUtils.showView(binding.ivEdvBannerBottom)
            ViewUtils.showView(binding.tvBottomEdvBannerText)
            ViewUtils.showView(binding.tvTopEdvBannerText)

            binding.tvBottomEdvBannerText.text = savingMessage
            binding.ivEdvBannerTop.setImageResource(R.drawable.red_ribbon)
            binding.ivEdvBannerBottom.setImageResource(R.drawable.blue_ribbon)
            val layoutParamsTop =
                binding.ivEdvBannerTop.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
            layoutParamsTop.height = 20f.dpToPx()
            binding.ivEdvBannerTop.layoutParams = layoutParamsTop
            val layoutParamsBottom =
                binding.ivEdvBannerBottom.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
            layoutParamsBottom.height = 20f.dpToPx()
            binding.ivEdvBannerBottom.layoutParams = layoutParamsBottom
        } else {
            ViewUtils.showView(binding.ivEdvBannerTop)
            ViewUtils.hide(binding.ivEdvBannerBottom)
            ViewUtils.hide(binding.tvBottomEdvBannerText)
            ViewUtils.hide(binding.tvTopEdvBannerText)

            binding.ivEdvBannerTop.setImageResource(R.drawable.ic_edv_banner_without_savings)
            val layoutParamsTop =
                binding.ivEdvBannerTop.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
            layoutParamsTop.height = 40f.dpToPx()
            binding.ivEdvBannerTop.layoutParams = layoutParamsTop
        }

        // Runs last, after all content is set, and depends only on validItem.index.
        setItemMargins(module.validItem)
    }

    /**
     * The first item (index 0) gets a 16dp top margin and every other item 24dp; left, right and
     * bottom margins are always zero.
     */
    private fun setItemMargins(validItem: ValidItem) {
        if (validItem.index == 0) {
            // Define desired margins (Left, Top, Right, Bottom in pixels)
            val params = itemView.rootView.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(0, 16f.dpToPx(), 0, 0)

        } else {
            val params = itemView.rootView.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(0, 24f.dpToPx(), 0, 0)

        }

    }
}
