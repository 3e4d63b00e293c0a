/*
 * Enrolls the user in the loyalty program and announces the start and the completion as cart UI
 * events. Only a SUCCESS result goes on, after a 500 ms pause, to save the enrollment response,
 * emit completion, reset loyalty state and log an analytic event.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.nextGenCart.data.models.cmsModels.CartLoyaltyModule
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.UtilKt
import kotlinx.coroutines.delay

class EnrollUserForLoyaltySuspend(private val viewModel: NextGenCartViewModel){
        suspend operator fun invoke(){
            viewModel.cartUiEvents.emit(CartUIEvent.EnrollmentStarted)
            val result = viewModel.potpEnrollmentRepository.enrollInPotp()
            when (result.status) {
                ResourceStatus.SUCCESS -> {
                    delay(500)
                }

                ResourceStatus.NO_NETWORK -> {
                    // With no network, only the flag is set; no completion event follows.
                    viewModel.uiState.value = viewModel.uiState.value.copy(noNetworkAvailable = true)
                    return
                }

                else -> {
                    // Every other status returns with no UI event, so a started enrollment gets no
                    // matching completion.
                    return
                }
            }

            // Save enrollment response
            viewModel.potpEnrollmentRepository.saveEnrollmentResponse(result.data)

            viewModel.cartUiEvents.emit(CartUIEvent.EnrollmentCompleted)

            // Reset loyalty state
            viewModel.resetLoyaltyState() // analytic event for post enrolling
            // The event uses the first loyalty module's info message, turned from HTML into plain
            // text; if there are no loyalty modules, nothing is logged.
            val cartLoyaltyModelList = viewModel.getModules().filterIsInstance<CartLoyaltyModule>()
            if (cartLoyaltyModelList.isNotEmpty()){
                viewModel.getEventParams().logLoyaltyEvent(
                    loyaltyEnrolledPhase = ((UtilKt.toSpannedHtml(cartLoyaltyModelList.first().loyaltyInfoMsg).toString()))
                )
            }
    }
}
