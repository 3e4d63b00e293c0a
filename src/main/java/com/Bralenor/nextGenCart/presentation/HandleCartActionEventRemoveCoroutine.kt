/*
 * Removes a cart item for a remove event, then refreshes the view model's state and records
 * analytics. The delegate removal, with refreshCart set, finishes before updateState runs. The
 * REMOVE event is tracked with the item's position under the cart-item category, and a
 * cart-actions event follows it.
 */
package com.Bralenor.nextGenCart.presentation

import analytics.AnalyticsEvent
import analytics.EventCategory
import analytics.EventSource
import events.CartEvent
import kotlinx.coroutines.CoroutineScope

class HandleCartActionEventRemoveCoroutine(
    private val viewModel: NextGenCartViewModel,
    private val cartEvent: CartEvent
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.delegate.removeItem((cartEvent as CartEvent.RemoveItem).cartItem, refreshCart = true)

        // Update state
        viewModel.updateState()

        // Track event
        viewModel.trackEvent(
            AnalyticsEvent.REMOVE,
            (cartEvent as CartEvent.RemoveItem).cartItem,
            (cartEvent as CartEvent.RemoveItem).itemPosition,
            null,
            false,
            EventSource.CART,
            category = EventCategory.CART_ITEM
        )

        // Track cart action
        viewModel.eventsManager.trackCartActions()
    }
}
