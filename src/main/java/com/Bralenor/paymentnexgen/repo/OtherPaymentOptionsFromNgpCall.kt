/*
 * Fetches payment options through the service's NGP call with the caller's headers, whose values
 * may be null.
 */
package com.Bralenor.paymentnexgen.repo

import com.Bralenor.models.payment.NexGenOtherPaymentOptionResponseFromNgp
import com.Bralenor.rest.API
import com.Bralenor.utils.Util

/**
 * Errors from the network call are not caught here, so they propagate to the caller.
 */
suspend fun otherPaymentOptionsFromNgpCall(
    header: Map<String, String?>,
    url: String
): NexGenOtherPaymentOptionResponseFromNgp {
    val nexGenPaymentService = API.nexGenPaymentService(true, true)
    // Same true flags as otherPaymentOptionsCall, but returns
    // NexGenOtherPaymentOptionResponseFromNgp instead.
    return nexGenPaymentService.getOtherPaymentOptionsFromNGP(
        Util.buildRequestHeaders(header, true),
        url
    )
}
