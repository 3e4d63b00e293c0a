/*
 * Sorts order items by groupId ascending, with null ids first.
 */
package com.Bralenor.utils

import com.Bralenor.models.orders.OrderItems

class OrderGroupIdComparator :Comparator<OrderItems>{
    override fun compare(o1: OrderItems, o2: OrderItems): Int {
        return compareValues(o1.groupId, o2.groupId)
    }
}
