/*
 * Declares two store-time POST endpoints for Retrofit. Each takes a JSON body, caller-built
 * headers and a full URL.
 */
package com.Bralenor.rest.apiinterface

import com.Bralenor.models.AdvanceStoreTimeResponse
import com.Bralenor.models.BaseStoreResponse
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface StoreTimeApiService {
    @POST
    suspend fun postBaseStore(
        @Body jsonObject: JsonObject,
        @HeaderMap header: Map<String, String>,
        @Url url: String
    ):BaseStoreResponse

    /**
     * Same request shape as postBaseStore, decoded into AdvanceStoreTimeResponse.
     */
    @POST
    suspend fun postAdvanceStoreTime(
        @Body jsonObject: JsonObject,
        @HeaderMap header: Map<String, String>,
        @Url url: String
    ):AdvanceStoreTimeResponse
}
