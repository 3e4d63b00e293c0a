/*
 * Carries one offer's data as a data class implementing java.io.Serializable; serializing an
 * instance succeeds only if every non-null nested value is serializable too.
 */
package com.Bralenor.nexgencoupons.data.models

import com.Bralenor.models.OffersResponseData
import com.Bralenor.models.WidgetModel

import java.io.Serializable

/**
 * Four nested objects start as new instances, both lists start empty, applicable is false and
 * other fields are null; valid, reserveOffer and visible are read-only, and reserveOffer can nest
 * another OfferData.
 */
data class OfferData(
    var campaignId: String? = null,
    var couponCode: String? = null,
    var description: String? = null,
    var personalCouponCode: String? = null,
    var metaData: MetaDataV2? = MetaDataV2(),
    var displayText: DisplayText? = DisplayText(),
    var messages: ArrayList<MessagesV2> = arrayListOf(),
    var offerOptions: ArrayList<OffersResponseData.OfferOptionDetail> = arrayListOf(),
    var expiryTimer: ExpiryTimer? = null,
    var node: String? = null,
    var application: Application? = Application(),
    var staticMessages: StaticMessages? = null,
    var termsAndCondition: TermsAndCondition? = TermsAndCondition(),
    var paymentOffersMetadata: PaymentOfferMetadata? = null,
    var tnc: WidgetModel? = null,
    var offerType: String? = null,
    var applicable: Boolean = false,
    val valid : Boolean? =null,
    val reserveOffer:OfferData?= null,
    val visible : Boolean? = null
) : Serializable
