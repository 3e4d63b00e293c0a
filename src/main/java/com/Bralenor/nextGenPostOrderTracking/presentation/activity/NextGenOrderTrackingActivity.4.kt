package com.Bralenor.nextGenPostOrderTracking.presentation.activity

import android.animation.ObjectAnimator
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.Bralenor.MyApplication
import com.Bralenor.databinding.OrderTrackingActivityBinding
import com.Bralenor.nextGenPostOrderTracking.data.NextGenOrderTrackingApiData
import com.Bralenor.nextGenPostOrderTracking.data.NextGenPostOrderObject
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderExtremeDelayWidget
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderModule
import com.Bralenor.nextGenPostOrderTracking.domain.viewmodel.NextGenOrderTrackingViewModel
import com.Bralenor.nextGenPostOrderTracking.presentation.adapters.PostOrderAdapter
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingActionEvent
import com.Bralenor.nextGenPostOrderTracking.presentation.viewholders.AdBannerViewHolder
import com.Bralenor.nextGenPostOrderTracking.util.NextGenOrderTrackingUtil
import com.Bralenor.nextGenPostOrderTracking.util.setHoldClickAlphaFeedback
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.play.core.review.ReviewInfo

class NextGenOrderTrackingActivity : Hilt_NextGenOrderTrackingActivity(), View.OnClickListener, OnMapReadyCallback {

    private val viewModel: NextGenOrderTrackingViewModel by viewModels()

    private var isMapReady: Boolean = false
    private var lastUpdateTime: Long = 0
    private lateinit var orderTrackingBinding: OrderTrackingActivityBinding

    private val viewModel2: OrderTrackViewModel by viewModels()
    private var pendingRunnable: Runnable? = null
    private var isActionPending = false
    private var isScrollLocked = false

    private var postOrderAdapter: PostOrderAdapter? = null

    private var postOrderObjects: ArrayList<NextGenPostOrderObject>? = null

