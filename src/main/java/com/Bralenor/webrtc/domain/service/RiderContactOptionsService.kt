/*
 * Retrofit interface whose one suspend call sends a GET to a full URL and headers given by the
 * caller, and parses the body as RiderContactOptionsResponseModel.
 */
package com.Bralenor.webrtc.domain.service

import com.Bralenor.nextGenPostOrderTracking.data.RiderContactOptionsResponseModel
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url

interface RiderContactOptionsService {

    @GET
    suspend fun fetchContactOptions(
        @HeaderMap headers: Map<String, String>,
        @Url url: String,
    ): RiderContactOptionsResponseModel
}
