/*
 * Handles a module event by calling refreshCart and nothing else.
 */
package com.Bralenor.nextGenCart.presentation

suspend fun NextGenCartViewModel.refreshCartOnModuleEvent() {
    refreshCart()
}
