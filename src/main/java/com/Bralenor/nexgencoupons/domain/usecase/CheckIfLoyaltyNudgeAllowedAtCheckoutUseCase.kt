/*
 * Decides whether a loyalty nudge with cross-sell products should appear at checkout, and builds
 * the bottom-sheet data when it does. invoke derives a deficit check, loyalty enablement and
 * pay-button state from the cart response and module props, then passes them to showLoyaltyNudge.
 * Only when that gate returns true does it fetch cross-sell items from the cart repository. A true
 * result needs both the gate and a non-empty first product list; every other path, including any
 * thrown exception, returns a hidden nudge with no cross-sell response.
 */
package com.Bralenor.nexgencoupons.domain.usecase

import com.Bralenor.nextGenCart.data.abTesting.NextGenCartABExperimentUtils
import com.Bralenor.nextGenCart.data.models.CrossSellBottomSheetData
import com.Bralenor.nextGenCart.data.models.LoyaltyNudgeUseCaseData
import com.Bralenor.nextGenCart.data.models.PayCtaCashHandlingChargeData
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.CartItemsResponse
import com.Bralenor.nextGenCart.data.models.cmsModels.ModuleProps
import com.Bralenor.nextGenCart.domain.DeliveryTimeStateProvider
import com.Bralenor.nextGenCart.repository.CartRepository
import com.Bralenor.nextGenCart.repository.PotpEnrollmentRepository
import com.Bralenor.nextGenCart.util.getPriceEffectiveValue
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.extension.getEffectiveGrandTotal

