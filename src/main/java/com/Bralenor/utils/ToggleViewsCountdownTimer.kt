/*
 * Every 3000 ms swaps which of two views is shown on an offer item, either the subtitle text or
 * the timer container, and slides in the one that appears. The current side is kept in invert[0],
 * a one-element array shared with the caller.
 */
package com.Bralenor.utils

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import com.bralenor.srilanka.R

/**
 * invert is an Array so that the flag is mutable and seen by the caller and by any other timer
 * given the same array.
 */
class ToggleViewsCountdownTimer(
    private val invert: Array<Boolean>,
    private val tvOfferSubTitle: TextView,
    private val layoutContainerTimer: LinearLayout,
    private val itemView: View,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 3000) {

    override fun onTick(millisUntilFinished: Long) {
        Handler(Looper.getMainLooper()).post {
            toggleViews(invert, tvOfferSubTitle, layoutContainerTimer, itemView)
        }
    }

    override fun onFinish() {
        cancel()
    }

    private fun toggleViews(
        invert: Array<Boolean>,
        tvOfferSubTitle: TextView,
        layoutContainerTimer: LinearLayout,
        itemView: View
    ) {
        // When the flag is true the timer container is shown, and when it is false the subtitle is
        // shown. The flag then flips, so starting from true, the ticks show the timer, the
        // subtitle, the timer, and so on.
        if (invert[0]) {
            ViewUtils.hide(tvOfferSubTitle)
            ViewUtils.showView(layoutContainerTimer)
            val animation = AnimationUtils.loadAnimation(itemView.context, R.anim.slide_from_right)
            layoutContainerTimer.startAnimation(animation)
            invert[0] = false
        } else {
            ViewUtils.showView(tvOfferSubTitle)
            val animation = AnimationUtils.loadAnimation(itemView.context, R.anim.slide_from_right)
            tvOfferSubTitle.startAnimation(animation)
            ViewUtils.hide(layoutContainerTimer)
            invert[0] = true
        }
    }
}
