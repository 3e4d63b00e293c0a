package com.Bralenor.nextGenPostOrderTracking.presentation.activity

import android.view.View
import androidx.lifecycle.x
import com.Bralenor.MyApplication
import com.Bralenor.activity.BaseActivity
import com.Bralenor.elasticDB.ElasticApiUtil
import com.Bralenor.elasticDB.ElasticTable
import com.Bralenor.nextGenPostOrderTracking.data.NextGenOrderTrackingApiData
import com.Bralenor.nextGenPostOrderTracking.events.NextGenOrderTrackingEventManager
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingActionEvent
import com.Bralenor.nextGenPostOrderTracking.presentation.viewholders.AdBannerViewHolder2
import com.Bralenor.nextGenPostOrderTracking.util.MapUtilClass
import com.Bralenor.nextGenPostOrderTracking.util.PostOrderVideoUtil
import com.Bralenor.nextGenPostOrderTracking.util.TrackingPrefManager
import com.Bralenor.utils.AppLogger
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NextGenOrderTrackingActivity : BaseActivity(), View.OnClickListener, OnMapReadyCallback {

    /**
     * Set at the end of each onResume; onPause adds the time since then to elapsedMillis.
     */
    private var lastUpdateTime = 0L
    /**
     * Running total of foreground time across resume/pause cycles. For example, resuming at 10000
     * and pausing at 13500 adds 3500.
     */
    private var elapsedMillis = 0L

    private val apiDataLiveData2: x<NextGenOrderTrackingApiData> = x()

    override fun onPause() {
        if (PostOrderVideoUtil.isVideoPlaying()) {
            PostOrderVideoUtil.pauseVideo()
        }
        // Pause the video view holders currently laid out in the RecyclerView
        val recyclerView = binding.recyclerView
        // Only children currently attached to the layout manager are paused. Any exception is
        // logged, so onPause still reaches super.onPause.
        try {
            val layoutManager = recyclerView.layoutManager
            if (layoutManager != null) {
                for (i in 0 until layoutManager.childCount) {
                    val child = layoutManager.getChildAt(i)
                    if (child != null) {
                        val viewHolder = recyclerView.h0(child)
                        if (viewHolder is AdBannerViewHolder2) {
                            viewHolder.pause()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.d(Companion.TAG, e = e)
        }
        val timeJob = trackingViewModel.timerJob
        // Stops the status timer while the screen is in the background; onResume checks
        // isCancelled to decide whether to request the status again.
        timeJob?.cancel()

        val currentTime = System.currentTimeMillis() - lastUpdateTime
        this.elapsedMillis += currentTime

        val orderId = trackingViewModel.routeId
        // The index event and the saved tracking map are both looked up by route id, so nothing is
        // sent or saved while it is null.
        if (orderId != null) {
            NextGenOrderTrackingEventManager.instance.sendOrderIndexInfoEvent(
                MyApplication.getInstance().selectedAddressId,
                "nextgen order success screen",
                TrackingPrefManager.getRouteIdToApiIndexJson(orderId),
            )
            ElasticApiUtil.saveInDB(
                this,
                ElasticTable.NG_POST_ORDER.getTableName(),
                TrackingPrefManager.getTrackingMapByOrderId(this, orderId)
            )
        }

        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        MyApplication.getInstance().selectedOutletName = "nextgen order success screen"
        createDefaultPostOrderItemList()
        sendScreenViewEvent("nextgen order success screen")
        if (PostOrderVideoUtil.isVideoPaused()) {
            PostOrderVideoUtil.resumeVideo()
        }
        val recyclerView = binding.recyclerView
        try {
            val layoutManager = recyclerView.layoutManager
            if (layoutManager != null) {
                for (i in 0 until layoutManager.childCount) {
                    val child = layoutManager.getChildAt(i)
                    if (child != null) {
                        val viewHolder = recyclerView.h0(child)
                        if (viewHolder is AdBannerViewHolder2) {
                            viewHolder.resume()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.d(Companion.TAG, e = e)
        }
        // Requests the order status again only when both flags are true and the timer was
        // cancelled, which onPause always does when a timer exists.
        if (trackingViewModel.showProgressEvent.value == true && trackingViewModel.dismissEvent.value == true) {
            if (trackingViewModel.timerJob?.isCancelled == true) {
                trackingViewModel.sendAction(OrderTrackingActionEvent.GetOrderStatus)
            }
        }
        // Set last, so the next onPause measures from the end of the resume work.
        lastUpdateTime = System.currentTimeMillis()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        try {
            AppLogger.logInfo("mapDemoLog", "on map ready")
            MapUtilClass.mapReadyUtil(
                binding.mapView,
                googleMap,
                this,
                trackingViewModel.trackOrderLiveData.value,
                trackingViewModel.mapRouteDetails.value,
                trackingViewModel.getNextGenPostOrderState().value,
                trackingViewModel.getPostOrderInfoParams(),
                trackingViewModel.isReviewShown()
            )
            // Applied after mapReadyUtil. A failure in either is logged instead of escaping the
            // callback.
            applyMapStyle()
        } catch (e: Exception) {
            AppLogger.d(TAG, e = e)
        }
    }

    companion object {
        val TAG: String = NextGenOrderTrackingActivity::class.java.simpleName
    }

}
