/*
 * Sends user state changes to the in-app controller for this SDK instance. Logout start, logout
 * completion and identity changes are handed straight to the controller, and session changes go
 * through showInAppOnSessionChange. A session change is handled now if the app is in the
 * foreground; otherwise it is recorded as pending and passed to the splash component and the
 * controller. States not listed are ignored.
 */
package com.moengage.inapp.internal.observers

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.notifier.state.UserStateData
import com.moengage.core.internal.notifier.state.UserStateListener
import com.moengage.core.internal.notifier.state.UserStateType
import com.moengage.core.isAppForeground
import com.moengage.inapp.internal.CashHandlingMessageBinding
import com.moengage.inapp.internal.createMetaSyncJob
import com.moengage.inapp.internal.createSessionChangeJob
import com.moengage.inapp.internal.testinapp.SplashActivityComponent

/**
 * Implementation of [UserStateListener] for listening to events related to user login state.
 */
internal class InAppUserStateObserver(
    private val context: Context,
    private val sdkInstance: SdkInstance,
) : UserStateListener {

    private val tag = "InApp_9.2.0_InAppUserStateObserver"

    /**
     * Only the session-change path catches errors, so an exception from the other controller calls
     * reaches the caller.
     */
    override fun onStateChanged(data: UserStateData) {
        sdkInstance.logger.log { "$tag onStateChange(): data: $data" }
        when (data.state) {
            UserStateType.LOGOUT_STARTED -> {
                CashHandlingMessageBinding.getControllerForInstance(sdkInstance).onLogoutStarted(context)
            }
            UserStateType.LOGOUT_COMPLETED -> {
                CashHandlingMessageBinding.getControllerForInstance(sdkInstance).onLogoutCompleted(context, data)
            }
            // All three identity events take the same path and carry the original state data to
            // the controller.
            UserStateType.USER_IDENTITY_SET,
            UserStateType.USER_UNIQUE_ID_SET,
            UserStateType.USER_IDENTITY_UPDATED,
            -> CashHandlingMessageBinding.getControllerForInstance(sdkInstance).onUserIdentityChanged(context, data)
            // Only this branch passes through a helper, because its handling depends on whether
            // the app is in the foreground.
            UserStateType.SESSION_CHANGED -> showInAppOnSessionChange(context, data)
            else -> {}
        }
    }

    /**
     * Every Throwable is caught and logged at level 1, so neither branch can fail the
     * notification.
     */
    private fun showInAppOnSessionChange(context: Context, data: UserStateData) {
        try {
            sdkInstance.logger.log { "$tag showInAppOnSessionChangeIfRequired(): data: $data" }
            // Logs the controller's current session change state before either branch changes it.
            sdkInstance.logger.log {
                "$tag showInAppOnSessionChangeIfRequired(): data: ${
                    CashHandlingMessageBinding.getControllerForInstance(sdkInstance).getSessionChangeState()}"
            }
            // When the app is in the foreground, the cache is refreshed from stored data, and then
            // a meta sync job and a session change job are submitted in that order.
            if (isAppForeground()) {
                // The cache is replaced with what the store currently holds before any job is
                // queued.
                CashHandlingMessageBinding.getCacheForInstance(sdkInstance)
                    .update(
                        CashHandlingMessageBinding.getStoreForInstance(sdkInstance)
                            .getStoredData(),
                    )
                sdkInstance.taskHandler
                    .submit(createMetaSyncJob(context, sdkInstance))
                sdkInstance.taskHandler
                    .submit(createSessionChangeJob(context, sdkInstance))
            } else {
                // When the app is in the background, the change is marked as pending with
                // setSessionChanged(true), then the splash component and the controller are told,
                // in that order.
                CashHandlingMessageBinding.getControllerForInstance(sdkInstance)
                    .setSessionChanged(true)
                SplashActivityComponent.onSessionChange(sdkInstance)
                CashHandlingMessageBinding.getControllerForInstance(sdkInstance)
                    .onSessionChanged(context)
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag showInAppOnSessionChangeIfRequired(): " }
        }
    }
}
