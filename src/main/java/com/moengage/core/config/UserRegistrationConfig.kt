package com.moengage.core.config

import kotlinx.serialization.Serializable

/**
 * Contains the configuration for user registration processing.
 *
 * @property isRegistrationEnabled whether user registration is enabled.
 */
@Serializable
public data class UserRegistrationConfig(
    val isRegistrationEnabled: Boolean,
) {
    /**
     * The default keeps registration disabled, so an instance created without explicit config
     * never processes user registration.
     */
    public companion object {
        /**
         * Returns the default state of this config.
         *
         * @return the default user registration config
         */
        @Suppress("FunctionName")
        public fun createDefault(): UserRegistrationConfig = UserRegistrationConfig(isRegistrationEnabled = false)
    }
}
