/*
 * Binds a loyalty reward item row. Shared CartItemViewHolder helpers fill the title, subtitle,
 * quantity, attributes, veg/non-veg icon and prices from validItem. The module's
 * isIncreaseQuantityEnabled flag sets the increase icon's alpha and decides what its tap sends.
 * When enabled, the tap sends a loyalty-flagged increase action; otherwise it sends a message
 * action carrying the reward item count. Reduce always sends a loyalty-flagged decrease action.
 */
package com.Bralenor.nextGenCart.presentation.widgets

import com.Bralenor.databinding.WidgetCartFreeLoyaltyItemBinding
import com.Bralenor.nextGenCart.data.models.cmsModels.CartFreeLoyaltyItemModule
import com.Bralenor.nextGenCart.presentation.adapter.ModuleAction
import com.Bralenor.utils.ViewUtils

class CartFreeLoyaltyViewHolder(
    private val binding: WidgetCartFreeLoyaltyItemBinding,
    private val moduleActionListener: (ModuleAction) -> Unit
) : CartItemViewHolder(binding.root) {

    fun bind(cartLoyaltyModule: CartFreeLoyaltyItemModule) {
        val context = binding.root.context
        setTitleAndQuantity(cartLoyaltyModule.validItem, binding.itemTitle, binding.itemSubtitle,binding.quantityText)
        // Runs after setTitleAndQuantity on the same subtitle view, so whatever this call writes
        // there is what remains.
        bindProductAttributes(cartLoyaltyModule.validItem, binding.itemSubtitle)
        setVegNonVegIcon(cartLoyaltyModule.validItem, binding.vegNonVegIcon)

        // When disabled, the icon is only dimmed to 0.2 alpha and stays clickable; the listener
        // below chooses the action.
        if(cartLoyaltyModule.isIncreaseQuantityEnabled){
           binding.increaseQuantityIcon.alpha = 1.0f
        }else{
            binding.increaseQuantityIcon.alpha = 0.2f
        }

        bindPrices(
            context = context,
            validItem = cartLoyaltyModule.validItem,
            tvCurrentPrice = binding.itemPrice,
            tvRegularPrice = binding.itemOriginalPrice
        )

        binding.increaseQuantityIcon.setOnClickListener {
            if(cartLoyaltyModule.isIncreaseQuantityEnabled){
                moduleActionListener(
                    ModuleAction.OnIncreaseItemQuantityClicked(
                        validItem = cartLoyaltyModule.validItem,
                        isLoyaltyItem = true
                    )
                )
            } else {
                moduleActionListener(
                    ModuleAction.ShowAllLoyaltyItemsRedeemedMessage(cartLoyaltyModule.rewardItemsCount.toString(), true)
                )
            }
        }

        binding.reduceQuantityIcon.setOnClickListener {
            moduleActionListener(
                ModuleAction.OnDecreaseItemQuantityClicked(
                    validItem = cartLoyaltyModule.validItem,
                    isLoyaltyItem = true
                )
            )
        }

        // The free pizza message is hidden on every bind of this row type.
        ViewUtils.hide(binding.freePizzaMessage)
    }

}
