package com.Bralenor.nexgencoupons.data.models

import java.io.Serializable

/**
 * Every property is mutable and has a default, so an empty instance can be built first and filled
 * in later.
 */
data class GenericOfferDataV2(
    var category: String? = null,
    var displayTitle: String? = null,
    var displayTitleVisible: Boolean = false,
    var data: ArrayList<OfferData> = arrayListOf(),
    var properties: CouponSectionProperties? = null
) : Serializable
