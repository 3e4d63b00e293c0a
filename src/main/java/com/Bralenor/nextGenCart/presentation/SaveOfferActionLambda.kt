/*
 * Saves the best offer's promo code and response data and logs an offer event. It then marks the
 * cart as awaiting an updated quotation that shows the offer description.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.nextGenCart.presentation.adapter.ModuleAction

class SaveOfferActionLambda(
    private val viewModel: NextGenCartViewModel,
    private val action: ModuleAction
) {
    suspend fun execute() {
        // Only BestOfferApplied is accepted; any other action makes this cast throw.
        val action = action as ModuleAction.BestOfferApplied
        viewModel.offerRepository.saveOffer(action.promoCode, action.offersResponseData)
        viewModel.eventsManager.sendOfferEvent(promoCode = action.promoCode)
        viewModel.updateCartState(
            isQuotationUpdated = true,
            isGettingQuotation = true,
            appliedOffer = action.bestOfferDescription
        )
    }
}
