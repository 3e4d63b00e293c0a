/*
 * Top-level checks used when showing order destinations; JvmName makes Java see them as static
 * methods of NexGenOrderTypeInfoUtilKt. hasRecipientDetails needs both recipient name and number
 * non-blank.
 */
@file:JvmName("NexGenOrderTypeInfoUtilKt")

package com.Bralenor.paymentnexgen.util

import com.Bralenor.MyApplication
import com.Bralenor.models.CustomerIrctcDetail
import com.Bralenor.paymentnexgen.data.PaymentAddressWidgetData
import com.Bralenor.utils.extension.isNotBlankString

fun PaymentAddressWidgetData.hasRecipientDetails(): Boolean {
    return recipientName.isNotBlankString() && recipientNumber.isNotBlankString()
}

/**
 * Coach and berth are not required; only station, train number and name must be present, with a
 * non-zero deliveryDate.
 */
fun isIrctcDetailsValid(): Boolean {
    val irctcDetail: CustomerIrctcDetail? = MyApplication.getInstance().customerIrctcDetail
    if (irctcDetail == null)
        return false

    return (irctcDetail?.stationName != null
            && irctcDetail?.trainNo != null
            && irctcDetail?.trainName != null
            && irctcDetail?.deliveryDate != 0L)
}
