package com.Bralenor.nextGenCart.presentation

import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ValidItem
import com.Bralenor.nextGenCart.util.toSingleItemCartItem

/**
 * Increases the quantity of a single cart item.
 *
 * For customizable (non-free) pizza items, triggers the repeat-item
 * customization bottom sheet instead of a simple quantity increment.
 */
suspend fun NextGenCartViewModel.singleItemIncreaseSuspend(validItem: ValidItem) {
    // No matching cart item means nothing is emitted or updated.
    val cartItem = getNonEdvCartItemUseCase(validItem) ?: return

    // Free items take the plain increment path even when the pizza is customized.
    if (cartItem.menuItemModel.isPizzaCustomized && !cartItem.menuItemModel.potpFreeItem) {
        // Customizable pizza -> show repeat-item customization sheet; its repeat sends
        // AddCustomizedItemToCart. This path never changes the quantity itself.
        _cartUiEvents.emit(
            CartUIEvent.ShowNonEDVRepeatItemCustomizationBottomSheet(
                cartItemInDb = cartItem,
                cartServerItemData = validItem.toSingleItemCartItem(),
                validItem = validItem
            )
        )
    } else {
        // Normal quantity increment, then the cart priced again
        cartRepository.updateSingleItemQuantity(cartItem, isQuantityIncreased = true)
        updateCartState()
    }
}
