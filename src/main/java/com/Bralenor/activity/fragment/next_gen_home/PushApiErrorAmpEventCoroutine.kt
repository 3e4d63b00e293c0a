/*
 * Fires the nghBackupResponse analytics event with the given JSON response attached.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.analytics.JFlEvents
import com.Bralenor.utils.DominosLog

suspend fun pushApiErrorAmpEventCoroutine(jsonResponse: String?) {
    try {
        JFlEvents.factory.generalEvents.setBackupResponse(jsonResponse)
            .fireEventByName("nghBackupResponse")
    } catch (e: Exception) {
        // An exception while building or firing the event is logged under the view model's tag and
        // not rethrown.
        DominosLog.logError(NextGenHomeViewModel.TAG, e.message)
    }
}
