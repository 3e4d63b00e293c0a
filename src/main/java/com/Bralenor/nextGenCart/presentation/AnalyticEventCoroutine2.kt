package com.Bralenor.nextGenCart.presentation

import ma.EventId
import ma.EventType
import ma.ScreenName

/**
 * Sends a Toggle event for the Cart screen with isForInternalScreenView set to false.
 */
suspend fun AnalyticEventCoroutine2(nextGenCartViewModel: NextGenCartViewModel) {
    nextGenCartViewModel.eventsManager.sendEvent(
        eventType = EventType.Toggle,
        eventId = EventId.Toggle,
        screenName = ScreenName.Cart,
        isForInternalScreenView = false,
    )
}
