/*
 * Moves a custom horizontal scroll thumb, llProgressBar, as the RecyclerView scrolls. Each scroll
 * event turns the list's current offset into a shift from the thumb's starting x.
 */
package com.Bralenor.nextGenCart.util

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.ProgressBarLayoutBinding
import kotlin.math.min

internal class CrossSellScrollListener(
    private val recyclerView: RecyclerView,
    private val scrollExtent: Int,
    private val width: Int,
    private val binding: ProgressBarLayoutBinding,
    private val startX: Float,
    private val layoutParams: ViewGroup.LayoutParams
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val scrollOffset = this.recyclerView.computeHorizontalScrollOffset()
        // With scrollExtent 1000 and offset 500 the ratio is 500 / 1500 ≈ 0.33, so on a 300-pixel
        // track the thumb sits about 100 pixels right of startX. The min then stops its right edge
        // at rootFrame's width.
        val widthRatio = scrollOffset / (scrollExtent + scrollOffset).toFloat()
        val dpValue = width * widthRatio
        binding.llProgressBar.x = min(
            startX + dpValue,
            binding.rootFrame.layoutParams.width - layoutParams.width.toFloat()
        )
    }
}
