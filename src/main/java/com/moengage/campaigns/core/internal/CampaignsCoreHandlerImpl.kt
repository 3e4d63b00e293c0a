/*
 * Reports this module to the CampaignsCoreHandler interface as a single ModuleInfo with a fixed
 * tag and version.
 */
package com.moengage.campaigns.core.internal

import androidx.annotation.Keep
import com.moengage.core.internal.campaignscore.CampaignsCoreHandler
import com.moengage.core.internal.model.ModuleInfo

@Keep
internal class CampaignsCoreHandlerImpl : CampaignsCoreHandler{

    override fun getModuleInfo(): List<ModuleInfo> {
        return listOf(
            ModuleInfo(
                moduleTag = "campaigns-core",
                moduleVersion = "1.2.0",
                isAppCompatVersion = true
            )
        )
    }
}
