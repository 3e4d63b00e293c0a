/*
 * Applies a UI state: its four shimmer and progress flags always reach the activity, while the
 * module list updates only when non-null.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.activity

import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingUIState

internal fun NextGenOrderTrackingActivity.collectUiState(state: OrderTrackingUIState) {
    updateShimmerState(
        state.showFloatingShimmer,
        state.showProgress,
        state.showToolbarShimmer,
        state.showShimmerProgress
    )
    state.modulesList?.let { x -> updateModules(x, state.showShimmerProgress) }
}
