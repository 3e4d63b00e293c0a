/*
 * Bundles an offer, its terms response and optional coupon parameters into one Serializable value.
 */
package com.Bralenor.nexgencoupons.data.models

import com.Bralenor.models.reward.TermsConditionResponse
import java.io.Serializable

data class TncParam(
    val offerModel: NextGenOffersData,
    val tncResponse: TermsConditionResponse,
    val nextGenCouponsParams: NextGenCouponsParams? = null
) : Serializable
