/*
 * Forces the tip section to redraw. It flips the tips module's refresh flag, stops its tip
 * animation and publishes UI state with the current modules, both loaders hidden and the
 * tip-suggestion flag inverted.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.nextGenCart.data.models.cmsModels.CartTipsModule

internal class RefreshTipSectionContinuation(
    private val module: CartTipsModule,
    private val model: NextGenCartViewModel
) {
    fun refreshTipSection() {
        module.toRefresh = !module.toRefresh
        module.showTipAnimation = false
        model.mutableUiState.value = model.mutableUiState.value.copy(
            modules = model.modules,
            showScreenLoader = false,
            toRefreshTipSuggestion = !model.mutableUiState.value.toRefreshTipSuggestion,
            showProgress = false
        )
    }
}
