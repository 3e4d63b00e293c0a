/*
 * Forwards the string-map payload and URL to the payment service's UPI processing call, building
 * no headers here.
 */
package com.Bralenor.paymentnexgen.repo

import com.Bralenor.models.payment.PaymentWebResponse
import com.Bralenor.rest.API

suspend fun processUpiPaymentCall(payload: HashMap<String, String>,url:String): PaymentWebResponse {
    val response = API.nexGenPaymentService(false, false).processUpiPayment(payload,url)
    return response
}
