package com.Bralenor.nextGenPostOrderTracking.util

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class NextGenOrderTrackingAdZoomPageTransformer(
    private val scaleFactor: Float = 0.15f,
    private val minAlpha: Float = 0.75f
) : ViewPager2.PageTransformer {
    /**
     * Apply a property transformation to the given [page] at the given [position].
     *
     * @param page the view page to be transformed
     * @param position position of the [page] relative to the current front-and-center position
     * of the pager. 0 is front and center. 1 is one full
     * page position to the right, and -1 is one page position to the left.
     */
    override fun transformPage(page: View, position: Float) {
        // Scale is 1 at the centre and shrinks with distance; with the default 0.15, a page one
        // position away is drawn at 0.85.
        val scale = 1 - abs(position) * scaleFactor
        page.scaleX = scale
        page.scaleY = scale
        // Alpha runs from 1 at the centre down to minAlpha (0.75 by default) one page away.
        page.alpha = minAlpha + (1 - abs(position)) * (1 - minAlpha)
        // Only the centred page is raised, so it draws above its overlapping neighbours.
        page.translationZ = if (position == 0f) 1f else 0f
    }
}
