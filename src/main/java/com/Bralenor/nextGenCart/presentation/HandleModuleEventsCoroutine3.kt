/*
 * Passes a service-guarantee loading change into the view model's cart state; the event must be
 * ServiceGuaranteeLoadingChanged, or the cast throws.
 */
package com.Bralenor.nextGenCart.presentation

import events.CartModuleEvent

import kotlinx.coroutines.CoroutineScope

class HandleModuleEventsCoroutine3(
    private val viewModel: NextGenCartViewModel,
    private val event: CartModuleEvent
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.updateCartState(
            isServiceGuaranteeLoading = (event as CartModuleEvent.ServiceGuaranteeLoadingChanged).isLoading
        )
    }
}
