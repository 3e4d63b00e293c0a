/*
 * Handles a quantity decrease for a single cart item. It first looks up the stored item by SKU and
 * checksum. If that item is the last customized, non-free pizza, it asks the UI to confirm
 * removal. Otherwise it updates the quantity, sends an analytics event and resets the cart state.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ValidItem
import com.Bralenor.nextGenCart.events.CartEventType
import com.Bralenor.nextGenCart.events.CartItemSelectBehaviour
import com.Bralenor.nextGenCart.events.RecommendedItemSource

internal suspend fun NextGenCartViewModel.singleItemQuantityDecreasedCoroutine(
    item: ValidItem,
    product: String?,
    isEdvItem: Boolean
) {

    // When no stored item matches, the method does nothing.
    val storedItem = nonEdvUseCase.getNonEdvCartItemBySkuIdChecksum(item)
    storedItem?.let {
        // A customized pizza with quantity 1 that is not a free item needs confirmation, so its
        // quantity is left unchanged here.
        if (it.qty == 1 && it.menuItemModel.isPizzaCustomized && !it.menuItemModel.potpFreeItem) {
            _uiEvents.emit(CartUIEvent.ConfirmCustomizedPizzaRemoval(it, item, item.productMetadata?.type))
        } else {
            cartRepository.updateSingleItemQuantity(it, fromCart = true)

            // The analytics event is sent only after the repository update has returned. isEdvItem
            // is passed in as isFirstItem.
            sendAnalyticEvent(
                eventType = CartEventType.QuantityDecreased,
                cartItem = it,
                item = item,
                product = product,
                isFirstItem = isEdvItem,
                cartItemSelectBehaviour = CartItemSelectBehaviour.Default,
                recommendedItem = RecommendedItemSource.None
            )

            // The cart state is reset only in this branch, not when confirmation is requested.
            resetCartState()
        }
    }
}
