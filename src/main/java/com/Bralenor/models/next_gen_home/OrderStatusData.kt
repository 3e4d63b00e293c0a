/*
 * Pairs a tracked order with module props; orderETA defaults to empty text.
 */
package com.Bralenor.models.next_gen_home

import com.Bralenor.models.orders.TrackOrderResponse

data class OrderStatusData(var trackOrderResponse: TrackOrderResponse?, var moduleProps: ModuleProps?, var orderETA : String? = "")
