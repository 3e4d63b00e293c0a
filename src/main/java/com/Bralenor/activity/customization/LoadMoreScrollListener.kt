/*
 * Acts once scrolling settles. If the last visible row is the adapter's last item and no load is
 * running, it tracks the scroll on the activity and sets loading to true. Any other idle position
 * sets loading to false.
 */
package com.Bralenor.activity.customization

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LoadMoreScrollListener(
    private val isLoading: () -> Boolean,
    private val activity: NextGenCustomizationActivity,
    private val category: String,
    private val sectionPosition: String,
    private val onLoadingChanged: (Boolean) -> Unit
) :
    RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Throws ClassCastException if the list uses a layout manager that is not a
            // LinearLayoutManager.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            // The index is turned into a count so it can match itemCount: with 10 items, index 9
            // gives 10. NO_POSITION (-1) gives 0, which the check below rejects.
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition() + 1;

            if (lastVisibleItem != RecyclerView.NO_POSITION + 1 && recyclerView.adapter != null
                && lastVisibleItem == recyclerView.adapter?.itemCount
            ) {
                if (!isLoading()) {
                    activity.trackIngredientScroll(
                        recyclerView,
                        category,
                        lastVisibleItem,
                        sectionPosition
                    )
                    onLoadingChanged(true)
                }
            } else {
                // This also runs on an empty or unattached list, clearing the flag.
                onLoadingChanged(false)
            }
        }
    }
}
