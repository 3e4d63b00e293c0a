/*
 * Drives the Play in-app update flow for one activity. initialize binds the activity and creates
 * the Play update manager. checkForUpdate then fetches update info asynchronously and, when
 * InAppUpdateUtil's gating allows, launches the update dialog. A single install-state listener,
 * registered on resume and removed on destroy, turns download states into analytics events. Once
 * the update is downloaded, it shows an install snackbar whose action completes the update. The
 * host activity must forward onActivityResult for the dialog outcome to be reported.
 */
package com.Bralenor.inappupdate

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.Bralenor.MyApplication
import com.Bralenor.inappupdate.event.InAppUpdateEvents
import com.Bralenor.inappupdate.util.InAppUpdateUtil
import com.Bralenor.inappupdate.util.getInstallNudgeCloseTimeStamp
import com.Bralenor.inappupdate.util.getInstallNudgeCta
import com.Bralenor.inappupdate.util.getInstallNudgeMessage
import com.Bralenor.inappupdate.util.getUpdateTypeCode
import com.Bralenor.inappupdate.util.isDownloadingStatus
import com.Bralenor.inappupdate.util.isFailedStatus
import com.Bralenor.inappupdate.util.isFlexibleUpdate
import com.Bralenor.inappupdate.util.isDownloadedStatus
import com.Bralenor.inappupdate.util.isUpdateAvailableStatus
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.Util
import com.Bralenor.utils.extension.applyStyle as applySnackbarStyle
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener

/**
 * initialize must run first, because appUpdateManager and mActivity are lateinit and any other
 * method would throw while they are unset.
 */
class InAppUpdateManager() : DefaultLifecycleObserver {
    private lateinit var appUpdateManager: AppUpdateManager
    private var updateMode: UpdateMode = UpdateMode.FLEXIBLE
    private lateinit var mActivity: AppCompatActivity
    private var snackbar: Snackbar? = null
    /**
     * Set on the first downloading status and cleared on downloaded or failed, so install-clicked
     * is sent once per download rather than once per callback.
     */
    private var installClickedSent = false
    private var screenName: String = "Home Screen"

    /**
     * Holding one instance lets onDestroy unregister the same object that onResume registered.
     */
    private val installStateListener = InstallStateUpdatedListener { state ->
        handleInstallState(state)
    }

    fun initialize(activity: AppCompatActivity): InAppUpdateManager {
        mActivity = activity
        // Without this observer, onResume and onDestroy never run and no install-state listener is
        // registered.
        activity.lifecycle.addObserver(this)
        appUpdateManager = AppUpdateManagerFactory.create(mActivity)
        return this
    }

    private fun handleInstallState(installState: InstallState) {
        DominosLog.logError("Devon install after ", "" + installState.installStatus())
        // The branches are exclusive and checked in order; e.g. two downloading callbacks send one
        // install-clicked event, then a downloaded callback resets the flag and shows the
        // snackbar.
        if (installState.installStatus().isDownloadedStatus()) {
            installClickedSent = false
            showInstallSnackbar()
        } else if (installState.installStatus().isFailedStatus()) {
            installClickedSent = false
            InAppUpdateEvents.getInstance().sendSoftUpdateError(screenName)
        } else if (installState.installStatus().isDownloadingStatus() && !installClickedSent) {
            installClickedSent = true
            InAppUpdateEvents.getInstance().sendInstallClicked(screenName)
        }
    }

