/*
 * Saves a carousel coupon through the offer repository, tracks the save with its coupon rank, then
 * resets cart state to show the applied-coupon popup.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.nextGenCart.presentation.adapter.ModuleAction

suspend fun NextGenCartViewModel.moduleOfferSaveSuspend(action: ModuleAction) {
    // Throws if the action is not SaveCarouselCoupon or its offerId is null, before anything is
    // saved.
    offerRepository.saveOffer(
        offerId = (action as ModuleAction.SaveCarouselCoupon).cartCouponCarouselItem.offerId!!,
        offer = action.cartCouponCarouselItem.offerData
    )

    offersAnalytics.trackOfferSaved(
        offerId = action.cartCouponCarouselItem.offerId,
        couponRank = action.couponRank
    )

    resetCartState(
        isCouponApplied = true,
        showCouponAppliedPopup = true,
        couponAppliedMessage = action.cartCouponCarouselItem.offerData?.description
    )
}
