/*
 * Sizes the bottom sheet once, after a layout pass. It reads the heights of the mapView root, the
 * videoViewContainers bar, the fixed view and the sticky widgets inside the coordinator. It then
 * subtracts the ones that apply, plus a fixed offset, from the coordinator height, and uses the
 * result as both the sheet's minimum height and its peek height. Every branch clamps at zero, so
 * the sheet never gets a negative height.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.activity

import android.view.View
import androidx.core.view.isVisible
import com.Bralenor.databinding.OrderTrackingActivityBinding
import com.Bralenor.utils.AppLogger
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.math.max

class BottomSheetHeightListener(
    private val binding: OrderTrackingActivityBinding,
    private val offset: Int
) : View.OnLayoutChangeListener {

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
        // Unregisters before anything else, so the sizing runs once per registration even though
        // the height changes made below can lead to another layout.
        v.removeOnLayoutChangeListener(this)
        val videoViewHeight: Int = binding.mapView.root.height
        val barHeight: Int = binding.videoViewContainers.root.height
        val coordinatorHeight: Int = binding.coordinatorlayout.height
        val flickeringViewHeight: Int = binding.fixedView.height
        val floatingWidgetHeight: Int = binding.floatingWidget.root.height
        // A hidden extreme delay widget adds 0 rather than its last measured height.
        val givenExtremeDelayHeight = binding.extremeDelayWidget.takeIf { it.root.isVisible } != null
        val extremeDelayWidgetHeight: Int = if (givenExtremeDelayHeight) {
            binding.extremeDelayWidget.root.height
        } else {
            0
        }
        AppLogger.logWarning("extremeDelayWidgetHeight","${binding.extremeDelayWidget.root.isVisible} $extremeDelayWidgetHeight")
        val stickyViewsHeight = floatingWidgetHeight + extremeDelayWidgetHeight
        // Branches are tried in order. For example, with coordinator 2000, sticky 300, bar 200,
        // offset 50, a nonzero mapView height and an expanded sheet, the result is 2000 - (300 +
        // 196 + 50) = 1454.
        val calculatedMinHeight = when {
            videoViewHeight == 0 && barHeight == 0 -> {
                max(0, coordinatorHeight - flickeringViewHeight - offset)
            }

            videoViewHeight == 0 -> {
                max(0, coordinatorHeight - (stickyViewsHeight + barHeight + offset))
            }

            barHeight == 0 -> {
                max(0, coordinatorHeight - (stickyViewsHeight + videoViewHeight + offset))
            }

            BottomSheetBehavior.from(binding.bottomSheet).state == BottomSheetBehavior.STATE_EXPANDED -> {
                val overlap = 4
                val barToConsider = barHeight - overlap
                max(0, coordinatorHeight - (stickyViewsHeight + barToConsider + offset))
            }

            else -> {
                max(0, coordinatorHeight - (stickyViewsHeight + videoViewHeight + offset))
            }
        }
        // The same value goes to both the view's minHeight and the behavior's peek height, so the
        // collapsed sheet matches its minimum.
        binding.bottomSheet.minHeight = calculatedMinHeight
        BottomSheetBehavior.from(binding.bottomSheet).setPeekHeight(calculatedMinHeight)
    }
}
