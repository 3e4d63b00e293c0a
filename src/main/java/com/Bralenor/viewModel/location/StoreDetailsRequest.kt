/*
 * Posts a JSON body to the STORES_V3_URL endpoint through API.storeTimeService(false, false), with
 * headers built from an empty map, and returns the store response.
 */
package com.Bralenor.viewModel.location

import com.Bralenor.Constants
import com.Bralenor.models.BaseStoreResponse
import com.Bralenor.rest.API
import com.Bralenor.utils.Util
import com.google.gson.JsonObject
import java.util.HashMap

suspend fun FindStoreMapViewModel.storeDetailsRequest(
    jsonBody: JsonObject
): BaseStoreResponse = API.storeTimeService(false, false).postBaseStore(
    jsonBody,
    Util.buildRequestHeaders(HashMap(), false), Constants.STORES_V3_URL
)
