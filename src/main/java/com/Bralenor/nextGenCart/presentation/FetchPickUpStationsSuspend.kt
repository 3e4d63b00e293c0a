/*
 * Fetches station data for the current order from the order-context repository and maps each
 * handled response status onto the cart UI state, refreshing pickup and curbside stations on
 * success.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.models.CurrentLocationResponseModel
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.Util

suspend fun NextGenCartViewModel.fetchPickUpStationsSuspend(location: CurrentLocationResponseModel?, recalculateLocation: Boolean) {
    val response = orderContextRepository.fetchDeliveryTimeForStore(location, recalculateLocation)
    when (response.status) {
        ResourceStatus.SUCCESS -> {
            // The list is refreshed only when there is no error model and at least one station
            // detail; otherwise the old stations stay, and the state updates below still run.
            if (response.data?.errorResponseModel == null && response.data?.storeStationDetails != null && response.data?.storeStationDetails!!.size > 0) {
                setStationList(Util.getStationList(response.data, false))
                try {
                    // Pass on the curbside stations of the store the repository reports for the current order
                    for (station in pickUpStationData) {
                        if (orderContextRepository.getUserFrequency() == station.storeId) {
                            handleCurbsideStations(station.curbsideStations)
                        }
                    }
                } catch (e: Exception) {
                    // A failure while handling stations is only logged, so the success path still
                    // finishes.
                    DominosLog.logError(NextGenCartViewModel::class.java.simpleName, e.message)
                }
            }
            // Built from curbsideStations even when the station list above was not refreshed.
            curbsideStoreList.value = CurbSideStoreListUseCase(
                curbsideStations
            )
            // The pay button is enabled only while isSgApiCallCompleted is false.
            _cartUiState.value = _cartUiState.value.copy(
                indexOfAddressModule = indexOfAddressModule,
                isPayButtonEnable = !cartUiState.value.isSgApiCallCompleted
            )
        }

        ResourceStatus.FAILURE -> {
            // Hides the loader; the message is null when the response has no error.
            _cartUiState.value = _cartUiState.value.copy(
                showLoader = false,
                errorMessage = response.error?.displayMsg
            )
        }

        ResourceStatus.NO_NETWORK -> {
            _cartUiState.value = _cartUiState.value.copy(noNetworkAvailable = true)
        }

        else -> {}
    }
}
