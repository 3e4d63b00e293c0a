/*
 * Base for clickable spans that skip the default link colour and underline, and that keep a
 * Context for subclasses.
 */
package com.Bralenor.utils

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan

abstract class NoUnderlineClickableSpan(val context : Context) : ClickableSpan() {

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.isUnderlineText = false
    }
}
