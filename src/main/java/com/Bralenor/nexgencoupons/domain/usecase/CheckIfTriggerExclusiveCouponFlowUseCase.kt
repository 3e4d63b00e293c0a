/*
 * Decides whether the exclusive coupon flow should run, based on cart discount allocations, the
 * full offers list and a timestamp. invoke takes the reserve offer from the first allocation. The
 * flow applies only if that coupon is not already active among the offers, is not expiring, and
 * delivery is available. If a reserve offer with a code was found but the flow does not apply,
 * invoke clears pending exclusive-offer tagging. The early returns for a missing allocation, offer
 * or code skip that clearing.
 */
package com.Bralenor.nexgencoupons.domain.usecase

import com.Bralenor.nexgencoupons.data.models.BaseNextGenCouponsModelV2
import com.Bralenor.nexgencoupons.data.models.OfferData
import com.Bralenor.nexgencoupons.domain.ExclusiveCouponUnlockResult
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.DiscountAllocation
import com.Bralenor.nextGenCart.domain.DeliveryTimeStateProvider
import com.Bralenor.nextGenCart.domain.OfferRepository
import kotlin.math.abs

class CheckIfTriggerExclusiveCouponFlowUseCase(
    private val offersRepository: OfferRepository,
    private val userDetailsRepository: DeliveryTimeStateProvider
) {
    suspend operator fun invoke(
        discountAllocation: List<DiscountAllocation>?,
        allOffersData: BaseNextGenCouponsModelV2?,
        timestamp: Long?
    ): ExclusiveCouponUnlockResult {

        if (discountAllocation.isNullOrEmpty()) {
            return ExclusiveCouponUnlockResult(showExclusiveCoupon = false)
        }

        // Only the first allocation is inspected; reserve offers on later entries are ignored.
        val exclusiveOfferDetails =
            discountAllocation[0]?.discountAllocationMetadata?.reserveOffer
                ?: return ExclusiveCouponUnlockResult(showExclusiveCoupon = false)
        val exclusiveOfferCouponCode = exclusiveOfferDetails.couponCode
                ?: return ExclusiveCouponUnlockResult(showExclusiveCoupon = false)

        val isAlreadyAvailable = isCouponActive(
            couponCode = exclusiveOfferCouponCode,
            allOffersData = allOffersData,
            timestamp = timestamp
        )
        val isExclusiveCouponExpiringNow = isExpiringNow(exclusiveOfferDetails, timestamp)
        val isExclusiveCouponFlowApplicable =
            !isAlreadyAvailable && !isExclusiveCouponExpiringNow && userDetailsRepository.isDeliveryAvailable()

        return if (isExclusiveCouponFlowApplicable) {
            ExclusiveCouponUnlockResult(
                showExclusiveCoupon = true,
                exclusiveOffer = exclusiveOfferDetails
            )
        } else {
            // Runs only on this branch, after both the offer and its coupon code were found.
            offersRepository.clearExclusiveOfferTaggingPending()
            ExclusiveCouponUnlockResult(showExclusiveCoupon = false)
        }
    }

    private fun isCouponActive(
        couponCode: String,
        allOffersData: BaseNextGenCouponsModelV2?,
        timestamp: Long?
    ): Boolean {
        // The coupon counts as available when any offer in any category has the same code and is
        // not expiring; null offer data or a null coupons list gives false.
        return allOffersData?.coupons?.any { categoryRoot ->
            categoryRoot.data.any { offer ->
                offer.couponCode == couponCode && !isExpiringNow(offer, timestamp)
            }
        } == true
    }

    // An offer counts as expiring once the timestamp is past its end time or within a second of it
    private fun isExpiringNow(exclusiveOffer: OfferData, timestamp: Long?): Boolean {
        // With no timestamp, no timer, or a non-positive timestamp or end time, the offer is
        // treated as not expiring.
        if (timestamp == null) return false
        val timer = exclusiveOffer.expiryTimer
        if (timer == null || timestamp <= 0 || timer.endTime <= 0) return false
        // Example with endTime 10000: timestamp 9500 differs by 500 and counts as expiring, 9000
        // differs by exactly 1000 and does not, and 10001 is past the end time.
        return timestamp > timer.endTime ||
                abs(timestamp - timer.endTime) < 1000L
    }
}
