/*
 * Forwards the view model's pending-event flush to eventsManager, adding nothing.
 */
package com.Bralenor.nextGenCart.presentation

internal fun NextGenCartViewModel.flushPendingEvents() {
    eventsManager.flushPendingEvents()
}
