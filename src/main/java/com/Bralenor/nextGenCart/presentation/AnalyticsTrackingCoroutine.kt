/*
 * Sends one detailed cart analytics event built from the view model's current payment and coupon
 * state.
 */
package com.Bralenor.nextGenCart.presentation

import ma.AnalyticsCategory
import ma.AnalyticsLabel
import ma.AnalyticsSource

/**
 * Tracks a detailed cart analytics event.
 */
internal suspend fun NextGenCartViewModel.analyticsTrackingCoroutine() {
    // cartEmpty is the negation of isOnlinePaymentAllowed(), and cartHasPromo is true for any
    // nonzero couponCount(), e.g. 1 or 3.
    eventsManager.trackDetailed(
        category = AnalyticsCategory.Cart,
        label = AnalyticsLabel.Cart,
        source = AnalyticsSource.Default,
        cartEmpty = !isOnlinePaymentAllowed(),
        cartHasPromo = couponCount() != 0,
    )
}
