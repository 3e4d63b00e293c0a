/*
 * Forwards the string-map payload and URL to the payment service's Paytm processing call, building
 * no headers here.
 */
package com.Bralenor.paymentnexgen.repo

import com.Bralenor.models.payment.PaymentWebResponse
import com.Bralenor.rest.API

suspend fun processPaytmPaymentCall(payload: HashMap<String, String>,url:String): PaymentWebResponse {
        return API.nexGenPaymentService(false, false).processPaytmPayment(payload,url)
}
