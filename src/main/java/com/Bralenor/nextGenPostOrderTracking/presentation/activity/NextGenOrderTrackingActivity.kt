/*
 * Drives the order-tracking screen: a map, stage video or still image on top, a floating card with
 * ETA, delay and guarantee state, and a draggable bottom sheet of modules from
 * NextGenOrderTrackingViewModel. View-model data arrives through LiveData observers, which are
 * kept as fields, registered in subscribeObservers and each forwarded to one handler, plus a
 * uiState flow collected in a coroutine. The handlers redraw the card, keep a per-order tracking
 * record in TrackingPrefManager, switch between map, video and fallback image, and send analytics,
 * while list-row clicks come back through handleClickAction. The companion flags isActivityVisible
 * and isVideoVisible are shared by all instances, so bindViews clears them, and onCreate must
 * inflate binding first.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.toColorInt
import androidx.core.view.ViewCompat
import com.Bralenor.databinding.OrderTrackingActivityBinding
import com.Bralenor.nextGenPostOrderTracking.data.NextGenPostOrderObject
import com.Bralenor.nextGenPostOrderTracking.domain.viewmodel.NextGenOrderTrackingViewModel
import com.Bralenor.nextGenPostOrderTracking.presentation.adapters.PostOrderAdapter
import com.Bralenor.nextGenPostOrderTracking.util.CustomLayoutManager
import com.Bralenor.nextGenPostOrderTracking.util.MapUtilClass
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.Util
import com.bralenor.srilanka.R
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.WindowInsetsController
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.Bralenor.MyApplication
import com.Bralenor.models.orders.OrderResponse
import com.Bralenor.nextGenPostOrderTracking.data.NGPostOrderEvent
import com.Bralenor.nextGenPostOrderTracking.data.NGPostOrderEventCategory
import com.Bralenor.nextGenPostOrderTracking.data.NGPostOrderEventNames
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderVideoModule
import com.Bralenor.nextGenPostOrderTracking.events.NextGenOrderTrackingEventManager
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.diffutil.NextGenPostOrderTrackingDiffUtil
import com.Bralenor.nextGenPostOrderTracking.presentation.viewholders.CheesyRewardsViewHolder
import com.Bralenor.nextGenPostOrderTracking.presentation.viewholders.EnrollCheesyRewardsViewHolder
import com.Bralenor.nextGenPostOrderTracking.presentation.viewholders.ExtremeDelayViewHolder
import com.Bralenor.nextGenPostOrderTracking.presentation.viewholders.PostOrderAdBannerViewHolder
import com.Bralenor.nextGenPostOrderTracking.util.PostOrderVideoUtil
import com.Bralenor.nextGenPostOrderTracking.util.copyModules
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.isNotBlankString
import android.animation.ObjectAnimator
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.Bralenor.nextGenPostOrderTracking.data.NextGenOrderTrackingApiData
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderExtremeDelayWidget
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderModule
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingActionEvent
import com.Bralenor.nextGenPostOrderTracking.presentation.viewholders.AdBannerViewHolder
import com.Bralenor.nextGenPostOrderTracking.util.NextGenOrderTrackingUtil
import com.Bralenor.nextGenPostOrderTracking.util.setHoldClickAlphaFeedback
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.play.core.review.ReviewInfo
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.Bralenor.Controllers.GenericApiController
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.nextGenPostOrderTracking.data.MapRouteDetails
import com.Bralenor.nextGenPostOrderTracking.data.Pin
import com.Bralenor.nextGenPostOrderTracking.util.IndexData
import com.Bralenor.nextGenPostOrderTracking.util.RouteWiseMapIndexList
import com.Bralenor.nextGenPostOrderTracking.util.TrackingMapPref
import com.Bralenor.nextGenPostOrderTracking.util.TrackingPrefManager
import com.Bralenor.nextGenPostOrderTracking.util.dpToPx
import com.Bralenor.utils.extension.StringExtensions
import com.google.android.gms.maps.model.LatLng
import java.util.ArrayList
import com.Bralenor.models.next_gen_home.BannerWidgetItem
import com.Bralenor.models.next_gen_home.BannerWidgetProps
import com.Bralenor.nextGenPostOrderTracking.util.fadeOutView
import com.Bralenor.webrtc.presentation.util.WebRtcCallHelper
import com.Bralenor.activity.fragment.next_gen_home.potp.PotpEnrollBottomSheet
import com.Bralenor.nextGenPostOrderTracking.data.NGPostOrderTimeEvent
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.StringUtils
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.ViewModel
import com.Bralenor.inhousefeedback.presentation.activity.CSATActivity
import com.Bralenor.models.MyAddress
import com.Bralenor.models.UserDetail
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderDeliveryFor
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderDeliveryFrom
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderDeliveryOrderSummary
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderDeliveryTo
import com.Bralenor.nextGenPostOrderTracking.domain.viewmodel.LogOrderStatus
import com.Bralenor.nextGenPostOrderTracking.presentation.fragments.NexGenModifyDeliveryAddress
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingClickActions
import com.Bralenor.utils.isNumeric
import com.Bralenor.utils.toLinkList
import java.util.Locale
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.Bralenor.nextGenCart.data.models.ExtremeDelayDismissPrefs
import com.Bralenor.webrtc.presentation.activity.CallActivity
import android.util.TypedValue
import android.widget.TextView
import com.Bralenor.databinding.OrderStatusBinding
import com.Bralenor.databinding.NextGenOrderTrackingExtremeDelayLayoutBinding
import com.Bralenor.nextGenPostOrderTracking.util.HapticUtil
import com.Bralenor.nextGenPostOrderTracking.util.animateShakeWithDelay
import com.Bralenor.nextGenPostOrderTracking.util.applyRippleEffect
import com.Bralenor.nextGenPostOrderTracking.util.setSgCMSValue
import android.view.animation.DecelerateInterpolator
import com.Bralenor.analytics.order.OrderAnalytics
import com.Bralenor.databinding.LottieAnimationLayoutBinding
import com.Bralenor.nextGenPostOrderTracking.presentation.viewholders.ReleasableViewHolder
import com.Bralenor.nextGenPostOrderTracking.util.VideoAdAudioManager
import com.Bralenor.nextGenPostOrderTracking.util.startTextShimmerWithDelay
import kotlinx.coroutines.cancel
import com.Bralenor.activity.BaseActivity
import com.Bralenor.elasticDB.ElasticApiUtil
import com.Bralenor.elasticDB.ElasticTable
import com.Bralenor.nextGenPostOrderTracking.presentation.viewholders.VideoAdViewHolder
import com.google.android.gms.maps.GoogleMap

/**
 * Hilt entry point, so the viewModels() delegate can build the injected
 * NextGenOrderTrackingViewModel. The class is its own click listener for the back and help views
 * wired in setupOrderProgress. It is also its own map callback: every getMapAsync(this) call in
 * setupMap and setupMapView ends in onMapReady.
 */
