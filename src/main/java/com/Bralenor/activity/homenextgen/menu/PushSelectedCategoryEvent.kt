/*
 * Records a category selection as two analytics events: a named "Menu" event carrying the category
 * name and a deeplink built from categoryId, then a JFlEvents click. A position of -1 skips only
 * the click.
 */
package com.Bralenor.activity.homenextgen.menu

import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeViewModel
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.event.EventBuilder
import java.util.Locale

internal fun NextGenMenuViewModel.pushSelectedCategoryEvent(categoryName: String?, categoryId: String, position: Int, isFloating: Boolean) {
    try {
        // This event is built on every call, whatever the position. categoryName may be null here.
        EventBuilder.createNamed("Menu")
            .withObjectAttribute("Category Selected", categoryName)
            .withObjectAttribute("Deeplink", "Dominos://menu?cat_id=$categoryId")
            .build()
    } catch (ex: Exception) {
        DominosLog.logError(NextGenHomeViewModel.TAG, ex.message)
    }
    // The two events sit in separate try blocks, so a failure in the first does not stop the
    // second.
    if (position != -1) {
        try {
            JFlEvents.getInstance().generalEvents.setUserAction("Click")
                .setLocation(if (isFloating) "floating menu" else "bottom menu")
                .setPosition("-1")
                .setPositionWithinSection((position+1).toString())
                .setAction(if (isFloating) "open" else "menu")
                .setLabel(categoryName)
                .setCurrentScreenName("nextgen menu screen")
                .setPreviousScreenName(MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT))
                .fireEventByName("Click")
        } catch (ex: Exception) {
            DominosLog.logError(NextGenHomeViewModel.TAG, ex.message)
        }
    }
}
