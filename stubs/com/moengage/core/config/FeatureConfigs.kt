// Stand-in for the MoEngage SDK (not served by the registry): the configs of SDK features that do
// not exist here (batching, cards, environment, network, push, real-time triggers, storage
// security, tracking opt-out). They hold no settings; each has the default InitConfig asks for.
package com.moengage.core.config

import kotlinx.serialization.Serializable

@Serializable
class BatchConfig {
    companion object {
        @JvmStatic
        fun getDefaultConfig(): BatchConfig = BatchConfig()
    }
}

@Serializable
class CardConfig {
    companion object {
        @JvmStatic
        fun getDefaultConfig(): CardConfig = CardConfig()
    }
}

@Serializable
class EnvironmentConfig {
    companion object {
        @JvmStatic
        fun getDefaultConfig(): EnvironmentConfig = EnvironmentConfig()
    }
}

@Serializable
class NetworkRequestConfig {
    companion object {
        @JvmStatic
        fun getDefaultConfig(): NetworkRequestConfig = NetworkRequestConfig()
    }
}

@Serializable
class PushConfig {
    companion object {
        @JvmStatic
        fun getDefaultConfig(): PushConfig = PushConfig()
    }
}

@Serializable
class RttConfig {
    companion object {
        @JvmStatic
        fun getDefaultConfig(): RttConfig = RttConfig()
    }
}

@Serializable
class StorageSecurityConfig {
    companion object {
        @JvmStatic
        fun getDefaultConfig(): StorageSecurityConfig = StorageSecurityConfig()
    }
}

@Serializable
class TrackingOptOutConfig {
    companion object {
        @JvmStatic
        fun getDefaultConfig(): TrackingOptOutConfig = TrackingOptOutConfig()
    }
}
