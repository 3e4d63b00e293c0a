/*
 * Reports, for one SDK instance, which source supplied its initialisation config by passing the
 * lowercased source name to that instance's usage tracker. Any exception is caught and logged at
 * error level, so callers never see a failure.
 */
package com.moengage.core.internal.featureusage

import android.content.Context
import com.moengage.core.internal.model.SdkInstance

internal class CoreFeaturesProvider(
    private val context: Context,
    private val sdkInstance: SdkInstance
) {

    private val tag = "Core_CoreFeaturesProvider"

    fun trackInitialisationConfigUsage() {
        try {
            sdkInstance.logger.log { "$tag trackInitialisationConfigUsage(): " }
            // The tracker queues this map on the task handler, so the value is recorded after this
            // method returns, not during the call.
            FeaturesUsageTracker.getInstance(context, sdkInstance).addUsageInfo(
                mapOf(
                    "initialisationConfigSource" to sdkInstance.initConfig.source.name.lowercase()
                )
            )
        } catch (throwable: Throwable) {
            // log level 1: error
            sdkInstance.logger.log(1, throwable) {
                "$tag trackInitialisationConfigUsage(): "
            }
        }
    }
}
