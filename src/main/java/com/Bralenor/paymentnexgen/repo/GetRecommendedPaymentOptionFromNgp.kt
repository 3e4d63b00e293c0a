/*
 * Requests the NGP variant of recommended payment options from the given URL; the service and the
 * header builder are both given true here.
 */
package com.Bralenor.paymentnexgen.repo

import com.Bralenor.models.payment_nex_gen.RecommendedPaymentOptionsResponseFromNGP
import com.Bralenor.rest.API
import com.Bralenor.utils.Util

suspend fun recommendedPaymentOptionFromNgpCall(url: String, header: Map<String, String>) : RecommendedPaymentOptionsResponseFromNGP{
    val service = API.nexGenPaymentService(true, true)
    val headers = Util.buildRequestHeaders(header, true)
    return service.callRecommendedPaymentOptionFromNGP(headers, url)
}
