/*
 * Only asks the view model to refresh its module events; the given scope is not used.
 */
package com.Bralenor.nextGenCart.presentation

import kotlinx.coroutines.CoroutineScope

class HandleModuleEventsCoroutine6(
        val viewModel: NextGenCartViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.refreshModuleEvents()
    }
}
