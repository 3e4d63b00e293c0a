/*
 * Sends the JSON payload to the given URL through the payment service's UPI status call, with
 * headers built from an empty map, and returns its payment web response.
 */
package com.Bralenor.paymentnexgen.repo

import com.Bralenor.models.payment.PaymentWebResponse
import com.Bralenor.rest.API
import com.Bralenor.utils.Util
import com.google.gson.JsonObject

suspend fun setUpiStatusPayloadCall(
    jsonPayload: JsonObject, url: String
): PaymentWebResponse {
    val response = API.nexGenPaymentService(false, false).setUpiStatusPayload(
        jsonPayload,
        Util.buildRequestHeaders(HashMap(), false), url
    )
    return response
}
