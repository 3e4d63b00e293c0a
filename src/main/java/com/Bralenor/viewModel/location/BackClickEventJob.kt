/*
 * Reports a back press or an app exit from the change-location map screen as a backOODA analytics
 * event.
 */
package com.Bralenor.viewModel.location

import com.Bralenor.MyApplication
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.utils.DominosLog
import java.util.Locale

/**
 * When isBackClick is true the action is back_click, otherwise app exit; source becomes the label,
 * and any Exception is logged rather than thrown.
 */
fun FindStoreMapViewModel.backClickEventJob(isBackClick: Boolean, source: String) {
    try {
        JFlEvents.getInstance().generalEvents().setEventAction(if (isBackClick) "back_click" else "app exit")
            .setEventLabel(source)
            .setScreenName("Change Location Map Screen")
            .setPreviousScreenName(MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT))
            .sendEvent("backOODA")
    } catch (e: Exception) {
        DominosLog.logError("FindStoreMapViewModel", e.message)
    }
}
