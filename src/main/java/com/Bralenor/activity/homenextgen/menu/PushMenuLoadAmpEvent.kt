/*
 * Reports the menu-load analytics event. It combines two splash-screen values stored in
 * preferences with the view model's product categories and cache timestamp. The from-splash flag
 * is read and then reset to false, so only the first run after a splash-to-menu transition reports
 * a real load time, and later runs send "Invalid".
 */
package com.Bralenor.activity.homenextgen.menu

import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeViewModel
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.PrefUtil

internal class PushMenuLoadAmpEvent(private val showCategories: Boolean, private val model: NextGenMenuViewModel) {

    fun run() {
        try {
            val splashTime =
                PrefUtil.getLong2(MyApplication.getInstance(), "pref_splash_to_home", 0)
            val isFromSplash =
                PrefUtil.getBoolean2(MyApplication.getInstance(), "pref_splash_to_menu", false)
            // The flag is cleared immediately after it is read, before any step that can throw, so
            // a failed event still consumes it.
            PrefUtil.setBoolean(
                MyApplication.getInstance(),
                "pref_splash_to_menu",
                false
            )

            // Each entry is "name (count)", so a category named Pizza with 12 products becomes
            // "Pizza (12)". When showCategories is false the list is null, so the item count and
            // categories are null and success is "0".
            val listOfCategories: ArrayList<String>? =
                if (showCategories) ArrayList(model.getProductCategories().map { "${it.name} (${it.productCount})" })
                else null
            JFlEvents.get().generalEvents
                .setUserAction("nghMenuLoad")
                .setItemCount(listOfCategories?.size?.toString())
                .setCategories(listOfCategories?.toString())
                .setSuccess(if(showCategories) "1" else "0")
                .setScreenName("nextgen menu screen")
                // Load time is only measured when the menu was opened straight from the splash screen
                .setLoadTime( if (isFromSplash) (System.currentTimeMillis() - splashTime ).toString() else "Invalid")
                .setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase())
                .setCacheTimestamp(model.cacheTimestamp.toString())
                .fireEventByName("nghMenuLoad")
        } catch (e: Exception) {
            // Errors are logged under the home view model's tag, not the menu view model's.
            DominosLog.logError(NextGenHomeViewModel.TAG, e.message)
        }
    }
}
