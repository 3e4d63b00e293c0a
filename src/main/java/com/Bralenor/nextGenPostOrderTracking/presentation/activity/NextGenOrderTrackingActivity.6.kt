package com.Bralenor.nextGenPostOrderTracking.presentation.activity

import android.view.View
import androidx.lifecycle.x
import com.Bralenor.MyApplication
import com.Bralenor.databinding.OrderTrackingActivityBinding
import com.Bralenor.models.next_gen_home.BannerWidgetItem
import com.Bralenor.models.next_gen_home.BannerWidgetProps
import com.Bralenor.nextGenPostOrderTracking.data.NGPostOrderEvent
import com.Bralenor.nextGenPostOrderTracking.data.NGPostOrderEventCategory
import com.Bralenor.nextGenPostOrderTracking.data.NGPostOrderEventNames
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderVideoModule
import com.Bralenor.nextGenPostOrderTracking.events.NextGenOrderTrackingEventManager
import com.Bralenor.nextGenPostOrderTracking.presentation.adapters.OrderTrackingAdapter
import com.Bralenor.nextGenPostOrderTracking.util.CustomLayoutManager
import com.Bralenor.nextGenPostOrderTracking.util.PostOrderVideoUtil
import com.Bralenor.nextGenPostOrderTracking.util.fadeOutView
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NextGenOrderTrackingActivity : Hilt_NextGenOrderTrackingActivity(), View.OnClickListener,
    com.google.android.gms.maps.e_2 {

    companion object {
        private lateinit var TAG: String
        /**
         * This lives in the companion object, so the flag is shared by every instance of this
         * activity. Each map or fallback path below resets it to false.
         */
        private var isActivityVisible = false

        /**
         * Handles the video stage event and updates the video depending on the Map animation status
         * @param stage The current stage to use in the video
         */
        private fun NextGenOrderTrackingActivity.handleVideoStageEvent(stage: String?) {
            try {
                synchronized(Any()) {
                    // Always log that the observer was called
                    AppLogger.logWarning("video", "videoStageEvent triggered - stage: $stage, isAnimationCompleted: ${viewModel.isAnimationCompleted}")

                    // Only proceed with video logic if Map animation is completed
                    // But always ensure fallback is handled if there are no videos
                    if (viewModel.isAnimationCompleted) {
                        if (viewModel.videoMap.isNotEmpty()) {
                            try {
                                // Check if we should play cover videos
                                val hasCoverVideos = viewModel.videoMap.containsKey("cover")
                                // Cover videos take priority over stage videos, but only when the
                                // map has a "cover" entry and PostOrderVideoUtil reports the cover
                                // has not yet played for this trackingId.
                                val shouldPlayCover =
                                    hasCoverVideos && !PostOrderVideoUtil.hasCoverBeenPlayedForOrder(this, viewModel.trackingId)

                                AppLogger
                                    .logWarning("video", "Video check - hasCoverVideos: $hasCoverVideos, shouldPlayCover: $shouldPlayCover, trackingId: ${viewModel.trackingId}")

                                if (shouldPlayCover) {
                                    AppLogger.logWarning("video", "Playing cover videos for order: ${viewModel.trackingId}")
                                    // The current stage and the full video map are passed even on
                                    // the cover path, so the stage is known once the cover ends.
                                    updateVideoStage(
                                        stage, viewModel.videoMap
                                    )
                                } else if (stage != null && viewModel.videoMap.containsKey(stage)) {
                                    AppLogger.logWarning("video", "Playing stage $stage videos")
                                    updateVideoStage(
                                        stage, viewModel.videoMap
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
                    ensureContentVisible()
                }
            } catch (e: Exception) {
                // Catch any unhandled exceptions
                AppLogger.logError(TAG, "Error in videoStageEvent observer", e)
                // Force fallback
                try {
                    fallbackImgLogic()
                    ensureContentVisible()
                } catch (fallbackError: Exception) {
                    AppLogger.logError(TAG, "Error in fallback logic", fallbackError)
                }
            }
        }
    }

    private lateinit var adapter: OrderTrackingAdapter
    private var extremeDelayDismissed = false
    private val messageLiveData = x<String>()
    private lateinit var binding: OrderTrackingActivityBinding

    private fun fallbackImgLogic() {
        // A non-null result means the image fallback failed, so the map is shown as a last resort.
        runFallbackImage()?.let {
            AppLogger.logError(TAG, "Critical error in fallbackImgLogic", it)
            try {
                ViewUtils.showView(requireBinding().mapLayout.root)
                isActivityVisible = false
            } catch (criticalError: Exception) {
                // Last resort - at least don't throw exceptions
                AppLogger.logError(TAG, "Critical error in last resort fallback", criticalError)
            }
        }
    }

    /**
     * Returns null on success and the exception on failure, so the caller can switch to the map.
     * showMapFallback and hideVideoFallback catch their own errors and always return null.
     */
    private fun runFallbackImage(): Exception? {
        return try {
            val orderStatus = viewModel.orderTrackingData.f()

            AppLogger.logWarning("video", "Executing fallback logic for order status: ${orderStatus?.orderStatusCode}")

            // Only order status codes 1 to 3 have stage images
            val hasValidVideoUrl = listOf("1", "2", "3").contains(orderStatus?.orderStatusCode)

            if (!hasValidVideoUrl) {
                // Show the map instead
                return showMapFallback()
            }

            // Make sure Map animation is completed
            if (!viewModel.isAnimationCompleted) {
                // Don't show image fallback yet, wait for map animation
                requireBinding().fixedView.setImageResource(R.drawable.ic_map_frame)
                // Until the map animation completes, the frame placeholder is shown instead of a
                // stage image.
                return hideVideoFallback()
            }

            //fetch data from props
            //this will fallback to the static image if the data is not available
            val isPrep = orderStatus?.orderStatusCode?.contains("1") == true
            // setStageImage returns its error instead of throwing. On error the bundled drawable
            // for the same stage is used.
            setStageImage(isPrep)?.let { error ->
                AppLogger.logError(TAG, "Error setting stage-specific images", error)
                if (isPrep) {
                    requireBinding().fixedView.setImageResource(R.drawable.ng_prep)
                } else {
                    requireBinding().fixedView.setImageResource(R.drawable.ng_bake)
                }
            }
            hideVideoFallback()

        } catch (e: Exception) {
            e
        }
    }

    private fun setStageImage(isPrep: Boolean): Exception? = try {
        val cmsImageUrl = stageImageUrl(isPrep)

        // Prefer the CMS image
        if (cmsImageUrl.isNotBlankString()) {
            with(ViewUtils) {
                requireBinding().fixedView.loadImage(cmsImageUrl)
            }

        } else {
            // Use static image from drawable resources
            if (isPrep) {
                requireBinding().fixedView.setImageResource(R.drawable.ng_prep)

            } else {
                requireBinding().fixedView.setImageResource(R.drawable.ng_bake)
            }
        }
        null
    } catch (e: Exception) {
        e
    }

    private fun stageImageUrl(isPrep: Boolean): String? = try {
        val data = viewModel.postOrderData.f()
        // Only the first entry is read. An empty list throws here, and an entry that is not a
        // PostOrderVideoModule casts to null. Both cases yield null, so the bundled image is used.
        val videoModule: PostOrderVideoModule? = data?.data?.get(0) as? PostOrderVideoModule
        videoModule?.moduleProps?.let { props ->
            if (isPrep) props.prepImg else props.bakeImg
        }
    } catch (e: Exception) {
        AppLogger.logError("video", if (isPrep) "Error getting prep image from CMS" else "Error getting bake image from CMS", e)
        null
    }

    private fun showMapFallback(): Exception? {
        try {
            // Show the map view and stop any playing video
            ViewUtils.showView(requireBinding().mapLayout.root)
            PostOrderVideoUtil.stopVideo(requireBinding().videoViewContainers)
            isActivityVisible = false
        } catch (e: Exception) {
            AppLogger.logError(TAG, "Error showing map view", e)
        }
        return null
    }

    private fun hideVideoFallback(): Exception? = try {
        try {
            // The map is faded out so the stage image or video underneath becomes visible.
            requireBinding().mapLayout.root.fadeOutView(1500)
            PostOrderVideoUtil.stopVideo(requireBinding().videoViewContainers)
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
        val recyclerView = requireBinding().recyclerViewOrderTracking
        // Nothing changes until a layout manager is attached. Scroll locking applies only when it
        // is a CustomLayoutManager; other managers just get nested scrolling toggled.
        if (recyclerView.layoutManager != null) {
            recyclerView.isNestedScrollingEnabled = scrollable
            (recyclerView.layoutManager as? CustomLayoutManager)?.setScrollEnabled(scrollable)
        }
    }

    private fun bindViews() {
        // Inflate the layout using ViewBinding
        binding = OrderTrackingActivityBinding.inflate(layoutInflater)
        setContentView(requireBinding().root)
        resetVideoStage()
    }

    private fun trackAdBannerImpression(
        index: Int,
        adType: String,
        adIndex: Int = 0,
        passedBannerItem: BannerWidgetItem? = null
    ) {

        // Get ad data
        val vm = viewModel
        // A passed banner item overrides the lookup. Any adType other than "video" or "carousel"
        // reads from imageBanner. An adIndex out of range gives null ad fields, but the event is
        // still sent.
        val adItem: BannerWidgetProps? =
            passedBannerItem?.props ?: when (adType) {
                "video" -> vm.bannerWidgetData.f()?.videoBanner?.getOrNull(
                    adIndex
                )?.props
                "carousel" -> vm.bannerWidgetData.f()?.carouselBanner?.getOrNull(
                    adIndex
                )?.props
                else -> vm.bannerWidgetData.f()?.imageBanner?.getOrNull(
                    adIndex
                )?.props
            }
        // Build event using vm post-order params
        val manager = NextGenOrderTrackingEventManager.getInstance()
        // The ad fields come from adItem, the order fields from postOrderInfoParams, and both may
        // be null if the data is not loaded yet.
        manager.send(
            NGPostOrderEvent(
                eventName = NGPostOrderEventNames.AD_BANNER_IMPRESSION.eventName,
                eventCategory = "",
                screenName = "nextgen order success screen",
                addressId = MyApplication.getInstance().selectedAddressId,
                orderStatus = vm.postOrderInfoParams?.orderStatus,
                orderId = vm.postOrderInfoParams?.orderId,
                price = vm.postOrderInfoParams?.amount,
                itemCount = vm.postOrderInfoParams?.items,
                delayStatus = vm.postOrderInfoParams?.delayStatus,
                delayReason = vm.postOrderInfoParams?.delayReason,
                sg = vm.postOrderInfoParams?.serviceGuaranteeMins,
                orderLoader = vm.postOrderInfoParams?.timeLoaderStatus,
                bsl = vm.postOrderInfoParams?.etaDeliveryTime,
                entrypoint = vm.postOrderInfoParams?.entrySource,
                sgmetTag = vm.postOrderInfoParams?.sgMetTag,
                userState = vm.postOrderInfoParams?.state,
                typeOfDelaySlight = vm.postOrderInfoParams?.delaySlightDelay,
                adPromotionName = adItem?.adBrand,
                adPosition = (index + 1).toString(), // 1-based index
                adIndex = (adIndex + 1).toString(), // 1-based index
                adName = adItem?.adName,
                adType = if (adItem?.isVideoBanner == true || adType == "video") "video" else "image"
            )
        )
    }
    private fun updateProgress(progressValue: Float) {
        val progressBarLayout = requireBinding().floatingWidget
        val progressBarValue = when {
            // Values at or below zero are clamped to 1, so the bar is never empty. Other values
            // are truncated, for example 42.9 becomes 42. NaN fails the comparison and converts to
            // 0.
            progressValue <= 0f -> 1
            else -> progressValue.toInt()
        }
        try {
            with(progressBarLayout) {
                seekBar.setProgress(progressBarValue)
                progressBar.setProgress(progressBarValue)
                seekBar.onDragEvent(null)
                // The seek bar only mirrors progress and is disabled so the user cannot drag it.
                seekBar.isEnabled = false
            }
        } catch (e: Exception) {
            AppLogger.logError(TAG, throwable = e)
        }
    }
    private fun trackCheesyRewardsImpression(isUnlocked: Boolean) {
        val vm = viewModel
        val manager = NextGenOrderTrackingEventManager.getInstance()
        // cheesyUserType is "enrolled" when rewards are unlocked, and "not enrolled" otherwise.
        manager.send(
            NGPostOrderEvent(
                eventName = NGPostOrderEventNames.CHEESY_REWARDS_IMPRESSION.eventName,
                eventCategory = NGPostOrderEventCategory.CHEESY_REWARDS.eventCategory,
                screenName = "nextgen order success screen",
                addressId = MyApplication.getInstance().selectedAddressId,
                orderStatus = vm.postOrderInfoParams?.orderStatus,
                orderId = vm.postOrderInfoParams?.orderId,
                price = vm.postOrderInfoParams?.amount,
                itemCount = vm.postOrderInfoParams?.items,
                delayStatus = vm.postOrderInfoParams?.delayStatus,
                delayReason = vm.postOrderInfoParams?.delayReason,
                sg = vm.postOrderInfoParams?.serviceGuaranteeMins,
                orderLoader = vm.postOrderInfoParams?.timeLoaderStatus,
                bsl = vm.postOrderInfoParams?.etaDeliveryTime,
                entrypoint = vm.postOrderInfoParams?.entrySource,
                cheesyaction = NGPostOrderEventCategory.CHEESY_REWARDS.eventCategory,
                cheesyUserType = if (isUnlocked) "enrolled" else "not enrolled",
                sgmetTag = vm.postOrderInfoParams?.sgMetTag,
                userState = vm.postOrderInfoParams?.state,
                typeOfDelaySlight = vm.postOrderInfoParams?.delaySlightDelay
            )
        )
    }
}
