/*
 * Formats a refund title with the rounded amount in bold.
 */
package com.Bralenor.utils.extension

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import com.Bralenor.models.orders.refund.RefundModel
import com.bralenor.srilanka.R
import kotlin.math.roundToInt

fun RefundModel.buildRefundTitle(context: Context): SpannableStringBuilder {
    // roundToInt turns 99.5 into 100 before currency_value formats it.
    val price = context.getString(R.string.currency_value, this.amount.roundToInt().toString())
    val msg = this.title.replace("%$1s", price)
    val ssb = SpannableStringBuilder(msg)
    // Bold starts at the first occurrence of the price. If the price text is absent, indexOf gives
    // -1 and setSpan throws.
    val start = msg.indexOf(price)
    val end = start + price.length
    ssb.setSpan(StyleSpan(android.graphics.Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return ssb
}
