package com.Bralenor.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.models.next_gen_home.ModuleProps
import com.bralenor.srilanka.R

/**

 * ItemDecoration class for adding space between items in a RecyclerView.
 *
 * @param spaceSize The amount of space to add between items.
 * @param isHorizontal Flag indicating whether the RecyclerView is horizontal.
 */
class SpaceItemDecoration(
    private val spaceSize: Int,
    private val isHorizontal: Boolean,
    private val moduleProps: ModuleProps? = null,
    private val isMarginIncluded: Boolean = false
) : RecyclerView.ItemDecoration() {

    /** Plain spacing between the items of a horizontal list. */
    constructor(spaceSize: Int) : this(spaceSize, true)

    /**
     * With isMarginIncluded the outer edges use margin5, otherwise margin12.
     */
    private fun getEdgeMargin(view: View) =
        if (isMarginIncluded) view.context.resources.getDimensionPixelSize(R.dimen.margin5)
        else view.context.resources.getDimensionPixelSize(R.dimen.margin12)

    /**
     * With isMarginIncluded the gap between items is margin_minus_2; otherwise it is spaceSize.
     */
    private fun getInnerMargin(view: View) =
        if (isMarginIncluded) view.context.resources.getDimensionPixelSize(R.dimen.margin_minus_2)
        else spaceSize

    /**
     * This method is called to determine the offsets for each item in the RecyclerView.

     *
     * If the RecyclerView is horizontal, add space to the left side of each item, or the module's margins at the edges.
     * If the RecyclerView is vertical, add space to the top of each item and below the last one.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Index of the last item in the adapter
        val itemCount = parent.adapter?.itemCount?.minus(1)
        // itemCount above holds the last index and is null without an adapter, so then no position
        // matches it.
        val position = parent.getChildAdapterPosition(view)
        if (isHorizontal) {

            if (moduleProps != null) {

                // ✅ Special Case: Only One Item (apply both left & right margins)
                if (parent.adapter?.itemCount == 1) {
                    // A single item is both first and last, so it gets both edge margins. An empty
                    // margin string falls back to getEdgeMargin, and a non-numeric one makes
                    // toFloat throw.
                    val leftOffset =
                        moduleProps.leftMargin?.takeIf { it.isNotEmpty() }?.let { margin ->
                            Util.dpToPx(margin.toFloat(), view.context)
                        } ?: getEdgeMargin(view)

                    val rightOffset =
                        moduleProps.rightMargin?.takeIf { it.isNotEmpty() }?.let { margin ->
                            Util.dpToPx(margin.toFloat(), view.context)
                        } ?: getEdgeMargin(view)

                    outRect.left = leftOffset
                    outRect.right = rightOffset
                    return // ✅ No other case applies if only one item
                }

                when {
                    // ✅ First item
                    position == 0 -> {
                        // Only the first item gets a left offset. Later items are separated by the
                        // right offset of the item before them.
                        outRect.left = moduleProps.leftMargin
                            ?.takeIf { it.isNotEmpty() }
                            ?.let { margin ->
                                Util.dpToPx(margin.toFloat(), view.context)
                            } ?: getEdgeMargin(view)

                        outRect.right = getInnerMargin(view)
                    }

                    // ✅ Last item
                    position == itemCount -> {
                        // The last item gets only the right edge margin, and its left stays 0.
                        outRect.right = moduleProps.rightMargin
                            ?.takeIf { it.isNotEmpty() }
                            ?.let { margin ->
                                Util.dpToPx(margin.toFloat(), view.context)
                            } ?: getEdgeMargin(view)
                    }

                    // ✅ Middle items
                    else -> {
                        outRect.right = getInnerMargin(view)
                    }
                }

            } else {
                // Default horizontal spacing between all items
                outRect.left = spaceSize

                // Last item also gets spacing on the right
                if (parent.getChildAdapterPosition(view) == itemCount) {
                    // When isMarginIncluded, this uses margin_minus_2 and not spaceSize.
                    outRect.right = getInnerMargin(view)
                }
            }
        } else {
            // If the RecyclerView is vertical, add space to the top of each item
            outRect.top = spaceSize
            // Last item also gets spacing at the bottom
            if (parent.getChildAdapterPosition(view) == itemCount) {
                // Each item gets space above it, and the last also gets space below. Three items
                // with spaceSize 8 take 32 px in all.
                outRect.bottom = spaceSize
            }
        }
    }

}
