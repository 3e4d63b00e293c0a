/*
 * Maps order-state codes from push data to fixed state names, and renders HTML strings as compact
 * Spanned text.
 */
package com.Bralenor.livenotifications.presentation.util

import android.text.Spanned
import androidx.core.text.HtmlCompat

/**
 * Only the five listed codes have names. Null and any other code, e.g. "3", give "".
 */
fun String?.orderStateToName(): String {
    return when (this) {
        "1" -> "ORDER_CONFIRMED"
        "2" -> "ORDER_BEING_BAKED"
        "4" -> "ORDER_OUT_FOR_DELIVERY"
        "11" -> "REACHED_GATE"
        "9" -> "ORDER_DELIVERED"
        else -> ""
    }
}

/**
 * Compact mode with paragraph separators rendered as single line breaks.
 */
fun String.toHtmlSpanned(): Spanned {
    return HtmlCompat.fromHtml(
        this,
        HtmlCompat.FROM_HTML_MODE_COMPACT or HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH
    )
}
