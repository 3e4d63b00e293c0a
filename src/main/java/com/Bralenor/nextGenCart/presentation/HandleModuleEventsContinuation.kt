/*
 * Emits HandleModuleEvent to the UI, then has eventsManager send pending events.
 */
package com.Bralenor.nextGenCart.presentation

internal suspend fun NextGenCartViewModel.handleModuleEvents() {
    eventsFlow.emit(CartUIEvent.HandleModuleEvent)
    eventsManager.sendPendingEvents()
}
