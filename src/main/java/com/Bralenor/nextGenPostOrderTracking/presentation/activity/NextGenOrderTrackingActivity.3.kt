package com.Bralenor.nextGenPostOrderTracking.presentation.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowInsetsController
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.x
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.Bralenor.MyApplication
import com.Bralenor.databinding.OrderTrackingActivityBinding
import com.Bralenor.models.orders.OrderResponse
import com.Bralenor.nextGenPostOrderTracking.data.NGPostOrderEvent
import com.Bralenor.nextGenPostOrderTracking.data.NGPostOrderEventCategory
import com.Bralenor.nextGenPostOrderTracking.data.NGPostOrderEventNames
import com.Bralenor.nextGenPostOrderTracking.data.NextGenPostOrderObject
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderVideoModule
import com.Bralenor.nextGenPostOrderTracking.domain.viewmodel.NextGenOrderTrackingViewModel
import com.Bralenor.nextGenPostOrderTracking.events.NextGenOrderTrackingEventManager
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.diffutil.NextGenPostOrderTrackingDiffUtil
import com.Bralenor.nextGenPostOrderTracking.presentation.viewholders.CarouselBannerViewHolder
import com.Bralenor.nextGenPostOrderTracking.presentation.viewholders.CheesyRewardsBannerViewHolder
import com.Bralenor.nextGenPostOrderTracking.presentation.viewholders.CheesyRewardsViewHolder
import com.Bralenor.nextGenPostOrderTracking.presentation.viewholders.ExtremeDelayViewHolder
import com.Bralenor.nextGenPostOrderTracking.presentation.viewholders.SingleBannerViewHolder
import com.Bralenor.nextGenPostOrderTracking.presentation.viewholders.VideoBannerViewHolder
import com.Bralenor.nextGenPostOrderTracking.presentation.adapters.PostOrderAdapter
import com.Bralenor.nextGenPostOrderTracking.util.CustomLayoutManager
import com.Bralenor.nextGenPostOrderTracking.util.PostOrderVideoUtil
import com.Bralenor.nextGenPostOrderTracking.util.copyModules
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NextGenOrderTrackingActivity : Hilt_NextGenOrderTrackingActivity(), View.OnClickListener,
    com.google.android.gms.maps.e_2 {

    private val viewModel: NextGenOrderTrackingViewModel by viewModels()
    private val locationRepository: LocationRepo by viewModels()
    private var adapter: PostOrderAdapter? = null
    private var _binding: OrderTrackingActivityBinding? = null
    private var isScrollTrackingAdded = false
    private var postOrderModules = ArrayList<NextGenPostOrderObject>()

    companion object{
        private val TAG: String = NextGenOrderTrackingActivity::class.java.simpleName
        // Kept in the companion object, so the value is shared by every instance of this activity.
        // In the code shown, it is only assigned from the setVideoStage result in
        // updateVideoStage.
        private var isActivityVisible = false
    }

    private val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Widget tracking on return from a launched activity runs only while isActivityVisible is
        // true.
        if (isActivityVisible) {
            trackWidget()
        }
    }

    private val appCreditEligibleObserver = x<Boolean> {
        // Same gate as the launcher callback: an eligibility change triggers tracking only while
        // isActivityVisible is true.
        if (isActivityVisible) {
            trackWidget()
        }
    }

    private fun updateModules(modules: List<NextGenPostOrderObject>, showShimmerProgress: Boolean) {
        // While shimmer progress is showing, the incoming modules are dropped: nothing is copied,
        // no adapter is created and no diff is dispatched.
        if (showShimmerProgress) return

        try {
            val currentBinding = binding
            if (adapter == null) {
                // Filled before the adapter is constructed, because the adapter is given this list
                // at creation.
                modules.copyModules(postOrderModules)
                val postOrderAdapter = PostOrderAdapter(
                    this,
                    binding.recyclerViewOrderTracking,
                    postOrderModules,
                    viewModel.adapterLabelLive.value
                ) { moduleAction ->
                    handleClickAction(moduleAction)
                }
                adapter = postOrderAdapter
                currentBinding.recyclerViewOrderTracking.let { recyclerView ->
                    recyclerView.adapter = postOrderAdapter
                    recyclerView.layoutManager = CustomLayoutManager(this)
                    (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                }
                // The flag ensures the impression listener is attached only once, even if the
                // adapter is built again.
                if (!isScrollTrackingAdded) {
                    setupImpressionTracking()
                    isScrollTrackingAdded = true
                }
            } else {
                // The diff compares snapshot copies of the old and new lists, so changes to
                // postOrderModules below do not alter what the diff sees.
                currentBinding.recyclerViewOrderTracking.adapter?.let { currentAdapter ->
                    DiffUtil.calculateDiff(
                        NextGenPostOrderTrackingDiffUtil(ArrayList(postOrderModules), ArrayList(modules))
                    ).dispatchUpdatesTo(currentAdapter)
                }
                // postOrderModules is cleared and refilled in place rather than reassigned. The
                // same instance was handed to the adapter when it was created.
                postOrderModules.clear()
                modules.copyModules(postOrderModules)
            }
            refreshAdapter()
        } catch (e: Exception) {
            // Failures are logged and swallowed, so the list keeps its previous state.
            AppLogger.logError(TAG, null, e)
        }
    }

    // Tracks an impression once per view holder while it stays visible in the list
    private fun setupImpressionTracking() {
        binding.recyclerViewOrderTracking.l(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager ?: return
                val childCount = layoutManager.childCount
                for (index in 0 until childCount) {
                    val childView = layoutManager.getChildAt(index) ?: continue
                    val viewHolder = recyclerView.h0(childView)
                    val bindingAdapterPosition = viewHolder.bindingAdapterPosition
                    // The key is the holder class plus its position. Two holders of the same type
                    // at different positions are tracked separately.
                    val viewKey = viewHolder.javaClass.simpleName + "_" + bindingAdapterPosition
                    if (isViewVisibleInRecycler(childView, recyclerView)) {
                        if (!trackedViewIds.contains(viewKey)) {
                            trackedViewIds.add(viewKey)
                            when (viewHolder) {
                                is ExtremeDelayViewHolder -> trackExtremeDelayImpression()
                                is CarouselBannerViewHolder -> trackBannerImpression(
                                    bindingAdapterPosition,
                                    "carousel",
                                    viewHolder.getCurrentIndex(),
                                    viewHolder.getBannerItem()
                                )
                                is VideoBannerViewHolder -> {
                                    // The video holder is notified before its impression event is
                                    // sent.
                                    viewHolder.onImpression()
                                    trackBannerImpression(
                                        bindingAdapterPosition,
                                        "video",
                                        item = viewHolder.getBannerItem()
                                    )
                                }
                                is SingleBannerViewHolder -> trackBannerImpression(
                                    bindingAdapterPosition,
                                    "single",
                                    item = viewHolder.getBannerItem()
                                )
                                is CheesyRewardsViewHolder -> trackCheesyRewardsImpression(true)
                                is CheesyRewardsBannerViewHolder -> trackCheesyRewardsImpression(false)
                            }
                        }
                    } else {
                        // Dropping the key once the view is no longer visible lets the impression
                        // fire again when it scrolls back into view.
                        trackedViewIds.remove(viewKey)
                    }
                }
            }
        })
    }

    private var lastUpdateTime = 0L
    private var pendingRunnable: Runnable? = null

    private fun setStatusBarStyle(isLight: Boolean = true) {
        try {
            val color = ContextCompat.getColor(this, R.color.dom_white)
            window.statusBarColor = color
            // With the mask, only the light-status-bar flag changes on API 30+. The older branch
            // assigns systemUiVisibility outright, which clears any other flags that were set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // For Android 11 (API 30) and above
                window.insetsController?.let { controller ->
                    controller.setSystemBarsAppearance(
                        if (isLight) WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS else 0,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                    )
                }
            } else {
                // For Android versions before 11
                window.decorView.systemUiVisibility = if (isLight) {
                    android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else {
                    0
                }
            }
            window.navigationBarColor = Color.TRANSPARENT
        } catch (e: Exception) {
            AppLogger.logError(TAG, null, e)
        }
    }

    private fun View.addDetachCallback(onDetached: () -> Unit){
        try {
            val onDetachStateChangeListener = object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}

                override fun onViewDetachedFromWindow(v: View) {
                    // Removes itself before calling onDetached, so the callback runs only on the
                    // first detach.
                    removeOnAttachStateChangeListener(this)
                    onDetached()
                }
            }
            addOnAttachStateChangeListener(onDetachStateChangeListener)
        } catch (e: Exception) {
            AppLogger.logError(TAG, null, e)
        }
    }

    private fun setupAutoScrollToTop() {
        binding.recyclerViewOrderTracking.l(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (isAutoScrollEnabled) return

                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val isTopItem = layoutManager.findFirstCompletelyVisibleItemPosition() == 0

                // Requires more than 2 px of upward movement, so 1–2 px jitter does not trigger
                // the snap.
                val isScrollingUp = dy < -2

                // Intercepts only when the first item is fully visible and the list is moving up.
                val canIntercept = isTopItem && isScrollingUp


                if (canIntercept) {
                    setRecyclerScrollable(false)

                    // Posted so that it runs after the current onScrolled callback returns, not
                    // inside it.
                    Handler(Looper.getMainLooper()).post {
                        recyclerView.n1(0)
                    }
                }
            }
        })
    }

    /**
     * Passing the current typeface keeps each text's font family and only changes the style.
     */
    private fun applyTabTypefaces() {
        binding.floatingWidget.arrivingTimeText.setTypeface(
            binding.floatingWidget.arrivingTimeText.typeface, Typeface.BOLD
        )
        binding.floatingWidget.onTimeText.setTypeface(
            binding.floatingWidget.onTimeText.typeface, Typeface.BOLD
        )
        binding.floatingWidget.deliveryTimeText.setTypeface(
            binding.floatingWidget.deliveryTimeText.typeface, Typeface.BOLD_ITALIC
        )
        binding.floatingWidget.deliveryGuaranteeText.setTypeface(
            binding.floatingWidget.deliveryGuaranteeText.typeface, Typeface.ITALIC
        )
    }

    private fun trackOrderItems(orderSummary: OrderResponse?) {
        try {
            UtilKt.clearPizzaCategorySectionEvents()
            orderSummary?.items?.forEach { item ->
                repeat(item.quantity) {
                    val itemName = if (UtilKt.hasEdvPromo(item)) {
                        UtilKt.buildOrderItemKey(item, true)
                    } else {
                        UtilKt.buildOrderItemKey(item)
                    }
                    UtilKt.savePizzaCategorySection(itemName, MyApplication.getInstance().currentScreenName, TAG)
                }
            }
        } catch (e: Exception) {
            AppLogger.logError(TAG, null, e)
        }
    }

    private fun updateVideoStage(stage: String, videoMap: Map<String, ArrayList<String>>): Any? {
        val allViews = binding.videoViewContainers

        // Falls back to 15000 when data is null or empty, or when its first entry is not a
        // PostOrderVideoModule. The cast or index error is caught here.
        val fallBackTime: Long = try {
            val apiData = viewModel.apiDataLive.value?.data?.get(0) as PostOrderVideoModule
            apiData.moduleProps?.fallBackTime?.let { it.toLong() } ?: 15000
        } catch (e: Exception) {
            15000
        }

        // Null under the same conditions as the fallback time, and also when moduleProps or
        // transitionLottie is absent.
        val transitionLottie: String? = try {
            val apiData = viewModel.apiDataLive.value?.data?.get(0) as PostOrderVideoModule
            apiData.moduleProps?.transitionLottie
        } catch (e: Exception) {
            null
        }


        return try {
            // The return value of setVideoStage decides widget tracking, adapter refresh and
            // map/video visibility below.
            isActivityVisible = PostOrderVideoUtil.setVideoStage(allViews, stage, videoMap, this, fallBackTime, transitionLottie, viewModel.isLoyaltyEvent)

            if (viewModel.isOrderStatusAvailable()) {
                // Safe-call then equals: a null status code compares unequal to "1", so it takes
                // the bake-image branch.
                val isPartiallyDelivered =
                    viewModel.trackOrderApiData.value?.orderStatusCode.equals("1")
                if (isPartiallyDelivered) {
                    try {
                        val apiData = viewModel.apiDataLive.value?.data?.get(0) as PostOrderVideoModule
                        // "== true" treats a null URL the same as a blank one, so the bundled
                        // drawable is used.
                        if(apiData.moduleProps?.prepImg?.isNotBlankString() == true){
                            with(ViewUtils) {
                                binding.fixedView.loadImage(
                                    (viewModel.apiDataLive.value?.data?.get(0) as PostOrderVideoModule).moduleProps?.prepImg)
                            }
                        }else{
                            binding.fixedView.setImageResource(R.drawable.ng_prep)
                        }

                    } catch (ex: Exception) {
                        // Any failure reading the first module falls back to the bundled prep
                        // drawable.
                        binding.fixedView.setImageResource(R.drawable.ng_prep)
                    }
                } else {
                    try {
                        val apiData = viewModel.apiDataLive.value?.data?.get(0) as PostOrderVideoModule
                        if(apiData.moduleProps?.bakeImg?.isNotBlankString() == true){
                            with(ViewUtils) {
                                binding.fixedView.loadImage(
                                    (viewModel.apiDataLive.value?.data?.get(0) as PostOrderVideoModule).moduleProps?.bakeImg)
                            }
                        }else{
                            binding.fixedView.setImageResource(R.drawable.ng_bake)
                        }
                    } catch (ex: Exception) {
                        // Any failure reading the first module falls back to the bundled bake
                        // drawable.
                        binding.fixedView.setImageResource(R.drawable.ng_bake)
                    }
                }
            } else {
                // Without an order status, the fixed view shows the map frame whatever the stage.
                binding.fixedView.setImageResource(R.drawable.ic_map_frame)
            }

            viewModel.run {
                NextGenOrderTrackingEventManager.getInstance().sendPostOrderEvent(
                    NGPostOrderEvent(
                        eventName = NGPostOrderEventNames.VIDEO_STARTS.eventName,
                        eventCategory = NGPostOrderEventCategory.DELAY_HANDLING.eventCategory,
                        screenName = "nextgen order success screen",
                        addressId = MyApplication.getInstance().selectedAddressId,
                        orderStatus = getPostOrderInfoParams()?.orderStatus,
                        orderNumber = getPostOrderInfoParams()?.orderId,
                        totalAmount = getPostOrderInfoParams()?.amount,
                        listOfItems = getPostOrderInfoParams()?.items,
                        delayStatus = getPostOrderInfoParams()?.delayStatus,
                        delayReason = getPostOrderInfoParams()?.delayReason,
                        serviceGuaranteeMins = getPostOrderInfoParams()?.serviceGuaranteeMins,
                        timeLoaderStatus = getPostOrderInfoParams()?.timeLoaderStatus,
                        etaDeliveryTime = getPostOrderInfoParams()?.etaDeliveryTime,
                        entrySource = getPostOrderInfoParams()?.entrySource,
                        state = getPostOrderInfoParams()?.state,
                        sgMissed = getPostOrderInfoParams()?.sgMetTag,
                        isDelay = getPostOrderInfoParams()?.delaySlightDelay
                    )
                )
            }
            // The adapter is refreshed only when setVideoStage returned true.
            if (isActivityVisible) {
                this@NextGenOrderTrackingActivity.refreshAdapter()
            }
            // The map and the video container are mutually exclusive: exactly one of them is
            // visible after this step.
            ViewUtils.setVisibleOrGone(binding.mapView.root, isActivityVisible == false)
            ViewUtils.setVisibleOrGone(binding.videoViewContainers.root, isActivityVisible == true)

        } catch (ex: Exception) {
            AppLogger.logError(TAG, null, ex)
        }
    }

}
