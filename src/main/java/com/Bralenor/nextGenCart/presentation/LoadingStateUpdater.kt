/*
 * Puts the cart screen into loading, hiding the full-screen error and the bottom loader.
 */
package com.Bralenor.nextGenCart.presentation

internal class LoadingStateUpdater(
    private val model: NextGenCartViewModel,
) {
    internal operator fun invoke() {
        // The cast throws unless the flow holds a CartUIState.
        NextGenCartViewModel.getUiStateFlow(model).value = (NextGenCartViewModel.getUiStateFlow(model).value as CartUIState).copy(
            loading = true,
            showFullScreenError = false,
            showBottomLoader = false,
        )
    }
}
