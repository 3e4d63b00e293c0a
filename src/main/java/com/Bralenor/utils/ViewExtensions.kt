package com.Bralenor.utils

import android.app.Activity
import android.view.View

fun Activity.getRootView(): View {
    return findViewById<View>(android.R.id.content)
}

/**
 * True only for KEYCODE_0 (7) through KEYCODE_9 (16) inclusive; every other value, negatives included, gives false.
 */
fun Int.isDigitKey(): Boolean {
    return when (this) {
        7, 8, 9, 10, 11, 12, 13, 14, 15, 16 -> true
        else -> false
    }
}

@JvmName("isDigitKeyCode")
fun isDigitKey(code: Int): Boolean = code.isDigitKey()
