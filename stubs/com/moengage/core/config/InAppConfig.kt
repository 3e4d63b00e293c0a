// Stand-in for the MoEngage SDK (not served by the registry): in-app configuration, the screens on
// which no in-app may show.
package com.moengage.core.config

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class InAppConfig(
    @Transient val optOutActivities: Set<Class<*>> = emptySet()
) {
    companion object {
        @JvmStatic
        fun getDefaultConfig(): InAppConfig = InAppConfig()
    }
}
