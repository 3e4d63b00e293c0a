/*
 * Adds a bottom gap of the margin8 dimension under each RecyclerView row except the one at the
 * adapter's last position.
 */
package com.Bralenor.paymentnexgen.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bralenor.srilanka.R

class TaxChargesItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // With no adapter, endValue is null and matches no position, so every row gets the gap.
        // Position 0 is tested first, so in a one-item list (endValue 0) that item still gets the
        // gap.
        val endValue = parent.adapter?.itemCount?.minus(1)
        val currentPostion = parent.getChildAdapterPosition(view)

        // every item but the last one gets a bottom margin
        outRect.bottom = when (currentPostion) {
            0 -> view.context.resources.getDimensionPixelSize(R.dimen.margin8)
            endValue -> {
                0
            }

            else -> {
                view.context.resources.getDimensionPixelSize(R.dimen.margin8)
            }
        }
    }
}
