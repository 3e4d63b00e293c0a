package com.Bralenor.paymentnexgen.repo

import com.Bralenor.Constants
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.rest.API
import com.Bralenor.utils.Util
import com.google.gson.JsonObject

/**
 * No url parameter: the endpoint is always Constants.ORDER_VALIDATIONS_URL, so callers cannot
 * point this check elsewhere.
 */
suspend fun validateCart(
    jsonPayload: JsonObject,
    mRequestHeaders: Map<String, String>
): BaseResponseModel {

    return API.nexGenPaymentService(
        false, false
    ).validateCart(
        payLoadJson = jsonPayload,
        headers     = Util.buildRequestHeaders(mRequestHeaders, false),
        url         = Constants.ORDER_VALIDATIONS_URL)
}
