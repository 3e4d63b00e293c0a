/*
 * Display helpers for IrctcDetailModel. Each text property returns an empty string in place of a
 * field that StringUtils.b rejects, and the span builders wrap station or coach text in bold.
 */
package com.Bralenor.utils.extension

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StyleSpan
import com.Bralenor.MyApplication
import com.Bralenor.models.IrctcDetailModel
import com.bralenor.srilanka.R
import com.Bralenor.utils.StringUtils
import java.util.ArrayList

val IrctcDetailModel.trainLabel: String
    get() {
        val parts = ArrayList<String>()
        if (StringUtils.b(trainNo)) parts.add(trainNo)
        if (StringUtils.b(trainName)) parts.add(trainName)
        return when {
            parts.size > 1 -> TextUtils.join("/ ", parts)
            parts.size == 1 -> parts[0]
            else -> ""
        }
    }

val IrctcDetailModel.coachNoOrBlank: String
    get() = if (StringUtils.b(coachNo)) coachNo else ""

val IrctcDetailModel.seatNoOrBlank: String
    get() = if (StringUtils.b(seatNo)) seatNo else ""

val IrctcDetailModel.deliveryAddressNameOrBlank: String
    get() = if (StringUtils.b(deliveryAddressName)) deliveryAddressName else ""

/** The station name in bold (as MyOrderModel.buildStationNameSpan), or "" when there is none. */
fun IrctcDetailModel.buildStationNameSpan(): SpannableStringBuilder =
    if (StringUtils.isNotEmpty(stationName)) {
        SpannableStringBuilder(stationName).apply {
            // The bold span covers the whole text, and EXCLUSIVE_EXCLUSIVE leaves text later
            // inserted at either edge unbolded.
            setSpan(StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    } else {
        // An empty builder rather than null, so callers can append or display it directly.
        SpannableStringBuilder("")
    }

/** The passenger's coach and berth ("Coach %1$s, Berth %2$s") in bold, for the order's coach note. */
fun IrctcDetailModel.buildCustomerNameSpan(): SpannableStringBuilder =
    SpannableStringBuilder(
        MyApplication.getInstance().getString(R.string.for_recipient_details_values, coachNoOrBlank, seatNoOrBlank)
    ).apply {
        setSpan(StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
