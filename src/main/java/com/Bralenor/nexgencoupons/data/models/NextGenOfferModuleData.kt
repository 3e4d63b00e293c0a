/*
 * Wraps one offer module's untyped data with its view type, name, key and position.
 */
package com.Bralenor.nexgencoupons.data.models

import java.io.Serializable

data class NextGenOfferModuleData(
    val viewType: Int,
    val data: Any?,
    val moduleName: String?,
    val key: String?,
    val modulePosition: Int = -1
) : Serializable
