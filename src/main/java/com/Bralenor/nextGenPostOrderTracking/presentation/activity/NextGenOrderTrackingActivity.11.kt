package com.Bralenor.nextGenPostOrderTracking.presentation.activity

import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.x
import com.Bralenor.MyApplication
import com.Bralenor.databinding.ActivityNextGenOrderTrackingBinding
import com.Bralenor.databinding.LayoutFloatingWidgetBinding
import com.Bralenor.nextGenPostOrderTracking.data.NGPostOrderEvent
import com.Bralenor.nextGenPostOrderTracking.data.NGPostOrderEventCategory
import com.Bralenor.nextGenPostOrderTracking.data.NGPostOrderEventNames
import com.Bralenor.nextGenPostOrderTracking.data.NextGenOrderTrackingApiData
import com.Bralenor.nextGenPostOrderTracking.data.NextGenPostOrderObject
import com.Bralenor.nextGenPostOrderTracking.domain.viewmodel.NextGenOrderTrackingViewModel
import com.Bralenor.nextGenPostOrderTracking.events.NextGenOrderTrackingEventManager
import com.Bralenor.nextGenPostOrderTracking.presentation.adapters.PostOrderAdapter
import com.Bralenor.nextGenPostOrderTracking.util.CustomLayoutManager
import com.Bralenor.nextGenPostOrderTracking.util.HapticUtil
import com.Bralenor.nextGenPostOrderTracking.util.NextGenOrderTrackingUtil
import com.Bralenor.nextGenPostOrderTracking.util.TrackingPrefManager
import com.Bralenor.nextGenPostOrderTracking.util.animateShakeWithDelay
import com.Bralenor.nextGenPostOrderTracking.util.applyRippleEffect
import com.Bralenor.nextGenPostOrderTracking.util.setHoldClickAlphaFeedback
import com.Bralenor.nextGenPostOrderTracking.util.setSgCMSValue
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.StringExtensions
import com.bralenor.srilanka.R
import com.google.android.gms.maps.e
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

