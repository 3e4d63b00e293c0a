/*
 * Defines the set of events a tracking widget can emit as one sealed hierarchy, so a receiver's
 * `when` over it can be exhaustive. Five of the six cases carry the same nullable order details,
 * size and index, and the last carries only an index.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow

import com.Bralenor.nextGenPostOrderTracking.data.NGOrderDetails

sealed class OrderTrackingWidgetClickActions {

    /**
     * The fields are mutable `var`s defaulting to null and 0, so an instance made without
     * arguments holds no order.
     */
    data class OrderTrackingWidgetRowClick(
            var orderTrackingWidgetData: NGOrderDetails? = null,
            var size: Int = 0,
            var index: Int = 0) : OrderTrackingWidgetClickActions()

    data class OrderTrackingWidgetYesGotItClick(
            var orderTrackingWidgetData: NGOrderDetails? = null,
            var size: Int = 0,
            var index: Int = 0) : OrderTrackingWidgetClickActions()

    data class OrderTrackingWidgetRefreshWidgetClick(
            var orderTrackingWidgetData: NGOrderDetails? = null,
            var size: Int = 0,
            var index: Int = 0) : OrderTrackingWidgetClickActions()

    data class OrderTrackingWidgetVisibleWidget(
            var orderTrackingWidgetData: NGOrderDetails? = null,
            var size: Int = 0,
            var index: Int = 0) : OrderTrackingWidgetClickActions()

    data class OrderTrackingWidgetCallRiderClick(
            var orderTrackingWidgetData: NGOrderDetails? = null,
            var size: Int = 0,
            var index: Int = 0) : OrderTrackingWidgetClickActions()

    /**
     * Unlike the other cases, this one has no order details or size, only the index.
     */
    data class OrderTrackingWidgetYesGotItRemoveFromHome(  var index: Int = 0 )
        : OrderTrackingWidgetClickActions()

}
