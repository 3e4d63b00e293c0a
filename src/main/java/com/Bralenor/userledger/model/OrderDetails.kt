/*
 * Gson model of the order behind a ledger entry.
 */
package com.Bralenor.userledger.model

import com.google.gson.annotations.SerializedName

data class OrderDetails(
    @SerializedName("orderId")
    val orderId: String? = null,
    @SerializedName("orderAmont")
    val orderAmont: Double? = 0.0,
    @SerializedName("orderDate")
    val orderDate: Long? = 0,
    @SerializedName("refundDate")
    val refundDate: Long? = 0,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("dominosOrderNo")
    val dominosOrderNo: String? = null,
    @SerializedName("storeId")
    val storeId: String? = null
)
