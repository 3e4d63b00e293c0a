package com.Bralenor.paymentnexgen.repo

import com.Bralenor.models.payment_nex_gen.PaymentWidgetResponse
import com.Bralenor.rest.API

suspend fun paymentWidgetModuleListCall(
    header: MutableMap<String, String>,
    url: String
): PaymentWidgetResponse {
    // Unlike most calls here, the service is built with headers required and OMS request on.
    val service = API.nexGenPaymentService(true, true)
    // Headers are passed through as given, without building request headers
    return service.callPaymentWidgetStructure(header, url)
}
