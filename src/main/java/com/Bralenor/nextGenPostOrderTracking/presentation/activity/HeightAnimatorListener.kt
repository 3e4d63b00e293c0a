/*
 * When the animation ends, sets the extreme delay layout's root height to the given value and then
 * asks the activity to refresh the order status code.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.Bralenor.databinding.NextGenOrderTrackingExtremeDelayLayoutBinding

class HeightAnimatorListener(
    private val binding: NextGenOrderTrackingExtremeDelayLayoutBinding,
    private val height: Int,
    private val activity: NextGenOrderTrackingActivity
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        with(binding) {
            root.layoutParams.height = height
        }
        activity.refreshOrderStatusCode()
    }
}
