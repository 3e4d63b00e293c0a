/*
 * Declares the suspend operations the cart uses for offers. They cover saving, reading and
 * removing the applied promo, fetching terms through a Resource wrapper, and storing discount
 * allocations. They also read the selected payment option and check or locally disable implicit
 * offers. A pending exclusive-offer tagging flow stores a campaign id, reports and returns it,
 * calls the tag API, and clears it.
 */
package com.Bralenor.nextGenCart.domain

import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.OffersResponseData
import com.Bralenor.models.payment.PaymentOptions
import com.Bralenor.models.reward.TermsConditionResponse
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.DiscountAllocation
import com.Bralenor.rest.Resource

interface OfferRepository {

    suspend fun saveOffer(promoCode: String?, offersResponseData: OffersResponseData?)

    suspend fun getAppliedPromo(): String

    suspend fun getAppliedPromoData(): OffersResponseData?

    suspend fun removeOfferIfFound()

    suspend fun removeOffer()

    suspend fun getOfferTAndC(url: String?): Resource<TermsConditionResponse?>

    suspend fun saveOfferDetails(discountAllocations : List<DiscountAllocation?>?)

    suspend fun getSelectedPaymentOption(): PaymentOptions?

    suspend fun setExclusiveOfferTaggingPending(campaignId: String)

    suspend  fun clearExclusiveOfferTaggingPending()

    suspend fun getCampaignIdForExclusiveOfferForTagging(): String?

    suspend fun isExclusiveOfferTaggingProcessPending(): Boolean

    suspend fun callExclusiveCouponTagApi(campaignId: String): Resource<BaseResponseModel>

    // Payment offer check methods
    suspend fun isPaymentOfferSelected(): Boolean
    suspend fun isImplicitOfferDisabledLocally(): Boolean
    suspend fun disableImplicitOfferLocally()
}
