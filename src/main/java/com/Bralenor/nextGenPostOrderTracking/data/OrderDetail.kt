/*
 * Groups an order's header details into one summary entry whose view type is fixed to
 * ORDER_DETAILS.
 */
package com.Bralenor.nextGenPostOrderTracking.data

import com.Bralenor.models.orders.PaymentResponse

/**
 * All fields are mutable and nullable with defaults, so an instance can be built empty and filled
 * in later.
 */
data class OrderDetail(
    var orderTimeStamp: Long? = 0,
    var deliveryFrom: String? = "",
    var deliveryFor: String? = "",
    var paymentResponse: Map<String, PaymentResponse.PaymentType>? = null,
    var moduleProps: PostOrderModuleProps? = null
    ):OrderSummary(NextGenOrderSummaryViewTypes.ORDER_DETAILS)