@AndroidEntryPoint
class NextGenOrderTrackingActivity : Hilt_NextGenOrderTrackingActivity(),
    View.OnClickListener,
    OnMapReadyCallback {

    /**
     * Connects the screen to the view model in three parts. A coroutine re-runs subscribeUiEvents
     * each time the activity reaches STARTED, a second coroutine hands every uiState value to
     * collectUiState, and the LiveData observers are registered. It must run after bindViews,
     * because the handlers these observers reach read binding. The observer fields it passes
     * already exist, since they are created with the activity. The return value is the view model
     * when every observe call succeeded and Unit when one threw, and onCreate does not use it.
     */
    private fun subscribeObservers(): Any {
        // Reading the property here resolves the viewModels() delegate, which creates the view
        // model on first access. The local name then shadows the property for the rest of the
        // method.
        val viewModel = viewModel

        try {
            lifecycleScope.launch {
                // repeatOnLifecycle cancels the block when the activity drops below STARTED and
                // starts it again on the next start. UI events are therefore handled only while
                // the screen is visible, and subscriptions do not pile up across stop and start
                // cycles.
                lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    subscribeUiEvents()
                }
            }
        } catch (exception: Exception) {
            AppLogger.logError(TAG, throwable = exception)
        }

        try {
            lifecycleScope.launch {
                // Unlike the block above, this collection is not tied to STARTED. It runs from
                // onCreate until lifecycleScope is cancelled, which onDestroy does explicitly, so
                // collectUiState also receives states while the activity is stopped.
                viewModel.uiState.collect { collectUiState(it) }
            }
        } catch (exception: Exception) {
            AppLogger.logError(TAG, throwable = exception)
        }


        // Returns the view model once every observer is registered, Unit on failure
        return try {
            // Each observe call ties its observer to this activity's lifecycle. Values are
            // delivered only while the activity is at least STARTED, the latest value is delivered
            // when the observer becomes active, and the observer is dropped on destroy.
            // apiDataEvent and apiDataLive are separate streams: the first feeds handleApiData
            // (tracking record and map setup), the second feeds handleTrackingData (floating
            // card).
            viewModel.apiDataEvent.observe(this, apiDataLiveData2)
            viewModel.orderIdEvent.observe(this, orderIdLiveData)
            viewModel.directionEvent.observe(this, directionLiveData)
            viewModel.showProgressEvent.observe(this, mapLoadingLiveData)
            viewModel.orderSummaryReadyEvent.observe(this, orderSummaryReadyLiveData)
            viewModel.apiDataLive.observe(this, apiDataLiveData)
            viewModel.mapRouteDetails.observe(this, routeLiveData)
            // extremeDelayEvent values reach observeMapFailure through mapVisibleLiveData.
            // delayWidgetEvent values reach setVideoVisibility through sheetStateLiveData.
            viewModel.extremeDelayEvent.observe(this, mapVisibleLiveData)
            viewModel.delayWidgetEvent.observe(this, sheetStateLiveData)
            viewModel.messageEvent.observe(this, toastLiveData)
            viewModel.cmsModulesReadyEvent.observe(this) { handleApiPageUpdate(this, it) }
            // The review flow starts only when the view model supplies review info and the screen
            // was opened with the intent extra source equal to order_confirmation, ignoring case.
            // A null source or any other value does nothing. Every non-null emission that meets
            // the rule launches the flow again.
            viewModel.reviewInfoLiveData.observe(
                this,
                Observer { reviewInfo: ReviewInfo? ->
                    val source = intent.getStringExtra("source")
                    if (reviewInfo != null && "order_confirmation".equals(source, ignoreCase = true)
                    ) {
                        requestInAppReview(reviewInfo)
                    }
                })
            viewModel
        } catch (exception: Exception) {
            AppLogger.logError(TAG, throwable = exception)
            Unit
        }
    }

    /**
     * Set in bindViews during onCreate. Reading it earlier throws
     * UninitializedPropertyAccessException, which is why onCreate calls bindViews before any other
     * setup step.
     */
    internal lateinit var binding: OrderTrackingActivityBinding

    /**
     * Activity-scoped view model from the viewModels() delegate, created on first read and kept
     * across configuration changes. Every handler in this class reads and writes order state
     * through it.
     */
    internal val viewModel: NextGenOrderTrackingViewModel by viewModels()

    /**
     * Snapshot of viewModel.orderObjects, refilled by createDefaultPostOrderItemList on every
     * onResume and emptied in onDestroy.
     */
    private var postOrderObjects = arrayListOf<NextGenPostOrderObject>()

    /**
     * Null until the first updateModules call that the shimmer flag does not suppress. That call
     * creates the adapter, and every later call diffs into it.
     */
    private var adapter: PostOrderAdapter? = null

    /**
     * Activity-result launchers have to be registered while the activity is being created, before
     * STARTED, so both are field initializers. Results from the call screen opened by
     * openCallActivity are routed to handleCallResult.
     */
    private val callLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleCallResult(this, result)
        }

    /**
     * Results of this launcher are only logged by onActivityResultReturned, whether OK or not.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onActivityResultReturned(result)
        }

    /**
     * The handlers here take the activity as a parameter and reach its private members through it.
     * Fields declared here belong to the class, not to one screen, so isActivityVisible and
     * isVideoVisible keep a previous screen's values until bindViews resets them.
     */
    companion object {
        /**
         * Set to the Boolean result of setVideoStage in updateVideoStage. It is cleared by
         * cleanUpVideo, showMapFallback, hideVideoFallback, fallbackImgLogic and resetVideoStage.
         * When true, updateVideoStage shows the video root and hides the map root.
         * updateMapVisibility and updateViewsOnSlide read it to choose which overlay views to
         * hide, addBottomSheetLayoutListener uses it to pick a 64 or 60 dp offset, and the
         * activityLauncher result re-arms impressions only when it is true.
         */
        private var isActivityVisible = false
        /**
         * Tag for every log call in this class; getTag returns the same value.
         */
        val TAG: String = NextGenOrderTrackingActivity::class.java.simpleName
        fun getTag(): String = TAG

        /**
         * Handles each mapRouteDetails value, and ignores a null one. Otherwise the route goes to
         * the MapUtilClass extension on the map view binding, together with the current
         * nextGenPostOrderState. Actions raised by the map are forwarded through a new
         * ActionEventForwarder for this activity. Errors are logged rather than rethrown, so one
         * bad route does not end the observer with an exception.
         */
        private fun observeMapRoute(
            activity: NextGenOrderTrackingActivity,
            routeDetails: MapRouteDetails?
        ) {
            try {
                routeDetails?.let {
                    with(MapUtilClass) { activity.binding.mapView.addMapRouteDetailsObserver(
                        it,
                        activity.viewModel.nextGenPostOrderState.value, ActionEventForwarder(activity)::forwardAction
                    ) }

                }
            } catch (exception: Exception) {
                AppLogger.logError(TAG, throwable = exception)
            }
        }

        /**
         * Receives extremeDelayEvent values through mapVisibleLiveData. A null value is ignored.
         * true or false is passed to MapUtilClass's failure observer on the map view binding, and
         * any error is logged.
         */
        private fun observeMapFailure(
            activity: NextGenOrderTrackingActivity,
            isFailure: Boolean?
        ) {
            try {
                isFailure?.let {
                    with(MapUtilClass) { activity.binding.mapView.addMapFailureResponseObserver(
                        it
                    ) }
                }
            } catch (exception: Exception) {
                AppLogger.logError(TAG, throwable = exception)
            }
        }

        private fun refreshPageOnApiResponse(
            activity: NextGenOrderTrackingActivity,
            dismiss: Boolean?
        ) {
            try {
                // The summary has arrived; the page is updated only once the CMS modules are in
                // too (cmsModulesReadyEvent). Otherwise handleApiPageUpdate does it when they arrive.
                if (activity.viewModel.cmsModulesReadyEvent.value == true) {
                    activity.viewModel.handleOrderTrackingAction(OrderTrackingActionEvent.UpdatePageWithApiResponse)
                }
            } catch (exception: Exception) {
                AppLogger.logError(TAG, throwable = exception)
            }
        }

        /**
         * Runs for every apiDataEvent value, and does nothing for null. In order, it may schedule
         * the extreme-delay banner, folds the response into this order's stored TrackingMapPref,
         * asks the view model to update its order params, and refreshes map state once a tracking
         * map exists. For status code 4 or 11 with no map yet, it then chooses between setting up
         * the live map and the fallback media. The inner try means a failure while saving the
         * record is logged and the later steps still run.
         */
        private fun handleApiData(
            activity: NextGenOrderTrackingActivity,
            apiData: NextGenOrderTrackingApiData?
        ) {
            try {
                apiData?.let { data ->

                    if (activity.viewModel.extremeDelayEvaluator.shouldShowWidget()) {
                        // Binding is deferred 100 ms on the main looper instead of done inline.
                        // bindExtremeDelayWidget returns early while the banner root is visible,
                        // so repeated responses while it shows do not rebind it.
                        Handler(Looper.getMainLooper()).postDelayed({
                            showExtremeDelayWidget(activity)
                        }, 100)
                    }

                    // The record is keyed by the view model's order id, and with no id nothing is
                    // read or saved. A missing record starts from an empty TrackingMapPref.
                    val orderId = activity.viewModel.orderId
                    try {
                        if (orderId != null) {
                            val trackingMapPref =
                                TrackingPrefManager.getTrackingMapByOrderId(MyApplication.getInstance(), orderId) ?: TrackingMapPref()


                            // Identity fields are filled only while still null, so the first
                            // non-null value wins and later responses leave it alone. All of them
                            // come from trackOrderLiveData's order summary. When that value is
                            // absent, the as? cast yields null and the field stays null until the
                            // next response tries again.
                            if (trackingMapPref.orderId == null) {
                                trackingMapPref.orderId = orderId
                            }
                            if (trackingMapPref.storeOrderId == null) {
                                trackingMapPref.storeOrderId =
                                    (activity.viewModel.trackOrderLiveData.value as? TrackOrderResponse)?.orderSummary?.store?.orderId
                            }
                            if (trackingMapPref.storeId == null) {
                                trackingMapPref.storeId =
                                    (activity.viewModel.trackOrderLiveData.value as? TrackOrderResponse)?.orderSummary?.store?.id
                            }

                            if (trackingMapPref.wiOrderId == null) {
                                trackingMapPref.wiOrderId =
                                    (activity.viewModel.trackOrderLiveData.value as? TrackOrderResponse)?.orderSummary?.orderId
                            }

                            if (trackingMapPref.phoneNumber == null) {
                                trackingMapPref.phoneNumber =
                                    (activity.viewModel.trackOrderLiveData.value as? TrackOrderResponse)?.orderSummary?.userDetail?.mobile
                            }

                            // One status entry is appended per response, so the list keeps a
                            // history. For example, three responses with codes 2, 2 and 4 leave
                            // [2, 2, 4]. A null code is stored as the text null, because toString
                            // on a null String? gives that.
                            if (trackingMapPref.apiStatus.isEmpty()) {
                                trackingMapPref.apiStatus = arrayListOf(apiData.orderStatusCode.toString())
                            } else {
                                trackingMapPref.apiStatus.add(apiData.orderStatusCode.toString())
                            }


                            // Positions are grouped by routeVersion, and nothing is added without
                            // an orderTracker or a routeVersion, so the !! reads below run only
                            // when orderTracker was non-null. Each entry stores indexOnRoute (or
                            // -5 when it is null), the tracker's current latitude and longitude,
                            // and the current time. Example: the first response with route version
                            // v1 creates a RouteWiseMapIndexList of an empty first list, a
                            // one-entry api list and an empty Pin list. Later v1 responses append
                            // to that api list.
                            data.orderTracker?.routeVersion?.let {
                                if (trackingMapPref.indexInfo.keys.contains(it)) {
                                    trackingMapPref.indexInfo[it]?.apiIndexList?.add(
                                        IndexData(
                                            index = data.orderTracker?.indexOnRoute
                                                ?: -5, latLong = LatLng(
                                                data.orderTracker!!.currentLatitude,
                                                data.orderTracker!!.currentLongitude
                                            ), timestamp = System.currentTimeMillis()
                                        )
                                    )
                                } else {
                                    val apiList: ArrayList<IndexData> = ArrayList()
                                    apiList.add(
                                        IndexData(
                                            index = data.orderTracker?.indexOnRoute
                                                ?: -5, latLong = LatLng(
                                                data.orderTracker!!.currentLatitude,
                                                data.orderTracker!!.currentLongitude
                                            ), timestamp = System.currentTimeMillis()
                                        )
                                    )
                                    trackingMapPref.indexInfo[it] =
                                        RouteWiseMapIndexList(ArrayList(), apiList, ArrayList<Pin>())

                                }
                            }

                            // Written back only after every field and list update above, so the
                            // stored record reflects the whole response.
                            TrackingPrefManager.addOrUpdateTrackingMap(
                                MyApplication.getInstance(),
                                trackingMapPref
                            )


                        }

                    } catch (exception: Exception) {
                        // Logged without a tag. The handler continues with the params and map
                        // steps.
                        AppLogger.logError(throwable = exception)
                    }

                    // Runs for every response, whether or not the record was saved.
                    activity.viewModel.updateOrderParams()

                    // Map state is refreshed only while MapUtilClass.mapParams holds a tracking
                    // map. The setup branch below covers the case where it does not hold one yet.
                    if (MapUtilClass.mapParams.trackingMap != null) {
                        activity.updateMapState()
                    }

                    // First-time setup, for status code 4 or 11 while no tracking map exists. The
                    // live map is chosen only when the response has trackOnMap true and the
                    // rider's orderTrackingId in apiDataLive is non-blank. apiDataLive is a
                    // different stream from this response. In that case the map container is
                    // hidden behind ivShimmer2 while setupMap asks for the fragment's map.
                    // Otherwise setVideoVisibility(false) hides the video views and picks the
                    // fallback image or map container by status code. Example: code 4 with
                    // trackOnMap true but a blank tracking id takes the else branch.
                    if ((data.orderStatusCode == "4" || data.orderStatusCode == "11") && MapUtilClass.mapParams.trackingMap == null) {
                        if ((data.trackOnMap == true) && StringExtensions.isNotBlankString(
                                (activity.viewModel.apiDataLive.value)?.orderTracker?.riderInfo?.orderTrackingId
                            )
                        ) {
                            ViewUtils.hide(activity.binding.mapView.clMap)
                            ViewUtils.showView(activity.binding.mapView.ivShimmer2)
                            activity.setupMap()
                        } else {
                            // If no map to show, show video container
                            activity.setVideoVisibility(false)
                        }
                    }

                }
            } catch (exception: Exception) {
                AppLogger.logError(TAG, throwable = exception)
            }
        }

        /**
         * Rebinds the banner from the current nextGenPostOrderLiveData value.
         * bindExtremeDelayWidget itself handles a null value or one that does not match.
         */
        private fun showExtremeDelayWidget(activity: NextGenOrderTrackingActivity) {
            activity.bindExtremeDelayWidget(activity.viewModel.nextGenPostOrderLiveData.value)
        }

        /**
         * Handles the video stage event and updates the video depending on the Map animation status
         * @param stage The current stage to use in the video
         */
        private fun NextGenOrderTrackingActivity.handleVideoStageEvent(stage: String?) {
            try {
                synchronized(Any()) {
                    // Always log that the observer was called
                    AppLogger.logWarning("video", "videoStageEvent triggered - stage: $stage, isAnimationCompleted: ${viewModel.isOrderAnimationCompleted()}")

                    // Only proceed with video logic if Map animation is completed
                    // But always ensure fallback is handled if there are no videos
                    if (viewModel.isOrderAnimationCompleted()) {
                        if (viewModel.carouselItems.isNotEmpty()) {
                            try {
                                // Check if we should play cover videos
                                val hasCoverVideos = viewModel.carouselItems.containsKey("cover")
                                // The cover key outranks the stage. Cover videos play whenever
                                // carouselItems has a cover entry and PostOrderVideoUtil has not
                                // yet recorded a cover play for this order id. updateVideoStage
                                // then receives the current stage, not the string cover, together
                                // with the whole map. Example: with keys cover and 2 and stage 2,
                                // a first visit goes through the cover branch and later visits go
                                // through the stage branch. With stage 3 and the cover already
                                // recorded, it falls through to the fallback image.
                                val shouldPlayCover =
                                    hasCoverVideos && !PostOrderVideoUtil.hasCoverBeenPlayedForOrder(this, viewModel.orderId)

                                AppLogger
                                    .logWarning("video", "Video check - hasCoverVideos: $hasCoverVideos, shouldPlayCover: $shouldPlayCover, trackingId: ${viewModel.orderId}")

                                if (shouldPlayCover) {
                                    AppLogger.logWarning("video", "Playing cover videos for order: ${viewModel.orderId}")
                                    updateVideoStage(
                                        stage, viewModel.carouselItems
                                    )
                                } else if (stage != null && viewModel.carouselItems.containsKey(stage)) {
                                    AppLogger.logWarning("video", "Playing stage $stage videos")
                                    updateVideoStage(
                                        stage, viewModel.carouselItems
                                    )
                                } else {
                                    AppLogger.logWarning("video", "No videos available, showing fallback content")
                                    fallbackImgLogic()
                                }
                            } catch (e: Exception) {
                                // Handle any errors in video logic
                                AppLogger.logError("video", "Error in video stage logic", e)
                                fallbackImgLogic()
                            }
                        } else {
                            // Video map is empty, still fallback to show content
                            AppLogger.logWarning("video", "Video map is empty, showing fallback content")
                            fallbackImgLogic()
                        }
                    } else {
                        // Map animation not completed yet, just wait
                        AppLogger
                            .logWarning("video", "Map animation not completed yet, skipping video logic")
                    }

                    // Always ensure we have content to show
                    updateMapVisibility()
                }
            } catch (e: Exception) {
                // Catch any unhandled exceptions
                AppLogger.logError(TAG, "Error in videoStageEvent observer", e)
                // Force fallback
                try {
                    // Fallback and visibility are retried in their own try, so a second failure is
                    // logged instead of escaping the observer.
                    fallbackImgLogic()
                    updateMapVisibility()
                } catch (fallbackError: Exception) {
                    AppLogger.logError(TAG, "Error in fallback logic", fallbackError)
                }
            }
        }

        /**
         * ✅ Handle webcall result after user returns from the call screen
         */
        private fun handleCallResult(
            activity: NextGenOrderTrackingActivity,
            result: ActivityResult
        ) {
            // Decides what follows the call screen from the result's extras, and the when takes
            // the first case that matches. RESULT_OK with CALL_SUCCESS fetches the post-call URL.
            // CALL_FAILED with ERROR_TYPE ERROR_FROM_CALL or NOT_PICKED_UP updates the web-call
            // message and sends the not-picked event. Any other failure dials a number directly. A
            // result with neither flag, for example a cancel with no data, matches nothing.
            // ORDER_ID and ORDER_TRACKING_ID are the same keys openCallActivity puts on the launch
            // intent.
            val data = result.data

            // Comparing with true turns a missing result intent into false instead of null.
            val isSuccess = data?.getBooleanExtra("CALL_SUCCESS", false) == true
            val isFailed = data?.getBooleanExtra("CALL_FAILED", false) == true
            // Each id falls back to the view model when the result carries none. The order id
            // falls back to viewModel.orderId, and the tracking id to the rider info of the latest
            // apiDataEvent. Either can still end up null.
            val orderId = data?.getStringExtra("ORDER_ID")
                ?: activity.viewModel.orderId
            val orderTrackingId = data?.getStringExtra("ORDER_TRACKING_ID")
                ?: (activity.viewModel.apiDataEvent.value as? NextGenOrderTrackingApiData)?.orderTracker?.riderInfo?.orderTrackingId

            // Defaults for absent extras are a generic reason and UNKNOWN. UNKNOWN is matched only
            // by the last failure case.
            val reason = data?.getStringExtra("REASON") ?: "Something went wrong"
            val errorType = data?.getStringExtra("ERROR_TYPE") ?: "UNKNOWN"

            when {
                result.resultCode == Activity.RESULT_OK && isSuccess -> {
                    // fetchPostCallUrl runs in lifecycleScope, so it stops if the activity is
                    // destroyed. orderTrackingId may be null at this point.
                    activity.lifecycleScope.launch {
                        fetchPostCallUrl(
                            orderTrackingId,
                            orderId,
                        )
                    }
                }

                // Clears the used mark that openCallActivity set on this order's link, then passes
                // the reason to the view model's web-call message. Both steps need an order id.
                // The analytics event is sent with or without one, and a failure while building it
                // is only logged.
                isFailed && errorType == "ERROR_FROM_CALL" -> {
                    if (orderId != null) {
                        WebRtcCallHelper.setUrlUsed(orderId, false)
                        activity.viewModel.updateWebRtcMessage(orderId, reason)
                    }
                    AppLogger.logInfo("WEBRTC_LAUNCHER", "❌ JS Error received, fallback: $reason")
                    try {
                        // The index, total and journey fields are read from the stored tracking
                        // record, with an empty key when the order id is null. callType is
                        // web_call when WebRtcCallHelper reports a web call for this order, and
                        // direct_call otherwise. The failure reason travels as callFailureReason.
                        NextGenOrderTrackingEventManager.getInstance().sendPostOrderEvent(
                            NGPostOrderEvent(
                                eventName = NGPostOrderEventNames.CALL_RIDER_NOT_PICKED.eventName,
                                eventCategory = NGPostOrderEventCategory.CALL_RIDER.eventCategory,
                                screenName = "nextgen order success screen",
                                previousScreenName = MyApplication.getInstance().selectedAddressId,
                                orderStatus = activity.viewModel.postOrderInfoParams?.orderStatus,
                                orderId = activity.viewModel.postOrderInfoParams?.orderId,
                                amount = activity.viewModel.postOrderInfoParams?.amount,
                                items = activity.viewModel.postOrderInfoParams?.items,
                                delayStatus = activity.viewModel.postOrderInfoParams?.delayStatus,
                                delayReason = activity.viewModel.postOrderInfoParams?.delayReason,
                                serviceGuaranteeMins = activity.viewModel.postOrderInfoParams?.serviceGuaranteeMins,
                                timeLoaderStatus = activity.viewModel.postOrderInfoParams?.timeLoaderStatus,
                                etaDeliveryTime = activity.viewModel.postOrderInfoParams?.etaDeliveryTime,
                                source = activity.viewModel.postOrderInfoParams?.entrySource,
                                state = activity.viewModel.postOrderInfoParams?.state,
                                sgMetTag = activity.viewModel.postOrderInfoParams?.sgMetTag,
                                delaySlightDelay = activity.viewModel.postOrderInfoParams?.delaySlightDelay,
                                indexOnPath = TrackingPrefManager.getLatestMapIndex(
                                    activity,
                                    activity.viewModel.orderId ?: ""
                                )
                                    .toString(),
                                totalIndex = TrackingPrefManager.getLatestRouteIndexListSize(
                                    activity,
                                    activity.viewModel.orderId ?: ""
                                )
                                    .toString(),
                                journeyCompleted = TrackingPrefManager.getMapIndexProgressPercentage(
                                    activity,
                                    activity.viewModel.orderId ?: ""
                                )
                                    .toString(),
                                callType = if (WebRtcCallHelper.isWebRtcCall(
                                        activity.viewModel.orderId ?: ""
                                    )
                                ) "web_call" else "direct_call",
                                callFailureReason = reason
                            )
                        )
                    } catch (e: Exception) {
                        AppLogger.logError(exception = e)
                    }

                }


                // Fetches a store URL in lifecycleScope and updates the message, both only when
                // there is an order id. This branch does not call setUrlUsed.
                isFailed && errorType == "NOT_PICKED_UP" -> {
                    if (orderId != null) {
                        activity.lifecycleScope.launch {
                            fetchStoreUrl(orderTrackingId, orderId)
                        }
                        activity.viewModel.updateWebRtcMessage(orderId, reason)
                    }
                    AppLogger.logInfo(
                        "WEB_RTC",
                        "Error from call : $reason, new url saved"
                    )
                    try {
                        // Same event name and fields as the ERROR_FROM_CALL branch, including
                        // callFailureReason.
                        NextGenOrderTrackingEventManager.getInstance().sendPostOrderEvent(
                            NGPostOrderEvent(
                                eventName = NGPostOrderEventNames.CALL_RIDER_NOT_PICKED.eventName,
                                eventCategory = NGPostOrderEventCategory.CALL_RIDER.eventCategory,
                                screenName = "nextgen order success screen",
                                previousScreenName = MyApplication.getInstance().selectedAddressId,
                                orderStatus = activity.viewModel.postOrderInfoParams?.orderStatus,
                                orderId = activity.viewModel.postOrderInfoParams?.orderId,
                                amount = activity.viewModel.postOrderInfoParams?.amount,
                                items = activity.viewModel.postOrderInfoParams?.items,
                                delayStatus = activity.viewModel.postOrderInfoParams?.delayStatus,
                                delayReason = activity.viewModel.postOrderInfoParams?.delayReason,
                                serviceGuaranteeMins = activity.viewModel.postOrderInfoParams?.serviceGuaranteeMins,
                                timeLoaderStatus = activity.viewModel.postOrderInfoParams?.timeLoaderStatus,
                                etaDeliveryTime = activity.viewModel.postOrderInfoParams?.etaDeliveryTime,
                                source = activity.viewModel.postOrderInfoParams?.entrySource,
                                state = activity.viewModel.postOrderInfoParams?.state,
                                sgMetTag = activity.viewModel.postOrderInfoParams?.sgMetTag,
                                delaySlightDelay = activity.viewModel.postOrderInfoParams?.delaySlightDelay,
                                indexOnPath = TrackingPrefManager.getLatestMapIndex(
                                    activity,
                                    activity.viewModel.orderId ?: ""
                                )
                                    .toString(),
                                totalIndex = TrackingPrefManager.getLatestRouteIndexListSize(
                                    activity,
                                    activity.viewModel.orderId ?: ""
                                )
                                    .toString(),
                                journeyCompleted = TrackingPrefManager.getMapIndexProgressPercentage(
                                    activity,
                                    activity.viewModel.orderId ?: ""
                                )
                                    .toString(),
                                callType = if (WebRtcCallHelper.isWebRtcCall(
                                        activity.viewModel.orderId ?: ""
                                    )
                                ) "web_call" else "direct_call",
                                callFailureReason = reason
                            )
                        )
                    } catch (e: Exception) {
                        AppLogger.logError(exception = e)
                    }
                }

                // Handles any other failure, including ERROR_TYPE UNKNOWN from missing extras. It
                // clears the used mark, sends CALL_RIDER_FAILURE, then opens the dialer. The
                // number is the rider's contact from apiDataEvent, or the support number from the
                // loaded config when that is null. When both are missing, dialPhoneNumber shows a
                // toast instead.
                isFailed -> {
                    if (orderId != null) {
                        WebRtcCallHelper.setUrlUsed(orderId, false)
                    }
                    val apiData =
                        activity.viewModel.apiDataEvent.value as? NextGenOrderTrackingApiData
                    val directNumber = apiData?.orderTracker?.riderInfo?.riderContactNumber
                        ?: Util.loadConfigResponse()?.support

                    try {
                        NextGenOrderTrackingEventManager.getInstance().sendPostOrderEvent(
                            NGPostOrderEvent(
                                eventName = NGPostOrderEventNames.CALL_RIDER_FAILURE.eventName,
                                eventCategory = NGPostOrderEventCategory.CALL_RIDER.eventCategory,
                                screenName = "nextgen order success screen",
                                previousScreenName = MyApplication.getInstance().selectedAddressId,
                                orderStatus = activity.viewModel.postOrderInfoParams?.orderStatus,
                                orderId = activity.viewModel.postOrderInfoParams?.orderId,
                                amount = activity.viewModel.postOrderInfoParams?.amount,
                                items = activity.viewModel.postOrderInfoParams?.items,
                                delayStatus = activity.viewModel.postOrderInfoParams?.delayStatus,
                                delayReason = activity.viewModel.postOrderInfoParams?.delayReason,
                                serviceGuaranteeMins = activity.viewModel.postOrderInfoParams?.serviceGuaranteeMins,
                                timeLoaderStatus = activity.viewModel.postOrderInfoParams?.timeLoaderStatus,
                                etaDeliveryTime = activity.viewModel.postOrderInfoParams?.etaDeliveryTime,
                                source = activity.viewModel.postOrderInfoParams?.entrySource,
                                state = activity.viewModel.postOrderInfoParams?.state,
                                sgMetTag = activity.viewModel.postOrderInfoParams?.sgMetTag,
                                delaySlightDelay = activity.viewModel.postOrderInfoParams?.delaySlightDelay,
                                indexOnPath = TrackingPrefManager.getLatestMapIndex(
                                    activity,
                                    activity.viewModel.orderId ?: ""
                                )
                                    .toString(),
                                totalIndex = TrackingPrefManager.getLatestRouteIndexListSize(
                                    activity,
                                    activity.viewModel.orderId ?: ""
                                )
                                    .toString(),
                                journeyCompleted = TrackingPrefManager.getMapIndexProgressPercentage(
                                    activity,
                                    activity.viewModel.orderId ?: ""
                                )
                                    .toString(),
                                callType = if (WebRtcCallHelper.isWebRtcCall(
                                        activity.viewModel.orderId ?: ""
                                    )
                                ) "web_call" else "direct_call",
                                callFailureReason = reason
                            )
                        )
                    } catch (e: Exception) {
                        AppLogger.logError(exception = e)
                    }
                    activity.dialPhoneNumber(directNumber)

                    AppLogger
                        .logInfo("WEBRTC_LAUNCHER", "📞 Fallback triggered: $reason ($errorType)")
                }
            }
        }

        private fun onShimmerStateChanged(
            activity: NextGenOrderTrackingActivity,
            isVisible: kotlin.Boolean
        ) {
            // Receives showProgressEvent values, and only true acts. Shimmer 1 is shown and the
            // map container made INVISIBLE, so it keeps its size in the layout, before
            // setupMapView looks up the map fragment. false changes nothing in this method.
            if (isVisible) {
                try {
                    val shimmerView: AppCompatImageView = activity.binding.mapView.ivShimmer1
                    ViewUtils.showView(shimmerView)
                    val mapContainer: FrameLayout = activity.binding.mapView.mapContainer
                    ViewUtils.makeInvisible(mapContainer)
                    activity.setupMapView()
                } catch (e: Exception) {
                    AppLogger.logError(TAG, exception = e)
                }
            }
        }

        private fun handleTrackingData(
            activity: NextGenOrderTrackingActivity,
            data: NextGenOrderTrackingApiData?
        ) {
            // Log the screen view event only once
            if (!activity.isMapReady) {
                // isMapReady starts false and only this method sets it, right after the event.
                // SCREEN_VIEW is therefore sent with the first apiDataLive value of each activity
                // instance. Its index, total and progress fields come from the stored
                // TrackingPrefManager record, with an empty key when the order id is null.
                NextGenOrderTrackingEventManager.getInstance().sendPostOrderEvent(
                    NGPostOrderEvent(
                        eventName = NGPostOrderEventNames.SCREEN_VIEW.eventName,
                        eventCategory = NGPostOrderEventCategory.ORDERING_STAGE.eventCategory,
                        screenName = "nextgen order success screen",
                        previousScreenName = MyApplication.getInstance().selectedAddressId,
                        orderStatus = activity.viewModel.postOrderInfoParams?.orderStatus,
                        orderId = activity.viewModel.postOrderInfoParams?.orderId,
                        amount = activity.viewModel.postOrderInfoParams?.amount,
                        items = activity.viewModel.postOrderInfoParams?.items,
                        delayStatus = activity.viewModel.postOrderInfoParams?.delayStatus,
                        delayReason = activity.viewModel.postOrderInfoParams?.delayReason,
                        serviceGuaranteeMins = activity.viewModel.postOrderInfoParams?.serviceGuaranteeMins,
                        timeLoaderStatus = activity.viewModel.postOrderInfoParams?.timeLoaderStatus,
                        etaDeliveryTime = activity.viewModel.postOrderInfoParams?.etaDeliveryTime,
                        source = activity.viewModel.postOrderInfoParams?.entrySource,
                        sgMetTag = activity.viewModel.postOrderInfoParams?.sgMetTag,
                        state = activity.viewModel.postOrderInfoParams?.state,
                        delaySlightDelay = activity.viewModel.postOrderInfoParams?.delaySlightDelay,
                        indexOnPath = TrackingPrefManager.getLatestMapIndex(activity, activity.viewModel.orderId ?: "").toString(),
                        totalIndex = TrackingPrefManager.getLatestRouteIndexListSize(activity, activity.viewModel.orderId ?: "").toString(),
                        journeyCompleted = TrackingPrefManager.getMapIndexProgressPercentage(activity, activity.viewModel.orderId ?: "").toString()
                    )
                )
                activity.isMapReady = true
            }

            // Renders the floating card and toolbar for each apiDataLive value: ETA text,
            // guarantee label, delay tag, the code-11 delivered state, the header image, progress,
            // and the code-9 sheet lock. Everything runs inside one try, so an exception part-way
            // is logged and the later parts keep their previous state. A null value still runs,
            // and most branches fall back to their defaults.
            try {
                // Reapplies the bold and italic styles on every update. Passing the view's current
                // typeface keeps its font family.
                activity.applyTabTypefaces()

                // ETA Handling
                data?.etaWidget?.eta?.eta?.let { etaInMinutes ->
                    val etaMins = etaInMinutes.toInt()
                    // ETA text is set only when the widget carries an ETA. Zero or less shows Few
                    // Mins. Otherwise the card reads N Min below 2 and N Mins from 2 up. The
                    // collapsed subtitle gets the same text in the on-time colour when timeStatus
                    // is ON_TIME (any case), and in the other colour when it is anything else or
                    // null. Status code 11 omits the trailing word left. Example: ETA 1, code 4,
                    // DELAYED gives 1 Min on the card and 1 Min left in the other colour.
                    if (etaMins <= 0) {
                        ViewUtils.setText(
                            activity.binding.floatingWidget.tvArrivingTime,
                            "Few Mins"
                        )
                        ViewUtils.setText(
                            activity.binding.collapsedToolbarSubTitle1,
                            "Few Mins left"
                        )
                        // tvOnTime is hidden here only in the zero case. The delay-status block
                        // below can set it again.
                        ViewUtils
                            .hide(activity.binding.floatingWidget.tvOnTime)
                    } else {
                        if (data?.orderStatusCode.equals("11")) {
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



                val trackOrderResponse = activity.viewModel.trackOrderLiveData.value
                // Defaults for when no guarantee type exists: the label reads Time Guarantee and
                // the order counts as not eligible.
                var timeGuaranteeMins: String = "Time Guarantee "
                var sgServiceEligible = false

                val type = trackOrderResponse?.timeServiceGuarantee?.type

                // A numeric guarantee time makes the order eligible for the delivery guarantee
                if (type != null) {
                    // A type that is present but not numeric keeps the Time Guarantee label, with
                    // margin0. A numeric type gives N Min for 2 or less and N Mins above, with
                    // margin4, and makes the order eligible. Example: type 30 gives 30 Mins with
                    // margin4, and type 2 gives 2 Min. The margin is written only when a type
                    // exists, so a null type leaves the previous margin in place.
                    var margin = activity.binding.root.context.resources.getDimensionPixelSize(R.dimen.margin0)
                    if (Util.isNumeric(type)) {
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

                    // Eligible orders get the pizza icon, 14 sp text, a delayed repeating shake of
                    // the chevron, and the text shimmer posted to the delivery-time view's queue.
                    // For other orders, a non-blank toolbar title on a non-bulk order goes to
                    // setSgCMSValue. A bulk order or a blank title shows Not Applicable at 11 sp
                    // without the icon. An orderBulk of null counts as not bulk.
                    if (sgServiceEligible) {
                        ViewUtils.showView(widget.ivPizzaIcon)
                        widget.tvDeliveryTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                        // Shake the chevron to draw attention to the guarantee details
                        widget.chevronIcon.animateShakeWithDelay(
                            150L,
                            60000L,
                            -4f,
                            2
                        )
                        activity.binding.floatingWidget.tvDeliveryTime.post {
                            activity.startDeliveryTimeShimmer(activity)
                        }
                        val sgValue = activity.binding.floatingWidget.tvDeliveryGuarantee
                        ViewUtils.setCustomText(sgValue, "Delivery Guarantee")

                    } else {
                        // Order Bulk
                        if (StringExtensions.isNotBlankString(activity.viewModel.toolbarTitleLiveData.value)) {
                            if (activity.viewModel.trackOrderLiveData.value?.orderSummary?.orderBulk != true) {
                                activity.binding.setSgCMSValue(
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


                // The delay tag is set only when timeStatus is present. ON_TIME shows the on-time
                // label, using the server text uppercased in the default locale or ON-TIME, and
                // hides the delay container. SLIGHT_DELAY and DELAYED show the delay container in
                // their own colour, with the server text or a default, plus rotating messages.
                // When the nGPostOrderHideDelayTagVariant flag is on, both tags are hidden
                // instead. Any other status hides both.
                activity.binding.floatingWidget.let { widget ->
                    // Delay Status
                    ViewUtils.showView(widget.tvArrivingIn)

                    data?.etaWidget?.eta?.timeStatus?.let { timeStatus ->
                        if (timeStatus.equals("ON_TIME", ignoreCase = true)) {
                            ViewUtils.showView(widget.tvOnTime)
                            ViewUtils.setText(
                                widget.tvOnTime,
                                (data?.etaWidget?.eta?.timeStatusValue?.uppercase(Locale.getDefault()) ?: "ON-TIME")
                            )

                            ViewUtils.hide(widget.delayedLayout.container)
                            ViewUtils.makeInvisible(widget.viewline)
                        }

                        else if (timeStatus.equals("SLIGHT_DELAY", ignoreCase = true)) {
                            if (NextGenOrderTrackingUtil.nGPostOrderHideDelayTagVariant) {
                                ViewUtils.hide(widget.tvOnTime)
                                ViewUtils.hide(widget.delayedLayout.root)
                                ViewUtils.makeInvisible(widget.viewline)
                            } else {
                                ViewUtils.showView(widget.viewline)
                                ViewUtils.hide(widget.tvOnTime)
                                ViewUtils.showView(widget.delayedLayout.container)
                                ViewUtils.showView(widget.viewline)
                                ViewUtils.setText(
                                    widget.delayedLayout.tvDeliveryStatus,
                                    (data?.etaWidget?.eta?.timeStatusValue?.uppercase(Locale.getDefault()) ?: "SLIGHT DELAY")
                                )
                                // Slight delay uses dom_generic_payment_offer2_start for the
                                // label; DELAYED below uses delay_text_color.
                                widget.delayedLayout.tvDeliveryStatus.setTextColor(
                                    ContextCompat.getColor(activity, R.color.dom_generic_payment_offer2_start)
                                )

                                // Rain mode picks rainModeMessages, and otherwise the normal list
                                // is used. A null or empty list makes showRotatingMessages do
                                // nothing, so a rotation that is already running keeps going.
                                val messages = if (data?.rainModeOn == true) {
                                    data.etaWidget?.orderTrackingMessages?.rainModeMessages
                                } else {
                                    data?.etaWidget?.orderTrackingMessages?.messages
                                }
                                activity.showRotatingMessages(messages)
                            }
                        }

                        else if (timeStatus.equals("DELAYED", ignoreCase = true)) {
                            if (NextGenOrderTrackingUtil.nGPostOrderHideDelayTagVariant) {
                                ViewUtils.hide(widget.tvOnTime)
                                ViewUtils.hide(widget.delayedLayout.root)
                                ViewUtils.makeInvisible(widget.viewline)
                            } else {
                                ViewUtils.showView(widget.viewline)
                                ViewUtils.hide(widget.tvOnTime)
                                widget.delayedLayout.tvDeliveryStatus.setTextColor(
                                    ContextCompat.getColor(activity, R.color.delay_text_color)
                                )
                                ViewUtils.showView(widget.delayedLayout.container)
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

                    // Code 11 branch. The device vibrates once per screen instance, with
                    // HapticUtil given 500L. hasVibrated is reset only in onDestroy, so later
                    // code-11 updates stay silent. The delay tag and divider line are hidden for
                    // the delivered state.
                    if (!activity.hasVibrated) {
                        HapticUtil.vibrateDevice(activity, 500L)
                        activity.hasVibrated = true
                    }
                    ViewUtils.hide(activity.binding.floatingWidget.delayedLayout.root)
                    ViewUtils.makeInvisible(activity.binding.floatingWidget.viewline)

                    // Fulfilment is read from apiDataEvent, the other stream, not from this
                    // response. A missing value counts as not fulfilled.
                    val isSGFulfilled = activity.viewModel.apiDataEvent.value?.sgFulfilled ?: false
                    val hasShownConfetti = activity.confettiShown

                    // Handle confetti display
                    if (isSGFulfilled && !hasShownConfetti) {
                        // Confetti plays once per instance, and only for a fulfilled guarantee.
                        // The lottie plays with repeat count 0, the flicker layout ripples, and
                        // the arrival time slides in with bottom_up. confettiShown is set before
                        // the hide timer is posted, so responses that arrive while it plays do not
                        // start it again.
                        activity.binding.floatingWidget.let { widget ->
                            ViewUtils.showView(widget.lottieanimationContainer)
                            ViewUtils.showView(widget.lottieanimation)
                            widget.lottieanimation.playAnimation()
                            Util.logDebug(TAG, "crash in confetti lottie")

                            widget.lottieanimation.setRepeatCount(0)
                            try {
                                ViewUtils.showView(widget.flickerLayout)
                                widget.flickerLayout.applyRippleEffect(activity, 750L)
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

                            // The container is hidden after the lottie view's own duration, posted
                            // on the main looper. hideConfettiContainer also cancels the
                            // animation.
                            val duration = widget.lottieanimation.duration

                            Handler(Looper.getMainLooper()).postDelayed({
                                activity.hideConfettiContainer(widget)
                            }, duration)
                        }

                    } else {
                        // Without confetti, the container is hidden and any animation on the
                        // lottie and arrival text is stopped, clearing state left from an earlier
                        // response.
                        activity.binding.floatingWidget.let { widget ->
                            ViewUtils.hide(widget.lottieanimationContainer)
                            widget.lottieanimation.cancelAnimation()
                            widget.tvArrivingTime.clearAnimation()
                        }
                    }

                    // Handle SG

                    activity.binding.floatingWidget.let { widget ->

                        if (sgServiceEligible) {
                            // Delivered guarantee label. Eligible orders read Guarantee Fulfilled
                            // or Delivery Guarantee. Other orders follow the same bulk and
                            // toolbar-title rules as the live card above.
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
                                activity.binding.setSgCMSValue(activity.viewModel.toolbarTitleLiveData.value)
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
                    // The arrival time turns green_offer only when the order was eligible and the
                    // guarantee fulfilled. Every other case uses dom_black.
                    activity.binding.floatingWidget.tvArrivingTime.setTextColor(textColor)

                    // reached gate in text
                    var timeText = if (data != null && data.reachedGateIn > 0 && isSGFulfilled) {
                        // With a fulfilled guarantee and a positive reachedGateIn, the label
                        // becomes arrived in and the time reads N Min for 2 or less or N Mins
                        // above, each followed by the escaped emoji. Otherwise it reads Arrived.
                        // Example: reachedGateIn 25 gives 25 Mins, and reachedGateIn 0 gives
                        // Arrived.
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

                    // Plain Arrived clears the arriving-in label and hides the subtitle and
                    // divider. The timed text shows both.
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
                    // Any response other than code 11 stops and hides the confetti, so it does not
                    // outlive the delivered state.
                    ViewUtils.hide(activity.binding.floatingWidget.lottieanimationContainer)
                    ViewUtils.hide(activity.binding.floatingWidget.lottieanimation)
                    activity.binding.floatingWidget.lottieanimation.cancelAnimation()


                }

                // Header image: an inactive order shows the map frame, status 1 in apiDataEvent
                // shows the prep image, and every other active status shows the bake image.
                // updateVideoStage and the fallback logic may later replace it with a CMS image.
                if (!activity.viewModel.isOrderActive) {
                    activity.binding.fixedView.setImageResource(R.drawable.ic_map_frame)
                } else if (activity.viewModel.apiDataEvent.value?.orderStatusCode.equals("1")) {
                    activity.binding.fixedView.setImageResource(R.drawable.ng_prep)
                } else {
                    activity.binding.fixedView.setImageResource(R.drawable.ng_bake)
                }

                // SG
                activity.binding.floatingWidget.clSgContainer.setHoldClickAlphaFeedback()
                // The guarantee card's listener is set again on every response.
                // setSafeClickListener receives 1000 and calls onServiceGuaranteeClicked.
                ViewUtils.setSafeClickListener(
                    activity.binding.floatingWidget.clSgContainer,
                    1000
                ) {
                    activity.onServiceGuaranteeClicked()
                }
                // Progress changes only when the ETA carries one, and updateProgress turns zero
                // and below into 1.
                data?.etaWidget?.eta?.progress?.let { progress ->
                    activity.updateProgress(progress)
                }

                // Shows again the card views that the loading shimmer made invisible, unless that
                // shimmer is still visible.
                activity.refreshOrderStatusViews()

                // Status code 9 turns the screen into a full-height list. Auto-scroll mode goes on
                // and the floating card is hidden. The sheet is held open (state 3 is
                // BottomSheetBehavior.STATE_EXPANDED) at a minimum height equal to the
                // coordinator's current height, and cannot be dragged. The toolbar shrinks to its
                // title and list scrolling is enabled. With isAutoScrollEnabled true, onSlide and
                // onStateChanged stop animating the toolbar and setupAutoScrollToTop stops
                // intercepting. Other codes bring back the card and header image but do not undo
                // these sheet settings.
                if (data?.orderStatusCode.equals("9", ignoreCase = true)) {

                    activity.isAutoScrollEnabled = true

                    ViewUtils.hide(activity.binding.floatingWidget.root)
                    // Uses the coordinator's height at this moment, which is 0 if it has not been
                    // laid out yet.
                    activity.binding.bottomSheet.setMinHeight(activity.binding.coordinatorlayout.height)
                    BottomSheetBehavior.from(activity.binding.bottomSheet).setState(3)
                    BottomSheetBehavior.from(activity.binding.bottomSheet).setDraggable(false)

                    ViewUtils.hide(activity.binding.blackDrawerIcon)
                    ViewUtils.hide(activity.binding.clCollapsedToolbar)
                    ViewUtils.hide(activity.binding.toolbarProgress)
                    ViewUtils.showView(activity.binding.toolbarTitle)

                    (activity.binding.recyclerViewOrderTracking.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        topMargin = 0
                        // Assigning layoutParams back makes the list apply the zero top margin.
                        activity.binding.recyclerViewOrderTracking.layoutParams = this
                    }

                    activity.binding.bottomSheet.setBackgroundColor(
                        ContextCompat.getColor(activity, R.color.white_stroke_color)
                    )

                    // Enforce vertical scrolling
                    activity.binding.recyclerViewOrderTracking.isNestedScrollingEnabled = true
                    activity.binding.bottomSheet.isNestedScrollingEnabled = true

                    if (activity.binding.recyclerViewOrderTracking.layoutManager != null &&
                        activity.binding.recyclerViewOrderTracking.layoutManager is CustomLayoutManager
                    ) {
                        (activity.binding.recyclerViewOrderTracking.layoutManager as CustomLayoutManager).setScrollEnabled(
                            true
                        )
                    }

                    // The delivered texts are posted to run after this pass, so they replace the
                    // toolbar title and subtitle that this method may have set.
                    Handler(Looper.getMainLooper()).post {
                        activity.applyDeliveredState(activity)
                    }

                    if (activity.viewModel.extremeDelayEvaluator.shouldShowWidget()) {
                        // Whether the extreme-delay widget shows after delivery comes from the
                        // first module's showPostDelivered text. toBoolean is true only for true
                        // in any case, so null or any other text passes false.
                        val isShowHide = activity.viewModel.nextGenPostOrderLiveData.value
                            ?.data?.get(0)?.moduleProps?.showPostDelivered.toBoolean()

                        activity.viewModel.showHideExtremeDelayWidget(isShowHide)
                    }

                } else {
                    ViewUtils.showView(activity.binding.floatingWidget.root)
                    ViewUtils.showView(activity.binding.fixedView)
                }

                activity.binding.collapsedToolbarSubTitle2.let {
                    ViewUtils.setText(
                        it,
                        data?.etaWidget?.orderTrackingMessages?.shortMessage.toString()
                    )
                }
                // A missing progress resets the toolbar bar to 0.
                activity.binding.toolbarProgress.setProgress(data?.etaWidget?.eta?.progress ?: 0f)
            } catch (e: Exception) {
                AppLogger.logError(TAG, throwable = e)
            }

        }
        /**
         * Set by setVideoVisibility and cleared by resetVideoStage. Like isActivityVisible, it is
         * shared by every instance.
         */
        private var isVideoVisible = false
    }

    /**
     * Result of activityResultLauncher; both outcomes are only logged.
     */
    private fun onActivityResultReturned(result: ActivityResult) {

        if (result.resultCode == Activity.RESULT_OK) {
            AppLogger.instance.logInfo(
                "test", "Returned from other activity successfully."
            )
        } else {
            AppLogger.instance.logInfo(
                "test", "User did not come back."
            )
        }
    }

    /**
     * Keeps the still header image and the video container in line with what is on top. Video root
     * visible with isActivityVisible true: image hidden, container GONE. Video root visible with
     * the flag false: image hidden, container VISIBLE. Any other case, map shown or not: image at
     * full alpha, container GONE. Runs after each video-stage decision and when the sheet
     * collapses.
     */
    private fun updateMapVisibility() {
        try {
            // Current states
            val isVideoOpen = binding.videoViewContainers.root.visibility == View.VISIBLE
            val isMapOpen = binding.mapView.root.visibility == View.VISIBLE
            if (isVideoOpen && isActivityVisible) {
                binding.fixedView.alpha = 0f
                binding.fixedView.visibility = View.INVISIBLE
                binding.videoViewContainers.container.visibility = View.GONE
            } else if (isVideoOpen && !isActivityVisible) {
                binding.fixedView.alpha = 0f
                binding.fixedView.visibility = View.INVISIBLE
                binding.videoViewContainers.container.visibility = View.VISIBLE
            } else if (isMapOpen) {
                binding.fixedView.alpha = 1f
                binding.fixedView.visibility = View.VISIBLE
                binding.videoViewContainers.container.visibility = View.GONE
            } else {
                // Neither video nor map shown
                binding.fixedView.alpha = 1f
                binding.fixedView.visibility = View.VISIBLE
                binding.videoViewContainers.container.visibility = View.GONE
            }

        } catch (e: Exception) {
            AppLogger.instance.logError(TAG, exception = e)
        }
    }

    /**
     * Prepares the bottom sheet. The list starts unscrollable so drags move the sheet, and one
     * callback drives every slide effect, with slideOffset running from 0 collapsed to 1 expanded.
     * Example at 0.5: the top corners are at half of margin16, the header content is shifted up 50
     * px, and the floating card is at half alpha and half elevation. Outside auto-scroll mode, the
     * title is also at scale 0.85, moved up 14 px, with its colour halfway between its two values.
     */
    private fun setupBottomSheet(binding: OrderTrackingActivityBinding) {
        try {

            binding.bottomSheet.isNestedScrollingEnabled = false

            binding.recyclerViewOrderTracking.isNestedScrollingEnabled = false

            (binding.recyclerViewOrderTracking.layoutManager as? CustomLayoutManager)?.setScrollEnabled(false)

            val bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)

            // Fixed corner radius for the floating card. Unlike the sheet's top corners, it does
            // not change with the slide.
            val radius = resources.getDimension(R.dimen.margin8)

            // Full elevation of the floating card. It is scaled by 1 - slideOffset while sliding
            // and restored on every state change.
            val elevation = resources.getDimension(R.dimen.margin4)

            bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

                override fun onSlide(bottomSheet: View, slideOffset: Float) {

                    // ===== CONST =====
                    val maxRadius = resources.getDimension(R.dimen.margin16)
                    // The sheet's top radius shrinks as the sheet opens: full margin16 when
                    // collapsed, zero at full expansion.
                    val value = (1 - slideOffset) * maxRadius

                    // Near the collapsed position, the list is locked and scrolled to its first
                    // row. This is posted to the main looper so it runs after this slide frame.
                    if (slideOffset < 0.05f) {
                        android.os.Handler(android.os.Looper.getMainLooper()).post {
                            setRecyclerScrollable(false)
                            binding.recyclerViewOrderTracking.scrollToPosition(0)
                        }
                    }

                    // ===== TOP CONTENT TRANSLATION + FADE =====
                    val offsetX = -(100 * slideOffset)
                    // The header pieces move up together, by up to 100 px at full expansion, with
                    // translationZ kept at 0.
                    binding.appbarlayout.apply {
                        translationY = offsetX
                        translationZ = 0f // disable elevation shadow
                    }

                    binding.extremeDelayWidget.root.apply {
                        translationY = offsetX
                        translationZ = 0f
                    }
                    // The floating card fades out as the sheet opens, reaching alpha 0 at full
                    // expansion.
                    binding.floatingWidget.root.alpha = (1f - slideOffset)
                    binding.gradiant.alpha = (1 - slideOffset)
                    // The overlay views follow the same slide; see updateViewsOnSlide.
                    updateViewsOnSlide(slideOffset)

                    binding.bgGrey.alpha = (1 - slideOffset)
                    binding.gradiant.translationY = offsetX
                    binding.bgGrey.translationY = offsetX


                    // ===== VIDEO BUFFERING =====
                    binding.videoViewContainers.root.apply {
                        // A hardware layer is set on the video container while it fades. The
                        // floating card gets a software layer during the slide instead, and
                        // onStateChanged resets that layer to none.
                        alpha = (1 - slideOffset)
                        setLayerType(View.LAYER_TYPE_HARDWARE, null)
                        translationY = offsetX
                    }

                    // ===== FLOATING WIDGET =====
                    val floatWidget = binding.floatingWidget.root
                    floatWidget.apply {
                        translationY = offsetX
                        setLayerType(View.LAYER_TYPE_SOFTWARE, null)

                        (background as? GradientDrawable)
                            ?.apply { setCornerRadius(radius) }

                        // The card's elevation falls with the slide, from full when collapsed to 0
                        // when expanded.
                        ViewCompat.setElevation(this, elevation * (1 - slideOffset))
                        invalidate()
                    }

                    // The toolbar morph applies only outside auto-scroll mode. The collapsed
                    // toolbar and progress fade in while the title shrinks, moves up and blends
                    // toward the lighter colour. In auto-scroll mode the title stays fully visible
                    // and the collapsed views stay hidden.
                    if (!isAutoScrollEnabled) {
                        val b = binding.toolbarPostOrder
                        val collapsedToolbar = binding.clCollapsedToolbar
                        val toolbarProgress = binding.toolbarProgress
                        val toolbarTitle = binding.toolbarTitle

                        // toolbar title
                        collapsedToolbar.alpha = slideOffset
                        toolbarProgress.alpha = slideOffset

                        toolbarTitle.apply {
                            pivotX = 0f
                            pivotY = 0f
                            val scale = 1f - (0.3f * slideOffset)
                            scaleX = scale
                            scaleY = scale
                            translationY = -28f * slideOffset
                            val dark = "#2E2E2E".toColorInt()
                            val light = "#666666".toColorInt()
                            val blendedColor = ColorUtils.blendARGB(dark, light, slideOffset)
                            setTextColor(blendedColor)
                        }
                    } else {
                        val b = binding.toolbarPostOrder
                        binding.toolbarTitle.setAlpha(1f)
                        binding.clCollapsedToolbar.setAlpha(0f)
                        binding.toolbarProgress.setAlpha(0f)
                    }


                    // ===== MAIN BOTTOM SHEET RADIUS =====
                    (bottomSheet.background as? GradientDrawable)?.apply {
                        // GradientDrawable takes four Observer/y pairs in the order top-left, top-right,
                        // bottom-right, bottom-left, so only the top two corners are rounded.
                        cornerRadii = floatArrayOf(
                            value, value, value, value,
                            0f, 0f, 0f, 0f
                        )
                    }

                }

                // Settles the visuals when the sheet stops. The top corners are square when
                // expanded and rounded otherwise, and the floating card's layer, radius and full
                // elevation are restored. Expanded: after 80 ms, the list is scrolled to the top
                // and made scrollable; in auto-scroll mode it is made scrollable and laid out
                // again. Collapsed: the list is locked, the view model moved to top, the overlays
                // refreshed and the list scrolled to row 0. Any other state unlocks the list after
                // scrolling to the top, or locks it in auto-scroll mode.
                override fun onStateChanged(bottomSheet: View, newState: Int) {

                    val desiredRadius =
                        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                            0f
                        } else {
                            resources.getDimension(R.dimen.margin16)
                        }

                    (bottomSheet.background as? GradientDrawable)?.apply {
                        cornerRadii = floatArrayOf(
                            desiredRadius, desiredRadius,
                            desiredRadius, desiredRadius,
                            0f, 0f, 0f, 0f
                        )
                    }

                    binding.floatingWidget.root.apply {
                        setLayerType(View.LAYER_TYPE_NONE, null)
                        (background as? GradientDrawable)?.setCornerRadius(radius)
                        ViewCompat.setElevation(this, elevation)
                        invalidate()
                    }
                    when (newState) {

                        BottomSheetBehavior.STATE_EXPANDED -> {
                            if (!isAutoScrollEnabled) {
                                // The 80 ms delay lets the expanded layout settle before the list
                                // scrolls and unlocks, with unlocking posted once more after the
                                // scroll.
                                android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
                                    binding.recyclerViewOrderTracking.scrollToPosition(0)
                                    binding.recyclerViewOrderTracking.post {
                                        setRecyclerScrollable(true)
                                    }
                                }, 80)
                            } else {
                                android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
                                    setRecyclerScrollable(true)
                                    binding.recyclerViewOrderTracking.invalidate()
                                    binding.recyclerViewOrderTracking.requestLayout()
                                }, 80)
                            }
                        }

                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            setRecyclerScrollable(false)
                            // On collapse, the view model is also moved to top, alongside the
                            // list's own scroll to row 0.
                            viewModel.moveToTop()
                            updateMapVisibility()
                            android.os.Handler(android.os.Looper.getMainLooper()).post {
                                binding.recyclerViewOrderTracking.scrollToPosition(0)
                            }
                        }

                        else -> {
                            if (!isAutoScrollEnabled) {
                                android.os.Handler(android.os.Looper.getMainLooper()).post {
                                    binding.recyclerViewOrderTracking.scrollToPosition(0)
                                    binding.recyclerViewOrderTracking.post {
                                        setRecyclerScrollable(true)
                                    }

                                }
                            } else {
                                setRecyclerScrollable(false) // disable scroll on auto-scroll
                            }
                        }
                    }
                }
            })

        } catch (e: Exception) {
            // Setup errors are logged without the exception itself.
            AppLogger.instance.logError(TAG, "error in bottom sheet")
        }
    }

    /**
     * The back and help views send their clicks to this activity's onClick.
     */
    private fun setupOrderProgress() {
        Util.setClickListeners(this, binding.ivBackNgot, binding.tvHelpNgot)
    }

    /**
     * Switches the top area from video to the live map. The review-shown flag is reset and the
     * player is stopped, which clears isActivityVisible. The fragment with id mapFragment is then
     * asked for its map, which arrives in onMapReady. The video root is hidden and the map root
     * shown even if no fragment was found. Another height listener is added because the offset
     * depends on isActivityVisible, which is now false.
     */
    private fun setupMap() {
        try {
            viewModel.setReviewShown(false)
            cleanUpVideo()
            var mapFragment =
                supportFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment?
            mapFragment?.getMapAsync(this)
            AppLogger.instance.logInfo("mapDemoLog", "set dynamic map")

            if (mapFragment == null) {
                mapFragment =
                    supportFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment?
                mapFragment?.getMapAsync(this)
            }

            ViewUtils.instance.hide(binding.videoViewContainers.root)
            ViewUtils.instance.showView(binding.mapView.root)
            addBottomSheetLayoutListener()
        } catch (e: Exception) {
            AppLogger.instance.logError(TAG, exception = e)
        }

    }

    /**
     * Map setup for the map-view path. Nothing happens unless MapUtilClass's validateMapFragment
     * accepts the current trackOrderLiveData value. The fragment here has id map, not mapFragment
     * as in setupMap, and its map also arrives in onMapReady.
     */
    private fun setupMapView() {
        try {
            if (!with(MapUtilClass) { binding.mapView.validateMapFragment(
                    viewModel.trackOrderLiveData.value
                ) }
            ) return

            var mapFragment =
                supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
            mapFragment?.getMapAsync(this)

            if (mapFragment == null) {
                mapFragment =
                    supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
                mapFragment?.getMapAsync(this)
            }

            addBottomSheetLayoutListener()
        } catch (e: Exception) {
            AppLogger.instance.logError(TAG, exception = e)
        }

    }
    private var _binding: OrderTrackingActivityBinding? = null
    /**
     * Makes sure the impression scroll listener is added only once per instance.
     */
    private var isScrollTrackingAdded = false
    /**
     * The working list the adapter was built on. Later updates clear and refill this same
     * instance, so the adapter keeps reading current contents. Assigning a new list here would
     * leave the adapter on the old one.
     */
    private var postOrderModules = ArrayList<NextGenPostOrderObject>()

    /**
     * Used for the rating screen. When it returns and isActivityVisible is true, trackWidget
     * clears the impression keys, so rows visible at the next scroll are reported again.
     */
    internal val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (isActivityVisible) {
            trackWidget()
        }
    }

    private val appCreditEligibleObserver = Observer<Boolean> {
        if (isActivityVisible) {
            trackWidget()
        }
    }

    /**
     * Pushes the view model's modules into the RecyclerView, and does nothing while the list
     * shimmer is requested. The first call copies the modules into postOrderModules, builds the
     * adapter on that list with handleClickAction as its click callback, and installs
     * CustomLayoutManager. It also turns off change animations and adds impression tracking. Later
     * calls diff a copy of the current list against the new one, dispatch the result, then refill
     * postOrderModules before the next layout reads the adapter.
     */
    internal fun updateModules(modules: List<NextGenPostOrderObject>, showShimmerProgress: Boolean) {
        if (showShimmerProgress) return

        try {
            val currentBinding = binding
            if (adapter == null) {
                modules.copyModules(postOrderModules)
                val postOrderAdapter = PostOrderAdapter(
                    this,
                    binding.recyclerViewOrderTracking,
                    postOrderModules,
                    viewModel.toolbarTitleLiveData.value
                ) { moduleAction ->
                    handleClickAction(moduleAction)
                }
                adapter = postOrderAdapter
                currentBinding.recyclerViewOrderTracking.let { recyclerView ->
                    recyclerView.adapter = postOrderAdapter
                    recyclerView.layoutManager = CustomLayoutManager(this)
                    (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                }
                if (!isScrollTrackingAdded) {
                    setupImpressionTracking()
                    isScrollTrackingAdded = true
                }
            } else {
                // The diff compares copies of the old contents and the new list, so clearing
                // postOrderModules right after does not affect the computed result.
                currentBinding.recyclerViewOrderTracking.adapter?.let { currentAdapter ->
                    DiffUtil.calculateDiff(
                        NextGenPostOrderTrackingDiffUtil(ArrayList(postOrderModules), ArrayList(modules))
                    ).dispatchUpdatesTo(currentAdapter)
                }
                postOrderModules.clear()
                modules.copyModules(postOrderModules)
            }
            // Scrolling is enabled whatever the sheet's state; the sheet callbacks lock it again
            // on collapse.
            invalidateAndEnableScroll(this@NextGenOrderTrackingActivity)
        } catch (e: Exception) {
            AppLogger.logError(TAG, null, e)
        }
    }

    // Tracks an impression once per view holder while it stays visible in the list
    private fun setupImpressionTracking() {
        // Keys are the holder class name plus position, for example AdBannerViewHolder_3, so two
        // rows of the same class are tracked separately. A key is added, and its event sent, when
        // the row becomes fully visible. It is removed as soon as the row is no longer fully
        // visible, so scrolling a row away and back reports it again. Checks run only from
        // onScrolled.
        binding.recyclerViewOrderTracking.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager ?: return
                val childCount = layoutManager.childCount
                for (index in 0 until childCount) {
                    val childView = layoutManager.getChildAt(index) ?: continue
                    val viewHolder = recyclerView.getChildViewHolder(childView)
                    // bindingAdapterPosition is RecyclerView.NO_POSITION, -1, while an update is
                    // pending, which gives a key ending in _-1.
                    val bindingAdapterPosition = viewHolder.bindingAdapterPosition
                    val viewKey = viewHolder.javaClass.simpleName + "_" + bindingAdapterPosition
                    if (isViewFullyVisible(childView, recyclerView)) {
                        if (!trackedViewIds.contains(viewKey)) {
                            trackedViewIds.add(viewKey)
                            // Only the six holder types below send events. Other rows still get
                            // keys, but nothing is reported for them.
                            when (viewHolder) {
                                is ExtremeDelayViewHolder -> trackExtremeDelayImpression()
                                is AdBannerViewHolder -> trackAdBannerImpression(
                                    bindingAdapterPosition,
                                    "carousel",
                                    viewHolder.getCurrentBannerIndex(),
                                    viewHolder.getCurrentBanner()
                                )
                                is VideoAdViewHolder -> {
                                    // Video ads also get their own onImpression call in addition
                                    // to the event.
                                    viewHolder.onImpression()
                                    trackAdBannerImpression(
                                        bindingAdapterPosition,
                                        "video",
                                        passedBannerItem = viewHolder.bannerItem
                                    )
                                }
                                is PostOrderAdBannerViewHolder -> trackAdBannerImpression(
                                    bindingAdapterPosition,
                                    "single",
                                    passedBannerItem = viewHolder.banner
                                )
                                is EnrollCheesyRewardsViewHolder -> trackCheesyRewardsImpression(true)
                                is CheesyRewardsViewHolder -> trackCheesyRewardsImpression(false)
                            }
                        }
                    } else {
                        trackedViewIds.remove(viewKey)
                    }
                }
            }
        })
    }
    /**
     * Time of the latest onResume; onPause adds the time since then to elapsedMillis.
     */
    private var lastUpdateTime = 0L
    /**
     * The rotation runnable currently posted by showRotatingMessages. It is kept so that a new
     * message list or a detach can remove it.
     */
    private var pendingRunnable: Runnable? = null

    private fun setStatusBarStyle(isLight: Boolean = true) {
        try {
            val color = ContextCompat.getColor(this, R.color.dom_white)
            window.statusBarColor = color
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

    /**
     * Runs onDetached once, at the first detach from the window, because the listener removes
     * itself before calling it. Each call adds a separate listener.
     */
    private fun View.addDetachCallback(onDetached: () -> Unit){
        try {
            val onDetachStateChangeListener = object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}

                override fun onViewDetachedFromWindow(v: View) {
                    removeOnAttachStateChangeListener(this)
                    onDetached()
                }
            }
            addOnAttachStateChangeListener(onDetachStateChangeListener)
        } catch (e: Exception) {
            AppLogger.logError(TAG, null, e)
        }
    }

    /**
     * Outside auto-scroll mode, an upward scroll of more than 2 px while the first row is
     * completely visible locks the list and scrolls it back to row 0. Further drags then no longer
     * scroll the list. The check needs a LinearLayoutManager; with any other layout manager it
     * returns early.
     */
    private fun setupAutoScrollToTop() {
        binding.recyclerViewOrderTracking.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (isAutoScrollEnabled) return

                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val isTopItem = layoutManager.findFirstCompletelyVisibleItemPosition() == 0

                val isScrollingUp = dy < -2

                val canIntercept = isTopItem && isScrollingUp


                if (canIntercept) {
                    setRecyclerScrollable(false)

                    Handler(Looper.getMainLooper()).post {
                        recyclerView.scrollToPosition(0)
                    }
                }
            }
        })
    }

    /**
     * Forces bold on the arriving and on-time texts, bold italic on the delivery time, and italic
     * on the guarantee label, keeping each view's current typeface family.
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

    /**
     * Rebuilds the saved pizza-category entries for a reorder. The old entries are cleared, then
     * one key is saved per unit of each item, with the key variant chosen by UtilKt.hasEdvPromo.
     * Example: two items with quantities 3 and 1 save four keys. A null summary or item list only
     * clears.
     */
    private fun trackOrderItems(orderSummary: OrderResponse?) {
        try {
            UtilKt.clearPizzaCategorySectionEvents()
            orderSummary?.items?.forEach { item ->
                repeat(item.quantity) {
                    val itemName = if (UtilKt.hasEdvPromo(item)) {
                        UtilKt.buildOrderItemKey(item, true)
                    } else {
                        UtilKt.buildOrderItemKey(item, false)
                    }
                    UtilKt.savePizzaCategorySection(itemName, MyApplication.getInstance().currentScreenName, TAG)
                }
            }
        } catch (e: Exception) {
            AppLogger.logError(TAG, null, e)
        }
    }

    /**
     * Plays the stage video and aligns the rest of the top area with the outcome. fallBackTime and
     * transitionLottie come from the first detail module read as a PostOrderVideoModule. If that
     * read fails (an empty list, a null value or another module type), they are 15000 and null.
     * The header image is chosen next, and VIDEO_STARTS is sent whatever setVideoStage returned.
     */
    private fun updateVideoStage(stage: String?, videoMap: Map<String, ArrayList<String>>): Any? {
        val allViews = binding.videoViewContainers

        val fallBackTime: Long = try {
            val apiData = viewModel.detailOrderLiveData.value?.data?.get(0) as PostOrderVideoModule
            apiData.moduleProps?.fallBackTime?.let { it.toLong() } ?: 15000
        } catch (e: Exception) {
            15000
        }

        val transitionLottie: String? = try {
            val apiData = viewModel.detailOrderLiveData.value?.data?.get(0) as PostOrderVideoModule
            apiData.moduleProps?.transitionLottie
        } catch (e: Exception) {
            null
        }


        return try {
            // The Boolean from the PostOrderVideoUtil extension is stored in isActivityVisible.
            // true later shows the video root and hides the map root, and false does the reverse.
            isActivityVisible = with(PostOrderVideoUtil) { allViews.setVideoStage(stage, videoMap, this@NextGenOrderTrackingActivity, fallBackTime, transitionLottie, viewModel.orderId) }

            // When the order status is known, code 1 in apiDataLive takes the CMS prep image and
            // every other code the CMS bake image. Each falls back to the built-in drawable when
            // the URL is blank or the module cannot be read. Without a known status, the map frame
            // is shown.
            if (viewModel.isOrderStatusAvailable()) {
                val isPartiallyDelivered =
                    viewModel.apiDataLive.value?.orderStatusCode.equals("1")
                if (isPartiallyDelivered) {
                    try {
                        val apiData = viewModel.detailOrderLiveData.value?.data?.get(0) as PostOrderVideoModule
                        if(apiData.moduleProps?.prepImg?.isNotBlankString() == true){
                            with(ViewUtils) {
                                loadImage(binding.fixedView,
                                    (viewModel.detailOrderLiveData.value?.data?.get(0) as PostOrderVideoModule).moduleProps?.prepImg)
                            }
                        }else{
                            binding.fixedView.setImageResource(R.drawable.ng_prep)
                        }

                    } catch (ex: Exception) {
                        binding.fixedView.setImageResource(R.drawable.ng_prep)
                    }
                } else {
                    try {
                        val apiData = viewModel.detailOrderLiveData.value?.data?.get(0) as PostOrderVideoModule
                        if(apiData.moduleProps?.bakeImg?.isNotBlankString() == true){
                            with(ViewUtils) {
                                loadImage(binding.fixedView,
                                    (viewModel.detailOrderLiveData.value?.data?.get(0) as PostOrderVideoModule).moduleProps?.bakeImg)
                            }
                        }else{
                            binding.fixedView.setImageResource(R.drawable.ng_bake)
                        }
                    } catch (ex: Exception) {
                        binding.fixedView.setImageResource(R.drawable.ng_bake)
                    }
                }
            } else {
                binding.fixedView.setImageResource(R.drawable.ic_map_frame)
            }

            viewModel.run {
                NextGenOrderTrackingEventManager.getInstance().sendPostOrderEvent(
                    NGPostOrderEvent(
                        eventName = NGPostOrderEventNames.VIDEO_STARTS.eventName,
                        eventCategory = NGPostOrderEventCategory.DELAY_HANDLING.eventCategory,
                        screenName = "nextgen order success screen",
                        previousScreenName = MyApplication.getInstance().selectedAddressId,
                        orderStatus = viewModel.postOrderInfoParams?.orderStatus,
                        orderId = viewModel.postOrderInfoParams?.orderId,
                        amount = viewModel.postOrderInfoParams?.amount,
                        items = viewModel.postOrderInfoParams?.items,
                        delayStatus = viewModel.postOrderInfoParams?.delayStatus,
                        delayReason = viewModel.postOrderInfoParams?.delayReason,
                        serviceGuaranteeMins = viewModel.postOrderInfoParams?.serviceGuaranteeMins,
                        timeLoaderStatus = viewModel.postOrderInfoParams?.timeLoaderStatus,
                        etaDeliveryTime = viewModel.postOrderInfoParams?.etaDeliveryTime,
                        source = viewModel.postOrderInfoParams?.entrySource,
                        state = viewModel.postOrderInfoParams?.state,
                        sgMetTag = viewModel.postOrderInfoParams?.sgMetTag,
                        delaySlightDelay = viewModel.postOrderInfoParams?.delaySlightDelay
                    )
                )
            }
            // List scrolling is enabled only when the video started.
            if (isActivityVisible) {
                this@NextGenOrderTrackingActivity.invalidateAndEnableScroll(this@NextGenOrderTrackingActivity)
            }
            ViewUtils.setVisibleOrGone(binding.mapView.root, isActivityVisible == false)
            ViewUtils.setVisibleOrGone(binding.videoViewContainers.root, isActivityVisible == true)

        } catch (ex: Exception) {
            AppLogger.logError(TAG, null, ex)
        }
    }

    private var isMapReady = false
    private lateinit var orderTrackingBinding: OrderTrackingActivityBinding

    private var isActionPending = false
    private var isScrollLocked = false
    /**
     * Cleared when an error sheet is acted on or dismissed.
     */
    internal var isErrorState = false

    internal var postOrderAdapter: PostOrderAdapter? = null

    // Notifies the visible ad banners whenever a dialog is shown or dismissed
    private fun registerDialogLifecycleCallbacks() {
        try {
            // Registered with recursive true, so dialogs shown from child fragment managers count
            // too. When any DialogFragment's view is created, every video ad row currently laid
            // out is paused, and when one's view is destroyed they are resumed. Only children
            // currently attached to the layout manager are visited.
            supportFragmentManager.registerFragmentLifecycleCallbacks(
                object : FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentViewCreated(
                        fm: FragmentManager,
                        f: Fragment,
                        v: View,
                        savedInstanceState: Bundle?
                    ) {
                        if (f is BottomSheetDialogFragment || f is DialogFragment) {
                            try {
                                AppLogger.logInfo("dialog-check", "Dialog shown: ${f.javaClass.simpleName}")
                                val recycler = binding.recyclerViewOrderTracking

                                try {
                                    recycler.layoutManager?.let { lm ->
                                        for (i in 0 until lm.childCount) {
                                            val child = lm.getChildAt(i) ?: continue
                                            val holder = recycler.getChildViewHolder(child)

                                            when (holder) {
                                                is VideoAdViewHolder -> {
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

                    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                        if (f is BottomSheetDialogFragment || f is DialogFragment) {
                            try {
                                AppLogger.logInfo("dialog-check", "Dialog dismissed: ${f.javaClass.simpleName}")
                                val recycler = binding.recyclerViewOrderTracking

                                try {
                                    recycler.layoutManager?.let { lm ->
                                        for (i in 0 until lm.childCount) {
                                            val child = lm.getChildAt(i) ?: continue
                                            val holder = recycler.getChildViewHolder(child)

                                            when (holder) {
                                                is VideoAdViewHolder -> {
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

    /**
     * Applies four loading states independently. The toolbar shimmer hides the title, the
     * collapsed toolbar and the help button. The card shimmer makes the card's texts INVISIBLE so
     * the card keeps its size. The list shimmer replaces the RecyclerView. Returns Unit on
     * failure.
     */
    internal fun updateShimmerState(
        showWidgetShimmer: Boolean,
        transparentShimmer: Boolean,
        showToolbarShimmer: Boolean,
        showShimmerProgress: Boolean
    ): Any {
        val binding = binding

        return try {
            isScrollLocked = showShimmerProgress

            // The transparent overlay shimmer follows its flag directly.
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

            if (showWidgetShimmer) {
                ViewUtils.showView(card.orderStatusShimmer.root)
                ViewUtils.makeInvisible(card.tvArrivingTime)
                ViewUtils.makeInvisible(card.tvOnTime)
                ViewUtils.makeInvisible(card.tvArrivingIn)
                ViewUtils.makeInvisible(card.tvDeliveryGuarantee)
                ViewUtils.makeInvisible(card.tvDeliveryTime)
                ViewUtils.makeInvisible(card.tvOrderIsConfirmed)
                ViewUtils.makeInvisible(card.clSgContainer)
                card.orderStatusShimmer.shimmer.startShimmerAnimation()
            } else {
                // The shimmer is hidden before refreshOrderStatusViews runs, because that method
                // returns early while the shimmer is still visible.
                ViewUtils.hide(card.orderStatusShimmer.root)
                refreshOrderStatusViews()
                card.orderStatusShimmer.shimmer.stopShimmerAnimation()
            }

            if (showShimmerProgress) {
                ViewUtils.showView(binding.shimmer2.root)
                binding.shimmer2.shimmerLayout.startShimmerAnimation()
                ViewUtils.hide(binding.recyclerViewOrderTracking)
            } else {
                ViewUtils.hide(binding.shimmer2.root)
                binding.shimmer2.shimmerLayout.stopShimmerAnimation()
                ViewUtils.showView(binding.recyclerViewOrderTracking)
            }

        } catch (e: Exception) {
            AppLogger.logError(TAG, e = e)
            Unit
        }
    }

    /**
     * Shows the delay messages on the rotating text, and does nothing for a null or empty list. A
     * single message stops any rotation and is set directly. Several messages restart the rotation
     * from the first. Each tick flips the text out over 300 ms, swaps it, flips it back over 300
     * ms, and posts itself again 5000 ms later. Example with three messages: m0 right away, m1
     * about 5 s later, m2 at 10 s, and m0 again at 15 s.
     */
    private fun showRotatingMessages(messages : ArrayList<String>?) {
        val binding = binding
        val tvFamilyName = binding.floatingWidget.delayedLayout.tvRotatingMessage

        messages?.takeUnless { it.isEmpty() }?.let {
            try {
                // With one message, the running loop is stopped before the text is set, so the old
                // rotation cannot overwrite it.
                if (messages.size == 1) {
                    isActionPending = false
                    pendingRunnable?.let { tvFamilyName.removeCallbacks(it) }
                    ViewUtils.setCustomText(tvFamilyName, messages[0])
                } else {
                    pendingRunnable?.let {
                        tvFamilyName.removeCallbacks(
                            it
                        )
                    }
                    // isActionPending is the stop flag that the runnable checks on every tick, so
                    // clearing it ends the loop even when a post is already queued.
                    isActionPending = true
                    var index = 0
                    val runnable = object : Runnable {
                        override fun run() {
                            if (!isActionPending) return

                            val nextMessage = messages[index % messages.size]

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

                            // index only grows, and the modulo above keeps it inside the list.
                            index++
                            tvFamilyName.postDelayed(this, 5000)
                        }
                    }

                    // Store the runnable so we can cancel it later
                    pendingRunnable = runnable

                    tvFamilyName.post(runnable)
                    // The rotation stops when the text view leaves the window. Each call with
                    // several messages adds one more such callback.
                    tvFamilyName.addDetachCallback {
                        isActionPending = false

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

    /**
     * Fills and reveals the extreme-delay banner, and does nothing while its root is visible. With
     * the nGPostOrderExtremeDelayVariant flag off or no nextGenPostOrderLiveData value, the banner
     * is set GONE. Otherwise the stored dismissal is loaded first. A null or empty object, or a
     * first module of another type, runs dismissExtremeDelayBanner, which also stores this order
     * as dismissed. A matching module with a null timeService leaves the banner untouched. Every
     * path after the early return adds a height listener.
     */
    private fun bindExtremeDelayWidget(nextGenPostOrderObject: NextGenPostOrderObject?) {
        val binding = binding.extremeDelayLayout
        val postOrderExtremeDelay: PostOrderExtremeDelayWidget?
        if (binding.root.isVisible) return
        if (NextGenOrderTrackingUtil.nGPostOrderExtremeDelayVariant && viewModel.nextGenPostOrderLiveData.getValue() != null) {
            prepareExtremeDelayWidget()
            if (nextGenPostOrderObject == null || nextGenPostOrderObject.data.isEmpty()) {
                dismissExtremeDelayBanner()
            } else if ((nextGenPostOrderObject.data[0] as PostOrderModule) is PostOrderExtremeDelayWidget) {
                val data = (nextGenPostOrderObject.data[0] as PostOrderExtremeDelayWidget).timeService
                if (data != null) {
                    postOrderExtremeDelay = nextGenPostOrderObject.data[0] as PostOrderExtremeDelayWidget
                    ViewUtils.setTextOrHtml(binding.title, null, postOrderExtremeDelay.moduleProps?.extremeDelayTitle)
                    // The subtitle's placeholder token is replaced, ignoring case, by the rupees
                    // string followed by the amount formatted with formatNumber.
                    ViewUtils.setTextOrHtml(
                        binding.subTitle,
                        null,
                        postOrderExtremeDelay.moduleProps?.extremeDelaySubTitlePreDelivered?.replace(
                            "%#\$",
                            MyApplication.getInstance().getString(R.string.rupees) + with(NextGenOrderTrackingUtil) { data.amount.toDouble().formatNumber() },
                            ignoreCase = true
                        )
                    )
                    with(ViewUtils) {
                        binding.dismissBtn.setStyledText(null, postOrderExtremeDelay.moduleProps?.extremeDelayBtnTitle)
                    }
                    ViewUtils.loadImageUrl(binding.ivWallet, postOrderExtremeDelay.moduleProps?.extremeDelayIconUrl, R.drawable.iv_new_wallet)
                    ViewUtils.setBoldStyle(binding.dismissBtn)
                    ViewUtils.setBoldStyle(binding.title)

                    // The dismiss button refreshes the card views, then stores and animates the
                    // dismissal.
                    binding.dismissBtn.setHoldClickAlphaFeedback()

                    with(ViewUtils) {
                        binding.dismissBtn.setSafeClickListener {
                            refreshOrderStatusViews()
                            onExtremeDelayDismissed()
                        }
                    }

                    // The banner is revealed by an expand animation that starts on the next
                    // coordinator layout.
                    showExtremeDelayWidgetWhenLaidOut()
                }
            } else {
                dismissExtremeDelayBanner()
            }
        } else {
            binding.root.visibility = View.GONE
        }
        addBottomSheetLayoutListener()
    }

    /**
     * Reacts to directionEvent values. vertical shows the status message with a slide-up, and
     * horizontal slides the confirmed text out. Other values and null do nothing, and both actions
     * need an apiDataLive value.
     */
    private fun handleDirectionChange(activity: NextGenOrderTrackingActivity, direction: String?) {
        try {
            if (direction == "vertical") {
                activity.viewModel.apiDataLive.value?.let {
                    activity.showOrderStatusMessage(it)
                }
            } else if (direction == "horizontal") {
                activity.viewModel.apiDataLive.value?.let {
                    activity.animateSlideIn(it)
                }
            }
        } catch (e: Exception) {
            AppLogger.logError(TAG, e = e)
        }
    }

    /**
     * Returns if the banner is already visible. Otherwise a one-shot layout listener on the
     * coordinator starts createExpandAnimator after the next layout pass, when widths are known
     * for measuring. If adding the listener fails, the banner is shown at wrap-content height
     * without animation.
     */
    private fun showExtremeDelayWidgetWhenLaidOut() {
        val binding = binding.extremeDelayLayout

        try {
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
                    // The listener is removed first, so later layouts, including the ones the
                    // animation itself requests on the coordinator each frame, do not start it
                    // again.
                    v.removeOnLayoutChangeListener(this)
                    createExpandAnimator()
                }
            }

            this@NextGenOrderTrackingActivity.binding.coordinatorlayout.addOnLayoutChangeListener(listener)

        } catch (e: Exception) {
            binding.root.visibility = View.VISIBLE
            binding.root.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.root.requestLayout()
            addBottomSheetLayoutListener()
            AppLogger.logError(TAG, "Error animating extreme delay widget", e)
        }
    }

    /**
     * Slides the confirmed text right by its own width over 500 ms.
     * OrderConfirmedAnimationListener receives the animation's events together with the same
     * response. A text view of zero width, before layout, does not move.
     */
    private fun animateSlideIn(apiData: NextGenOrderTrackingApiData) {
        val widget = binding.floatingWidget
        try {
            val orderConfirmedText = widget.tvOrderIsConfirmed
            val startX = 0f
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

    /**
     * Starts the in-app review flow through the view model's ReviewManager, and does nothing when
     * there is no manager. The task's completion goes to onReviewFlowComplete.
     */
    private fun requestInAppReview(reviewInfo: ReviewInfo) {
        val task = viewModel.reviewManager?.launchReviewFlow(this, reviewInfo)
        task?.addOnCompleteListener {
            onReviewFlowComplete(it)
        }
    }

    private fun onReviewFlowComplete(task: Task<*>) {}

    /**
     * Stops and hides the bike animation, sets the status message and replays bottom_up on the
     * text. Calling clearAnimation first lets the same animation restart while one is still
     * running.
     */
    private fun showOrderStatusMessage(apiData: NextGenOrderTrackingApiData) {
        val widget = binding.floatingWidget
        try {
            ViewUtils.hide(widget.bikeStartLottie)
            widget.bikeStartLottie.cancelAnimation()

            ViewUtils.setCustomText(widget.tvOrderIsConfirmed, apiData.etaWidget?.orderTrackingMessages?.statusMessage)

            val animation: Animation = AnimationUtils.loadAnimation(this, R.anim.bottom_up)
            animation.reset()
            widget.tvOrderIsConfirmed.clearAnimation()
            widget.tvOrderIsConfirmed.startAnimation(animation)
        } catch (e: Exception) {
            AppLogger.logError(TAG, e = e)
        }
    }

    private fun handleApiPageUpdate(activity: NextGenOrderTrackingActivity, updatePageResponse: Boolean?) {
        try {
            // The CMS modules are in; the page is updated only once the order summary has arrived
            // too (orderSummaryReadyEvent). Otherwise refreshPageOnApiResponse does it when it arrives.
            if (activity.viewModel.orderSummaryReadyEvent.value == true) {
                activity.viewModel.handleOrderTrackingAction(OrderTrackingActionEvent.UpdatePageWithApiResponse)
            }
        } catch (e: Exception) {
            AppLogger.logError(TAG, e = e)
        }
    }

    /**
     * Sets both toolbar titles to Order # followed by the id, with the collapsed one made
     * invisible. The string template writes a null id as the text null.
     */
    private fun updateToolbarOrderId(activity: NextGenOrderTrackingActivity, orderId: String?) {
        with(ViewUtils) {
            activity.binding.collapsedToolbarTitle.setStyledText(null, "Order #$orderId")
        }
        ViewUtils.makeInvisible(activity.binding.collapsedToolbarTitle)
        with(ViewUtils) {
            activity.binding.toolbarTitle.setStyledText(null, "Order #$orderId")
        }
    }

    /**
     * Only a device reporting PHONE_TYPE_NONE counts as having no telephony. When the service is
     * unavailable, comparing null with PHONE_TYPE_NONE gives true, so the device still counts as
     * able to call.
     */
    private fun isTelephonyAvailable(): Boolean {
        val telephonyManager = getSystemService(TELEPHONY_SERVICE) as? TelephonyManager
        return telephonyManager?.phoneType != TelephonyManager.PHONE_TYPE_NONE
    }

    private val orderIds: MutableSet<String> = mutableSetOf()

    /**
     * The observer fields are created with the activity, so this refers to the activity. Each one
     * forwards its value to the named handler and is registered in subscribeObservers.
     */
    private val orderIdLiveData: Observer<String> = Observer { updateToolbarOrderId(this, it) }

    private val apiDataLiveData2: Observer<NextGenOrderTrackingApiData> = Observer { handleApiData(this, it) }

    /**
     * Confetti plays at most once per instance; the flag is reset in onDestroy.
     */
    private var confettiShown = false
    /**
     * Loaded from stored prefs by prepareExtremeDelayWidget, and set true by the dismiss button.
     */
    private var extremeDelayDismissed = false

    /**
     * true once the live map has drawn, or from the start when the screen was opened from order
     * history. leaveOrderScreen then only finishes instead of going home.
     */
    private var hasMapLoaded = false

    private val apiDataLiveData: Observer<NextGenOrderTrackingApiData> = Observer { handleTrackingData(this, it) }
    private lateinit var viewModelLazy: Lazy<NextGenOrderTrackingViewModel>
    private lateinit var sharedViewModel: Lazy<ViewModel>

    /**
     * Each messageEvent value is shown as a short toast.
     */
    private val toastLiveData: Observer<String> = Observer { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }

    private val directionLiveData: Observer<String> = Observer { handleDirectionChange(this, it) }

    private val routeLiveData: Observer<MapRouteDetails> = Observer { observeMapRoute(this, it) }

    private val mapVisibleLiveData: Observer<Boolean> = Observer { observeMapFailure(this, it) }

    /**
     * showProgressEvent values go to onShimmerStateChanged, which acts only on true.
     */
    private val mapLoadingLiveData: Observer<Boolean> = Observer { onShimmerStateChanged(this, it) }

    private val orderSummaryReadyLiveData: Observer<Boolean> = Observer { refreshPageOnApiResponse(this, it) }

    /**
     * delayWidgetEvent values decide setVideoVisibility.
     */
    private val sheetStateLiveData: Observer<Boolean> = Observer { setVideoVisibility(it) }

    /**
     * Stops the stage video and clears isActivityVisible before the map takes the top area; errors
     * are logged.
     */
    private fun cleanUpVideo() {
        try {
            with(PostOrderVideoUtil) { binding.videoViewContainers.stopVideo() }
            isActivityVisible = false
            AppLogger.logInfo("MapAnimation", "Video player cleaned up before map transition")
        } catch (exception: Exception) {
            AppLogger.logError(TAG, throwable = exception)
        }
    }

    /** Called by MapUtilClass once the live tracking map has drawn. */
    internal fun onTrackingMapLoaded() {
        hasMapLoaded = true
    }

    /**
     * If the live map had loaded, or the screen came from order history, the activity finishes
     * with the top_down exit from finish. Otherwise the exit transition is set and gotoHomePage
     * opens home with the screen label and the feedback flag.
     */
    private fun leaveOrderScreen(feedbackScreenNeeded: Boolean) {
        try {
            if (hasMapLoaded) {
                finish()
            } else {
                overridePendingTransition(0, R.anim.top_down)
                gotoHomePage("Order Success Screen", feedbackScreenNeeded)
            }
        } catch (exception: Exception) {
            AppLogger.logError(TAG, throwable = exception)
        }
    }

    private fun refreshAppConfig() {
        GenericApiController.getInstance().fetchAppConfig(null)
    }

    /**
     * Adds a BottomSheetHeightListener to the coordinator, with an offset of minus 64 dp while
     * isActivityVisible is true and minus 60 dp otherwise, converted with dpToPx. Listeners are
     * added rather than replaced, so each call from setup, map, video and banner changes leaves
     * one more on the coordinator.
     */
    private fun addBottomSheetLayoutListener() {
        val localBinding = binding
        try {
            val heightOffset = -(if (isActivityVisible) {
                64.dpToPx(this)
            } else {
                60.dpToPx(this)
            })

            localBinding.coordinatorlayout
                .addOnLayoutChangeListener(BottomSheetHeightListener(localBinding, heightOffset))
        } catch (exception: Exception) {
            AppLogger.logError(TAG, "error in updating bottomsheet height")
        }
    }

    /**
     * runFallbackImage returns null when it completed and the exception otherwise. Only in the
     * exception case is the map layout root shown as a last resort and isActivityVisible cleared.
     */
    private fun fallbackImgLogic() {
        runFallbackImage()?.let {
            AppLogger.logError(TAG, "Critical error in fallbackImgLogic", it)
            try {
                ViewUtils.showView(binding.mapLayout.root)
                isActivityVisible = false
            } catch (criticalError: Exception) {
                // Last resort - at least don't throw exceptions
                AppLogger.logError(TAG, "Critical error in last resort fallback", criticalError)
            }
        }
    }

    /**
     * Chooses what fills the top area without a video. Codes other than 1 to 3, including null,
     * show the map layout and stop the video. Before the map animation completes, the map frame is
     * shown and the video stopped. After it, code 1 gets the prep image and codes 2 or 3 the bake
     * image, with CMS URLs preferred. Example: code 2 after the animation shows the CMS bake
     * image, or ng_bake without one.
     */
    private fun runFallbackImage(): Exception? {
        return try {
            val orderStatus = viewModel.apiDataEvent.getValue()

            AppLogger.logWarning("video", "Executing fallback logic for order status: ${orderStatus?.orderStatusCode}")

            // Only order status codes 1 to 3 have stage images
            val hasValidVideoUrl = listOf("1", "2", "3").contains(orderStatus?.orderStatusCode)

            if (!hasValidVideoUrl) {
                // Show the map instead
                return showMapFallback()
            }

            // Make sure Map animation is completed
            if (!viewModel.isOrderAnimationCompleted()) {
                // Don't show image fallback yet, wait for map animation
                binding.fixedView.setImageResource(R.drawable.ic_map_frame)
                return hideVideoFallback()
            }

            //fetch data from props
            //this will fallback to the static image if the data is not available
            val isPrep = orderStatus?.orderStatusCode?.contains("1") == true
            // A failure inside setStageImage is logged and replaced by the built-in drawable for
            // the same stage.
            setStageImage(isPrep)?.let { error ->
                AppLogger.logError(TAG, "Error setting stage-specific images", error)
                if (isPrep) {
                    binding.fixedView.setImageResource(R.drawable.ng_prep)
                } else {
                    binding.fixedView.setImageResource(R.drawable.ng_bake)
                }
            }
            hideVideoFallback()

        } catch (e: Exception) {
            e
        }
    }

    /**
     * Loads the CMS image for the stage when its URL is not blank, and the built-in drawable
     * otherwise. It returns the exception instead of throwing, so runFallbackImage can pick its
     * own fallback.
     */
    private fun setStageImage(isPrep: Boolean): Exception? = try {
        val cmsImageUrl = stageImageUrl(isPrep)

        // Prefer the CMS image
        if (cmsImageUrl.isNotBlankString()) {
            with(ViewUtils) {
                loadImage(binding.fixedView, cmsImageUrl)
            }

        } else {
            // Use static image from drawable resources
            if (isPrep) {
                binding.fixedView.setImageResource(R.drawable.ng_prep)

            } else {
                binding.fixedView.setImageResource(R.drawable.ng_bake)
            }
        }
        null
    } catch (e: Exception) {
        e
    }

    /**
     * Takes the URL from the first detail module when that module is a PostOrderVideoModule.
     * Another type gives null through the safe cast. An empty list throws inside get(0), which is
     * logged and also gives null.
     */
    private fun stageImageUrl(isPrep: Boolean): String? = try {
        val data = viewModel.detailOrderLiveData.getValue()
        val videoModule: PostOrderVideoModule? = data?.data?.get(0) as? PostOrderVideoModule
        videoModule?.moduleProps?.let { props ->
            if (isPrep) props.prepImg else props.bakeImg
        }
    } catch (e: Exception) {
        AppLogger.logError("video", if (isPrep) "Error getting prep image from CMS" else "Error getting bake image from CMS", e)
        null
    }

    /**
     * Always returns null. Its own errors are logged here, so fallbackImgLogic never receives
     * them.
     */
    private fun showMapFallback(): Exception? {
        try {
            // Show the map view and stop any playing video
            ViewUtils.showView(binding.mapLayout.root)
            with(PostOrderVideoUtil) { binding.videoViewContainers.stopVideo() }
            isActivityVisible = false
        } catch (e: Exception) {
            AppLogger.logError(TAG, "Error showing map view", e)
        }
        return null
    }

    /**
     * Fades the map layout root with fadeOutView(1500), stops the video and clears
     * isActivityVisible. Errors inside are logged and the result is still null.
     */
    private fun hideVideoFallback(): Exception? = try {
        try {
            binding.mapLayout.root.fadeOutView(1500)
            with(PostOrderVideoUtil) { binding.videoViewContainers.stopVideo() }
            isActivityVisible = false
        } catch (error: Exception) {
            AppLogger.logError(TAG, "Error hiding video containers", error)
        }
        null
    } catch (e: Exception) {
        e
    }

    /**
     * Set recycler view scrollable or not
     */
    private fun setRecyclerScrollable(scrollable: Boolean) {
        // Keeps nested scrolling and CustomLayoutManager's own flag in step. Does nothing while
        // the recycler has no layout manager.
        val recyclerView = binding.recyclerViewOrderTracking
        if (recyclerView.layoutManager != null) {
            recyclerView.isNestedScrollingEnabled = scrollable
            (recyclerView.layoutManager as? CustomLayoutManager)?.setScrollEnabled(scrollable)
        }
    }

    /**
     * Inflates the screen and sets it as the content view, then clears the companion video flags
     * left by an earlier instance.
     */
    private fun bindViews() {
        // Inflate the layout using ViewBinding
        binding = OrderTrackingActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        resetVideoStage()
    }

    /** Keys (holder class and position) of the rows whose impression was sent while visible. */
    private val trackedViewIds = HashSet<String>()

    /** Impressions are sent again for the rows that are visible on the next scroll. */
    private fun trackWidget() {
        trackedViewIds.clear()
    }

    /** The stage flags live in the companion object, so a new screen starts from no video. */
    private fun resetVideoStage() {
        isActivityVisible = false
        isVideoVisible = false
    }

    /** Picks up a dismissal of this order's extreme-delay banner made on an earlier visit. */
    private fun prepareExtremeDelayWidget() {
        extremeDelayDismissed = ExtremeDelayDismissPrefs.isExtremeDelayDismissed(viewModel.orderId)
    }

    /**
     * Marks the banner dismissed for this instance, then runs the animated dismissal, which also
     * stores the dismissal for this order.
     */
    private fun onExtremeDelayDismissed() {
        extremeDelayDismissed = true
        dismissExtremeDelayBanner()
    }

    /** One frame of the banner's expand animation: the root follows the animated height. */
    private fun animateBottomSheetHeight(
        delayBinding: NextGenOrderTrackingExtremeDelayLayoutBinding,
        endHeight: Int,
        activity: NextGenOrderTrackingActivity,
        update: ValueAnimator
    ) {
        // A non-Int animated value falls back to the final height.
        delayBinding.root.layoutParams.height = (update.animatedValue as? Int) ?: endHeight
        delayBinding.root.requestLayout()
        // The coordinator is laid out again each frame, so the views around the banner follow its
        // height.
        activity.binding.coordinatorlayout.requestLayout()
    }

    /** Keeps a copy of the view model's current modules for this visit of the screen. */
    private fun createDefaultPostOrderItemList() {
        viewModel.orderObjects.copyModules(postOrderObjects)
    }

    /** A cached dynamic map style, when there is one, is laid over the map's own style. */
    private fun applyMapStyle() {
        // The style comes from the pref_dynamic_map_json preference, whose default is empty.
        // Nothing is applied without a cached style, or while MapUtilClass.mapParams holds no map.
        val mapStyleJson = com.Bralenor.utils.DominosPreferences.getInstance()
            .getString("pref_dynamic_map_json", "")
        if (!mapStyleJson.isNullOrEmpty()) {
            MapUtilClass.mapParams.mMap?.setMapStyle(com.google.android.gms.maps.model.MapStyleOptions(mapStyleJson))
        }
    }

    private fun trackAdBannerImpression(
        index: Int,
        adType: String,
        adIndex: Int = 0,
        passedBannerItem: BannerWidgetItem? = null
    ) {

        // Get ad data
        val vm = viewModel
        // Props of a passed banner win. Otherwise they are looked up by ad type in
        // bannerWidgetData: the video and carousel lists by name, and the image list for anything
        // else. getOrNull makes an out-of-range index give null props, and the event is still sent
        // with empty ad fields. Example: a carousel row at position 2 showing banner 0 sends
        // adPosition 3 and adIndex 1.
        val adItem: BannerWidgetProps? =
            passedBannerItem?.props ?: when (adType) {
                "video" -> vm.bannerWidgetData.getValue()?.videoBanner?.getOrNull(
                    adIndex
                )?.props
                "carousel" -> vm.bannerWidgetData.getValue()?.carouselBanner?.getOrNull(
                    adIndex
                )?.props
                else -> vm.bannerWidgetData.getValue()?.imageBanner?.getOrNull(
                    adIndex
                )?.props
            }
        // Build event using vm post-order params
        val manager = NextGenOrderTrackingEventManager.getInstance()
        manager.sendPostOrderEvent(
            NGPostOrderEvent(
                eventName = NGPostOrderEventNames.AD_BANNER_IMPRESSION.eventName,
                eventCategory = "",
                screenName = "nextgen order success screen",
                previousScreenName = MyApplication.getInstance().selectedAddressId,
                orderStatus = vm.postOrderInfoParams?.orderStatus,
                orderId = vm.postOrderInfoParams?.orderId,
                amount = vm.postOrderInfoParams?.amount,
                items = vm.postOrderInfoParams?.items,
                delayStatus = vm.postOrderInfoParams?.delayStatus,
                delayReason = vm.postOrderInfoParams?.delayReason,
                serviceGuaranteeMins = vm.postOrderInfoParams?.serviceGuaranteeMins,
                timeLoaderStatus = vm.postOrderInfoParams?.timeLoaderStatus,
                etaDeliveryTime = vm.postOrderInfoParams?.etaDeliveryTime,
                source = vm.postOrderInfoParams?.entrySource,
                sgMetTag = vm.postOrderInfoParams?.sgMetTag,
                state = vm.postOrderInfoParams?.state,
                delaySlightDelay = vm.postOrderInfoParams?.delaySlightDelay,
                adBrand = adItem?.adBrand,
                adPosition = (index + 1).toString(), // 1-based index
                adIndex = (adIndex + 1).toString(), // 1-based index
                adName = adItem?.adName,
                adMediaType = if (adItem?.isVideoBanner == true || adType == "video") "video" else "image"
            )
        )
    }
    /**
     * Values of 0 or below become 1, and others are truncated to Int, so 42.9 becomes 42. The same
     * value drives the seek bar and the progress bar, and the seek bar is disabled so it takes no
     * touch input.
     */
    private fun updateProgress(progressValue: Float) {
        val progressBarLayout = binding.floatingWidget
        val progressBarValue = when {
            progressValue <= 0f -> 1
            else -> progressValue.toInt()
        }
        try {
            with(progressBarLayout) {
                seekBar.setProgress(progressBarValue)
                progressBar.setProgress(progressBarValue)
                seekBar.onDragEvent(null)
                seekBar.isEnabled = false
            }
        } catch (e: Exception) {
            AppLogger.logError(TAG, throwable = e)
        }
    }
    /**
     * Rewards impression: true sends enrollStatus enrolled and false sends not enrolled. The
     * scroll tracker passes true for EnrollCheesyRewardsViewHolder rows and false for
     * CheesyRewardsViewHolder rows.
     */
    private fun trackCheesyRewardsImpression(isUnlocked: Boolean) {
        val vm = viewModel
        val manager = NextGenOrderTrackingEventManager.getInstance()
        manager.sendPostOrderEvent(
            NGPostOrderEvent(
                eventName = NGPostOrderEventNames.CHEESY_REWARDS_IMPRESSION.eventName,
                eventCategory = NGPostOrderEventCategory.CHEESY_REWARDS.eventCategory,
                screenName = "nextgen order success screen",
                previousScreenName = MyApplication.getInstance().selectedAddressId,
                orderStatus = vm.postOrderInfoParams?.orderStatus,
                orderId = vm.postOrderInfoParams?.orderId,
                amount = vm.postOrderInfoParams?.amount,
                items = vm.postOrderInfoParams?.items,
                delayStatus = vm.postOrderInfoParams?.delayStatus,
                delayReason = vm.postOrderInfoParams?.delayReason,
                serviceGuaranteeMins = vm.postOrderInfoParams?.serviceGuaranteeMins,
                timeLoaderStatus = vm.postOrderInfoParams?.timeLoaderStatus,
                etaDeliveryTime = vm.postOrderInfoParams?.etaDeliveryTime,
                source = vm.postOrderInfoParams?.entrySource,
                action = NGPostOrderEventCategory.CHEESY_REWARDS.eventCategory,
                enrollStatus = if (isUnlocked) "enrolled" else "not enrolled",
                sgMetTag = vm.postOrderInfoParams?.sgMetTag,
                state = vm.postOrderInfoParams?.state,
                delaySlightDelay = vm.postOrderInfoParams?.delaySlightDelay
            )
        )
    }

    /**
     * Extreme-delay widget impression with the standard post-order fields. It is sent from the
     * scroll tracker and from the dismiss-widget click.
     */
    private fun trackExtremeDelayImpression() {
        NextGenOrderTrackingEventManager.getInstance().sendPostOrderEvent(
            NGPostOrderEvent(
                eventName = NGPostOrderEventNames.EXTREME_DELAY_WIDGET_IMPRESSION.eventName,
                eventCategory = "",
                screenName = "nextgen order success screen",
                previousScreenName = MyApplication.getInstance().selectedAddressId,
                orderStatus = viewModel.postOrderInfoParams?.orderStatus,
                orderId = viewModel.postOrderInfoParams?.orderId,
                amount = viewModel.postOrderInfoParams?.amount,
                items = viewModel.postOrderInfoParams?.items,
                delayStatus = viewModel.postOrderInfoParams?.delayStatus,
                delayReason = viewModel.postOrderInfoParams?.delayReason,
                serviceGuaranteeMins = viewModel.postOrderInfoParams?.serviceGuaranteeMins,
                timeLoaderStatus = viewModel.postOrderInfoParams?.timeLoaderStatus,
                etaDeliveryTime = viewModel.postOrderInfoParams?.etaDeliveryTime,
                source = viewModel.postOrderInfoParams?.entrySource,
                state = viewModel.postOrderInfoParams?.state,
                sgMetTag = viewModel.postOrderInfoParams?.sgMetTag,
                delaySlightDelay = viewModel.postOrderInfoParams?.delaySlightDelay
            )
        )
    }
    /**
     * Created on first use and then reused for the life of this activity.
     */
    internal val potpEnrollBottomSheet: PotpEnrollBottomSheet by lazy { PotpEnrollBottomSheet() }

    private fun sendOrderSuccessEvent() {

        val sharedViewModel = viewModel
        val manager = NextGenOrderTrackingEventManager.getInstance()
        manager.sendPostOrderEvent(
            NGPostOrderEvent(
                eventName = NGPostOrderEventNames.EXTREME_DELAY_WIDGET_IMPRESSION.eventName,
                eventCategory = "",
                screenName = "nextgen order success screen",
                previousScreenName = MyApplication.getInstance().selectedAddressId,
                orderStatus = sharedViewModel.postOrderInfoParams?.orderStatus,
                orderId = sharedViewModel.postOrderInfoParams?.orderId,
                amount = sharedViewModel.postOrderInfoParams?.amount,
                items = sharedViewModel.postOrderInfoParams?.items,
                delayStatus = sharedViewModel.postOrderInfoParams?.delayStatus,
                delayReason = sharedViewModel.postOrderInfoParams?.delayReason,
                serviceGuaranteeMins = sharedViewModel.postOrderInfoParams?.serviceGuaranteeMins,
                timeLoaderStatus = sharedViewModel.postOrderInfoParams?.timeLoaderStatus,
                etaDeliveryTime = sharedViewModel.postOrderInfoParams?.etaDeliveryTime,
                source = sharedViewModel.postOrderInfoParams?.entrySource,
                sgMetTag = sharedViewModel.postOrderInfoParams?.sgMetTag,
                state = sharedViewModel.postOrderInfoParams?.state,
                delaySlightDelay = sharedViewModel.postOrderInfoParams?.delaySlightDelay
            )
        )
    }
    /**
     * Milliseconds are cut to whole seconds, so 125400 becomes 125.
     */
    private fun sendScreenTimeEvent(time: Long) {
        val manager = NextGenOrderTrackingEventManager.getInstance()
        manager.sendPostOrderTimeEvent(
            NGPostOrderTimeEvent(
                eventName = NGPostOrderEventNames.SCREEN_TIME.eventName,
                screenName = "nextgen order success screen",
                previousScreenName = MyApplication.getInstance().selectedAddressId,
                category = NGPostOrderEventCategory.ORDERING_STAGE.eventCategory,
                time = (time / 1000).toString()
            )
        )
    }

    private lateinit var orderId: String
    private var isDeliveredViewShown = false
    private var isFromShareOrder = false

    private fun requireBinding(): OrderTrackingActivityBinding {
        return binding
    }

    /**
     * Reads the launch extras into the view model before tracking starts, and ignores a blank
     * tracking_id or source. viewModel.inIt runs after these setters. The toolbar starts with the
     * title fully visible and the collapsed toolbar and progress transparent, which matches
     * slideOffset 0 in onSlide.
     */
    private fun inIt() {
        try {
            viewModel.trackOrderResponse = (
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // API 33 and up use the typed getSerializableExtra. Older releases use the
                    // deprecated call with a safe cast, so a value of another type becomes null.
                    intent.getSerializableExtra("order_status_response", TrackOrderResponse::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getSerializableExtra("order_status_response") as? TrackOrderResponse
                }
            )

            intent.getStringExtra("tracking_id")?.let { tracking_id ->
                AppLogger.logInfo("showOrderFailedScreen", tracking_id)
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
                // is_from_share_order goes to setDeliveredViewShown, false when the extra is
                // absent.
                viewModel.setDeliveredViewShown(isFromShare)
            }

            // from_order_history sets hasMapLoaded, so leaving finishes the screen instead of
            // opening home.
            intent.getBooleanExtra("from_order_history", false).let { isFromHistory ->
                hasMapLoaded = isFromHistory
            }

            viewModel.inIt()

            binding.apply {
                toolbarTitle.alpha = 1.0f
                clCollapsedToolbar.alpha = 0.0f
                toolbarProgress.alpha = 0.0f

            }

        } catch (e: Exception) {
            AppLogger.logError(TAG, null, e)
        }
    }

    /**
     * Opens the help chatbot. Without the is_login preference, or with a missing response, status
     * or user detail, the generic session opens. A SUCCESS response passes the store order id, the
     * order id, the timestamp and the store number. FAILED passes the failure's order id and time.
     * Any other status opens nothing.
     */
    private fun sendThankYouChatBot() {
        try {
            if (PrefUtil.getBoolean(this, "is_login", false)) {
                val trackOrderResponse =
                    viewModel.trackOrderLiveData.value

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
            AppLogger.logError(TAG, null, e)
        }
    }

    /** Routes each module click action to its navigation, view model call or analytics event. */
    internal fun handleClickAction(moduleAction: OrderTrackingClickActions) {
        try {

            when (moduleAction) {
                is OrderTrackingClickActions.AddAlternateNumberClick -> {
                    // Opens the sheet for a new alternate number, with no number or name
                    // prefilled.
                    viewModel.openAlternateNumberBottomSheet(
                        disclaimerText = "Add Alternate Number",
                        null,
                        null
                    )
                }

                is OrderTrackingClickActions.AdBannerClick -> {
                    // Does nothing unless the banner has a non-blank action. The deeplink opens
                    // before the event is sent.
                    if (isNotBlankString(moduleAction.data?.action)) {
                        Util.openDeeplink(
                            moduleAction.data?.action?.toLinkList(),
                            this,
                            ""
                        )
                        // The apply block lets the viewModel.postOrderInfoParams calls below resolve on
                        // the view model. Each field calls it again rather than reading one
                        // snapshot.
                        viewModel.apply {
                            NextGenOrderTrackingEventManager.getInstance().sendPostOrderEvent(
                                NGPostOrderEvent(
                                    eventName = NGPostOrderEventNames.AD_BANNER_CLICK.eventName,
                                    eventCategory = "",
                                    screenName = "nextgen order success screen",
                                    previousScreenName = MyApplication.getInstance().selectedAddressId,
                                    orderStatus = viewModel.postOrderInfoParams?.orderStatus,
                                    orderId = viewModel.postOrderInfoParams?.orderId,
                                    amount = viewModel.postOrderInfoParams?.amount,
                                    items = viewModel.postOrderInfoParams?.items,
                                    delayStatus = viewModel.postOrderInfoParams?.delayStatus,
                                    delayReason = viewModel.postOrderInfoParams?.delayReason,
                                    serviceGuaranteeMins = viewModel.postOrderInfoParams?.serviceGuaranteeMins,
                                    timeLoaderStatus = viewModel.postOrderInfoParams?.timeLoaderStatus,
                                    etaDeliveryTime = viewModel.postOrderInfoParams?.etaDeliveryTime,
                                    source = viewModel.postOrderInfoParams?.entrySource,
                                    sgMetTag = viewModel.postOrderInfoParams?.sgMetTag,
                                    state = viewModel.postOrderInfoParams?.state,
                                    delaySlightDelay = viewModel.postOrderInfoParams?.delaySlightDelay,
                                    adName = moduleAction.data?.props?.adName,
                                    adBrand = moduleAction.data?.props?.adBrand,
                                    adIndex = (moduleAction.adIndex + 1).toString(),
                                    adPosition = (moduleAction.pos + 1).toString(),
                                    adMediaType = if (moduleAction.data?.props?.isVideoBanner == true) "video" else "image"
                                )
                            )
                        }
                    }
                }

                is OrderTrackingClickActions.AdBannerImpression -> {
                    viewModel.apply {
                        // Multi-banner impressions are reported as image whatever the banner's
                        // video flag, with positions and indexes turned 1-based.
                        NextGenOrderTrackingEventManager.getInstance().sendPostOrderEvent(
                            NGPostOrderEvent(
                                eventName = NGPostOrderEventNames.AD_BANNER_IMPRESSION_MULTI.eventName,
                                eventCategory = "",
                                screenName = "nextgen order success screen",
                                previousScreenName = MyApplication.getInstance().selectedAddressId,
                                orderStatus = viewModel.postOrderInfoParams?.orderStatus,
                                orderId = viewModel.postOrderInfoParams?.orderId,
                                amount = viewModel.postOrderInfoParams?.amount,
                                items = viewModel.postOrderInfoParams?.items,
                                delayStatus = viewModel.postOrderInfoParams?.delayStatus,
                                delayReason = viewModel.postOrderInfoParams?.delayReason,
                                serviceGuaranteeMins = viewModel.postOrderInfoParams?.serviceGuaranteeMins,
                                timeLoaderStatus = viewModel.postOrderInfoParams?.timeLoaderStatus,
                                etaDeliveryTime = viewModel.postOrderInfoParams?.etaDeliveryTime,
                                source = viewModel.postOrderInfoParams?.entrySource,
                                sgMetTag = viewModel.postOrderInfoParams?.sgMetTag,
                                state = viewModel.postOrderInfoParams?.state,
                                delaySlightDelay = viewModel.postOrderInfoParams?.delaySlightDelay,
                                adName = moduleAction.data?.props?.adName,
                                adBrand = moduleAction.data?.props?.adBrand,
                                adIndex = (moduleAction.adIndex + 1).toString(),
                                adPosition = (moduleAction.pos + 1).toString(),
                                adMediaType = "image"
                            )
                        )
                    }
                }



                is OrderTrackingClickActions.CallRiderClick -> {
                    // Missing ids become empty strings. handleModuleClick runs in a coroutine, and
                    // the events below do not wait for it.
                    val orderId = viewModel.orderId ?: ""
                    val apiData =
                        viewModel.apiDataEvent.value as NextGenOrderTrackingApiData?
                    val orderTrackingId = apiData?.orderTracker?.riderInfo?.orderTrackingId
                        ?: ""
                    lifecycleScope.launch {
                        handleModuleClick(
                            key = orderId,
                            activity = this@NextGenOrderTrackingActivity,
                            fallbackKey = orderTrackingId,
                            clickAction = moduleAction
                        )
                    }

                    viewModel.apply {
                        // A click from the hero module sends only CALL_RIDER_CLICK. From anywhere
                        // else, the order is first logged as not_delivered and the order-received
                        // feedback is sent with the No, Call Rider answer, before
                        // CALL_RIDER_CLICK.
                        if (moduleAction.isFromHeroModule) {
                            NextGenOrderTrackingEventManager.getInstance().sendPostOrderEvent(
                                NGPostOrderEvent(
                                    eventName = NGPostOrderEventNames.CALL_RIDER_CLICK.eventName,
                                    eventCategory = NGPostOrderEventCategory.CALL_RIDER.eventCategory,
                                    screenName = "nextgen order success screen",
                                    previousScreenName = MyApplication.getInstance().selectedAddressId,
                                    orderStatus = viewModel.postOrderInfoParams?.orderStatus,
                                    orderId = viewModel.postOrderInfoParams?.orderId,
                                    amount = viewModel.postOrderInfoParams?.amount,
                                    items = viewModel.postOrderInfoParams?.items,
                                    delayStatus = viewModel.postOrderInfoParams?.delayStatus,
                                    delayReason = viewModel.postOrderInfoParams?.delayReason,
                                    serviceGuaranteeMins = viewModel.postOrderInfoParams?.serviceGuaranteeMins,
                                    timeLoaderStatus = viewModel.postOrderInfoParams?.timeLoaderStatus,
                                    etaDeliveryTime = viewModel.postOrderInfoParams?.etaDeliveryTime,
                                    source = viewModel.postOrderInfoParams?.entrySource,
                                    sgMetTag = viewModel.postOrderInfoParams?.sgMetTag,
                                    state = viewModel.postOrderInfoParams?.state,
                                    delaySlightDelay = viewModel.postOrderInfoParams?.delaySlightDelay,
                                    indexOnPath = TrackingPrefManager.getLatestMapIndex(this@NextGenOrderTrackingActivity,viewModel.orderId ?: "").toString(),
                                    totalIndex = TrackingPrefManager.getLatestRouteIndexListSize(this@NextGenOrderTrackingActivity,viewModel.orderId ?: "").toString(),
                                    journeyCompleted = TrackingPrefManager.getMapIndexProgressPercentage(this@NextGenOrderTrackingActivity,viewModel.orderId ?: "").toString(),
                                    callType = if (WebRtcCallHelper.isWebRtcCall(viewModel.orderId ?: ""))
                                        "web_call" else "direct_call"
                                )
                            )
                        } else {
                            val id =
                                viewModel.trackOrderLiveData.value?.let { trackOrderResponse ->
                                    trackOrderResponse.orderSummary?.store?.id
                                }
                            val orderId =
                                viewModel.trackOrderLiveData.value?.let { trackOrderResponse ->
                                    trackOrderResponse.orderSummary?.orderId
                                }
                            LogOrderStatus.invoke(id, orderId, "not_delivered")
                            NextGenOrderTrackingEventManager.getInstance().sendPostOrderEvent(
                                NGPostOrderEvent(
                                    eventName = NGPostOrderEventNames.ORDER_RECEIVED_FEEDBACK.eventName,
                                    eventCategory = NGPostOrderEventCategory.ORDERING_STAGE.eventCategory,
                                    screenName = "nextgen order success screen",
                                    previousScreenName = MyApplication.getInstance().selectedAddressId,
                                    orderStatus = viewModel.postOrderInfoParams?.orderStatus,
                                    orderId = viewModel.postOrderInfoParams?.orderId,
                                    amount = viewModel.postOrderInfoParams?.amount,
                                    items = viewModel.postOrderInfoParams?.items,
                                    delayStatus = viewModel.postOrderInfoParams?.delayStatus,
                                    delayReason = viewModel.postOrderInfoParams?.delayReason,
                                    serviceGuaranteeMins = viewModel.postOrderInfoParams?.serviceGuaranteeMins,
                                    timeLoaderStatus = viewModel.postOrderInfoParams?.timeLoaderStatus,
                                    etaDeliveryTime = viewModel.postOrderInfoParams?.etaDeliveryTime,
                                    source = viewModel.postOrderInfoParams?.entrySource,
                                    sgMetTag = viewModel.postOrderInfoParams?.sgMetTag,
                                    state = viewModel.postOrderInfoParams?.state,
                                    delaySlightDelay = viewModel.postOrderInfoParams?.delaySlightDelay,
                                    orderReceivedFeedback = "No, Call Rider !"
                                )
                            )
                            NextGenOrderTrackingEventManager.getInstance().sendPostOrderEvent(
                                NGPostOrderEvent(
                                    eventName = NGPostOrderEventNames.CALL_RIDER_CLICK.eventName,
                                    eventCategory = NGPostOrderEventCategory.CALL_RIDER.eventCategory,
                                    screenName = "nextgen order success screen",
                                    previousScreenName = MyApplication.getInstance().selectedAddressId,
                                    orderStatus = viewModel.postOrderInfoParams?.orderStatus,
                                    orderId = viewModel.postOrderInfoParams?.orderId,
                                    amount = viewModel.postOrderInfoParams?.amount,
                                    items = viewModel.postOrderInfoParams?.items,
                                    delayStatus = viewModel.postOrderInfoParams?.delayStatus,
                                    delayReason = viewModel.postOrderInfoParams?.delayReason,
                                    serviceGuaranteeMins = viewModel.postOrderInfoParams?.serviceGuaranteeMins,
                                    timeLoaderStatus = viewModel.postOrderInfoParams?.timeLoaderStatus,
                                    etaDeliveryTime = viewModel.postOrderInfoParams?.etaDeliveryTime,
                                    source = viewModel.postOrderInfoParams?.entrySource,
                                    sgMetTag = viewModel.postOrderInfoParams?.sgMetTag,
                                    state = viewModel.postOrderInfoParams?.state,
                                    delaySlightDelay = viewModel.postOrderInfoParams?.delaySlightDelay,
                                    indexOnPath = TrackingPrefManager.getLatestMapIndex(this@NextGenOrderTrackingActivity,viewModel.orderId ?: "").toString(),
                                    totalIndex = TrackingPrefManager.getLatestRouteIndexListSize(this@NextGenOrderTrackingActivity,viewModel.orderId ?: "").toString(),
                                    journeyCompleted = TrackingPrefManager.getMapIndexProgressPercentage(this@NextGenOrderTrackingActivity,viewModel.orderId ?: "").toString(),
                                    callType = if (WebRtcCallHelper.isWebRtcCall(viewModel.orderId ?: ""))
                                        "web_call" else "direct_call"

                                )
                            )
                        }
                    }

                }

                is OrderTrackingClickActions.CheesyRewardsViewClick -> {
                    // Opens the loyalty sheet through the view model, then sends the rewards click
                    // with the current enroll status.
                    viewModel.handleOrderTrackingAction(
                        OrderTrackingActionEvent.OpenLoyaltyBottomSheet
                    )
                    viewModel.apply {
                        NextGenOrderTrackingEventManager.getInstance().sendPostOrderEvent(
                            NGPostOrderEvent(
                                eventName = NGPostOrderEventNames.CHEESY_REWARDS_CLICK.eventName,
                                eventCategory = NGPostOrderEventCategory.CHEESY_REWARDS.eventCategory,
                                screenName = "nextgen order success screen",
                                previousScreenName = MyApplication.getInstance().selectedAddressId,
                                orderStatus = viewModel.postOrderInfoParams?.orderStatus,
                                orderId = viewModel.postOrderInfoParams?.orderId,
                                amount = viewModel.postOrderInfoParams?.amount,
                                items = viewModel.postOrderInfoParams?.items,
                                delayStatus = viewModel.postOrderInfoParams?.delayStatus,
                                delayReason = viewModel.postOrderInfoParams?.delayReason,
                                serviceGuaranteeMins = viewModel.postOrderInfoParams?.serviceGuaranteeMins,
                                timeLoaderStatus = viewModel.postOrderInfoParams?.timeLoaderStatus,
                                etaDeliveryTime = viewModel.postOrderInfoParams?.etaDeliveryTime,
                                enrollStatus = viewModel.postOrderInfoParams?.enrollStatus,
                                source = viewModel.postOrderInfoParams?.entrySource,
                                sgMetTag = viewModel.postOrderInfoParams?.sgMetTag,
                                state = viewModel.postOrderInfoParams?.state,
                                delaySlightDelay = viewModel.postOrderInfoParams?.delaySlightDelay
                            )
                        )
                    }
                }

                is OrderTrackingClickActions.CrossButtonClick -> {
                    // Closes only when the action asks for it, without the feedback screen.
                    if (moduleAction.closeActivity) {
                        leaveOrderScreen(false)
                    }
                }

                is OrderTrackingClickActions.DeliveryInstructionAudio -> {

                }

                is OrderTrackingClickActions.DeliveryInstructionClick -> {
                    // data must be a Long. Anything else throws ClassCastException, which the
                    // outer catch logs.
                    viewModel.handleOrderTrackingAction(
                        OrderTrackingActionEvent.UpdateDeliveryInstructions(moduleAction.data as Long)
                    )
                }

                is OrderTrackingClickActions.DismissExtremeDelayWidgetClick -> {
                    // Hides the widget through the view model before the widget event is sent.
                    viewModel.showHideExtremeDelayWidget(false)
                    trackExtremeDelayImpression()
                }

                is OrderTrackingClickActions.DontRemoveNumberClick -> {
                    //no operation
                }

                is OrderTrackingClickActions.EnrollCheesyRewardsClick -> {
                    // Starts loyalty enrolment in the view model and sends ENROLL_NOW_CLICK in the
                    // rewards category.
                    viewModel.handleOrderTrackingAction(
                        OrderTrackingActionEvent.EnrollForLoyalty
                    )
                    viewModel.apply {
                        NextGenOrderTrackingEventManager.getInstance().sendPostOrderEvent(
                            NGPostOrderEvent(
                                eventName = NGPostOrderEventNames.ENROLL_NOW_CLICK.eventName,
                                eventCategory = NGPostOrderEventCategory.CHEESY_REWARDS.eventCategory,
                                screenName = "nextgen order success screen",
                                previousScreenName = MyApplication.getInstance().selectedAddressId,
                                orderStatus = viewModel.postOrderInfoParams?.orderStatus,
                                orderId = viewModel.postOrderInfoParams?.orderId,
                                amount = viewModel.postOrderInfoParams?.amount,
                                items = viewModel.postOrderInfoParams?.items,
                                delayStatus = viewModel.postOrderInfoParams?.delayStatus,
                                delayReason = viewModel.postOrderInfoParams?.delayReason,
                                serviceGuaranteeMins = viewModel.postOrderInfoParams?.serviceGuaranteeMins,
                                timeLoaderStatus = viewModel.postOrderInfoParams?.timeLoaderStatus,
                                etaDeliveryTime = viewModel.postOrderInfoParams?.etaDeliveryTime,
                                category = NGPostOrderEventCategory.CHEESY_REWARDS.eventCategory,
                                source = viewModel.postOrderInfoParams?.entrySource,
                                sgMetTag = viewModel.postOrderInfoParams?.sgMetTag,
                                state = viewModel.postOrderInfoParams?.state,
                                delaySlightDelay = viewModel.postOrderInfoParams?.delaySlightDelay
                            )
                        )
                    }
                }

                is OrderTrackingClickActions.GetReceivedOrderClick -> {
                    // Marks the order received and logs delivered with the store and order ids
                    // from the order summary; either id may be null. Then sends the feedback event
                    // with the positive answer.
                    viewModel.handleOrderTrackingAction(
                        OrderTrackingActionEvent.HandleOrderReceived
                    )
                    val id =
                        viewModel.trackOrderLiveData.value?.let { trackOrderResponse ->
                            trackOrderResponse.orderSummary?.store?.id
                        }
                    val orderId =
                        viewModel.trackOrderLiveData.value?.let { trackOrderResponse ->
                            trackOrderResponse.orderSummary?.orderId
                        }
                    LogOrderStatus.invoke(id, orderId, "delivered")
                    NextGenOrderTrackingEventManager.getInstance().sendPostOrderEvent(
                        NGPostOrderEvent(
                            eventName = NGPostOrderEventNames.ORDER_RECEIVED_FEEDBACK.eventName,
                            eventCategory = NGPostOrderEventCategory.ORDERING_STAGE.eventCategory,
                            screenName = "nextgen order success screen",
                            previousScreenName = MyApplication.getInstance().selectedAddressId,
                            orderStatus = viewModel.postOrderInfoParams?.orderStatus,
                            orderId = viewModel.postOrderInfoParams?.orderId,
                            amount = viewModel.postOrderInfoParams?.amount,
                            items = viewModel.postOrderInfoParams?.items,
                            delayStatus = viewModel.postOrderInfoParams?.delayStatus,
                            delayReason = viewModel.postOrderInfoParams?.delayReason,
                            serviceGuaranteeMins = viewModel.postOrderInfoParams?.serviceGuaranteeMins,
                            timeLoaderStatus = viewModel.postOrderInfoParams?.timeLoaderStatus,
                            etaDeliveryTime = viewModel.postOrderInfoParams?.etaDeliveryTime,
                            source = viewModel.postOrderInfoParams?.entrySource,
                            sgMetTag = viewModel.postOrderInfoParams?.sgMetTag,
                            state = viewModel.postOrderInfoParams?.state,
                            delaySlightDelay = viewModel.postOrderInfoParams?.delaySlightDelay,
                            orderReceivedFeedback = "Yes,got it!"
                        )
                    )
                }

                is OrderTrackingClickActions.HelpButtonClick -> {
                    // A help click from a module sends the same HELP_CLICK as the toolbar help
                    // button, but does not open the chatbot.
                    OrderAnalytics.trackHelpClick()
                    viewModel.apply {
                        NextGenOrderTrackingEventManager.getInstance().sendPostOrderEvent(
                            NGPostOrderEvent(
                                eventName = NGPostOrderEventNames.HELP_CLICK.eventName,
                                eventCategory = NGPostOrderEventCategory.HELP_CTA.eventCategory,
                                screenName = "nextgen order success screen",
                                previousScreenName = MyApplication.getInstance().selectedAddressId,
                                orderStatus = viewModel.postOrderInfoParams?.orderStatus,
                                orderId = viewModel.postOrderInfoParams?.orderId,
                                amount = viewModel.postOrderInfoParams?.amount,
                                items = viewModel.postOrderInfoParams?.items,
                                delayStatus = viewModel.postOrderInfoParams?.delayStatus,
                                delayReason = viewModel.postOrderInfoParams?.delayReason,
                                serviceGuaranteeMins = viewModel.postOrderInfoParams?.serviceGuaranteeMins,
                                timeLoaderStatus = viewModel.postOrderInfoParams?.timeLoaderStatus,
                                etaDeliveryTime = viewModel.postOrderInfoParams?.etaDeliveryTime,
                                source = viewModel.postOrderInfoParams?.entrySource,
                                sgMetTag = viewModel.postOrderInfoParams?.sgMetTag,
                                state = viewModel.postOrderInfoParams?.state,
                                delaySlightDelay = viewModel.postOrderInfoParams?.delaySlightDelay,
                                indexOnPath = TrackingPrefManager.getLatestMapIndex(this@NextGenOrderTrackingActivity,viewModel.orderId ?: "").toString(),
                                totalIndex = TrackingPrefManager.getLatestRouteIndexListSize(this@NextGenOrderTrackingActivity,viewModel.orderId ?: "").toString(),
                                journeyCompleted = TrackingPrefManager.getMapIndexProgressPercentage(this@NextGenOrderTrackingActivity,viewModel.orderId ?: "").toString()
                            )
                        )
                    }
                }

                is OrderTrackingClickActions.OpenMapClick -> {
                    // data of another type becomes null, which skips the map app.
                    val orderFrom =
                        if (moduleAction.data is PostOrderDeliveryFrom?) moduleAction.data as PostOrderDeliveryFrom? else null

                    // The map app opens only when all four coordinates are present. The geo URI is
                    // centred on home, queries the store with a label at zoom 15, and is limited
                    // to the Google Maps package. When no app resolves it, a toast appears. The
                    // DISTANCE_VIEW event below is sent even when coordinates are missing.
                    if (orderFrom?.storeLat != null && orderFrom.storeLong != null && orderFrom.homeLat != null && orderFrom.homeLong != null) {
                        val uri =
                            Uri.parse("geo:${orderFrom.homeLat},${orderFrom.homeLong}?q=${orderFrom.storeLat},${orderFrom.storeLong}(Domino's)&z=15")
                        val mapIntent = Intent(Intent.ACTION_VIEW, uri)
                        mapIntent.setPackage("com.google.android.apps.maps")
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
                    viewModel.apply {
                        NextGenOrderTrackingEventManager.getInstance().sendPostOrderEvent(
                            NGPostOrderEvent(
                                eventName = NGPostOrderEventNames.DISTANCE_VIEW.eventName,
                                eventCategory = NGPostOrderEventCategory.ORDER_SUMMARY.eventCategory,
                                screenName = "nextgen order success screen",
                                previousScreenName = MyApplication.getInstance().selectedAddressId,
                                orderStatus = viewModel.postOrderInfoParams?.orderStatus,
                                orderId = viewModel.postOrderInfoParams?.orderId,
                                amount = viewModel.postOrderInfoParams?.amount,
                                items = viewModel.postOrderInfoParams?.items,
                                delayStatus = viewModel.postOrderInfoParams?.delayStatus,
                                delayReason = viewModel.postOrderInfoParams?.delayReason,
                                serviceGuaranteeMins = viewModel.postOrderInfoParams?.serviceGuaranteeMins,
                                timeLoaderStatus = viewModel.postOrderInfoParams?.timeLoaderStatus,
                                etaDeliveryTime = viewModel.postOrderInfoParams?.etaDeliveryTime,
                                deliveryFrom = viewModel.postOrderInfoParams?.deliveryFrom,
                                source = viewModel.postOrderInfoParams?.entrySource,
                                sgMetTag = viewModel.postOrderInfoParams?.sgMetTag,
                                state = viewModel.postOrderInfoParams?.state,
                                delaySlightDelay = viewModel.postOrderInfoParams?.delaySlightDelay
                            )
                        )
                    }
                }

                is OrderTrackingClickActions.OrderSummary -> {
                    // data of another type becomes null, and openSummaryPage still receives it.
                    val data =
                        if (moduleAction.data is PostOrderDeliveryOrderSummary?) moduleAction.data as PostOrderDeliveryOrderSummary? else null
                    viewModel.apply {
                        openSummaryPage(data)
                        NextGenOrderTrackingEventManager.getInstance().sendPostOrderEvent(
                            NGPostOrderEvent(
                                eventName = NGPostOrderEventNames.VIEW_ORDER_SUMMARY.eventName,
                                eventCategory = NGPostOrderEventCategory.ORDER_SUMMARY.eventCategory,
                                screenName = "nextgen order success screen",
                                previousScreenName = MyApplication.getInstance().selectedAddressId,
                                orderStatus = viewModel.postOrderInfoParams?.orderStatus,
                                orderId = viewModel.postOrderInfoParams?.orderId,
                                amount = viewModel.postOrderInfoParams?.amount,
                                items = viewModel.postOrderInfoParams?.items,
                                delayStatus = viewModel.postOrderInfoParams?.delayStatus,
                                delayReason = viewModel.postOrderInfoParams?.delayReason,
                                serviceGuaranteeMins = viewModel.postOrderInfoParams?.serviceGuaranteeMins,
                                timeLoaderStatus = viewModel.postOrderInfoParams?.timeLoaderStatus,
                                etaDeliveryTime = viewModel.postOrderInfoParams?.etaDeliveryTime,
                                source = viewModel.postOrderInfoParams?.entrySource,
                                sgMetTag = viewModel.postOrderInfoParams?.sgMetTag,
                                state = viewModel.postOrderInfoParams?.state,
                                delaySlightDelay = viewModel.postOrderInfoParams?.delaySlightDelay
                            )
                        )
                    }
                }

                is OrderTrackingClickActions.RateYourOrderViewClick -> {
                    // Opens the rating screen with the chosen rating, the order id under the
                    // lowercase key orderid, and a come-from tag. It returns through
                    // activityLauncher, which can re-arm impressions.
                    val mIntent = Intent(this, CSATActivity::class.java)
                    mIntent.putExtra("SELECTED_RATING", moduleAction.rating)
                    mIntent.putExtra("ORDERID".lowercase(Locale.ROOT), moduleAction.orderID)
                    mIntent.putExtra("COME_FROM", "NEXT_GEN_ORDER_TRACKING")
                    activityLauncher.launch(mIntent)
                }

                is OrderTrackingClickActions.RedeemFreePizzaClick -> {
                    viewModel.apply {
                        // The free pizza menu opens before the event is sent.
                        openFreePizzaMenu()
                        NextGenOrderTrackingEventManager.getInstance().sendPostOrderEvent(
                            NGPostOrderEvent(
                                eventName = NGPostOrderEventNames.REDEEM_FREE_PIZZA_CLICK.eventName,
                                eventCategory = NGPostOrderEventCategory.CHEESY_REWARDS.eventCategory,
                                screenName = "nextgen order success screen",
                                previousScreenName = MyApplication.getInstance().selectedAddressId,
                                orderStatus = viewModel.postOrderInfoParams?.orderStatus,
                                orderId = viewModel.postOrderInfoParams?.orderId,
                                amount = viewModel.postOrderInfoParams?.amount,
                                items = viewModel.postOrderInfoParams?.items,
                                delayStatus = viewModel.postOrderInfoParams?.delayStatus,
                                delayReason = viewModel.postOrderInfoParams?.delayReason,
                                serviceGuaranteeMins = viewModel.postOrderInfoParams?.serviceGuaranteeMins,
                                timeLoaderStatus = viewModel.postOrderInfoParams?.timeLoaderStatus,
                                etaDeliveryTime = viewModel.postOrderInfoParams?.etaDeliveryTime,
                                source = viewModel.postOrderInfoParams?.entrySource,
                                category = NGPostOrderEventCategory.CHEESY_REWARDS.eventCategory,
                                sgMetTag = viewModel.postOrderInfoParams?.sgMetTag,
                                state = viewModel.postOrderInfoParams?.state,
                                delaySlightDelay = viewModel.postOrderInfoParams?.delaySlightDelay,

                                )
                        )
                    }
                }


                is OrderTrackingClickActions.RemoveCarousel -> {
                    viewModel.removeCarouselItem()
                }

                is OrderTrackingClickActions.RemoveNumberClick -> {
                    viewModel.openRemoveNumberFragment(null)
                }

                is OrderTrackingClickActions.RemoveNumberConfirmClick -> {
                    // The alternate-number holder is cleared before the remove action runs.
                    viewModel.apply {
                        postOrderDeliveryFor = null
                        handleOrderTrackingAction(OrderTrackingActionEvent.RemoveAlternateNumber)
                    }
                }

                is OrderTrackingClickActions.ReorderClick -> {
                    // Type 0 reports ORDER_AGAIN and any other type RETRY_ORDER. The item sections
                    // are saved for the cart, and the cart opens when the order summary has an id.
                    // The screen then finishes, unless an exception is thrown first.
                    try {
                        viewModel.apply {
                            NextGenOrderTrackingEventManager.getInstance().sendPostOrderEvent(
                                NGPostOrderEvent(
                                    eventName = if (moduleAction.type == 0) NGPostOrderEventNames.ORDER_AGAIN.eventName
                                    else NGPostOrderEventNames.RETRY_ORDER.eventName,

                                    eventCategory = NGPostOrderEventCategory.ORDERING_STAGE.eventCategory,
                                    screenName = "nextgen order success screen",
                                    previousScreenName = MyApplication.getInstance().selectedAddressId,
                                    orderStatus = viewModel.postOrderInfoParams?.orderStatus,
                                    orderId = viewModel.postOrderInfoParams?.orderId,
                                    amount = viewModel.postOrderInfoParams?.amount,
                                    items = viewModel.postOrderInfoParams?.items,
                                    delayStatus = viewModel.postOrderInfoParams?.delayStatus,
                                    delayReason = viewModel.postOrderInfoParams?.delayReason,
                                    serviceGuaranteeMins = viewModel.postOrderInfoParams?.serviceGuaranteeMins,
                                    timeLoaderStatus = viewModel.postOrderInfoParams?.timeLoaderStatus,
                                    etaDeliveryTime = viewModel.postOrderInfoParams?.etaDeliveryTime,
                                    source = viewModel.postOrderInfoParams?.entrySource,
                                    sgMetTag = viewModel.postOrderInfoParams?.sgMetTag,
                                    state = viewModel.postOrderInfoParams?.state,
                                    delaySlightDelay = viewModel.postOrderInfoParams?.delaySlightDelay
                                )
                            )
                        }
                        trackOrderItems(viewModel.trackOrderLiveData.value?.orderSummary)
                        viewModel.trackOrderLiveData.value?.let {
                            it.orderSummary?.id?.let { orderId ->
                                showCartForReorder(orderId, false)
                            }
                        }
                        finish()
                    }catch (ex: Exception){
                        AppLogger.logError(TAG, throwable = ex)
                    }
                }

                is OrderTrackingClickActions.SGLandingPageClick -> {
                    // Builds the guarantee page URL from the terms link plus
                    // serviceGuarantee.html, adding ?sgTime= and the type when the guarantee type
                    // is numeric. Example: type 30 gives serviceGuarantee.html?sgTime=30, and a
                    // non-numeric type adds nothing.
                    viewModel.apply {
                        openSGLandingPage(
                            title = "Ok, Got it!",
                            subtitle = "${UtilKt.getTncLink()}serviceGuarantee.html${
                                if (viewModel.trackOrderLiveData.value?.timeServiceGuarantee?.type.isNumeric())
                                    "?sgTime=${viewModel.trackOrderLiveData.value?.timeServiceGuarantee?.type}"
                                else ""
                            }"
                        )

                        NextGenOrderTrackingEventManager.getInstance().sendPostOrderEvent(
                            NGPostOrderEvent(
                                eventName = NGPostOrderEventNames.SG_CLICK.eventName,
                                eventCategory = NGPostOrderEventCategory.SG_POLICY.eventCategory,
                                screenName = "nextgen order success screen",
                                previousScreenName = MyApplication.getInstance().selectedAddressId,
                                orderStatus = viewModel.postOrderInfoParams?.orderStatus,
                                orderId = viewModel.postOrderInfoParams?.orderId,
                                amount = viewModel.postOrderInfoParams?.amount,
                                items = viewModel.postOrderInfoParams?.items,
                                delayStatus = viewModel.postOrderInfoParams?.delayStatus,
                                delayReason = viewModel.postOrderInfoParams?.delayReason,
                                serviceGuaranteeMins = viewModel.postOrderInfoParams?.serviceGuaranteeMins,
                                timeLoaderStatus = viewModel.postOrderInfoParams?.timeLoaderStatus,
                                etaDeliveryTime = viewModel.postOrderInfoParams?.etaDeliveryTime,
                                source = viewModel.postOrderInfoParams?.entrySource,
                                sgMetTag = viewModel.postOrderInfoParams?.sgMetTag,
                                state = viewModel.postOrderInfoParams?.state,
                                delaySlightDelay = viewModel.postOrderInfoParams?.delaySlightDelay
                            )
                        )
                    }
                }

                is OrderTrackingClickActions.SaveAddressClick -> {
                    // data must be a PostOrderDeliveryTo, or the outer catch logs a
                    // ClassCastException. The address fields are copied one by one into a new
                    // MyAddress.
                    val addressDataBasicData =
                        (moduleAction.data as PostOrderDeliveryTo).addressData

                    val myAddress = MyAddress()

                    myAddress.apply {
                        building_number = addressDataBasicData?.building_number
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
                        // User details come from saved preferences, with empty strings as
                        // defaults.
                        firstName = PrefUtil.getString(this@NextGenOrderTrackingActivity, "pref_first_name", "")
                        lastName = PrefUtil.getString(this@NextGenOrderTrackingActivity, "pref_last_name", "")
                        email = PrefUtil.getString(this@NextGenOrderTrackingActivity, "pref_email", "")
                        mobile = PrefUtil.getString(this@NextGenOrderTrackingActivity, "pref_user_mobile", "")
                    }
                    myAddress.userDetail = userDetail

                    viewModel.onAddressSelected(myAddress)
                }

                is OrderTrackingClickActions.SaveNumberClick -> {
                    // data of another type stores null as the alternate-number holder before the
                    // save action.
                    val deliveryFor =
                        if (moduleAction.data is PostOrderDeliveryFor?) moduleAction.data as PostOrderDeliveryFor? else null
                    viewModel.apply {
                        postOrderDeliveryFor = deliveryFor
                        handleOrderTrackingAction(OrderTrackingActionEvent.SaveAlternateNumber)
                    }
                }

                is OrderTrackingClickActions.ChangeAlternateNumberClick -> {
                    val deliveryFor =
                        if (moduleAction.data is PostOrderDeliveryFor?) moduleAction.data as PostOrderDeliveryFor? else null
                    // The prefill comes from the view model's current alternate number and name.
                    viewModel.apply {
                        openAlternateNumberBottomSheet(
                            disclaimerText = "Change Alternate Number",
                            viewModel.postOrderDeliveryFor?.altNumber,
                            viewModel.postOrderDeliveryFor?.altName
                        )
                    }
                }


                is OrderTrackingClickActions.ModifyAddress -> {
                    // Shown only while the activity is not finishing, with the current delivery-to
                    // data or null.
                    if (isNotFinishing()) {
                        val postOrderDeliveryTo =
                            if (moduleAction.data is PostOrderDeliveryTo?) moduleAction.data as PostOrderDeliveryTo? else null

                        val fragment =
                            NexGenModifyDeliveryAddress.newInstance(postOrderDeliveryTo)
                        fragment.apply {
                            show(
                                (this@NextGenOrderTrackingActivity).supportFragmentManager,
                                NexGenModifyDeliveryAddress.TAG
                            )
                            // Actions raised inside the bottom sheet come back through this same handler
                            setOnClickAction {
                                this@NextGenOrderTrackingActivity.handleClickAction(it)
                            }
                        }
                    }
                }
            }
        }catch (ex: Exception){
            AppLogger.logError(TAG, throwable = ex)
        }
    }

    /**
     * Per-frame counterpart of updateMapVisibility. Video root visible with isActivityVisible
     * true: header image hidden and collapsed video view gone. Video root visible with the flag
     * false: collapsed view shown, expanded header and controls gone. Otherwise the header image
     * fades with the sheet, so an offset of 0.25 gives alpha 0.75.
     */
    private fun updateViewsOnSlide(slideOffset: Float) {
        try {
            // Hide/show views based on which container is visible
            val vidRoot = binding.videoViewContainers.root
            val isVidVisible = vidRoot.visibility == View.VISIBLE
            val isMapVisible = binding.mapView.root.visibility == View.VISIBLE
            if (isVidVisible && isActivityVisible) {
                binding.fixedView.alpha = 0f
                binding.videoViewContainers.collapsedView.visibility = View.GONE
            } else if (isVidVisible && !isActivityVisible) {
                binding.fixedView.alpha = 0f
                binding.videoViewContainers.collapsedView.visibility = View.VISIBLE
                binding.videoViewContainers.expandedHeader.visibility = View.GONE
                binding.videoViewContainers.expandedControls.visibility = View.GONE
            } else if (isMapVisible) {
                binding.fixedView.alpha = 1 - slideOffset
                binding.videoViewContainers.collapsedView.visibility = View.GONE
            } else {
                binding.fixedView.alpha = 1 - slideOffset
                binding.videoViewContainers.collapsedView.visibility = View.GONE
            }
        } catch (e: Exception) {
            AppLogger.logError(TAG, exception = e)
        }
    }

    /**
     * Stores the dismissal for this order first, then shrinks the banner from its current height
     * to 0 over 200 ms, laying out the coordinator each frame. At the end the root is GONE and a
     * height listener is added for the new layout.
     */
    private fun dismissExtremeDelayBanner() {
        ExtremeDelayDismissPrefs.markExtremeDelayDismissed(viewModel.orderId)

        val startHeight = binding.extremeDelayWidget.root.height
        val animator = ValueAnimator.ofInt(startHeight, 0).apply {
            duration = 200
            interpolator = AccelerateDecelerateInterpolator()

            addUpdateListener {
                val animatedHeight = it.animatedValue as Int
                binding.extremeDelayWidget.root.layoutParams.height = animatedHeight
                binding.extremeDelayWidget.root.requestLayout()
                binding.coordinatorlayout.requestLayout()
            }

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.extremeDelayWidget.root.visibility = View.GONE
                    addBottomSheetLayoutListener()
                }
            })
        }
        animator.start()
    }

    private fun isViewFullyVisible(view: View, recyclerView: RecyclerView): Boolean {
        val scrollBounds = Rect()
        // getLocalVisibleRect fills in the part of the view that lies inside its parents' bounds,
        // in the view's own coordinates.
        view.getLocalVisibleRect(scrollBounds)

        // Fully visible when the visible part spans the whole height of the view
        return scrollBounds.top == 0 && scrollBounds.bottom == view.height
    }

    /**
     * Opens the call screen with the order id, tracking id and link. The result comes back to
     * handleCallResult through callLauncher.
     */
    internal fun openCallActivity(orderId: String?, orderTrackingId: String?, url: String?) {
        // Create an intent to open CallActivity
        val intent = Intent(this, CallActivity::class.java)
        intent.putExtra("ORDER_ID", orderId)
        intent.putExtra("ORDER_TRACKING_ID", orderTrackingId)
        intent.putExtra("LINK", url)
        // The link now counts as used until the call's result frees it or a new one is saved.
        orderId?.let { WebRtcCallHelper.setUrlUsed(it, true) }
        callLauncher.launch(intent)
    }
    /**
     * Visible time summed over pause cycles. It is sent in seconds in onDestroy, then reset.
     */
    private var elapsedMillis = 0L

    /**
     * Set only for status code 9, and reset in onDestroy.
     */
    private var isAutoScrollEnabled = false
    private var hasVibrated = false

    /**
     * Help opens the thank-you chatbot, sends HELP_CLICK with map progress and records the
     * order-confirmation analytics. Back leaves the screen and asks for the feedback screen. Other
     * ids are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            com.bralenor.srilanka.R.id.tv_help_ngot->{
                sendThankYouChatBot()

                //fire help_click event
                viewModel.run {
                    NextGenOrderTrackingEventManager.getInstance().sendPostOrderEvent(
                        NGPostOrderEvent(
                            eventName = NGPostOrderEventNames.HELP_CLICK.eventName,
                            previousScreenName =  MyApplication.getInstance().selectedAddressId,
                            eventCategory = NGPostOrderEventCategory.HELP_CTA.eventCategory,
                            screenName = "nextgen order success screen",
                            orderStatus = viewModel.postOrderInfoParams?.orderStatus,
                            orderId = viewModel.postOrderInfoParams?.orderId,
                            amount = viewModel.postOrderInfoParams?.amount,
                            items = viewModel.postOrderInfoParams?.items,
                            delayStatus = viewModel.postOrderInfoParams?.delayStatus,
                            delayReason = viewModel.postOrderInfoParams?.delayReason,
                            serviceGuaranteeMins = viewModel.postOrderInfoParams?.serviceGuaranteeMins,
                            timeLoaderStatus = viewModel.postOrderInfoParams?.timeLoaderStatus,
                            etaDeliveryTime = viewModel.postOrderInfoParams?.etaDeliveryTime,
                            source = viewModel.postOrderInfoParams?.entrySource,
                            sgMetTag = viewModel.postOrderInfoParams?.sgMetTag,
                            state = viewModel.postOrderInfoParams?.state,
                            delaySlightDelay = viewModel.postOrderInfoParams?.delaySlightDelay,
                            indexOnPath = TrackingPrefManager.getLatestMapIndex(this@NextGenOrderTrackingActivity,viewModel.orderId ?: "").toString(),
                            totalIndex = TrackingPrefManager.getLatestRouteIndexListSize(this@NextGenOrderTrackingActivity,viewModel.orderId ?: "").toString(),
                            journeyCompleted = TrackingPrefManager.getMapIndexProgressPercentage(this@NextGenOrderTrackingActivity,viewModel.orderId ?: "").toString()
                        )
                    )
                }


                OrderAnalytics.trackOrderConfirmation()
            }
            com.bralenor.srilanka.R.id.iv_back_ngot -> leaveOrderScreen(feedbackScreenNeeded = true)
        }

    }

    /**
     * Starts the text shimmer on orderStatus's delivery-time text, with the fixed delay, colour
     * and timing arguments below.
     */
    private fun startDeliveryTimeShimmer(activity: NextGenOrderTrackingActivity) {
        activity.binding.orderStatus.deliveryTimeText.startTextShimmerWithDelay(
            2000L,
            0x40FFFFFF,
            12f,
            0L,
            10000L
        )
    }

    /**
     * Null-safe: stops the confetti and removes its container.
     */
    private fun hideConfettiContainer(binding: OrderStatusBinding?) {
        binding?.lottieanimation?.cancelAnimation()
        binding?.lottieanimationContainer?.visibility = View.GONE
    }

    /**
     * Delivered copy posted for status code 9: heading and subheading replaced, lottie and toolbar
     * progress hidden.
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

    /** Once the loading shimmer has gone, shows again the floating card's views it made invisible. */
    private fun refreshOrderStatusViews() {
        val card = binding.floatingWidget
        if (card.orderStatusShimmer.root.isVisible) return
        // Only INVISIBLE views are shown again, so views that other code hid as GONE stay hidden.
        listOf(card.tvArrivingTime, card.tvOnTime, card.tvArrivingIn, card.tvDeliveryGuarantee, card.tvDeliveryTime,
            card.tvOrderIsConfirmed, card.clSgContainer).filter { it.isInvisible }.forEach { ViewUtils.showView(it) }
    }

    private fun onServiceGuaranteeClicked() {
        // A new ServiceGuaranteeClickHandler is made for each click and handles the guarantee
        // container.
        ServiceGuaranteeClickHandler(this).onServiceGuaranteeClick(binding.floatingWidget.clSgContainer)
    }

    private fun hideConfettiContainer(binding: LottieAnimationLayoutBinding) {
        ViewUtils.hide(binding.lottieAnimation)
    }

    private fun enableScrollAfterLayout(activity: NextGenOrderTrackingActivity) {
        activity.binding.recyclerViewOrderTracking.scrollToPosition(0)
        Handler(Looper.getMainLooper()).postDelayed({
            invalidateAndEnableScroll(activity)
        }, 100)
    }

    /**
     * Measures the banner at the exact width of binding.container with unspecified height to find
     * its natural height. It then collapses the banner to 0 and animates it back up over 400 ms
     * with deceleration. Example: a natural height of 240 px animates from 0 to 240 px. Frames go
     * through animateBottomSheetHeight and the end through HeightAnimatorListener.
     */
    private fun createExpandAnimator(): ValueAnimator {
        val endHeight = binding.extremeDelayLayout.run {
            root.visibility = View.VISIBLE // Ensure visibility
            val widthSpec =
                View.MeasureSpec.makeMeasureSpec(binding.container.width, View.MeasureSpec.EXACTLY)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            root.measure(widthSpec, heightSpec)
            root.measuredHeight
        }

        binding.extremeDelayLayout.root.layoutParams.height = 0
        binding.extremeDelayLayout.root.requestLayout()
        val animator = ValueAnimator.ofInt(0, endHeight)
        animator.duration = 400
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener { animateBottomSheetHeight(binding.extremeDelayLayout, endHeight,this,it) }
        animator.addListener(HeightAnimatorListener(binding.extremeDelayLayout, endHeight,this))
        animator.start()
        return animator
    }

    /**
     * Tells the view model the order animation has finished for the current apiDataEvent status
     * code, which may be null.
     */
    fun refreshOrderStatusCode(){
        with (viewModel){
            this.markOrderAnimationCompleted(apiDataEvent.value?.orderStatusCode)
        }

    }

    /**
     * Lays the list out again and enables CustomLayoutManager scrolling. Unlike
     * setRecyclerScrollable, it leaves nested scrolling as it is.
     */
    private fun invalidateAndEnableScroll(activity: NextGenOrderTrackingActivity) {
        activity.binding.recyclerViewOrderTracking.invalidate()
        activity.binding.recyclerViewOrderTracking.requestLayout()
        val layoutManager =
            activity.binding.recyclerViewOrderTracking.layoutManager as? com.Bralenor.nextGenPostOrderTracking.util.CustomLayoutManager
        layoutManager?.setScrollEnabled(true)
    }

    /**
     * Opens the dialer with the number filled in; ACTION_DIAL does not place the call itself. A
     * blank or null number, a device without telephony, or no app for the intent each end in a
     * toast.
     */
    internal fun dialPhoneNumber(phoneNumber: String?) {
        try {
            if (phoneNumber.isNullOrBlank()) {
                Toast.makeText(this@NextGenOrderTrackingActivity, "Phone number is not valid", Toast.LENGTH_SHORT).show()
                return
            }

            val intent = Intent(Intent.ACTION_DIAL).apply {
                data = Uri.parse("tel:$phoneNumber")
            }

            val isTelephonyAvailable = isTelephonyAvailable()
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

    /**
     * Switches between the video and the still fallback. true shows the video and lottie and hides
     * mainContent and the fallback image. false picks by apiDataEvent code: 1 shows the prep image
     * and 2 the bake image, each hiding mainContent while the media container is visible. Other
     * codes hide the fallback, show the map container, and hide mainContent while it is visible.
     * IMAGE_FALLBACK is sent for both values, then a height listener is added.
     */
    fun setVideoVisibility(show: Boolean){
        try{
            isVideoVisible = show
            ViewUtils.setVisibleOrGone(binding.mediaContainer.videoView,isVideoVisible)
            ViewUtils.setVisibleOrGone(binding.mediaContainer.lottieAnimationView,isVideoVisible)

            if(isVideoVisible){
                binding.mainContent.alpha = 0f
                binding.mainContent.visibility = View.INVISIBLE
                binding.mediaContainer.fallbackImg.visibility = View.GONE
            }else{
                if(viewModel.apiDataEvent.value?.orderStatusCode.equals("1")){
                    binding.mediaContainer.fallbackImg.setImageResource(com.bralenor.srilanka.R.drawable.ng_prep)
                    ViewUtils.setVisibleOrGone(binding.mediaContainer.fallbackImg,!isVideoVisible)
                    if(binding.mediaContainer.root.isVisible){
                        binding.mainContent.alpha = 0f
                        binding.mainContent.visibility = View.INVISIBLE
                    }else{
                        binding.mainContent.alpha = 1f
                        binding.mainContent.visibility = View.VISIBLE
                    }

                }else if(viewModel.apiDataEvent.value?.orderStatusCode.equals("2")){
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
                NextGenOrderTrackingEventManager.getInstance().sendPostOrderEvent(
                    NGPostOrderEvent(
                        eventName = NGPostOrderEventNames.IMAGE_FALLBACK.eventName,
                        previousScreenName =  MyApplication.getInstance().selectedAddressId,
                        eventCategory = NGPostOrderEventCategory.DELAY_HANDLING.eventCategory,
                        screenName = "nextgen order success screen",
                        orderStatus = viewModel.postOrderInfoParams?.orderStatus,
                        orderId = viewModel.postOrderInfoParams?.orderId,
                        amount = viewModel.postOrderInfoParams?.amount,
                        items = viewModel.postOrderInfoParams?.items,
                        delayStatus = viewModel.postOrderInfoParams?.delayStatus,
                        delayReason = viewModel.postOrderInfoParams?.delayReason,
                        serviceGuaranteeMins = viewModel.postOrderInfoParams?.serviceGuaranteeMins,
                        timeLoaderStatus = viewModel.postOrderInfoParams?.timeLoaderStatus,
                        etaDeliveryTime = viewModel.postOrderInfoParams?.etaDeliveryTime,
                        source = viewModel.postOrderInfoParams?.entrySource,
                        sgMetTag = viewModel.postOrderInfoParams?.sgMetTag,
                        state = viewModel.postOrderInfoParams?.state,
                        delaySlightDelay = viewModel.postOrderInfoParams?.delaySlightDelay
                    )
                )
            }

            addBottomSheetLayoutListener()


        }
        catch(e:Exception){
            AppLogger.logError(TAG,exception = e)
        }
    }

    fun updateMapState(){
        try {
            viewModel.apiDataEvent.value?.let {
                // Runs only for status codes above 3, so 3 is skipped and 4 goes to
                // handleMapState. A null code throws at !! and a non-numeric one in parseInt; both
                // are caught and logged.
                if(it.orderStatusCode?.let { code -> Integer.parseInt(code) }!! > 3){
                    with(MapUtilClass) { binding.mapContainer.handleMapState(
                        viewModel.apiDataEvent.value,
                        viewModel.trackOrderLiveData.value,
                        {action -> viewModel.handleOrderTrackingAction(action)
                        }
                    ) }
                }
            }
        }catch (e:Exception){
            AppLogger.logError(TAG,exception = e)
        }
    }

    /**
     * Every finish, including the one leaveOrderScreen triggers, uses the top_down exit animation.
     */
    override fun finish() {
        overridePendingTransition(0, com.bralenor.srilanka.R.anim.top_down)
        super.finish()
    }

    /**
     * leaveOrderScreen runs first, then the default back handling.
     */
    override fun onBackPressed() {
        leaveOrderScreen(feedbackScreenNeeded = false)
        super.onBackPressed()
    }

    /**
     * The order matters. Stale MapUtilClass state is dropped before anything uses it, and the
     * layout is inflated before any step reads binding. inIt passes the intent extras to the view
     * model before startTracking, and the observers attach after tracking starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MapUtilClass.destroyInstance()
        bindViews()
        setupBottomSheet(binding)
        addBottomSheetLayoutListener()
        inIt()
        setupOrderProgress()
        viewModel.startTracking()
        subscribeObservers()

        binding.helpButton.setHoldClickAlphaFeedback()
        binding.backButton.setHoldClickAlphaFeedback()
        setupAutoScrollToTop()
        registerDialogLifecycleCallbacks()
    }

    override fun onDestroy() {
        // Screen time is sent first, before the counters below are reset.
        sendScreenTimeEvent(elapsedMillis)
        try {
            // Only children currently attached to the layout manager are visited. Two release
            // passes, each in its own try, so a failure in the first does not skip the second
            // (release is safe to repeat).
            val manager = binding.recyclerViewOrderTracking.layoutManager
            if (manager != null) {
                for (i in 0 until manager.childCount) {
                    manager.getChildAt(i)?.let { view ->
                        val holder =binding.recyclerViewOrderTracking.getChildViewHolder(view)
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
            val manager = binding.recyclerViewOrderTracking.layoutManager
            if (manager != null) {
                for (i in 0 until manager.childCount) {
                    manager.getChildAt(i)?.let { view ->
                        val holder =binding.recyclerViewOrderTracking.getChildViewHolder(view)
                        if (holder is ReleasableViewHolder) {
                            holder.release()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.logError(TAG, exception = e)
        }
        // lifecycleScope is cancelled here, ending the uiState collection and any call work
        // launched from this screen.
        lifecycleScope.cancel()
        // Instance flags are reset, then the shared MapUtilClass state and the video player are
        // released.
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
        VideoAdAudioManager.requestAudioFocus(null)

        // Observers on these view-model streams are removed for this owner.
        with (viewModel ){
            this.apiDataEvent.removeObservers(this@NextGenOrderTrackingActivity)
            this.delayWidgetEvent.removeObservers(this@NextGenOrderTrackingActivity)
            this.onErrorAction.removeObservers(this@NextGenOrderTrackingActivity)
            this.loaderCall.removeObservers(this@NextGenOrderTrackingActivity)
            this.trackOrderResponseLiveData.removeObservers(this@NextGenOrderTrackingActivity)
            this.bannerData.removeObservers(this@NextGenOrderTrackingActivity)
            this.apiDataLive.removeObservers(this@NextGenOrderTrackingActivity)
            this.reviewInfoLiveData.removeObservers(this@NextGenOrderTrackingActivity)
            this.detailOrderLiveData.removeObservers(this@NextGenOrderTrackingActivity)
            this.mapRouteDetails.removeObservers(this@NextGenOrderTrackingActivity)
        }

        // The module snapshot is emptied before the activity is destroyed.
        postOrderObjects.clear()
        super.onDestroy()

    }

    /**
     * Pauses the stage video and every laid-out video ad row, then cancels the view model's
     * current job.
     */
    override fun onPause() {
        if (PostOrderVideoUtil.isVideoPlaying()) {
            PostOrderVideoUtil.pauseVideo()
        }
        // Pause the video view holders currently laid out in the RecyclerView
        val recyclerView = binding.recyclerViewOrderTracking
        try {
            val layoutManager = recyclerView.layoutManager
            if (layoutManager != null) {
                for (i in 0 until layoutManager.childCount) {
                    val child = layoutManager.getChildAt(i)
                    if (child != null) {
                        val viewHolder = recyclerView.getChildViewHolder(child)
                        if (viewHolder is VideoAdViewHolder) {
                            viewHolder.pause()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.d(Companion.TAG, e = e)
        }
        val timeJob = viewModel.currentJob
        timeJob?.cancel()

        // Adds the time since the last resume, so a resume at 10 000 ms and a pause at 70 000 ms
        // add 60 000.
        val currentTime = System.currentTimeMillis() - lastUpdateTime
        this.elapsedMillis += currentTime

        // With an order id, sends the route index info and saves this order's tracking record to
        // the NG_POST_ORDER table.
        val orderId = viewModel.orderId
        if (orderId != null) {
            NextGenOrderTrackingEventManager.getInstance().sendOrderIndexInfoEvent(
                MyApplication.getInstance().selectedAddressId,
                "nextgen order success screen",
                TrackingPrefManager.getRouteIdToApiIndexJson(orderId),
            )
            ElasticApiUtil.saveInDB(
                this,
                ElasticTable.NG_POST_ORDER.tableName,
                TrackingPrefManager.getTrackingMapByOrderId(this, orderId)
            )
        }

        super.onPause()
    }

    /**
     * Marks this screen as current, takes a module snapshot, sends the screen view, and resumes
     * paused video and video ad rows.
     */
    override fun onResume() {
        super.onResume()
        MyApplication.getInstance().selectedOutletName = "nextgen order success screen"
        createDefaultPostOrderItemList()
        sendScreenViewEvent("nextgen order success screen")
        if (PostOrderVideoUtil.isVideoPaused()) {
            PostOrderVideoUtil.resumeVideo()
        }
        val recyclerView = binding.recyclerViewOrderTracking
        try {
            val layoutManager = recyclerView.layoutManager
            if (layoutManager != null) {
                for (i in 0 until layoutManager.childCount) {
                    val child = layoutManager.getChildAt(i)
                    if (child != null) {
                        val viewHolder = recyclerView.getChildViewHolder(child)
                        if (viewHolder is VideoAdViewHolder) {
                            viewHolder.resume()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.d(Companion.TAG, e = e)
        }
        // When both showProgressEvent and orderSummaryReadyEvent are true and the job that onPause
        // cancels is cancelled, the order status is requested again.
        if (viewModel.showProgressEvent.value == true && viewModel.orderSummaryReadyEvent.value == true) {
            if (viewModel.currentJob?.isCancelled == true) {
                viewModel.handleOrderTrackingAction(OrderTrackingActionEvent.GetOrderStatus)
            }
        }
        // Starts the next visible period for elapsedMillis.
        lastUpdateTime = System.currentTimeMillis()
    }

    /**
     * Hands the ready map and the current order values to MapUtilClass. applyMapStyle reads the
     * map from MapUtilClass.mapParams, not from this argument, so the style applies only if
     * mapParams holds a map at that point.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        try {
            AppLogger.logInfo("mapDemoLog", "on map ready")
            with(MapUtilClass) { binding.mapView.mapReadyUtil(
                googleMap,
                this@NextGenOrderTrackingActivity,
                viewModel.trackOrderLiveData.value,
                viewModel.apiDataLive.value,
                viewModel.nextGenPostOrderState.value,
                viewModel.postOrderInfoParams,
                viewModel.isReviewShown
            ) }
            applyMapStyle()
        } catch (e: Exception) {
            AppLogger.d(TAG, e = e)
        }
    }
}
