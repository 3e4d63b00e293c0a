/*
 * Deletes a saved card through the payment service, building the headers with the false flag and
 * passing the url through unchanged.
 */
package com.Bralenor.paymentnexgen.repo

import com.Bralenor.models.BaseResponseModel
import com.Bralenor.rest.API
import com.Bralenor.utils.Util

suspend fun deleteSavedCardCall(header: Map<String, String?>, url: String) : BaseResponseModel{
    val nexGenPaymentService = API.nexGenPaymentService(false, false)
    return nexGenPaymentService.deleteSaveCardApi(Util.buildRequestHeaders(header, false), url)
}
