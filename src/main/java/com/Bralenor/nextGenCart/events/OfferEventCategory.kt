package com.Bralenor.nextGenCart.events

/**
 * Category of an offer event.
 */
sealed class OfferEventCategory(val value: String) {
    object Primary : OfferEventCategory("Offer")
}
