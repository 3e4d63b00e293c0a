/*
 * Reports a list's end at most once per arrival. When scrolling settles, it compares the 1-based
 * last visible position with the adapter count. On a match it asks the holder to send a scroll
 * event. The caller's getter and setter hold the flag that blocks repeats until the list moves
 * back.
 */
package com.Bralenor.activity.fragment.next_gen_home.modules.product

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.activity.fragment.next_gen_home.modules.product.TopProductsAdapter.ProductViewHolder

class EndReachedScrollListener(
    private val isEndReached: () -> Boolean,
    private val holder: ProductViewHolder,
    private val currentScreenName: String,
    private val scrollSection: String,
    private val setEndReached: (Boolean) -> Unit
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val lastVisiblePosition =
                layoutManager.findLastVisibleItemPosition() + 1

            // NO_POSITION is -1, so a 0 here means nothing is visible, and the flag is left
            // unchanged.
            if (lastVisiblePosition != RecyclerView.NO_POSITION + 1) {
                // Example: with 8 items and index 7 last visible, the value is 8, so the event is
                // sent with position 8.
                if (lastVisiblePosition == recyclerView.adapter?.itemCount) {
                    if (!isEndReached()) {
                        holder.sendScrollEvent(
                            recyclerView,
                            currentScreenName,
                            lastVisiblePosition,
                            scrollSection
                        )
                        setEndReached(true)
                    }
                } else {
                    setEndReached(false)
                }
            }
        }
    }
}
