/*
 * Listens for app state changes and reacts only to the app coming to the foreground. On that state
 * it tells the repository and then the controller for this SDK instance, both looked up through
 * CashHandlingMessageBinding. Other states are ignored, and any error is logged instead of being
 * passed back to whoever sent the notification.
 */
package com.moengage.inapp.internal.observers

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.notifier.appstate.AppStateData
import com.moengage.core.internal.notifier.appstate.AppStateListener
import com.moengage.core.internal.notifier.appstate.AppStateType
import com.moengage.inapp.internal.CashHandlingMessageBinding

/**
 * Implementation for observing and capturing app state changes.
 *
 * @property context Context for the current state
 * @property sdkInstance Instance configuration related to the SDK.
 */
internal class InAppAppStateObserver(
    private val context: Context,
    private val sdkInstance: SdkInstance,
) : AppStateListener {

    /**
     * Prefix for every log line from this observer.
     */
    private val tag = "InApp_9.2.0_InAppAppStateObserver"

    override fun onAppStateChanged(data: AppStateData) {
        try {
            sdkInstance.logger.log { "$tag onStateChange() : $data" }

            when (data.state) {
                // The repository's onAppOpen runs before the controller's onAppForeground, and if
                // it throws, the controller is not called.
                AppStateType.ON_FOREGROUND -> {
                    CashHandlingMessageBinding.getRepositoryForInstance(context, sdkInstance).onAppOpen()
                    CashHandlingMessageBinding.getControllerForInstance(sdkInstance).onAppForeground(context)
                }
                else -> {}
            }
        } catch (e: Throwable) {
            // Catching Throwable keeps a failure here from reaching the code that sends app state
            // changes.
            sdkInstance.logger.log(1, e) { "$tag onStateChange() : " }
        }
    }
}
