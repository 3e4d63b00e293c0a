/*
 * Puts the cart into a loading state: it emits a Loading UI event, then copies the current state
 * with isLoading set and isError cleared.
 */
package com.Bralenor.nextGenCart.presentation

import kotlinx.coroutines.CoroutineScope

class HandleCartActionEventCoroutine3(
    private val viewModel: NextGenCartViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.uiEvents.emit(CartUIEvent.Loading)
        viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = true, isError = false)
    }
}
