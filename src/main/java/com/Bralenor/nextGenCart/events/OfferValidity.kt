package com.Bralenor.nextGenCart.events

/**
 * Whether the coupon of an offer event was valid; named like ValidStateType.
 */
sealed class OfferValidity(val state: ValidStateType) {
    object ValidState : OfferValidity(ValidStateType.ValidState)
    object InvalidState : OfferValidity(ValidStateType.InvalidState)
}
