/*
 * Records one cart-screen analytics event through the view model's events manager.
 */
package com.Bralenor.nextGenCart.presentation

import ma.AnalyticsAction
import ma.AnalyticsScreen

/**
 * Tracks a cart screen analytics event.
 */
internal suspend fun NextGenCartViewModel.analyticsEventCoroutine() {
    // Both flags are always true here, whatever the cart's state.
    eventsManager.track(
        screen = AnalyticsScreen.Cart,
        action = AnalyticsAction.Cart,
        isOnCart = true,
        isMenuAvailable = true
    )
}
