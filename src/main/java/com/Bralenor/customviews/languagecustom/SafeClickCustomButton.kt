/*
 * Drops any click that comes within 500 ms of the last accepted click, and only accepted clicks
 * restart that window.
 */
package com.Bralenor.customviews.languagecustom

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet

class SafeClickCustomButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CustomButton(context, attrs, defStyleAttr) {

    private var lastClickTime: Long = 0

    override fun performClick(): Boolean {
        // elapsedRealtime counts from boot, so changes to the wall clock do not shift the window.
        if (SystemClock.elapsedRealtime() - lastClickTime < 500L) {
            return false
        }
        lastClickTime = SystemClock.elapsedRealtime()
        return super.performClick()
    }
}
