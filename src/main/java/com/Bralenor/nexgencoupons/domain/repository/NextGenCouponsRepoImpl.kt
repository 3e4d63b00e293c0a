/*
 * Implements CouponRepository by sending each request through CouponService inside
 * NetworkManager.callNetwork, which turns the suspended call into a Resource. Each method first
 * passes the caller's headers through Util.getHeaders, always with false as the second argument,
 * and then forwards the URL and any body unchanged. No state is kept between calls; the two
 * constructor dependencies are the only fields.
 */
package com.Bralenor.nexgencoupons.domain.repository

import com.Bralenor.models.BaseOffersModel
import com.Bralenor.models.reward.TermsConditionResponse
import com.Bralenor.nexgencoupons.data.models.BaseNextGenCouponsModelV2
import com.Bralenor.nexgencoupons.data.models.BaseNextGenOfferModel
import com.Bralenor.nextGenCart.data.models.CrossSellResponse
import com.Bralenor.nextGenCart.data.models.cartItemsApiModels.CartRequest
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.CartItemsResponse
import com.Bralenor.nexgencoupons.domain.interfaces.CouponService
import com.Bralenor.rest.NetworkManager
import com.Bralenor.rest.Resource
import com.Bralenor.utils.Util
import com.google.gson.JsonObject

/**
 * Both collaborators come in through the constructor, so other CouponService or NetworkManager
 * instances can be supplied without changing this class.
 */
class NextGenCouponsRepoImpl(
    private val couponService: CouponService,
    private val networkManager: NetworkManager
):CouponRepository {

    override suspend fun getAllOffersFromNextGenCart(
        mRequestHeaders: Map<String, String?>?,
        url: String?
    ): Resource<BaseNextGenCouponsModelV2> {
        return networkManager.callNetwork {
            couponService.getAllOffersFromNextGenCart(
                Util.getHeaders(mRequestHeaders,false), url
            )
        }
    }

    override suspend fun getCouponCodeOfferForNextGenCart(mRequestHeaders: Map<String, String?>?, url: String?, requestBody: JsonObject?): Resource<CartItemsResponse> {
        return networkManager.callNetwork {
            couponService.getCouponCodeOfferForNextGenCart(Util.getHeaders(mRequestHeaders,false), url, requestBody)
        }
    }

    /**
     * The return type narrows the interface's nullable Resource to a non-null one, which Kotlin
     * allows for an override.
     */
    override suspend fun getCouponCrossSell(mRequestHeaders: Map<String, String?>?, url: String?): Resource<CrossSellResponse?> {
        return networkManager.callNetwork {
            couponService.getCouponCrossSell(Util.getHeaders(mRequestHeaders,false),url)
        }
    }

    override suspend fun getOffersTnc(mRequestHeaders: Map<String, String?>?, url: String?): Resource<TermsConditionResponse?> {
        return networkManager.callNetwork {
            // checkNotNull turns a null response into an IllegalStateException inside the
            // callNetwork block. As a result, a null body is never passed on as a successful
            // value, even though the type allows it.
            checkNotNull(couponService.getOffersTnc(Util.getHeaders(mRequestHeaders,false),url))
        }
    }

    override suspend fun getAllNexGenOffers(
        mRequestHeaders: Map<String, String?>?,
        url: String?
    ): Resource<BaseNextGenOfferModel> {
        return networkManager.callNetwork {
            couponService.getAllNexGenOffers(
                Util.getHeaders(mRequestHeaders,false), url
            )
        }
    }

    override suspend fun getCartData(
        cartRequest: CartRequest?,
        url: String?,
        mRequestHeaders: MutableMap<String?, String?>?
    ): Resource<CartItemsResponse?> {
        return networkManager.callNetwork {
            // Reorders the arguments into the service's order of body, headers, then URL, and
            // applies the same null check as getOffersTnc.
            checkNotNull(couponService.getCartData(
                cartRequest, Util.getHeaders(mRequestHeaders,false), url
            ))
        }
    }

    override suspend fun getCouponCodeOffer(
        mRequestHeaders: Map<String, String?>?,
        url: String?
    ): Resource<out BaseOffersModel?> {
        return networkManager.callNetwork {
            // The out projection on the return type lets callers read the BaseOffersModel but not
            // put a different model back into the Resource.
            couponService.getCouponCodeOffer(Util.getHeaders(mRequestHeaders,false), url)
        }
    }
}
