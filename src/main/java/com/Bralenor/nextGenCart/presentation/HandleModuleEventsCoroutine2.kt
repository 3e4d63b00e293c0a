package com.Bralenor.nextGenCart.presentation

suspend fun NextGenCartViewModel.HandleModuleEventsCoroutine2() {
    // Every module event triggers a full cart refresh without looking at the event.
    refreshCart()
}
