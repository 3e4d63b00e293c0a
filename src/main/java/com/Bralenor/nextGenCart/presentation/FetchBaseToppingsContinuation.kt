package com.Bralenor.nextGenCart.presentation

import network.ResponseStatus

internal class FetchBaseToppingsContinuation(private val model: NextGenCartViewModel) {

    suspend fun fetchBaseToppingsBeforeCartPostApiCall() {
        val fetchBaseToppingsResponse = model.cartItemsRepository.fetchBaseToppings()
        // Only SUCCESS and FAILURE are acted on; other statuses are ignored.
        when (fetchBaseToppingsResponse.status) {
            ResponseStatus.SUCCESS -> {
                model.updateState()
            }

            ResponseStatus.FAILURE -> {
                val errorResponse = fetchBaseToppingsResponse.error
                // The message is null when the failure carries no error.
                model.uiEvents.emit(CartUIEvent.ShowErrorBottomSheet(message = errorResponse?.message))
            }

            else -> {}
        }
    }
}
