package com.Bralenor.nextGenCart

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.Bralenor.nextGenCart.presentation.CartUIState
import kotlinx.coroutines.launch

/**
 * Applies one cart UI state. A null address or module list leaves the current views as they are
 * rather than clearing them.
 */
suspend fun handleCartUIState(activity: NextGenCartActivity, state: CartUIState) {
    activity.forwardLoadingState(state.showProgress, state.showShimmerProgress)

    state.selectedAddress?.let { address ->
        activity.setSelectedAddress(address)
    }

    state.modulesList?.let { modules ->
        activity.refreshModules(modules, state.showShimmerProgress, state.isPromoBannerVisible)
    }

    // Started only once, after an address is set and the SG call has completed
    if (!activity.getPendingAction() && state.selectedAddress != null && state.isSgApiCallCompleted) {
        // Set before launching so that later states skip this block; otherwise each emission would
        // start another refresh collector.
        activity.setHasPendingUpdate(true)
        activity.lifecycleScope.launch {
            // Reruns RefreshCartSuspendAction whenever the activity is at least CREATED, and
            // cancels it on destroy.
            activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
                RefreshCartSuspendAction(activity)
            }
        }
    }
    activity.updatePayButton(state.isPayButtonEnable, state.payButtonDisabledMessage)
}
