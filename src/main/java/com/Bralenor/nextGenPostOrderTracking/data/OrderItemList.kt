/*
 * Wraps an order's items as one ORDER_ITEMS summary entry; itemList defaults to an empty list
 * rather than null.
 */
package com.Bralenor.nextGenPostOrderTracking.data

import com.Bralenor.models.orders.OrderItems

data class OrderItemList(
    var itemList:ArrayList<OrderItems>? = arrayListOf(),
    var moduleProps: PostOrderModuleProps? = null
):OrderSummary(NextGenOrderSummaryViewTypes.ORDER_ITEMS)
