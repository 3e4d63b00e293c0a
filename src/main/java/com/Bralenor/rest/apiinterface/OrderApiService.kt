/*
 * Declares the order, tracking, cancellation, wallet and download endpoints as a Retrofit
 * interface, so Retrofit generates the implementation and no request logic lives here. Every
 * method takes its full target through @Url and its headers through @HeaderMap, so callers build
 * both for each call, and the client's base URL only matters when a relative URL is passed.
 * Suspend methods return the decoded body and throw on non-2xx responses. Call-returning methods
 * send nothing until execute() or enqueue() runs. Several methods repeat the same verb, headers
 * and response type under different names.
 */
package com.Bralenor.rest.apiinterface

import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.CancelIrctcorder
import com.Bralenor.models.MileStoneTrackerCounponResponse
import com.Bralenor.models.TrackOrderMapResponse
import com.Bralenor.models.WalletDataModel
import com.Bralenor.models.WalletDataModelV3
import com.Bralenor.models.WalletPassbookModel
import com.Bralenor.models.login.BaseAnonymsAuthResponse
import com.Bralenor.models.orders.IrctcOrderResponse
import com.Bralenor.models.orders.OrderHistoryResponse
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.models.orders.cancel.CancelOrderResponse
import com.Bralenor.models.orders.cancel.CancellationPolicyResponse
import com.Bralenor.myorderhistory.data.MyOrderDetailResponse
import com.Bralenor.myorderhistory.data.MyOrderHistoryResponse
import com.Bralenor.userledger.model.WalletPassbookDataModel
import com.google.gson.JsonObject
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Retrofit ignores parameter order and reads only each parameter's annotation, so body-first and
 * header-first signatures build identical requests.
 */
interface OrderApiService {

    /**
     * Sends the same request as postJsonBaseResponse; only the parameter order differs.
     */
    @POST
    suspend fun postBaseRequest(
        @HeaderMap header: Map<String, String>,
        @Body jsonObject: JsonObject,
        @Url url: String
    ):BaseResponseModel

    /**
     * Same verb, headers and response type as fetchIrctcOrder and getIrctcOrders, so for one URL
     * all three send the same request.
     */
    @GET
    suspend fun getIrctcOrder(@HeaderMap header: Map<String, String>,
                              @Url url: String
    ):IrctcOrderResponse

    /**
     * The body is serialized by whichever converter the Retrofit client was built with, and the
     * response decodes into CancelOrderResponse.
     */
    @POST
    suspend fun postCancelOrder(
        @Body jsonObject: JsonObject,
        @HeaderMap header: Map<String, String>,
        @Url url: String
    ):CancelOrderResponse

    @POST
    suspend fun postTrackOrder(@HeaderMap header: Map<String, String>,
                   @Url url: String
    ):TrackOrderResponse

    /**
     * This DELETE carries no body, so whatever identifies the item being deleted has to be in the
     * URL.
     */
    @DELETE
    suspend fun deleteBaseResponse(@HeaderMap header: Map<String, String>,
                                   @Url url: String
    ):BaseResponseModel

    @POST
    suspend fun postCancelIrctc(
        @Body jsonObject: JsonObject,
        @HeaderMap header: Map<String, String>,
        @Url url: String
    ):CancelIrctcorder

    /**
     * Returns an unstarted Call. execute() blocks the calling thread, enqueue() answers through a
     * callback, and each Call runs only once; clone() gives a fresh one.
     */
    @GET
    fun getTrackOrderCall(@HeaderMap header: Map<String, String>,
                  @Url url: String
    ): Call<TrackOrderResponse>

    /**
     * Sends no body, so the request carries only the URL and the given headers.
     */
    @POST
    suspend fun postAnonymousAuth(@HeaderMap header: Map<String, String>,
                                  @Url url: String
    ):BaseAnonymsAuthResponse

    /**
     * Decodes into MyOrderHistoryResponse, while getOrderHistory and getOrderHistoryCall decode
     * into OrderHistoryResponse, so each URL must be paired with the method whose type matches its
     * reply.
     */
    @GET
    suspend fun getMyOrderHistory(@HeaderMap headers: Map<String, String>,
                                  @Url fullUrl: String
    ):MyOrderHistoryResponse

    @GET
    fun getOrderHistoryCall(@HeaderMap header: Map<String, String>,
                                  @Url url: String
    ): Call<OrderHistoryResponse>

    @GET
    suspend fun getOrderHistory(@HeaderMap headers: Map<String, String>,
                            @Url fullUrl: String
    ):OrderHistoryResponse

    /**
     * Call form of wallet data decoding into WalletDataModelV3, whereas the suspend getWalletData
     * decodes into WalletDataModel.
     */
    @GET
    fun getWalletDataV3Call(@HeaderMap header: Map<String, String>,
                  @Url url: String
    ):Call<WalletDataModelV3>

    @GET
    suspend fun fetchIrctcOrder(@HeaderMap header: Map<String, String>,
                            @Url url: String
    ):IrctcOrderResponse

