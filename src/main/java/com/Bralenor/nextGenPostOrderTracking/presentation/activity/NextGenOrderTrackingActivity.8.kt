package com.Bralenor.nextGenPostOrderTracking.presentation.activity

import android.os.Build
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.x
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.potp.PotpEnrollBottomSheet
import com.Bralenor.databinding.OrderTrackingActivityBinding
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.nextGenPostOrderTracking.data.NGPostOrderEvent
import com.Bralenor.nextGenPostOrderTracking.data.NGPostOrderEventCategory
import com.Bralenor.nextGenPostOrderTracking.data.NGPostOrderEventNames
import com.Bralenor.nextGenPostOrderTracking.data.NGPostOrderTimeEvent
import com.Bralenor.nextGenPostOrderTracking.domain.viewmodel.NextGenOrderTrackingViewModel
import com.Bralenor.nextGenPostOrderTracking.events.NextGenOrderTrackingEventManager
import com.Bralenor.nextGenPostOrderTracking.util.NextGenOrderTrackingUtil
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.extension.isNotBlankString
import com.google.android.gms.maps.e_2
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NextGenOrderTrackingActivity : DominoRootActivity(), View.OnClickListener, e_2 {

    private var binding: OrderTrackingActivityBinding? = null
    private val viewModel: NextGenOrderTrackingViewModel by viewModels()
    /**
     * Created once, on first access.
     */
    private val potpEnrollBottomSheet: PotpEnrollBottomSheet by lazy { PotpEnrollBottomSheet() }

    val mapLoadingLiveData = x<Boolean>()

    val boolLiveData = x<Boolean>()
    val orderIds = setOf<String>()
    private var isMapReady = false
    private var pendingRunnable: Runnable? = null
    companion object {
        private val TAG = NextGenOrderTrackingActivity::class.java.simpleName
    }
    private var hasMapLoaded = false

    private fun sendOrderSuccessEvent() {

        val sharedViewModel = viewModel
        val manager = NextGenOrderTrackingEventManager.getInstance()
        // Sends the extreme-delay widget impression event. getPostOrderInfoParams is read once per
        // field, so if it returns null every order field is sent as null.
        manager.sendPostOrderEvent(
            NGPostOrderEvent(
                event_name = NGPostOrderEventNames.EXTREME_DELAY_WIDGET_IMPRESSION.eventName,
                interaction_type = "",
                from_screen = "nextgen order success screen",
                store_id = MyApplication.getInstance().selectedAddressId,
                order_status = sharedViewModel.getPostOrderInfoParams()?.orderStatus,
                order_id = sharedViewModel.getPostOrderInfoParams()?.orderId,
                amount = sharedViewModel.getPostOrderInfoParams()?.amount,
                items = sharedViewModel.getPostOrderInfoParams()?.items,
                delay_status = sharedViewModel.getPostOrderInfoParams()?.delayStatus,
                delay_reason = sharedViewModel.getPostOrderInfoParams()?.delayReason,
                sg_time = sharedViewModel.getPostOrderInfoParams()?.serviceGuaranteeMins,
                time_loader_status = sharedViewModel.getPostOrderInfoParams()?.timeLoaderStatus,
                eta_delivered_time = sharedViewModel.getPostOrderInfoParams()?.etaDeliveryTime,
                source = sharedViewModel.getPostOrderInfoParams()?.entrySource,
                sg_met = sharedViewModel.getPostOrderInfoParams()?.sgMetTag,
                order_state = sharedViewModel.getPostOrderInfoParams()?.state,
                delay_slight_delay = sharedViewModel.getPostOrderInfoParams()?.delaySlightDelay
            )
        )
    }
    private fun sendScreenTimeEvent(time: Long) {
        val manager = NextGenOrderTrackingEventManager.getInstance()
        // time_spent is time divided by 1000 with integer truncation, e.g. 12999 is sent as "12".
        manager.sendPostOrderTimeEvent(
            NGPostOrderTimeEvent(
                event_name = NGPostOrderEventNames.SCREEN_TIME.eventName,
                from_screen = "nextgen order success screen",
                store_id = MyApplication.getInstance().selectedAddressId,
                event_category = NGPostOrderEventCategory.ORDERING_STAGE.eventCategory,
                time_spent = (time / 1000).toString()
            )
        )
    }


    private lateinit var orderId: String
    private var isDeliveredViewShown = false
    private var isFromShareOrder = false
    private var extremeDelayDismissed:Boolean = false

    /**
     * Throws if binding is read while still null.
     */
    private fun requireBinding(): OrderTrackingActivityBinding {
        return binding!!
    }


    private fun inIt() {
        // Any failure while reading extras is logged and swallowed, so the activity stays open
        // with whatever state was set before it.
        try {
            viewModel.setTrackOrderResponse(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra("order_status_response", TrackOrderResponse::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getSerializableExtra("order_status_response") as? TrackOrderResponse
                }
            )

            intent.getStringExtra("tracking_id")?.let { tracking_id ->
                AppLogger.logInfo("showOrderFailedScreen", tracking_id)
                // A blank tracking id is logged but never passed to the view model.
                if (tracking_id.isNotBlankString()) {
                    viewModel.setAnimatedOrderId(tracking_id)
                }
            }

            intent.getStringExtra("source")?.let { source ->
                AppLogger.logWarning("source : ", source)
                if (source.isNotBlankString()) {
                    viewModel.setEntrySource(source)
                }
            }

            intent.getBooleanExtra("is_from_share_order", false).let { isFromShare ->
                AppLogger.logWarning(TAG, "isFromShareOrder : $isFromShare")
                // The share-order flag goes to the delivered-view setting and defaults to false
                // when absent.
                viewModel.setDeliveredViewShown(isFromShare)
            }

            // Opening from order history marks the map as already loaded.
            intent.getBooleanExtra("from_order_history", false).let { isFromHistory ->
                hasMapLoaded = isFromHistory
            }

            // Runs only after every intent extra has been passed to the view model.
            viewModel.loadTrackOrder()

            // Starts with the plain title shown and the collapsed toolbar and progress hidden.
            requireBinding().apply {
                toolbarTitle.alpha = 1.0f
                clCollapsedToolbar.alpha = 0.0f
                toolbarProgress.alpha = 0.0f

            }

        } catch (e: Exception) {
            AppLogger.logError(TAG, null, e)
        }
    }

    private fun sendThankYouChatBot() {
        try {
            // Logged-out users, or a missing response, blank status or missing user detail, open
            // the chatbot with no order data. A status other than SUCCESS or FAILED opens nothing.
            if (PrefUtil.getBoolean(this, "is_login", false)) {
                val trackOrderResponse =
                    viewModel.getTrackOrderResponseLiveData().value

                // Null is checked first so that the status and userDetail reads never run on a
                // missing response.
                if (trackOrderResponse == null || StringUtils.isEmpty(trackOrderResponse.status) || trackOrderResponse.orderSummary.userDetail == null) {
                    openChatBot(
                        "",
                        null,
                        null,
                        null,
                        "Thankyou Screen",
                        null
                    )
                } else if (trackOrderResponse.status.equals("SUCCESS")) {
                    // Inside apply, this.orderId is the order summary's id, not the activity's
                    // lateinit orderId field; store.orderId is a separate value.
                    trackOrderResponse.orderSummary.apply {
                        openChatBot(
                            "thank-you-page",
                            store.orderId,
                            this.orderId,
                            orderTimeStamp.toString(),
                            "Thankyou Screen",
                            NextGenOrderTrackingUtil.getStoreMobileNumber(trackOrderResponse)
                        )
                    }
                } else if (trackOrderResponse.status.equals("FAILED")) {
                    // Failed orders take their id and time from orderFailure and send no store
                    // order id.
                    openChatBot(
                        "thank-you-page",
                        null,
                        trackOrderResponse.orderFailure.orderId,
                        trackOrderResponse.orderFailure.orderDateAndTime.toString(),
                        "Thankyou Screen",
                        NextGenOrderTrackingUtil.getStoreMobileNumber(
                            trackOrderResponse
                        )
                    )
                }
            } else {
                openChatBot(
                    "",
                    null,
                    null,
                    null,
                    "Thankyou Screen",
                    null
                )
            }
        } catch (e: Exception) {
            // On any exception the chatbot may not open; the error is only logged.
            AppLogger.logError(TAG, null, e)
        }
    }
}
