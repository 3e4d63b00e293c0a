/*
 * Float progress is clamped to the bar's range, then either set at once or tweened over 500 ms
 * through the ProgressBar's own progress property. A separate looping alpha animation fades the
 * bar to half and back. The one shimmer field lets a repeat start call be ignored while it runs,
 * and detaching the view cancels it.
 */
package com.Bralenor.nextGenPostOrderTracking.util

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * Horizontal progress bar of the order-tracking screens (0..100). setProgress with a float moves it,
 * animated unless told otherwise; startShimmerAnimation pulses it while the order is in progress.
 */
class ShimmerProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyleHorizontal
) : ProgressBar(context, attrs, defStyleAttr) {

    private var shimmer: ObjectAnimator? = null

    init {
        max = 100
    }

    fun setProgress(progress: Float, animate: Boolean = true) {
        // Clamping comes before toInt, so 150.7 gives 100 and -3 gives 0, while a fraction is
        // dropped: 42.9 shows 42.
        val target = progress.coerceIn(0f, max.toFloat()).toInt()
        if (animate) {
            ObjectAnimator.ofInt(this, "progress", this.progress, target).setDuration(500L).start()
        } else {
            this.progress = target
        }
    }

    fun startShimmerAnimation() {
        if (shimmer?.isRunning == true) return
        shimmer = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.5f).apply {
            duration = 800L
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }
    }

    override fun onDetachedFromWindow() {
        shimmer?.cancel()
        super.onDetachedFromWindow()
    }
}
