/*
 * Sends the order-initiation payload to the given URL, with the caller's headers passed as is, not
 * rebuilt.
 */
package com.Bralenor.paymentnexgen.repo

import com.Bralenor.models.payment.PaymentWebResponse
import com.Bralenor.rest.API
import com.google.gson.JsonObject

suspend fun initiateOrderCall(
    payload: JsonObject,
    header: MutableMap<String, String>,
    url: String
): PaymentWebResponse {
    val service= API.nexGenPaymentService(false, false)
    return service.initiateOrder(payload, header, url)
}
