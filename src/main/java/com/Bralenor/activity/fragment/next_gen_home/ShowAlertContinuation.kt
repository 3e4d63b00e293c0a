/*
 * Acts as a suspend callback that takes a URI and passes it to the current address's pick-up
 * option check.
 */
package com.Bralenor.activity.fragment.next_gen_home

/**
 * Shows the offer-landing alert only once per view model.
 */
internal class ShowAlertContinuation(private val viewModel: NextGenHomeViewModel) : suspend (String) -> Unit {

    override suspend fun invoke(uri: String) {
        if (!NextGenHomeViewModel.getOfferLandingShown(viewModel)) {
            // The flag is set before the check, so later calls skip it even if the check throws.
            NextGenHomeViewModel.setOfferLandingShown(viewModel, true)
            viewModel.getCurrentAddress().checkPickUpOptions(uri)
        }
    }
}
