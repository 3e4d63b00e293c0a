package com.brisaro.xlabs.rest

import com.brisaro.xlabs.model.XlabsRequest
import com.brisaro.xlabs.model.XlabsResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The one XLabs call: the variations of every campaign in the requested workspaces.
 */
interface VariationApi {
    @POST("xlabs/v1/variations")
    fun fetchVariations(
        @Header("x-device-info") deviceInfo: String,
        @Query("deviceId") deviceId: String,
        @Query("userId") userId: String?,
        @Body request: XlabsRequest
    ): Call<XlabsResponse>
}
