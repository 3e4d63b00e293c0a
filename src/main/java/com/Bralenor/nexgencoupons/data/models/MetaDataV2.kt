/*
 * Holds an offer's display and rule data: its name, description, messages, priority, cart and
 * discount limits kept as strings, icon and banner image lists, and optional exclusive and reserve
 * flags.
 */
package com.Bralenor.nexgencoupons.data.models

import com.Bralenor.models.OffersResponseData
import java.io.Serializable

/**
 * Every property is mutable and has a default, so an instance can be made empty and filled in
 * later; the image lists start empty rather than null.
 */
data class MetaDataV2(
    var name: String? = null,
    var description: String? = null,
    var priority: Int = 0,
    var minCartValue: String? = null,
    var maxDiscount: String? = null,
    var campaignType: String? = null,
    var templateType: String? = null,
    var iconURL: ArrayList<OffersResponseData.IconURL> = arrayListOf(),
    var bannerURL: ArrayList<OffersResponseData.IconURL> = arrayListOf(),
    var savingsMessage: String? = null,
    var savingsHtmlMessage: String? = null,
    var confettiMessage: String? = null,
    var offerStripMessage: String? = null,
    var exclusiveTagged: Boolean? = null,
    var reserveCoupon: Boolean? = null
) : Serializable
