/*
 * Describes a failed order as a summary entry tagged ORDER_FAILED, optionally keeping a tracking
 * response beside its title texts.
 */
package com.Bralenor.nextGenPostOrderTracking.data

import com.Bralenor.models.orders.TrackOrderResponse

data class OrderFailed(
    var isCod:Boolean = false,
    var title: String? = "",
    var subTitle: String? ="",
    var moduleProps: PostOrderModuleProps? = null,
    var failedData:TrackOrderResponse? = null):OrderSummary(NextGenOrderSummaryViewTypes.ORDER_FAILED)
