package com.Bralenor.nextGenPostOrderTracking.presentation.activity

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.Bralenor.Controllers.GenericApiController
import com.Bralenor.MyApplication
import com.Bralenor.databinding.OrderTrackingActivityBinding
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.nextGenPostOrderTracking.data.MapRouteDetails
import com.Bralenor.nextGenPostOrderTracking.data.NextGenOrderTrackingApiData
import com.Bralenor.nextGenPostOrderTracking.data.NextGenPostOrderObject
import com.Bralenor.nextGenPostOrderTracking.data.Pin
import com.Bralenor.nextGenPostOrderTracking.domain.viewmodel.NextGenOrderTrackingViewModel
import com.Bralenor.nextGenPostOrderTracking.presentation.adapters.PostOrderAdapter
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingActionEvent
import com.Bralenor.nextGenPostOrderTracking.util.IndexData
import com.Bralenor.nextGenPostOrderTracking.util.MapUtilClass
import com.Bralenor.nextGenPostOrderTracking.util.PostOrderVideoUtil
import com.Bralenor.nextGenPostOrderTracking.util.RouteWiseMapIndexList
import com.Bralenor.nextGenPostOrderTracking.util.TrackingMapPref
import com.Bralenor.nextGenPostOrderTracking.util.TrackingPrefManager
import com.Bralenor.nextGenPostOrderTracking.util.dpToPx
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.StringExtensions
import com.bralenor.srilanka.R
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.play.core.review.ReviewInfo
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import java.util.ArrayList

@AndroidEntryPoint
class NextGenOrderTrackingActivity : Hilt_NextGenOrderTrackingActivity(), View.OnClickListener, OnMapReadyCallback {


    private val messageLiveData: Observer<String>

    private val apiDataLiveData2: Observer<NextGenOrderTrackingApiData>

    private val callLauncher: ActivityResultLauncher<Intent>

    private var confettiShown = false

    private var extremeDelayDismissed = false

    private var isScrollLocked = false

    private var hasMapLoaded = false

    private var postOrderObjects: ArrayList<NextGenPostOrderObject>? = null

    private val apiDataLiveData: Observer<NextGenOrderTrackingApiData>

    private lateinit var adapter: PostOrderAdapter

    private var _binding: OrderTrackingActivityBinding? = null

    private val viewModelLazy: Lazy<NextGenOrderTrackingViewModel>

    private val sharedViewModel: Lazy<*>

    private val toastLiveData: Observer<String>

    private val phoneLiveData: Observer<String>

    private val routeLiveData: Observer<MapRouteDetails>

    private val mapVisibleLiveData: Observer<Boolean>

    private val mapLoadingLiveData: Observer<Boolean>

    private val boolLiveData: Observer<Boolean>

    private val orderIds: Set<String>

    private val sheetStateLiveData: Observer<Boolean>

    private var lastUpdateTime: Long = 0

    private var isActionPending = false

    private fun subscribeObservers(): Any {
        val viewModel = viewModel

        try {
            lifecycleScope.launch {
                // repeatOnLifecycle cancels this block when the activity drops below STARTED and
                // relaunches it on the next start, so UI events are collected only while the
                // screen is started.
                lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    UiEventSubscriber(viewModel, this@NextGenOrderTrackingActivity)
                }
            }
        } catch (exception: Exception) {
            AppLogger.logError(TAG, throwable = exception)
        }

        try {
            lifecycleScope.launch {
                // This collector is not wrapped in repeatOnLifecycle, so it keeps running within
                // lifecycleScope through stop and start until the activity is destroyed.
                SubscribeObserversCollector(viewModel, this@NextGenOrderTrackingActivity)
            }
        } catch (exception: Exception) {
            AppLogger.logError(TAG, throwable = exception)
        }


