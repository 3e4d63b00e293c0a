/*
 * Reports a shown toast message from the change-location map screen as an OODAToast analytics
 * event, with the lowercased previous screen name.
 */
package com.Bralenor.viewModel.location

import com.Bralenor.MyApplication
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.utils.DominosLog
import java.util.Locale

/**
 * Any Exception from building or sending the event is logged, not thrown.
 */
fun FindStoreMapViewModel.toastImpressionEventJob(message: String) {
    try {
        JFlEvents.getInstance().generalEvents().setToastMessage(message)
            .setScreenName("Change Location Map Screen")
            .setPreviousScreenName(MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT))
            .sendEvent("OODAToast")
    } catch (e: Exception) {
        DominosLog.logError("FindStoreMapViewModel", e.message)
    }
}
