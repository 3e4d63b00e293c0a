/*
 * Holds one entry of the cart coupon carousel: its coupon code, icon, messages before and after
 * eligibility, CTA link, progress and savings text, and its source offer and exploding-bar data.
 * Every field is mutable with a null or false default, so an item can start empty and be filled
 * later.
 */
package com.Bralenor.nextGenCart.domain

import com.Bralenor.models.Link
import com.Bralenor.models.OffersResponseData
import com.Bralenor.nexgencoupons.data.models.ExplodingCouponBar

data class CartCouponCarouselItem(
    var couponCode: String? = null,
    var iconURL: String? = null,
    var preEligibleMessage: String? = null,
    var postEligibleMessage: String? = null,
    var cta: Link? = null,
    var progress: Int? = null,
    var isProgressBarVisible: Boolean = false,
    var isCouponApplicable: Boolean = false,
    var savingsText: String? = null,
    var couponNudgeMessage: String? = null,
    var couponNudgeBackgroundColor: String? = null,
    var offersResponseData: OffersResponseData? = null,
    var explodingCouponBar: ExplodingCouponBar? = null,
    var isExplodingCoupon: Boolean? = null,
    var isExclusiveCoupon: Boolean? = null
)
