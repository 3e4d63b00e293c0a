/*
 * Binds a free cart item row. Helpers from CartItemViewHolder fill the title, subtitle and
 * quantity, the veg/non-veg icon, and the current and regular prices from the module's validItem.
 * The reduce-quantity button sends ModuleAction.SelectAllItems through a throttled click listener.
 */
package com.Bralenor.nextGenCart.presentation.widgets

import com.Bralenor.databinding.CartFreeItemBinding
import com.Bralenor.nextGenCart.data.models.cmsModels.CartFreeItemModule
import com.Bralenor.nextGenCart.presentation.adapter.ModuleAction
import com.Bralenor.nextGenCart.util.setThrottledClickListener

class CartFreeItemViewHolder(
    private val binding: CartFreeItemBinding,
    private val moduleActionListener: (ModuleAction) -> Unit
) : CartItemViewHolder(binding.root) {

    fun bind(cartFreeItemModule: CartFreeItemModule) {
        val context = binding.root.context
        setTitleAndQuantity(
            validItem = cartFreeItemModule.validItem,
            textViewTitle = binding.tvItemTitle,
            textViewSubtitle = binding.tvItemSubtitle,
            textViewQuantity = binding.tvQuantity
        )
        setVegNonVegIcon(cartFreeItemModule.validItem, binding.ivVegNonVeg)
        bindPrices(
            context = context,
            validItem = cartFreeItemModule.validItem,
            tvCurrentPrice = binding.tvItemPrice,
            tvRegularPrice = binding.tvItemOriginalPrice,
        )
        // The throttled listener carries no item data, so whatever handles SelectAllItems does not
        // learn which free item was tapped.
        binding.tvReduceQuantity.setThrottledClickListener {
            moduleActionListener(ModuleAction.SelectAllItems)
        }
    }
}
