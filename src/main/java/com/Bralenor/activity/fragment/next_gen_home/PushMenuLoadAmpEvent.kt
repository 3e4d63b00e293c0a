/*
 * Fires the "nghMenuLoad" analytics event when the home menu loads. It reports the categories
 * (only when showSplash is true), the splash flag, the store time-distance, the last update time
 * and the load time since the splash screen. The launch-from-splash preference is read and then
 * cleared on every call, so the load time is measured only when that flag was set beforehand.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.MyApplication
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil

fun pushMenuLoadAmpEvent(showSplash: Boolean, viewModel: NextGenHomeViewModel) {
    try {
        val sectionNameByScreenName =
            if (showSplash) viewModel.productCategories.map { "${it.name} (${it.productCount})" }
            else null
        val lastUpdatedTime = viewModel.lastUpdateTime
        val time = PrefUtil.getLong2(MyApplication.getInstance(), "pref_splash_to_home", 0L)
        val launchFromSplash =
            PrefUtil.getBoolean2(MyApplication.getInstance(), "pref_launch_from_splash", false)
        val currentTime = System.currentTimeMillis()
        // The flag is cleared right after it is read, so a later call reports "Invalid" unless the
        // flag is set to true again.
        PrefUtil.setBoolean(MyApplication.getInstance(), "pref_launch_from_splash", false)

        val itemCount = sectionNameByScreenName?.size?.toString()
        val itemList = sectionNameByScreenName?.toString()
        // If the stored distance is missing or empty, it is reported as "NA".
        val time_distance =
            if (DominosPreferences.getInstance().getString("pref_store_time_distance", "").isNullOrEmpty())
                "NA"
            else DominosPreferences.getInstance().getString("pref_store_time_distance", "") ?: "NA"
        // The load time is the current time minus the stored splash-to-home timestamp. For
        // example, 10500 - 10000 gives "500". Without the flag the load time is "Invalid", and a
        // null category list leaves the item count and item list null.
        JFlEvents.getInstance().generalEvents.setUserAction("nghMenuLoad").withItemCount(
            itemCount
        ).withItemList(itemList).withSplashFlag(if (showSplash) "1" else "0")
            .withStoreTimeDistance(
                time_distance
            ).setScreenName("nextgen home screen")
            .setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase()).withLoadTime(
                if (launchFromSplash) (currentTime - time).toString() else "Invalid"
            ).withLastUpdateTime(lastUpdatedTime.toString()).fireEventByName("nghMenuLoad")

    } catch (e: Exception) {
        DominosLog.logError(NextGenHomeViewModel.TAG, e.message)
    }

}