    @GET
    fun getTrackOrderMapCall(@HeaderMap header: Map<String, String>,
                  @Url url: String
    ):Call<TrackOrderMapResponse>

    @POST
    suspend fun postJsonBaseResponse(
        @Body jsonObject: JsonObject,
        @HeaderMap header: Map<String, String>,
        @Url url: String
    ):BaseResponseModel

    @POST
    suspend fun postCancellationPolicy(
        @Body jsonObject: JsonObject,
        @HeaderMap header: Map<String, String>,
        @Url url: String
    ):CancellationPolicyResponse

    @GET
    suspend fun fetchTrackOrder(@HeaderMap header: Map<String, String>,
                            @Url url: String
    ):TrackOrderResponse

    @GET
    fun getTrackOrderSync(@HeaderMap header: Map<String, String>,
                            @Url url: String
    ):TrackOrderResponse

    @GET
    suspend fun fetchTrackOrderMap(@HeaderMap header: Map<String, String>,
                            @Url url: String
    ):TrackOrderMapResponse

    /**
     * Retrofit treats the MutableMap like the Map taken elsewhere. Decodes into
     * WalletPassbookDataModel, unlike getWalletPassbookCall, which uses WalletPassbookModel.
     */
    @GET
    suspend fun getWalletPassbook(
        @HeaderMap header: MutableMap<String, String>,
        @Url url: String
    ):WalletPassbookDataModel

    /**
     * Call form of the empty-body POST that postTrackOrder and trackOrder send as suspend calls.
     */
    @POST
    fun postTrackOrderCall(@HeaderMap header: Map<String, String>,
                   @Url url: String
    ):Call<TrackOrderResponse>

    @GET
    suspend fun getTrackOrder(@HeaderMap header: Map<String, String>,
                              @Url url: String
    ):TrackOrderResponse

    @Streaming
    @GET
    suspend fun downloadFile(
        @HeaderMap header: Map<String, String>,
        @Url fileUrl: String
    ): ResponseBody

    @GET
    suspend fun getMyOrderDetail(
        @HeaderMap headers: Map<String, String>,
        @Url fullUrl: String
    ):MyOrderDetailResponse

    @GET
    suspend fun getWalletData(
        @HeaderMap header: Map<String, String>,
        @Url url: String
    ):WalletDataModel

    @GET
    suspend fun getMileStoneTrackerCoupon(
        @HeaderMap header: Map<String, String>,
        @Url url: String
    ):MileStoneTrackerCounponResponse

    /**
     * Call form of postBaseRequest; the body is serialized when the Call is built, before it runs.
     */
    @POST
    fun postBaseResponseCall(@HeaderMap header: Map<String, String>,
                               @Body jsonObject: JsonObject,
                               @Url url: String
                             ):Call<BaseResponseModel>
    /**
     * Same request as postBaseResponseCall with parameters in a different order.
     */
    @POST
    fun postJsonBaseResponseCall(
        @Body jsonObject: JsonObject,
        @HeaderMap header: Map<String, String>,
        @Url url: String
    ):Call<BaseResponseModel>

    /**
     * Decodes into WalletPassbookModel, not the WalletPassbookDataModel used by getWalletPassbook.
     */
    @GET
    fun getWalletPassbookCall(
        @HeaderMap header: MutableMap<String, String>,
        @Url url: String
    ):Call<WalletPassbookModel>

    // The same calls under the names (and parameter names) their callers use.

    @POST
    suspend fun cancelIrctcOrder(
        @Body jsonObject: JsonObject?,
        @HeaderMap headers: Map<String, String>,
        @Url fullUrl: String
    ):CancelIrctcorder

    /**
     * Cancels a single-click reorder; everything the server needs is in the URL's query.
     */
    @DELETE
    suspend fun requestOrderCancel(@HeaderMap headers: Map<String, String>,
                                   @Url fullUrl: String
    ):BaseResponseModel

    /**
     * Same request as downloadFile, under the same rule that the streamed body must be read and
     * closed by the caller.
     */
    @Streaming
    @GET
    suspend fun downloadOrderFile(
        @HeaderMap headers: Map<String, String>,
        @Url fullUrl: String
    ): ResponseBody

    /**
     * Same request as getTrackOrder and fetchTrackOrder.
     */
    @GET
    suspend fun getTrackOrders(@HeaderMap headers: Map<String, String>,
                               @Url fullUrl: String
    ):TrackOrderResponse

    /**
     * Same request as getIrctcOrder and fetchIrctcOrder.
     */
    @GET
    suspend fun getIrctcOrders(@HeaderMap headers: Map<String, String>,
                               @Url fullUrl: String
    ):IrctcOrderResponse

    /**
     * Makes the order the user's saved ("easy") order to track; same call as postTrackOrderCall.
     */
    @POST
    suspend fun trackOrder(@HeaderMap headers: Map<String, String>,
                           @Url fullUrl: String
    ):TrackOrderResponse
}
