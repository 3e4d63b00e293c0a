/*
 * Calls getUnifiedGET with the caller's headers exactly as given and the given URL, returning its
 * UnifiedWebResponse.
 */
package com.Bralenor.paymentnexgen.repo

import com.Bralenor.models.payment.UnifiedWebResponse
import com.Bralenor.rest.API

suspend fun unifiedCallGetCall( mHeaders: Map<String, String>, url: String
): UnifiedWebResponse {

    return API.nexGenPaymentService(
        false, false
    ).getUnifiedGET(mHeaders, url)
}
