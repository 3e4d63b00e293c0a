package com.Bralenor.nextGenPostOrderTracking.data

import com.Bralenor.myorderhistory.data.MyOrderHistoryResponse

/**
 * The home tracking widget's data: the active-orders response as fetched, and one entry per order
 * kept for the widget.
 */
data class BaseNgPostOrderResponse(
    var dataOrderHistory: MyOrderHistoryResponse? = null,
    var data: List<NGOrderDetails>? = null
)
