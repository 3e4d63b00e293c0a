package com.Bralenor.paymentnexgen.repo

import com.Bralenor.models.payment.NexGenOtherPaymentOptionResponse
import com.Bralenor.paymentnexgen.util.NexGenPaymentUtil
import com.Bralenor.rest.API
import com.Bralenor.utils.Util
import kotlin.jvm.internal.Ref

suspend fun getPaymentOptionFromFallbackResponseFromS3(urlForS3: Ref.ObjectRef<String>): NexGenOtherPaymentOptionResponse {
    val nexGenPaymentService = API.nexGenPaymentService(true, true)
    // Headers always come from NexGenPaymentUtil.initialHeader; urlForS3.element is read once, as
    // the call is made.
    return nexGenPaymentService.getOtherPaymentOptions(
        Util.buildRequestHeaders(NexGenPaymentUtil.initialHeader, true),
        urlForS3.element
    )
}
