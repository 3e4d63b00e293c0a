/*
 * Serializable record of bin details whose four leading nullable strings must always be passed as
 * arguments.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import java.io.Serializable
import java.util.ArrayList

/**
 * Omitted lists and strings become null, but an omitted amount becomes 0.0 rather than null.
 */
data class BinDetails(
    val key: String?,
    val label: String?,
    val partnerCode: String?,
    val payTypeCode: String?,
    val paymentModes: ArrayList<String>?=null,
    val paymentLabel: String?=null,
    val imageUrl: String?=null,
    val binNames: ArrayList<String>?=null,
    val amount: Double?=0.0
): Serializable
