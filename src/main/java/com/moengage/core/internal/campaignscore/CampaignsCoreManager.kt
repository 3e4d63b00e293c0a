/*
 * Exposes module info from the campaigns core module when it can be instantiated, and an empty
 * list otherwise.
 */
package com.moengage.core.internal.campaignscore

import com.moengage.campaigns.core.internal.CampaignsCoreHandlerImpl
import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.model.ModuleInfo

internal object CampaignsCoreManager {

    /**
     * This is created on first access only, and a failed load is cached as null, so later calls
     * return an empty list without trying again.
     */
    private val handler: CampaignsCoreHandler? by lazy { loadHandler() }

    private fun loadHandler(): CampaignsCoreHandler? {
        return kotlin.runCatching {
            CampaignsCoreHandlerImpl::class.java.newInstance() as? CampaignsCoreHandler
        }.getOrElse {
            Logger.print(3) { "Core_CampaignsCoreManager loadHandler() : CampaignsCore module not found" }
            null
        }
    }

    fun getModuleInfo(): List<ModuleInfo> = handler?.getModuleInfo() ?: emptyList()
}
