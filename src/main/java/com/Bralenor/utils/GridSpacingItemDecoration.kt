/*
 * Sets each grid cell's offsets from its adapter position so that all columns end up the same
 * width with even gaps. It assumes one span per item laid out row by row, so column is position %
 * spanCount and the first spanCount positions form the top row.
 */
package com.Bralenor.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    /** The same spacing both ways between the cells of a grid of [spanCount] columns. */
    constructor(spacing: Int, spanCount: Int) : this(spanCount, spacing, spacing, false)


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view) // item position
        val column = position % spanCount // item column

        if (includeEdge) {
            // With spanCount 3, spacing 30 and edges included, the (left, right) offsets are (30,
            // 10), (20, 20) and (10, 30), giving 30 at each edge and 30 between cells; the product
            // is divided after multiplying, so the integer rounding stays small.
            outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount
            outRect.right = (column + 1) * horizontalSpacing / spanCount

            if (position < spanCount) { // top edge
                outRect.top = verticalSpacing
            }
            outRect.bottom = verticalSpacing // item bottom
        } else {
            // Without edges the same numbers give (0, 20), (10, 10) and (20, 0), so the outer
            // edges get 0 and each inner gap still totals 30.
            outRect.left = column * horizontalSpacing / spanCount
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount

            if (position >= spanCount) {
                outRect.top = verticalSpacing // item top
            }
        }
    }
}
