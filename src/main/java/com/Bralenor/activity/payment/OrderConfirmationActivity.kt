/*
 * Drives the screen shown right after checkout, which waits for the order to settle and then hands
 * off to a thank-you, tracking, status or failure screen. Three start paths are chosen from the
 * launch extras. The unified path and the pending-payment path let OrderStatusViewModel find the
 * outcome and report back through its events. The polling path calls ThankYouViewModelNew
 * repeatedly until the order status is SUCCESS, FAILED, or WAIT after the timeout flag has been
 * set. A Handler, two CountDownTimers and flags such as timedOut and liveNotified are shared by
 * these callbacks, and onDestroy cancels or clears them.
 */
package com.Bralenor.activity.payment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.Bralenor.Constants
import com.Bralenor.Controllers.GenericApiController
import com.Bralenor.ab.VwoImplementation
import com.Bralenor.activity.BaseActivity
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeViewModel
import com.Bralenor.activity.order.OrderStatusActivity
import com.Bralenor.analytics.order.OrderAnalytics
import com.Bralenor.databinding.ActivityOrderConfirmationBinding
import com.Bralenor.livenotifications.presentation.util.FcmTokenApiUtil
import com.Bralenor.localstorage.LocalStorageAccessor
import com.Bralenor.models.BaseConfigResponse
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.orders.StoreAddress
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.models.payment.UnifiedInitiateModel
import com.Bralenor.nextGenPostOrderTracking.presentation.activity.NextGenOrderTrackingActivity
import com.Bralenor.nextGenPostOrderTracking.util.NextGenOrderTrackingUtil
import com.Bralenor.nextGenPostOrderTracking.util.SoundUtil
import com.Bralenor.nextGenPostOrderTracking.util.startTextShimmerWithDelay
import com.Bralenor.paymentnexgen.paymentmanager.ErrorParams
import com.Bralenor.paymentnexgen.util.setOrderTransactionId as setNexGenOrderTransactionId
import com.Bralenor.paymentnexgen.util.setPaymentError
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.logCrashlytics
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.extension.nonBlankOrEmpty
import com.Bralenor.viewModel.OrderStatusViewModel
import com.Bralenor.viewModel.ThankYouViewModelNew
import com.bralenor.srilanka.R
import com.dravato.androidnetworking.ApiEndpoint
import com.dravato.androidnetworking.constants.ApiStatusCode

class OrderConfirmationActivity : BaseActivity() {

    /**
     * Loyalty points from the last WAIT response. They are passed to the success analytics call
     * and can be null when the response carries none.
     */
    private var points: Int? = 0
    private lateinit var binding: ActivityOrderConfirmationBinding
    private var isUnified: Boolean = false
    private var lottieStarted: Boolean = false
    /**
     * Set only by pollTimer's onFinish. The next WAIT response reads it to stop polling and leave
     * the screen.
     */
    private var timedOut: Boolean = false
    private var isForOneClickGtm: Boolean = false
    private val thankYouViewModelProvider by viewModels<ThankYouViewModelNew>()
    private val orderStatusViewModelProvider by viewModels<OrderStatusViewModel>()
    /**
     * Payment labels joined with " & " by collectPaymentLabels, then sent with the success
     * analytics event.
     */
    private var paymentLabels = ""
    private var isFromOneClickReOrder: Boolean = false
    /**
     * Ensures live order notifications are started at most once, even though every poll response
     * reaches the observer.
     */
    private var liveNotified: Boolean = false
    private var isGuest = false
    /**
     * Defaults of 80 s overall timeout and 2 s between polls. loadTimerConfig replaces them when
     * the cached config gives positive values.
     */
    private var orderTimeoutMillis = 80000L
    private var pollIntervalMillis = 2000L
    private var baseConfig: BaseConfigResponse? = null
    /**
     * Runs delayed polls and the delayed post-success navigation. Its callbacks are cleared in
     * onDestroy so no poll fires after the screen is gone.
     */
    private var handler: Handler? = null
    private var pollTimer: CountDownTimer? = null
    private var orderTimer: CountDownTimer? = null

    private val thankYouViewModel get() = thankYouViewModelProvider
    private val orderStatusViewModel get() = orderStatusViewModelProvider

    /**
     * Fired by OrderStatusViewModel once a transaction id is available from the unified or
     * pending-payment path.
     */
    private val transactionIdObserver = Observer<String> { transactionId ->
        openThankYou(transactionId)
    }

