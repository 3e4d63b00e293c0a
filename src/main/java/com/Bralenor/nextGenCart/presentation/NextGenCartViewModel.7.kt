package com.Bralenor.nextGenCart.presentation

import com.Bralenor.nextGenCart.data.models.cartItemsResponse.CartItemsResponse
import com.Bralenor.nextGenCart.events.CartEventGroupA.CartEventGroupAVariant1
import com.Bralenor.nextGenCart.events.CartEventGroupA.CartEventGroupAVariant3
import com.Bralenor.nextGenCart.events.CartEventGroupD.CartEventGroupDVariant2
import com.Bralenor.nextGenCart.events.CartEventGroupF.CartEventGroupFVariant2
import com.Bralenor.nextGenCart.events.OfferEventCategory
import com.Bralenor.nextGenCart.events.OfferEventType
import com.Bralenor.nextGenCart.events.OfferValidity
import com.Bralenor.nextGenCart.presentation.adapter.ModuleAction
import com.Bralenor.rest.Resource

class NextGenCartViewModel {
        /**
         * Differs from onAnalyticEventFallback only in the eventGroupA variant. A curbside order
         * reports no cart items, and any advance order time other than zero counts as an advance
         * order.
         */
        private suspend fun onAnalyticEventSend() {
            eventsManager.trackCartEvent(
                eventGroupF = CartEventGroupFVariant2,
                eventGroupD = CartEventGroupDVariant2,
                eventGroupA = CartEventGroupAVariant3,
                cartItemsExistsAtCartScreen =
                    orderContextRepository.isCurbsideOrder().not(),
                hasAdvanceOrder = orderContextRepository.getAdvanceOrderTime() != 0,
                additionalInfo = null
            )
        }

        private suspend fun onAnalyticEventFallback() {
            eventsManager.trackCartEvent(
                eventGroupF = CartEventGroupFVariant2,
                eventGroupD = CartEventGroupDVariant2,
                eventGroupA = CartEventGroupAVariant1,
                cartItemsExistsAtCartScreen =
                    orderContextRepository.isCurbsideOrder().not(),
                hasAdvanceOrder = orderContextRepository.getAdvanceOrderTime() != 0,
                additionalInfo = null,
            )
        }

        private suspend fun handleModuleEvents23(action: ModuleAction.RemoveOffer) {
            // Only the exact string "IMPLICIT" takes this branch. Any other coupon type, including
            // null, only removes the offer and refreshes with default flags.
            if (action.couponType == "IMPLICIT") {
                // Remove the offer and disable the implicit offer locally
                offerRepository.removeOffer()
                // Runs after removeOffer, so the local disable follows the removal.
                offerRepository.disableImplicitOfferLocally()
                updateCartState(pickUpMode = true)
            } else {
                offerRepository.removeOffer()
                updateCartState()
            }
            // Tracked on both branches, after the cart state refresh. A null isCouponValid is
            // reported as InvalidState, the same as false.
            eventsManager.trackOfferEvent(
                offerEventCategory = OfferEventCategory.Primary,
                offerEventType = OfferEventType.Primary,
                offerValidity = if (cartStateHolder.isCouponValid == true) OfferValidity.ValidState else OfferValidity.InvalidState,
                couponCode = cartStateHolder.couponCode,
                couponTitle = cartStateHolder.couponTitle,
                couponCategory = cartStateHolder.couponCategory,
                couponDescription = cartStateHolder.couponDescription,
                couponInvalidReason = action.invalidReason,
                couponSavings = cartStateHolder.couponSavings
            )
        }

    private suspend fun doCartItemsPostApiCall(
        cartItemsApiData: Resource<CartItemsResponse>,
        isSilent: Boolean,
    ) {
        // Progress and shimmer are cleared whether or not the call failed. errorReason becomes
        // null when there is no error, which clears any earlier error.
        mutableUiState.value = mutableUiState.value.copy(
            showProgress = false,
            errorReason = cartItemsApiData.error?.message,
            showShimmer = false
        )
        // UnitEventB is emitted only for silent calls. Non-silent calls update the state alone.
        if (isSilent) {
            uiEvents.emit(CartUIEvent.UnitEventB)
        }

    }

    private fun updateCartState(
        pickUpMode: Boolean = false,
        control: Boolean = false,
        forMandatoryOffer: Boolean = false,
        undoImplicitDialog: Boolean? = null,
        implicitOfferDisabled: Boolean? = false,
        discountChangedFeedBack: Boolean? = null,
        miniCart: Boolean? = true,
        isNormal: Boolean? = false,
        refreshModuleDefaultAddCartButtonUiState: Boolean? = null,
        refreshModuleDefaultOrderTimeUiState: Boolean? = null,
        refreshModulePickUpCarSelectionUiState: Boolean? = null,
        refreshModulePreSelectEcouponUiState: Boolean = false,
        shouldAutoApplyFirstEcoupon: Boolean = false
    ){

    }

}
