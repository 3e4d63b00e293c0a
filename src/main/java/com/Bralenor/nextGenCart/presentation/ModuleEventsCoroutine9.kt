/*
 * Switches the cart UI state to the plain progress indicator and clears the no-network and shimmer
 * flags.
 */
package com.Bralenor.nextGenCart.presentation

private suspend fun NextGenCartViewModel.moduleEventsCoroutine9() {
    cartUIState.value = cartUIState.value.copy(
        showProgress = true,
        noNetworkAvailable = false,
        showShimmerProgress = false
    )
}
