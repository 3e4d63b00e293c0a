/*
 * Declares Retrofit suspend calls for order tracking and order history. Each call takes a full URL
 * through @Url and its headers from a map, so callers build both, and the reply body is parsed
 * into the given response model.
 */
package com.Bralenor.orderTracking.repository.services

import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.orders.OrderHistoryResponse
import com.Bralenor.models.orders.TrackOrderResponse
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url

interface OrderTrackingApi {

    @GET
    suspend fun fetchTrackOrder(@HeaderMap headers: Map<String,String>,@Url url:String): TrackOrderResponse

    @GET
    suspend fun fetchTrackOrderStatus(@HeaderMap headers: Map<String,String>,@Url url:String): TrackOrderResponse

    @GET
    suspend fun fetchOrderHistory(@HeaderMap headers: Map<String,String>,@Url url: String): OrderHistoryResponse

    /**
     * Sends an HTTP DELETE to the given URL and parses the reply as a BaseResponseModel.
     */
    @DELETE
    suspend fun postRequest(
        @HeaderMap headers: Map<String, String>, @Url url: String,
    ): BaseResponseModel

}
