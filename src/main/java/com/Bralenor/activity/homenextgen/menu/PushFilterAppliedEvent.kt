/*
 * Reports an applied filter as two analytics events: a named "Filter applied" event with the
 * filter title and a home deeplink, then a "Click" event in the filters section. Each event sits
 * in its own try block, so one failing is logged without blocking the other.
 */
package com.Bralenor.activity.homenextgen.menu

import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeViewModel
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.event.EventBuilder

suspend fun pushFilterAppliedEvent(action: HomePageAction.ActionFilter) {

    // The early return skips both events, so filters that are not applied send nothing.
    if (!action.filter.isFilterApplied)
        return


    try {

        EventBuilder.createNamed("Filter applied")
            .withObjectAttribute("Filter Name", action.filter.title)
            .withObjectAttribute("Deeplink", "exampleapp://home?filters=" + action.filter.type)
            .build()

    } catch (ex: Exception) {
        DominosLog.logError(NextGenHomeViewModel.getTag(), ex.message)
    }

    try {
        // filterPos is zero-based and is reported plus one, so filter 2 appears as item "3"; a
        // null filter type sends null click text.
        JFlEvents.getInstance().getGeneralEvents()
            .setUserAction("Click")
            .setSectionName("filters")
            .setSectionPosition(action.sectionPos)
            .setItemPosition((action.filterPos + 1).toString())
            .setClickText(action.filter.type?.lowercase())
            .setScreenName("nextgen menu screen")
            .setPreviousScreenName(MyApplication.getInstance().previousScreenName.lowercase())
            .fireEventByName("Click")
    } catch (ex: Exception) {
        DominosLog.logError(NextGenHomeViewModel.getTag(), ex.message)
    }
}
