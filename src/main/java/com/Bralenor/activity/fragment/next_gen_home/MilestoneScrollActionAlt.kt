/*
 * Stores a view holder and a position, and on each invocation calls h(position) on that holder's
 * milestoneView.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.nextGenPostOrderTracking.presentation.widget.NgPostOrderWidgetViewHolder

class MilestoneScrollActionAlt(
    private val holder: NgPostOrderWidgetViewHolder,
    private val position: Int
) : () -> Unit {

    override fun invoke() {
        holder.binding.milestoneView.h(position)
    }
}
