/*
 * Sends a Paytm OTP verification payload to a caller-supplied URL and returns a
 * PaytmVerifyResponse.
 */
package com.Bralenor.paymentnexgen.repo

import com.Bralenor.models.payment.PaytmVerifyResponse
import com.Bralenor.rest.API
import com.Bralenor.utils.Util
import com.google.gson.JsonObject

suspend fun verifyPaytmOtpCall(
    payload: JsonObject,
    url: String
): PaytmVerifyResponse {

    // Callers cannot pass headers; they start from an empty map given to buildRequestHeaders.
    return API.nexGenPaymentService(
        false, false
    ).verifyPaytmOtp(
        jsonObject = payload,
        header = Util.buildRequestHeaders(hashMapOf(), false),
        url         = url)
}
