/*
 * A LinearLayout that tries to keep touch gestures inside it from being taken over by its
 * ancestors, such as a scrolling parent.
 */
package com.Bralenor.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

class DisallowInterceptView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        requestDisallowInterceptTouchEvent(true)
    }
    @Override
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Runs for every touch event, so the parent is asked not to intercept before any child
        // sees the event.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent):Boolean {
        // Up and cancel release the request, letting ancestors intercept again once the gesture
        // ends.
        when (event.action) {
            MotionEvent.ACTION_UP -> requestDisallowInterceptTouchEvent(false)
            MotionEvent.ACTION_MOVE -> requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_CANCEL -> requestDisallowInterceptTouchEvent(false)
        }
        return super.onTouchEvent(event)
    }

}
