package com.Bralenor.nextGenCart.events

/**
 * Sealed class representing different screens in the cart flow.
 * Used for view tracking in the cart system.
 */
sealed class CartScreen {
    /**
     * Represents the delivery guarantee bottom sheet screen.
     */
    object DeliveryGuaranteeSheet: CartScreen()
}
