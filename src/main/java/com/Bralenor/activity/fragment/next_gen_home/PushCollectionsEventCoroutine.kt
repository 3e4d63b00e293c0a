/*
 * Maps a collections action from the home page onto a general analytics event and fires it under
 * the action's event name.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.utils.DominosLog
import java.util.Locale

internal fun pushCollectionsEvent(eventData: HomePageAction.CollectionsEvents) {
    try {
        // Section name and category are each sent twice: once as given, and once lowercased with
        // the root locale for the label and event category, so the result does not vary with
        // device language. A null event name fires under an empty name.
        JFlEvents.getInstance()
            .generalEvents
            .setUserAction(eventData.userAction)
            .setScreenName(eventData.currentScreenName)
            .setPrevScreenName(eventData.prevScreenName)
            .setCategory(eventData.category)
            .setEventLabel(eventData.sectionName?.lowercase(Locale.ROOT))
            .setEventCategory(eventData.category?.lowercase(Locale.ROOT))
            .setPositionInSection(eventData.positionWithinSection)
            .setSection(eventData.sectionName)
            .setSectionPosition(eventData.sectionPos) // position of section
            .fireEventByName(eventData.eventName ?: "")
    } catch (e: Exception) {
        // Exceptions from building or firing the event are only logged, so tracking errors do not
        // reach the caller.
        DominosLog.logError(NextGenHomeViewModel.TAG, e.message)
    }
}
