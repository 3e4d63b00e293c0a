/*
 * Sends one cart-viewed event for the Cart screen, with two user flags read from preferences.
 */
package com.Bralenor.nextGenCart.presentation

import kotlinx.coroutines.CoroutineScope
import ma.EventAction
import ma.EventCategory
import ma.ScreenName

/**
 * Invoke body for [NextGenCartViewModel.onAnalyticEvent].
 */
internal class OnAnalyticEventCoroutine(private val model: NextGenCartViewModel) {

    public suspend operator fun invoke(scope: CoroutineScope) {
        // isRepeatUser is true only when isNewUser() returns false. hasPreviousOrders is true for
        // any order count other than zero.
        model.eventsManager.trackCartEvent(EventCategory.Cart, EventAction.Viewed,
            screenName = ScreenName.Cart,
            isRepeatUser = model.userPreferencesRepository.isNewUser() == false,
            hasPreviousOrders = model.userPreferencesRepository.getOrderCount() != 0,
        )
    }
}
