/*
 * Keeps the post-order layout in step with scrolling. On each scroll it checks whether any visible
 * row has view type 135, then hides or shows the layout. The fragment's animationRunning flag
 * makes it act only when that state changes. When the view model reports the post-order widget as
 * disabled, the layout is hidden on every scroll.
 */
package com.Bralenor.activity.fragment.next_gen_home

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.utils.ViewUtils

class RecyclerScrollListener internal constructor(
    private val recyclerView: RecyclerView,
    private val fragment: NextGenHomeFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(rv, dx, dy)
        // Requires a LinearLayoutManager; any other layout manager makes this cast throw.
        val lm = rv.layoutManager as LinearLayoutManager
        val firstVisible = lm.findFirstVisibleItemPosition()
        val lastVisible = lm.findLastVisibleItemPosition()
        var hasOfferStrip = false
        for (i in firstVisible..lastVisible) {
            // Skips positions outside the adapter's range, which also covers the -1 returned when
            // no item is visible.
            if (i < 0 || i >= (recyclerView.adapter?.itemCount ?: 0)) continue
            // Item view type that hides the post-order layout while it is visible
            if (recyclerView.adapter?.getItemViewType(i) == 135) {
                hasOfferStrip = true
                break
            }
        }
        if (NextGenHomeFragment.getViewModel(fragment).isPostOrderWidgetEnabled()) {
            if (hasOfferStrip && !fragment.animationRunning) {
                fragment.animationRunning = true
                ViewUtils.instance.hide(NextGenHomeFragment.getBinding(fragment).postOrderLayout.root)
            } else if (!hasOfferStrip && fragment.animationRunning) {
                fragment.animationRunning = false
                ViewUtils.instance.showView(NextGenHomeFragment.getBinding(fragment).postOrderLayout.root)
            }
        } else {
            ViewUtils.instance.hide(NextGenHomeFragment.getBinding(fragment).postOrderLayout.root)
        }
    }
}
