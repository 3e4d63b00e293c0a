/*
 * Fires a "Click" analytics event for the "view cart" action in the checkout section, with section
 * position "-1" and the lowercased previous screen name.
 */
package com.Bralenor.activity.homenextgen.menu

import com.Bralenor.MyApplication
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.utils.DominosLog

suspend fun pushCartClickEvent() {
    // Any exception is caught and logged under the menu view model tag, so the caller never sees
    // it.
    try {
        JFlEvents.getInstance().getGeneralEvents()
            .setUserAction("Click")
            .setSectionName("checkout")
            .setSectionPosition("-1")
            .setClickText("view cart")
            .setScreenName("nextgen menu screen")
            .setPreviousScreenName(MyApplication.getInstance().previousScreenName.lowercase())
            .fireEventByName("Click")
    } catch (ex: Exception) {
        DominosLog.logError(NextGenMenuViewModel.getTag(), ex.message)
    }
}
