/*
 * Binds a cart items module into a holder that shows the module's valid entries as a nested
 * vertical list inside a card. bind sets the section title, the row height and the margins, then
 * fills the nested list and wires the add-more controls. One ModuleAdapter is kept across binds.
 * Every user action, from nested rows or from the add-more controls, goes out through the single
 * moduleActionEventListener.
 */
package com.Bralenor.nextGenCart.presentation.widgets

import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.WidgetCartItemsListBinding
import com.Bralenor.nextGenCart.data.models.cmsModels.CartListItemsModule
import com.Bralenor.nextGenCart.data.models.cmsModels.Module
import com.Bralenor.nextGenCart.data.utils.NextGenCartVwoUtils
import com.Bralenor.nextGenCart.presentation.adapter.ModuleAdapter
import com.Bralenor.nextGenCart.presentation.adapter.ModuleAction
import com.Bralenor.utils.ViewUtils.hide
import com.Bralenor.utils.ViewUtils.showView
import com.Bralenor.utils.extensionFunctions.dpToPx

/**
 * Holder for the cart items module; the module's entries are shown in a nested list driven by
 * ModuleAdapter.
 */
class CartListItemsViewHolder(
    private val binding: WidgetCartItemsListBinding,
    private val moduleActionEventListener: (ModuleAction) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Under the pixel reduction variant, the root gets a 16f.dpToPx() top margin only when the
     * promo banner is hidden and valid modules exist, and 0 otherwise. The card's own margin is 0
     * in that variant. Outside the variant, only the card margin is set, to 12f.dpToPx(), and the
     * root margin is left as it was.
     */
    private fun updateMargins(module: CartListItemsModule) {
        if (NextGenCartVwoUtils.isPixelReductionVariant()) {
            val modules = module.listValidModules
            if (!module.isPromoBannerVisible && !modules.isNullOrEmpty()) {
                binding.root.layoutParams =
                    (binding.root.layoutParams as MarginLayoutParams).apply {
                        topMargin =
                            16f.dpToPx()
                    }
            } else {
                binding.root.layoutParams =
                    (binding.root.layoutParams as MarginLayoutParams).apply { topMargin = 0f.dpToPx() }
            }
            // For cardInStockItems
            binding.inStockItemsCard.layoutParams = (binding.inStockItemsCard.layoutParams as MarginLayoutParams).apply {
                topMargin = 0
            }

        } else {
            binding.inStockItemsCard.layoutParams = (binding.inStockItemsCard.layoutParams as MarginLayoutParams).apply {
                topMargin = 12f.dpToPx()
            }

        }
    }

    fun bind(module: CartListItemsModule) {

        // The section title is hidden under the pixel reduction variant even when a title exists.
        if (module.moduleTitle.isNullOrEmpty() || NextGenCartVwoUtils.isPixelReductionVariant()) {
            binding.itemSection.root.hide()
        } else {
            binding.itemSection.root.showView()
            binding.itemSection.viewSectionTitle.text = module.moduleTitle.toString()
        }

        // Height is reset to WRAP_CONTENT on every bind, and reassigning layoutParams requests a
        // new layout.
        itemView.layoutParams.apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            itemView.layoutParams = this
        }
        updateMargins(module)
        binding.itemsList.layoutManager = LinearLayoutManager(binding.root.context)
        val items = mutableListOf<Module>()

        // A null listValidModules leaves items empty, which takes the branch that hides the card.
        module.listValidModules?.let { modules -> items.addAll(modules) }

        if (items.size > 0) {
            binding.inStockItemsCard.showView()
            // The adapter is created once and kept; later binds hand it the new list and refresh
            // it in full.
            if (binding.itemsList.adapter == null) {
                binding.itemsList.adapter = ModuleAdapter(items) {
                    moduleActionEventListener.invoke(it)
                }
            } else {
                (binding.itemsList.adapter as ModuleAdapter).apply {
                    setModules(items)
                    binding.itemsList.adapter?.notifyDataSetChanged()
                }
            }
        } else {
            // Dropping the adapter makes the next non-empty bind build a fresh one with that
            // bind's list.
            binding.itemsList.adapter = null
            binding.inStockItemsCard.hide()
        }

        // Both the text and its layout send ReturnToCart, and the listeners are set again on each
        // bind.
        binding.addMoreItemsText.setOnClickListener {
            moduleActionEventListener.invoke(ModuleAction.ReturnToCart)
        }

        binding.addMoreItemsLayout.setOnClickListener {
            moduleActionEventListener.invoke(ModuleAction.ReturnToCart)
        }

        binding.addMoreItemsText.text = module.moduleProps?.addMoreItemsText


    }

}
