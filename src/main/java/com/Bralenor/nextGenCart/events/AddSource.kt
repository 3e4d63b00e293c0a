package com.Bralenor.nextGenCart.events

/**
 * Where an item was added from, sent as the event source.
 */
sealed class AddSource(val value: String) {
    object Cart : AddSource("Cart")
}
