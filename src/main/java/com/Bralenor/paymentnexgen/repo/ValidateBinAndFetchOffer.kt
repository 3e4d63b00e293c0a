/*
 * Sends a card BIN and offer validation payload to a caller-supplied URL and returns a
 * BinAndOfferValidationResponse.
 */
package com.Bralenor.paymentnexgen.repo

import com.Bralenor.models.bin.BinAndOfferValidationResponse
import com.Bralenor.rest.API
import com.Bralenor.utils.Util
import com.google.gson.JsonObject
import java.util.HashMap

suspend fun validateBinAndFetchOfferCall(
    payload : JsonObject,
    url     : String,
    header  : HashMap<String, String>
): BinAndOfferValidationResponse {

    // Here url comes before header, unlike the other calls, and the caller's headers pass through
    // Util.buildRequestHeaders with false.
    return API.nexGenPaymentService(
        false, false
    ).validateBinAndFetchOffer(
        jsonObject = payload,
        url          = url,
        header = Util.buildRequestHeaders(header, false))
}
