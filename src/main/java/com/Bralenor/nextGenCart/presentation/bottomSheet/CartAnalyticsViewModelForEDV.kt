/*
 * Routes cart screen events to bottom-sheet-close analytics on the injected events manager.
 * Closing the repeat customization sheet reports forcefullyTrigger false, touching outside the
 * customization sheet reports forcefullyTrigger true, and any other event is dropped.
 */
package com.Bralenor.nextGenCart.presentation.bottomSheet

import androidx.lifecycle.ViewModel
import com.Bralenor.nextGenCart.events.NextGenCartEventsManager
import com.Bralenor.nextGenCart.presentation.CartScreenEvent

class CartAnalyticsViewModelForEDV(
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
     * Only two event subtypes are handled, and each passes its possibly null itemType through as
     * okClickedFrom.
     */
    fun handleAnalyticsEvent(cartAnalyticsEvent: CartScreenEvent) {
        if (cartAnalyticsEvent is CartScreenEvent.CloseRepeatCustomizationBottomSheet) {
            trackCartEvent(cartAnalyticsEvent.itemType)
        } else if (cartAnalyticsEvent is CartScreenEvent.TouchOutsideCustomizationBottomSheet) {
            trackCartEventForced(cartAnalyticsEvent.itemType)
        }
    }
}
