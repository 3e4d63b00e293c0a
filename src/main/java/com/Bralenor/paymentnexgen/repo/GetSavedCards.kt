/*
 * Requests saved cards from the given URL, sending headers built from the caller's map by
 * Util.buildRequestHeaders with false.
 */
package com.Bralenor.paymentnexgen.repo

import com.Bralenor.models.payment.SavedCardBaseResponse
import com.Bralenor.rest.API
import com.Bralenor.utils.Util

suspend fun savedCardsCall(
    header: MutableMap<String, String>,
    url: String
): SavedCardBaseResponse {
    val service = API.nexGenPaymentService(false, false)
    return service.getSavedCards(Util.buildRequestHeaders(header, false), url)
}
