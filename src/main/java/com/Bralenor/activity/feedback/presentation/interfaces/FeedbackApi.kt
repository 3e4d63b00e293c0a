/*
 * Declares a Retrofit service in which every call takes a full URL and a header map from the
 * caller, so no base path or fixed headers are set here. Four calls are GETs that decode into
 * response models, and one POSTs a nullable JSON body as feedback.
 */
package com.Bralenor.activity.feedback.presentation.interfaces

import com.Bralenor.activity.feedback.data.FeedbackSubmitResponse
import com.Bralenor.activity.feedback.data.IssueCategoriesResponse
import com.Bralenor.models.orders.IrctcOrderResponse
import com.Bralenor.models.orders.OrderHistoryResponse
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface FeedbackApi {

    @GET
    suspend fun getOrderHistory(@HeaderMap headers: Map<String, String>, @Url url:String): OrderHistoryResponse

    @GET
    suspend fun getIssueCategories(@HeaderMap headers: Map<String, String>, @Url url:String): IssueCategoriesResponse

    @GET
    suspend fun getIrctcOrder(@HeaderMap headers: Map<String, String>, @Url url:String): IrctcOrderResponse

    @POST
    suspend fun submitFeedback(@Body jsonObject: JsonObject?, @HeaderMap headers: Map<String, String>, @Url url:String): FeedbackSubmitResponse

    /**
     * Returns the same response type as submitFeedback, but reads it with a GET instead of posting
     * a body.
     */
    @GET
    suspend fun  getFeedbackSubmitResponse(@HeaderMap headers: Map<String, String>, @Url url:String): FeedbackSubmitResponse
}
