/*
 * Display values for one payment-screen address widget, not Serializable unlike its sibling data
 * classes.
 */
package com.Bralenor.paymentnexgen.data

import com.Bralenor.models.payment_nex_gen.AddressTitleDataItem

/**
 * canExpand and isExpanded default to false and are vars, so an instance can change in place.
 */
data class PaymentAddressWidgetData(
    var orderType: String,
    var displayAddress: String,
    var addressTag: String?,
    var recipientName: String?,
    var recipientNumber: String?,
    var vehicleDetail: String?,
    var isAdvancedOrder: Boolean ,
    var advancedOrderTime: String?,
    var labelData: AddressTitleDataItem?,
    var canExpand: Boolean = false,
    var isExpanded: Boolean = false
)
