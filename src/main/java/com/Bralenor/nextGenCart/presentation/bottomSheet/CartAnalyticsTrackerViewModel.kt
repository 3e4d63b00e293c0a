/*
 * Turns cart screen events into bottom-sheet-close analytics calls on the injected events manager.
 * A close of the repeat customization sheet is reported with forcefullyTrigger false, a touch
 * outside the customization sheet with forcefullyTrigger true, and every other event is ignored.
 */
package com.Bralenor.nextGenCart.presentation.bottomSheet

import androidx.lifecycle.ViewModel
import com.Bralenor.nextGenCart.events.NextGenCartEventsManager
import com.Bralenor.nextGenCart.presentation.CartScreenEvent

class CartAnalyticsTrackerViewModel(
    private val nextGenCartEventsManager: NextGenCartEventsManager
) : ViewModel() {

    private fun trackCartEvent(itemType: String?) {
        nextGenCartEventsManager.trackBottomSheetCloseEvent(
            okClickedFrom = itemType,
            forcefullyTrigger = false
        )
    }

    private fun trackCartEventForced(itemType: String?) {
        nextGenCartEventsManager.trackBottomSheetCloseEvent(
            okClickedFrom = itemType,
            forcefullyTrigger = true
        )
    }

    /**
     * Only these two event subtypes are matched, and each passes its itemType, which may be null,
     * as okClickedFrom.
     */
    fun handleAnalyticsEvent(cartAnalyticsEvent: CartScreenEvent) {
        if (cartAnalyticsEvent is CartScreenEvent.CloseRepeatCustomizationBottomSheet) {
            trackCartEvent(cartAnalyticsEvent.itemType)
        } else if (cartAnalyticsEvent is CartScreenEvent.TouchOutsideCustomizationBottomSheet) {
            trackCartEventForced(cartAnalyticsEvent.itemType)
        }
    }
}
