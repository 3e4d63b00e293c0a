/*
 * Runs the given callback the first time the view detaches from its window, then unregisters
 * itself so it fires only once.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.activity

import android.view.View

class OnDetachCallback(
    private val onDetach: () -> Unit,
    private val view:View
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {}
    override fun onViewDetachedFromWindow(v: View) {
        onDetach()
        view.removeOnAttachStateChangeListener(this)
    }
}
