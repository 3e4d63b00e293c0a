/*
 * Calls the payment service's offer deletion at the given URL with the caller's headers run
 * through the header builder, returning a cart item.
 */
package com.Bralenor.paymentnexgen.repo

import com.Bralenor.models.cart.ServerCartItem
import com.Bralenor.rest.API
import com.Bralenor.utils.Util

suspend fun removePromoCodeCall(headers: Map<String, String>,url:String):ServerCartItem{
    return API.nexGenPaymentService(false, false).deleteOfferApi(Util.buildRequestHeaders(headers,false),url)
}
