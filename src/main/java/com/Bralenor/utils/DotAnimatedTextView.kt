/*
 * Shows a loading animation of one to dotLimit dots, then blank, advancing one step every
 * intervalMillis on a Handler. start fixes the view's width to fit the full dot string, cancels
 * any earlier runnable and runs the first step at once. Each step reposts itself before it changes
 * the text, so the cycle keeps going until stop removes the callback and clears both the handler
 * and the runnable. currentDot is not reset by start, so a restart continues from the last count.
 */
package com.Bralenor.utils

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView

class DotAnimatedTextView(context: Context, attrs: AttributeSet) :
    AppCompatTextView(context, attrs) {
    private var handler: Handler? = null
    private var animationRunnable: Runnable? = null
    private var currentDot = 0
    private var intervalMillis: Long = 500
    private var dotLimit = 4

    private fun buildDotString(dotNo: Int): String {
        val sb = StringBuilder()
        for (i in 1..dotNo) {
            sb.append(".")
        }
        return sb.toString()
    }

    private fun resizeToFit() {
        visibility = INVISIBLE
        text = buildDotString(dotLimit)
        val txtBounds = Rect()
        // this.length() is the length of the text set on the line above, so the bounds cover all
        // dotLimit dots.
        paint.getTextBounds(buildDotString(dotLimit), 0, this.length(), txtBounds)
        val calculatedWidth = txtBounds.width() + 100
        // The width is fixed to the measured dot width plus 100, so the view does not change size
        // as dots come and go; the height wraps its content.
        layoutParams =
            LinearLayout.LayoutParams(calculatedWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        visibility = VISIBLE
    }

    fun start() {
        resizeToFit()
        text = ""
        if (animationRunnable != null && handler != null)
            handler!!.removeCallbacks(animationRunnable!!)
        handler = null
        animationRunnable = null
        handler = Handler()
        animationRunnable = object : Runnable {
            override fun run() {
                // The next step is scheduled before the text changes. After stop sets handler to
                // null, a step that is already running schedules nothing further.
                if (handler != null) handler!!.postDelayed(this, intervalMillis)
                // With dotLimit 4 the text runs ".", "..", "...", "....", then empty, which is a
                // five-step cycle.
                if (currentDot == dotLimit) {
                    currentDot = 0
                    text = ""
                } else {
                    currentDot++
                    text = buildDotString(currentDot)
                }
                invalidate()
            }
        }
        animationRunnable!!.run()
    }

    fun stop() {
        try {
            if (animationRunnable != null && handler != null)
                handler!!.removeCallbacks(animationRunnable!!)
            this.handler = null
            this.animationRunnable = null
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }

    }

    companion object {
        private val TAG = DotAnimatedTextView::class.java.simpleName
    }
}
