/*
 * Reports whether to show an exclusive coupon; by default false, with no offer.
 */
package com.Bralenor.nexgencoupons.domain

import com.Bralenor.nexgencoupons.data.models.OfferData

data class ExclusiveCouponUnlockResult(
    val showExclusiveCoupon: Boolean = false,
    val exclusiveOffer: OfferData? = null
)
