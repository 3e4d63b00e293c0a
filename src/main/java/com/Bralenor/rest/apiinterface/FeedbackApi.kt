/*
 * Declares Retrofit calls to fetch a feedback template, submit feedback, and later send it again
 * or extend it by id. Submit and both PUT calls share SubmitResponse, and the PUT paths take
 * feedbackId from the caller, URL-encoded into the path.
 */
package com.Bralenor.rest.apiinterface

import com.Bralenor.inhousefeedback.data.request.AdditionalReq
import com.Bralenor.inhousefeedback.data.request.SubmitRequest
import com.Bralenor.inhousefeedback.data.response.FeedbackTemplateResponse
import com.Bralenor.inhousefeedback.data.response.SubmitResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface FeedbackApi {

    /**
     * Although header is nullable, Retrofit rejects a null header map; decoded is sent as the text
     * true or false.
     */
    @GET("/feedback-service/ve2/feedback/template?")
    suspend fun getFeedbackTemplate(
        @HeaderMap header: Map<String, String>?,
        @Query("type") type: String,
        @Query("orderId") orderId: String,
        @Query("decoded") decoded: Boolean
    ): FeedbackTemplateResponse

    @POST("/feedback-service/ve1/feedback")
    suspend fun submitFeedback(
        @HeaderMap header: Map<String, String>,
        @Body submitRequest: SubmitRequest
    ): SubmitResponse


    /**
     * Sends the whole SubmitRequest again to this feedbackId's path; addAdditionalFeedback targets
     * its /additional sub-path instead.
     */
    @PUT("/feedback-service/ve1/feedback/{feedbackId}")
    suspend fun updateFeedback(
        @HeaderMap header: Map<String, String>,
        @Body submitRequest: SubmitRequest,
        @Path("feedbackId") feedbackId: String
    ): SubmitResponse


    @PUT("/feedback-service/ve1/feedback/{feedbackId}/additional")
    suspend fun addAdditionalFeedback(
        @HeaderMap header: Map<String, String>,
        @Body additionalReq: AdditionalReq,
        @Path("feedbackId") feedbackId: String
    ): SubmitResponse
}
