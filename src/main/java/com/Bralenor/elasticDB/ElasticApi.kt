/*
 * Retrofit POST call whose target URL, headers and body are all given per call, returning a
 * nullable BaseResponseModel.
 */
package com.Bralenor.elasticDB

import com.Bralenor.models.BaseResponseModel
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface ElasticApi {
    @POST
    suspend fun postLog(
        @HeaderMap headers: Map<String, String>,
        @Url url: String,
        @Body submitRequest: Any
    ): BaseResponseModel?
}
