/*
 * Passes each order-tracking action event straight to the activity's view model, with no filtering
 * or change.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.activity

import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingActionEvent

class ActionEventForwarder(private val activity: NextGenOrderTrackingActivity) {
    fun forwardAction(action: OrderTrackingActionEvent) {
        activity.viewModel.handleOrderTrackingAction(action)
    }
}