@AndroidEntryPoint
class NextGenOrderTrackingActivity : Hilt_NextGenOrderTrackingActivity(), View.OnClickListener,
    e {

    private var elapsedMillis: Long = 0
    private lateinit var binding: ActivityNextGenOrderTrackingBinding
    private lateinit var orderIds: MutableSet<String>
    private lateinit var postOrderObjects: ArrayList<NextGenPostOrderObject>

    private lateinit var viewModelLazy: Lazy<NextGenOrderTrackingViewModel>
    /**
     * Every access resolves through viewModelLazy. Reading viewModel before viewModelLazy is
     * assigned throws UninitializedPropertyAccessException.
     */
    private val viewModel: NextGenOrderTrackingViewModel get() = viewModelLazy.value


    private lateinit var sharedViewModel: Lazy<*>

    private var isAutoScrollEnabled = false
    private var extremeDelayDismissed = false

    private var lastUpdateTime: Long = 0

    private lateinit var adapter: PostOrderAdapter

    private var isActionPending = false
    /**
     * Set after the delivered vibration so that repeated delivered updates do not vibrate again.
     */
    private var hasVibrated = false

    /**
     * Set when the delivered confetti starts, which keeps it from replaying on later updates.
     */
    private var confettiShown = false


    /**
     * Used as a one-time guard for the screen-view event in handleTrackingData, and set once the
     * event has been logged.
     */
    private var isMapReady = false

    private lateinit var boolLiveData: x<Boolean>
    private lateinit var apiDataLiveData2: x<NextGenOrderTrackingApiData>




    /**
     * Only the two back controls are handled; clicks with any other id are ignored.
     */
    override fun onClick(view: View) {
        when (view.id) {

            R.id.imgback, R.id.margback -> {
                finish()
            }
        }

    }

    private fun startDeliveryTimeShimmer(activity: NextGenOrderTrackingActivity) {
    }

    /**
     * With a null binding this does nothing.
     */
    private fun hideConfettiContainer(binding: LayoutFloatingWidgetBinding?) {
        binding?.lottieanimation?.m()
        binding?.lottieanimationContainer?.visibility = View.GONE
    }

    /**
     * The delivered heading and subtitle overwrite whatever the ETA handling wrote to the same
     * toolbar views.
     */
    private fun applyDeliveredState(activity: NextGenOrderTrackingActivity) {
        with(activity.binding) {

            ViewUtils.hide(floatingWidget.lottieanimation)

            // Heading
            ViewUtils
                .setText(activity.binding.toolbarTitle, "Your order has been delivered!")

            // Subheading
            ViewUtils
                .setText(activity.binding.collapsedToolbarSubTitle1, "Enjoy your meal!")

            // Hide progress
            ViewUtils.hide(activity.binding.toolbarProgress)
        }
    }

    private fun showRotatingMessages(messages: ArrayList<String>?) {

    }

    /**
     * Only the selected tab's label is bold. The label is taken from child index 1 of the tab
     * view. A missing tab, or a child there that is not a TextView, ends the loop for all
     * remaining tabs.
     */
    private fun applyTabTypefaces() {

        for (i in 0 until binding.tabLayout.tabCount) {

                    val tab = binding.tabLayout.getTabAt(i) ?: return
                    val textView = tab.view
                        .getChildAt(1) as? TextView ?: return

                    textView.typeface = if (tab.isSelected) {
                        Typeface.DEFAULT_BOLD
                    } else {
                        Typeface.DEFAULT
                    }

        }
    }

    private fun refreshOrderStatusViews() {

    }

    private fun updateProgress(progress : Float) {

    }

    private fun onServiceGuaranteeClicked() {

    }


    companion object {
        val TAG: String = NextGenOrderTrackingActivity::class.java.name

        /**
         * With null data, the ETA, delay and progress sections are skipped, and every status-code
         * comparison is false.
         */
        private fun handleTrackingData(
            activity: NextGenOrderTrackingActivity,
            data: NextGenOrderTrackingApiData?
        ) {
            // Log the screen view event only once
            if (!activity.isMapReady) {
                // The map index values are read with an empty key when trackingOrderKey is null.
                NextGenOrderTrackingEventManager.getInstance().logEvent(
                    NGPostOrderEvent(
                        eventName = NGPostOrderEventNames.SCREEN_VIEW.eventName,
                        eventCategory = NGPostOrderEventCategory.ORDERING_STAGE.eventCategory,
                        eventLabel = "nextgen order success screen",
                        addressID = MyApplication.getInstance().selectedAddressId,
                        orderStatus = activity.viewModel.postOrderInfoParams?.orderStatus,
                        orderId = activity.viewModel.postOrderInfoParams?.orderId,
                        amount = activity.viewModel.postOrderInfoParams?.amount,
                        no_of_items = activity.viewModel.postOrderInfoParams?.items,
                        delay_status = activity.viewModel.postOrderInfoParams?.delayStatus,
                        delay_reason = activity.viewModel.postOrderInfoParams?.delayReason,
                        sgCMSValue = activity.viewModel.postOrderInfoParams?.serviceGuaranteeMins,
                        timeLoaderStatus = activity.viewModel.postOrderInfoParams?.timeLoaderStatus,
                        etaDeliveryTime = activity.viewModel.postOrderInfoParams?.etaDeliveryTime,
                        entry_source = activity.viewModel.postOrderInfoParams?.entrySource,
                        addParam_orderFullfilled = activity.viewModel.postOrderInfoParams?.sgMetTag,
                        state = activity.viewModel.postOrderInfoParams?.state,
                        currentDelay = activity.viewModel.postOrderInfoParams?.delaySlightDelay,
                        mapIndexStep = TrackingPrefManager.getLatestMapIndex(activity, activity.viewModel.trackingOrderKey ?: "").toString(),
                        maxMapIndex = TrackingPrefManager.getLatestRouteIndexListSize(activity, activity.viewModel.trackingOrderKey ?: "").toString(),
                        mapIndexProgress = TrackingPrefManager.getMapIndexProgressPercentage(activity, activity.viewModel.trackingOrderKey ?: "").toString()
                    )
                )
                // The screen-view event above is outside that try. If building or logging it
                // throws, the exception reaches the caller and isMapReady stays false, so the next
                // update tries again.
                activity.isMapReady = true
            }

            // Everything from here to the end runs inside one try, so the first exception is
            // logged and every later step is skipped. The views can be left with part of this
            // update applied.
            try {
                activity.applyTabTypefaces()

                // ETA Handling
                data?.etaWidget?.eta?.eta?.let { etaInMinutes ->
                    val etaMins = etaInMinutes.toInt()
                    // Zero or a negative ETA shows the "Few Mins" wording and hides the on-time
                    // tag, whatever the order status.
                    if (etaMins <= 0) {
                        ViewUtils.setText(
                            activity.binding.floatingWidget.tvArrivingTime,
                            "Few Mins"
                        )
                        ViewUtils.setText(
                            activity.binding.collapsedToolbarSubTitle1,
                            "Few Mins left"
                        )
                        ViewUtils
                            .hide(activity.binding.floatingWidget.tvOnTime)
                    } else {
                        // Status "11" shows the subtitle without a trailing "left"; every other
                        // status appends " left". Since etaMins <= 0 was handled above, "< 2" here
                        // means exactly 1. For example, 1 gives "1 Min" and 5 gives "5 Mins".
                        if (data?.orderStatusCode.equals("11")) {
                            if (etaMins < 2) {
                                ViewUtils
                                    .setText(
                                        activity.binding.floatingWidget.tvArrivingTime,
                                        "$etaMins Min"
                                    )
                                // A null timeStatus does not equal "ON_TIME", so it takes the
                                // #2E2E2E span. Only a case-insensitive "ON_TIME" gets the #008115
                                // span.
                                if (!data?.etaWidget?.eta?.timeStatus.equals(
                                        "ON_TIME",
                                        ignoreCase = true
                                    )
                                ) {
                                    ViewUtils.setTextOrHtml(
                                        activity.binding.collapsedToolbarSubTitle1,
                                        null,
                                        "<span style=\"color:#2E2E2E\">$etaMins Min</span> "
                                    )
                                } else {
                                    ViewUtils.setTextOrHtml(
                                        activity.binding.collapsedToolbarSubTitle1,
                                        null,
                                        "<span style=\"color:#008115\">$etaMins Min</span> "
                                    )
                                }
                            } else {
                                ViewUtils
                                    .setText(
                                        activity.binding.floatingWidget.tvArrivingTime,
                                        "$etaMins Mins"
                                    )
                                if (!data?.etaWidget?.eta?.timeStatus.equals(
                                        "ON_TIME",
                                        ignoreCase = true
                                    )
                                ) {
                                    ViewUtils.setTextOrHtml(
                                        activity.binding.collapsedToolbarSubTitle1,
                                        null,
                                        "<span style=\"color:#2E2E2E\">$etaMins Mins</span> "
                                    )
                                } else {
                                    ViewUtils.setTextOrHtml(
                                        activity.binding.collapsedToolbarSubTitle1,
                                        null,
                                        "<span style=\"color:#008115\">$etaMins Mins</span> "
                                    )
                                }
                            }
                        } else {
                            if (etaMins < 2) {
                                ViewUtils
                                    .setText(
                                        activity.binding.floatingWidget.tvArrivingTime,
                                        "$etaMins Min"
                                    )
                                if (!data?.etaWidget?.eta?.timeStatus.equals(
                                        "ON_TIME",
                                        ignoreCase = true
                                    )
                                ) {
                                    ViewUtils.setTextOrHtml(
                                        activity.binding.collapsedToolbarSubTitle1,
                                        null,
                                        "<span style=\"color:#2E2E2E\">$etaMins Min</span> left"
                                    )
                                } else {
                                    ViewUtils.setTextOrHtml(
                                        activity.binding.collapsedToolbarSubTitle1,
                                        null,
                                        "<span style=\"color:#008115\">$etaMins Min</span> left"
                                    )
                                }
                            } else {
                                ViewUtils
                                    .setText(
                                        activity.binding.floatingWidget.tvArrivingTime,
                                        "$etaMins Mins"
                                    )
                                if (!data?.etaWidget?.eta?.timeStatus.equals(
                                        "ON_TIME",
                                        ignoreCase = true
                                    )
                                ) {
                                    ViewUtils.setTextOrHtml(
                                        activity.binding.collapsedToolbarSubTitle1,
                                        null,
                                        "<span style=\"color:#2E2E2E\">$etaMins Mins</span> left"
                                    )
                                } else {
                                    ViewUtils.setTextOrHtml(
                                        activity.binding.collapsedToolbarSubTitle1,
                                        null,
                                        "<span style=\"color:#008115\">$etaMins Mins</span> left"
                                    )
                                }
                            }
                        }
                    }
                }



                // This reads the live data's current value. If it is null, type is null, the text
                // stays "Time Guarantee " and the order is not eligible.
                val trackOrderResponse = activity.viewModel.trackOrderLiveData.value
                var timeGuaranteeMins: String = "Time Guarantee "
                var sgServiceEligible = false

                val type = trackOrderResponse?.timeServiceGuarantee?.type

                // A numeric guarantee time makes the order eligible for the delivery guarantee
                if (type != null) {
                    // A numeric type gets margin4 and a non-numeric type gets margin0. When type
                    // is null, the margin is not touched and keeps whatever an earlier update set.
                    var margin = activity.binding.root.context.resources.getDimensionPixelSize(R.dimen.margin0)
                    if (Util.isNumeric(type)) {
                        // The singular cutoff here is "<= 2", not the "< 2" used for the ETA. So
                        // "2" gives "2 Min " and "30" gives "30 Mins ". The trailing space is part
                        // of the text.
                        timeGuaranteeMins = if (type.toInt() <= 2) {
                            "$type Min "
                        } else {
                            "$type Mins "
                        }
                        margin = activity.binding.root.context.resources.getDimensionPixelSize(R.dimen.margin4)
                        sgServiceEligible = true
                    }

                    activity.binding.floatingWidget.let { widget ->
                        val lp = widget.tvDeliveryTime.layoutParams as ViewGroup.MarginLayoutParams
                        lp.marginStart = margin
                        widget.tvDeliveryTime.layoutParams = lp
                    }
                }

                activity.binding.floatingWidget.let { widget ->
                    ViewUtils.setText(widget.tvDeliveryTime, timeGuaranteeMins)

                    if (sgServiceEligible) {
                        ViewUtils.showView(widget.ivPizzaIcon)
                        widget.tvDeliveryTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                        // Shake the chevron to draw attention to the guarantee details
                        animateShakeWithDelay(
                            widget.chevron,
                            150L,
                            60000L,
                            -4f,
                            2
                        )
                        // Posting defers the shimmer to a later main-thread pass, after the text
                        // and size set above have been applied.
                        activity.binding.floatingWidget.tvDeliveryTime.post {
                            activity.startDeliveryTimeShimmer(activity)
                        }
                        val sgValue = activity.binding.floatingWidget.tvDeliveryGuarantee
                        ViewUtils.setCustomText(sgValue, "Delivery Guarantee")

                    } else {
                        // Order Bulk
                        if (StringExtensions.isNotBlankString(activity.viewModel.toolbarTitleLiveData.value)) {
                            if (activity.viewModel.trackOrderLiveData.value?.orderSummary?.orderBulk != true) {
                                setSgCMSValue(
                                    activity.binding,
                                    activity.viewModel.toolbarTitleLiveData.value
                                )
                            } else {
                                ViewUtils.showView(widget.clSgContainer)
                                ViewUtils.hide(widget.ivPizzaIcon)
                                widget.tvDeliveryTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                                ViewUtils
                                    .setCustomText(widget.tvDeliveryGuarantee, "Not Applicable")
                            }
                        } else {
                            ViewUtils.showView(widget.clSgContainer)
                            ViewUtils.hide(widget.ivPizzaIcon)
                            widget.tvDeliveryTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                            ViewUtils
                                .setCustomText(widget.tvDeliveryGuarantee, "Not Applicable")
                        }
                    }
                }


                activity.binding.floatingWidget.let { widget ->
                    // Delay Status
                    ViewUtils.showView(widget.tvArrivingIn)

                    // A null timeStatus leaves the tag and delay views exactly as the previous
                    // update left them. An unrecognised status hides all of them.
                    data?.etaWidget?.eta?.timeStatus?.let { timeStatus ->
                        if (timeStatus.equals("ON_TIME", ignoreCase = true)) {
                            ViewUtils.showView(widget.tvOnTime)
                            ViewUtils.setText(
                                widget.tvOnTime,
                                (data?.etaWidget?.eta?.timeStatusValue?.uppercase(Locale.getDefault()) ?: "ON-TIME")
                            )

                            ViewUtils.hide(widget.delayedLayout.clDelayConatiner)
                            ViewUtils.makeInvisible(widget.viewline)
                        }

                        else if (timeStatus.equals("SLIGHT_DELAY", ignoreCase = true)) {
                            // When this variant flag is set, both delay statuses hide the tag and
                            // the divider, and no rotating messages are shown.
                            if (NextGenOrderTrackingUtil.NGPostOrderHideDelayTagVariant) {
                                ViewUtils.hide(widget.tvOnTime)
                                ViewUtils.hide(widget.delayedLayout.root)
                                ViewUtils.makeInvisible(widget.viewline)
                            } else {
                                ViewUtils.showView(widget.viewline)
                                ViewUtils.hide(widget.tvOnTime)
                                ViewUtils.showView(widget.delayedLayout.clDelayConatiner)
                                ViewUtils.showView(widget.viewline)
                                ViewUtils.setText(
                                    widget.delayedLayout.tvDeliveryStatus,
                                    (data?.etaWidget?.eta?.timeStatusValue?.uppercase(Locale.getDefault()) ?: "SLIGHT DELAY")
                                )
                                widget.delayedLayout.tvDeliveryStatus.setTextColor(
                                    ContextCompat.getColor(activity, R.color.dom_generic_payment_offer2_start)
                                )

                                // Rain mode switches to rainModeMessages. Either list may be null,
                                // and it is passed on as it is.
                                val messages = if (data?.rainModeOn == true) {
                                    data.etaWidget?.orderTrackingMessages?.rainModeMessages
                                } else {
                                    data?.etaWidget?.orderTrackingMessages?.messages
                                }
                                activity.showRotatingMessages(messages)
                            }
                        }

                        else if (timeStatus.equals("DELAYED", ignoreCase = true)) {
                            if (NextGenOrderTrackingUtil.NGPostOrderHideDelayTagVariant) {
                                ViewUtils.hide(widget.tvOnTime)
                                ViewUtils.hide(widget.delayedLayout.root)
                                ViewUtils.makeInvisible(widget.viewline)
                            } else {
                                ViewUtils.showView(widget.viewline)
                                ViewUtils.hide(widget.tvOnTime)
                                widget.delayedLayout.tvDeliveryStatus.setTextColor(
                                    ContextCompat.getColor(activity, R.color.delay_text_color)
                                )
                                ViewUtils.showView(widget.delayedLayout.clDelayConatiner)
                                ViewUtils.showView(widget.viewline)
                                ViewUtils.setText(
                                    widget.delayedLayout.tvDeliveryStatus,
                                    (data?.etaWidget?.eta?.timeStatusValue?.uppercase(Locale.getDefault()) ?: "DELAY")
                                )

                                val messages = if (data?.rainModeOn == true) {
                                    data.etaWidget?.orderTrackingMessages?.rainModeMessages
                                } else {
                                    data?.etaWidget?.orderTrackingMessages?.messages
                                }
                                activity.showRotatingMessages(messages)
                            }
                        } else {
                            ViewUtils.hide(widget.tvOnTime)
                            ViewUtils.hide(widget.delayedLayout.root)
                            ViewUtils.makeInvisible(widget.viewline)
                        }
                    }
                }


                // Delivered Screen
                if (data?.orderStatusCode.equals("11")) {

                    // The haptic pulse fires once for each activity instance, even though every
                    // delivered update passes through here.
                    if (!activity.hasVibrated) {
                        HapticUtil.vibrateDevice(activity, 500L)
                        activity.hasVibrated = true
                    }
                    ViewUtils.hide(activity.binding.floatingWidget.delayedLayout.root)
                    ViewUtils.makeInvisible(activity.binding.floatingWidget.viewline)

                    // Missing route details count as not fulfilled.
                    val isSGFulfilled = activity.viewModel.mapRouteDetails.value?.sgFulfilled ?: false
                    val hasShownConfetti = activity.confettiShown

                    // Handle confetti display
                    if (isSGFulfilled && !hasShownConfetti) {
                        activity.binding.floatingWidget.let { widget ->
                            ViewUtils.showView(widget.lottieanimationContainer)
                            ViewUtils.showView(widget.lottieanimation)
                            widget.lottieanimation.v()
                            Util.logDebug(TAG, "crash in confetti lottie")

                            widget.lottieanimation.setRepeatCount(0)
                            try {
                                ViewUtils.showView(widget.flicker)
                                applyRippleEffect(widget.flicker, activity, 750L)
                                // Animate the delivery ETA text with bottom-up animation
                                val shimmerAnim = AnimationUtils.loadAnimation(
                                    activity,
                                    R.anim.bottom_up
                                )
                                shimmerAnim.reset()
                                widget.tvArrivingTime.clearAnimation()
                                widget.tvArrivingTime.startAnimation(shimmerAnim)
                            } catch (e: Exception) {
                                AppLogger.logError(TAG, throwable = e)
                            }

                            // Hide after animation ends
                            activity.confettiShown = true

                            // The hide is delayed by the Lottie duration, which postDelayed treats
                            // as milliseconds. The posted runnable keeps a reference to the widget
                            // binding until it fires.
                            val duration = widget.lottieanimation.duration

                            Handler(Looper.getMainLooper()).postDelayed({
                                activity.hideConfettiContainer(widget)
                            }, duration)
                        }

                    } else {
                        activity.binding.floatingWidget.let { widget ->
                            ViewUtils.hide(widget.lottieanimationContainer)
                            widget.lottieanimation.m()
                            widget.tvArrivingTime.clearAnimation()
                        }
                    }

                    // Handle SG

                    activity.binding.floatingWidget.let { widget ->

                        if (sgServiceEligible) {
                            // Eligible orders switch the label to "Guarantee Fulfilled" only once
                            // route details report fulfilment.
                            ViewUtils.setCustomText(
                                widget.tvDeliveryGuarantee,
                                if (isSGFulfilled) "Guarantee Fulfilled" else "Delivery Guarantee"
                            )
                        } else if (StringExtensions.isNotBlankString(activity.viewModel.toolbarTitleLiveData.value)) {
                            if (activity.viewModel.trackOrderLiveData.value?.orderSummary?.orderBulk == true) {
                                ViewUtils.showView(widget.tvDeliveryGuarantee)
                                ViewUtils
                                    .setCustomText(widget.tvDeliveryGuarantee, "Not Applicable")
                            } else {
                                setSgCMSValue(activity.binding, activity.viewModel.toolbarTitleLiveData.value)
                            }
                        } else {
                            ViewUtils.showView(widget.tvDeliveryGuarantee)
                            ViewUtils
                                .setCustomText(widget.tvDeliveryGuarantee, "Not Applicable")
                        }
                    }

                    // Set color based on SG fulfillment
                    val textColor = if (sgServiceEligible && isSGFulfilled) {
                        ContextCompat.getColor(activity, R.color.green_offer)
                    } else {
                        ContextCompat.getColor(activity, R.color.dom_black)
                    }
                    activity.binding.floatingWidget.tvArrivingTime.setTextColor(textColor)

                    // reached gate in text
                    var timeText = if (data != null && data.reachedGateIn > 0 && isSGFulfilled) {
                        // Both branches set the same label; only the unit in the returned text
                        // differs.
                        if (data.reachedGateIn <= 2) {
                            ViewUtils.setCustomText(
                                activity.binding.floatingWidget.tvArrivingIn,
                                "arrived in"
                            )
                            "${data.reachedGateIn} Min  \ud83c\udf89"
                        } else {
                            ViewUtils.setCustomText(
                                activity.binding.floatingWidget.tvArrivingIn,
                                "arrived in"
                            )
                            "${data.reachedGateIn} Mins  \ud83c\udf89"
                        }
                    } else {
                        "Arrived"
                    }

                    if (timeText == null) {
                        timeText = "Arrived"
                    }

                    // Plain "Arrived" clears the label and hides the collapsed subtitle and its
                    // divider. The "arrived in" text shows them again.
                    if (timeText.equals("arrived", ignoreCase = true)) {
                        ViewUtils.setCustomText(activity.binding.floatingWidget.tvArrivingIn, null)
                        ViewUtils.hide(activity.binding.collapsedToolbarSubTitle1)
                        ViewUtils.hide(activity.binding.div)
                    } else {
                        ViewUtils.showView(activity.binding.collapsedToolbarSubTitle1)
                        ViewUtils.showView(activity.binding.div)
                    }

                    ViewUtils.setText(activity.binding.floatingWidget.tvArrivingTime, timeText)

                } else {
                    // Statuses other than "11" always hide the confetti, including any animation
                    // still running from an earlier delivered update.
                    ViewUtils.hide(activity.binding.floatingWidget.lottieanimationContainer)
                    ViewUtils.hide(activity.binding.floatingWidget.lottieanimation)
                    activity.binding.floatingWidget.lottieanimation.m()


                }

                // The image depends on the route details' status code, not on
                // data.orderStatusCode. Inactive orders always get the map frame, whatever their
                // status.
                if (!activity.viewModel.isOrderActive) {
                    activity.binding.fixedView.setImageResource(R.drawable.ic_map_frame)
                } else if (activity.viewModel.mapRouteDetails.value?.orderStatusCode.equals("1")) {
                    activity.binding.fixedView.setImageResource(R.drawable.ng_prep)
                } else {
                    activity.binding.fixedView.setImageResource(R.drawable.ng_bake)
                }

                // SG
                setHoldClickAlphaFeedback(activity.binding.floatingWidget.clSgContainer)
                // The listener is registered again on every update, with 1000 passed as the click
                // interval.
                ViewUtils.setSafeClickListener(
                    activity.binding.floatingWidget.clSgContainer,
                    1000
                ) {
                    activity.onServiceGuaranteeClicked()
                }
                data?.etaWidget?.eta?.progress?.let { progress ->
                    activity.updateProgress(progress)
                }

                activity.refreshOrderStatusViews()

                // Status "9" switches the screen to a full-height sheet: the floating widget is
                // hidden, list scrolling is enabled and auto-scroll is turned on.
                if (data?.orderStatusCode.equals("9", ignoreCase = true)) {

                    activity.isAutoScrollEnabled = true

                    // The widget is hidden before the sheet is resized, so it does not stay over
                    // the full-height sheet.
                    ViewUtils.hide(activity.binding.floatingWidget.root)
                    // Before the first layout pass, coordinatorLayout.height is 0, so the minimum
                    // height only stretches the sheet once the layout has been measured.
                    activity.binding.bottomSheet.setMinHeight(activity.binding.coordinatorLayout.height)
                    BottomSheetBehavior.from(activity.binding.bottomSheet).y0(3)
                    BottomSheetBehavior.from(activity.binding.bottomSheet).n0(false)

                    ViewUtils.hide(activity.binding.blackDrawerIcon)
                    ViewUtils.hide(activity.binding.clCollapsedToolbar)
                    ViewUtils.hide(activity.binding.toolbarProgress)
                    ViewUtils.showView(activity.binding.toolbarTitle)

                    (activity.binding.recyclerViewOrderTracking.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        topMargin = 0
                        activity.binding.recyclerViewOrderTracking.layoutParams = this
                    }

                    activity.binding.bottomSheet.setBackgroundColor(
                        ContextCompat.getColor(activity, R.color.white_stroke_color)
                    )

                    // Enforce vertical scrolling
                    activity.binding.recyclerViewOrderTracking.isNestedScrollingEnabled = true
                    activity.binding.bottomSheet.isNestedScrollingEnabled = true

                    // Scrolling is only turned back on when the list uses CustomLayoutManager. Any
                    // other layout manager is left as it is.
                    if (activity.binding.recyclerViewOrderTracking.layoutManager != null &&
                        activity.binding.recyclerViewOrderTracking.layoutManager is CustomLayoutManager
                    ) {
                        (activity.binding.recyclerViewOrderTracking.layoutManager as CustomLayoutManager).setScrollEnabled(
                            true
                        )
                    }

                    // This is posted instead of called directly, so applyDeliveredState runs after
                    // the current pass has finished. Its heading and subtitle therefore replace
                    // the ETA subtitle written earlier in this same update.
                    Handler(Looper.getMainLooper()).post {
                        activity.applyDeliveredState(activity)
                    }

                    if (activity.viewModel.extremeDelayEvaluator.shouldShowWidget()) {
                        // Only the first module's showPostDelivered flag is read. A null flag
                        // gives false. An empty data list throws at get(0), and the catch below
                        // handles it.
                        val isShowHide = activity.viewModel.nextGenPostOrderLiveData.value
                            ?.data?.get(0)?.moduleProps?.showPostDelivered.toBoolean()

                        activity.viewModel.showHideExtremeDelayWidget(isShowHide)
                    }

                } else {
                    // Any other status shows the floating widget and the fixed image again.
                    ViewUtils.showView(activity.binding.floatingWidget.root)
                    ViewUtils.showView(activity.binding.fixedView)
                }

                activity.binding.collapsedToolbarSubTitle2.let {
                    ViewUtils.setText(
                        it,
                        data?.etaWidget?.orderTrackingMessages?.shortMessage.toString()
                    )
                }
                // A missing progress value resets the bar to 0.
                activity.binding.toolbarProgress.setProgress(data?.etaWidget?.eta?.progress ?: 0f)
            } catch (e: Exception) {
                AppLogger.logError(TAG, throwable = e)
            }

        }
    }
}
