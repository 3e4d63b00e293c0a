package com.Bralenor.nextGenCart.presentation

/**
 * Runs the view model's initial suspend work.
 */
internal suspend fun NextGenCartViewModel.initialLoadCoroutine() {
    // The whole initial load is this one call; it returns when that call returns.
    handleModuleEvents5()
}
