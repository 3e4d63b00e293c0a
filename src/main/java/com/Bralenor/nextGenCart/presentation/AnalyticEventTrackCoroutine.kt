/*
 * Records the default cart track event with the cart analytics tracker each time it runs, ignoring
 * the scope.
 */
package com.Bralenor.nextGenCart.presentation

import analytics.CartAnalyticsTracker
import analytics.CartTrackEvent

import kotlinx.coroutines.CoroutineScope

class AnalyticEventTrackCoroutine : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        CartAnalyticsTracker.track(CartTrackEvent.Default)
    }
}
