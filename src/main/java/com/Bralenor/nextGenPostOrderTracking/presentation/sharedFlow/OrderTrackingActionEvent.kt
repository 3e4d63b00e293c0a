/*
 * Defines a closed set of order-tracking action events: singleton objects carry no data, and data
 * classes carry one nullable payload.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow

/**
 * Because the class is sealed, an exhaustive when over it stops compiling once a new subclass is
 * added, until that subclass is handled.
 */
sealed class OrderTrackingActionEvent {
    /**
     * routeOrderId defaults to null when omitted.
     */
    data class GetMapRoute(val routeOrderId: String? = null) : OrderTrackingActionEvent()
    object GetOrderStatus : OrderTrackingActionEvent()
    object UpdatePageWithApiResponse : OrderTrackingActionEvent()
    object HandleOrderReceived : OrderTrackingActionEvent()
    object HitDeliveryInstructions : OrderTrackingActionEvent()
    object ShowDataOnPostOrderTrackingPage : OrderTrackingActionEvent()
    object OpenLoyaltyBottomSheet : OrderTrackingActionEvent()
    object EnrollForLoyalty : OrderTrackingActionEvent()
    /**
     * data is typed Any?, so receivers must check or cast it themselves.
     */
    data class UpdateToolbarState(val data: Any?) : OrderTrackingActionEvent()
    data class UpdateDeliveryInstructions(val id: Long? = null) : OrderTrackingActionEvent()
    data class ChangeVideoStage(val stage: String? = null) : OrderTrackingActionEvent()
    object SaveAlternateNumber : OrderTrackingActionEvent()
    object RemoveAlternateNumber : OrderTrackingActionEvent()
    object RefreshPageWithPostApiCall : OrderTrackingActionEvent()
    object RefreshPageWithCMSApiCall : OrderTrackingActionEvent()
}
