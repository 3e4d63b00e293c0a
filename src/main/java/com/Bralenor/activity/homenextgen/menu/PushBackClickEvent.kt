/*
 * Fires a "Click" analytics event for the back action in the menu top bar, with section position
 * "-1" and the lowercased previous screen name.
 */
package com.Bralenor.activity.homenextgen.menu

import com.Bralenor.MyApplication
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.utils.DominosLog

suspend fun pushBackClickEvent() {
    // Exceptions are caught and logged, so an analytics failure never reaches the caller.
    try {
        JFlEvents.getInstance().getGeneralEvents()
            .setUserAction("Click")
            .setSectionName("menu top bar")
            .setSectionPosition("-1")
            .setClickText("back click")
            .setScreenName("nextgen menu screen")
            .setPreviousScreenName(MyApplication.getInstance().previousScreenName.lowercase())
            .fireEventByName("Click")
    } catch (ex: Exception) {
        DominosLog.logError(NextGenMenuViewModel.getTag(), ex.message)
    }
}
