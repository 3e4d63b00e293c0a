package com.Bralenor.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A scroll listener for RecyclerView to load more items as you approach the end of the currently loaded data set
 */
abstract class EndlessScrollListener
/**
 *
 * @param layoutManager the layout manager to work with (i.e. LinearLayoutManager)
 */
(// The layout manager to work with
    private val layoutManager: LinearLayoutManager?) : RecyclerView.OnScrollListener() {


    // Runs only on scroll events, so a first page too short to scroll never requests more.
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // Without a layout manager, paging never triggers.
        if (layoutManager == null) return
        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount

        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

        // If it isn't currently loading, we check to see if we have reached the last previously known item.
        if (!isLastPage && !isLoading) {
            // Fires once the last item is visible. For example, first visible 15 plus 5 visible
            // with 20 items loads more. It repeats on each scroll event until isLoading is true. A
            // first position of -1, with nothing visible, blocks it.
            if (visibleItemCount + firstVisibleItem >= totalItemCount && firstVisibleItem >= 0) {
                loadMoreItems()
            }
        }
    }

    /**
     * Gets whether the last page has been loaded
     * @return true if the last page has been loaded; false otherwise
     */
    protected abstract val isLastPage: Boolean


    /**
     * Gets whether the an item load was triggered but not yet finished
     * @return true if an item load was triggered but not yet finished
     */
    protected abstract val isLoading: Boolean

    /**
     * Called when the RecyclerView hits the bottom of the screen, signalling
     * that another page of data should be loaded
     */
    protected abstract fun loadMoreItems()

}
