package com.Bralenor.nextGenCart.presentation

import com.Bralenor.models.cart.CartItemModel
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ValidItem

/**
 * Nothing happens when the deal has a number of rows other than 1 or 2, unless the first branch
 * applies.
 */
internal suspend fun NextGenCartViewModel.decreaseQuantityOfEDVCombo(validItem: ValidItem, confirmed: Boolean = false) {
    val item = edvItemsUseCase(validItem)
    // At quantity 1 the UI is asked to confirm instead of items being removed here; the sheet's
    // remove sends RemoveLastEDVCombo, which comes back confirmed.
    if (validItem.quantity == 1 && !confirmed) _cartUiEvents.emit(
        CartUIEvent.ShowRemoveLastItemConfirmationBottomSheetForEDV(
            validItem,
            "EDV"
        )
    ) else if (item.size == 2) {
        for (cartItemModel in item) removeDealItem(cartItemModel)
        // Runs once, after all removals.
        updateCartState()
    } else  //  it's of single edv
        if (item.size == 1) {
            // The one model is removed twice, matching the two removals of the two-entry branch.
            repeat(2) { removeDealItem(item[0]) }
            updateCartState()
        }
}

private suspend fun NextGenCartViewModel.removeDealItem(cartItemModel: CartItemModel) =
    cartRepository.updateEDVItemQuantity(cartItemModel, cartItemModel.dealId, cartItemModel.promoGroupId, isQuantityDecreased = true)
