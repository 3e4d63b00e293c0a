/*
 * Takes the cart screen out of loading after a failed cart call and puts the response's error
 * message on the UI state.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.nextGenCart.data.models.cartItemsResponse.CartItemsResponse
import network.ApiResponse

internal class ApiErrorStateUpdater(
    private val model: NextGenCartViewModel,
    private val response: ApiResponse<CartItemsResponse>,
) {
    internal operator fun invoke() {
        // Both loaders are cleared. apiErrorMessage becomes null when the response has no error
        // model, and the cast throws unless the state is a CartUIState.
        NextGenCartViewModel.getUiStateFlow(model).value =
            (NextGenCartViewModel.getUiStateFlow(model).value as CartUIState).copy(
                loading = false,
                apiErrorMessage = response.getErrorModel()?.message,
                showBottomLoader = false,
            )
    }
}
