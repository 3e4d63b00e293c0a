package com.Bralenor.paymentnexgen.repo

import com.Bralenor.models.payment.SavedCardBaseResponse
import com.Bralenor.rest.API
import com.Bralenor.utils.Util
import kotlin.jvm.internal.Ref

suspend fun getSavedCards(
    header: MutableMap<String, String>,
    url: Ref.ObjectRef<String>
): SavedCardBaseResponse {
    val service = API.nexGenPaymentService(isHeadersRequired = false, isOmsRequest = false)
    // The url is read from the ref once here; later reassignments don't reach this request.
    return service.getSavedCards(Util.buildRequestHeaders(header, false), url.element)
}
