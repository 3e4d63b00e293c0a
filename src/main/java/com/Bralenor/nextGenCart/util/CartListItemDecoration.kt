/*
 * Sizes and spaces cart list items in a RecyclerView for horizontal or vertical layouts. In a
 * horizontal list, each item is set narrower than the screen width, and the first and last items
 * get wider outer margins. A vertical list gets full-width items separated by a bottom gap.
 */
package com.Bralenor.nextGenCart.util

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.nextGenCart.domain.LayoutDirection
import com.Bralenor.utils.Util
import com.Bralenor.utils.extensionFunctions.dpToPx

class CartListItemDecoration(
    private val context: Context,
    private val layoutOrientationType: LayoutDirection,
    private val listSize: Int
) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val parentPosition = parent.getChildAdapterPosition(view)
        // Views with no adapter position, such as ones being removed, get no offsets.
        if(parentPosition == RecyclerView.NO_POSITION) return

        // listSize is fixed at construction, so it has to match the adapter's count for the
        // last-item test to hit the right position.
        val isLastItem = parentPosition == listSize - 1
        val isLeftItem = parentPosition == 0
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        if (layoutOrientationType == LayoutDirection.HORIZONTAL){

            // A single item fills the width with 16dp on each side. This branch is checked first
            // because position 0 would otherwise match the left-item case.
            if (listSize == 1) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                outRect.set(
                    16f.dpToPx(),
                    0,
                    16f.dpToPx(),
                    0
                )
            } else if (isLeftItem) {
                // Example: on a 360dp screen the first item is 306dp wide, plus 16dp and 4dp
                // margins, 326dp in all.
                layoutParams.width = Util.getScreenSize(context).x - 54f.dpToPx()
                outRect.left = 16f.dpToPx()
                outRect.right = 4f.dpToPx()
            } else if (isLastItem) {
                layoutParams.width = Util.getScreenSize(context).x - 54f.dpToPx()
                outRect.left = 4f.dpToPx()
                outRect.right = 16f.dpToPx()
            } else {
                // Middle items are 2dp narrower than the two end items, with 4dp on each side.
                layoutParams.width = Util.getScreenSize(context).x - 56f.dpToPx()
                outRect.left = 4f.dpToPx()
                outRect.right = 4f.dpToPx()
            }
        } else {
            (view.layoutParams as RecyclerView.LayoutParams).width = ViewGroup.LayoutParams.MATCH_PARENT
            // The last vertical item gets no bottom gap.
            if (!isLastItem) outRect.bottom = 12f.dpToPx()
        }
        // Reassigning the layout params applies the width set above.
        view.layoutParams = layoutParams
    }
}
