package com.Bralenor.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

class CustomAnimatorRecyclerView : DefaultItemAnimator() {
    override fun endAnimation(item: RecyclerView.ViewHolder) {
        super.endAnimation(item)
    }

    override fun endAnimations() {
        super.endAnimations()
    }

    override fun isRunning(): Boolean {
        return super.isRunning()
    }

    override fun runPendingAnimations() {
        super.runPendingAnimations()
    }

    /**
     * Position 0 returns true and defers dispatchAddFinished(holder) until a one-second animator from 16dp to 0
     * ends. No update listener is attached, so the value only times the delay. Other positions use
     * the default behaviour.
     */
    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        if (holder.layoutPosition == 0) {
            val animator = ValueAnimator.ofFloat(UtilKt.dpToPx(16).toFloat(), 0f)
            animator.duration = 1000
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    dispatchAddFinished(holder)
                }
            })
            animator.start()
            return true
        } else {
            return super.animateAdd(holder)
        }
    }
}
