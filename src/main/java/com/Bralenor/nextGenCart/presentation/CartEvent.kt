package com.Bralenor.nextGenCart.presentation

import com.Bralenor.nextGenCart.data.models.Product

// Events raised by the cart UI
sealed class CartEvent{
    /**
     * Equality includes position, so one product at two positions gives two distinct events.
     */
    data class OnAddItem(val product : Product, val position: Int) : CartEvent()
    data class SendImpressionEvent(val product : Product, val position: Int) : CartEvent()

}
