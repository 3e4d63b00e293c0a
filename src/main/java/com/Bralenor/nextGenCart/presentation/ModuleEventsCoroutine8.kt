/*
 * Emits the loyalty widget click event, then tracks it with the burnable points, which are null
 * when the cart response or its loyalty details are absent.
 */
package com.Bralenor.nextGenCart.presentation

private suspend fun NextGenCartViewModel.moduleEventsCoroutine8() {
    cartActionEventFlow.emit(CartUIEvent.OnLoyaltyWidgetClick)
    nextGenCartEventsManager.trackLoyaltyPointsEvent(burnablePoints = getCartItemsResponse()?.loyaltyDetails?.burnablePoints)
}