    // Notifies the visible ad banners whenever a dialog is shown or dismissed
    private fun registerDialogLifecycleCallbacks() {
        try {
            // The second argument true also reports fragments in nested child managers, so dialogs
            // opened from inside other fragments pause and resume the banners too.
            supportFragmentManager.registerFragmentLifecycleCallbacks(
                object : FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentViewCreated(
                        fm: FragmentManager,
                        f: Fragment,
                        v: View,
                        savedInstanceState: Bundle?
                    ) {
                        // Any DialogFragment, including bottom sheets, triggers this. Other
                        // fragments creating views are ignored.
                        if (f is BottomSheetDialogFragment || f is DialogFragment) {
                            try {
                                AppLogger.logInfo("dialog-check", "Dialog shown: ${f.javaClass.simpleName}")
                                val recycler = orderTrackingBindingObj.recyclerViewOrderTracking

                                try {
                                    recycler.layoutManager?.let { lm ->
                                        for (i in 0 until lm.childCount) {
                                            val child = lm.getChildAt(i) ?: continue
                                            val holder = recycler.h0(child)

                                            when (holder) {
                                                is AdBannerViewHolder -> {
                                                    holder.pause()
                                                }
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    AppLogger.logError(TAG, e = e)
                                }

                            } catch (e: Exception) {
                                AppLogger.logError(TAG, e = e)
                            }
                        }
                    }

                    override fun n(fm: FragmentManager, f: Fragment) {
                        if (f is BottomSheetDialogFragment || f is DialogFragment) {
                            try {
                                AppLogger.logInfo("dialog-check", "Dialog dismissed: ${f.javaClass.simpleName}")
                                val recycler = orderTrackingBindingObj.recyclerViewOrderTracking

                                try {
                                    recycler.layoutManager?.let { lm ->
                                        for (i in 0 until lm.childCount) {
                                            val child = lm.getChildAt(i) ?: continue
                                            val holder = recycler.h0(child)

                                            when (holder) {
                                                is AdBannerViewHolder -> {
                                                    holder.resume()
                                                }
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    AppLogger.logError(TAG, e = e)
                                }

                            } catch (e: Exception) {
                                AppLogger.logError(TAG, e = e)
                            }
                        }
                    }
                },
                true
            )
        } catch (e: Exception) {
            AppLogger.logError(TAG, e = e)
        }
    }

    private fun updateShimmerState(
        showWidgetShimmer: Boolean,
        transparentShimmer: Boolean,
        showToolbarShimmer: Boolean,
        showShimmerProgress: Boolean
    ): Any {
        val binding = orderTrackingBindingObj

        return try {
            // Scrolling stays locked exactly while the full-page shimmer covers the hidden list
            // below.
            isScrollLocked = showShimmerProgress

            ViewUtils.setVisibleOrGone(binding.transShimmer, transparentShimmer)

            if (showToolbarShimmer) {
                ViewUtils.showView(binding.shimmer1)
                binding.shimmer1.startShimmerAnimation()
                ViewUtils.hide(binding.clCollapsedToolbar)
                ViewUtils.hide(binding.toolbarTitle)
                ViewUtils.hide(binding.tvHelpNgot)
            } else {
                ViewUtils.hide(binding.shimmer1)
                binding.shimmer1.stopShimmerAnimation()
                ViewUtils.showView(binding.clCollapsedToolbar)
                ViewUtils.showView(binding.toolbarTitle)
                ViewUtils.showView(binding.tvHelpNgot)
            }

            val card = binding.floatingWidget

            // The card's texts are made INVISIBLE rather than GONE, so they keep their space and
            // the card keeps its size under the shimmer.
            if (showWidgetShimmer) {
                ViewUtils.showView(card.orderStatusShimmer.root)
                ViewUtils.makeInvisible(card.tvArrivingTime)
                ViewUtils.makeInvisible(card.tvOnTime)
                ViewUtils.makeInvisible(card.tvArrivingIn)
                ViewUtils.makeInvisible(card.tvDeliveryGuarantee)
                ViewUtils.makeInvisible(card.tvDeliveryTime)
                ViewUtils.makeInvisible(card.tvOrderIsConfirmed)
                ViewUtils.makeInvisible(card.clSgContainer)
                card.orderStatusShimmer.shimmerLayout.startShimmerAnimation()
            } else {
                ViewUtils.hide(card.orderStatusShimmer.root)
                if (card.clSgContainer.isShown) {
                    ViewUtils.showView(card.clSgContainer)
                }
                card.orderStatusShimmer.shimmerLayout.startShimmerAnimation()
            }

            if (showShimmerProgress) {
                ViewUtils.showView(binding.shimmer2.root)
                binding.shimmer2.shimmerLayout.startShimmerAnimation()
                ViewUtils.hide(orderTrackingBindingObj.recyclerViewOrderTracking)
            } else {
                ViewUtils.hide(binding.shimmer2.root)
                binding.shimmer2.shimmerLayout.stopShimmerAnimation()
                ViewUtils.showView(orderTrackingBindingObj.recyclerViewOrderTracking)
            }

        } catch (e: Exception) {
            AppLogger.logError(TAG, e = e)
            Unit
        }
    }

    private fun showRotatingMessages(messages : ArrayList<String>?) {
        val binding = orderTrackingBindingObj
        val tvFamilyName = binding.floatingWidget.delayedLayout.tvRotatingMessage

        // A null or empty list leaves the current text as it is.
        messages?.takeUnless { it.isEmpty() }?.let {
            try {
                // A single message is set once, with no timer or flip animation.
                if (messages.size == 1) {
                    ViewUtils.setCustomText(tvFamilyName, messages[0])
                } else {
                    // Any earlier loop is cancelled first, so repeated calls never leave two loops
                    // posting to the same view.
                    pendingRunnable?.let {
                        tvFamilyName.removeCallbacks(
                            it
                        )
                    }
                    // This flag gates every tick, so clearing it stops the loop even when a post
                    // is already queued.
                    isActionPending = true
                    var index = 0
                    val runnable = object : Runnable {
                        override fun run() {
                            if (!isActionPending) return

                            // The index wraps by modulo. With 3 messages, ticks show 0, 1, 2, 0,
                            // 1, and so on, one every 5000 ms.
                            val nextMessage = messages[index % messages.size]

                            // The view flips to edge-on in 300 ms and the text is swapped while it
                            // is invisible. It then turns from -90 to 0 in 300 ms, so one flip
                            // takes 600 ms of each 5000 ms period.
                            tvFamilyName.animate()
                                .rotationX(90f)
                                .setDuration(300)
                                .withEndAction {
                                    ViewUtils.setCustomText(tvFamilyName, nextMessage)
                                    tvFamilyName.rotationX = -90f
                                    tvFamilyName.animate()
                                        .rotationX(0f)
                                        .setDuration(300)
                                        .start()
                                }
                                .start()

                            // nextMessage was captured before this increment, so advancing here
                            // does not change the text set in the end action.
                            index++
                            tvFamilyName.postDelayed(this, 5000)
                        }
                    }

                    // Store the runnable so we can cancel it later
                    pendingRunnable = runnable

                    tvFamilyName.post(runnable)
                    // Removing the callbacks on detach keeps the runnable from reposting itself
                    // against a view that has left the window.
                    tvFamilyName.addDetachCallback {
                        setMapInteractive(false)

                        pendingRunnable?.let {
                            tvFamilyName.removeCallbacks(it)
                        }
                    }
                }
            } catch (e: Exception) {
                AppLogger.logError(TAG, e = e)
            }
        }
    }

    private fun bindExtremeDelayWidget(nextGenPostOrderObject: NextGenPostOrderObject?) {
        val binding = orderTrackingBindingObj.extremeDelayLayout
        val postOrderExtremeDelay: PostOrderExtremeDelayWidget?
        if (binding.root.isVisible) return
        // The banner is considered only when the variant is on and the live data already holds a
        // value. Otherwise it is hidden.
        if (NextGenOrderTrackingUtil.getNGPostOrderExtremeDelayVariant() && viewModel.nextGenPostOrderLiveData.getValue() != null) {
            prepareExtremeDelayWidget()
            if (nextGenPostOrderObject == null || nextGenPostOrderObject.data.isEmpty()) {
                dismissExtremeDelayBanner()
            } else if ((nextGenPostOrderObject.data[0] as PostOrderModule) is PostOrderExtremeDelayWidget) {
                val data = (nextGenPostOrderObject.data[0] as PostOrderExtremeDelayWidget).timeService
                if (data != null) {
                    postOrderExtremeDelay = nextGenPostOrderObject.data[0] as PostOrderExtremeDelayWidget
                    ViewUtils.setTextOrHtml(binding.title, null, postOrderExtremeDelay.moduleProps?.extremeDelayTitle)
                    ViewUtils.setTextOrHtml(
                        binding.subTitle,
                        null,
                        postOrderExtremeDelay.moduleProps?.extremeDelaySubTitlePreDelivered?.replace(
                            "%#\$",
                            MyApplication.getInstance().getString(R.string.rupees) + NextGenOrderTrackingUtil.formatNumber(data.amount.toDouble()),
                            ignoreCase = true
                        )
                    )
                    with(ViewUtils) {
                        binding.dismissBtn.setTextWithStyle(postOrderExtremeDelay.moduleProps?.extremeDelayBtnTitle)
                    }
                    ViewUtils.loadImageUrl(binding.ivWallet, postOrderExtremeDelay.moduleProps?.extremeDelayIconUrl, R.drawable.iv_new_wallet)
                    ViewUtils.setBoldStyle(binding.dismissBtn)
                    ViewUtils.setBoldStyle(binding.title)

                    binding.dismissBtn.setHoldClickAlphaFeedback()

                    with(ViewUtils) {
                        orderTrackingBindingObj.extremeDelayLayout.dismissBtn.setSafeClickListener {
                            updateStatusViews()
                            onExtremeDelayDismissed()
                        }
                    }

                    showExtremeDelayWidgetWhenLaidOut()
                }
            } else {
                dismissExtremeDelayBanner()
            }
        } else {
            binding.root.visibility = View.GONE
        }
        // This runs on every path that gets past the visibility check above.
        finishExtremeDelayBinding()
    }

    private fun handleDirectionChange(activity: NextGenOrderTrackingActivity, direction: String?) {
        try {
            // The direction strings are matched exactly. Any other value, a null value, or missing
            // route details does nothing.
            if (direction == "vertical") {
                activity.viewModel.mapRouteDetails.value?.let {
                    activity.showOrderStatusMessage(it)
                }
            } else if (direction == "horizontal") {
                activity.viewModel.mapRouteDetails.value?.let {
                    activity.animateSlideIn(it)
                }
            }
        } catch (e: Exception) {
            AppLogger.logError(TAG, e = e)
        }
    }

    private fun showExtremeDelayWidgetWhenLaidOut() {
        val binding = orderTrackingBindingObj.extremeDelayLayout

        try {
            // A visible banner gets no listener, so the animation never starts twice.
            if (binding.root.visibility == View.VISIBLE) return

            // Start the animation once the layout has been measured
            val listener = object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself first, so the animator starts on the first
                    // layout pass only and not on every relayout.
                    v.removeOnLayoutChangeListener(this)
                    getRouteAnimator()
                }
            }

            orderTrackingBindingObj.coordinatorlayout.addOnLayoutChangeListener(listener)

        } catch (e: Exception) {
            // If setting up the listener throws, the banner is shown at once at wrap-content
            // height, without animation.
            binding.root.visibility = View.VISIBLE
            binding.root.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.root.requestLayout()
            finishExtremeDelayBinding()
            AppLogger.logError(TAG, "Error animating extreme delay widget", e)
        }
    }

    private fun animateSlideIn(apiData: NextGenOrderTrackingApiData) {
        val widget = orderTrackingBindingObj.floatingWidget
        try {
            val orderConfirmedText = widget.tvOrderIsConfirmed
            val startX = 0f
            // The text slides right by its own width. Before layout the width is 0, so there is no
            // visible movement.
            val endX = orderConfirmedText.width.toFloat()
            val animator = ObjectAnimator.ofFloat(orderConfirmedText, "translationX", startX, endX).apply {
                duration = 500
                addListener(OrderConfirmedAnimationListener(widget, apiData))
            }
            animator.start()
        } catch (e: Exception) {
            AppLogger.logError(TAG, e = e)
        }
    }

    private fun requestInAppReview(reviewInfo: ReviewInfo) {
        // When reviewManager is null, no review flow is launched and no completion callback runs.
        val task = viewModel.reviewManager?.launchReviewFlow(this, reviewInfo)
        task?.addOnCompleteListener {
            onReviewFlowComplete(it)
        }
    }

    private fun onReviewFlowComplete(task: Task<*>) {}

    private fun showOrderStatusMessage(apiData: NextGenOrderTrackingApiData) {
        val widget = orderTrackingBindingObj.floatingWidget
        try {
            ViewUtils.hide(widget.bikeStartLottie)
            widget.bikeStartLottie.m()

            ViewUtils.setCustomText(widget.tvOrderIsConfirmed, apiData.etaWidget?.orderTrackingMessages?.statusMessage)

            val animation: Animation = AnimationUtils.loadAnimation(this, R.anim.bottom_up)
            // Resetting and clearing the animation restarts bottom_up from its beginning even if
            // an earlier run is still in progress.
            animation.reset()
            widget.tvOrderIsConfirmed.clearAnimation()
            widget.tvOrderIsConfirmed.startAnimation(animation)
        } catch (e: Exception) {
            AppLogger.logError(TAG, e = e)
        }
    }

    private fun handleApiPageUpdate(activity: NextGenOrderTrackingActivity, updatePageResponse: Boolean?) {
        try {
            // The update event is sent only while the progress event holds true. A null or false
            // value sends nothing.
            if (activity.viewModel.showProgressEvent.value == true) {
                activity.viewModel.sendUiEvent(OrderTrackingActionEvent.UpdatePageWithApiResponse)
            }
        } catch (e: Exception) {
            AppLogger.logError(TAG, e = e)
        }
    }

    private fun updateToolbarOrderId(activity: NextGenOrderTrackingActivity, orderId: String?) {
        with(ViewUtils) {
            // A null orderId is rendered literally as "Order #null" by the string template.
            activity.orderTrackingBindingObj.collapsedToolbarTitle.setTextWithStyle("Order #$orderId")
        }
        // The collapsed title receives its text but stays INVISIBLE, keeping its layout space.
        ViewUtils.makeInvisible(activity.orderTrackingBindingObj.collapsedToolbarTitle)
        with(ViewUtils) {
            activity.orderTrackingBindingObj.toolbarTitle.setTextWithStyle("Order #$orderId")
        }
    }

    private fun isTelephonyAvailable(): Boolean {
        // Because of the safe cast, a missing service makes phoneType null. Null differs from
        // PHONE_TYPE_NONE, so this returns true in that case.
        val telephonyManager = getSystemService(TELEPHONY_SERVICE) as? TelephonyManager
        return telephonyManager?.phoneType != TelephonyManager.PHONE_TYPE_NONE
    }

    private val orderIds: MutableSet<String> = mutableSetOf()

    companion object {
        // This flag lives in the companion object, so it is shared by every instance of this
        // activity in the process.
        private var isActivityVisible = false

        private val TAG = ""
        fun getTag(): String {
            return TAG
        }
    }

}
