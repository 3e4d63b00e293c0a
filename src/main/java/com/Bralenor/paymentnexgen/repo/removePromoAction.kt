/*
 * Asks the payment service to delete a promo at the given URL, sending headers built from an empty
 * map.
 */
package com.Bralenor.paymentnexgen.repo

import com.Bralenor.models.payment.PaymentWebResponse
import com.Bralenor.rest.API
import com.Bralenor.utils.Util

suspend fun removePromoActionCall(url: String): PaymentWebResponse {
    val service =  API.nexGenPaymentService(false, false)
    return service.deletePromo(Util.buildRequestHeaders(HashMap(),false),url)
}
