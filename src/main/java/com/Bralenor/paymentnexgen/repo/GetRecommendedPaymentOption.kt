/*
 * Requests recommended payment options from the given URL, sending the caller's headers as is,
 * with no Util.buildRequestHeaders step.
 */
package com.Bralenor.paymentnexgen.repo

import com.Bralenor.models.payment_nex_gen.RecommendedPaymentOptionsResponse
import com.Bralenor.rest.API

suspend fun recommendedPaymentOptionCall(url: String, header: Map<String, String>) : RecommendedPaymentOptionsResponse{
    val service = API.nexGenPaymentService(false, false)
    return service.callRecommendedPaymentOption(header, url)
}
