/*
 * Refetches the cart items, then processes the valid items of the cart response into cartItemsMap,
 * marks the UI state as refreshed and notifies the model.
 */
package com.Bralenor.nextGenCart.presentation

import kotlinx.coroutines.CoroutineScope

/**
 * Invoke body for [NextGenCartViewModel.handleModuleEvents].
 */
internal class HandleModuleEventsCoroutine(private val model: NextGenCartViewModel) {

    public suspend operator fun invoke(scope: CoroutineScope) {
        model.cartItemsRepository.fetchCartItems()
        // If there is no response, all three steps are skipped.
        model.getCartResponse()?.let {
            model.cartItemsProcessor.process(it.validItems, model.cartItemsMap)
            model.updateUiState(isItemsRefreshed = true)
            model.onCartItemsRefreshed()
        }
    }
}
