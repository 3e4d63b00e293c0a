package com.Bralenor.utils.extension

import android.graphics.Paint
import android.widget.TextView

/** Draws a line through the text, as for a price before its discount. */
fun TextView.setStrikeThrough() {
    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
}

@JvmName("setStrikeThroughOf")
fun setStrikeThrough(textView: TextView) = textView.setStrikeThrough()

object TextViewExtensions {

    @JvmStatic
    fun setStrikeThrough(textView: TextView) = textView.setStrikeThrough()
}