    fun checkForUpdate(): InAppUpdateManager {
        // Nothing is queried unless this check passes, and the result arrives later on the success
        // listener, so this returns before any flow starts.
        if (InAppUpdateUtil.checkVersionAndNudge()) {
            appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
                DominosLog.logError("Devon update status", "" + appUpdateInfo.updateAvailability())
                DominosLog.logError("Devon install status", "" + appUpdateInfo.installStatus())
                // Starts the dialog only for an available update when updateMode passes
                // isFlexibleUpdate and the info allows the type; otherwise a download still
                // running or one that failed is reported as an error.
                if (appUpdateInfo.updateAvailability().isUpdateAvailableStatus() && updateMode.isFlexibleUpdate() && appUpdateInfo.isUpdateTypeAllowed(
                        0
                    )
                ) {
                    startUpdateFlow(appUpdateInfo)
                } else if (appUpdateInfo.installStatus().isDownloadingStatus() || appUpdateInfo.installStatus().isFailedStatus()
                ) {
                    InAppUpdateEvents.getInstance().sendSoftUpdateError(screenName)
                }
            }
        }
        return this
    }

    /**
     * Reads the stored install status rather than waiting for a callback, so a download that
     * finished while no listener was registered still shows the snackbar.
     */
    fun checkDownloadStatus() {
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            DominosLog.logError("Devon download status", "" + appUpdateInfo.installStatus())
            if (appUpdateInfo.installStatus().isDownloadedStatus()) {
                showInstallSnackbar()
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        appUpdateManager.unregisterListener(installStateListener)
    }

    /**
     * The listener is registered only if updateMode passes isFlexibleUpdate at this point, so set
     * the mode before the activity resumes.
     */
    override fun onResume(owner: LifecycleOwner) {
        if (updateMode.isFlexibleUpdate()) {
            appUpdateManager.registerListener(installStateListener)
        }
    }

    fun setUpdateMode(mode: UpdateMode): InAppUpdateManager {
        updateMode = mode
        return this
    }

    /**
     * RESULT_OK maps to download started, and any other result, such as a cancel, maps to
     * dismissed.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int) {
        // 200 is the request code used when launching the update flow
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
                InAppUpdateEvents.getInstance().sendDownloadStarted(screenName)
            } else {
                InAppUpdateEvents.getInstance().sendDismissed(screenName)
            }
        }
    }

    private fun startUpdateFlow(appUpdateInfo: AppUpdateInfo) {
        try {
            val inAppNudgeManager = InAppUpdateUtil
            if (inAppNudgeManager.shouldShowUpdateNudge() &&
                inAppNudgeManager.canShowUpdateNudge()
            ) {
                // Request code 200 must match onActivityResult, or the dialog outcome is never
                // reported.
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    updateMode.getUpdateTypeCode(),
                    mActivity, 200
                )
                // This bookkeeping runs only if the launch did not throw, and it runs before
                // sendDialogLaunched, so the event's display count includes this display.
                inAppNudgeManager.markUpdateNudgeDisplayed()
                inAppNudgeManager.incrementNudgeDisplayedCount()
                InAppUpdateEvents.getInstance().sendDialogLaunched(screenName)
            }
            // Runs even when the dialog was not shown.
            inAppNudgeManager.clearInstallNudgeSessions()
        } catch (e: Exception) {
            DominosLog.logError("InAppUpdateManager", e.message)
        }
    }

    private fun showInstallSnackbar() {
        try {

            if (InAppUpdateUtil.shouldShowInstallNudge()) {
                // Skip when the install prompt is already visible
                if (snackbar?.isShown == true) {
                    return
                }
                InAppUpdateEvents.getInstance().sendDownloadCompletedSnackbar(screenName)
                var message = "Latest version of Slicehouse has been downloaded"
                var cta = "INSTALL"
                // Config text replaces the default message and action label only when it is
                // non-empty.
                val config = Util.getCachedConfigResponse(MyApplication.getInstance())
                if (!config.getInstallNudgeMessage().isNullOrEmpty()) {
                    message = config.getInstallNudgeMessage()!!
                }
                if (!config.getInstallNudgeCta().isNullOrEmpty()) {
                    cta = config.getInstallNudgeCta()!!
                }
                // A positive configured value becomes the Snackbar duration in milliseconds, e.g.
                // 8000 shows it for 8 seconds; zero or less falls back to 5000.
                val length = if (config.getInstallNudgeCloseTimeStamp() > 0) {
                    config.getInstallNudgeCloseTimeStamp().toInt()
                } else {
                    5000
                }
                // The reference is kept so that the isShown check stops a second snackbar from
                // stacking.
                snackbar = Snackbar
                    .make(mActivity.window.decorView.findViewById(android.R.id.content), message, length)
                    .setAction(cta) {
                        onSnackbarInstallClicked(it)
                    }
                snackbar?.applySnackbarStyle()
                snackbar?.show()

            }

        } catch (e: Exception) {
            DominosLog.logError("InAppUpdateManager", e.message)
        }
    }

    private fun onSnackbarInstallClicked(view: View) {
        InAppUpdateEvents.getInstance().sendInstallLaunchClicked(screenName)
        // Saved before completeUpdate, which restarts the app to install, so sendInstallSuccess
        // can later report it as the previous version.
        InAppUpdateUtil.savePreviousVersion()
        appUpdateManager.completeUpdate()
    }

    fun setScreenName(screen: String): InAppUpdateManager {
        screenName = screen
        return this
    }

    companion object
}
