/*
 * Once the animation ends, resets the view's translation and alpha to rest and then shows the new
 * text in the default bold typeface.
 */
package com.Bralenor.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Typeface
import android.widget.TextView

class TextSwapAnimatorListener(
    val view: TextView,
    val text: String
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.translationY = 0f
        view.alpha = 1f
        view.text = text
        view.setTypeface(null, Typeface.BOLD)
    }
}
