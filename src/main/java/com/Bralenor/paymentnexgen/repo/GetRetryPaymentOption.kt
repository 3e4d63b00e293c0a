/*
 * Fetches retry payment options through the same service call as recommendedPaymentOptionCall,
 * passing headers unchanged; only the parameter order differs.
 */
package com.Bralenor.paymentnexgen.repo

import com.Bralenor.models.payment_nex_gen.RecommendedPaymentOptionsResponse
import com.Bralenor.rest.API

suspend fun retryPaymentOptionCall(header: Map<String, String>, url: String): RecommendedPaymentOptionsResponse {
    val service = API.nexGenPaymentService(false, false)
    return service.callRecommendedPaymentOption(header,url)
}
