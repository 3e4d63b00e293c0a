/*
 * Wraps Android's four-callback Animator.AnimatorListener so a caller passes one lambda for one
 * event: the end of an ObjectAnimator or the start of a ValueAnimator. Each call registers a new
 * listener, so calling either function twice runs both lambdas.
 */
package com.Bralenor.utils.extension

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator

/**
 * Calls [onAnimationEnd] when the animation ends. No-ops for cancel/start/repeat.
 */
fun ObjectAnimator.addAnimationEndListener(onAnimationEnd: (Animator) -> Unit) {
    addListener(object : Animator.AnimatorListener {
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationStart(animation: Animator) {}
        // Android also calls onAnimationEnd after a cancel, so this lambda runs for cancelled
        // animations too.
        override fun onAnimationEnd(animation: Animator) = onAnimationEnd.invoke(animation)
        override fun onAnimationRepeat(animation: Animator) {}
    })
}

/**
 * Calls [start] when a ValueAnimator's animation starts.
 */
fun ValueAnimator.addAnimationStartListener(start: () -> Unit) {
    addListener(object : Animator.AnimatorListener {
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationStart(animation: Animator) = start.invoke()
        override fun onAnimationEnd(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    })
}
