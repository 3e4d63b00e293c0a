/*
 * Fires a Click analytics event for a bottom-menu item on the next-gen home screen. The event
 * carries the item's label, a fixed position of "-1" and the lowercased previous screen name.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.MyApplication
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.utils.DominosLog

suspend fun pushBottomNavClickEventCoroutine(label: String?) {
    try {
        JFlEvents.factory.generalEvents.setUserAction("Click")
            .setSectionName("bottom menu")
            .setNavItem(label)
            .setScreenName("nextgen home screen")
            .setPosition("-1")
            .setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase())
            .fireEventByName("Click")
    } catch (e: java.lang.Exception) {
        // Failures are only logged, so an analytics error never reaches the caller.
        DominosLog.logError(NextGenHomeViewModel.TAG, e.message)
    }
}
