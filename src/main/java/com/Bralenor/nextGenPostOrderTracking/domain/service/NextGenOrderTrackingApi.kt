/*
 * Declares the Retrofit endpoints for post-order tracking. Each one is a suspend call that returns
 * its parsed response body. Each call is built from a URL and a header map that the caller passes
 * in, rather than from a fixed path in the annotation.
 */
package com.Bralenor.nextGenPostOrderTracking.domain.service

import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.models.widgetStaticData.BannerWidgetDataResponse
import com.Bralenor.nextGenPostOrderTracking.data.MapRouteDetails
import com.Bralenor.nextGenPostOrderTracking.data.NextGenOrderTrackingApiData
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderCMSResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface NextGenOrderTrackingApi {

    /**
     * Because this is a suspend function, Retrofit throws an HttpException for a non-2xx reply
     * instead of returning a body, and the same holds for every call here.
     */
    @GET
    suspend fun getOrderTracking(
        @HeaderMap headers: Map<String, String>,
        @Url url: String
    ): NextGenOrderTrackingApiData

    @GET
    suspend fun getMapRoute(
        @HeaderMap headers: Map<String, String>,
        @Url url: String
    ): MapRouteDetails

    /**
     * The body is typed Any, so the converter configured on the Retrofit instance decides how each
     * payload object is encoded.
     */
    @POST
    suspend fun postData(
        @HeaderMap headers: Map<String, String>,
        @Url url: String,
        @Body body: Any
    ): BaseResponseModel

    @GET
    suspend fun getBaseResponse(
        @HeaderMap headers: Map<String, String>,
        @Url url: String
    ): BaseResponseModel

    @GET
    suspend fun getBannerWidget(
        @HeaderMap header: Map<String, String>,
        @Url url: String,
    ): BannerWidgetDataResponse

    /**
     * Each queryMap entry is added to the request as a query parameter, after any query already
     * present in url.
     */
    @GET
    suspend fun getPostOrderCms(
        @HeaderMap headers: Map<String, String>,
        @Url url: String,
        @QueryMap queryMap: Map<String, String>
    ): PostOrderCMSResponse

    @GET
    suspend fun getTrackOrder(
        @HeaderMap headers: Map<String, String>,
        @Url url: String
    ): TrackOrderResponse

}
