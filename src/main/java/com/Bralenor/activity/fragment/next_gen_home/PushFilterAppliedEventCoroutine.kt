/*
 * Reports an applied home filter as a named event and as a click event, each in its own try block
 * so that either can fail without blocking the other.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.event.EventBuilder
import java.util.Locale

internal fun pushFilterAppliedEvent(state: HomePageAction.ActionFilter) {
    val appliedFilter = state.filter
    // Nothing is sent when the filter is not marked as applied.
    if (!appliedFilter.isFilterApplied) return
    // The deeplink embeds the filter type as given, so a null type appears as the text null.
    try {
        // MoEngage Event
        EventBuilder.createNamed("Filter applied")
            .withObjectAttribute("Filter Name", appliedFilter.title)
            .withObjectAttribute("Deeplink", "Dominos://home?filters=${appliedFilter.type}")
            .build()
    } catch (e: Exception) {
        DominosLog.logError(NextGenHomeViewModel.TAG, e.message)
    }
    // The filter position is shifted by one, so filterPos 0 is reported as item position "1". The
    // clicked item is the filter type lowercased with the root locale, or null when the type is
    // null.
    try {
        // JFL Event
        JFlEvents.getInstance()
            .generalEvents
            .setUserAction("Click")
            .setSection("filters")
            .setWidgetPosition(state.sectionPos)
            .setItemPosition((state.filterPos + 1).toString())
            .setClickedItem(appliedFilter.type?.lowercase(Locale.ROOT))
            .setScreenName("nextgen home screen")
            .setPrevScreenName(MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT))
            .fireEventByName("Click")
    } catch (e: Exception) {
        // Failures are logged under the view model's tag and otherwise ignored.
        DominosLog.logError(NextGenHomeViewModel.TAG, e.message)
    }
}
