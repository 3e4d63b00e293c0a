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
    activity.updateLoadingState(state.showProgress, state.showShimmerProgress)

    state.selectedAddress?.let { address ->
        activity.selectedAddress = address
    }

    state.modulesList?.let { modules ->
        activity.updateModules(modules, state.showShimmerProgress, state.isPromoBannerVisible)
    }
    // The payment error's "cart" action (CTA_ACTION) waits for the shown modules and the address widget's delivery time
    if (!state.showShimmerProgress && state.isSgApiCallCompleted) activity.handleAdvanceOrderCtaAction()

    // Started only once, after an address is set and the SG call has completed
    if (!activity.hasPendingUpdate && state.selectedAddress != null && state.isSgApiCallCompleted) {
        // Set before launching so that later states skip this block; otherwise each emission would
        // start another refresh collector.
        activity.hasPendingUpdate = true
        activity.lifecycleScope.launch {
            // Reruns RefreshCartSuspendAction whenever the activity is at least CREATED, and
            // cancels it on destroy.
            activity.repeatOnLifecycle(Lifecycle.State.CREATED, NextGenCartActivity.RefreshCartSuspendAction(activity))
        }
    }
    activity.updatePlaceOrderButtonState(state.isPayButtonEnable, state.payButtonDisabledMessage)
}
