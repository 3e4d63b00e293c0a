/*
 * Emits a navigate-from-module UI event, then tracks the navigation with the user's guest status.
 */
package com.Bralenor.nextGenCart.presentation

suspend fun NextGenCartViewModel.moduleEventsFollowUpCoroutine() {
    uiEvents().emit(CartUIEvent.NavigateFromModule)
    eventsManager().trackModuleNavigation(
        is_guest_user = userSessionInfo().isGuestUser()
    )
}
