/*
 * Holds one cart response as a single immutable-by-default record: valid and invalid items,
 * calculation lists alongside String-keyed calculation maps, offers, loyalty, wallet, tips,
 * messages and per-key payment calculations. It extends BaseResponseModel and implements
 * Serializable, so any non-null nested object must also be serializable or Java serialization
 * fails.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import com.Bralenor.models.BaseResponseModel
import java.io.Serializable

/**
 * Callers must always pass cartId and the three codHandling strings, which have no defaults even
 * though the strings may be null. Every other property defaults to null, except showTwoCta (true)
 * and isPaymentChargesApplicableOnRetry (false). The var properties can be changed after
 * construction.
 */
data class CartItemsResponse(
    val additionalCharges: List<AdditionalCharge>? = null,
    val calculations: ArrayList<Calculation>? = null,
    val cartId: Long,
    val baseCalculationsMap: HashMap<String, Calculation>? = null,
    val cartProperties: List<CartProperty>? = null,
    val discountAllocations: List<DiscountAllocation>? = null,
    val errorMessages: List<Error>? = null,
    val inValidItems: List<ValidItem>? = null,
    val offers: CartOffersDataResponse? = null,
    val offersMetadata: OffersMetadata? = null,
    val loyaltyDetails: LoyaltyDetails? = null,
    val validItems: List<ValidItem>? = null,
    val walletDetails: WalletDetails? = null,
    val tips: Tips? = null,
    val tipsMetadata: TipsMetaData? = null,
    val cartMessages: List<CartMessage>? = null,
    val cartMessagesMap: HashMap<String, CartMessage>? = null,
    val cartLevelMov: CartLevelMOV? = null,
    val timestamp: Long? = null,
    val paymentModeCalculations: HashMap<String, ArrayList<Calculation>>? = null,
    var paymentModeBaseCalculationsMap: HashMap<String, HashMap<String, Calculation>>? = null,
    val showTwoCta: Boolean? = true,
    var controls: Controls? = null,
    var isPaymentChargesApplicableOnRetry: Boolean = false,
    var codHandlingCharges: String?,
    var codHandlingNudgeMessage: String?,
    var codHandlingMessageWithoutHtml: String?,
    val isIrctcCheckout: Boolean? = null
) : BaseResponseModel(), Serializable
