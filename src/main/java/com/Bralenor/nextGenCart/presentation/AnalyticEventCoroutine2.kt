/*
 * Holds two separate analytics helpers for the cart view model: one sends a Toggle event for the
 * Cart screen, and the other reports an address-widget event with flow set to true.
 */
package com.Bralenor.nextGenCart.presentation

import ma.EventId
import ma.EventType
import ma.ScreenName
import com.Bralenor.nextGenCart.data.models.cmsModels.CartAddressModule
import ma.AddressEventType

suspend fun AnalyticEventCoroutine2(nextGenCartViewModel: NextGenCartViewModel) {
    // Unlike the click event, this event passes isForInternalScreenView explicitly as false.
    nextGenCartViewModel.eventsManager.sendEvent(
        eventType = EventType.Toggle,
        eventId = EventId.Toggle,
        screenName = ScreenName.Cart,
        isForInternalScreenView = false,
    )
}

suspend fun NextGenCartViewModel.analyticEventCoroutine2() {
    val addressModule = addressModules().firstOrNull { it is CartAddressModule } as CartAddressModule
    eventsManager().trackAddressEvent(
        AddressEventType.AddressWidget,
        flow = true
    )
}
