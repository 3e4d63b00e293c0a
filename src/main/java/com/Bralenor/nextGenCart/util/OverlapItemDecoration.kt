/*
 * Pulls items of one chosen view type upward by giving them a negative top offset, so they overlap
 * the item above.
 */
package com.Bralenor.nextGenCart.util

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class OverlapItemDecoration(
    private val overlapAmount: Int,
    private val applicableViewType: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: android.graphics.Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return

        val viewType = parent.adapter?.getItemViewType(position) ?: return
        // Position 0 is skipped because nothing sits above it, and other view types keep a zero
        // offset. For example, an overlapAmount of 24 sets the top offset to -24.
        if (viewType == applicableViewType && position!=0) {
            outRect.top = -overlapAmount
        }
    }
}
