/*
 * Passes orderId, pickupTime and freezedOrderJson, in that order, to
 * OrderRepository2.updateOrderStatus and drops its return value, so this yields Unit.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.repository.OrderRepository2

internal suspend fun OrderStatusUpdate(
    orderId: String,
    pickupTime: String,
    freezedOrderJson: String
) {
    OrderRepository2.updateOrderStatus(orderId, pickupTime, freezedOrderJson)
}
