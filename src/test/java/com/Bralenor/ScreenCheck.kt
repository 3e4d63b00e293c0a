package com.Bralenor

import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

/** Where a view lies in its window, which view a touch at a point reaches, and a touch at a view's centre. */
object ScreenCheck {

    fun idName(view: View): String = if (view.id == View.NO_ID) "-" else try {
        view.resources.getResourceEntryName(view.id)
    } catch (e: Exception) { "#" + Integer.toHexString(view.id) }

    fun box(view: View): Rect {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        return Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
    }

    /** The topmost shown clickable view under the point, children drawn last first. */
    fun hit(view: View, x: Int, y: Int): View? {
        if (!view.isShown || !box(view).contains(x, y)) return null
        if (view is ViewGroup) for (i in view.childCount - 1 downTo 0) hit(view.getChildAt(i), x, y)?.let { return it }
        return if (view.isClickable) view else null
    }

    /** A touch (down, up) at the view's centre, sent to its window as a finger would. */
    fun tap(view: View) {
        val root = view.rootView
        val box = box(view)
        val time = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time, action, box.exactCenterX(), box.exactCenterY(), 0)
            root.dispatchTouchEvent(event)
            event.recycle()
        }
    }
}
