package com.Bralenor.paymentnexgen.repo

import com.Bralenor.models.payment.UnifiedWebResponse
import com.Bralenor.rest.API
import com.google.gson.JsonObject
import kotlin.jvm.internal.Ref

/**
 * Sends whatever object jsonPayload.element holds at call time; headers are passed through without
 * buildRequestHeaders.
 */
suspend fun unifiedPost(jsonPayload:Ref.ObjectRef<JsonObject>,mHeaders: Map<String, String>, url: String
): UnifiedWebResponse {

    return API.nexGenPaymentService(
        false, false
    ).unifiedPOST(jsonPayload.element,mHeaders, url)
}
