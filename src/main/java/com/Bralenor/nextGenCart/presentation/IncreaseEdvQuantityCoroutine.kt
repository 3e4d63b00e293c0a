package com.Bralenor.nextGenCart.presentation

import com.Bralenor.models.cart.CartItemModel
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ValidItem
import com.Bralenor.nextGenCart.events.CartEventInfo
import com.Bralenor.nextGenCart.events.CartItemAction
import com.Bralenor.nextGenCart.events.CartItemSource

internal class IncreaseEdvQuantityCoroutine(
    private val items: List<CartItemModel>,
    private val viewModel: NextGenCartViewModel,
    private val validItem: ValidItem,
    private val cartEvent: CartEventInfo,
) {

    suspend fun run(){
        if (items.size == 1) {
            val cartItem = items[0]

            // A single cart item is incremented twice, pairing both times with the first child
            // line item.
            repeat(2) {
                updateEdvItem(cartItem)

                validItem.childLineItems?.let { list ->
                    val childItem = list[0]
                    viewModel.handleCartItemEvent(
                        event = CartItemAction.Increment,
                        item = cartItem,
                        it = childItem,
                        validItem = validItem,
                        promoName = null,
                        isUpdateNotificationWithDeals = false,
                        itemSource = CartItemSource.EdvDeal,
                        cartEvent = cartEvent
                    )
                }
            }
        } else if (items.isNotEmpty()) {
            // Item i pairs with child line item i, so a non-null childLineItems needs at least as
            // many entries as items.
            items.forEachIndexed { index, cartItem ->
                updateEdvItem(cartItem)
                validItem.childLineItems?.let { list ->
                    val childItem = list[index]
                    viewModel.handleCartItemEvent(
                        event = CartItemAction.Increment,
                        item = cartItem,
                        it = childItem,
                        validItem = validItem,
                        promoName = null,
                        isUpdateNotificationWithDeals = false,
                        itemSource = CartItemSource.EdvDeal,
                        cartEvent = cartEvent
                    )
                }
            }
        } else {
            // An empty item list returns without refreshing the cart UI state.
            return
        }
        // The UI state is refreshed once, after all increments.
        viewModel.updateCartUiState()
    }

    private suspend fun updateEdvItem(cartItem: CartItemModel) {
        viewModel.cartRepository.updateEDVItemQuantity(
            cartItem = cartItem,
            dealId = cartItem.dealId,
            promoGroupId = cartItem.promoGroupId,
            defaultDeal = true
        )
    }
}
