/*
 * Spaces the order cards: only the first card gets a top gap, and every card gets side and bottom
 * margins.
 */
package com.Bralenor.myorderhistory

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bralenor.srilanka.R

class OrderHistoryItemDecoration : RecyclerView.ItemDecoration() {


    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        parent.adapter?.itemCount
        // For cards at positions 0 and 1, the gap between them is margin16 below card 0 plus 0
        // above card 1. A view with no adapter position (-1) gets no top gap.
        outRect.top =
            if (parent.getChildAdapterPosition(view) == 0) view.context.resources.getDimensionPixelSize(R.dimen.margin12)
            else 0
        outRect.left = view.context.resources.getDimensionPixelSize(R.dimen.margin12)
        outRect.right = view.context.resources.getDimensionPixelSize(R.dimen.margin12)
        outRect.bottom = view.context.resources.getDimensionPixelSize(R.dimen.margin16)
    }

}
