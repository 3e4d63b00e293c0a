package com.Bralenor.utils

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class TouchInterceptListener: RecyclerView.OnItemTouchListener {

    /**
     * Returns false on every event, so the list keeps handling its own touches.
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // Keep the parent from intercepting touch events once a gesture starts on this list.
        return if (e.action == MotionEvent.ACTION_DOWN) {
            // Android clears this request at each new gesture, so it is set again on each
            // ACTION_DOWN.
            rv.parent.requestDisallowInterceptTouchEvent(true)
            false
        } else {
            false
        }
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
