/*
 * Fires a fixed "Click" analytics event for an upward scroll from the bottom menu on the menu
 * screen. Only the lowercased previous screen name changes between calls.
 */
package com.Bralenor.activity.homenextgen.menu

import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeViewModel
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.utils.DominosLog
import java.util.Locale

internal fun NextGenMenuViewModel.pushScrollToTopAmpEvent() {
    try {
        JFlEvents.getInstance().generalEvents.setUserAction("Click")
            .setLocation("bottom menu")
            .setDirection("up")
            .setCurrentScreenName("nextgen menu screen")
            .setPosition("-1")
            .setPreviousScreenName(MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT))
            .fireEventByName("Click")
    } catch (ex: Exception) {
        // Failures are logged rather than rethrown, here under NextGenHomeViewModel's TAG.
        DominosLog.logError(NextGenHomeViewModel.TAG, ex.message)
    }
}
