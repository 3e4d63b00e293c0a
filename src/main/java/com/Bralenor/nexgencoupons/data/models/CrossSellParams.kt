/*
 * Bundles the mutable state of a cross-sell flow: coupon params, offer and category positions, the
 * offers RecyclerView, coupon code, height and totals for added items.
 */
package com.Bralenor.nexgencoupons.data.models

import androidx.recyclerview.widget.RecyclerView
import java.io.Serializable

/**
 * Every property is a var with a default, so an instance can be built empty and filled later;
 * positions and height start at -1.
 */
data class CrossSellParams(
    var nextGenCouponsParams: NextGenCouponsParams? = null,
    var offerPositionWithinCategory: Int = -1,
    var categoryPosition: Int = -1,
    var rvOffersWithinCategory: RecyclerView? = null,
    var couponCode: String? = null,
    var crossSellHeight: Int = -1,
    var isAddItemsClicked: Boolean = false,
    var countOfItemsAdded: Int? = 0,
    var priceTotalOfItemsAdded: Double? = 0.0
) : Serializable {
}
