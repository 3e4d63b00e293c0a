/*
 * Listens for app state changes on one SDK instance and acts only on foreground, where it builds a
 * new PushPermissionHandler for that instance and calls it with the stored context; every other
 * state is ignored. Any Throwable raised while logging or handling is caught and logged at level
 * 1, so it does not propagate to the caller.
 */
package com.moengage.pushbase.internal.observers

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.notifier.appstate.AppState
import com.moengage.core.internal.notifier.appstate.AppStateEvent
import com.moengage.core.internal.notifier.appstate.AppStateListener
import com.moengage.pushbase.internal.permission.PushPermissionHandler

internal class PushBaseAppStateObserver(
    private val context: Context,
    private val sdkInstance: SdkInstance
) : AppStateListener {
    private val logTag = "PushBase_9.2.0_PushBaseAppStateObserver"
    override fun onStateChange(data: AppStateEvent) {
        try {
            sdkInstance.logger.log {
                "$logTag onStateChange() : $data"
            }
            when (data.state()) {
                AppState.ON_FOREGROUND -> {
                    PushPermissionHandler(sdkInstance).onAppForeground(context)
                }
                else -> {
                }
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) {
                "$logTag onStateChange() : "
            }
        }
    }
}
