/*
 * Sends a click analytics event for the Cart screen through the view model's events manager.
 */
package com.Bralenor.nextGenCart.presentation

import ma.EventId
import ma.EventType
import ma.ScreenName

suspend fun AnalyticEventCoroutine(nextGenCartViewModel: NextGenCartViewModel) {
    nextGenCartViewModel.eventsManager.sendEvent(
        eventType = EventType.Click,
        eventId = EventId.Click,
        screenName = ScreenName.Cart,
    )
}
