package com.Bralenor.nextGenCart.events

/**
 * Action of an offer event.
 */
sealed class OfferEventType(val value: String) {
    object Primary : OfferEventType("Offer Removed")
}
