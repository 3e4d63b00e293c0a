/*
 * Tracks a cart-viewed analytics event as a first view, not a refresh, using the cart flag from
 * the delegate.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.nextGenCart.events.NextGenCartEventsManager
import kotlinx.coroutines.CoroutineScope

class OnAnalyticEventCoroutine3(
        val viewModel: NextGenCartViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val eventsManager: NextGenCartEventsManager = viewModel.eventsManager
        val cartFlag = viewModel.delegate.getCartFlag()
        // Throws if getCartFlag returns anything but a Boolean.
        eventsManager.trackCartViewed(cartFlag = cartFlag as Boolean, isRefresh = false)
    }
}
