/*
 * Mutable order-status module data; nullable strings default to empty, the time service to null.
 */
package com.Bralenor.nextGenPostOrderTracking.data

import com.Bralenor.models.orders.TimeService

data class PostOrderOrderStatus(
    var title: String? = "",
    var text: String? = "",
    var deliveredTag: String? = "",
    var isSGFulfilled: Boolean = false,
    var timeService: TimeService? = null
) : PostOrderModule()
