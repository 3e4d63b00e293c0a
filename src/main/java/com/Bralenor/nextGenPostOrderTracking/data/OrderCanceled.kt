/*
 * Holds a canceled order's summary entry, with its view type fixed to ORDER_CANCELED.
 */
package com.Bralenor.nextGenPostOrderTracking.data

data class OrderCanceled(
    var isCod:Boolean = false,
    var moduleProps: PostOrderModuleProps? = null,
    var totalRefund: String? =""
    ):OrderSummary(NextGenOrderSummaryViewTypes.ORDER_CANCELED)
