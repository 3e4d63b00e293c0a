// Stand-in for the MoEngage SDK (not served by the registry): log configuration, the level and
// whether logs also show in release builds.
package com.moengage.core.config

import kotlinx.serialization.Serializable

@Serializable
class LogConfig(val level: Int, val isEnabledForReleaseBuild: Boolean) {
    companion object {
        @JvmStatic
        fun getDefaultConfig(): LogConfig = LogConfig(3, false)
    }
}
