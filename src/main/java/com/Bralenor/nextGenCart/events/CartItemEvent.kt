package com.Bralenor.nextGenCart.events

/**
 * Item events of the cart list.
 */
sealed class CartItemEvent(val action: String) {
    object ItemAdded : CartItemEvent("Item Added")
}
