/*
 * Applies a coupon by passing the caller's headers, built with the false flag, and the url to the
 * service's applyCouponCode call.
 */
package com.Bralenor.paymentnexgen.repo

import com.Bralenor.models.BaseOffersModel
import com.Bralenor.rest.API
import com.Bralenor.utils.Util

suspend fun applyPromoCodeCall(header: Map<String, String?>, url: String) : BaseOffersModel{
    val nexGenPaymentService = API.nexGenPaymentService(false, false)
    return nexGenPaymentService.applyCouponCode(Util.buildRequestHeaders(header, false), url)
}
