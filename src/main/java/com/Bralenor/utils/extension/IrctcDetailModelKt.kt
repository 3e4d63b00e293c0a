package com.Bralenor.utils.extension

import android.text.TextUtils
import com.Bralenor.models.IrctcDetailModel
import com.Bralenor.utils.StringUtils
import java.util.ArrayList

/**
 * Each present part is kept in this order; two parts give e.g. "12345/ Express", one gives it
 * alone, none gives "".
 */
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

/**
 * Yields seatNo only when StringUtils.b accepts it, otherwise "".
 */
val IrctcDetailModel.seatNoOrBlank: String
    get() = if (StringUtils.b(seatNo)) seatNo else ""

val IrctcDetailModel.deliveryAddressNameOrBlank: String
    get() = if (StringUtils.b(deliveryAddressName)) deliveryAddressName else ""
