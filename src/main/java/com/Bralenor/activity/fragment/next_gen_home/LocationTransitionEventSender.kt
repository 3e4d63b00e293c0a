/*
 * Fires a screenView analytics event for the location splash screen, tagged with the saved address
 * tag and the previous screen name in lowercase. Any exception from building or firing the event
 * is logged and swallowed, so an analytics failure never reaches the caller.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.MyApplication
import com.Bralenor.analytics.GeneralEvents
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import java.util.Locale

internal class LocationTransitionEventSender {

    fun send() {
        try {
            val generalEvents: GeneralEvents = JFlEvents.getInstance().generalEvents
                .setUserAction("screenView")
            generalEvents
                .setPageTag(
                    DominosPreferences.getInstance().getString("pref_nex_gen_address_tag", "")
                        ?: "Home"
                )
                .setEventLabel("ngh location splash screen")
                .setPreviousScreen(
                    MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT)
                )
                .fireEventByName("screenView")
        } catch (e: Exception) {
            DominosLog.logError(NextGenHomeViewModel.getTag(), e.message)
        }
    }
}
