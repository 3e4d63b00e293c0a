/*
 * Fetches base toppings from the cart items repository. Success refreshes view-model state.
 * Failure shows an error bottom sheet with the error's message, which is null when no error is
 * attached. Any other status does nothing.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.rest.ResourceStatus

internal class FetchBaseToppingsContinuation(private val model: NextGenCartViewModel) {

    suspend fun fetchBaseToppingsBeforeCartPostApiCall() {
        val fetchBaseToppingsResponse = model.cartItemsRepository.fetchBaseToppings()
        when (fetchBaseToppingsResponse.status) {
            ResourceStatus.SUCCESS -> {
                model.updateState()
            }

            ResourceStatus.FAILURE -> {
                val errorResponse = fetchBaseToppingsResponse.error
                model.uiEvents.emit(CartUIEvent.ShowErrorBottomSheet(message = errorResponse?.message))
            }

            else -> {}
        }
    }
}
