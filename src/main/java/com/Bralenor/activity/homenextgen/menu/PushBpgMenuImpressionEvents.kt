/*
 * Fires an analytics event named "BpgImpression", using that name as the user action too, tagged
 * with the store id, the menu screen name and the lowercased previous screen name; exceptions are
 * caught and logged.
 */
package com.Bralenor.activity.homenextgen.menu

import com.Bralenor.MyApplication
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.utils.DominosLog

suspend fun pushBpgMenuImpressionEvents(storeId: String) {
    try {
        JFlEvents.getInstance().getGeneralEvents()
            .setUserAction("BpgImpression")
            .setStoreId(storeId)
            .setScreenName("nextgen menu screen")
            .setPreviousScreenName(MyApplication.getInstance().previousScreenName.lowercase())
            .fireEventByName("BpgImpression")
    } catch (ex: Exception) {
        DominosLog.logError(NextGenMenuViewModel.getTag(), ex.message)
    }
}
