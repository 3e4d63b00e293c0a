package com.Bralenor.nextGenPostOrderTracking.presentation.activity

import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.x
import com.Bralenor.MyApplication
import com.Bralenor.analytics.order.OrderAnalytics
import com.Bralenor.databinding.LottieAnimationLayoutBinding
import com.Bralenor.nextGenPostOrderTracking.data.NGPostOrderEvent
import com.Bralenor.nextGenPostOrderTracking.data.NGPostOrderEventCategory
import com.Bralenor.nextGenPostOrderTracking.data.NGPostOrderEventNames
import com.Bralenor.nextGenPostOrderTracking.data.NextGenOrderTrackingApiData
import com.Bralenor.nextGenPostOrderTracking.data.NextGenPostOrderObject
import com.Bralenor.nextGenPostOrderTracking.domain.viewmodel.NextGenOrderTrackingViewModel
import com.Bralenor.nextGenPostOrderTracking.events.NextGenOrderTrackingEventManager
import com.Bralenor.nextGenPostOrderTracking.presentation.viewholders.ClearableViewHolder
import com.Bralenor.nextGenPostOrderTracking.presentation.viewholders.ReleasableViewHolder
import com.Bralenor.nextGenPostOrderTracking.util.MapUtilClass
import com.Bralenor.nextGenPostOrderTracking.util.PostOrderVideoUtil
import com.Bralenor.nextGenPostOrderTracking.util.TrackingPrefManager
import com.Bralenor.nextGenPostOrderTracking.util.VideoAdAudioManager
import com.Bralenor.nextGenPostOrderTracking.util.setHoldClickAlphaFeedback
import com.Bralenor.nextGenPostOrderTracking.util.startTextShimmerWithDelay
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.ViewUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.cancel

