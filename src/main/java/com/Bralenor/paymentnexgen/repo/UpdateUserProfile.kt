/*
 * Sends a profile-update JSON payload to a given URL and returns the service's BaseResponseModel.
 */
package com.Bralenor.paymentnexgen.repo

import com.Bralenor.models.BaseResponseModel
import com.Bralenor.rest.API
import com.Bralenor.utils.Util
import com.google.gson.JsonObject

suspend fun updateUserProfileCall(
    payload: JsonObject,
    url: String
): BaseResponseModel {

    // Headers are built from an empty map, so callers have no way to add their own.
    return API.nexGenPaymentService(
        false, false
    ).updateUserProfile(
        jsonObject = payload,
        header = Util.buildRequestHeaders(hashMapOf(), false),
        url      = url)
}
