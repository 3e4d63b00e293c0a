/*
 * Mutable state for one order entry: the order, its tracking data and view type, plus flags,
 * starting as loading, for visibility, failure, bottom bar and border animation.
 */
package com.Bralenor.nextGenPostOrderTracking.data

import com.Bralenor.models.orders.MyOrderModel

data class NGOrderDetails(
    var orderData: MyOrderModel? = null,
    var viewType: Int = 0,
    var orderStatusData: NextGenOrderTrackingApiData? = null,
    var isLoading: Boolean = true,
    var isYesGotItClicked: Boolean = false,
    var isVisible: Boolean = false,
    var isFailedOrder: Boolean = false,
    var showBottomBar: Boolean = false,
    var visibleData: VisibleDataForNGPOWidget = VisibleDataForNGPOWidget(),
    var hasPlayedBorderAnimation: Boolean = false
)
