/*
 * Builds a home-screen analytics event from a BpgHomeScreenEvents value and fires it under that
 * value's event name. The event copies the value's action, category, section, BPG group, message
 * and positions, and adds a fixed screen name and the lowercased previous screen.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.utils.DominosLog

suspend fun pushBpgHomeEventsCoroutine(value: HomePageAction.BpgHomeScreenEvents) {
    try {
        // Null bpgGroup, bpgMessage and eventName values are sent as empty strings. The other
        // fields are passed as they are.
        JFlEvents.factory.generalEvents.setUserAction(value.userAction)
            .setCategory(value.category)
            .setSectionName(value.sectionName)
            .setBpgGroup(value.bpgGroup ?: "")
            .setBpgMessage(value.bpgMessage ?: "")
            .setPositionWithinSection(value.positionWithinSection)
            .setSectionPos(value.sectionPos)
            .setScreenName("nextgen home screen")
            .setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase())
            .fireEventByName(value.eventName ?: "")
    } catch (e: Exception) {
        // Errors are logged and swallowed, so a bad event value cannot break the caller.
        DominosLog.logError(NextGenHomeViewModel.TAG, e.message)
    }
}
