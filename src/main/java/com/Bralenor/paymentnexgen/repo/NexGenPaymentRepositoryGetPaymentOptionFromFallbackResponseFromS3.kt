/*
 * Loads payment options from a fallback url, using the service built with both flags true, so the
 * caller supplies no headers.
 */
package com.Bralenor.paymentnexgen.repo

import com.Bralenor.models.payment.NexGenOtherPaymentOptionResponse
import com.Bralenor.paymentnexgen.util.NexGenPaymentUtil
import com.Bralenor.rest.API
import com.Bralenor.utils.Util

/**
 * urlForS3 is passed unchanged as the request url.
 */
suspend fun paymentOptionsFromS3Call(urlForS3: String): NexGenOtherPaymentOptionResponse {
    val nexGenPaymentService = API.nexGenPaymentService(true, true)
    // Headers always come from NexGenPaymentUtil.getInitialHeader().
    return nexGenPaymentService.getOtherPaymentOptions(
        Util.buildRequestHeaders(NexGenPaymentUtil.getInitialHeader(), true),
        urlForS3
    )
}
