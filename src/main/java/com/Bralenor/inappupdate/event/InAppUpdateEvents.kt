/*
 * Sends the in-app update analytics events. Each method builds one general event from the
 * JFlEvents factory, sets its action, category and screen fields, and sends it under the name
 * soft_update. Display counts and version names are read from InAppUpdateUtil at the moment each
 * event is sent.
 */
package com.Bralenor.inappupdate.event

import com.Bralenor.analytics.JFlEvents
import com.Bralenor.inappupdate.util.InAppUpdateUtil

class InAppUpdateEvents {
    fun sendDownloadStarted(previousScreen: String) {
        JFlEvents
            .factory
            .getInstance()
            .getGeneralEvents()
            .setEventAction("Download soft Update")
            .setEventLabel("Update")
            .setEventCategory("Soft Update")
            .setDisplayCount(InAppUpdateUtil.getNudgeDisplayedCount())
            .setPreviousScreen(previousScreen)
            .sendEvent("soft_update")
    }

    /**
     * The count is read when the event is sent, and InAppUpdateManager increments it just before
     * this call, so the reported count already includes the current display.
     */
    fun sendDialogLaunched(previousScreen: String) {
        JFlEvents
            .factory
            .getInstance()
            .getGeneralEvents()
            .setEventType("Dialogue")
            .setEventAction("Launch")
            .setEventCategory("Soft Update")
            .setDisplayCount(InAppUpdateUtil.getNudgeDisplayedCount())
            .setPreviousScreen(previousScreen)
            .sendEvent("soft_update")
    }

    fun sendDismissed(previousScreen: String) {
        JFlEvents
            .factory
            .getInstance()
            .getGeneralEvents()
            .setEventAction("Dismiss")
            .setEventLabel("Dismissed by either clicking on No Thanks or Grey Area or System Back Button")
            .setEventCategory("Soft Update")
            .setDisplayCount(InAppUpdateUtil.getNudgeDisplayedCount())
            .setPreviousScreen(previousScreen)
            .sendEvent("soft_update")
    }

    /**
     * Carries no display count or label, unlike the download and dismiss events.
     */
    fun sendSoftUpdateError(previousScreen: String) {
        JFlEvents
            .factory
            .getInstance()
            .getGeneralEvents()
            .setEventAction("Error: Download soft Update")
            .setEventCategory("Soft Update")
            .setPreviousScreen(previousScreen)
            .sendEvent("soft_update")

    }

    /**
     * Uses the screen name as the category as well, where the dialog events use Soft Update.
     */
    fun sendDownloadCompletedSnackbar(previousScreen: String) {
        JFlEvents
            .factory
            .getInstance()
            .getGeneralEvents()
            .setEventAction("Download Completed Snackbar Launched")
            .setEventCategory(previousScreen)
            .setPreviousScreen(previousScreen)
            .sendEvent("soft_update")

    }

    /**
     * Sent from the install-state listener on the first downloading status; it carries the same
     * action text as sendInstallLaunchClicked, so only the caller tells the two apart.
     */
    fun sendInstallClicked(previousScreen: String) {
        JFlEvents
            .factory
            .getInstance()
            .getGeneralEvents()
            .setEventAction("Click to Launch Install Soft Update")
            .setEventCategory(previousScreen)
            .setPreviousScreen(previousScreen)
            .sendEvent("soft_update")

    }

    /**
     * Sent when the snackbar's install action is tapped, just before the previous version is saved
     * and completeUpdate runs.
     */
    fun sendInstallLaunchClicked(previousScreen: String) {
        JFlEvents
            .factory
            .getInstance()
            .getGeneralEvents()
            .setEventAction("Click to Launch Install Soft Update")
            .setEventCategory(previousScreen)
            .setPreviousScreen(previousScreen)
            .sendEvent("soft_update")

    }

    /**
     * Reports the previous and current version names, where the previous one is what
     * savePreviousVersion stored before completeUpdate; this event sets no previous screen.
     */
    fun sendInstallSuccess(currentScreen: String) {
        val inAppUpdateManager = InAppUpdateUtil
        val previousVersion = inAppUpdateManager.getPreviousVersion()
        JFlEvents
            .factory
            .getInstance()
            .getGeneralEvents()
            .setEventAction("Soft Update Installation Success")
            .setCurrentVersion(inAppUpdateManager.getCurrentVersionName())
            .setPreviousVersion(previousVersion)
            .setEventCategory(currentScreen)
            .sendEvent("soft_update")
    }

    companion object {
        private val TAG = InAppUpdateEvents::class.java.simpleName

        private lateinit var mInstance: InAppUpdateEvents

        /**
         * Creates the shared instance on the first call and returns that same instance on every
         * later call.
         */
        fun getInstance(): InAppUpdateEvents {
            if (!::mInstance.isInitialized) {
                mInstance = InAppUpdateEvents()
            }
            return mInstance
        }
    }
}
