/*
 * Tags exclusive offers through the view model only when the offer repository reports that tagging
 * is still pending.
 */
package com.Bralenor.nextGenCart.presentation

class ExclusiveOfferTaggingCoroutine(private val viewModel: NextGenCartViewModel) {

    suspend fun run() {
        if (viewModel.offerRepository.isExclusiveOfferTaggingProcessPending()) {
            viewModel.tagExclusiveOffers()
        }
    }
}
