package com.Bralenor.nextGenPostOrderTracking.presentation.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModel
import androidx.lifecycle.x
import com.Bralenor.MyApplication
import com.Bralenor.databinding.OrderTrackingActivityBinding
import com.Bralenor.inhousefeedback.presentation.activity.CSATActivity
import com.Bralenor.models.MyAddress
import com.Bralenor.models.UserDetail
import com.Bralenor.nextGenPostOrderTracking.data.NGPostOrderEvent
import com.Bralenor.nextGenPostOrderTracking.data.NGPostOrderEventCategory
import com.Bralenor.nextGenPostOrderTracking.data.NGPostOrderEventNames
import com.Bralenor.nextGenPostOrderTracking.data.NextGenOrderTrackingApiData
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderDeliveryFor
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderDeliveryFrom
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderDeliveryOrderSummary
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderDeliveryTo
import com.Bralenor.nextGenPostOrderTracking.domain.viewmodel.LogOrderStatus
import com.Bralenor.nextGenPostOrderTracking.domain.viewmodel.NextGenOrderTrackingViewModel
import com.Bralenor.nextGenPostOrderTracking.events.NextGenOrderTrackingEventManager
import com.Bralenor.nextGenPostOrderTracking.presentation.fragments.NexGenModifyDeliveryAddress
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingActionEvent
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingClickActions
import com.Bralenor.nextGenPostOrderTracking.util.TrackingPrefManager
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.isNumeric
import com.Bralenor.utils.toLinkList
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.webrtc.presentation.util.WebRtcCallHelper
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Activity that turns each module click on the tracking screen into navigation, a view model call
 * or an analytics event. Every event carries the same block of order fields read from the view
 * model's post-order info params.
 */
