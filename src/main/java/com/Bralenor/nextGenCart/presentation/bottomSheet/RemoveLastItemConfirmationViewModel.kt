/*
 * Maps each confirmation-sheet screen event to its tracking event type and hands it to
 * NextGenCartEventsManager. The manager comes from the constructor and defaults to a new instance,
 * so a different one can be passed in.
 */
package com.Bralenor.nextGenCart.presentation.bottomSheet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.Bralenor.nextGenCart.events.CartEventType
import com.Bralenor.nextGenCart.events.NextGenCartEventsManager
import com.Bralenor.nextGenCart.presentation.CartScreenEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Sends the analytics events of the remove-last-item confirmation sheet.
 */
class RemoveLastItemConfirmationViewModel(
    val nextGenCartEventsManager: NextGenCartEventsManager = NextGenCartEventsManager()
) : ViewModel() {
    /**
     * Returns at once. Tracking runs on Dispatchers.Default in viewModelScope and is cancelled if
     * the ViewModel is cleared first.
     */
    fun onCartAnalyticEvent(cartAnalyticsEvent: CartScreenEvent) {
        viewModelScope.launch(Dispatchers.Default) {
            // Branches by type check. Any other CartScreenEvent matches no branch and is dropped
            // without tracking.
            when {
                cartAnalyticsEvent is CartScreenEvent.CrossTapRemoveLastCustomizedItemConfirmationBottomSheet -> {
                    nextGenCartEventsManager.trackEvent(CartEventType.CrossTapRemoveLastItemConfirmation)
                }
                cartAnalyticsEvent is CartScreenEvent.TouchOutsideLastCustomizedItemConfirmationBottomSheet -> {
                    nextGenCartEventsManager.trackEvent(CartEventType.TouchOutsideRemoveLastItemConfirmation)
                }
                cartAnalyticsEvent is CartScreenEvent.CancelLastCustomizedItemConfirmationBottomSheet -> {
                    nextGenCartEventsManager.trackEvent(CartEventType.CancelRemoveLastItemConfirmation)
                }
                cartAnalyticsEvent is CartScreenEvent.RemoveItemConfirmationDialogLaunchEvent -> {
                    nextGenCartEventsManager.trackEvent(CartEventType.RemoveItemConfirmationDialogLaunch)
                }
            }
        }
    }
}
