/*
 * Adds extra vertical space to each line the span covers by enlarging the font metrics, with
 * topMargin pixels above and bottomMargin below.
 */
package com.Bralenor.dynamiccombo.utils

import android.graphics.Paint
import android.text.style.LineHeightSpan

class MarginLineHeightSpan(private val topMargin: Int, private val bottomMargin: Int) :
    LineHeightSpan {
    override fun chooseHeight(
        text: CharSequence,
        start: Int,
        end: Int,
        spanstartv: Int,
        v: Int,
        fm: Paint.FontMetricsInt
    ) {
        fm.bottom = fm.bottom + bottomMargin
        fm.descent = fm.descent + bottomMargin
        // top and ascent are negative above the baseline, so subtracting topMargin raises them: an
        // ascent of -20 with topMargin 4 becomes -24.
        fm.top = fm.top + topMargin * -1
        fm.ascent = fm.ascent + topMargin * -1
    }

    companion object
}
