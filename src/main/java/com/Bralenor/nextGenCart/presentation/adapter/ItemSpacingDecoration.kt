/*
 * Sets the side spacing and width of each item in a RecyclerView. A lone item fills the width with
 * 12dp margins. In a longer list each item takes 70% of the screen width, with 12dp on the outer
 * edges and 4dp between items.
 */
package com.Bralenor.nextGenCart.presentation.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.utils.Util
import com.Bralenor.utils.extensionFunctions.dpToPx

class ItemSpacingDecoration(private val listSize: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent:
        RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return

        val isFirst = position == 0
        // isLast compares against the listSize given at construction, not the adapter's current
        // count.
        val isLast = position == listSize - 1

        val params = view.layoutParams as RecyclerView.LayoutParams

        if (listSize == 1) {
            params.width = RecyclerView.LayoutParams.MATCH_PARENT
            outRect.set(12f.dpToPx(), 0, 12f.dpToPx(), 0)
        } else {
            // With three items the left/right offsets are 12/4, 4/4 and 4/12 dp. Neighbours
            // therefore sit 8dp apart, and the ends keep 12dp.
            when {
                isFirst -> {
                    outRect.left = 12f.dpToPx()
                    outRect.right = 4f.dpToPx()
                }

                isLast -> {
                    outRect.left = 4f.dpToPx()
                    outRect.right = 12f.dpToPx()
                }

                else -> {
                    outRect.left = 4f.dpToPx()
                    outRect.right = 4f.dpToPx()
                }
            }
            outRect.bottom = 2f.dpToPx()
            // Set width to 70%  of screen
            val screenWidth = Util.getScreenSize(parent.context).x
            // On a 1080px-wide screen each item becomes 756px wide.
            params.width = (screenWidth * 0.7f).toInt()
        }

        view.layoutParams = params
    }
}
