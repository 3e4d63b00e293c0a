package com.Bralenor.nextGenPostOrderTracking.presentation.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.x
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.OrderTrackingActivityBinding
import com.Bralenor.nextGenCart.data.models.ExtremeDelayDismissPrefs
import com.Bralenor.nextGenPostOrderTracking.data.NextGenOrderTrackingApiData
import com.Bralenor.nextGenPostOrderTracking.presentation.adapters.PostOrderAdapter
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.ViewUtils
import com.Bralenor.webrtc.presentation.activity.CallActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlin.j_2

@AndroidEntryPoint
class NextGenOrderTrackingActivity : Hilt_NextGenOrderTrackingActivity(), View.OnClickListener, com.google.android.gms.maps.e_2 {
    private lateinit var binding: OrderTrackingActivityBinding
    private lateinit var adapter: PostOrderAdapter
    private lateinit var orderIds: Set<String>
    private lateinit var sharedViewModel: j_2
    private lateinit var callLauncher: ActivityResultLauncher<Intent>
    private lateinit var activityLauncher: ActivityResultLauncher<Intent>
    private var extremeDelayDismissed = false
    private lateinit var apiDataLiveData2: x<NextGenOrderTrackingApiData?>
    private lateinit var messageLiveData: x<String?>


    private fun updateViewsOnSlide(slideOffset: Float) {
        try {
            // Hide/show views based on which container is visible
            val vidRoot = requireBinding().videoViewContainers.root
            val isVidVisible = vidRoot.visibility == View.VISIBLE
            val isMapVisible = requireBinding().mapView.root.visibility == View.VISIBLE
            if (isVidVisible && isActivityVisible) {
                requireBinding().fixedView.alpha = 0f
                requireBinding().videoViewContainers.collapsedView.visibility = View.GONE
            } else if (isVidVisible && !isActivityVisible) {
                requireBinding().fixedView.alpha = 0f
                requireBinding().videoViewContainers.collapsedView.visibility = View.VISIBLE
                requireBinding().videoViewContainers.expandedHeader.visibility = View.GONE
                requireBinding().videoViewContainers.expandedControls.visibility = View.GONE
            } else if (isMapVisible) {
                // The fixed view fades as the sheet slides: an offset of 0.25 gives alpha 0.75.
                // While video is showing it stays at 0.
                requireBinding().fixedView.alpha = 1 - slideOffset
                requireBinding().videoViewContainers.collapsedView.visibility = View.GONE
            } else {
                requireBinding().fixedView.alpha = 1 - slideOffset
                requireBinding().videoViewContainers.collapsedView.visibility = View.GONE
            }
        } catch (e: Exception) {
            AppLogger.logError(TAG, exception = e)
        }
    }

    companion object {
        private val TAG = "" 
        /**
         * This lives in the companion object, so every instance of the activity shares one value.
         * It starts as true.
         */
        private var isActivityVisible:kotlin.Boolean = true

        private fun onShimmerStateChanged(
            activity: NextGenOrderTrackingActivity,
            isVisible: kotlin.Boolean
        ) {
            // Only the shown state does anything. The map container is made invisible rather than
            // gone, so it keeps its layout space while the shimmer is shown and the map is set up.
            if (isVisible) {
                try {
                    val shimmerView: AppCompatImageView = activity.requireBinding().mapView.ivShimmer1
                    ViewUtils.showView(shimmerView)
                    val mapContainer: FrameLayout = activity.requireBinding().mapView.mapContainer
                    ViewUtils.makeInvisible(mapContainer)
                    activity.setupMapView()
                } catch (e: Exception) {
                    AppLogger.logError(TAG, exception = e)
                }
            }
        }
    }

    private fun dismissExtremeDelayBanner() {
        // The dismissal is recorded before the animation starts, so it does not depend on the
        // animation reaching its end.
        ExtremeDelayDismissPrefs.markExtremeDelayDismissed(viewModel().isLoyaltyEvent)

        val startHeight = requireBinding().extremeDelayWidget.root.height
        val animator = ValueAnimator.ofInt(startHeight, 0).apply {
            duration = 200
            interpolator = AccelerateDecelerateInterpolator()

            addUpdateListener {
                val animatedHeight = it.animatedValue as Int
                // Each frame sets the banner height to the animated value, from its current height
                // down to 0 over 200 ms, and refreshes the surrounding views so they follow the
                // shrinking banner.
                requireBinding().extremeDelayWidget.root.layoutParams.height = animatedHeight
                requireBinding().extremeDelayWidget.root.requestLayout()
                refreshViews()
            }

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The banner is hidden only once it has shrunk to 0, and tracking is refreshed
                    // after that.
                    requireBinding().extremeDelayWidget.root.visibility = View.GONE
                    refreshTracking()
                }
            })
        }
        animator.start()
    }



    private fun isViewFullyVisible(view: View, recyclerView: RecyclerView): Boolean {
        val scrollBounds = Rect()
        view.getLocalVisibleRect(scrollBounds)

        // Fully visible when the visible part spans the whole height of the view
        return scrollBounds.top == 0 && scrollBounds.bottom == view.height
    }

    private fun openCallActivity(orderId: String?, orderTrackingId: String?, url: String?) {
        // Create an intent to open CallActivity
        val intent = Intent(this, CallActivity::class.java)
        intent.putExtra("ORDER_ID", orderId)
        intent.putExtra("ORDER_TRACKING_ID", orderTrackingId)
        intent.putExtra("LINK", url)
        // The intent goes through callLauncher, so the call's result comes back to that launcher's
        // callback. Null ids or url are passed through as extras.
        callLauncher.launch(intent)
    }

}
