/*
 * Keeps one map per SDK instance that links feature-usage keys to string values, stores it through
 * the storage repository and hands it out for sync. setupUsageTracker either loads the stored
 * entries or wipes storage when the stored tracker version differs from the current one.
 * addUsageInfo merges new values and marks the tracker dirty only when something changes. Both run
 * on the instance's task handler, so their effects land later. getUsage runs on the caller's
 * thread and stores and returns the map when a sync is due. Trackers are shared per instance id
 * through the companion map.
 */
package com.moengage.core.internal.featureusage

import android.content.Context
import com.moengage.core.internal.RepositoryProvider
import com.moengage.core.internal.data.syncRequired
import com.moengage.core.internal.model.SdkInstance
import java.util.concurrent.ConcurrentHashMap

internal class FeaturesUsageTracker private constructor(
    private val sdkInstance: SdkInstance,
    private val context: Context
) {

    private val tag = "Core_FeaturesUsageTracker"
    /**
     * Filled from storage by setupUsageTracker, written by addUsageInfo and read by getUsage.
     */
    private val usage: MutableMap<String, String> = mutableMapOf()
    /**
     * Set whenever addUsageInfo adds or changes a value and cleared only after getUsage has stored
     * the map. It forces a sync whatever the versions say.
     */
    private var dirty: Boolean = false

    fun setupUsageTracker(currentVersion: Int) {
        sdkInstance.taskHandler.submit {
            sdkInstance.logger.log {
                "$tag setupUsageTracker(): "
            }
            try {
                val storageRepository = RepositoryProvider.getRepository(
                    context,
                    sdkInstance
                )
                // A stored version of 1 against a current version of 2 wipes storage by syncing an
                // empty map and loads nothing. Equal versions copy every stored entry into memory.
                if (storageRepository.getFeatureTrackerVersion() != currentVersion) {
                    sdkInstance.logger.log {
                        "$tag setupUsageTracker(): resetting feature usage tracking"
                    }
                    storageRepository.syncFeatureUsage(emptyMap())
                } else {
                    usage.putAll(storageRepository.getAllFeatureUsage())
                }
            } catch (e: Throwable) {
                sdkInstance.logger.log(1, e) {
                    "$tag setupUsageTracker(): "
                }
            }
        }
    }

    fun isSyncRequired(lastSyncVersion: Int, currentVersion: Int): Boolean {
        // A pending change returns true without consulting the version check.
        return dirty || lastSyncVersion.syncRequired(currentVersion)
    }

    fun addUsageInfo(usageInfo: Map<String, String>) {
        sdkInstance.taskHandler.submit {
            sdkInstance.logger.log {
                "$tag addUsageInfo(): $usageInfo"
            }
            try {
                for (info in usageInfo.entries) {
                    val key = info.key
                    val value = info.value
                    // A key not yet present reads as null and counts as a change. Re-adding the
                    // same pair, such as initialisationConfigSource=source_code, marks the tracker
                    // dirty only the first time.
                    if (usage[key] != value) {
                        sdkInstance.logger.log(4) {
                            "$tag addUsageInfo(): Adding key $key with value $value"
                        }
                        usage[key] = value
                        dirty = true
                    }
                }
            } catch (throwable: Throwable) {
                sdkInstance.logger.log(1, throwable) {
                    "$tag addUsageInfo(): "
                }
            }
        }
    }

    fun getUsage(lastSyncVersion: Int, currentVersion: Int): Map<String, String> {

        try {
            sdkInstance.logger.log {
                "$tag getUsage(): "
            }

            // An empty map here looks the same to callers as the empty map returned from the catch
            // block.
            if (!isSyncRequired(lastSyncVersion, currentVersion)) {
                sdkInstance.logger.log {
                    "$tag getUsage(): no need to sync feature usage"
                }
                return mapOf()
            }

            val storageRepository = RepositoryProvider.getRepository(
                context,
                sdkInstance
            )

            // Storage is written before the flag is cleared, so if syncFeatureUsage throws, dirty
            // stays set and the next call tries again.
            storageRepository.syncFeatureUsage(usage)
            dirty = false
            sdkInstance.logger.log {
                "$tag getUsage(): Returning usage info $usage"
            }
            return usage
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) {
                "$tag getUsage(): "
            }
            return mapOf()
        }
    }

    companion object {

        // Maintained as a static variable to provide instances across the SDK instances.
        private val trackers: MutableMap<String, FeaturesUsageTracker> = ConcurrentHashMap()

        fun getInstance(context: Context, sdkInstance: SdkInstance): FeaturesUsageTracker {

            // The first lookup skips the lock. The second lookup, under the lock, makes two
            // threads racing on a new instance id share one tracker. That tracker keeps the
            // context of whichever caller created it.
            return trackers[sdkInstance.instanceMeta.instanceId] ?: synchronized(trackers) {
                trackers[sdkInstance.instanceMeta.instanceId] ?: FeaturesUsageTracker(sdkInstance, context).also {
                    trackers[sdkInstance.instanceMeta.instanceId] = it
                }
            }
        }
    }
}
