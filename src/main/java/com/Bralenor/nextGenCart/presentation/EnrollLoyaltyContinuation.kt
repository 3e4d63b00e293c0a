/*
 * Enrolls the user in loyalty through the view model's loyalty repository, showing a loader first.
 * On success it stores the enroll response, emits a success event, refreshes state and sends an
 * enroll event built from the loyalty module's message. With no network it marks the UI state as
 * errored.
 */
package com.Bralenor.nextGenCart.presentation

import common.PizzaUpgradeRepository
import com.Bralenor.models.reward.PotpEnrollResponse
import com.Bralenor.nextGenCart.data.models.cmsModels.CartLoyaltyModule
import kotlinx.coroutines.delay
import com.Bralenor.rest.ResourceStatus

internal class EnrollLoyaltyContinuation(private val model: NextGenCartViewModel) {

    suspend fun enrollUserForLoyalty() {
        model.uiEvents.emit(CartUIEvent.ShowLoyaltyLoader)
        val apiResponse = model.loyaltyRepository.enroll()
        when (apiResponse.status) {
            ResourceStatus.SUCCESS -> {
                delay(500)
                // The cast requires a successful response to carry a PotpEnrollResponse, or it
                // throws.
                model.loyaltyRepository.saveEnrollResponse((apiResponse.apiResponseData as PotpEnrollResponse))
                model.uiEvents.emit(CartUIEvent.LoyaltyEnrollSuccess)
                model.updateState()
                // Only the first loyalty module supplies the message, and with none no enroll
                // event is sent.
                val loyaltyModule = model.modules.filterIsInstance<CartLoyaltyModule>()
                if (loyaltyModule.isNotEmpty()) {
                    model.eventsManager.sendLoyaltyEnrollEvent(message =
                        PizzaUpgradeRepository.formatMessage(loyaltyModule.first().loyaltyInfoMsg).toString())
                }
            }
            ResourceStatus.NO_NETWORK -> {
                model.mutableUiState.value = model.mutableUiState.value.copy(isNetworkCallErrored = true)
            }
            else -> {

            }
        }
    }
}
