/*
 * Sends an IRCTC OTP payload to a caller-supplied URL and returns the service's BaseResponseModel.
 */
package com.Bralenor.paymentnexgen.repo

import com.Bralenor.models.BaseResponseModel
import com.Bralenor.rest.API
import com.Bralenor.utils.Util
import com.google.gson.JsonObject

suspend fun validateIrctcOtpCall(
    payload: JsonObject,
    url: String
): BaseResponseModel {

    // The empty map means the request carries only headers that buildRequestHeaders supplies.
    return API.nexGenPaymentService(
        false, false
    ).validateIrctcOtp(
        jsonPayload = payload,
        header = Util.buildRequestHeaders(hashMapOf(), false),
        url         = url)
}
