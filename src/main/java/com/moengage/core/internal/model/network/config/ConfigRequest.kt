/*
 * Builds a config request by handing an existing BaseRequest to the parent constructor and adding
 * the config payload.
 */
package com.moengage.core.internal.model.network.config

import com.moengage.core.internal.model.network.BaseRequest

internal class ConfigRequest(
    baseRequest: BaseRequest,
    val payload: ConfigPayload
) : BaseRequest(baseRequest)
