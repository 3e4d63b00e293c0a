/*
 * Groups no-data layout texts, a cross-sell title, links and a marquee limit into one Serializable
 * value.
 */
package com.Bralenor.nexgencoupons.data.models

import java.io.Serializable

/**
 * The links list is the only field without a default, so every caller must supply it.
 */
data class NextGenCouponsConfig(
    var nextGenCouponsNoDataLayoutTitle: String? = null,
    var couponCrossSellValidTitle: String? = null,

    var nextGenCouponsNoDataLayoutSubTitle: String? = null,
    var nextGenCouponsNoDataLayoutLinks: ArrayList<BannerData>,
    var nextGenCouponsMilestoneMarqueeLimit: Int? = -1
) : Serializable
