/*
 * Declares the Retrofit endpoints for next-gen coupons, offers, campaign joining, coupon
 * cross-sell, offer terms and cart data. Every method takes its full address through @Url, so no
 * path is fixed here and the caller chooses the endpoint. Headers are passed in as a @HeaderMap.
 */
package com.Bralenor.nexgencoupons.domain.interfaces

import com.Bralenor.models.BaseOffersModel
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.reward.TermsConditionResponse
import com.Bralenor.nexgencoupons.data.models.BaseNextGenCouponsModelV2
import com.Bralenor.nexgencoupons.data.models.BaseNextGenOfferModel
import com.Bralenor.nextGenCart.data.models.CrossSellResponse
import com.Bralenor.nextGenCart.data.models.cartItemsApiModels.CartRequest
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.CartItemsResponse
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface CouponService {
    /**
     * Plain GET whose body is converted into BaseNextGenCouponsModelV2. Because it is a suspend
     * function, it returns only after the response has been read.
     */
    @GET
    suspend fun getAllOffersFromNextGenCart(
        @HeaderMap headers: Map<String?, String?>?,
        @Url url: String?
    ): BaseNextGenCouponsModelV2

    /**
     * Sends the JsonObject as the POST body and reads the reply as CartItemsResponse, the same
     * type getCartData returns.
     */
    @POST
    suspend fun getCouponCodeOfferForNextGenCart(
        @HeaderMap headers: Map<String?, String?>?,
        @Url url: String?, @Body jsonObject: JsonObject?
    ): CartItemsResponse

    /**
     * campaignId is added as a query parameter to the given URL, and Retrofit leaves it out when
     * it is null. Here the URL comes before the headers, unlike most methods in this interface.
     */
    @POST
    suspend fun joinCampaign(
        @Url url: String?,
        @HeaderMap header: Map<String?, String?>?,
        @Query("campaignId") campaignId: String?
    ): BaseResponseModel

    @GET
    suspend fun getAllNexGenOffers(
        @HeaderMap headers: Map<String?, String?>?,
        @Url url: String?
    ): BaseNextGenOfferModel

    @GET
    suspend fun getCouponCrossSell(
        @HeaderMap hashMap: Map<String?, String?>?,
        @Url url: String?
    ): CrossSellResponse

    /**
     * Unlike the other GETs, this one declares a nullable return, and the repository rejects a
     * null result with checkNotNull.
     */
    @GET
    suspend fun getOffersTnc(
        @HeaderMap header: Map<String?, String?>?,
        @Url url: String?
    ): TermsConditionResponse?

    @GET
    suspend fun getCouponCodeOffer(
        @HeaderMap headers: Map<String?, String?>?,
        @Url url: String?
    ): BaseOffersModel

    /**
     * The body comes first here, while CouponRepository.getCartData takes the URL before the
     * headers, so the implementation has to reorder the arguments.
     */
    @POST
    suspend fun getCartData(
        @Body cartRequest: CartRequest?,
        @HeaderMap header: Map<String?, String?>?,
        @Url url: String?
    ): CartItemsResponse?
}
