package com.Bralenor.nextGenCart.presentation

import com.Bralenor.models.cart.CartItemModel

internal class IncreaseEdvQuantityCoroutine(
    private val items: List<CartItemModel>,
    private val viewModel: NextGenCartViewModel,
) {

    suspend fun run(){
        if (items.size == 1) {
            val cartItem = items[0]

            // A single cart item (the deal's two same pizzas) is incremented twice.
            repeat(2) {
                updateEdvItem(cartItem)
            }
        } else if (items.isNotEmpty()) {
            items.forEach { cartItem ->
                updateEdvItem(cartItem)
            }
        } else {
            // An empty item list returns without pricing the cart again.
            return
        }
        // The cart is priced again once, after all increments.
        viewModel.updateCartState()
    }

    private suspend fun updateEdvItem(cartItem: CartItemModel) {
        viewModel.cartRepository.updateEDVItemQuantity(
            cartItemModel = cartItem,
            dealId = cartItem.dealId,
            promoGroupId = cartItem.promoGroupId,
            isQuantityIncreased = true
        )
    }
}
