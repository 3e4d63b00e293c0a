package com.Bralenor.utils.stickyheader

import android.view.View

/**
 * Implemented by an adapter whose list is shown with NexGenPaymentStickyHeaderLayoutManager: the
 * item at a position for which isStickyHeader returns true stays pinned at the top of the list
 * while the items after it scroll under it.
 */
interface StickyHeaderAdapter {

    fun isStickyHeader(position: Int): Boolean

    /**
     * Optional: lets the adapter style the pinned copy of a header while it is pinned.
     */
    interface StickyHeaderCallback {
        fun setupStickyHeaderView(stickyHeader: View)

        fun teardownStickyHeaderView(stickyHeader: View)
    }
}
