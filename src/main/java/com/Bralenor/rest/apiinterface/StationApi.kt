package com.Bralenor.rest.apiinterface

import com.Bralenor.models.BaseStoreResponse
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url

/**
 * The suspending store lookup of [StoreApi2] (train station stores for IRCTC delivery); kept in
 * Kotlin so callers can call it from a coroutine.
 */
interface StationApi {
    @GET
    suspend fun getSelectStationData(
        @HeaderMap header: Map<String, String>,
        @Url url: String
    ): BaseStoreResponse
}
