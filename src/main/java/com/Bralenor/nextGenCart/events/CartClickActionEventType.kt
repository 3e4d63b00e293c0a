package com.Bralenor.nextGenCart.events

/**
 * How an item came to be added from the cart, for analytics.
 */
sealed class CartClickActionEventType {
    object AddToCartClick : CartClickActionEventType()
    object AddNewCustomisation : CartClickActionEventType()
    object RepeatLastCustomisation : CartClickActionEventType()
}
