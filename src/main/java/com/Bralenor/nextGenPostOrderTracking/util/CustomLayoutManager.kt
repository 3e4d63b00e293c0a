/*
 * A vertical LinearLayoutManager whose scrolling can be switched off at runtime; while it is
 * disabled, canScrollVertically reports false and otherwise defers to the parent.
 */
package com.Bralenor.nextGenPostOrderTracking.util

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

class CustomLayoutManager(context: Context?) : LinearLayoutManager(context) {
    private var isScrollEnabled = true

    override fun canScrollVertically(): Boolean {
        return isScrollEnabled && super.canScrollVertically()
    }

    fun setScrollEnabled(flag: Boolean) {
        this.isScrollEnabled = flag
    }
}
