package com.Bralenor.nextGenPostOrderTracking.presentation.activity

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
import com.Bralenor.utils.ViewVisibilityHelper
import com.bralenor.srilanka.R
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NextGenOrderTrackingActivity : Hilt_NextGenOrderTrackingActivity(),
    View.OnClickListener,
    OnMapReadyCallback {

    private lateinit var binding: OrderTrackingActivityBinding

    private val viewModel: NextGenOrderTrackingViewModel by viewModels()

    private var postOrderObjects = arrayListOf<NextGenPostOrderObject>()

    private lateinit var adapter: PostOrderAdapter

    private val callLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleCallResult(result)
        }

    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onActivityResultReturned(result)
        }

    companion object {
        /**
         * This is a companion property, so its value is shared by every instance of this activity.
         */
        private var isActivityVisible: Boolean = false
        private val TAG = NextGenOrderTrackingActivity::class.java.simpleName

        fun getTag() = TAG
    }

    private fun onActivityResultReturned(result: ActivityResult) {

        // The result is only logged; neither outcome changes any state.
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

    private fun updateMapVisibility() {
        try {
            // Current states
            val isVideoOpen = binding.videoViewContainers.root.visibility == View.VISIBLE
            val isMapOpen = binding.mapView.root.visibility == View.VISIBLE
            // Video takes priority over the map. The video container is shown only while
            // isActivityVisible is false, and fixedView is hidden in both video cases.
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

    private fun setupBottomSheet(binding: OrderTrackingActivityBinding) {
        try {

            // List scrolling starts disabled. It is re-enabled only from onStateChanged, once the
            // sheet is expanded or in an intermediate state without auto-scroll.
            binding.bottomSheet.isNestedScrollingEnabled = false

            binding.recyclerViewOrderTracking.isNestedScrollingEnabled = false

            (binding.recyclerViewOrderTracking.layoutManager as? CustomLayoutManager)?.setScrollEnabled(false)

            val bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)

            // Radius and elevation are read once here and reused by every slide and state callback
            // below.
            val radius = resources.getDimension(R.dimen.margin8)

            val elevation = resources.getDimension(R.dimen.margin4)

            bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

                override fun onSlide(bottomSheet: View, slideOffset: Float) {

                    // ===== CONST =====
                    val maxRadius = resources.getDimension(R.dimen.margin16)
                    // Corner radius shrinks as the sheet opens. At slideOffset 0 it is the full
                    // margin16, at 0.5 it is half of that, and at 1 it is 0, which matches the
                    // square corners set in onStateChanged for STATE_EXPANDED.
                    val value = (1 - slideOffset) * maxRadius

                    // Below 5% open, the sheet counts as closed and list scrolling is turned off.
                    // This is posted to the main looper, so it runs after the current slide
                    // callback returns.
                    if (slideOffset < 0.05f) {
                        android.os.Handler(android.os.Looper.getMainLooper()).post {
                            applyScrollable(false)
                            binding.recyclerViewOrderTracking.n1(0)
                        }
                    }

                    // ===== TOP CONTENT TRANSLATION + FADE =====
                    val offsetX = -(100 * slideOffset)
                    binding.appBarLayout.apply {
                        translationY = offsetX
                        translationZ = 0f // disable elevation shadow
                    }

                    binding.extremeDelayWidget.root.apply {
                        translationY = offsetX
                        translationZ = 0f
                    }
                    binding.floatingWidget.root.alpha = (1f - slideOffset)
                    binding.gradiant.alpha = (1 - slideOffset)
                    onSlideOffsetChanged(slideOffset)

                    binding.bgGrey.alpha = (1 - slideOffset)
                    binding.gradiant.translationY = offsetX
                    binding.bgGrey.translationY = offsetX


                    // ===== VIDEO BUFFERING =====
                    binding.videoViewContainers.root.apply {
                        alpha = (1 - slideOffset)
                        setLayerType(View.LAYER_TYPE_HARDWARE, null)
                        translationY = offsetX
                    }

                    // ===== FLOATING WIDGET =====
                    val floatWidget = binding.floatingWidget.root
                    floatWidget.apply {
                        translationY = offsetX
                        // onStateChanged sets the layer type back to NONE and restores full
                        // elevation once the sheet settles.
                        setLayerType(View.LAYER_TYPE_SOFTWARE, null)

                        (background as? GradientDrawable)
                            ?.apply { setCornerRadius(radius) }

                        // Shadow fades with the slide. At slideOffset 0.5 the elevation is half of
                        // margin4, and at 1 it is 0.
                        ViewCompat.setElevation(this, elevation * (1 - slideOffset))
                        invalidate()
                    }

                    // With auto-scroll off, the toolbar follows the slide. With it on, the title
                    // stays fully opaque and the collapsed toolbar and progress stay hidden at
                    // every offset.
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
                            // Title scale runs from 1.0 when collapsed to 0.7 when expanded. With
                            // the pivot at 0,0 it shrinks toward its top-left corner.
                            val scale = 1f - (0.3f * slideOffset)
                            scaleX = scale
                            scaleY = scale
                            // Title rises by up to 28 px at full expansion.
                            translationY = -28f * slideOffset
                            val dark = "#2E2E2E".toColorInt()
                            val light = "#666666".toColorInt()
                            // Text colour goes from the dark shade at slideOffset 0 to the light
                            // shade at 1.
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
                        // GradientDrawable takes four x/y pairs in the order top-left, top-right,
                        // bottom-right, bottom-left, so only the top two corners are rounded.
                        cornerRadii = floatArrayOf(
                            value, value, value, value,
                            0f, 0f, 0f, 0f
                        )
                    }

                }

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
                                // Delayed 80 ms on the main looper. Scrolling is enabled only in
                                // the nested post, so it comes after n1(0).
                                android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
                                    binding.recyclerViewOrderTracking.n1(0)
                                    binding.recyclerViewOrderTracking.post {
                                        applyScrollable(true)
                                    }
                                }, 80)
                            } else {
                                android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
                                    applyScrollable(true)
                                    binding.recyclerViewOrderTracking.invalidate()
                                    binding.recyclerViewOrderTracking.requestLayout()
                                }, 80)
                            }
                        }

                        // On collapse the list becomes non-scrollable again and the map or video
                        // header is re-evaluated.
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            applyScrollable(false)
                            viewModel.moveToTop()
                            updateMapVisibility()
                            android.os.Handler(android.os.Looper.getMainLooper()).post {
                                binding.recyclerViewOrderTracking.n1(0)
                            }
                        }

                        else -> {
                            if (!isAutoScrollEnabled) {
                                android.os.Handler(android.os.Looper.getMainLooper()).post {
                                    binding.recyclerViewOrderTracking.n1(0)
                                    binding.recyclerViewOrderTracking.post {
                                        applyScrollable(true)
                                    }

                                }
                            } else {
                                // With auto-scroll on, the list is never scrollable in these
                                // intermediate states.
                                applyScrollable(false) // disable scroll on auto-scroll
                            }
                        }
                    }
                }
            })

        } catch (e: Exception) {
            AppLogger.instance.logError(TAG, "error in bottom sheet")
        }
    }

    private fun setupOrderProgress() {
        Util.setClickListeners(this, binding.ivBackNgot, binding.tvHelpNgot)
    }

    private fun setupMap() {
        try {
            // This flag is reset before the map state is initialised.
            viewModel.isReviewAndRatingPageShown = false
            initMapState()
            var mapFragment =
                supportFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment?
            mapFragment?.getMapAsync(this)
            AppLogger.instance.logInfo("mapDemoLog", "set dynamic map")

            if (mapFragment == null) {
                mapFragment =
                    supportFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment?
                mapFragment?.getMapAsync(this)
            }

            // Switching to the map hides the video header first, then shows the map and refreshes
            // the layout.
            ViewVisibilityHelper.instance.hide(binding.videoViewContainers.root)
            ViewVisibilityHelper.instance.showView(binding.mapView.root)
            refreshPageLayout()
        } catch (e: Exception) {
            AppLogger.instance.logError(TAG, exception = e)
        }

    }


    private fun setupMapView() {
        try {
            // If validation fails, the method returns before getMapAsync and refreshPageLayout are
            // reached.
            if (!MapUtilClass.validateMapFragment(
                    binding.mapView,
                    viewModel.trackOrderLiveData.value
                )
            ) return

            var mapFragment =
                supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
            mapFragment?.getMapAsync(this)

            if (mapFragment == null) {
                mapFragment =
                    supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
                mapFragment?.getMapAsync(this)
            }

            refreshPageLayout()
        } catch (e: Exception) {
            AppLogger.instance.logError(TAG, exception = e)
        }

    }
}
