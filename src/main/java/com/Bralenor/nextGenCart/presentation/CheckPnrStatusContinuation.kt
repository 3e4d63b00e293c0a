/*
 * Fetches the PNR status for the cart's order ID and routes the result to pnrStatusLiveData on
 * success or into uiState otherwise.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.Constants
import com.Bralenor.repository.IrctcRepository
import com.Bralenor.rest.ResourceStatus

internal suspend fun NextGenCartViewModel.checkPnrStatus() {
    val orderId = cartRepository.getOrderId()
    // A null order ID skips the call, leaving res null for the else branch.
    val res = orderId?.let { IrctcRepository.checkPnrStatus(null, Constants.PNR_URL + it) }
    uiState.value = uiState.value.copy(showProgress = false, noNetworkAvailable = false)
    when (res?.status) {
        ResourceStatus.SUCCESS -> {
            res.data?.let {
                pnrStatusLiveData.postValue(it)
            }
        }

        ResourceStatus.FAILURE -> {
            uiState.value = uiState.value.copy(errorReason = res.error?.displayMsg)
        }

        ResourceStatus.NO_NETWORK -> {
            uiState.value = uiState.value.copy(noNetworkAvailable = true)
        }

        else -> {
            // With res null, errorReason is set to null.
            uiState.value = uiState.value.copy(errorReason = res?.error?.displayMsg)
        }
    }
}
