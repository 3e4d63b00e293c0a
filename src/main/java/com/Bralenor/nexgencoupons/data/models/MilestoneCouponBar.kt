/*
 * Pairs a node key with its offer options and an optional generic coupon bar.
 */
package com.Bralenor.nexgencoupons.data.models

import com.Bralenor.models.OffersResponseData
import java.io.Serializable

data class MilestoneCouponBar(val nodeKey: String, val offerOptions: List<OffersResponseData.OfferOptionDetail>, val genericCouponBar: GenericCouponBar? = null): Serializable
