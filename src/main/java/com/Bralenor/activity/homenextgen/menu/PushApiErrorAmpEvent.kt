/*
 * Sends an analytics event named "nghBackupResponse" carrying the given error message; any
 * exception from the analytics chain is caught and logged instead of propagating.
 */
package com.Bralenor.activity.homenextgen.menu

import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeViewModel
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.utils.DominosLog

suspend fun pushApiErrorAmpEvent(error: String?) {
    try {
        JFlEvents.getInstance().getGeneralEvents()
            .setErrorMessage(error)
            .fireEventByName("nghBackupResponse")
    } catch (ex: Exception) {
        DominosLog.logError(NextGenHomeViewModel.getTag(), ex.message)
    }
}
