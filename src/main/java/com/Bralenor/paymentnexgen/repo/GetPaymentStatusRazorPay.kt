/*
 * Sends the JSON payload to the caller-given URL and returns it as a RazorPayResponseModel, after
 * passing the caller's headers through Util.buildRequestHeaders with false.
 */
package com.Bralenor.paymentnexgen.repo

import com.Bralenor.models.payment_nex_gen.RazorPayResponseModel
import com.Bralenor.rest.API
import com.Bralenor.utils.Util
import com.google.gson.JsonObject

suspend fun paymentStatusRazorPayCall(
    payload: JsonObject,
    header: HashMap<String, String>,
    url: String
): RazorPayResponseModel {
    val service= API.nexGenPaymentService(false, false)
    return service.getPaymentStatusRazorPay(payload, Util.buildRequestHeaders(header, false), url)
}
