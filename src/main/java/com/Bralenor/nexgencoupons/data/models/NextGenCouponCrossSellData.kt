/*
 * Bundles a cross-sell product, the cart, a rank, a view type, the selected category and the
 * cross-sell response into one mutable, serializable record.
 */
package com.Bralenor.nexgencoupons.data.models

import com.Bralenor.nextGenCart.data.models.CrossSellResponse
import com.Bralenor.nextGenCart.data.models.Product
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.CartItemsResponse
import java.io.Serializable

/**
 * Every field except viewType is nullable and defaults to null, while viewType defaults to 0.
 */
data class NextGenCouponCrossSellData(
    var items: Product? = null,
    var cart: CartItemsResponse? = null,
    var rank: Int? = null,
    var viewType: Int = 0,
    var itemSelectedCategory: String? = null,
    var nextGenCrossSellResponse: CrossSellResponse? = null,
) : Serializable
