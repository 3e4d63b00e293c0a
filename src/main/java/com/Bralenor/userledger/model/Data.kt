/*
 * Gson model of one passbook entry, with amounts as Double and dates as Long.
 */
package com.Bralenor.userledger.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor; Gson then keeps these
 * defaults for absent keys, though an explicit JSON null still gives null.
 */
data class Data(
    @SerializedName("amountCredited")
    val amountCredited: Double? = 0.0,
    @SerializedName("amountDebited")
    val amountDebited: Double? = 0.0,
    @SerializedName("balance")
    val balance: Double? = 0.0,
    @SerializedName("expiryDate")
    val expiryDate: Long? = 0,
    @SerializedName("orderDetails")
    val orderDetails: OrderDetails? = null,
    @SerializedName("expired")
    val expired: Boolean? = false,
    @SerializedName("transactionDate")
    val transactionDate: Long? = 0
)
