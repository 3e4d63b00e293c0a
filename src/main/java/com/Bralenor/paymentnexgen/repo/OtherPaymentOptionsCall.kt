/*
 * Fetches payment options with the caller's headers, passing true for both flags and returning the
 * same response type as the fallback call.
 */
package com.Bralenor.paymentnexgen.repo

import com.Bralenor.models.payment.NexGenOtherPaymentOptionResponse
import com.Bralenor.rest.API
import com.Bralenor.utils.Util

suspend fun otherPaymentOptionsCall(
    header: Map<String, String?>,
    url: String
): NexGenOtherPaymentOptionResponse {
    val nexGenPaymentService = API.nexGenPaymentService(true, true)
    return nexGenPaymentService.getOtherPaymentOptions(Util.buildRequestHeaders(header, true), url)
}
