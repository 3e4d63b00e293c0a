/*
 * Carries one order's details as a serializable data value, with the store, delivery order type
 * and items nested inside it.
 */
package com.Bralenor.inhousefeedback.data.response

import java.io.Serializable

/**
 * Price and netPrice are nullable strings defaulting to "0.0", while the other amounts are
 * Doubles.
 */
data class OrderDetailsRes(
    var id: String,
    var orderId: String,
    var deliveryPhoneNumber: String,
    var orderStatus: String,
    var orderCurrentState: String,
    var price: String? = "0.0",
    var tax: Double,
    var charges: Double,
    var discount: Double,
    var netPrice: String? = "0.0",
    var finalPrice: Double,
    var store: StoreRes,
    var deliveryTimeStamp: Long,
    var numberOfItems: Int,
    var deliveryBoy: String,
    var deliveryOrderType: DeliveryOrderTypeRes,
    val items: ArrayList<ItemsRes> = arrayListOf()
) : Serializable
