/*
 * Fires a BpgImpression analytics event on the next-gen home screen with the impression group, the
 * message and the lowercased previous screen name.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.MyApplication
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.utils.DominosLog

suspend fun pushBpgHomeImpressionEventsCoroutine(bpgGroup: String?, bpgMessage: String) {
    try {
        // A null bpgGroup is sent as an empty string. Any exception is logged rather than thrown.
        JFlEvents.factory.generalEvents.setUserAction("BpgImpression")
            .setBpgImpressionGroup(bpgGroup ?: "")
            .setBpgImpressionMessage(bpgMessage)
            .setScreenName("nextgen home screen")
            .setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase())
            .fireEventByName("BpgImpression")
    } catch (e: Exception) {
        DominosLog.logError(NextGenHomeViewModel.TAG, e.message)
    }
}
