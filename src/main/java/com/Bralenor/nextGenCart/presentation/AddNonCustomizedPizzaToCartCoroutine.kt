/*
 * Adds a cart item as a non-customized pizza and passes the menu item's default crust name with
 * the add event.
 */
package com.Bralenor.nextGenCart.presentation

import analytics.CartEventSource
import analytics.EventPriority
import analytics.PaymentEventSource
import com.Bralenor.models.cart.CartItemModel
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ValidItem

suspend fun NextGenCartViewModel.AddNonCustomizedPizzaToCartCoroutine(
    cartItem: CartItemModel, item: ValidItem
) {
    val nonCustomizedCartItem = cartItemsRepository.toNonCustomizedCartItem(cartItem = cartItem)
    // The default crust is matched by id in the converted item's crust list. If there is no match,
    // the crust name is passed as null.
    val defaultCrust = nonCustomizedCartItem.menuItemModel.crust.find {
        it.crustId == nonCustomizedCartItem.menuItemModel.defaultselectedCrustId
    }

    // UI state is reset before the add event is dispatched.
    resetUiState()
    addCartEvent(
        eventSource = PaymentEventSource.Cart,
        cartItem = nonCustomizedCartItem,
        validItem = item,
        onCouponApply = null,
        isDealEdited = false,
        sourceType = CartEventSource.Item,
        defaultCrust?.name, false, EventPriority.Normal
    )
}
