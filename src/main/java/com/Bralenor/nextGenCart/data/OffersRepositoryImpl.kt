/*
 * Keeps the cart's applied offer state in shared preferences and calls the coupon service for
 * campaign tagging and offer terms. The applied promo code and the offer's JSON are stored under
 * two separate keys, so removeOffer clears both while saveOffer and saveOfferDetails write them
 * independently. A pending exclusive-offer tag is a stored campaign id, and an empty string means
 * nothing is pending; setting, reading and clearing all use the same key. Network calls build
 * request headers from CartUtil and run inside networkManager.callNetwork, which returns a
 * Resource.
 */
package com.Bralenor.nextGenCart.data

import android.content.Context

import com.Bralenor.Constants
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.OffersResponseData
import com.Bralenor.models.payment.PaymentOptions
import com.Bralenor.models.reward.TermsConditionResponse
import com.Bralenor.nexgencoupons.domain.interfaces.CouponService
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.DiscountAllocation
import com.Bralenor.nextGenCart.domain.CartUtil
import com.Bralenor.nextGenCart.domain.OfferRepository
import com.Bralenor.rest.NetworkManager
import com.Bralenor.rest.Resource
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.google.gson.Gson

class OffersRepositoryImpl(
    val context: Context,
    private val networkManager: NetworkManager,
    private val nextGenCouponsInterface: CouponService
) : OfferRepository {
    /**
     * The stored promo code acts as the marker; an empty code skips the removal, so no preferences
     * are touched.
     */
    override suspend fun removeOfferIfFound() {
        val appliedCoupon = PrefUtil.getString(context, "pref_selected_deal_id", "")!!
        if (appliedCoupon.isNotEmpty()) {
            removeOffer()
        }
    }

    override suspend fun setExclusiveOfferTaggingPending(campaignId: String) {
        PrefUtil.setString(context, "PREF_CAMPAIGN_ID_FOR_EXCLUSIVE_OFFER_TAGGING", campaignId)
    }

    /**
     * The headers are copied into a new HashMap with nullable keys and values, then passed to
     * joinCampaign with the tagging URL and the coupon code.
     */
    override suspend fun callExclusiveCouponTagApi(couponCode: String): Resource<BaseResponseModel> {
        return networkManager.callNetwork {
            val header = HashMap<String?, String?>(CartUtil.getRequestHeaders(context))
            nextGenCouponsInterface.joinCampaign(
                Constants.TAG_USERS_URL!!,
                header,
                couponCode
            )
        }
    }

    override suspend fun clearExclusiveOfferTaggingPending() {
        PrefUtil.setString(context, "PREF_CAMPAIGN_ID_FOR_EXCLUSIVE_OFFER_TAGGING", "")
    }

    /**
     * Turns the empty-string sentinel into null, so callers can tell "no pending campaign" apart
     * from a real id.
     */
    override suspend fun getCampaignIdForExclusiveOfferForTagging(): String? {
        val id =
            PrefUtil.getString(context, "PREF_CAMPAIGN_ID_FOR_EXCLUSIVE_OFFER_TAGGING", "")
        return if (id.isEmpty()) null else id
    }

    override suspend fun isExclusiveOfferTaggingProcessPending(): Boolean {
        val id: String =
            PrefUtil.getString(context, "PREF_CAMPAIGN_ID_FOR_EXCLUSIVE_OFFER_TAGGING", "")
        return id.isNotEmpty()
    }

    override suspend fun disableImplicitOfferLocally() {
        PrefUtil.setBoolean(context, "PREF_ENABLE_OFFER_AUTOAPPLY", false)
    }

    /**
     * Auto-apply defaults to true when it was never written, so this returns false until
     * disableImplicitOfferLocally has stored false.
     */
    override suspend fun isImplicitOfferDisabledLocally(): Boolean {
        return !PrefUtil.getBoolean(context, "PREF_ENABLE_OFFER_AUTOAPPLY", true)
    }

    override suspend fun getAppliedPromo(): String {
        return PrefUtil.getString(context, "pref_selected_deal_id", "")
    }

    /**
     * Clears both the promo code and the offer JSON; removing only one would make getAppliedPromo
     * and getAppliedPromoData disagree.
     */
    override suspend fun removeOffer() {
        PrefUtil.remove(context, "pref_selected_deal_id")
        PrefUtil.remove(context, "pref_selected_offer")
    }

    /**
     * Looks only at the first payment option of the stored offer. For example, no stored offer or
     * an empty or absent paymentOptions list gives false, while a first option with a non-null
     * paymentId gives true.
     */
    override suspend fun isPaymentOfferSelected(): Boolean {
        val offer: OffersResponseData? = Util.createGson().fromJson(
            PrefUtil.getString(
                context, "pref_selected_offer", ""
            ), OffersResponseData::class.java
        )
        return if (offer?.paymentOptions?.isNullOrEmpty() == false) {
            offer.paymentOptions.get(0).paymentId != null
        } else {
            false
        }
    }

    /**
     * Returns the first payment option of the stored offer, or null when no offer is stored or its
     * list is null or empty.
     */
    override suspend fun getSelectedPaymentOption(): PaymentOptions? {
        val offer: OffersResponseData? = Util.createGson().fromJson(
            PrefUtil.getString(context, "pref_selected_offer", ""),
            OffersResponseData::class.java
        )
        return if (offer?.paymentOptions.isNullOrEmpty()) {
            return null
        } else {
            offer?.paymentOptions?.get(0)
        }
    }

    /**
     * Builds an offer from the first discount allocation's metadata only, mapping title to title,
     * description to subTitle and value to couponCode, then replaces the stored offer JSON. The
     * promo code key is left unchanged. A null or empty list, a null first element or missing
     * metadata leaves storage as it was.
     */
    override suspend fun saveOfferDetails(discountAllocations: List<DiscountAllocation?>?) {
        if (discountAllocations.isNullOrEmpty()) {
            return
        }

        val allocation: DiscountAllocation = discountAllocations.get(0) ?: return

        val allocationData = allocation.discountAllocationMetadata
        allocationData?.let {
            val offer = OffersResponseData()
            offer.title = it.title
            offer.subTitle = it.description
            offer.couponCode = it.value
            PrefUtil.setString(context, "pref_selected_offer", Util.createGson().toJson(offer))
        }
    }

    /**
     * The promo code is always written, even when null, but the offer JSON is replaced only when
     * an offer is given, so a null offer leaves any earlier offer JSON in place.
     */
    override suspend fun saveOffer(promoCode: String?, offersResponseData: OffersResponseData?) {
        PrefUtil.setString(context, "pref_selected_deal_id", promoCode)
        val gson = Gson()
        offersResponseData?.let { selectedOffer ->
            val rewardOfferJson: String = gson.toJson(selectedOffer)
            PrefUtil.setString(context, "pref_selected_offer", rewardOfferJson)
        }
    }

    /**
     * An empty stored value returns null directly instead of being passed to Gson.
     */
    override suspend fun getAppliedPromoData(): OffersResponseData? {
        val offer = PrefUtil.getString(context, "pref_selected_offer", "")!!
        return offer.let {
            if (it.isEmpty()) {
                null
            } else {
                Util.createGson().fromJson(offer, OffersResponseData::class.java)
            }

        }
    }

    override suspend fun getOfferTAndC(offerId: String?): Resource<TermsConditionResponse?> {
        return networkManager.callNetwork {
            val header = HashMap<String?, String?>(CartUtil.getRequestHeaders(context))
            // A missing body fails inside callNetwork, which reports it as an error resource.
            nextGenCouponsInterface.getOffersTnc(header, offerId)!!
        }
    }
}
