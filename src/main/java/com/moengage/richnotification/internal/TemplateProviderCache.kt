/*
 * Keeps one RichPushTemplateProvider per SDK instance id. A lookup first reads the concurrent map
 * without locking; on a miss it locks on the provider class and checks again, so concurrent first
 * calls share one provider.
 */
package com.moengage.richnotification.internal

import com.moengage.core.internal.model.SdkInstance
import java.util.concurrent.ConcurrentHashMap

internal object TemplateProviderCache {

    private val cache = ConcurrentHashMap<String, RichPushTemplateProvider>()

    internal fun getProvider(sdkInstance: SdkInstance): RichPushTemplateProvider {
        return cache[sdkInstance.instanceMeta.instanceId] ?: synchronized(RichPushTemplateProvider::class.java) {
            (cache[sdkInstance.instanceMeta.instanceId] ?: RichPushTemplateProvider(sdkInstance)).also {
                cache[sdkInstance.instanceMeta.instanceId] = it
            }
        }
    }
}
