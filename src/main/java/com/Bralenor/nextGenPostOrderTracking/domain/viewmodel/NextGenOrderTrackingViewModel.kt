package com.Bralenor.nextGenPostOrderTracking.domain.viewmodel

import com.Bralenor.Constants
import com.Bralenor.Controllers.AddressController
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.MyAddress
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingActionEvent
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingUIEvent
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.AppLogger
import com.Bralenor.webrtc.presentation.util.WebRtcCallHelper
import com.Bralenor.webrtc.presentation.util.WebRtcUrlRepository
import kotlinx.coroutines.delay

/**
 * Refreshes the tracking data, then processes the pending order.
 */
private fun callStandAloneApisCoroutine() {
    refreshTracking()
    processPendingOrder()
}

/**
 * No-op listener for AddressController callbacks.
 */
class EmptyAddressListener : AddressController.SaveAddressListener {
    override fun onNoNetwork() {}
    override fun onError2(response: ErrorResponseModel?) {}
    override fun onSuccess2(myAddress: MyAddress?) {}
}

/**
 * Fetches the map route and handles the success, error, or no-network states.
 */
private suspend fun getMapRouteCoroutine(url: String?) {
    // A null URL returns before any request or state change.
    val mapRouteUrl = url ?: return
    // The URL fills the "xxx" placeholder of the route constant.
    val resultResource = getStaticWidgetDataUseCase().getMapRoute(
        null,
        Constants.NG_POST_ORDER_URL_ROUTE.replace("xxx", mapRouteUrl)
    )
    
    try {
        when (resultResource.status) {
            ResourceStatus.SUCCESS -> {
                val mapRouteData = resultResource.data
                if (mapRouteData != null) {
                    // A route arriving clears an earlier extreme-delay flag before the route is
                    // published.
                    if (extremeDelayEvent.value == true) {
                        extremeDelayEvent.value = false
                    }
                    mapRouteLiveData.value = mapRouteData
                } else {
                    // A SUCCESS without data is handled like a FAILURE.
                    showMapRouteError(resultResource.error)
                }
            }
            ResourceStatus.FAILURE -> {
                showMapRouteError(resultResource.error)
            }
            ResourceStatus.NO_NETWORK -> {
                // No-network waits 300 ms before raising the delay flag and the error sheet.
                delay(300)
                extremeDelayEvent.value = true
                uiEvents.emit(OrderTrackingUIEvent.ShowErrorBottomSheet(isNoNetwork = true))
            }
        }
    } catch (e: Exception) {
        // Any exception here, including one from emit, only raises the delay flag; no error
        // message is shown.
        extremeDelayEvent.value = true
        AppLogger.logError(TAG, exception = e)
    }
}

/**
 * With no error body the error message is set to null.
 */
private fun showMapRouteError(errorResponse: ErrorResponseModel?) {
    extremeDelayEvent.value = true
    _uiStateFlow.value = _uiStateFlow.value.copy(
        toggleWidgetBottomSheet = false,
        errorMessage = errorResponse?.displayMsg
    )
}

private suspend fun fetchWebRtcUrlCoroutine(orderId: String?, callKey: String, stage: Int) {
    val webRtcUrl = WebRtcUrlRepository.fetchWebRtcUrl(orderId)
    
    // Null or empty counts as failure: the key gets a null URL flagged false, and the tracking id
    // is left unchanged.
    if (!webRtcUrl.isNullOrEmpty()) {
        WebRtcCallHelper.updateWebRtcUrl(callKey, webRtcUrl)
        updateOrderTrackingId(webRtcUrl)
        AppLogger.logInfo(TAG, "✅ WebRTC URL fetched & cached at stage $stage for $callKey")
    } else {
        WebRtcCallHelper.updateWebRtcUrl(callKey, null, false)
        AppLogger.logInfo(TAG, "❌ WebRTC URL fetch failed at stage $stage for $callKey — marked unusable")
    }
}

private fun initRefreshCmsCoroutine() {
    initCallEvents(OrderTrackingActionEvent.RefreshPageWithCMSApiCall)
}

private fun initRefreshPostCoroutine() {
    initCallEvents(OrderTrackingActionEvent.RefreshPageWithPostApiCall)
}
