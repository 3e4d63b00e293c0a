/*
 * Adds a fixed vertical gap above every RecyclerView item except the one at adapter position 0.
 */
package com.Bralenor.nextGenCart.features.advanceOrder

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class VerticalSpaceItemDecoration(context: Context, verticalSpaceHeight: Int) : RecyclerView.ItemDecoration() {

    /**
     * verticalSpaceHeight is a dimension resource id, turned once into whole pixels when the
     * object is built.
     */
    private val verticalSpacing = context.resources.getDimensionPixelSize(verticalSpaceHeight)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // no top spacing above the first item
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.top = verticalSpacing
        }
    }
}
