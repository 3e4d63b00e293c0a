/*
 * Handles a promo removal by removing the applied offer, resetting the UI state and tracking the
 * removal with the event's code and the cart state's details. The cast to PromoEvent.Removal
 * throws for any other PromoEvent.
 */
package com.Bralenor.nextGenCart.presentation

import ma.OfferEventAction
import ma.OfferEventMode
import ma.OfferEventOrigin
import pa.PromoEvent

suspend fun NextGenCartViewModel.handleModuleEventsCoroutine5(event: PromoEvent) {
    event as PromoEvent.Removal
    // An IMPLICIT reason also disables the implicit offer locally and resets with disableApplylCTA
    // set.
    if (event.reason == "IMPLICIT") {
        appliedPromoRepository().removeOffer()
        appliedPromoRepository().disableImplicitOfferLocally()
        resetUiState(disableApplylCTA = true)
    } else {
        appliedPromoRepository().removeOffer()
        resetUiState()
    }
    eventsManager().trackOfferRemoved(
        OfferEventAction.Removed,
        OfferEventOrigin.Default,
        flag = if (cartState().isOnline == true) OfferEventMode.Online else OfferEventMode.Offline,
        has_applied = cartState().hasApplied,
        selection_source = cartState().selectionSource,
        error_type = cartState().errorType,
        coupon_code = event.code,
        address_id = cartState().addressId,
        reason = cartState().reason
    )
}