    /**
     * Delivery orders keep this screen and start polling here. Other orders open ThankyouActivity
     * with the transaction id, and this screen is not finished here.
     */
    private fun openThankYou(transactionId: String) {
        if (LocalStorageAccessor.isDeliveryPreference()) {
            startOrderPolling()
        } else {
            Intent(this@OrderConfirmationActivity, ThankyouActivity::class.java).apply {
                putExtra("ordertransactionid", transactionId)
                startActivity(this)
            }
        }
    }

    /**
     * Any payment-status event, whatever its value, ends the screen with the generic payment
     * error.
     */
    private val cancelObserver = Observer<Boolean> { _ ->
        finishOnCancel()
    }

    /**
     * Runs on every successful poll response. It swaps the loading shimmer for either the delivery
     * address block or a layout with no address.
     */
    @SuppressLint("SetTextI18n")
    private fun showOrderDetails(orderStatusResponse: TrackOrderResponse) {
        try {
            with(binding) {
                // A null delivery type compares as not equal, so such orders take the branch that
                // hides the address.
                if (orderStatusResponse.orderSummary?.deliveryType.equals(
                        "D",
                        ignoreCase = true
                    )
                ) {
                    ViewUtils.hide(binding.clShimmer)
                    binding.shimmer.stopShimmerAnimation()
                    ViewUtils.setTextOrHtml(deliveryTo, "Delivery to")
                    ViewUtils.setTextOrHtml(
                        address,
                        orderStatusResponse.orderSummary?.deliveryAddress?.formatted_address
                    )
                    // Posting to the address view delays the text shimmer until the view has been
                    // laid out with its new text.
                    try {
                        address.post(Runnable {
                            startAddressShimmer(binding)
                        })
                    } catch (e: Exception) {
                        AppLogger.logError(TAG, "exception in animation + ${e.message}")
                    }
                    // Shows the customer's own name for the address when it is not blank, and
                    // "Other" otherwise.
                    val tag = if (orderStatusResponse.orderSummary?.deliveryAddress?.customer_address_name.isNotBlankString()) {
                        orderStatusResponse.orderSummary?.deliveryAddress?.customer_address_name
                    } else {
                        "Other"
                    }
                    ViewUtils.setTextOrHtml(addressTag, tag)
                    ViewUtils.showView(deliveryTo)
                    ViewUtils.showView(view1)
                    ViewUtils.showView(view2)
                    ViewUtils.showView(llAddress)
                } else {
                    ViewUtils.hide(binding.clShimmer)
                    binding.shimmer.stopShimmerAnimation()
                    ViewUtils.hide(deliveryTo)
                    ViewUtils.hide(view1)
                    ViewUtils.hide(view2)
                    ViewUtils.hide(address)
                    ViewUtils.hide(addressTag)
                    ViewUtils.hide(llAddress)
                }
                // Because this method runs once per poll, the flag stops the loader animation from
                // restarting on each response. The success branch later replaces it with the
                // confirmation animation.
                if (!lottieStarted) {
                    ivProgressAnimation.setAnimation("pizza_loader.json")
                    ivProgressAnimation.playAnimation()
                    lottieStarted = true
                    logCrashlytics(
                        NextGenOrderTrackingActivity.TAG,
                        "crash in order confirmation lottie"
                    )
                }
            }
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * TAG is the log tag used in this class and is exposed through getTag.
     * APPEARANCE_LIGHT_STATUS_BARS is passed to the insets controller as both the flag and the
     * mask.
     */
    companion object {
        /**
         * The logging tag.
         */
        private val TAG = OrderConfirmationActivity::class.java.simpleName

        fun getTag(): String {
            return TAG
        }

        private const val APPEARANCE_LIGHT_STATUS_BARS = 0x00000008
    }

    /**
     * lateinit fields. mOrderTransactionId must be set from the launch extras before any poll URL
     * is built or an error result is returned, or access throws. deliveryAddress stays unset when
     * handleOrderResponse cannot read an address, which is why observeStatusNavigation checks
     * isInitialized.
     */
    private lateinit var deliveryAddressText: String
    private lateinit var deliveryAddress: StoreAddress
    private lateinit var mOrderTransactionId: String

    private fun startAddressShimmer(binding: ActivityOrderConfirmationBinding) {
        binding.address.startTextShimmerWithDelay(
            initialDelay = 2000,
            shimmerColor = 0x40FFFFFF.toInt(),
            shimmerWidth = 500f,
            duration = 2000
        )
    }

    /**
     * Gives a white status bar with light-bar styling and a transparent navigation bar. API 30 and
     * later use the insets controller with the constant as the mask. Older versions use the
     * deprecated systemUiVisibility flag.
     */
    private fun applyStatusBarStyle(isLight: Boolean = true) {
        window.statusBarColor = ContextCompat.getColor(this, R.color.dom_white)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val flags = if (isLight) APPEARANCE_LIGHT_STATUS_BARS else 0
            window.insetsController?.setSystemBarsAppearance(
                flags,
                APPEARANCE_LIGHT_STATUS_BARS
            )
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                if (isLight) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else 0
        }
        window.navigationBarColor = ContextCompat.getColor(this, R.color.transparent)
    }

    /**
     * Config values are in seconds. For example, orderConfirmationTimer 60 and
     * orderConfirmationInterval 3 give a 60000 ms timeout and 3000 ms polls. Zero or negative
     * values fall back to the defaults. The method is only called when polling starts, so later
     * config refreshes do not change a poll already running.
     */
    private fun loadTimerConfig() {
        try {
            if (baseConfig != null) {
                // Config values are given in seconds
                orderTimeoutMillis = if (baseConfig!!.orderConfirmationTimer > 0L) {
                    baseConfig!!.orderConfirmationTimer * 1000
                } else {
                    80000L
                }
                pollIntervalMillis = if (baseConfig!!.orderConfirmationInterval > 0L) {
                    baseConfig!!.orderConfirmationInterval * 1000
                } else {
                    2000L
                }
            }
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * The default message is the confirmed text. handleOrderResponse overrides it with the
     * placed-success text.
     */
    @SuppressLint("SetTextI18n")
    private fun setStatusMessage(message: String = resources.getString(R.string.txt_yay_your_order_is_confirmed)) {
        binding.title.text = message
    }

    /**
     * Leaves for a failure or tracking screen and always finishes this one. The next-gen tracking
     * route is taken only when the next-gen variant is on and isFailed is true. Every other case,
     * including timeouts, opens OrderFailActivity with is_order_failed_state set from isFailed.
     */
    private fun openFailOrTrackingScreen(
        orderStatusResponse: TrackOrderResponse, orderId: String, isFailed: Boolean,
    ) {
        var payload = ""
        val orderFailureMsg = orderStatusResponse.orderFailure
        val orderFailureMsgResText = orderFailureMsg?.encodedOrderId
        AppLogger.logInfo("showOrderFailedScreen", orderFailureMsgResText.toString())
        // The tracking id prefers the encoded id from orderFailure and falls back to the summary
        // id. It ends up empty if both are blank or reading them throws.
        if (NextGenOrderTrackingUtil.nGPostOrderVariant && isFailed) {
            try {
                val encodedOrderId = orderFailureMsg?.encodedOrderId
                payload = if (encodedOrderId.isNotBlankString()) {
                    orderStatusResponse.orderFailure.encodedOrderId
                } else {
                    val summaryId = orderStatusResponse.orderSummary?.id
                    if (summaryId.isNotBlankString()) {
                        orderStatusResponse.orderSummary.id
                    } else {
                        ""
                    }
                }

            } catch (e: Exception) {
                // The tracking id stays empty
            }
            // Advance orders still go to OrderFailActivity under the next-gen variant. Only
            // non-advance failed orders get the tracking screen.
            if (orderStatusResponse.orderSummary?.advanceOrder == true) {
                startActivity(
                    Intent(
                        this@OrderConfirmationActivity,
                        OrderFailActivity::class.java
                    ).putExtra(
                        "order_status_response",
                        orderStatusResponse
                    ).putExtra(
                        "is_order_failed_state", isFailed
                    ).putExtra(
                        "isFromOneClickReOrder", isFromOneClickReOrder
                    ).putExtra(
                        "isForOneClickGTM", isForOneClickGtm
                    ).putExtra("ordertransactionid", mOrderTransactionId)
                )
            } else {
                val intent = Intent(
                    this@OrderConfirmationActivity,
                    NextGenOrderTrackingActivity::class.java
                ).putExtra("tracking_id", payload)
                    .putExtra("source", "order_confirmation")
                    .putExtra("from_order_history", false)
                    .putExtra("order_status_response", orderStatusResponse)
                startActivity(intent)
            }
        } else {
            startActivity(
                Intent(
                    this@OrderConfirmationActivity,
                    OrderFailActivity::class.java
                ).putExtra(
                    "order_status_response",
                    orderStatusResponse
                ).putExtra("is_order_failed_state", isFailed)
                    .putExtra("isFromOneClickReOrder", isFromOneClickReOrder)
                    .putExtra("isForOneClickGTM", isForOneClickGtm)
                    .putExtra("ordertransactionid", mOrderTransactionId)
            )
        }
        finish()
    }

    /**
     * Order matters. Timer config must be loaded before startTimer reads it, and the handler must
     * exist before a WAIT response tries to schedule the next poll. The first request is sent
     * immediately rather than after one interval.
     */
    private fun startOrderPolling() {
        setStatusMessage()
        loadTimerConfig()
        fetchOrderStatus()
        // Called on the main thread from onCreate or an observer, so myLooper returns the main
        // looper here.
        handler = Handler(Looper.myLooper()!!)
        startTimer()
    }

    /**
     * Used on the pending-payment path. The view model's total time is in seconds, for example 30
     * gives 30000 ms. Ticks do nothing. On expiry, the status job is stopped and the screen
     * returns the payment error with request code 20, with the view model's error if it has one.
     */
    private fun startCountdownTimer() {
        val totalTimeMillis = orderStatusViewModel.getTotalTime() * 1000L
        orderTimer = object : CountDownTimer(totalTimeMillis, 25) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                orderStatusViewModel.cancelStatusJob()
                finishWithPaymentError(orderStatusViewModel.getErrorResponse())
            }
        }.start()
    }

    /**
     * Starts the view model's payment status check together with the overall countdown. A result
     * that arrives first comes through the observers registered in subscribeObservers.
     */
    private fun waitForOrderStatus() {
        setStatusMessage()
        orderStatusViewModel.getRazorPayPaymentStatus()
        startCountdownTimer()
    }

    /**
     * The unified path records the poll start time in the view model before polling, and the view
     * model reports back through the same three events as the pending path.
     */
    private fun startLiveOrderFlow() {
        setStatusMessage()
        orderStatusViewModel.setPollTimestamp(System.currentTimeMillis())
        orderStatusViewModel.pollUnifiedPaymentStatus()
    }

    /**
     * Stops the current Lottie animation before the fallback dialog is shown when tracking details
     * could not be loaded.
     */
    private fun stopPizzaLoader() {
        binding.ivProgressAnimation.cancelAnimation()
    }

    private val errorObserver = Observer<ErrorParams> { errorParams ->
        onPaymentError(errorParams)
    }

    /**
     * Any error event ends the screen with request code 22, which sets it apart from the timeout
     * or cancel result that uses 20.
     */
    private fun onPaymentError(errorParams: ErrorParams) {
        finishWithDeclinedError(errorParams.errorResponseModel)
    }

    /**
     * Joins the label of each entry in the payment response map. For example, labels "Card" and
     * "Wallet" give "Card & Wallet". The previous value is kept when the map is null.
     */
    private fun collectPaymentLabels(response: TrackOrderResponse?) {
        val paymentResponse = response?.orderSummary?.paymentResponse
        if (paymentResponse != null) {
            paymentLabels =
                TextUtils.join(" & ", paymentResponse.keys.map { key -> paymentResponse[key]?.paymentLabel })
        }
    }

    /**
     * Shows a snackbar only for an INTERNET status event with status false. Other status codes are
     * ignored.
     */
    private fun observeViewModel() {
        thankYouViewModel.apiStatus.observe(this) { event ->
            when (event.code) {
                ApiStatusCode.INTERNET -> {
                    if (event.status.not()) {
                        DialogUtil.showSnackbar(resources.getString(R.string.no_internet), this)
                    }
                }

                else -> {}
            }
        }
        observeTrackOrder()
        observeStatusNavigation()
    }

    /**
     * Core of the polling loop. Each response either schedules the next fetch (WAIT), ends in
     * failure or timeout navigation, or plays the success sequence and moves on. A status outside
     * SUCCESS, WAIT and FAILED schedules nothing, so polling stops there.
     */
    private fun observeTrackOrder() {
        thankYouViewModel.orderStatusResponse.observe(this) {
            when (it.status) {
                ResourceStatus.SUCCESS -> {
                    // Runs on every successful response, so the cart is cleared on the first
                    // response that arrives, whatever its order status.
                    clearingCartData("Order Confirmation Screen", true)
                    val response = it.data
                    response?.orderSummary?.let { os ->
                        os.orderId?.let { orderId ->
                            if (!liveNotified && os.liveNotificationEnable) {
                                FcmTokenApiUtil.startStopNotification(true, orderId)
                                liveNotified = true
                            }
                        }
                    }
                    response?.let { data ->
                        showOrderDetails(data)
                        when {
                            data.status.equals("SUCCESS", ignoreCase = true) -> {
                                try {
                                    try {
                                        // Sound plays only under the next-gen variant with
                                        // playSound enabled. A non-blank URL is streamed,
                                        // otherwise a bundled raw sound is used. Audio errors are
                                        // logged and never block navigation.
                                        if (NextGenOrderTrackingUtil.nGPostOrderVariant) {
                                            val shouldPlaySound =
                                                baseConfig?.sound?.playSound == true
                                            if (shouldPlaySound) {
                                                if (baseConfig?.sound?.soundUrl.isNotBlankString()) {
                                                    baseConfig?.sound?.soundUrl?.let {
                                                        SoundUtil.playSoundFromUrl(
                                                            this,
                                                            it
                                                        )
                                                    }
                                                } else {
                                                    SoundUtil.playSoundFromRaw(
                                                        this,
                                                        R.raw.dominos_branding_ring
                                                    )
                                                }
                                            }
                                        }
                                    } catch (e: Exception) {
                                        AppLogger.logError("audio error", null, e)
                                    }
                                    with(binding.ivProgressAnimation) {
                                        setAnimation("order_confirmation_new_lottie.json")
                                        speed = 1.25F
                                        repeatCount = 0
                                        playAnimation()
                                        logCrashlytics(
                                            NextGenOrderTrackingActivity.TAG,
                                            "crash in order success lottie"
                                        )
                                    }
                                    (handler ?: Handler(Looper.getMainLooper()).also { h -> handler = h }).postDelayed({
                                        if (data.orderSummary != null) {
                                            handleOrderResponse(data)
                                        }
                                    }, 2000)
                                } catch (e: Exception) {
                                    // If starting the animation or posting fails, navigation
                                    // happens at once so the user is not left on this screen.
                                    if (data.orderSummary != null) {
                                        handleOrderResponse(data)
                                    }
                                    AppLogger.logError(TAG, null, e)
                                }
                            }

                            data.status.equals("WAIT", ignoreCase = true) -> {
                                // Stop if timed out
                                if (timedOut) {
                                    pollTimer?.cancel()
                                    val orderId = data.orderSummary.orderId
                                    openFailOrTrackingScreen(data, orderId, false)
                                    return@observe
                                }

                                // Schedule next poll
                                handler?.postDelayed({
                                    fetchOrderStatus()
                                }, getPollIntervalMillis())

                                setPoints(data.orderSummary?.earnableBurnable?.toBeConsumed?.points)
                            }

                            data.status.equals("FAILED", ignoreCase = true) -> {
                                val orderId = data.orderFailure.orderId
                                openFailOrTrackingScreen(data, orderId, true)
                            }

                            else -> {}
                        }
                    }
                }

                // A network or API failure does not retry. It shows the error and finishes once
                // the dialog is dismissed.
                ResourceStatus.FAILURE -> {
                    Util.showErrorDialogWithCallback(
                        this,
                        it.error?.displayMsg.orEmpty(), "Error"
                    ) {
                        finish()
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * This handles the result of requestTrackOrder from handleOrderResponse. The address extra
     * is added only when setDeliveryAddress has succeeded.
     */
    private fun observeStatusNavigation() {
        // Receives the result of doOrderStatusApiCall started in handleOrderResponse. Success
        // opens OrderStatusActivity. Any other status shows a taking-longer dialog that goes home.
        orderStatusViewModel.trackOrderResult.observe(this) { response ->
            when (response.status) {
                ResourceStatus.SUCCESS -> {
                    Intent(this, OrderStatusActivity::class.java).apply {
                        putExtra("order_status_response", response.data)
                        putExtra("is_from_order_confirmation", true)
                        if (this@OrderConfirmationActivity::deliveryAddress.isInitialized) {
                            putExtra("address", getDeliveryAddress())
                        }
                        startActivity(this)
                        finish()
                    }
                }

                else -> {
                    stopPizzaLoader()
                    Util.showOrderConfirmDialog(
                        this,
                        resources.getString(R.string.text_its_taking_more_time_usual_for_tracking_details),
                        resources.getString(R.string.text_order_confirmed)
                    ) {
                        gotoHomePage("Order Confirmation Screen", false)
                    }
                }
            }
        }
    }

    /**
     * Routes on orderState. SUCCESS or INPROCESS saves the address and tracking ids, fires
     * analytics and goals, then opens next-gen tracking or requests order status. FAILED and
     * TIMEOUT go through openFailOrTrackingScreen with isFailed true or false. A blank state only
     * finishes the screen.
     */
    private fun handleOrderResponse(response: TrackOrderResponse) {
        if (StringUtils.isEmpty(response.orderSummary?.orderState)
                .not()
        ) {
            if (response.orderSummary.orderState.equals(
                    "SUCCESS",
                    ignoreCase = true
                ) || response.orderSummary.orderState.equals("INPROCESS", ignoreCase = true)
            ) {
                // Wrapped in try because pickup orders can lack a delivery address. In that case
                // deliveryAddress stays unset and the status screen gets no address extra.
                try {
                    setDeliveryAddressText(response.orderSummary.deliveryAddress.formatted_address)
                    setDeliveryAddress(response.orderSummary.deliveryAddress)
                } catch (e: Exception) {
                    DominosLog.logError(TAG, e.message)
                }
                // The three tracking preference keys are left alone for advance orders. Otherwise
                // they are all written with the summary id or all removed, depending on trackable.
                if (!response.orderSummary.advanceOrder) {
                    if (response.orderSummary.trackable) {
                        // Save last order Id
                        PrefUtil.setString(
                            this,
                            "pref_last_order_id",
                            response.orderSummary.id
                        )

                        // Save track order id
                        PrefUtil.setString(
                            this,
                            "pref_track_order_id",
                            response.orderSummary.id
                        )

                        // Save temp track order id
                        PrefUtil.setString(
                            this,
                            "pref_track_order_id_temp",
                            response.orderSummary.id
                        )
                    } else {
                        PrefUtil.remove2(this, "pref_last_order_id")
                        PrefUtil.remove2(this, "pref_track_order_id")
                        PrefUtil.remove2(this, "pref_track_order_id_temp")
                    }
                }
                setStatusMessage(resources.getString(R.string.order_placed_success))
                collectPaymentLabels(response)
                OrderAnalytics.trackOrderSuccess(
                    response, mOrderTransactionId, paymentLabels, isForOneClickGtm, this,
                    points
                )
                // Records each experiment goal. Revenue metrics use the order's net price, with
                // 0.0 when the price is missing.
                VwoImplementation.getInstance().run {
                    trackGoal("ORDERPLACED")
                    trackGoal("OrderPlaced")
                    trackGoal("OrderPlacedUpdatedAndroid")
                    trackGoal("OrderPlacedEDV49Experiment")
                    trackGoal("OrderSuccess")
                    trackGoal("OrderPlacedLocationAddressRevamp_Mar_Live")
                    trackGoal("PlaceOrderNextGenCouponsmsgv1")
                    trackGoal("CSAT_NPS_Conversion_7june")
                    trackGoal("PlaceOrder_OrderComplete")
                    trackGoal("payment_to_order")
                    trackGoal("retry_to_order")
                    val netPrice = response.orderSummary?.netPrice?.toDouble() ?: 0.0
                    setCustomDouble("Revenue", netPrice)
                    setCustomDouble("RevenueEDV49Experiment", netPrice)
                    setCustomDouble("revenue_new_order_history", netPrice)
                    trackGoal("HomeToOrderBestsellerTop10Oct")
                    trackGoal("Conversion_OODA_Message")
                    trackGoal("OrderConversion_Videos_Live")
                    trackGoal("change_pizza_size")
                    trackGoal("Promoting_medium_size")
                    trackGoal("HomeToOrderRatings")
                    setCustomDouble("TotalRevenue_Mar_Live", netPrice)
                    trackGoal("OrderSuccessAfterLocationDeniedUpdatedAndroid")
                    trackGoal("Thankyou")
                    trackGoal("HometoOrder_Mar_Live")
                    trackGoal("OrderConversion_Mar_Live")
                    // The loyalty goal is sent only when the stored loyalty card code passes
                    // Util.isPotpProgram. An empty default is used when no code is saved.
                    if (Util.isPotpProgram(
                            DominosPreferences.getInstance().getString(
                                "pref_loyality_card_code", ""
                            )
                        )
                    ) {
                        trackGoal("Order_Conversion_Loyalty")
                    }
                }
                if (NextGenOrderTrackingUtil.nGPostOrderVariant) {
                    // Only non-advance delivery orders that are not IRCTC orders go straight to
                    // next-gen tracking. This comparison with "D" is case-sensitive, unlike the
                    // one in showOrderDetails.
                    if (response.orderSummary != null && !response.orderSummary.irctcOrder
                        && response.orderSummary.deliveryType.equals("D")
                        && !response.orderSummary.advanceOrder
                    ) {
                        NextGenOrderTrackingUtil.openNextGenPostOrderActivity(
                            context = this@OrderConfirmationActivity,
                            trackingId = response.orderSummary.id,
                            source = "order_confirmation"
                        )
                        finish()
                    } else {
                        // The order status result is delivered to observeStatusNavigation, which
                        // decides the next screen.
                        orderStatusViewModel.doOrderStatusApiCall(
                            response.orderSummary.id,
                            ApiEndpoint.REQUEST_ORDER_STATUS
                        )
                    }
                } else {
                    orderStatusViewModel.doOrderStatusApiCall(
                        response.orderSummary.id,
                        ApiEndpoint.REQUEST_ORDER_STATUS
                    )
                }
            } else if (response.orderSummary?.orderState.equals(
                    "FAILED",
                    ignoreCase = true
                )
            ) {
                val orderId = response.orderSummary.orderId
                openFailOrTrackingScreen(response, orderId, true)
                finish()
            } else if (response.orderSummary?.orderState.equals(
                    "TIMEOUT",
                    ignoreCase = true
                )
            ) {
                val orderId = response.orderSummary.orderId
                openFailOrTrackingScreen(response, orderId, false)
                finish()
            }
        } else {
            finish()
        }
    }

    fun setDeliveryAddressText(deliveryAddressText: String) {
        this.deliveryAddressText = deliveryAddressText
    }

    fun getDeliveryAddress(): StoreAddress {
        return deliveryAddress
    }

    fun setDeliveryAddress(deliveryAddress: StoreAddress) {
        this.deliveryAddress = deliveryAddress
    }

    fun setOrderTransactionId(orderTransactionId: String) {
        this.mOrderTransactionId = orderTransactionId
    }

    fun getOrderTransactionId(): String {
        return mOrderTransactionId
    }

    fun setPoints(points: Int?) {
        this.points = points
    }

    /**
     * Fills the zzz placeholder of the status URL with "true" when isGuest is false and "false"
     * when it is true.
     */
    private fun getGuestFlag(): String {
        return if (isGuest) "false" else "true"
    }

    /**
     * Refreshes the remote app config, then reloads the cached copy into baseConfig so sound
     * settings read later use it.
     */
    private fun loadConfigAsync() {
        GenericApiController.getInstance().fetchAppConfig {
            fetchBaseConfig()
        }
    }

    private fun fetchBaseConfig() {
        baseConfig = Util.getCachedConfigResponse(this)
    }

    fun getPollIntervalMillis(): Long {
        return pollIntervalMillis
    }

    /**
     * The ticks are unused. The timer only marks timedOut after orderTimeoutMillis, and it does
     * not stop polling directly. The next WAIT response does that.
     */
    private fun startTimer() {
        val totalDuration = orderTimeoutMillis
        val interval = pollIntervalMillis
        pollTimer =
            object : CountDownTimer(totalDuration, interval) {
                @SuppressLint("SetTextI18n")
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    timedOut = true
                }
            }.start()
    }

    /**
     * Connects the three view model events used by the unified and pending paths to thank-you,
     * cancel and decline handling. They are registered before either flow starts.
     */
    private fun subscribeObservers() {
        orderStatusViewModel.getOrderTransactionIdEvent().observe(this, transactionIdObserver)
        orderStatusViewModel.getPaymentStatusEvent().observe(this, cancelObserver)
        orderStatusViewModel.getErrorEvent().observe(this, errorObserver)
    }

    /**
     * Builds the status URL by replacing placeholders: xxx with the transaction id, yyy with the
     * saved mobile number (empty if none), and zzz with the guest flag.
     */
    private fun fetchOrderStatus() {
        val baseUrl = Constants.REQUEST_ORDER_STATUS_URL
        val urlWithId = baseUrl.replace("xxx", getOrderTransactionId())
        val urlWithMob = urlWithId.replace(
            "yyy", PrefUtil.getString2(
                this,
                "pref_user_mobile", ""
            )
        )
        val urlWithGuest = urlWithMob.replace("zzz", getGuestFlag())
        thankYouViewModel.getOrderStatus(urlWithGuest)
    }


    /**
     * The default back action runs first, then the cart is cleared and the home page opened.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        clearingCartData("Order Confirmation Screen", true)
        gotoHomePage("Order Confirmation Screen", false)
    }

    /**
     * Returns RESULT_OK with request code 20 and an error model that carries the transaction id. A
     * generic message is used when no model is given. The caller reads request_code to tell this
     * from the decline result.
     */
    private fun finishWithPaymentError(errorResponseModel: ErrorResponseModel? = null) {
        val resolvedError = errorResponseModel ?: ErrorResponseModel(
            "Something went wrong",
            "Sorry! This is not the experience we want to give you. We are working hard to fix it. Please retry in a few moments."
        )
        resolvedError.setPaymentError()
        resolvedError.setNexGenOrderTransactionId(mOrderTransactionId)
        val resultIntent = Intent().apply {
            putExtra("request_code", 20)
            putExtra("errorMessageModel", resolvedError)
        }
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Same as finishWithPaymentError, except that request code 22 marks a declined payment
     * reported through the error event.
     */
    private fun finishWithDeclinedError(errorResponseModel: ErrorResponseModel?) {
        val resolvedError = errorResponseModel ?: ErrorResponseModel(
            "Something went wrong",
            "Sorry! This is not the experience we want to give you. We are working hard to fix it. Please retry in a few moments."
        )
        resolvedError.setPaymentError()
        resolvedError.setNexGenOrderTransactionId(mOrderTransactionId)
        val resultIntent = Intent().apply {
            putExtra("request_code", 22)
            putExtra("errorMessageModel", resolvedError)
        }
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    private fun finishOnCancel() {
        finishWithPaymentError()
    }

    /**
     * Reads the launch extras into this activity and the view model, registers observers, then
     * picks a single flow. Unified goes first, then pending payment, then plain polling. A missing
     * ordertransactionid extra becomes the text "null" through toString.
     */
    private fun initializeFromIntent() {
        binding.clShimmer.let { ViewUtils.showView(it) }
        binding.shimmer.startShimmerAnimation()
        intent?.extras?.let {
            setOrderTransactionId(it.getString("ordertransactionid").toString())
            isFromOneClickReOrder = it.getBoolean("isFromOneClickReOrder", false)
            orderStatusViewModel.orderTransactionId = it.getString("ordertransactionid").toString()
            orderStatusViewModel.setPaymentPending(it.getBoolean("can_verify_razorpay_status", false))
            orderStatusViewModel.razorPayPaymentTransactionId =
                it.getString("razorpay_payment_transaction_id").nonBlankOrEmpty()
            isUnified = it.getBoolean("is_unified", false)
            (it.getSerializable("unified_poll_action") as? UnifiedInitiateModel.Action)
                ?.let { action -> orderStatusViewModel.setAction(action) }

            if (it.containsKey("isForOneClickGTM")) {
                isForOneClickGtm = it.getBoolean("isForOneClickGTM", false)
            }
        }

        orderStatusViewModel.applyActionTiming()
        observeViewModel()
        subscribeObservers()
        if(isUnified) {
            startLiveOrderFlow()
            return
        }
        if (orderStatusViewModel.isPaymentPending()) {
            waitForOrderStatus()
        } else {
            startOrderPolling()
        }
    }

    /**
     * The binding must be inflated before initializeFromIntent, which touches views. baseConfig is
     * read from cache first so timer and sound settings exist before any flow starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderConfirmationBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        applyStatusBarStyle()
        baseConfig = Util.getCachedConfigResponse(this)
        initializeFromIntent()
        NextGenHomeViewModel.isInitialFlag = false
        sendScreenViewEvent("Order Confirmation Screen")
        UtilKt.clearReorderItemwiseData()
    }

    /**
     * Runs on every resume, so the config is fetched again each time the screen comes back to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        loadConfigAsync()
    }

    /**
     * Cancels both timers and every pending handler callback so no poll, timeout or navigation
     * runs after destruction.
     */
    override fun onDestroy() {
        pollTimer?.cancel()
        orderTimer?.cancel()
        handler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
