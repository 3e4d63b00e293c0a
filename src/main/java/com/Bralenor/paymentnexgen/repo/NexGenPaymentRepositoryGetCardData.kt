/*
 * Posts the JSON payload with built headers to the service's getCartItems call and returns the
 * server cart items it answers with.
 */
package com.Bralenor.paymentnexgen.repo

import com.Bralenor.models.cart.ServerCartItem
import com.Bralenor.rest.API
import com.Bralenor.utils.Util
import com.google.gson.JsonObject

suspend fun cardDataCall(
    payload: JsonObject,
    header: Map<String, String?>,
    url: String
): ServerCartItem {
    val nexGenPaymentService = API.nexGenPaymentService(false, false)
    return nexGenPaymentService.getCartItems(payload, Util.buildRequestHeaders(header, false), url)
}
