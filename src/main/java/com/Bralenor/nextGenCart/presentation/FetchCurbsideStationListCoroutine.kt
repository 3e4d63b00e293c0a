/*
 * Loads curbside information for the store and station of the picked station, then acts on the
 * result status. On success it saves the store selection and refreshes the cart state. On failure
 * or no network it updates _uiState instead.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.MyApplication
import com.Bralenor.models.PickUpStation
import com.Bralenor.nextGenCart.data.models.CurbsideResponse
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util

/**
 * Fetches curbside info for a station and updates [_uiState] with the result.
 */
internal suspend fun NextGenCartViewModel.fetchCurbsideStationListCoroutine(station: PickUpStation) {
    val result = orderContextRepository.fetchCurbsideInfo(station.storeId, station.id)

    // When the status is null, nothing happens.
    result.status?.let {
        when (it) {
            ResourceStatus.SUCCESS -> {
                val curbsideResponse = result.data as CurbsideResponse?
                curbsideResponse?.store?.let { store ->
                    if (!StringUtils.isNullOrEmpty(store.id)) {
                        val instance = MyApplication.getInstance()
                        Util.saveStoreSelection(instance, store, station, currentLocationResponse)
                    }
                }

                refreshCartStateAfterCurbside()
            }
            // Failure turns off the progress indicator and shows the error message, which may be
            // null.
            ResourceStatus.FAILURE -> _uiState.value = _uiState.value.copy(
                showProgress = false,
                errorReason = result.error?.displayMsg
            )
            // No network sets only the flag, so showProgress stays as it was.
            ResourceStatus.NO_NETWORK -> _uiState.value = _uiState.value.copy(
                noNetworkAvailable = true
            )
            else -> {}
        }
    }
}