class NextGenOrderTrackingActivity : Hilt_NextGenOrderTrackingActivity(),
    View.OnClickListener, com.google.android.gms.maps.e {

    companion object {
        private val TAG: String = NextGenOrderTrackingActivity::class.java.simpleName
        /**
         * Public read-only access to the private TAG. The error logs in this class use it.
         */
        val tag get() = TAG
        /**
         * This lives in the companion, so it is one flag for the whole process. It is shared by
         * every instance of this activity, not kept per screen.
         */
        private var isActivityVisible: Boolean = false
    }

    private lateinit var activityLauncher: ActivityResultLauncher<Intent>
    private lateinit var viewModelLazy: Lazy<NextGenOrderTrackingViewModel>
    private lateinit var sharedViewModel: Lazy<ViewModel>
    private lateinit var binding: OrderTrackingActivityBinding
    /**
     * Starts false for every new instance. It is not restored from saved state by anything shown
     * here.
     */
    private var extremeDelayDismissed = false
    /**
     * Zero means no update time has been recorded yet.
     */
    private var lastUpdateTime = 0L
    private lateinit var boolLiveData: x<Boolean>

    /** Routes each module click action to its navigation, view model call or analytics event. */
    private fun handleClickAction(moduleAction: OrderTrackingClickActions) {
        // This wraps every branch. An exception in any branch is logged and swallowed, so a click
        // never crashes the screen. Steps after the failing line in that branch are skipped,
        // including any analytics still to be sent.
        try {

            when (moduleAction) {
                is OrderTrackingClickActions.AddAlternateNumberClick -> {
                    // Opened with no current number or name, so the sheet starts empty. The
                    // change-number branch below prefills from the stored delivery-for instead.
                    getViewModelInstance().openAlternateNumberBottomSheet(
                        title = "Add Alternate Number",
                        null,
                        null
                    )
                }

                is OrderTrackingClickActions.AdBannerClick -> {
                    // When the action is blank, nothing happens: no deeplink is opened and no
                    // click event is sent.
                    if (isNotBlankString(moduleAction.data?.action)) {
                        Util.openDeeplink(
                            moduleAction.data?.action?.toLinkList(),
                            this,
                            ""
                        )
                        // The apply block lets the getPostOrderInfoParams() calls below resolve on
                        // the view model. Each field calls it again rather than reading one
                        // snapshot.
                        getViewModelInstance().apply {
                            NextGenOrderTrackingEventManager.getInstance().sendPostOrderEvent(
                                NGPostOrderEvent(
                                    eventName = NGPostOrderEventNames.AD_BANNER_CLICK.eventName,
                                    eventCategory = "",
                                    eventPage = "nextgen order success screen",
                                    addressId = MyApplication.getInstance().selectedAddressId,
                                    status = getPostOrderInfoParams()?.orderStatus,
                                    orderId = getPostOrderInfoParams()?.orderId,
                                    orderValue = getPostOrderInfoParams()?.amount,
                                    category = getPostOrderInfoParams()?.items,
                                    delayStatus = getPostOrderInfoParams()?.delayStatus,
                                    delayReason = getPostOrderInfoParams()?.delayReason,
                                    serviceGuarantee = getPostOrderInfoParams()?.serviceGuaranteeMins,
                                    timeLoaderStatus = getPostOrderInfoParams()?.timeLoaderStatus,
                                    eta = getPostOrderInfoParams()?.etaDeliveryTime,
                                    entrySource = getPostOrderInfoParams()?.entrySource,
                                    sgTag = getPostOrderInfoParams()?.sgMetTag,
                                    screenState = getPostOrderInfoParams()?.state,
                                    delaySlightDelayOrLongerDelay = getPostOrderInfoParams()?.delaySlightDelay,
                                    adName = moduleAction.data?.props?.adName,
                                    adBrand = moduleAction.data?.props?.adBrand,
                                    adIndex = (moduleAction.adIndex + 1).toString(),
                                    pos = (moduleAction.pos + 1).toString(),
                                    adType = if (moduleAction.data?.props?.isVideoBanner == true) "video" else "image"
                                )
                            )
                        }
                    }
                }

                is OrderTrackingClickActions.AdBannerImpression -> {
                    // Impressions always report adType "image". Unlike the click branch,
                    // isVideoBanner is not checked here. adIndex and pos are turned from
                    // zero-based into one-based the same way, so index 0 becomes "1".
                    getViewModelInstance().apply {
                        NextGenOrderTrackingEventManager.getInstance().sendPostOrderEvent(
                            NGPostOrderEvent(
                                eventName = NGPostOrderEventNames.AD_BANNER_IMPRESSION_MULTI.eventName,
                                eventCategory = "",
                                eventPage = "nextgen order success screen",
                                addressId = MyApplication.getInstance().selectedAddressId,
                                status = getPostOrderInfoParams()?.orderStatus,
                                orderId = getPostOrderInfoParams()?.orderId,
                                orderValue = getPostOrderInfoParams()?.amount,
                                category = getPostOrderInfoParams()?.items,
                                delayStatus = getPostOrderInfoParams()?.delayStatus,
                                delayReason = getPostOrderInfoParams()?.delayReason,
                                serviceGuarantee = getPostOrderInfoParams()?.serviceGuaranteeMins,
                                timeLoaderStatus = getPostOrderInfoParams()?.timeLoaderStatus,
                                eta = getPostOrderInfoParams()?.etaDeliveryTime,
                                entrySource = getPostOrderInfoParams()?.entrySource,
                                sgTag = getPostOrderInfoParams()?.sgMetTag,
                                screenState = getPostOrderInfoParams()?.state,
                                delaySlightDelayOrLongerDelay = getPostOrderInfoParams()?.delaySlightDelay,
                                adName = moduleAction.data?.props?.adName,
                                adBrand = moduleAction.data?.props?.adBrand,
                                adIndex = (moduleAction.adIndex + 1).toString(),
                                pos = (moduleAction.pos + 1).toString(),
                                adType = "image"
                            )
                        )
                    }
                }

                is OrderTrackingClickActions.AdBannerVideoPlayEvent -> {

                }

                is OrderTrackingClickActions.AdBannerVideoProgressEvent -> {

                }

                is OrderTrackingClickActions.CallRiderClick -> {
                    // A missing tracking id becomes "". The call helper then receives an empty
                    // order id instead of null.
                    val orderId = getViewModelInstance().getTrackingId() ?: ""
                    // This is a plain cast, not a safe cast. If the event holds a non-null value
                    // of another type, a ClassCastException reaches the outer catch and no call is
                    // started.
                    val apiData =
                        getViewModelInstance().apiDataEvent.value as NextGenOrderTrackingApiData?
                    val orderTrackingId = apiData?.orderTracker?.riderInfo?.orderTrackingId
                        ?: ""
                    // The call is started in lifecycleScope, so it is cancelled if the activity is
                    // destroyed. The analytics below run without waiting for it to finish.
                    lifecycleScope.launch {
                        WebRtcCallHelper.checkAndInitiateCall(
                            orderId = orderId,
                            context = this@NextGenOrderTrackingActivity,
                            callId = orderTrackingId,
                            clickAction = moduleAction
                        )
                    }

                    getViewModelInstance().apply {
                        // A hero-module tap sends only the call-rider event. Any other source is
                        // the "not received" answer to the order-received prompt. That path logs
                        // "not_delivered", sends the feedback event and then sends the same
                        // call-rider event.
                        if (moduleAction.isFromHeroModule) {
                            NextGenOrderTrackingEventManager.getInstance().sendPostOrderEvent(
                                NGPostOrderEvent(
                                    eventName = NGPostOrderEventNames.CALL_RIDER_CLICK.eventName,
                                    eventCategory = NGPostOrderEventCategory.CALL_RIDER.eventCategory,
                                    eventPage = "nextgen order success screen",
                                    addressId = MyApplication.getInstance().selectedAddressId,
                                    status = getPostOrderInfoParams()?.orderStatus,
                                    orderId = getPostOrderInfoParams()?.orderId,
                                    orderValue = getPostOrderInfoParams()?.amount,
                                    category = getPostOrderInfoParams()?.items,
                                    delayStatus = getPostOrderInfoParams()?.delayStatus,
                                    delayReason = getPostOrderInfoParams()?.delayReason,
                                    serviceGuarantee = getPostOrderInfoParams()?.serviceGuaranteeMins,
                                    timeLoaderStatus = getPostOrderInfoParams()?.timeLoaderStatus,
                                    eta = getPostOrderInfoParams()?.etaDeliveryTime,
                                    entrySource = getPostOrderInfoParams()?.entrySource,
                                    sgTag = getPostOrderInfoParams()?.sgMetTag,
                                    screenState = getPostOrderInfoParams()?.state,
                                    delaySlightDelayOrLongerDelay = getPostOrderInfoParams()?.delaySlightDelay,
                                    mapIndex = TrackingPrefManager.getLatestMapIndex(this@NextGenOrderTrackingActivity,getTrackingId() ?: "").toString(),
                                    mapListSize = TrackingPrefManager.getLatestRouteIndexListSize(this@NextGenOrderTrackingActivity,getTrackingId() ?: "").toString(),
                                    mapIndexPercentage = TrackingPrefManager.getMapIndexProgressPercentage(this@NextGenOrderTrackingActivity,getTrackingId() ?: "").toString(),
                                    callType = if (WebRtcCallHelper.isWebCallEnabled(getTrackingId() ?: ""))
                                        "web_call" else "direct_call"
                                )
                            )
                        } else {
                            // Store id and order id come from the latest track-order response.
                            // Either one is null if that response or its summary is missing. They
                            // are passed to LogOrderStatus as they are.
                            val id =
                                getViewModelInstance().trackOrderLiveData.value?.let { trackOrderResponse ->
                                    trackOrderResponse.orderSummary?.store?.id
                                }
                            val orderId =
                                getViewModelInstance().trackOrderLiveData.value?.let { trackOrderResponse ->
                                    trackOrderResponse.orderSummary?.orderId
                                }
                            // The same logger is called with "delivered" in the
                            // GetReceivedOrderClick branch. The two answers are told apart only by
                            // this string.
                            LogOrderStatus.invoke(id, orderId, "not_delivered")
                            NextGenOrderTrackingEventManager.getInstance().sendPostOrderEvent(
                                NGPostOrderEvent(
                                    eventName = NGPostOrderEventNames.ORDER_RECEIVED_FEEDBACK.eventName,
                                    eventCategory = NGPostOrderEventCategory.ORDERING_STAGE.eventCategory,
                                    eventPage = "nextgen order success screen",
                                    addressId = MyApplication.getInstance().selectedAddressId,
                                    status = getPostOrderInfoParams()?.orderStatus,
                                    orderId = getPostOrderInfoParams()?.orderId,
                                    orderValue = getPostOrderInfoParams()?.amount,
                                    category = getPostOrderInfoParams()?.items,
                                    delayStatus = getPostOrderInfoParams()?.delayStatus,
                                    delayReason = getPostOrderInfoParams()?.delayReason,
                                    serviceGuarantee = getPostOrderInfoParams()?.serviceGuaranteeMins,
                                    timeLoaderStatus = getPostOrderInfoParams()?.timeLoaderStatus,
                                    eta = getPostOrderInfoParams()?.etaDeliveryTime,
                                    entrySource = getPostOrderInfoParams()?.entrySource,
                                    sgTag = getPostOrderInfoParams()?.sgMetTag,
                                    screenState = getPostOrderInfoParams()?.state,
                                    delaySlightDelayOrLongerDelay = getPostOrderInfoParams()?.delaySlightDelay,
                                    orderReceived = "No, Call Rider !"
                                )
                            )
                            NextGenOrderTrackingEventManager.getInstance().sendPostOrderEvent(
                                NGPostOrderEvent(
                                    eventName = NGPostOrderEventNames.CALL_RIDER_CLICK.eventName,
                                    eventCategory = NGPostOrderEventCategory.CALL_RIDER.eventCategory,
                                    eventPage = "nextgen order success screen",
                                    addressId = MyApplication.getInstance().selectedAddressId,
                                    status = getPostOrderInfoParams()?.orderStatus,
                                    orderId = getPostOrderInfoParams()?.orderId,
                                    orderValue = getPostOrderInfoParams()?.amount,
                                    category = getPostOrderInfoParams()?.items,
                                    delayStatus = getPostOrderInfoParams()?.delayStatus,
                                    delayReason = getPostOrderInfoParams()?.delayReason,
                                    serviceGuarantee = getPostOrderInfoParams()?.serviceGuaranteeMins,
                                    timeLoaderStatus = getPostOrderInfoParams()?.timeLoaderStatus,
                                    eta = getPostOrderInfoParams()?.etaDeliveryTime,
                                    entrySource = getPostOrderInfoParams()?.entrySource,
                                    sgTag = getPostOrderInfoParams()?.sgMetTag,
                                    screenState = getPostOrderInfoParams()?.state,
                                    delaySlightDelayOrLongerDelay = getPostOrderInfoParams()?.delaySlightDelay,
                                    mapIndex = TrackingPrefManager.getLatestMapIndex(this@NextGenOrderTrackingActivity,getTrackingId() ?: "").toString(),
                                    mapListSize = TrackingPrefManager.getLatestRouteIndexListSize(this@NextGenOrderTrackingActivity,getTrackingId() ?: "").toString(),
                                    mapIndexPercentage = TrackingPrefManager.getMapIndexProgressPercentage(this@NextGenOrderTrackingActivity,getTrackingId() ?: "").toString(),
                                    callType = if (WebRtcCallHelper.isWebCallEnabled(getTrackingId() ?: ""))
                                        "web_call" else "direct_call"

                                )
                            )
                        }
                    }

                }

                is OrderTrackingClickActions.CheesyRewardsViewClick -> {
                    // The loyalty sheet event is sent before the analytics event. If analytics
                    // building throws, the sheet has still been requested.
                    getViewModelInstance().sendEvent(
                        OrderTrackingActionEvent.OpenLoyaltyBottomSheet
                    )
                    getViewModelInstance().apply {
                        NextGenOrderTrackingEventManager.getInstance().sendPostOrderEvent(
                            NGPostOrderEvent(
                                eventName = NGPostOrderEventNames.CHEESY_REWARDS_CLICK.eventName,
                                eventCategory = NGPostOrderEventCategory.CHEESY_REWARDS.eventCategory,
                                eventPage = "nextgen order success screen",
                                addressId = MyApplication.getInstance().selectedAddressId,
                                status = getPostOrderInfoParams()?.orderStatus,
                                orderId = getPostOrderInfoParams()?.orderId,
                                orderValue = getPostOrderInfoParams()?.amount,
                                category = getPostOrderInfoParams()?.items,
                                delayStatus = getPostOrderInfoParams()?.delayStatus,
                                delayReason = getPostOrderInfoParams()?.delayReason,
                                serviceGuarantee = getPostOrderInfoParams()?.serviceGuaranteeMins,
                                timeLoaderStatus = getPostOrderInfoParams()?.timeLoaderStatus,
                                eta = getPostOrderInfoParams()?.etaDeliveryTime,
                                enrollStatus = getPostOrderInfoParams()?.enrollStatus,
                                entrySource = getPostOrderInfoParams()?.entrySource,
                                sgTag = getPostOrderInfoParams()?.sgMetTag,
                                screenState = getPostOrderInfoParams()?.state,
                                delaySlightDelayOrLongerDelay = getPostOrderInfoParams()?.delaySlightDelay
                            )
                        )
                    }
                }

                is OrderTrackingClickActions.CrossButtonClick -> {
                    // A cross tap that does not ask to close the activity does nothing here.
                    if (moduleAction.closeActivity) {
                        closeIfRequested(false)
                    }
                }

                is OrderTrackingClickActions.DeliveryInstructionAudio -> {

                }

                is OrderTrackingClickActions.DeliveryInstructionClick -> {
                    // This is a hard cast to Long. Null or non-Long data throws, the outer catch
                    // logs it, and no update event is sent.
                    getViewModelInstance().sendEvent(
                        OrderTrackingActionEvent.UpdateDeliveryInstructions(moduleAction.data as Long)
                    )
                }

                is OrderTrackingClickActions.DismissExtremeDelayWidgetClick -> {
                    // The widget is hidden first and the extreme-delay tracking runs after. If the
                    // tracking throws, the widget is still hidden.
                    getViewModelInstance().showHideExtremeDelayWidget(false)
                    trackExtremeDelayImpression()
                }

                is OrderTrackingClickActions.DontRemoveNumberClick -> {
                    //no operation
                }

                is OrderTrackingClickActions.EnrollCheesyRewardsClick -> {
                    // The enrol request goes out before the analytics. Its orderEventDetails
                    // reuses the cheesy-rewards category string.
                    getViewModelInstance().sendEvent(
                        OrderTrackingActionEvent.EnrollForLoyalty
                    )
                    getViewModelInstance().apply {
                        NextGenOrderTrackingEventManager.getInstance().sendPostOrderEvent(
                            NGPostOrderEvent(
                                eventName = NGPostOrderEventNames.ENROLL_NOW_CLICK.eventName,
                                eventCategory = NGPostOrderEventCategory.CHEESY_REWARDS.eventCategory,
                                eventPage = "nextgen order success screen",
                                addressId = MyApplication.getInstance().selectedAddressId,
                                status = getPostOrderInfoParams()?.orderStatus,
                                orderId = getPostOrderInfoParams()?.orderId,
                                orderValue = getPostOrderInfoParams()?.amount,
                                category = getPostOrderInfoParams()?.items,
                                delayStatus = getPostOrderInfoParams()?.delayStatus,
                                delayReason = getPostOrderInfoParams()?.delayReason,
                                serviceGuarantee = getPostOrderInfoParams()?.serviceGuaranteeMins,
                                timeLoaderStatus = getPostOrderInfoParams()?.timeLoaderStatus,
                                eta = getPostOrderInfoParams()?.etaDeliveryTime,
                                orderEventDetails = NGPostOrderEventCategory.CHEESY_REWARDS.eventCategory,
                                entrySource = getPostOrderInfoParams()?.entrySource,
                                sgTag = getPostOrderInfoParams()?.sgMetTag,
                                screenState = getPostOrderInfoParams()?.state,
                                delaySlightDelayOrLongerDelay = getPostOrderInfoParams()?.delaySlightDelay
                            )
                        )
                    }
                }

                is OrderTrackingClickActions.GetReceivedOrderClick -> {
                    // The view model is told the order was received before the delivery status is
                    // logged and the feedback event is sent.
                    getViewModelInstance().sendEvent(
                        OrderTrackingActionEvent.HandleOrderReceived
                    )
                    val id =
                        getViewModelInstance().trackOrderLiveData.value?.let { trackOrderResponse ->
                            trackOrderResponse.orderSummary?.store?.id
                        }
                    val orderId =
                        getViewModelInstance().trackOrderLiveData.value?.let { trackOrderResponse ->
                            trackOrderResponse.orderSummary?.orderId
                        }
                    // Null ids from the lines above are passed through unchanged.
                    LogOrderStatus.invoke(id, orderId, "delivered")
                    NextGenOrderTrackingEventManager.getInstance().sendPostOrderEvent(
                        NGPostOrderEvent(
                            eventName = NGPostOrderEventNames.ORDER_RECEIVED_FEEDBACK.eventName,
                            eventCategory = NGPostOrderEventCategory.ORDERING_STAGE.eventCategory,
                            eventPage = "nextgen order success screen",
                            addressId = MyApplication.getInstance().selectedAddressId,
                            status = getViewModelInstance().getPostOrderInfoParams()?.orderStatus,
                            orderId = getViewModelInstance().getPostOrderInfoParams()?.orderId,
                            orderValue = getViewModelInstance().getPostOrderInfoParams()?.amount,
                            category = getViewModelInstance().getPostOrderInfoParams()?.items,
                            delayStatus = getViewModelInstance().getPostOrderInfoParams()?.delayStatus,
                            delayReason = getViewModelInstance().getPostOrderInfoParams()?.delayReason,
                            serviceGuarantee = getViewModelInstance().getPostOrderInfoParams()?.serviceGuaranteeMins,
                            timeLoaderStatus = getViewModelInstance().getPostOrderInfoParams()?.timeLoaderStatus,
                            eta = getViewModelInstance().getPostOrderInfoParams()?.etaDeliveryTime,
                            entrySource = getViewModelInstance().getPostOrderInfoParams()?.entrySource,
                            sgTag = getViewModelInstance().getPostOrderInfoParams()?.sgMetTag,
                            screenState = getViewModelInstance().getPostOrderInfoParams()?.state,
                            delaySlightDelayOrLongerDelay = getViewModelInstance().getPostOrderInfoParams()?.delaySlightDelay,
                            orderReceived = "Yes,got it!"
                        )
                    )
                }

                is OrderTrackingClickActions.HelpButtonClick -> {
                    // This branch sends two records: trackHelpClick() and the HELP_CLICK
                    // post-order event with map progress. Removing either one drops only its own
                    // record.
                    trackHelpClick()
                    getViewModelInstance().apply {
                        NextGenOrderTrackingEventManager.getInstance().sendPostOrderEvent(
                            NGPostOrderEvent(
                                eventName = NGPostOrderEventNames.HELP_CLICK.eventName,
                                eventCategory = NGPostOrderEventCategory.HELP_CTA.eventCategory,
                                eventPage = "nextgen order success screen",
                                addressId = MyApplication.getInstance().selectedAddressId,
                                status = getPostOrderInfoParams()?.orderStatus,
                                orderId = getPostOrderInfoParams()?.orderId,
                                orderValue = getPostOrderInfoParams()?.amount,
                                category = getPostOrderInfoParams()?.items,
                                delayStatus = getPostOrderInfoParams()?.delayStatus,
                                delayReason = getPostOrderInfoParams()?.delayReason,
                                serviceGuarantee = getPostOrderInfoParams()?.serviceGuaranteeMins,
                                timeLoaderStatus = getPostOrderInfoParams()?.timeLoaderStatus,
                                eta = getPostOrderInfoParams()?.etaDeliveryTime,
                                entrySource = getPostOrderInfoParams()?.entrySource,
                                sgTag = getPostOrderInfoParams()?.sgMetTag,
                                screenState = getPostOrderInfoParams()?.state,
                                delaySlightDelayOrLongerDelay = getPostOrderInfoParams()?.delaySlightDelay,
                                mapIndex = TrackingPrefManager.getLatestMapIndex(this@NextGenOrderTrackingActivity,getTrackingId() ?: "").toString(),
                                mapListSize = TrackingPrefManager.getLatestRouteIndexListSize(this@NextGenOrderTrackingActivity,getTrackingId() ?: "").toString(),
                                mapIndexPercentage = TrackingPrefManager.getMapIndexProgressPercentage(this@NextGenOrderTrackingActivity,getTrackingId() ?: "").toString()
                            )
                        )
                    }
                }

                is OrderTrackingClickActions.OpenMapClick -> {
                    // `is PostOrderDeliveryFrom?` is also true for null, so this works as a safe
                    // cast. Data of any other type gives null.
                    val orderFrom =
                        if (moduleAction.data is PostOrderDeliveryFrom?) moduleAction.data as PostOrderDeliveryFrom? else null

                    // All four coordinates must be present, or no map is opened. The distance-view
                    // event below is sent either way.
                    if (orderFrom?.storeLat != null && orderFrom.storeLong != null && orderFrom.homeLat != null && orderFrom.homeLong != null) {
                        // The map centres on the home coordinates and drops a labelled pin at the
                        // store, at zoom 15. For example, home 12.9,77.6 and store 12.95,77.58
                        // give "geo:12.9,77.6?q=12.95,77.58(label)&z=15".
                        val uri =
                            Uri.parse("geo:${orderFrom.homeLat},${orderFrom.homeLong}?q=${orderFrom.storeLat},${orderFrom.storeLong}(Domino's)&z=15")
                        val mapIntent = Intent(Intent.ACTION_VIEW, uri)
                        // The intent is pinned to the Google Maps package, so other map apps are
                        // never offered.
                        mapIntent.setPackage("com.google.android.apps.maps")
                        // resolveActivity returns null when nothing on the device handles the
                        // pinned intent. The toast is shown instead of calling startActivity,
                        // which would throw.
                        if (mapIntent.resolveActivity(
                                packageManager
                            ) != null
                        ) startActivity(mapIntent)
                        else Toast.makeText(
                            this,
                            "Google Maps is not installed",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    // This is sent on every tap, even when coordinates are missing or no maps app
                    // was found.
                    getViewModelInstance().apply {
                        NextGenOrderTrackingEventManager.getInstance().sendPostOrderEvent(
                            NGPostOrderEvent(
                                eventName = NGPostOrderEventNames.DISTANCE_VIEW.eventName,
                                eventCategory = NGPostOrderEventCategory.ORDER_SUMMARY.eventCategory,
                                eventPage = "nextgen order success screen",
                                addressId = MyApplication.getInstance().selectedAddressId,
                                status = getPostOrderInfoParams()?.orderStatus,
                                orderId = getPostOrderInfoParams()?.orderId,
                                orderValue = getPostOrderInfoParams()?.amount,
                                category = getPostOrderInfoParams()?.items,
                                delayStatus = getPostOrderInfoParams()?.delayStatus,
                                delayReason = getPostOrderInfoParams()?.delayReason,
                                serviceGuarantee = getPostOrderInfoParams()?.serviceGuaranteeMins,
                                timeLoaderStatus = getPostOrderInfoParams()?.timeLoaderStatus,
                                eta = getPostOrderInfoParams()?.etaDeliveryTime,
                                distanceTimeView = getPostOrderInfoParams()?.deliveryFrom,
                                entrySource = getPostOrderInfoParams()?.entrySource,
                                sgTag = getPostOrderInfoParams()?.sgMetTag,
                                screenState = getPostOrderInfoParams()?.state,
                                delaySlightDelayOrLongerDelay = getPostOrderInfoParams()?.delaySlightDelay
                            )
                        )
                    }
                }

                is OrderTrackingClickActions.OrderSummary -> {
                    // This is the same safe-cast pattern, so openSummaryPage may receive null.
                    val data =
                        if (moduleAction.data is PostOrderDeliveryOrderSummary?) moduleAction.data as PostOrderDeliveryOrderSummary? else null
                    getViewModelInstance().apply {
                        openSummaryPage(data)
                        NextGenOrderTrackingEventManager.getInstance().sendPostOrderEvent(
                            NGPostOrderEvent(
                                eventName = NGPostOrderEventNames.VIEW_ORDER_SUMMARY.eventName,
                                eventCategory = NGPostOrderEventCategory.ORDER_SUMMARY.eventCategory,
                                eventPage = "nextgen order success screen",
                                addressId = MyApplication.getInstance().selectedAddressId,
                                status = getPostOrderInfoParams()?.orderStatus,
                                orderId = getPostOrderInfoParams()?.orderId,
                                orderValue = getPostOrderInfoParams()?.amount,
                                category = getPostOrderInfoParams()?.items,
                                delayStatus = getPostOrderInfoParams()?.delayStatus,
                                delayReason = getPostOrderInfoParams()?.delayReason,
                                serviceGuarantee = getPostOrderInfoParams()?.serviceGuaranteeMins,
                                timeLoaderStatus = getPostOrderInfoParams()?.timeLoaderStatus,
                                eta = getPostOrderInfoParams()?.etaDeliveryTime,
                                entrySource = getPostOrderInfoParams()?.entrySource,
                                sgTag = getPostOrderInfoParams()?.sgMetTag,
                                screenState = getPostOrderInfoParams()?.state,
                                delaySlightDelayOrLongerDelay = getPostOrderInfoParams()?.delaySlightDelay
                            )
                        )
                    }
                }

                is OrderTrackingClickActions.RateYourOrderViewClick -> {
                    val mIntent = Intent(this, CSATActivity::class.java)
                    mIntent.putExtra("SELECTED_RATING", moduleAction.rating)
                    // The key is "orderid". Locale.ROOT keeps it fixed. Under a Turkish default
                    // locale, lowercasing "I" would give a dotless i and a key CSATActivity would
                    // not match.
                    mIntent.putExtra("ORDERID".lowercase(Locale.ROOT), moduleAction.orderID)
                    mIntent.putExtra("COME_FROM", "NEXT_GEN_ORDER_TRACKING")
                    // The activity is started through the registered launcher, so its result comes
                    // back to that launcher's callback. If the lateinit launcher has not been
                    // assigned yet, this throws and the outer catch logs it.
                    activityLauncher.launch(mIntent)
                }

                is OrderTrackingClickActions.RedeemFreePizzaClick -> {
                    getViewModelInstance().apply {
                        // The menu is opened before the analytics event is built.
                        openFreePizzaMenu()
                        NextGenOrderTrackingEventManager.getInstance().sendPostOrderEvent(
                            NGPostOrderEvent(
                                eventName = NGPostOrderEventNames.REDEEM_FREE_PIZZA_CLICK.eventName,
                                eventCategory = NGPostOrderEventCategory.CHEESY_REWARDS.eventCategory,
                                eventPage = "nextgen order success screen",
                                addressId = MyApplication.getInstance().selectedAddressId,
                                status = getPostOrderInfoParams()?.orderStatus,
                                orderId = getPostOrderInfoParams()?.orderId,
                                orderValue = getPostOrderInfoParams()?.amount,
                                category = getPostOrderInfoParams()?.items,
                                delayStatus = getPostOrderInfoParams()?.delayStatus,
                                delayReason = getPostOrderInfoParams()?.delayReason,
                                serviceGuarantee = getPostOrderInfoParams()?.serviceGuaranteeMins,
                                timeLoaderStatus = getPostOrderInfoParams()?.timeLoaderStatus,
                                eta = getPostOrderInfoParams()?.etaDeliveryTime,
                                entrySource = getPostOrderInfoParams()?.entrySource,
                                orderEventDetails = NGPostOrderEventCategory.CHEESY_REWARDS.eventCategory,
                                sgTag = getPostOrderInfoParams()?.sgMetTag,
                                screenState = getPostOrderInfoParams()?.state,
                                delaySlightDelayOrLongerDelay = getPostOrderInfoParams()?.delaySlightDelay,

                                )
                        )
                    }
                }

                is OrderTrackingClickActions.RemoveAlternateNumber -> {
                }

                is OrderTrackingClickActions.RemoveCarousel -> {
                    getViewModelInstance().removeCarouselItem()
                }

                is OrderTrackingClickActions.RemoveNumberClick -> {
                    getViewModelInstance().showRemoveNumberDialog()
                }

                is OrderTrackingClickActions.RemoveNumberConfirmClick -> {
                    // The stored delivery-for is cleared before RemoveAlternateNumber is sent.
                    getViewModelInstance().apply {
                        setPostOrderDeliveryFor(null)
                        sendEvent(OrderTrackingActionEvent.RemoveAlternateNumber)
                    }
                }

                is OrderTrackingClickActions.ReorderClick -> {
                    // This inner catch means a failure anywhere in the reorder path skips
                    // finish(), so the screen stays open. The error is still logged with the same
                    // tag.
                    try {
                        getViewModelInstance().apply {
                            NextGenOrderTrackingEventManager.getInstance().sendPostOrderEvent(
                                NGPostOrderEvent(
                                    eventName = if (moduleAction.type == 0) NGPostOrderEventNames.ORDER_AGAIN.eventName
                                    else NGPostOrderEventNames.RETRY_ORDER.eventName,

                                    eventCategory = NGPostOrderEventCategory.ORDERING_STAGE.eventCategory,
                                    eventPage = "nextgen order success screen",
                                    addressId = MyApplication.getInstance().selectedAddressId,
                                    status = getPostOrderInfoParams()?.orderStatus,
                                    orderId = getPostOrderInfoParams()?.orderId,
                                    orderValue = getPostOrderInfoParams()?.amount,
                                    category = getPostOrderInfoParams()?.items,
                                    delayStatus = getPostOrderInfoParams()?.delayStatus,
                                    delayReason = getPostOrderInfoParams()?.delayReason,
                                    serviceGuarantee = getPostOrderInfoParams()?.serviceGuaranteeMins,
                                    timeLoaderStatus = getPostOrderInfoParams()?.timeLoaderStatus,
                                    eta = getPostOrderInfoParams()?.etaDeliveryTime,
                                    entrySource = getPostOrderInfoParams()?.entrySource,
                                    sgTag = getPostOrderInfoParams()?.sgMetTag,
                                    screenState = getPostOrderInfoParams()?.state,
                                    delaySlightDelayOrLongerDelay = getPostOrderInfoParams()?.delaySlightDelay
                                )
                            )
                        }
                        // The ordered items are tracked before the cart is opened. A null summary
                        // is passed through as it is.
                        trackOrderItems(getViewModelInstance().trackOrderLiveData.value?.orderSummary)
                        getViewModelInstance().trackOrderLiveData.value?.let {
                            // The reorder cart opens only when the summary has an id. Without one,
                            // the screen just finishes.
                            it.orderSummary?.id?.let { orderId ->
                                openFreshCartForReorder(orderId, false)
                            }
                        }
                        // finish() runs whether or not the reorder cart was opened.
                        finish()
                    }catch (ex: Exception){
                        AppLogger.logError(tag, throwable = ex)
                    }
                }

                is OrderTrackingClickActions.SGLandingPageClick -> {
                    getViewModelInstance().apply {
                        // The sgTime query is added only when the service-guarantee type is
                        // numeric. For example, a type of "30" gives "<tnc
                        // link>serviceGuarantee.html?sgTime=30". A non-numeric type gives the bare
                        // page URL.
                        openSGLandingPage(
                            title = "Ok, Got it!",
                            urlSubString = "${UtilKt.getTncLink()}serviceGuarantee.html${
                                if (getViewModelInstance().trackOrderLiveData.value?.timeServiceGuarantee?.type.isNumeric())
                                    "?sgTime=${getViewModelInstance().trackOrderLiveData.value?.timeServiceGuarantee?.type}"
                                else ""
                            }"
                        )

                        NextGenOrderTrackingEventManager.getInstance().sendPostOrderEvent(
                            NGPostOrderEvent(
                                eventName = NGPostOrderEventNames.SG_CLICK.eventName,
                                eventCategory = NGPostOrderEventCategory.SG_POLICY.eventCategory,
                                eventPage = "nextgen order success screen",
                                addressId = MyApplication.getInstance().selectedAddressId,
                                status = getPostOrderInfoParams()?.orderStatus,
                                orderId = getPostOrderInfoParams()?.orderId,
                                orderValue = getPostOrderInfoParams()?.amount,
                                category = getPostOrderInfoParams()?.items,
                                delayStatus = getPostOrderInfoParams()?.delayStatus,
                                delayReason = getPostOrderInfoParams()?.delayReason,
                                serviceGuarantee = getPostOrderInfoParams()?.serviceGuaranteeMins,
                                timeLoaderStatus = getPostOrderInfoParams()?.timeLoaderStatus,
                                eta = getPostOrderInfoParams()?.etaDeliveryTime,
                                entrySource = getPostOrderInfoParams()?.entrySource,
                                sgTag = getPostOrderInfoParams()?.sgMetTag,
                                screenState = getPostOrderInfoParams()?.state,
                                delaySlightDelayOrLongerDelay = getPostOrderInfoParams()?.delaySlightDelay
                            )
                        )
                    }
                }

                is OrderTrackingClickActions.SaveAddressClick -> {
                    // This is a hard cast, unlike the other branches. Any other data type throws,
                    // and onAddressSelected is never called.
                    val addressDataBasicData =
                        (moduleAction.data as PostOrderDeliveryTo).addressData

                    // Only the fields set below are copied from the delivery address into a new
                    // MyAddress. Every other field keeps its default.
                    val myAddress = MyAddress()

                    myAddress.apply {
                        building_number = "12345"
                        street_name = addressDataBasicData?.street_name
                        city_region = addressDataBasicData?.city_region
                        formatted_address = addressDataBasicData?.formatted_address
                        address_id = addressDataBasicData?.address_id
                        area_level0 = addressDataBasicData?.area_level0
                        area_level1 = addressDataBasicData?.area_level1
                        area_level2 = addressDataBasicData?.area_level2
                        latitude = addressDataBasicData?.latitude
                        longitude = addressDataBasicData?.longitude
                        customer_address_name = addressDataBasicData?.customer_address_name
                        city = addressDataBasicData?.city
                        country = addressDataBasicData?.country
                    }

                    val userDetail = UserDetail()
                    userDetail.apply {
                        // The contact details come from saved preferences, not from the order. A
                        // missing key gives "".
                        firstName = PrefUtil.getString(this@NextGenOrderTrackingActivity, "pref_first_name", "")
                        lastName = PrefUtil.getString(this@NextGenOrderTrackingActivity, "pref_last_name", "")
                        email = PrefUtil.getString(this@NextGenOrderTrackingActivity, "pref_email", "")
                        mobile = PrefUtil.getString(this@NextGenOrderTrackingActivity, "pref_user_mobile", "")
                    }
                    myAddress.userDetail = userDetail

                    // The address is handed over with the stored user details attached to it.
                    getViewModelInstance().onAddressSelected(myAddress)
                }

                is OrderTrackingClickActions.SaveNumberClick -> {
                    // A null or other-typed payload stores null here before SaveAlternateNumber is
                    // sent.
                    val deliveryFor =
                        if (moduleAction.data is PostOrderDeliveryFor?) moduleAction.data as PostOrderDeliveryFor? else null
                    getViewModelInstance().apply {
                        // The value is stored before the event is sent, so it is already set when
                        // SaveAlternateNumber goes out.
                        setPostOrderDeliveryFor(deliveryFor)
                        sendEvent(OrderTrackingActionEvent.SaveAlternateNumber)
                    }
                }

                is OrderTrackingClickActions.ChangeAlternateNumberClick -> {
                    val deliveryFor =
                        if (moduleAction.data is PostOrderDeliveryFor?) moduleAction.data as PostOrderDeliveryFor? else null
                    getViewModelInstance().apply {
                        // The sheet is prefilled from the delivery-for already stored in the view
                        // model, not from this action's data.
                        openAlternateNumberBottomSheet(
                            title = "Change Alternate Number",
                            getViewModelInstance().getPostOrderDeliveryFor()?.altNumber,
                            getViewModelInstance().getPostOrderDeliveryFor()?.altName
                        )
                    }
                }

                is OrderTrackingClickActions.GetInvoice -> {}

                is OrderTrackingClickActions.ModifyAddress -> {
                    // The sheet is shown only while the activity is not finishing. On a finishing
                    // activity, the click is ignored.
                    if (isNotFinishing()) {
                        val postOrderDeliveryTo =
                            if (moduleAction.data is PostOrderDeliveryTo?) moduleAction.data as PostOrderDeliveryTo? else null

                        // Null or other-typed data gives null, and the sheet is still created with
                        // it.
                        val fragment =
                            NexGenModifyDeliveryAddress.newInstance(postOrderDeliveryTo)
                        fragment.apply {
                            show(
                                (this@NextGenOrderTrackingActivity).supportFragmentManager,
                                NexGenModifyDeliveryAddress.tag
                            )
                            // Actions raised inside the bottom sheet come back through this same handler
                            setOnClickAction {
                                // This calls the handler again for nested actions. A failure there
                                // is caught by the nested call's own try, not by the outer one.
                                this@NextGenOrderTrackingActivity.handleClickAction(it)
                            }
                        }
                    }
                }
                is OrderTrackingClickActions.AdBannerCloseClick -> {}
            }
        }catch (ex: Exception){
            // Errors are logged only. The user sees no message, and no state is rolled back.
            AppLogger.logError(tag, throwable = ex)
        }
    }

}
