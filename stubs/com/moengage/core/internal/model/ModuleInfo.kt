// Stand-in for the MoEngage SDK (not served by the registry): a module's tag and version.
package com.moengage.core.internal.model

data class ModuleInfo(
    val moduleTag: String,
    val moduleVersion: String,
    val isAppCompatVersion: Boolean,
)
