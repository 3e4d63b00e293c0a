/*
 * Turns a clicked promo action into a HandleModuleAction UI event that carries the action's data
 * and type.
 */
package com.Bralenor.nextGenCart.presentation

import moduleevent.PromoEvent

internal class EmitModuleEventContinuation(
    private val model: NextGenCartViewModel,
    private val promoEvent: PromoEvent,
) {

    internal suspend operator fun invoke() {
        // promoEvent must be a PromoEvent.ActionClicked, or the cast throws. After the cast,
        // actionType is read through the smart cast.
        NextGenCartViewModel.getUiEventFlow(model).a(
            CartUIEvent.HandleModuleAction(
                (promoEvent as PromoEvent.ActionClicked).actionData,
                promoEvent.actionType,
            )
        )
    }
}