class CheckIfLoyaltyNudgeAllowedAtCheckoutUseCase constructor(
    private val userDetailsRepository: DeliveryTimeStateProvider,
    private val cartRepository: CartRepository,
    private val loyaltyRepository: PotpEnrollmentRepository,
) {

    suspend operator fun invoke(
        cartItemsResponse: CartItemsResponse,
        isPayButtonEnabled: Boolean?,
        isMovReachedForLoyaltyNudgeAtCheckout: Boolean,
        loyaltyModuleProps: ModuleProps?,
        cashHandlingChargeData: PayCtaCashHandlingChargeData?
    ): LoyaltyNudgeUseCaseData {
        return try {
            val deficitAmount = cartItemsResponse.loyaltyDetails?.deficitAmount
            // A missing or non-numeric deficit becomes 0.0, which always passes the limit check
            // below, so eligibility then rests on the other conditions.
            val deficitAmountValidation = deficitAmount?.toDoubleOrNull() ?: 0.0
            // Falls back to a deficit limit of 75 when the module props do not provide one
            val maxDeficitToOpenLoyaltyNudge =
                loyaltyModuleProps?.maxDeficitToOpenLoyaltyNudge?.toDoubleOrNull() ?: 75.0
            // Equality passes: with no limit prop, a deficit of "75" gives 75.0 <= 75.0 (true),
            // "60" gives true, and "80" gives false.
            val deficitAmountCondition =
                deficitAmountValidation <= maxDeficitToOpenLoyaltyNudge

            val loyaltyNudgeFeatureSwitch = loyaltyModuleProps?.loyaltyNudgeFeatureSwitch
            // A null pay-button state is treated as enabled.
            val isPayButtonEnabled = isPayButtonEnabled ?: true
            // Because of short-circuiting, isPotpEligible is called only when the cart reports
            // loyalty as enabled.
            val isLoyaltyEnableAtCheckout =
                (cartItemsResponse.loyaltyDetails?.loyaltyEnabled == true) && loyaltyRepository.isPotpEligible()
            val showLoyaltyNudge =
                showLoyaltyNudge(
                    isUserEligibleForLoyaltyNudge = deficitAmountCondition,
                    loyaltyNudgeFeatureSwitch = loyaltyNudgeFeatureSwitch,
                    isMovReachedForLoyaltyNudgeAtCheckout = isMovReachedForLoyaltyNudgeAtCheckout,
                    isPayButtonEnabled = isPayButtonEnabled,
                    loyaltyEnable = isLoyaltyEnableAtCheckout
                )

            if (showLoyaltyNudge) {
                // The raw deficit string, which may be null, is sent rather than the parsed value.
                val crossSellResponse = cartRepository.getCrossSellItems(
                    deficitAmount,
                    "coupon"
                )
                val crossSellData = crossSellResponse.data
                // Only the first cross-sell group is checked; if that group is missing or has no
                // products, the nudge stays hidden even though the gate passed.
                if (crossSellData != null && crossSellData.data.isNotEmpty() && crossSellData.data[0].products.isNotEmpty()) {
                    // Despite its name, this holds the cart's effective grand total and is passed
                    // as cartTotal.
                    val extractedProductList = cartItemsResponse.getEffectiveGrandTotal()
                    val earnMovStr = cartItemsResponse.loyaltyDetails?.programConfig?.earnMOV?.toString()
                    val strikeGrandTotal = cartItemsResponse.baseCalculationsMap?.get("strike_grand_total")?.getPriceEffectiveValue()

                    val crossSellBottomSheetData = CrossSellBottomSheetData(
                        cartTotal = extractedProductList,
                        strikeCartTotal = strikeGrandTotal,
                        earnMov = earnMovStr,
                        loyaltyModuleProps = loyaltyModuleProps,
                        deficitAmount = cartItemsResponse.loyaltyDetails?.deficitAmount,
                        isCulminatingTransaction = cartItemsResponse.loyaltyDetails?.culminatingTransaction,
                        earnablePoints = cartItemsResponse.loyaltyDetails?.programConfig?.earnPointsPerOrder?.toString(),
                        isMovReached = isMovReachedForLoyaltyNudgeAtCheckout,
                        null,
                        cashHandlingChargeData = cashHandlingChargeData
                    )
                    LoyaltyNudgeUseCaseData(
                        crossSellResponse = crossSellData,
                        showLoyaltyNudgeAtCheckout = true,
                        crossSellBottomSheetData = crossSellBottomSheetData
                    )
                } else {
                    LoyaltyNudgeUseCaseData(crossSellResponse = null, showLoyaltyNudgeAtCheckout = false)
                }
            } else {
                LoyaltyNudgeUseCaseData(crossSellResponse = null, showLoyaltyNudgeAtCheckout = false)
            }
        } catch (e: Exception) {
            // Only the exception message is logged, and the failure becomes a hidden-nudge result,
            // so callers never see the exception.
            DominosLog.logError(javaClass.simpleName, e.message)
            LoyaltyNudgeUseCaseData(crossSellResponse = null, showLoyaltyNudgeAtCheckout = false)
        }
    }

    /**
     * An explicit false feature switch returns before any repository call. Otherwise the wallet
     * status is always fetched, and the nudge needs delivery available, loyalty enabled, the
     * deficit within its limit, no wallet use, an enabled pay button and MOV not yet reached. It
     * also needs either the A/B variant or a switch that is explicitly true, so with a null switch
     * only the experiment decides.
     */
    private suspend fun showLoyaltyNudge(
        isUserEligibleForLoyaltyNudge: Boolean,
        loyaltyNudgeFeatureSwitch: Boolean?,
        isMovReachedForLoyaltyNudgeAtCheckout: Boolean,
        isPayButtonEnabled: Boolean,
        loyaltyEnable: Boolean
    ): Boolean {
        if (loyaltyNudgeFeatureSwitch == false) return false
        val isWalletUsed = cartRepository.getWalletUsageStatus()
        return userDetailsRepository.isDeliveryAvailable()
                && loyaltyEnable
                && isUserEligibleForLoyaltyNudge
                && !isWalletUsed
                && isPayButtonEnabled
                && !isMovReachedForLoyaltyNudgeAtCheckout
                && (NextGenCartABExperimentUtils.isLoyaltyNudgeOnCheckoutVariant() ||
                loyaltyNudgeFeatureSwitch == true)
    }

}
