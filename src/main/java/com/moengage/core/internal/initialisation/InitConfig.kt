/*
 * Serializable holder of an app's SDK initialisation settings. It takes the app id plus one
 * mutable setting per feature area, each starting from its config class's default and replaceable
 * before the config is used. The source field records where the config came from, and
 * CoreFeaturesProvider reports that value as feature usage.
 */
package com.moengage.core.internal.initialisation

import com.moengage.core.DataCenter
import com.moengage.core.config.BatchConfig
import com.moengage.core.config.CardConfig
import com.moengage.core.config.EnvironmentConfig
import com.moengage.core.config.InAppConfig
import com.moengage.core.config.LogConfig
import com.moengage.core.config.NetworkRequestConfig
import com.moengage.core.config.PushConfig
import com.moengage.core.config.RttConfig
import com.moengage.core.config.StorageSecurityConfig
import com.moengage.core.config.TrackingOptOutConfig
import com.moengage.core.config.UserRegistrationConfig
import com.moengage.core.internal.model.initialisation.InitialisationConfigSource
import com.moengage.core.model.IntegrationPartner
import kotlinx.serialization.Serializable

@Serializable
class InitConfig(
    var appId: String
) {
    var dataCenter: DataCenter = getDataCenter()
    var cardConfig: CardConfig = CardConfig.getDefaultConfig()
    var push: PushConfig = PushConfig.getDefaultConfig()
    var log: LogConfig = LogConfig.getDefaultConfig()
    var trackingOptOut: TrackingOptOutConfig = TrackingOptOutConfig.getDefaultConfig()
    var rtt: RttConfig = RttConfig.getDefaultConfig()
    var inApp: InAppConfig = InAppConfig.getDefaultConfig()
    var dataSync: BatchConfig = BatchConfig.getDefaultConfig()
    /**
     * This is the only setting that starts as null instead of a default object.
     */
    var integrationPartner: IntegrationPartner? = null
    var storageSecurityConfig: StorageSecurityConfig = StorageSecurityConfig.getDefaultConfig()
    var networkRequestConfig: NetworkRequestConfig = NetworkRequestConfig.getDefaultConfig()
    var userRegistrationConfig: UserRegistrationConfig = UserRegistrationConfig.createDefault()
    var environmentConfig: EnvironmentConfig = EnvironmentConfig.getDefaultConfig()
    /**
     * Defaults to SOURCE_CODE. CoreFeaturesProvider lowercases the enum name, giving
     * "source_code", before tracking it.
     */
    var source: InitialisationConfigSource = InitialisationConfigSource.SOURCE_CODE
}
