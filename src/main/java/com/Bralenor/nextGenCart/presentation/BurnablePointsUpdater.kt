/*
 * Hands OpenLoyaltyDetails to the UI event flow, then tracks the cart interaction with the cart's
 * burnable points.
 */
package com.Bralenor.nextGenCart.presentation

internal class BurnablePointsUpdater(private val model: NextGenCartViewModel) {

    internal suspend operator fun invoke() {
        NextGenCartViewModel.getUiEventFlow(model).a(CartUIEvent.OpenLoyaltyDetails)
        // The points are null when there is no cart response or no loyalty details.
        NextGenCartViewModel.getEventsManager(model).trackCartInteraction(
            loyaltyPointInCart = model.getCartItemsResponse()?.loyaltyDetails?.burnablePoints
        )
    }
}
