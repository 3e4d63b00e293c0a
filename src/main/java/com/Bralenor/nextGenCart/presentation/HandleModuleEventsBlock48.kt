/*
 * Forwards a SendBpgImpressionEvent's visibility flag to the events manager, and other actions
 * throw ClassCastException.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.nextGenCart.presentation.adapter.ModuleAction

internal fun NextGenCartViewModel.handleModuleEventsBlock48(action: ModuleAction) {
    eventsManager.sendBpgImpression((action as ModuleAction.SendBpgImpressionEvent).bpgVisible)
}
