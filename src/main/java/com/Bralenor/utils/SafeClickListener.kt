/*
 * Click listener that ignores clicks arriving within defaultInterval milliseconds of the last
 * accepted one, then runs the callback.
 */
package com.Bralenor.utils

import android.os.SystemClock
import android.view.View

class SafeClickListener(
    private var defaultInterval: Int,
    private val onSafeCLick: (View) -> Unit
) : View.OnClickListener {

    private var lastClickTime: Long = 0


    override fun onClick(v: View) {

        if (SystemClock.elapsedRealtime() - lastClickTime < defaultInterval) {
            return // Ignore fast successive clicks
        }

        // Only accepted clicks restart the timer, so rapid tapping fires about once per interval.
        lastClickTime = SystemClock.elapsedRealtime()

        onSafeCLick(v) // Perform the intended action
    }
}
