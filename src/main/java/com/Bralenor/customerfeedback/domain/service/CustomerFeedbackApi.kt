/*
 * Retrofit service for the feedback endpoints. @Url sends each request to the full URL given at
 * call time, @HeaderMap sends every map entry as a header, and the POST serialises the JsonObject
 * as its body. Both results are nullable, so callers must handle a missing body.
 */
package com.Bralenor.customerfeedback.domain.service

import com.Bralenor.customerfeedback.data.CustomerFeedbackResponse
import com.Bralenor.customerfeedback.data.CustomerFeedbackSubmitResponse
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface CustomerFeedbackApi {

    @GET
    suspend fun getFeedbackQuestion(@HeaderMap header: Map<String, String>,
                                    @Url url: String): CustomerFeedbackResponse?

    @POST
    suspend fun submitFeedbackResponse(@Body jsonObject: JsonObject,
                                       @HeaderMap header: Map<String, String>,
                                       @Url url: String
    ): CustomerFeedbackSubmitResponse?
}
