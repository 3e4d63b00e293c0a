package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.nextGenPostOrderTracking.presentation.widget.OrderTrackingWidget

/**
 * Runs as a deferred task. It moves the tracking widget's progress view to the given step and
 * behaves the same as RefreshItemTask.
 */
class RefreshItemRetryTask(
    private val widget: OrderTrackingWidget,
    private val position: Int
) : () -> Unit {

    override fun invoke() {
        widget.binding.progressView.updateStep(position)
    }
}

class RefreshItemTask(
    private val widget: OrderTrackingWidget,
    private val position: Int
) : () -> Unit {

    override fun invoke() {
        widget.binding.progressView.updateStep(position)
    }
}
