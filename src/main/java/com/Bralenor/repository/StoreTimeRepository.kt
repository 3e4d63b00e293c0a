package com.Bralenor.repository

import com.Bralenor.Constants
import com.Bralenor.models.AdvanceStoreTimeResponse
import com.Bralenor.rest.API
import com.Bralenor.utils.Util
import com.google.gson.JsonObject

object StoreTimeRepository {

    /**
     * The payload and caller headers are forwarded unchanged to the fixed advance order time URL
     * on storeTimeService.
     */
    suspend fun getAdvanceStoreTime(mRequestHeaders:Map<String,String>,jsonPayload: JsonObject): AdvanceStoreTimeResponse {
        val url = Constants.ADVANCE_ORDER_TIME_URL
        return API.storeTimeService(false, false).postAdvanceStoreTime(
            jsonPayload,
            Util.buildRequestHeaders(mRequestHeaders, false),
            url
        )
    }

}
