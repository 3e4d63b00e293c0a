/*
 * Delegates a cart refresh to the view model's cart items repository.
 */
package com.Bralenor.nextGenCart.presentation

internal class ModuleEventRefreshContinuation(private val model: NextGenCartViewModel) {
    suspend fun refresh() {
        model.cartItemsRepository.refreshCart()
    }
}
