/*
 * Fires two separate analytics events for a click on the EDV offer: a named event with a fixed
 * deeplink, then a click event for the bottom menu.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.MyApplication
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.event.EventBuilder
import java.util.Locale

internal fun pushEdvClickedEvent() {
    // Each event has its own try block, so a failure in the first does not stop the second.
    try {
        // MoEngage Event
        EventBuilder.createNamed("EDV Offer Clicked")
            .withObjectAttribute("Deeplink", "Dominos://edv")
            .build()
    } catch (e: Exception) {
        DominosLog.logError(NextGenHomeViewModel.TAG, e.message)
    }
    // JFL Event
    try {
        // The clicked item label follows PREF_EDV_ENABLE, which defaults to true, so an unset
        // preference reports "1+1 offer". The previous screen name is lowercased with the root
        // locale.
        JFlEvents.getInstance()
            .generalEvents
            .setUserAction("Click")
            .setSection("bottom menu")
            .setWidgetPosition("-1") // Static: Always -1
            .setClickedItem(if (DominosPreferences.getInstance().getBoolean(
                    "PREF_EDV_ENABLE",
                    true
                )
            ) "1+1 offer" else "offers")
            .setScreenName("nextgen home screen")
            .setPrevScreenName(MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT))
            .fireEventByName("Click")
    } catch (e: Exception) {
        DominosLog.logError(NextGenHomeViewModel.TAG, e.message)
    }
}
