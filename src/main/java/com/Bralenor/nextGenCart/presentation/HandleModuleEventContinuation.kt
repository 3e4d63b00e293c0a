/*
 * Passes a toggle change from a cart module event into a view-model state update.
 */
package com.Bralenor.nextGenCart.presentation

import events.CartModuleEvent

internal class HandleModuleEventContinuation(
    private val model: NextGenCartViewModel,
    private val event: CartModuleEvent
) {
    fun handleModuleEvent() {
        // The cast throws for any event other than ToggleChanged.
        model.updateState(
            isToggleChecked = (event as CartModuleEvent.ToggleChanged).isChecked
        )
    }
}
