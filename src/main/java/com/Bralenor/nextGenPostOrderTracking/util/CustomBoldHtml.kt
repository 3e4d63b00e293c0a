/*
 * Sets a TextView's text so that the first <b>…</b> pair is drawn in a medium-weight font and the
 * rest in a regular one. Text without both tags is handed to ViewUtils instead. Any exception is
 * logged and the text is left unchanged.
 */
package com.Bralenor.nextGenPostOrderTracking.util

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.TypefaceStyleSpan
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R

/**
 * Extension function on TextView to set the font weight and handle HTML content.
 * @param rawText The HTML or regular text to be set on the TextView.
 */
fun TextView.setFontWeightWithHtml(rawText: String) {
    try {
        if (rawText.contains("<b>") && rawText.contains("</b>")) {
            // Both tags are stripped everywhere, but only the first pair gets the bold span.
            val text = rawText.replace("<b>", "").replace("</b>", "")
            val start = rawText.indexOf("<b>")
            // Subtracting 3 removes the length of the stripped "<b>" that comes before it: "Hi
            // <b>you</b>" gives start 3, "</b>" at 9, end 6, so the span covers "you" in "Hi you".
            val end = rawText.indexOf("</b>") - 3

            val regularTypeface: Typeface? = ResourcesCompat.getFont(context, R.font.roboto_regular)
            val boldTypeface: Typeface? = ResourcesCompat.getFont(context, R.font.roboto_medium)

            val spannableString = SpannableString(text)

            regularTypeface?.let {
                // Covers the whole text so that characters outside the tags also use the regular
                // font.
                spannableString.setSpan(
                    TypefaceStyleSpan("", it),
                    0,
                    text.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            boldTypeface?.let {
                // If "</b>" comes before "<b>", end is less than start and setSpan throws, which
                // the catch below logs.
                spannableString.setSpan(
                    TypefaceStyleSpan("", it),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // Set the formatted text to the TextView
            this.text = spannableString
        } else {
            ViewUtils.instance.setTextOrHtml(this, null, rawText)
        }
    } catch (e: Exception) {
        AppLogger.instance.logError(exception = e)
    }
}
