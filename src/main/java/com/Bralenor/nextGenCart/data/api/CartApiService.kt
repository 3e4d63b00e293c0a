/*
 * Declares the Retrofit endpoints for the cart: cart assignment, creation and update, reorder,
 * store and curbside lookup, payment history, loyalty enrolment, cross-sell, delivery-time, CMS
 * and widget data. Every method takes its headers per call through a header map rather than fixed
 * annotations. Every method is a suspend function, so callers must run it in a coroutine; it
 * returns the parsed body, or throws if the call or parsing fails.
 */
package com.Bralenor.nextGenCart.data.api

import com.Bralenor.models.BasePickUpStoreResponse
import com.Bralenor.models.BaseToppingMapResponse
import com.Bralenor.models.bpg.BpgPageData
import com.Bralenor.models.orders.ReorderItemsResponse
import com.Bralenor.models.payment.LastPaymentProviderResponse
import com.Bralenor.models.reward.PotpEnrollResponse
import com.Bralenor.models.widgetStaticData.BannerWidgetDataResponse
import com.Bralenor.nextGenCart.data.models.CrossSellResponse
import com.Bralenor.nextGenCart.data.models.CurbsideResponse
import com.Bralenor.nextGenCart.data.models.DeliveryTimeResponse
import com.Bralenor.nextGenCart.data.models.LastSuccessfulPaymentApiResponse
import com.Bralenor.nextGenCart.data.models.cartAssignApi.CartIdAssignApiResponse
import com.Bralenor.nextGenCart.data.models.cartDiscountAllocationApi.CartDiscountAllocationDto
import com.Bralenor.nextGenCart.data.models.cartItemsApiModels.CartRequest
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.CartItemsResponse
import com.Bralenor.nextGenCart.data.models.cmsModels.CartCMSModulesResponse
import com.Bralenor.nextGenCart.data.models.reorderResponse.CartReorderResponse
import com.Bralenor.nextGenCart.data.models.reorderResponse.ComboDefinitionFetchResponse
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface CartApiService {

    /**
     * No leading slash, so Retrofit resolves this path against the base URL's own path, while the
     * slash-prefixed endpoints resolve from the host root.
     */
    @POST("nxg-middleware/ext/user/v1/cart")
    suspend fun cartAssignApi(@HeaderMap hashMap: Map<String, String>): CartIdAssignApiResponse

    @PUT("/nxg-middleware/ext/cart/v1/update")
    suspend fun cartItemsPutApi(
        @HeaderMap hashMap: Map<String, String>, @Body cartRequest: CartRequest
    ): CartItemsResponse


    /**
     * The view parameter is a non-null String, so this request always sends a view query value.
     */
    @POST("/nxg-middleware/ext/cart/v1/create")
    suspend fun cartItemsPostAPI(
        @HeaderMap hashMap: Map<String, String>,
        @Body cartRequest: CartRequest,
        @Query("view") couponCarouselVariantName: String
    ): CartItemsResponse


    /**
     * The delivery-type filter is written pre-encoded into the path, and Retrofit appends latitude
     * and longitude after it.
     */
    @GET("/locator-service/ve3/stores?orderDeliveryType=P%2CCURB")
    suspend fun getPickUpStoreList(
        @HeaderMap hashMap: Map<String, String>,
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
    ): BasePickUpStoreResponse

    /**
     * Same lastSuccessful resource as lastSuccessfulApi but a different service version, parsed
     * into a different response model.
     */
    @GET("/payment-service/ve2/payment/options/lastSuccessful")
    suspend fun lastSuccessfulApiFromNgp(
        @HeaderMap hashMap: Map<String, String>,
    ): LastSuccessfulPaymentApiResponse

    @GET("/payment-service/ve5/payment/options/lastSuccessful")
    suspend fun lastSuccessfulApi(
        @HeaderMap hashMap: Map<String, String>,
    ): LastPaymentProviderResponse

    @GET("/nxg-middleware/ext/cart/v1/reorder/{reorderId}")
    suspend fun cartReorderApi(
        @HeaderMap hashMap: Map<String, String>,
        @Path("reorderId") reorderId: String
    ): CartReorderResponse

    @POST("/customer-service/ve1/loyalty/register?enroll=true")
    suspend fun enrollUsrForCheesyRewards(
        @HeaderMap header: MutableMap<String, String>,
        @Body jsonObject: JsonObject
    ): PotpEnrollResponse

    /**
     * Both path segments are filled from the arguments, so each curbside lookup needs a store ID
     * and a station ID.
     */
    @GET("/locator-service/ve3/stores/{storeId}/stations/{stationId}")
    suspend fun getCurbsideStoreList(
        @HeaderMap hashMap: Map<String, String>,
        @Path("storeId") storeId: String,
        @Path("stationId") stationId: String,
    ): CurbsideResponse

    /**
     * Retrofit leaves out a query parameter whose value is null, so with the defaults the request
     * carries neither movDeficit nor view.
     */
    @GET("/nxg-middleware/ext/cart/v1/cart-cross-sell")
    suspend fun getCrossSellItems(
        @HeaderMap hashMap: Map<String, String>,
        @Query("movDeficit") movDeficit: String? = null,
        @Query("view") view: String? = null
    ): CrossSellResponse

    @GET("/nxg-middleware/ext/cart/v1/sg-breakdown-info")
    suspend fun getDeliveryGuaranteeAddressBottomSheet(
        @HeaderMap hashMap: Map<String, String>,
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double
    ): DeliveryTimeResponse

    @GET
    suspend fun fetchReorderedItemWiseData(
        @Url url: String,
        @HeaderMap hashMap: Map<String, String>
    ): ReorderItemsResponse

    @GET
    suspend fun fetchBaseToppings(
        @Url url: String,
        @HeaderMap hashMap: Map<String, String>
    ): BaseToppingMapResponse

    @GET("/jfl-discovery-service/ve1/api/public/sites/v1/load-data-mobile")
    suspend fun getCartCMSData(@QueryMap queryMap: MutableMap<String, String>, @HeaderMap headerMap: Map<String, String>): CartCMSModulesResponse

    /**
     * The caller supplies the endpoint URL, and the entries in queryMap are added to it as query
     * parameters.
     */
    @GET
    suspend fun getBpgData(
        @HeaderMap headers: Map<String, String>, @Url url: String, @QueryMap queryMap: Map<String, String>
    ): BpgPageData

    /**
     * Returns the same DeliveryTimeResponse model as the breakdown endpoint, but takes no
     * coordinates and selects its content through the view query.
     */
    @GET("nxg-middleware/ext/cart/v1/sg-info")
    suspend fun getDeliveryTimeAddressWidget(
        @HeaderMap hashMap: Map<String, String>,
        @Query("view") viewType: String
    ): DeliveryTimeResponse

    @GET("nxg-middleware/ext/cart/v1/discountAllocations")
    suspend fun getDiscountAllocationDataForCoupons(@HeaderMap hashMap: Map<String, String>): CartDiscountAllocationDto

    /**
     * The body is serialized as a map of maps of string lists, so the caller must build that
     * nested shape itself.
     */
    @POST("nxg-middleware/ext/catalog/v1/products")
    suspend fun getDynamicComboData(
        @HeaderMap header: MutableMap<String, String>,
        @Body hashmap:HashMap<String,HashMap<String,ArrayList<String>>>
    ): ComboDefinitionFetchResponse

    /**
     * The endpoint URL is chosen at runtime by the caller, and no query parameters are added here.
     */
    @GET
    suspend fun getDynamicWidgetData(
        @HeaderMap header: MutableMap<String, String>,
        @Url url:String
    ): BannerWidgetDataResponse
}
