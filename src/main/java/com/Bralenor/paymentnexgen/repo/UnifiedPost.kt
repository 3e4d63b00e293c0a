/*
 * Sends a JSON payload with headers to a caller-supplied URL via unifiedPOST and returns the
 * UnifiedWebResponse.
 */
package com.Bralenor.paymentnexgen.repo

import com.Bralenor.models.payment.UnifiedWebResponse
import com.Bralenor.rest.API
import com.google.gson.JsonObject

/**
 * Headers are passed through without buildRequestHeaders.
 */
suspend fun unifiedCallPostCall(jsonPayload: JsonObject,mHeaders: Map<String, String>, url: String
): UnifiedWebResponse {

    // No try/catch here, so any failure of the service call reaches the caller.
    return API.nexGenPaymentService(
        false, false
    ).unifiedPOST(jsonPayload,mHeaders, url)
}
