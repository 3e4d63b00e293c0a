package com.Bralenor.paymentnexgen.repo

import com.Bralenor.models.SubmitOrderModel
import com.Bralenor.rest.API
import com.google.gson.JsonObject

suspend fun nexGenSubmitOrderCall(
    jsonPayload: JsonObject,
    mRequestHeaders: Map<String, String>,
): SubmitOrderModel {
    val service = API.nexGenPaymentService(false, false)
    // The url is NexGenPaymentRepository.getSubmitOrderUrl(), read at call time, not a parameter.
    return service.callSubmitOrder(jsonPayload, mRequestHeaders, NexGenPaymentRepository.getSubmitOrderUrl())
}
