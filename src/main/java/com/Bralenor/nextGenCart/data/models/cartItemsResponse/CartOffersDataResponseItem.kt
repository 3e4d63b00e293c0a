/*
 * One cart offer or coupon, with every field nullable and defaulted, so an instance can be built
 * from any subset of values.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import com.Bralenor.nexgencoupons.data.models.Application
import com.Bralenor.nexgencoupons.data.models.ExpiryTimer
import com.Bralenor.nexgencoupons.data.models.MessagesV2
import com.Bralenor.nexgencoupons.data.models.MetaDataV2
import java.io.Serializable

/**
 * As a data class, equality compares every property, which the list lookups in
 * CartOffersDataResponse rely on.
 */
data class CartOffersDataResponseItem(
    val active: Boolean? = null,
    val campaignId: String? = null,
    val couponCode: String? = null,
    var metaData: MetaDataV2? = MetaDataV2(),
    var messages: ArrayList<MessagesV2>? = null,
    var application: Application? = null,
    val details: Details? = null,
    val displayMessageOnSelection: String? = null,
    val displayPopupHeader: String? = null,
    val effectMessage: EffectMessage? = null,
    val endDate: String? = null,
    val personalCouponCode: String? = null,
    val description: String? = null,
    val startDate: String? = null,
    val status: String? = null,
    val termsAndCondition: TermsAndCondition? = null,
    val staticMessages: StaticMessages? = null,
    val applicable: Boolean? = null,
    val offerType: String? = null,
    val progressRatio: Double? = null,
    val expiryTimer: ExpiryTimer? = null
) :Serializable
