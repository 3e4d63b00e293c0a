/*
 * Sets horizontal item spacing for a RecyclerView: margin12 before the first item, margin8 before
 * every later item, and margin12 after the last one.
 */
package com.Bralenor.myorderhistory

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bralenor.srilanka.R

// itemOffsets for recyclerview
class FilterItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val lastPosition = parent.adapter?.itemCount?.minus(1)
        val position = parent.getChildAdapterPosition(view)
        // Position 0 is checked first, so a list with one item gets no right margin; with no
        // adapter lastPosition is null, and that branch never matches.
        when (position) {
            0 -> {
                outRect.left = view.context.resources.getDimensionPixelSize(R.dimen.margin12)
                outRect.right = 0
            }

            lastPosition -> {
                outRect.left = view.context.resources.getDimensionPixelSize(R.dimen.margin8)
                outRect.right = view.context.resources.getDimensionPixelSize(R.dimen.margin12)
            }

            else -> {
                outRect.left = view.context.resources.getDimensionPixelSize(R.dimen.margin8)
            }
        }
    }
}
