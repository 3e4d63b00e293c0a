/*
 * Shows a RecyclerView row holding a looping, self-advancing carousel of ad banners in a
 * ViewPager2, with a sliding progress indicator and impression reporting. bind takes the ad list
 * from the first element of the row data, installs a BannerWidgetAdapter, jumps near the middle of
 * a very large position range aligned to the first banner, reports that banner's impression and
 * starts the timer. A page-change callback, registered once per holder, updates the title,
 * impressions and progress bar, and pauses the timer while the user drags. A main-thread Handler
 * runs AutoScrollRunnable, which advances one page and re-posts itself; release unregisters the
 * callback and drops the adapter.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.viewholders

import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.Bralenor.databinding.RowOrderTrackingMultiAdViewBinding
import com.Bralenor.models.next_gen_home.BannerWidgetItem
import com.Bralenor.nextGenPostOrderTracking.data.NextGenPostOrderObject
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderAds
import com.Bralenor.nextGenPostOrderTracking.presentation.adapters.BannerWidgetAdapter
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingClickActions
import com.Bralenor.nextGenPostOrderTracking.util.NextGenOrderTrackingAdZoomPageTransformer
import com.Bralenor.nextGenPostOrderTracking.util.dpToPx
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.ViewUtils
import kotlin.math.abs

class AdBannerViewHolder(
    private val context: Context,
    private val recyclerView: RecyclerView,
    private val onClick: (OrderTrackingClickActions) -> Unit,
    val binding: RowOrderTrackingMultiAdViewBinding
) : RecyclerView.ViewHolder(binding.root), ReleasableViewHolder {
    /**
     * Bound to the main looper so every posted runnable touches the views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Default period in milliseconds; applyAutoScrollDelay overwrites it on each bind that reaches
     * it.
     */
    private var autoScrollDelay = 5000L
    /**
     * Banner index whose impression was last reported; -1 means none yet, so the next shown banner
     * always reports.
     */
    private var lastTrackedIndex = -1
    /**
     * Adapter position most recently targeted by an auto-scroll, not a banner index.
     */
    private var currentPosition = 0
    private val autoScrollRunnable = AutoScrollRunnable(this)
    /**
     * True from the start of an auto-scroll until its estimated completion; it stops overlapping
     * runs and keeps the idle-state callback from re-posting the timer.
     */
    private var scrollInProgress = false
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    private var callbackRegistered = false

    fun bind(data: Any?) {
        // Registered before the data checks, so the callback exists even when bind returns early.
        registerPageCallback()
        try {
            if (data !is NextGenPostOrderObject || data.data.isEmpty()) return
            val adsData = data.data[0]
            if (adsData !is PostOrderAds) return
            val adsList = adsData.arrayData
            if (adsList.isNullOrEmpty()) return
            val adapter = BannerWidgetAdapter(context, adsList, recyclerView, onClick)
            // Reset before the new adapter is installed so its first banner reports an impression
            // even if it has the same index as the last one tracked.
            lastTrackedIndex = -1
            binding.viewPager.adapter = adapter
            applyPageTransformer()
            // This posts the timer through resetAutoScroll; scheduleAutoScroll below removes that
            // post and adds a new one, so one pending run remains.
            applyAutoScrollDelay(adsData.moduleProps?.autoScrollDelay)
            // Start near the middle of the looping range, aligned to the first banner
            val startPosition = Int.MAX_VALUE / 2
            // Rounds down to a multiple of the list size so the start maps to banner 0;
            // Int.MAX_VALUE / 2 is 1073741823, which with 4 ads leaves remainder 3 and gives
            // 1073741820.
            val initialPosition = startPosition - (startPosition % adsList.size)
            binding.viewPager.setCurrentItem(initialPosition, true)
            val initialIndex = initialPosition % adapter.getBannerCount()
            // The lastTrackedIndex check skips this report if onPageSelected already reported the
            // same index during setCurrentItem.
            adapter.getBannerItem(initialIndex)?.takeIf { lastTrackedIndex != initialIndex }?.let { item ->
                lastTrackedIndex = initialIndex
                AppLogger.logInfo("ad_impression", "Initial impression tracked for item $initialIndex")
                onClick(
                    OrderTrackingClickActions.AdBannerImpression(
                        absoluteAdapterPosition,
                        item,
                        initialIndex
                    )
                )
            }
            updateProgressBar(initialIndex, adapter.getBannerCount())
            scheduleAutoScroll()
        } catch (e: Exception) {
            AppLogger.logError(exception = e)
        }
    }

    private fun registerPageCallback() {
        try {
            if (!callbackRegistered) {
                // The listener keeps a reference to this holder; release unregisters it and resets
                // the flag.
                pageChangeCallback = BannerPageChangeListener(binding, this)
                binding.viewPager.registerOnPageChangeCallback(pageChangeCallback!!)
                callbackRegistered = true
            }
        } catch (e: Exception) {
            AppLogger.logError(exception = e)
        }
    }

    private class BannerPageChangeListener(
        private val binding: RowOrderTrackingMultiAdViewBinding,
        private val viewHolder: AdBannerViewHolder
    ) : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Called once the page settles or is chosen, not on every scroll frame.
            viewHolder.onItemShown(position)
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            val adapter = binding.viewPager.adapter as? BannerWidgetAdapter ?: return
            // Maps the looping adapter position onto a real banner index, e.g. position 1073741822
            // with 4 banners gives index 2.
            val currentIndex = position % adapter.getBannerCount()
            viewHolder.updateProgressOnScroll(currentIndex, positionOffset, adapter.getBannerCount())
        }

        override fun onPageScrollStateChanged(state: Int) {
            when (state) {
                // A drag cancels every pending post on the handler, including an auto-scroll's
                // completion callback.
                ViewPager2.SCROLL_STATE_DRAGGING -> viewHolder.stopAutoScroll()
                // While an auto-scroll is running, its own completion callback re-posts the timer,
                // so idle only reschedules after user scrolls.
                ViewPager2.SCROLL_STATE_IDLE -> if (!viewHolder.scrollInProgress) viewHolder.scheduleAutoScroll()
            }
        }
    }

    private fun updateProgressBar(currentIndex: Int, totalItems: Int) {
        try {
            val progressBar = binding.scrollBar.llProgressBar
            val scrollBar = binding.scrollBar.rootFrame
            // Deferred with post so the bar's width is read on a later main-thread pass rather
            // than in the middle of the current layout.
            scrollBar.post {
                animateProgressBar(totalItems, currentIndex, scrollBar, progressBar)
            }
        } catch (e: Exception) {
            AppLogger.logError(exception = e)
        }
    }

    private fun updateProgressOnScroll(
        currentIndex: Int,
        positionOffset: Float,
        totalItems: Int
    ) {
        try {
            val progressBar = binding.scrollBar.llProgressBar
            val scrollBar = binding.scrollBar.rootFrame
            scrollBar.post {
                setProgressPosition(totalItems, scrollBar, currentIndex, positionOffset, progressBar)
            }
        } catch (e: Exception) {
            AppLogger.logError(exception = e)
        }
    }

    private fun animateProgressBar(
        totalItems: Int,
        currentIndex: Int,
        scrollBar: FrameLayout,
        progressBar: LinearLayout
    ) {
        // Each banner gets an equal slice of the track; with 4 banners on a 400 px track the bar
        // is 100 px wide and banner 2 starts at x 200. coerceAtLeast prevents division by zero.
        val itemFraction = 1f / totalItems.coerceAtLeast(1)
        val desiredWidth = (scrollBar.width * itemFraction).toInt()
        val targetX = (scrollBar.width * (currentIndex * itemFraction))
        // Moves under 5 px snap directly, which avoids starting tiny animations.
        if (abs(progressBar.x - targetX) > 5f) {
            progressBar.animate()
                .x(targetX)
                .setDuration(150)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .start()
        } else {
            progressBar.x = targetX
        }
        val currentWidth = progressBar.width
        if (abs(currentWidth - desiredWidth) > 5) {
            // Width is animated through layout params because a view property animator cannot
            // change layout width.
            val widthAnimator = ValueAnimator.ofInt(currentWidth, desiredWidth)
            widthAnimator.duration = 150
            widthAnimator.interpolator = AccelerateDecelerateInterpolator()
            widthAnimator.addUpdateListener {
                val animatedWidth = it.animatedValue as Int
                val params = progressBar.layoutParams
                params.width = animatedWidth
                progressBar.layoutParams = params
                progressBar.requestLayout()
            }
            widthAnimator.start()
        }
    }

    private fun setProgressPosition(
        totalItems: Int,
        scrollBar: FrameLayout,
        currentIndex: Int,
        positionOffset: Float,
        progressBar: LinearLayout
    ) {
        val itemFraction = 1f / totalItems.coerceAtLeast(1)
        val desiredWidth = (scrollBar.width * itemFraction).toInt()
        // The offset slides the bar continuously between slices; index 1 at offset 0.5 with 4
        // banners on 400 px puts x at 150.
        val targetX = scrollBar.width * ((currentIndex + positionOffset) * itemFraction)
        progressBar.x = targetX
        if (progressBar.width != desiredWidth) {
            val params = progressBar.layoutParams
            params.width = desiredWidth
            progressBar.layoutParams = params
            progressBar.requestLayout()
        }
    }

    private fun applyPageTransformer(
        scaleFactor: Float = 0.12f,
        minAlpha: Float = 0.8f,
        sidePeekDp: Int = 42,
        centerGapDp: Int = 0
    ) {
        try {
            val composite = CompositePageTransformer().apply {
                addTransformer(MarginPageTransformer((centerGapDp).dpToPx(context)))
                addTransformer(NextGenOrderTrackingAdZoomPageTransformer(scaleFactor, minAlpha))
            }
            binding.viewPager.setPageTransformer(composite)
            // ViewPager2's first child is its internal RecyclerView; side padding with
            // clipToPadding off lets neighbouring pages peek sidePeekDp into each edge.
            val recyclerView = binding.viewPager.getChildAt(0) as RecyclerView
            recyclerView.clipToPadding = false
            val sidePadding = sidePeekDp.dpToPx(context)
            recyclerView.setPadding(sidePadding, 0, sidePadding, 0)
            recyclerView.isNestedScrollingEnabled = false
        } catch (e: Exception) {
            AppLogger.logError(exception = e)
        }
    }

    private fun applyAutoScrollDelay(propDelay: String?) {
        // Missing or non-numeric values fall back to 5000, and anything under 1000 is also
        // replaced, so "800" gives 5000 and "3000" gives 3000.
        val delayValue = propDelay?.toLongOrNull() ?: 5000L
        setAutoScrollDelay(if (delayValue < 1000) 5000L else delayValue)
    }

    private fun setAutoScrollDelay(newDelay: Long) {
        autoScrollDelay = newDelay
        // Applying a new delay restarts the timer so the new period takes effect immediately.
        resetAutoScroll(currentPosition)
    }

    private fun scheduleAutoScroll() {
        // Removing first keeps at most one pending copy of this runnable.
        handler.removeCallbacks(autoScrollRunnable)
        scrollInProgress = false
        handler.postDelayed(autoScrollRunnable, autoScrollDelay)
    }

    private fun stopAutoScroll() {
        // Clears all posts on this handler, including an auto-scroll's completion callback, so
        // scrollInProgress is reset here because that callback will not run.
        handler.removeCallbacksAndMessages(null)
        scrollInProgress = false
    }

    private fun resetAutoScroll(fromIndex: Int) {
        stopAutoScroll()
        // Clamped into the adapter's position range before the timer is re-posted.
        currentPosition = fromIndex.coerceIn(0, (binding.viewPager.adapter?.itemCount ?: 0) - 1)
        handler.postDelayed(autoScrollRunnable, autoScrollDelay)
    }

    private class AutoScrollRunnable(private val viewHolder: AdBannerViewHolder) : Runnable {
        override fun run() {
            try {
                val itemCount = viewHolder.binding.viewPager.adapter?.itemCount ?: 0
                if (itemCount > 0 && !viewHolder.scrollInProgress) {
                    viewHolder.scrollInProgress = true
                    // Advances from the pager's actual current item, so a user swipe since the
                    // last run is respected.
                    val nextPosition = viewHolder.binding.viewPager.currentItem + 1
                    viewHolder.currentPosition = nextPosition
                    viewHolder.customSmoothScrollToPosition(viewHolder.currentPosition) {
                        viewHolder.scrollInProgress = false
                        // this is the runnable itself, so each completed scroll schedules the next
                        // one and keeps the cycle going.
                        viewHolder.handler.postDelayed(this, viewHolder.autoScrollDelay)
                    }
                }
            } catch (e: Exception) {
                AppLogger.logError("Error in autoScrollRunnable", exception = e)
            }
        }
    }

    private class ScrollSpeedSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Milliseconds per pixel, four times the LinearSmoothScroller default of 25 per inch;
            // at 400 dpi this is 0.25 ms per pixel.
            val speedPerPixel = 100f / displayMetrics.densityDpi
            return speedPerPixel
        }

        public override fun calculateTimeForScrolling(dx: Int): Int {
            // Clamps every scroll duration to between 200 and 800 ms regardless of distance.
            return super.calculateTimeForScrolling(dx).coerceIn(200, 800)
        }
    }

    private fun customSmoothScrollToPosition(position: Int, onComplete: (() -> Unit)?) {
        try {
            val recyclerView = binding.viewPager.getChildAt(0) as? RecyclerView
            recyclerView?.let { rv ->
                val smoothScroller = ScrollSpeedSmoothScroller(context)
                smoothScroller.targetPosition = position
                rv.layoutManager?.startSmoothScroll(smoothScroller)
                onComplete?.let {
                    // With dx 0 the base time is 0, which the clamp raises to 200, so the
                    // completion runs 200 ms after the scroll starts.
                    val estimatedTime = smoothScroller.calculateTimeForScrolling(0)
                    handler.postDelayed({ it.invoke() }, estimatedTime.toLong())
                }
            }
        } catch (e: Exception) {
            AppLogger.logError("Error in customSmoothScrollToPosition", exception = e)
        }
    }

    private fun Int?.nullToZero(): Int = this ?: 0

    /**
     * Sets the title, reports an impression if the banner index changed and moves the progress
     * bar.
     */
    private fun onItemShown(position: Int) {
        val adapter = binding.viewPager.adapter as? BannerWidgetAdapter ?: return
        val currentIndex = position % adapter.getBannerCount()
        adapter.getBannerItem(currentIndex)?.let { bannerItem ->
            ViewUtils.setTextOrHtml(binding.tvTitle, null, bannerItem.heading)
            // This returns from onItemShown itself, so the progress-bar update below is skipped
            // when the index did not change.
            if (lastTrackedIndex == currentIndex) return
            lastTrackedIndex = currentIndex
            AppLogger.logInfo("ad_impression", "Impression tracked for item $currentIndex")
            onClick(
                OrderTrackingClickActions.AdBannerImpression(
                    absoluteAdapterPosition,
                    bannerItem,
                    currentIndex
                )
            )
        }
        updateProgressBar(currentIndex, adapter.getBannerCount())
    }

    /**
     * Only pauses the timer; the page callback and adapter stay in place for reattachment.
     */
    fun onViewDetached() {
        stopAutoScroll()
    }

    /**
     * Undoes bind and registerPageCallback so the next bind starts with a fresh listener, adapter
     * and tracking state.
     */
    override fun release() {
        try {
            stopAutoScroll()
            pageChangeCallback?.let {
                binding.viewPager.unregisterOnPageChangeCallback(it)
                pageChangeCallback = null
                callbackRegistered = false
            }
            // Detaching the adapter drops its references to the banners and click callback.
            binding.viewPager.adapter = null
            lastTrackedIndex = -1
            currentPosition = 0
        } catch (e: Exception) {
            AppLogger.logError("Error in cleanup", exception = e)
        }
    }

    /**
     * When no auto-scroll is running, restarts the timer and rewrites the title from the banner
     * currently shown.
     */
    fun refreshTitle() {
        if (!scrollInProgress) {
            scheduleAutoScroll()
            val adapter = binding.viewPager.adapter as? BannerWidgetAdapter
            adapter?.let {
                val currentIndex = binding.viewPager.currentItem % it.getBannerCount()
                it.getBannerItem(currentIndex)?.let { bannerItem ->
                    val heading = bannerItem.heading
                    ViewUtils.setTextOrHtml(
                        binding.tvTitle,
                        null,
                        heading
                    )
                }
            }
        }
    }

    /**
     * Returns -1 when no BannerWidgetAdapter or no banners are present, and 0 if reading the pager
     * throws.
     */
    fun getCurrentBannerIndex(): Int {
        return try {
            val adapter = binding.viewPager.adapter as? BannerWidgetAdapter
            val bannerCount = adapter?.getBannerCount().nullToZero()
            if (bannerCount == 0) -1 else binding.viewPager.currentItem % bannerCount
        } catch (e: Exception) {
            AppLogger.logError(exception = e)
            0
        }
    }

    /**
     * Resolves the current index to its item, or null when the index is -1.
     */
    fun getCurrentBanner(): BannerWidgetItem? {
        val index = getCurrentBannerIndex()
        return if (index >= 0) {
            val adapter = binding.viewPager.adapter as? BannerWidgetAdapter
            adapter?.getBannerItem(index)
        } else null
    }
}
