package com.Bralenor.nextGenPostOrderTracking.presentation.activity

import android.app.Activity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.Bralenor.MyApplication
import com.Bralenor.nextGenPostOrderTracking.data.NGPostOrderEvent
import com.Bralenor.nextGenPostOrderTracking.data.NGPostOrderEventCategory
import com.Bralenor.nextGenPostOrderTracking.data.NGPostOrderEventNames
import com.Bralenor.nextGenPostOrderTracking.data.NextGenOrderTrackingApiData
import com.Bralenor.nextGenPostOrderTracking.domain.viewmodel.NextGenOrderTrackingViewModel
import com.Bralenor.nextGenPostOrderTracking.events.NextGenOrderTrackingEventManager
import com.Bralenor.nextGenPostOrderTracking.util.TrackingPrefManager
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.Util
import com.Bralenor.webrtc.presentation.util.WebRtcCallHelper
import com.google.android.gms.maps.OnMapReadyCallback
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

// Handling of the result of a web call launched from the tracking screen, and the extreme
// delay widget impression.
// Members used here, declared elsewhere in the class:
// private const val TAG: String
// private fun dialPhoneNumber(phoneNumber: String?)
@AndroidEntryPoint
class NextGenOrderTrackingActivity :
    AppCompatActivity(),
    View.OnClickListener,
    OnMapReadyCallback {

    private val viewModel: NextGenOrderTrackingViewModel by viewModels()

    private var isMapReady = false
    private var extremeDelayDismissed = false

    /**
     * Sends the impression with whatever postOrderInfoParams holds at this moment. If it is not
     * set yet, every order field goes out as null. The category is sent as an empty string.
     */
    private fun trackExtremeDelayImpression() {
        NextGenOrderTrackingEventManager.getInstance().sendPostOrderEvent(
            NGPostOrderEvent(
                eventName = NGPostOrderEventNames.EXTREME_DELAY_WIDGET_IMPRESSION.eventName,
                eventCategory = "",
                parentScreenName = "nextgen order success screen",
                selectedAddress = MyApplication.getInstance().selectedAddressId,
                orderStatus = viewModel.postOrderInfoParams?.orderStatus,
                orderId = viewModel.postOrderInfoParams?.orderId,
                amount = viewModel.postOrderInfoParams?.amount,
                items = viewModel.postOrderInfoParams?.items,
                delayStatus = viewModel.postOrderInfoParams?.delayStatus,
                delayReason = viewModel.postOrderInfoParams?.delayReason,
                serviceGuaranteeMins = viewModel.postOrderInfoParams?.serviceGuaranteeMins,
                timeLoaderStatus = viewModel.postOrderInfoParams?.timeLoaderStatus,
                etaDeliveryTime = viewModel.postOrderInfoParams?.etaDeliveryTime,
                entrySource = viewModel.postOrderInfoParams?.entrySource,
                state = viewModel.postOrderInfoParams?.state,
                sgMetTag = viewModel.postOrderInfoParams?.sgMetTag,
                delaySlightDelay = viewModel.postOrderInfoParams?.delaySlightDelay
            )
        )
    }

    /**
     * handleCallResult lives in the companion and takes the activity as a parameter. Because it is
     * declared inside the class, it can still read the private viewModel.
     */
    companion object {
        /**
         * Exposes the private TAG to code outside the class.
         */
        fun getTag(): String = TAG

        /**
         * ✅ Handle webcall result after user returns from the call screen
         */
        private fun handleCallResult(
            activity: NextGenOrderTrackingActivity,
            result: ActivityResult
        ) {
            val data = result.data

            // Comparing with true turns a missing intent or a missing extra into false.
            val isSuccess = data?.getBooleanExtra("CALL_SUCCESS", false) == true
            val isFailed = data?.getBooleanExtra("CALL_FAILED", false) == true
            // The intent's ORDER_ID wins over the view model's id. This resolved id drives URL
            // handling and error reporting. The events below read the order id from
            // postOrderInfoParams and key the tracking prefs by viewModel.orderId, so they can
            // describe a different order if the ids disagree.
            val orderId = data?.getStringExtra("ORDER_ID")
                ?: activity.viewModel.orderId
            // Falls back to the rider info in the current tracking data. The safe cast yields null
            // when the event holds anything other than NextGenOrderTrackingApiData.
            val orderTrackingId = data?.getStringExtra("ORDER_TRACKING_ID")
                ?: (activity.viewModel.apiDataEvent.value as? NextGenOrderTrackingApiData)?.orderTracker?.riderInfo?.orderTrackingId

            // These defaults apply when the call screen returns no extras. "UNKNOWN" matches
            // neither named error type, so such a failure reaches the dial fallback.
            val reason = data?.getStringExtra("REASON") ?: "Something went wrong"
            val errorType = data?.getStringExtra("ERROR_TYPE") ?: "UNKNOWN"

            // Branch order matters. The two named error types are checked before the bare isFailed
            // branch, which takes every other failure, including the "UNKNOWN" default. Moving
            // that branch up would send every failure to the phone dialer. A result with neither
            // flag set, such as a call screen closed with no extras, matches no branch and does
            // nothing.
            when {
                // Success needs both RESULT_OK and CALL_SUCCESS. The failure branches below ignore
                // the result code and go by the extras alone.
                result.resultCode == Activity.RESULT_OK && isSuccess -> {
                    // Runs in lifecycleScope, so the post-call fetch is dropped if the activity is
                    // destroyed before it finishes.
                    activity.lifecycleScope.launch {
                        WebRtcUrlPostCallFetcher(
                            orderTrackingId,
                            orderId,
                        )
                    }
                }

                // Resets the used flag for this order's URL so it can be tried again, then reports
                // the error. Both steps need an order id; the log and the event are sent even
                // without one.
                isFailed && errorType == "ERROR_FROM_CALL" -> {
                    if (orderId != null) {
                        WebRtcCallHelper.setUrlUsed(orderId, false)
                        activity.viewModel.reportCallError(orderId, reason)
                    }
                    // The reason comes from the call screen's REASON extra, or the default above
                    // when none was returned.
                    AppLogger.logInfo("WEBRTC_LAUNCHER", "❌ JS Error received, fallback: $reason")
                    try {
                        NextGenOrderTrackingEventManager.getInstance().sendPostOrderEvent(
                            NGPostOrderEvent(
                                eventName = NGPostOrderEventNames.CALL_RIDER_NOT_PICKED.eventName,
                                eventCategory = NGPostOrderEventCategory.CALL_RIDER.eventCategory,
                                parentScreenName = "nextgen order success screen",
                                selectedAddress = MyApplication.getInstance().selectedAddressId,
                                orderStatus = activity.viewModel.postOrderInfoParams?.orderStatus,
                                orderId = activity.viewModel.postOrderInfoParams?.orderId,
                                amount = activity.viewModel.postOrderInfoParams?.amount,
                                items = activity.viewModel.postOrderInfoParams?.items,
                                delayStatus = activity.viewModel.postOrderInfoParams?.delayStatus,
                                delayReason = activity.viewModel.postOrderInfoParams?.delayReason,
                                serviceGuaranteeMins = activity.viewModel.postOrderInfoParams?.serviceGuaranteeMins,
                                timeLoaderStatus = activity.viewModel.postOrderInfoParams?.timeLoaderStatus,
                                etaDeliveryTime = activity.viewModel.postOrderInfoParams?.etaDeliveryTime,
                                entrySource = activity.viewModel.postOrderInfoParams?.entrySource,
                                state = activity.viewModel.postOrderInfoParams?.state,
                                sgMetTag = activity.viewModel.postOrderInfoParams?.sgMetTag,
                                delaySlightDelay = activity.viewModel.postOrderInfoParams?.delaySlightDelay,
                                trackingMapIndex = TrackingPrefManager.getLatestMapIndex(
                                    activity,
                                    activity.viewModel.orderId ?: ""
                                )
                                    .toString(),
                                trackingRouteIndex = TrackingPrefManager.getLatestRouteIndexListSize(
                                    activity,
                                    activity.viewModel.orderId ?: ""
                                )
                                    .toString(),
                                trackingMapIndexProgress = TrackingPrefManager.getMapIndexProgressPercentage(
                                    activity,
                                    activity.viewModel.orderId ?: ""
                                )
                                    .toString(),
                                callType = if (WebRtcCallHelper.isWebRtcCall(
                                        activity.viewModel.orderId ?: ""
                                    )
                                ) "web_call" else "direct_call",
                                callErrorReason = reason
                            )
                        )
                    } catch (e: Exception) {
                        AppLogger.logError(exception = e)
                    }

                }


                // Unlike the branch above, the used flag is left as it is and a URL store fetch is
                // started instead, which the log reports as a new URL being saved. The fetch runs
                // in lifecycleScope, so it is cancelled if the activity is destroyed first.
                isFailed && errorType == "NOT_PICKED_UP" -> {
                    if (orderId != null) {
                        activity.lifecycleScope.launch {
                            WebRtcUrlStoreFetcher(orderTrackingId, orderId)
                        }
                        activity.viewModel.reportCallError(orderId, reason)
                    }
                    AppLogger.logInfo(
                        "WEB_RTC",
                        "Error from call : $reason, new url saved"
                    )
                    try {
                        NextGenOrderTrackingEventManager.getInstance().sendPostOrderEvent(
                            NGPostOrderEvent(
                                eventName = NGPostOrderEventNames.CALL_RIDER_NOT_PICKED.eventName,
                                eventCategory = NGPostOrderEventCategory.CALL_RIDER.eventCategory,
                                parentScreenName = "nextgen order success screen",
                                selectedAddress = MyApplication.getInstance().selectedAddressId,
                                orderStatus = activity.viewModel.postOrderInfoParams?.orderStatus,
                                orderId = activity.viewModel.postOrderInfoParams?.orderId,
                                amount = activity.viewModel.postOrderInfoParams?.amount,
                                items = activity.viewModel.postOrderInfoParams?.items,
                                delayStatus = activity.viewModel.postOrderInfoParams?.delayStatus,
                                delayReason = activity.viewModel.postOrderInfoParams?.delayReason,
                                serviceGuaranteeMins = activity.viewModel.postOrderInfoParams?.serviceGuaranteeMins,
                                timeLoaderStatus = activity.viewModel.postOrderInfoParams?.timeLoaderStatus,
                                etaDeliveryTime = activity.viewModel.postOrderInfoParams?.etaDeliveryTime,
                                entrySource = activity.viewModel.postOrderInfoParams?.entrySource,
                                state = activity.viewModel.postOrderInfoParams?.state,
                                sgMetTag = activity.viewModel.postOrderInfoParams?.sgMetTag,
                                delaySlightDelay = activity.viewModel.postOrderInfoParams?.delaySlightDelay,
                                trackingMapIndex = TrackingPrefManager.getLatestMapIndex(
                                    activity,
                                    activity.viewModel.orderId ?: ""
                                )
                                    .toString(),
                                trackingRouteIndex = TrackingPrefManager.getLatestRouteIndexListSize(
                                    activity,
                                    activity.viewModel.orderId ?: ""
                                )
                                    .toString(),
                                trackingMapIndexProgress = TrackingPrefManager.getMapIndexProgressPercentage(
                                    activity,
                                    activity.viewModel.orderId ?: ""
                                )
                                    .toString(),
                                callType = if (WebRtcCallHelper.isWebRtcCall(
                                        activity.viewModel.orderId ?: ""
                                    )
                                ) "web_call" else "direct_call",
                                callErrorReason = reason
                            )
                        )
                    } catch (e: Exception) {
                        AppLogger.logError(exception = e)
                    }
                }

                // Any failure other than the two types above falls back to a regular phone call.
                isFailed -> {
                    if (orderId != null) {
                        WebRtcCallHelper.setUrlUsed(orderId, false)
                    }
                    val apiData =
                        activity.viewModel.apiDataEvent.value as? NextGenOrderTrackingApiData
                    // The rider's number from the latest tracking data is used first. The support
                    // number from config is used only when that is missing, and both may be null
                    // when handed to dialPhoneNumber.
                    val directNumber = apiData?.orderTracker?.riderInfo?.riderContactNumber
                        ?: Util.loadConfigResponse()?.support

                    // The event is sent before dialing, and its exceptions are caught, so an
                    // analytics failure cannot stop the dial below.
                    try {
                        NextGenOrderTrackingEventManager.getInstance().sendPostOrderEvent(
                            NGPostOrderEvent(
                                eventName = NGPostOrderEventNames.CALL_RIDER_FAILURE.eventName,
                                eventCategory = NGPostOrderEventCategory.CALL_RIDER.eventCategory,
                                parentScreenName = "nextgen order success screen",
                                selectedAddress = MyApplication.getInstance().selectedAddressId,
                                orderStatus = activity.viewModel.postOrderInfoParams?.orderStatus,
                                orderId = activity.viewModel.postOrderInfoParams?.orderId,
                                amount = activity.viewModel.postOrderInfoParams?.amount,
                                items = activity.viewModel.postOrderInfoParams?.items,
                                delayStatus = activity.viewModel.postOrderInfoParams?.delayStatus,
                                delayReason = activity.viewModel.postOrderInfoParams?.delayReason,
                                serviceGuaranteeMins = activity.viewModel.postOrderInfoParams?.serviceGuaranteeMins,
                                timeLoaderStatus = activity.viewModel.postOrderInfoParams?.timeLoaderStatus,
                                etaDeliveryTime = activity.viewModel.postOrderInfoParams?.etaDeliveryTime,
                                entrySource = activity.viewModel.postOrderInfoParams?.entrySource,
                                state = activity.viewModel.postOrderInfoParams?.state,
                                sgMetTag = activity.viewModel.postOrderInfoParams?.sgMetTag,
                                delaySlightDelay = activity.viewModel.postOrderInfoParams?.delaySlightDelay,
                                trackingMapIndex = TrackingPrefManager.getLatestMapIndex(
                                    activity,
                                    activity.viewModel.orderId ?: ""
                                )
                                    .toString(),
                                trackingRouteIndex = TrackingPrefManager.getLatestRouteIndexListSize(
                                    activity,
                                    activity.viewModel.orderId ?: ""
                                )
                                    .toString(),
                                trackingMapIndexProgress = TrackingPrefManager.getMapIndexProgressPercentage(
                                    activity,
                                    activity.viewModel.orderId ?: ""
                                )
                                    .toString(),
                                callType = if (WebRtcCallHelper.isWebRtcCall(
                                        activity.viewModel.orderId ?: ""
                                    )
                                ) "web_call" else "direct_call",
                                callErrorReason = reason
                            )
                        )
                    } catch (e: Exception) {
                        AppLogger.logError(exception = e)
                    }
                    // directNumber may be null here when neither the rider number nor the config
                    // support number is available.
                    activity.dialPhoneNumber(directNumber)

                    AppLogger
                        .logInfo("WEBRTC_LAUNCHER", "📞 Fallback triggered: $reason ($errorType)")
                }
            }
        }
    }

}
