// Stand-in for the MoEngage SDK (not served by the registry): what the campaigns-core module
// offers the core module, its module info.
package com.moengage.core.internal.campaignscore

import com.moengage.core.internal.model.ModuleInfo

interface CampaignsCoreHandler {
    fun getModuleInfo(): List<ModuleInfo>
}
