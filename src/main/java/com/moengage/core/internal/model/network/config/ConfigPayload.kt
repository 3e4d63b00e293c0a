/*
 * Serializable config body that holds free-form JSON query parameters and an optional meta, which
 * defaults to null when absent.
 */
package com.moengage.core.internal.model.network.config

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
internal data class ConfigPayload(
    val queryParams: JsonObject,
    val meta: ConfigMeta? = null
)
