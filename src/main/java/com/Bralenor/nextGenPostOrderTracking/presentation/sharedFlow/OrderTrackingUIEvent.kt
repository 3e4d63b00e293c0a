/*
 * Declares the fixed set of one-off screen events for order tracking, covering navigation, bottom
 * sheets, toasts, scrolling, adapter reset and loyalty enrollment states.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow

import com.Bralenor.models.ErrorResponseModel

/**
 * Being sealed, a `when` over these subclasses can be exhaustive without an else branch.
 */
sealed class OrderTrackingUIEvent {
    data class OpenSummaryPage(val data: Any? = null) : OrderTrackingUIEvent()
    /**
     * Only the title has a non-null default, so passing just number and name still yields "Add
     * Alternate Number".
     */
    data class ShowAlternateNumberFragment(val title: String? = "Add Alternate Number", val number: String? = null, val name: String? = null) : OrderTrackingUIEvent()
    data class ShowRemoveNumberFragment(val title: String? = "Remove Alternate Number ?") : OrderTrackingUIEvent()
    /**
     * Payload-free events are singletons, while data-class events compare by value, so two
     * ShowToast("x") are equal.
     */
    object OpenFreePizzaChooserActivity : OrderTrackingUIEvent()
    object OpenLoyaltyInfoBottomSheet : OrderTrackingUIEvent()
    object ShowLoyaltyEnrollmentSuccess : OrderTrackingUIEvent()
    object ShowLoyaltyEnrollmentError : OrderTrackingUIEvent()
    object ShowLoyaltyEnrolling : OrderTrackingUIEvent()
    data class OpenSGLandingPage(val btnTitle: String?, val url: String?) : OrderTrackingUIEvent()
    data class ShowErrorBottomSheet(val title: String? = "", val message: String? = "", val isNoNetworkError: Boolean = false, val error: ErrorResponseModel? = null) : OrderTrackingUIEvent()
    /**
     * Same fields and defaults as ShowErrorBottomSheet but a separate type, so a handler can treat
     * status errors differently.
     */
    data class ShowStatusErrorBottomSheet(val title: String? = "", val message: String? = "", val isNoNetworkError: Boolean = false, val error: ErrorResponseModel? = null) : OrderTrackingUIEvent()
    data class ShowToast(val message: String) : OrderTrackingUIEvent()
    data class ShowStatusToast(val message: String? = null) : OrderTrackingUIEvent()
    data class ScrollToAModule(val index: Int) : OrderTrackingUIEvent()
    object ResetModulesAdapter : OrderTrackingUIEvent()
}
