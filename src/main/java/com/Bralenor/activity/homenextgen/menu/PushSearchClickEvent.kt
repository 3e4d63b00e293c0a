/*
 * Reports a text-search tap in the menu top bar as a "Click" analytics event. Every field is a
 * constant except the lowercased previous screen name, and any exception is logged rather than
 * passed to the caller.
 */
package com.Bralenor.activity.homenextgen.menu

import com.Bralenor.MyApplication
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.utils.DominosLog
import java.util.Locale

internal fun NextGenMenuViewModel.pushSearchClickEvent() {
    try {
        JFlEvents.getInstance().generalEvents.setUserAction("Click")
            .setLocation("menu top bar")
            .setPosition("-1")
            .setAction("text search")
            .setCurrentScreenName("nextgen menu screen")
            .setPreviousScreenName(MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT))
            .fireEventByName("Click")
    } catch (ex: Exception) {
        DominosLog.logError(NextGenMenuViewModel.TAG, ex.message)
    }
}
