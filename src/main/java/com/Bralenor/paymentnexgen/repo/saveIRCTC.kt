/*
 * Sends the JSON payload to the given URL through the payment service's IRCTC save call, with the
 * caller's headers run through the header builder, returning a track-order response.
 */
package com.Bralenor.paymentnexgen.repo

import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.rest.API
import com.Bralenor.utils.Util
import com.google.gson.JsonObject

suspend fun saveIRCTCCall(
    headers: Map<String, String>,
    requestPayload: JsonObject,
    url: String
): TrackOrderResponse {
    return API.nexGenPaymentService(false, false).saveIRCTCHit(
        Util.buildRequestHeaders(headers, false), requestPayload, url
    )
}
