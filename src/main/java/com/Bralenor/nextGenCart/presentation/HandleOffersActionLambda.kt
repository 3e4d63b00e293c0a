/*
 * Shows the applied-offer details sheet when promo data is stored. It always logs an invalid-state
 * coupon event carrying the action's coupon and invalid reason.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.nextGenCart.events.ValidStateType
import com.Bralenor.nextGenCart.presentation.adapter.ModuleAction

class HandleOffersActionLambda(
    private val viewModel: NextGenCartViewModel,
    private val action: ModuleAction
) {
    suspend fun execute() {
        // Callers must pass ShowAppliedCouponDetailsBottomSheet; any other action makes this cast
        // throw.
        val action = action as ModuleAction.ShowAppliedCouponDetailsBottomSheet
        val data = viewModel.offerRepository.getAppliedPromoData()
        data?.let {
            viewModel.uiEvents.emit(
                CartUIEvent.ShowAppliedOfferDetails(it, action.invalidReason)
            )
        }
        // Sent even when no promo data was found.
        viewModel.eventsManager.sendCouponEvent(
            action = action.coupon,
            state = ValidStateType.InvalidState,
            couponErrMsg = action.invalidReason,
            multipleCoupons = false
        )
    }
}
