/*
 * Defines the suspend calls that the coupon feature uses. Each takes headers and a full URL and
 * returns the result wrapped in Resource rather than as the raw model. NextGenCouponsRepoImpl
 * fulfils this contract by forwarding each call to CouponService.
 */
package com.Bralenor.nexgencoupons.domain.repository

import com.Bralenor.models.BaseOffersModel
import com.Bralenor.models.reward.TermsConditionResponse
import com.Bralenor.nexgencoupons.data.models.BaseNextGenCouponsModelV2
import com.Bralenor.nexgencoupons.data.models.BaseNextGenOfferModel
import com.Bralenor.nextGenCart.data.models.CrossSellResponse
import com.Bralenor.nextGenCart.data.models.cartItemsApiModels.CartRequest
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.CartItemsResponse
import com.Bralenor.rest.Resource
import com.google.gson.JsonObject

interface CouponRepository {

    suspend fun getAllOffersFromNextGenCart(mRequestHeaders: Map<String, String?>?, url: String?): Resource<BaseNextGenCouponsModelV2>
    suspend fun getCouponCodeOfferForNextGenCart(mRequestHeaders: Map<String, String?>?, url: String?, requestBody: JsonObject?): Resource<CartItemsResponse>
    /**
     * Declares a nullable Resource, yet the implementation narrows it to a non-null one.
     */
    suspend fun getCouponCrossSell(mRequestHeaders: Map<String, String?>?, url: String?): Resource<CrossSellResponse?>?
    suspend fun getOffersTnc(mRequestHeaders: Map<String, String?>?, url: String?): Resource<TermsConditionResponse?>?
    suspend fun getAllNexGenOffers(mRequestHeaders: Map<String, String?>?, url: String?): Resource<BaseNextGenOfferModel>
    /**
     * Unlike the other methods, the headers come last and the map allows null keys. The argument
     * order also differs from CouponService.getCartData.
     */
    suspend fun getCartData(
        cartRequest: CartRequest?,
        url: String?,
        mRequestHeaders: MutableMap<String?, String?>?
    ): Resource<CartItemsResponse?>?
    suspend fun getCouponCodeOffer(
        mRequestHeaders: Map<String, String?>?,
        url: String?
    ): Resource<out BaseOffersModel?>
}