        // Returns the view model once every observer is registered, Unit on failure
        return try {
            // These observers use this activity as owner, so they receive values only while it is
            // started and are removed when it is destroyed.
            viewModel.apiDataEvent.observe(this, apiDataLiveData2)
            viewModel.statusMessageEvent.observe(this, messageLiveData)
            viewModel.messageEvent.observe(this, phoneLiveData)
            viewModel.showProgressEvent.observe(this, mapLoadingLiveData)
            viewModel.dismissEvent.observe(this, boolLiveData)
            viewModel.apiDataLive.observe(this, apiDataLiveData)
            viewModel.mapRouteEvent.observe(this, routeLiveData)
            viewModel.extremeDelayEvent.observe(this, mapVisibleLiveData)
            viewModel.delayWidgetEvent.observe(this, sheetStateLiveData)
            viewModel.toastEvent.observe(this, toastLiveData)
            viewModel.reviewInfoLiveData.observe(
                this,
                Observer { reviewInfo: ReviewInfo? ->
                    val source = intent.getStringExtra("source")
                    // The review flow starts only when review info is present and the activity was
                    // opened with source "order_confirmation", compared case-insensitively. A
                    // missing source fails the comparison.
                    if (reviewInfo != null && "order_confirmation".equals(source, ignoreCase = true)
                    ) {
                        onReviewReady(reviewInfo)
                    }
                })
            viewModel
        } catch (exception: Exception) {
            AppLogger.logError(TAG, throwable = exception)
            Unit
        }
    }


    private fun cleanUpVideo() {
        try {
            PostOrderVideoUtil.stopVideo(binding.videoViewContainers)
            // isActivityVisible lives in the companion object, so one value is shared by every
            // instance of this activity and outlives any single one. Clearing it here also changes
            // the bottom sheet offset that addBottomSheetLayoutListener computes later.
            isActivityVisible = false
            AppLogger.logInfo("MapAnimation", "Video player cleaned up before map transition")
        } catch (exception: Exception) {
            AppLogger.logError(TAG, throwable = exception)
        }
    }


    private fun leaveOrderScreen(feedbackScreenNeeded: Boolean) {
        try {
            // Once the map has loaded, the screen just finishes. Otherwise it leaves through the
            // home page with a top-down exit animation.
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


    private fun addBottomSheetLayoutListener() {
        val localBinding = binding
        try {
            // The offset is negative: 64dp when isActivityVisible is set and 60dp otherwise,
            // converted for the screen density. For example, 64dp at density 2.0 gives -128px.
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
     * The handlers take the activity as a parameter rather than capturing it, so the companion
     * keeps no reference to an instance between calls.
     */
    companion object Observers {
        private val TAG = this::class.java.simpleName

        private var isActivityVisible = false

        private fun observeMapRoute(
            activity: NextGenOrderTrackingActivity,
            routeDetails: MapRouteDetails?
        ) {
            try {
                // Null route details are ignored and nothing is added to the map.
                routeDetails?.let {
                    MapUtilClass.addMapRouteDetailsObserver(
                        activity.binding.mapView,
                        it,
                        activity.viewModel.nextGenPostOrderState.value, object : ActionEventForwarder(activity) {
                    }
                    )

                }
            } catch (exception: Exception) {
                AppLogger.logError(TAG, throwable = exception)
            }
        }


        private fun observeMapFailure(
            activity: NextGenOrderTrackingActivity,
            isFailure: Boolean?
        ) {
            try {
                // A null failure flag is ignored; true and false are both passed on to the map
                // view.
                isFailure?.let {
                    MapUtilClass.addMapFailureResponseObserver(
                        activity.binding.mapView,
                        it
                    )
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
                // A refresh is requested only while dismissEvent currently holds true. Null or
                // false does nothing.
                if (activity.viewModel.dismissEvent.value == true) {
                    activity.viewModel.sendActionEvent(OrderTrackingActionEvent.UpdatePageWithApiResponse)
                }
            } catch (exception: Exception) {
                AppLogger.logError(TAG, throwable = exception)
            }
        }

        private fun handleApiData(
            activity: NextGenOrderTrackingActivity,
            apiData: NextGenOrderTrackingApiData?
        ) {
            try {
                apiData?.let { data ->

                    if (activity.viewModel.extremeDelayEvaluator.shouldShowWidget()) {
                        // The widget is bound 100 ms later on the main looper, after the rest of
                        // this handler has run.
                        Handler(Looper.getMainLooper()).postDelayed({
                            showExtremeDelayWidget(activity)
                        }, 100)
                    }

                    val orderId = activity.viewModel.currentOrderId
                    try {
                        if (orderId != null) {
                            val trackingMapPref =
                                TrackingPrefManager.getTrackingMapByOrderId(MyApplication.getInstance(), orderId) ?: TrackingMapPref()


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

                            // Every response appends its status code, repeats included, so the
                            // stored list keeps the full sequence of statuses seen for the order.
                            if (trackingMapPref.apiStatus.isEmpty()) {
                                trackingMapPref.apiStatus = arrayListOf(apiData.orderStatusCode.toString())
                            } else {
                                trackingMapPref.apiStatus.add(apiData.orderStatusCode.toString())
                            }


                            // Positions are grouped by routeVersion. A version not seen before
                            // starts a new RouteWiseMapIndexList whose second list holds just this
                            // point and whose other two lists are empty. indexOnRoute falls back
                            // to -5 when absent.
                            data.orderTracker?.routeVersion?.let {
                                if (trackingMapPref.indexInfo.keys.contains(it)) {
                                    trackingMapPref.indexInfo[it]?.apiIndexList?.add(
                                        IndexData(
                                            indexOnRoute = data.orderTracker?.indexOnRoute
                                                ?: -5, latLng = LatLng(
                                                data.orderTracker!!.currentLatitude,
                                                data.orderTracker!!.currentLongitude
                                            ), timeStamp = System.currentTimeMillis()
                                        )
                                    )
                                } else {
                                    val apiList: ArrayList<IndexData> = ArrayList()
                                    apiList.add(
                                        IndexData(
                                            indexOnRoute = data.orderTracker?.indexOnRoute
                                                ?: -5, latLng = LatLng(
                                                data.orderTracker!!.currentLatitude,
                                                data.orderTracker!!.currentLongitude
                                            ), timeStamp = System.currentTimeMillis()
                                        )
                                    )
                                    trackingMapPref.indexInfo[it] =
                                        RouteWiseMapIndexList(ArrayList(), apiList, ArrayList<Pin>())

                                }
                            }

                            // The record is written back on every response, so the stored history
                            // grows with each update.
                            TrackingPrefManager.addOrUpdateTrackingMap(
                                MyApplication.getInstance(),
                                trackingMapPref
                            )


                        }

                    } catch (exception: Exception) {
                        AppLogger.logError(throwable = exception)
                    }

                    activity.viewModel.updateOrderParams()

                    // The map state is updated only after a tracking map exists. Before that, the
                    // block below decides whether to create one.
                    if (MapUtilClass.mapParams.trackingMap != null) {
                        activity.updateMapState()
                    }

                    // The map is set up only for status codes "4" or "11" and only while no
                    // tracking map exists yet, so repeated responses do not rebuild it. It also
                    // needs trackOnMap true and a non-blank rider tracking id.
                    if ((data.orderStatusCode == "4" || data.orderStatusCode == "11") && MapUtilClass.mapParams.trackingMap == null) {
                        if ((data.trackOnMap == true) && StringExtensions.isNotBlankString(
                                (activity.viewModel.apiDataLive.value)?.orderTracker?.riderInfo?.orderTrackingId
                            )
                        ) {
                            // The map container is hidden and the shimmer shown before setupMap is
                            // called.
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

        private fun showExtremeDelayWidget(activity: NextGenOrderTrackingActivity) {
            activity.bindExtremeDelayWidget(activity.viewModel.nextGenPostOrderLiveData.value)
        }
    }
}
