package com.Bralenor.nextGenCart.events

/**
 * Kinds of add-to-cart events sent from the cart.
 */
sealed class ItemAddedEvent(val eventName: String) {
    object CustomizedItemAdded : ItemAddedEvent("add_to_cart")
}
