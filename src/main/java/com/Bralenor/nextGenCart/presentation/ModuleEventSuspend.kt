package com.Bralenor.nextGenCart.presentation

import com.Bralenor.nextGenCart.presentation.adapter.ModuleAction

/**
 * Emits the coupon navigation event for a module action from the cart screen
 */
suspend fun NextGenCartViewModel.moduleEventSuspend(action: ModuleAction) {
    // The action must be HorizontalVerticalCouponNavigation; any other action throws
    // ClassCastException.
    uiEvents.emit(
        CartUIEvent.PerformNavActionForHorizontalVerticalCoupon(
            menuPage = (action as ModuleAction.HorizontalVerticalCouponNavigation).openMenuPage
        )
    )
}
