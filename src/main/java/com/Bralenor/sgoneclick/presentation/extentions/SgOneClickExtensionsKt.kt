/*
 * Builds the date captions for a service-guarantee widget and checks whether a guarantee response
 * has entries; a null receiver gives an empty caption or false.
 */
package com.Bralenor.sgoneclick.presentation.extentions

import com.Bralenor.MyApplication
import com.Bralenor.sgoneclick.data.models.SGWidgetData
import com.Bralenor.sgoneclick.data.models.SgGetResponse
import com.Bralenor.utils.UtilKt
import com.bralenor.srilanka.R

fun SGWidgetData?.deliveredOrValidTillText(): String {
    return when {
        // Both times set: the delivered string, formatted with the delivery date.
        this != null && expiryTimeStamp != 0.toLong()
                && deliveryTimeStamp != 0.toLong() -> {
            MyApplication.getInstance().getString(R.string.delivered_on_valid_till, deliveryTimeStamp?.let { UtilKt.formatDate(it) })
        }

        // A zero delivery time falls back to the valid-till caption alone.
        this != null && expiryTimeStamp != 0.toLong()
                && deliveryTimeStamp == 0.toLong() -> {validTillText()
        }

        else -> ""
    }
}

fun SGWidgetData?.validTillText(): String {
    return when {
        this != null && expiryTimeStamp != 0.toLong() -> {MyApplication.getInstance().getString(R.string.valid_till, expiryTimeStamp?.let { UtilKt.formatDate(it) })
        }

        else -> ""
    }
}

/**
 * True only for a non-null response with at least one sgDetails entry.
 */
fun SgGetResponse?.hasItems(): Boolean {
    return !(this == null || sgDetails.isEmpty())
}
