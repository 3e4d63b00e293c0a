/*
 * Reports the app's declared activities as non-interactive activity-start events, skipping those
 * already sent, and remembers which were sent. trackScreenNames reads activity names from the
 * package manager. When the permission config is enabled, it narrows them to names that contain a
 * whitelisted package. It skips names already saved or rejected by the blacklist check, tracks the
 * rest, and then saves the whole current set as the tracked names.
 */
package com.moengage.core.internal.data

import android.content.Context
import android.content.pm.PackageManager
import com.moengage.core.Properties
import com.moengage.core.analytics.AnalyticsHelper
import com.moengage.core.internal.CoreEvaluator
import com.moengage.core.internal.RepositoryProvider
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.utils.getPackageInfoCompat

/**
 * Helper class for tracking screen names and filtering them
 * using the tracking config of the SDK instance.
 */
public class ScreenNameTrackingHelper(private val sdkInstance: SdkInstance) {
    private val tag = "Core_ScreenNameTrackingHelper"

    /**
     * Any failure, including a missing package, is logged and yields an empty list, as does a
     * package with no activities.
     */
    private fun getActivityNames(context: Context): List<String> {
        try {
            return getPackageInfoCompat(
                @Suppress("DEPRECATION") (context.createPackageContext(context.packageName, 0)).packageManager,
                context.packageName,
                PackageManager.GET_ACTIVITIES,
            ).activities?.map { it.name } ?: emptyList()
        } catch (ex: Throwable) {
            sdkInstance.logger.log(1, ex) { "getActivities() : " }
        }
        return emptyList()
    }

    internal fun getWhiteListedScreenNames(
        whiteListedPackages: Set<String>,
        activities: List<String>,
    ): Set<String> {
        sdkInstance.logger.log { "$tag getWhiteListedScreenNames(): Filtering Screen Names" }
        val trackingScreens = mutableSetOf<String>()
        // An enabled whitelist with no packages tracks nothing, rather than everything.
        if (whiteListedPackages.isEmpty()) {
            sdkInstance.logger.log { "$tag getWhiteListedScreenNames(): No Screen names will be tracked." }
            return trackingScreens
        }
        activities.forEach { activityName ->
            whiteListedPackages.forEach { whiteListedPackage ->
                if (activityName.contains(whiteListedPackage)) {
                    trackingScreens.add(activityName)
                    // This returns from the inner forEach lambda only, so it just skips the
                    // remaining packages for this activity. Example: activity com.a.Main with
                    // packages com.a and com is added once.
                    return@forEach
                }
            }
        }

        return trackingScreens
    }

    private fun trackScreenName(
        activityName: String,
        context: Context,
        sentScreenNames: Set<String>,
    ) {
        // Names that were already sent are skipped, and so are names for which isTrackingAllowed
        // returns false against the blacklist.
        if (!sentScreenNames.contains(activityName) &&
            CoreEvaluator().isTrackingAllowed(
                activityName,
                sdkInstance.coreConfig.trackingConfig.blacklist,
            )
        ) {
            val properties = Properties()
            properties.addAttribute("ACTIVITY_NAME", activityName)
            properties.setNonInteractive()
            AnalyticsHelper.trackEvent(
                context,
                "EVENT_ACTION_ACTIVITY_START",
                properties,
                sdkInstance.instanceMeta.instanceId,
            )
        }
    }

    internal fun trackScreenNames(context: Context) {
        sdkInstance.logger.log { "$tag trackScreenNames() : Tracking Screen Names " }
        val permissionConfig = sdkInstance.coreConfig.trackingConfig.permissionConfig
        val allActivities = if (permissionConfig.isEnabled) {
            getWhiteListedScreenNames(
                permissionConfig.whiteListedPackages,
                getActivityNames(context),
            )
        } else {
            getActivityNames(context).toSet()
        }

        // A null stored set is treated as empty, so every activity counts as unsent.
        val sentScreenNames = RepositoryProvider.getRepository(context, sdkInstance).trackedScreenNames ?: emptySet()

        allActivities.forEach { activity ->
            trackScreenName(activity, context, sentScreenNames)
        }
        // Saves the full current set, not only the newly tracked names, so the stored set reflects
        // this run's activities.
        RepositoryProvider.getRepository(context, sdkInstance).saveTrackedScreenNames(allActivities)
    }
}
