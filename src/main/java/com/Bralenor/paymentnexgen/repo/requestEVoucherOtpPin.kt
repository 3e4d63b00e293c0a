/*
 * Calls the payment service's e-voucher OTP/PIN request at the given URL with headers built from
 * an empty map, returning the gift card response.
 */
package com.Bralenor.paymentnexgen.repo

import com.Bralenor.models.payment.EvoucherGiftCardResponse
import com.Bralenor.rest.API
import com.Bralenor.utils.Util

suspend fun requestEVoucherOtpPinCall(url: String): EvoucherGiftCardResponse {
    val response = API.nexGenPaymentService(false, false).requestEVoucherOtpPin(Util.buildRequestHeaders(
        hashMapOf<String, String>(),false),url)
    return response
}
