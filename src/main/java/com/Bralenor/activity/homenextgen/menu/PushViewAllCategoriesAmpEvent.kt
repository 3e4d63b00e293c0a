/*
 * Reports a view-all-categories tap as a "Click" event, then a "full menu" impression listing
 * every product category with its product count. The same category list also goes to
 * TikTokEventHandler.
 */
package com.Bralenor.activity.homenextgen.menu

import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeViewModel
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.tikTokEvent.TikTokEventHandler
import com.Bralenor.utils.DominosLog
import java.util.Locale

internal fun NextGenMenuViewModel.pushViewAllCategoriesAmpEvent(sectionName: String, sectionPos: String) {
    try {
        JFlEvents.getInstance().generalEvents.setUserAction("Click")
            .setLocation(sectionName)
            .setPosition(sectionPos)
            .setSectionName(sectionName)
            .setAction(sectionName)
            .setCurrentScreenName("nextgen menu screen")
            .setPreviousScreenName(MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT))
            .fireEventByName("Click")
    } catch (ex: Exception) {
        DominosLog.logError(NextGenHomeViewModel.TAG, ex.message)
    }
    // This block is separate from the click above, so the impression is still attempted if the
    // click fails.
    try {
        // Each category becomes "name (count)". For example, Pizza with 12 products gives "Pizza
        // (12)".
        val categoryNames = getProductCategories().map { it.name + " (${it.productCount})" }
        // This runs before the impression event in the same try, so if it throws, the impression
        // is not fired.
        TikTokEventHandler.trackFullMenuImpression(sectionName, sectionPos, categoryNames)
        JFlEvents.getInstance().generalEvents.setUserAction("Impression")
            .setLocation("full menu")
            .setPosition(sectionPos)
            .setSectionName(sectionName)
            .setCategoryCount(categoryNames.size.toString())
            .setCategoryNames(categoryNames.toString())
            .setCurrentScreenName("nextgen menu screen")
            .setPreviousScreenName(MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT))
            .fireEventByName("Impression")
    } catch (ex: Exception) {
        DominosLog.logError(NextGenHomeViewModel.TAG, ex.message)
    }
}
