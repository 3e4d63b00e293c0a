/*
 * Loads pickup stations for the current location through the view model's repository and publishes
 * the curbside stations of the repository's store. A success with no error model and a non-empty
 * station list rebuilds the view model's station list and selects its curbside stations. Any
 * success then sends those stations as a curbside event and pushes the modules into UI state.
 * Failure and no-network results only set error fields in UI state and return early.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.models.CurrentLocationResponseModel
import com.Bralenor.utils.Util

import kotlinx.coroutines.CoroutineScope

import network.Status

class FetchPickUpStationsCoroutine(
    private val viewModel: NextGenCartViewModel,
    private val currentLocation: CurrentLocationResponseModel,
    private val forceRefresh: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.repository.fetchPickUpStations(currentLocation, forceRefresh)
        when (result.status) {
            Status.SUCCESS -> {
                val pickUpStoreData = result.data
                // A success that carries an error model, or no or empty station details, skips the
                // update but still reaches the event send below with the curbside stations already
                // held.
                if (pickUpStoreData?.errorResponseModel == null && pickUpStoreData?.storeStationDetails != null) {
                    if (pickUpStoreData.storeStationDetails!!.size > 0) {
                        viewModel.pickUpStationData = Util.getStationList(pickUpStoreData, false)
                        try {
                            // Keep the curbside stations of the station whose id matches the repository's store id
                            for (station in viewModel.pickUpStationData) {
                                // The loop does not break, so when several stations match, the
                                // last one's curbside stations are kept.
                                if (viewModel.repository.getStoreId() == station.storeId) {
                                    viewModel.curbsideStations = station.curbsideStations
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            Status.FAILURE -> {
                viewModel._uiState.value = viewModel._uiState.value.copy(
                    isLoading = false,
                    errorMessage = result.error?.displayMsg
                )
                return
            }

            Status.NO_NETWORK -> {
                viewModel._uiState.value = viewModel._uiState.value.copy(showNoInternetError = true)
                return
            }

            else -> return
        }
        viewModel.curbSideStoreListEvent.send(CurbSideStoreListUseCase(viewModel.curbsideStations))
        // refreshUi is the negation of isCartRefreshed, so an unrefreshed cart gives true.
        viewModel._uiState.value = viewModel._uiState.value
            .copy(
                modules = viewModel.modules,
                refreshUi = !viewModel.uiState.value.isCartRefreshed
            )
    }
}
