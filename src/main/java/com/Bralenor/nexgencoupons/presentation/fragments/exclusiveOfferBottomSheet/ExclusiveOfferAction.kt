/*
 * Lists the actions the exclusive-offer bottom sheet can send, each carrying the data its handler
 * needs. A sealed class lets a when over these cases be exhaustive.
 */
package com.Bralenor.nexgencoupons.presentation.fragments.exclusiveOfferBottomSheet

import com.Bralenor.models.OffersResponseData
import com.Bralenor.nexgencoupons.data.models.NextGenOffersData

sealed class ExclusiveOfferAction {
    data class ForceCloseExclusiveCouponUnlockedBottomSheet(
        val nextGenOffersData: NextGenOffersData?,
        val baseCouponCode:String?
    ) : ExclusiveOfferAction()

    object CloseSheet : ExclusiveOfferAction()
    /**
     * Both offer models are required; only the cart value may be null.
     */
    data class ApplyOffer(
        val offerData: OffersResponseData,
        val nextGenOfferData: NextGenOffersData,
        val cartValue: String?,
    ) : ExclusiveOfferAction()

    /**
     * All four codes and texts are nullable, so the handler must cope with any of them missing.
     */
    data class CallExclusiveCouponTagApi(
        val baseCouponCode: String?,
        val exclusiveCouponCode: String?,
        val baseCouponErrorText: String?,
        val campaignId: String?
    ) : ExclusiveOfferAction()

    data class GetTermsAndConditionsForCoupon(val nextGenOffersData: NextGenOffersData) : ExclusiveOfferAction()
}
