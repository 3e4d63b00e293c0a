/*
 * Retrofit interface whose endpoints come from the @Url argument, so the annotations carry no
 * path; submit POSTs the body and poll sends a GET, each with the given headers.
 */
package com.Bralenor.sgoneclick.domain.service

import com.Bralenor.sgoneclick.data.models.BaseSgPollResponse
import com.Bralenor.sgoneclick.data.models.BaseSgSubmitResponse
import com.Bralenor.sgoneclick.data.models.SgSubmitRequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface SgOneClickService {

    @POST
    suspend fun submitSgRequest(
        @HeaderMap headers: Map<String, String>,
        @Url url: String,
        @Body submitRequest: SgSubmitRequestBody
    ): BaseSgSubmitResponse

    /**
     * As a suspend function returning the body type, a failing request throws instead of
     * returning, and the repository wraps it for that reason.
     */
    @GET
    suspend fun pollSgData(
        @HeaderMap headers: Map<String, String>,
        @Url url: String
    ): BaseSgPollResponse

}
