/*
 * Handles a module cart-refresh event by calling refreshCartItems, with no further steps.
 */
package com.Bralenor.nextGenCart.presentation

internal suspend fun NextGenCartViewModel.handleModuleEventsCartRefreshCoroutine() {
    refreshCartItems()
}