@AndroidEntryPoint
class NextGenOrderTrackingActivity : Hilt_NextGenOrderTrackingActivity(),
    View.OnClickListener, com.google.android.gms.maps.e_2 {

    companion object {
        val TAG: String = NextGenOrderTrackingActivity::class.java.simpleName
        /**
         * Kept in the companion object, so the last value is shared by every instance of this
         * activity in the process rather than reset with each new screen.
         */
        private var isVideoVisible = false

    }

    private var isActionPending: Boolean = false
    private var pendingRunnable: Runnable? = null
    private var lastUpdateTime: Long = 0
    private var elapsedMillis: Long = 0
    private var hasVibrated = false
    private var hasMapLoaded = false
    private var isAutoScrollEnabled = false
    private var isScrollLocked = false
    private var confettiShown = false

    private fun hideConfettiContainer(binding: LottieAnimationLayoutBinding) {
        ViewUtils.hide(binding.lottieAnimation)
    }

    private fun enableScrollAfterLayout(activity: NextGenOrderTrackingActivity) {
        activity.binding.recyclerView.n1(0)
        // Scrolling is re-enabled 100 ms later on the main thread, giving the pending layout pass
        // time to run first.
        Handler(Looper.getMainLooper()).postDelayed({
            invalidateAndEnableScroll(activity)
        }, 100)
    }


    private fun createExpandAnimator(): ValueAnimator {
        val endHeight = binding.extremeDelayLayout.run {
            root.visibility = View.VISIBLE // Ensure visibility
            val widthSpec =
                View.MeasureSpec.makeMeasureSpec(binding.container.width, View.MeasureSpec.EXACTLY)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            // Measures with the container's exact width and an unbounded height, so endHeight is
            // the layout's full wrapped height at that width.
            root.measure(widthSpec, heightSpec)
            root.measuredHeight
        }

        // The height is forced to 0 only after measuring; collapsing first would make the measured
        // end height 0 and the animation would have nothing to expand to.
        binding.extremeDelayLayout.root.layoutParams.height = 0
        binding.extremeDelayLayout.root.requestLayout()
        // Grows the height from 0 to the measured value over 400 ms, slowing towards the end.
        val animator = ValueAnimator.ofInt(0, endHeight)
        animator.duration = 400
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener { animateBottomSheetHeight(binding.extremeDelayLayout, endHeight,this,it) }
        animator.addListener(HeightAnimatorListener(binding.extremeDelayLayout, endHeight,this))
        animator.start()
        return animator
    }

    private fun startDeliveryTimeShimmer(activity: NextGenOrderTrackingActivity) {
        activity.binding.orderStatus.deliveryTimeText.startTextShimmerWithDelay(
            2000L,
            0x40FFFFFF,
            12f,
            0L,
            10000L
        )
    }


    fun refreshOrderStatusCode(){
        with (viewModel){
            // Passes the current status code back to the view model; it is null while no tracking
            // data has arrived.
            this.updateOrderStatus(getOrderTrackingData().value?.orderStatusCode)
        }

    }


    private lateinit var sharedViewModel: Lazy<NextGenOrderTrackingViewModel>
    private lateinit var viewModelLazy: Lazy<NextGenOrderTrackingViewModel>
    private lateinit var postOrderObjects : ArrayList<NextGenPostOrderObject>
    private lateinit var boolLiveData : x<Boolean>
    private lateinit var orderIds : Set<String>
    private lateinit var apiDataLiveData2 : x<NextGenOrderTrackingApiData>


    private fun invalidateAndEnableScroll(activity: NextGenOrderTrackingActivity) {
        activity.binding.recyclerView.invalidate()
        activity.binding.recyclerView.requestLayout()
        // Safe cast: if the layout manager is some other type, setScrollEnabled is skipped and
        // scrolling stays as it was.
        val layoutManager =
            activity.binding.recyclerView.layoutManager as? com.Bralenor.nextGenPostOrderTracking.util.CustomLayoutManager
        layoutManager?.setScrollEnabled(true)
    }


    private fun dialPhoneNumber(phoneNumber: String?) {
        try {
            // A null or blank number shows a toast and builds no intent.
            if (phoneNumber.isNullOrBlank()) {
                Toast.makeText(this@NextGenOrderTrackingActivity, "Phone number is not valid", Toast.LENGTH_SHORT).show()
                return
            }

            val intent = Intent(Intent.ACTION_DIAL).apply {
                data = Uri.parse("tel:$phoneNumber")
            }

            val isTelephonyAvailable = isTelephonyAvailable()
            // ACTION_DIAL only opens the dialer with the number filled in. The dialer is launched
            // only when the device reports telephony and some app can resolve the intent.
            val hasDialerApp = intent.resolveActivity(packageManager) != null

            try {
                if (isTelephonyAvailable && hasDialerApp) {
                    startActivity(intent)
                } else {
                    Toast.makeText(this@NextGenOrderTrackingActivity, "Calling not supported on this device", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                AppLogger.logError(TAG, exception = e)
                Toast.makeText(this@NextGenOrderTrackingActivity, "Unable to open dialer", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            AppLogger.logError(TAG, exception = e)
        }
    }


    fun setVideoVisibility(show: Boolean){
        try{
            isVideoVisible = show
            ViewUtils.setVisibleOrGone(binding.mediaContainer.videoView,isVideoVisible)
            ViewUtils.setVisibleOrGone(binding.mediaContainer.lottieAnimationView,isVideoVisible)

            // Alpha 0 plus INVISIBLE hides the main content but keeps its layout space while the
            // video plays.
            if(isVideoVisible){
                binding.mainContent.alpha = 0f
                binding.mainContent.visibility = View.INVISIBLE
                binding.mediaContainer.fallbackImg.visibility = View.GONE
            }else{
                // equals on a nullable String is null-safe, so a missing code is false here and
                // falls through to the last branch.
                if(viewModel.getOrderTrackingData().value?.orderStatusCode.equals("1")){
                    binding.mediaContainer.fallbackImg.setImageResource(com.bralenor.srilanka.R.drawable.ng_prep)
                    ViewUtils.setVisibleOrGone(binding.mediaContainer.fallbackImg,!isVideoVisible)
                    if(binding.mediaContainer.root.isVisible){
                        binding.mainContent.alpha = 0f
                        binding.mainContent.visibility = View.INVISIBLE
                    }else{
                        binding.mainContent.alpha = 1f
                        binding.mainContent.visibility = View.VISIBLE
                    }

                }else if(viewModel.getOrderTrackingData().value?.orderStatusCode.equals("2")){
                    binding.mediaContainer.fallbackImg.setImageResource(com.bralenor.srilanka.R.drawable.ng_bake)
                    ViewUtils.setVisibleOrGone(binding.mediaContainer.fallbackImg,!isVideoVisible)
                    if(binding.mediaContainer.root.isVisible){
                        binding.mainContent.alpha = 0f
                        binding.mainContent.visibility = View.INVISIBLE
                    }else{
                        binding.mainContent.alpha = 1f
                        binding.mainContent.visibility = View.VISIBLE
                    }
                }else{
                    ViewUtils.setVisibleOrGone(binding.mediaContainer.fallbackImg,isVideoVisible)
                    ViewUtils.setVisibleOrGone(binding.mapContainer.root,!isVideoVisible)
                    if(binding.mapContainer.root.isVisible){
                        binding.mainContent.alpha = 0f
                        binding.mainContent.visibility = View.INVISIBLE
                    }else{
                        if(binding.mediaContainer.root.isVisible){
                            binding.mainContent.alpha = 0f
                            binding.mainContent.visibility = View.INVISIBLE
                        }else{
                            binding.mainContent.alpha = 1f
                            binding.mainContent.visibility = View.VISIBLE
                        }
                    }
                }
            }
            //fire image_fallback event
            viewModel.run {
                NextGenOrderTrackingEventManager.getInstance().trackEvent(
                    NGPostOrderEvent(
                        event_name = NGPostOrderEventNames.IMAGE_FALLBACK.getEventName(),
                        user_id =  MyApplication.getInstance().selectedAddressId,
                        event_category = NGPostOrderEventCategory.DELAY_HANDLING.getEventCategory(),
                        screen_name = "nextgen order success screen",
                        order_status = getPostOrderInfoParams()?.orderStatus,
                        order_id = getPostOrderInfoParams()?.orderId,
                        basket_value = getPostOrderInfoParams()?.amount,
                        basket_count = getPostOrderInfoParams()?.items,
                        delay_count = getPostOrderInfoParams()?.delayStatus,
                        delay_reason = getPostOrderInfoParams()?.delayReason,
                        sg_duration = getPostOrderInfoParams()?.serviceGuaranteeMins,
                        loading_animation_status = getPostOrderInfoParams()?.timeLoaderStatus,
                        eta_delivery_time = getPostOrderInfoParams()?.etaDeliveryTime,
                        entry_source = getPostOrderInfoParams()?.entrySource,
                        sg_met_tag = getPostOrderInfoParams()?.sgMetTag,
                        state = getPostOrderInfoParams()?.state,
                        delay_slight_delay = getPostOrderInfoParams()?.delaySlightDelay
                    )
                )
            }

            refreshLayout()


        }
        catch(e:Exception){
            AppLogger.logError(TAG,exception = e)
        }
    }

    fun updateMapState(){
        try {
            viewModel.getOrderTrackingData().value?.let {
                // The map is handed to MapUtilClass only when the numeric status code is above 3,
                // so "4" is handled and "3" is not. A null code throws at the !! and a non-numeric
                // code throws in parseInt; both are caught below and only logged, leaving the map
                // unchanged.
                if(it.orderStatusCode?.let { code -> Integer.parseInt(code) }!! > 3){
                    MapUtilClass.handleMapState(
                        binding.mapContainer,
                        viewModel.getOrderTrackingData().value,
                        viewModel.getTrackOrderResponse().value,
                        {action -> viewModel.handleAction(action)
                        }
                    )
                }
            }
        }catch (e:Exception){
            AppLogger.logError(TAG,exception = e)
        }
    }


    override fun finish() {
        // Must run before super.finish(): no enter animation, and this screen leaves with
        // top_down.
        overridePendingTransition(0, com.bralenor.srilanka.R.anim.top_down)
        super.finish()
    }

    override fun onBackPressed() {
        // System back skips customer feedback, while the on-screen back button passes true. super
        // then runs the default back handling.
        handleBackPress(shouldShowCustomerFeedback = false)
        super.onBackPressed()
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            com.bralenor.srilanka.R.id.tv_help_ngot->{
                prepareHelpAction()

                //fire help_click event
                viewModel.run {
                    NextGenOrderTrackingEventManager.getInstance().trackEvent(
                        NGPostOrderEvent(
                            event_name = NGPostOrderEventNames.HELP_CLICK.getEventName(),
                            user_id =  MyApplication.getInstance().selectedAddressId,
                            event_category = NGPostOrderEventCategory.HELP_CTA.getEventCategory(),
                            screen_name = "nextgen order success screen",
                            order_status = getPostOrderInfoParams()?.orderStatus,
                            order_id = getPostOrderInfoParams()?.orderId,
                            basket_value = getPostOrderInfoParams()?.amount,
                            basket_count = getPostOrderInfoParams()?.items,
                            delay_count = getPostOrderInfoParams()?.delayStatus,
                            delay_reason = getPostOrderInfoParams()?.delayReason,
                            sg_duration = getPostOrderInfoParams()?.serviceGuaranteeMins,
                            loading_animation_status = getPostOrderInfoParams()?.timeLoaderStatus,
                            eta_delivery_time = getPostOrderInfoParams()?.etaDeliveryTime,
                            entry_source = getPostOrderInfoParams()?.entrySource,
                            sg_met_tag = getPostOrderInfoParams()?.sgMetTag,
                            state = getPostOrderInfoParams()?.state,
                            delay_slight_delay = getPostOrderInfoParams()?.delaySlightDelay,
                            map_index_count = TrackingPrefManager.getLatestMapIndex(this@NextGenOrderTrackingActivity,getTrackingKey()?:"").toString(),
                            latest_index_count = TrackingPrefManager.getLatestRouteIndexListSize(this@NextGenOrderTrackingActivity,getTrackingKey()?:"").toString(),
                            map_progress = TrackingPrefManager.getMapIndexProgressPercentage(this@NextGenOrderTrackingActivity,getTrackingKey()?:"").toString()
                        )
                    )
                }


                OrderAnalytics.trackOrderConfirmation()
            }
            com.bralenor.srilanka.R.id.iv_back_ngot -> handleBackPress(shouldShowCustomerFeedback = true)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Also called in onDestroy; calling it here as well means nothing left in MapUtilClass
        // from an earlier screen is reused before this one binds.
        MapUtilClass.destroyInstance()
        // Must come before setupBottomSheet and the other setup calls, which all use binding.
        bindViews()
        setupBottomSheet(binding)
        refreshLayout()
        inIt()
        setupOrderProgress()
        // Tracking is started before the initial fetch.
        viewModel.startTracking()
        fetchInitialData()

        binding.helpButton.setHoldClickAlphaFeedback()
        binding.backButton.setHoldClickAlphaFeedback()
        setupAutoScrollToTop()
        registerDialogLifecycleCallbacks()
    }



    override fun onDestroy() {
        // Recorded before elapsedMillis is reset to 0 further down.
        recordElapsedTime(elapsedMillis)
        try {
            // Only children currently attached to the layout manager are visited. Release and
            // clear run in separate passes, each in its own try, so a failure while releasing does
            // not skip clearing.
            val manager = binding.recyclerView.layoutManager
            if (manager != null) {
                for (i in 0 until manager.childCount) {
                    manager.getChildAt(i)?.let { view ->
                        val holder =binding.recyclerView.h0(view)
                        if (holder is ReleasableViewHolder) {
                            holder.release()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.logError(TAG, exception = e)
        }

        try {
            val manager = binding.recyclerView.layoutManager
            if (manager != null) {
                for (i in 0 until manager.childCount) {
                    manager.getChildAt(i)?.let { view ->
                        val holder =binding.recyclerView.h0(view)
                        if (holder is ClearableViewHolder) {
                            holder.clear()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.logError(TAG, exception = e)
        }
        // Cancels the coroutines still running in this activity's lifecycle scope before the state
        // below is reset.
        lifecycleScope.cancel()
        isActionPending = false
        isAutoScrollEnabled = false
        lastUpdateTime = 0
        elapsedMillis = 0
        confettiShown = false
        hasMapLoaded = false
        pendingRunnable = null
        isScrollLocked = false
        hasVibrated = false
        MapUtilClass.destroyInstance()

        //stop video playing
        PostOrderVideoUtil.releasePlayer()
        // Audio focus is requested with a null listener once the player has been released.
        VideoAdAudioManager.requestAudioFocus(null)

        with (viewModel ){
            this.getOrderStatusUpdates().removeObservers(this@NextGenOrderTrackingActivity)
            this.getDelayUpdates().removeObservers(this@NextGenOrderTrackingActivity)
            this.getCancelOrderResponse().removeObservers(this@NextGenOrderTrackingActivity)
            this.getCallStoreResponse().removeObservers(this@NextGenOrderTrackingActivity)
            this.getTimerUpdates().removeObservers(this@NextGenOrderTrackingActivity)
            this.getFeedbackResponse().removeObservers(this@NextGenOrderTrackingActivity)
            this.getOnErrorAction().removeObservers(this@NextGenOrderTrackingActivity)
            this.getLoaderCall().removeObservers(this@NextGenOrderTrackingActivity)
            this.getTrackOrderResponse().removeObservers(this@NextGenOrderTrackingActivity)
            this.getStoreDetails().removeObservers(this@NextGenOrderTrackingActivity)
            this.getBannerData().removeObservers(this@NextGenOrderTrackingActivity)
            this.getTipResponse().removeObservers(this@NextGenOrderTrackingActivity)
            this.getOrderTrackingData().removeObservers(this@NextGenOrderTrackingActivity)
            this.getRatingResponse().removeObservers(this@NextGenOrderTrackingActivity)
            this.getVideoData().removeObservers(this@NextGenOrderTrackingActivity)
            this.getMapData().removeObservers(this@NextGenOrderTrackingActivity)
        }

        postOrderObjects.clear()
        // Called last, after every cleanup step above has run.
        super.onDestroy()

    }
}
