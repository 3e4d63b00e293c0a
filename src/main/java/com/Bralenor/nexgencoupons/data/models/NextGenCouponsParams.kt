/*
 * Bundles the coupon flow's inputs into one Serializable object: two cart response types, origin
 * flags, source, cross-sell URL and results, offers data and last positions.
 */
package com.Bralenor.nexgencoupons.data.models

import com.Bralenor.models.cart.ServerCartItem
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.CartItemsResponse
import java.io.Serializable

/**
 * Every field has a default, so construction with no arguments is allowed.
 */
data class NextGenCouponsParams(
    var cartResponse: ServerCartItem? = null,
    var nextGenCartResponse: CartItemsResponse? = null,
    var isFromNextGenCart: Boolean = false,
    var isFromCart: Boolean = false,
    var source: String? = null,
    var crossSellUrl: String? = null,
    var crossSellResponse: ArrayList<NextGenCouponCrossSellData> = ArrayList(),
    var offersData: NextGenOffersData? = null,
    var lastModulePos: Int? = null,
    var lastOfferWithinCategory: Int? = null
) : Serializable
