package com.Bralenor.nextGenCart.presentation

import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ValidItem
import com.Bralenor.nextGenCart.events.CartEventTypeFunction
import com.Bralenor.nextGenCart.events.CartEventTypeProduct
import com.Bralenor.nextGenCart.events.CartEventValidItem
import com.Bralenor.nextGenCart.events.CartEventsTypeInternal
import com.Bralenor.nextGenCart.util.validItemToSingleItemCartItem

/**
 * Increases the quantity of a single cart item.
 *
 * For customizable (non-free) pizza items, triggers the repeat-item
 * customization bottom sheet instead of a simple quantity increment.
 */
suspend fun NextGenCartViewModel.singleItemIncreaseSuspend(
    validItem: ValidItem,
    cartItemId: String,
    needCrownVisible: Boolean
) {
    // No matching cart item means nothing is emitted or updated.
    val cartItem = nonEdvUseCase.getNonEdvCartItemBySkuIdChecksum(validItem) ?: return

    // Free items take the plain increment path even when the pizza is customized.
    if (cartItem.menuItemModel.isPizzaCustomized && !cartItem.menuItemModel.potpFreeItem) {
        // Customizable pizza -> show repeat-item customization sheet
        val singleItemCustomObj = validItem.validItemToSingleItemCartItem()
        uiEvents.emit(
            CartUIEvent.ShowNonEDVRepeatItemCustomizationBottomSheet(
                cartItemModel = cartItem,
                singleItemCustomObj = singleItemCustomObj,
                cartItem = validItem
            )
        )
        // This path never changes the quantity or calls resetCartState.
        onSingleItemEventDone(
            cartItem = validItem,
            cartItemModel = cartItem,
            itemLine = validItem.productMetadata?.type,
            cartEventTypeProduct = CartEventTypeProduct.SINGLE_ITEM_REPEAT_WITH_CHANGES
        )
    } else {
        // Normal quantity increment
        cartRepository.updateSingleItemQuantityWithDefaults(cartItem, increment = true)
        // Runs after the quantity update and before the state reset, in that order.
        handleSingleItemEvent(
            cartEventTypeFunction = CartEventTypeFunction.CartQuantityBroken,
            cartItemModel = cartItem,
            cartItem = validItem,
            cartItemId = cartItemId,
            needCrownVisible = needCrownVisible,
            validItem = CartEventValidItem.NonEDV,
            cartEventsTypeInternal = CartEventsTypeInternal.ITEM_LEVEL_INTERACTED
        )
        // Only the plain increment path resets the cart state.
        resetCartState()
    }
}
