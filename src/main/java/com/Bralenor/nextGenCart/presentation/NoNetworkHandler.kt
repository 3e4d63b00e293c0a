/*
 * Sets show to true on a copy of the current UI state.
 */
package com.Bralenor.nextGenCart.presentation

fun NextGenCartViewModel.noNetworkHandler() {
    _ui.value = _ui.value.copy(
        show = true
    )
}
