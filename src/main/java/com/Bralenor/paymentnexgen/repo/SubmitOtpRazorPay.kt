/*
 * Sends an OTP submission payload to a caller-supplied URL through the payment service and returns
 * the RazorPayResponseModel it yields.
 */
package com.Bralenor.paymentnexgen.repo

import com.Bralenor.models.payment_nex_gen.RazorPayResponseModel
import com.Bralenor.rest.API
import com.Bralenor.utils.Util
import com.google.gson.JsonObject
import java.util.HashMap

suspend fun submitOtpRazorPayCall(
    payload: JsonObject,
    header: HashMap<String, String>,
    url: String
): RazorPayResponseModel {

    // The caller's header map first goes through Util.buildRequestHeaders with false.
    return API.nexGenPaymentService(
        false, false
    ).razorPaySubmitOtp(
        jsonObject = payload,
        header = Util.buildRequestHeaders(header, false),
        url = url
    )
}
