/*
 * Sends the JSON payload to the given URL for a UPI status and returns the response.
 */
package com.Bralenor.paymentnexgen.repo

import com.Bralenor.models.payment.PaytmUPIStatusResponse
import com.Bralenor.rest.API
import com.Bralenor.utils.Util
import com.google.gson.JsonObject

suspend fun upiStatusCall(payload: JsonObject, url: String): PaytmUPIStatusResponse {
    val service= API.nexGenPaymentService(false, false)
    // No caller headers are taken, so the header map always starts empty.
    return service.getUpiStatus(payload, Util.buildRequestHeaders(HashMap<String, String>(), false), url)
}
