/*
 * Marks a view as collapsed when its animator ends: the tag becomes "collapsed" before the
 * callback runs, so the callback can already read it.
 */
package com.Bralenor.nextGenCart.util

import android.animation.Animator
import android.view.View

internal class CollapseAnimationListener(private val view: View, private val onAnimEnd: () -> Unit) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        view.tag = "collapsed"
        onAnimEnd()
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
