/*
 * Records a navigation-bar category tap on the menu screen as two analytics events: first a named
 * "Menu" event with the category text and a deeplink, then a "Click" event with section and item
 * positions. Each event has its own try block, so a failure in one is logged and the other still
 * fires.
 */
package com.Bralenor.activity.homenextgen.menu

import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeViewModel
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.event.EventBuilder

import java.util.Locale

suspend fun pushAnchorLinkEvent(
    categoryId: String?,
    navText: String,
    categoryPosition: String,
    sectionRef: String
) {
    // A category id of "-1" skips only the named event; the click event below is still sent.
    if (categoryId != "-1") {
        try {

            EventBuilder.createNamed("Menu")
                .withObjectAttribute("Category Selected", navText)
                .withObjectAttribute(
                    "Deeplink",
                    "exampleapp://menu?cat_id=" + categoryId
                )
                .build()

        } catch (ex: Exception) {
            DominosLog.logError(NextGenHomeViewModel.getTag(), ex.message)
        }
    }
    try {
        // Click text and previous screen name are lowercased with Locale.ROOT, so the values do
        // not depend on the device language.
        JFlEvents.getInstance().getGeneralEvents()
            .setUserAction("Click")
            .setSectionName("navigation bar")
            .setSectionPosition(categoryPosition)
            .setItemPosition(sectionRef)
            .setClickText(navText.lowercase(Locale.ROOT))
            .setScreenName("nextgen menu screen")
            .setPreviousScreenName(MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT))
            .fireEventByName("Click")
    } catch (ex: Exception) {
        DominosLog.logError(NextGenHomeViewModel.getTag(), ex.message)
    }
}
