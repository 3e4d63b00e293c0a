/*
 * Ties the visibility of the cart screen's animation view to its animator: the view is shown when
 * playback starts and hidden when it ends. Repeat and cancel callbacks do nothing.
 */
package com.Bralenor.nextGenCart

import android.animation.Animator
import com.Bralenor.utils.ViewUtils

class LottieAnimationListener(private val activity: NextGenCartActivity) : Animator.AnimatorListener {
    override fun onAnimationRepeat(p0: Animator) {
    }

    override fun onAnimationStart(p0: Animator) {
        ViewUtils.showView(this.activity.binding.lottieAnimation)
    }

    override fun onAnimationEnd(p0: Animator) {
        ViewUtils.hide(this.activity.binding.lottieAnimation)
    }

    override fun onAnimationCancel(p0: Animator) {
    }
}
