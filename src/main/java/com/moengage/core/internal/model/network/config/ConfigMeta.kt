/*
 * Serializable config metadata; the integrations list has no default, so JSON decoding needs it to
 * be present.
 */
package com.moengage.core.internal.model.network.config

import com.moengage.core.internal.model.Integration
import kotlinx.serialization.Serializable

@Serializable
internal data class ConfigMeta(
    val integrations: List<Integration>
)
