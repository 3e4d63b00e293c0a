/*
 * Requests a duplicate order from the payment service; header values here cannot be null, unlike
 * in the promo code and card calls.
 */
package com.Bralenor.paymentnexgen.repo

import com.Bralenor.models.cart.DuplicateOrderResponse
import com.Bralenor.rest.API
import com.Bralenor.utils.Util

suspend fun duplicateOrderCall(header: HashMap<String, String>, url: String) : DuplicateOrderResponse{
    val nexGenPaymentService = API.nexGenPaymentService(false, false)
    return nexGenPaymentService.duplicateOrder(Util.buildRequestHeaders(header, false), url)
}
