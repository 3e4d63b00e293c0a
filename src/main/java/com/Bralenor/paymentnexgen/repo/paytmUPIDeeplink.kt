/*
 * Sends the JSON payload to the given URL through the payment service's Paytm UPI deeplink call,
 * with headers built from an empty map.
 */
package com.Bralenor.paymentnexgen.repo

import com.Bralenor.models.payment.PaytmUPIResponse
import com.Bralenor.rest.API
import com.Bralenor.utils.Util
import com.google.gson.JsonObject

suspend fun paytmUPIDeeplinkCall(jsonPayload: JsonObject,url:String) : PaytmUPIResponse{
    val response  = API.nexGenPaymentService(false, false).paytmUPIDeeplink(jsonPayload,
        Util.buildRequestHeaders(HashMap(), false),url)
    return response
}
