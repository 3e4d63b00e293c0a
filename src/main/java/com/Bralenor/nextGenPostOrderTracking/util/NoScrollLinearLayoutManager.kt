/*
 * Linear layout, never reversed, that reports no scrolling on either axis, so RecyclerView ignores
 * drags and scroll requests.
 */
package com.Bralenor.nextGenPostOrderTracking.util

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class NoScrollLinearLayoutManager(context: Context,orientation:Int=RecyclerView.VERTICAL) : LinearLayoutManager(context,
    orientation,false) {
    override fun canScrollHorizontally() = false
    override fun canScrollVertically() = false
}
