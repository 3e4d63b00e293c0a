/*
 * Sends a cart validation payload with caller headers and returns a BaseResponseModel; the URL is
 * fixed rather than passed in.
 */
package com.Bralenor.paymentnexgen.repo

import com.Bralenor.Constants
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.rest.API
import com.Bralenor.utils.Util
import com.google.gson.JsonObject

suspend fun validateCartCall(
    jsonPayload: JsonObject,
    mRequestHeaders: Map<String, String>
): BaseResponseModel {

    // Pointing this call at another endpoint means changing Constants.ORDER_VALIDATIONS_URL, which
    // is a shared constant.
    return API.nexGenPaymentService(
        false, false
    ).validateCart(
        jsonPayload = jsonPayload,
        header = Util.buildRequestHeaders(mRequestHeaders, false),
        url         = Constants.ORDER_VALIDATIONS_URL)
}
