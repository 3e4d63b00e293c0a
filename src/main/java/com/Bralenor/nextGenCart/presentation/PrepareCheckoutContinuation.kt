/*
 * Suspending wrapper that only awaits prepareCheckoutData on the view model.
 */
package com.Bralenor.nextGenCart.presentation

suspend fun NextGenCartViewModel.prepareCheckoutContinuation() {
    prepareCheckoutData()
}
