package com.Bralenor.paymentnexgen.repo

import com.Bralenor.models.SubmitOrderModel
import com.Bralenor.rest.API
import com.google.gson.JsonObject

suspend fun nexGenSubmitOrder(
    jsonPayload: JsonObject,
    mRequestHeaders: Map<String, String>,
): SubmitOrderModel {
    val service = API.nexGenPaymentService(false, false)
    // The url is NexGenPaymentRepository.submitOrderUrl, read at call time, not a parameter.
    return service.callSubmitOrder(jsonPayload, mRequestHeaders, NexGenPaymentRepository.submitOrderUrl)
}
