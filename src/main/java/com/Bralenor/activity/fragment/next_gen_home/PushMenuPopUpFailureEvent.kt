/*
 * Sends a "MenuPopUp Failure" analytics event that carries the given error message. Its section is
 * the full-menu string resource and its sub-section is the menu-popup string resource.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.MyApplication
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.utils.DominosLog
import com.bralenor.srilanka.R

/**
 * Resource lookups run on the application instance, so no caller context is needed.
 */
internal suspend fun pushMenuPopUpFailureEvent(failureMessage: String) {
    try {

        JFlEvents.factory.getInstance()
            .generalEvents
            .setSectionName(MyApplication.getInstance().resources.getString(R.string.full_menu_lowercase))
            .setSubSectionName(MyApplication.getInstance().resources.getString(R.string.menu_popup))
            .setErrorMessage(failureMessage)
            .send("MenuPopUp Failure")

    } catch (e: Exception) {
        // The error is logged and not rethrown, so an analytics failure never reaches the caller.
        DominosLog.logError(NextGenHomeViewModel.TAG, e.message)
    }
}
