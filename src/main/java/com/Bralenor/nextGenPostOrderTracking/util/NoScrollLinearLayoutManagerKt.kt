/*
 * Turns a RecyclerView into a static list: no nested scrolling or overscroll glow, a non-scrolling
 * linear layout, and no change animations on updated items.
 */
@file:JvmName("NoScrollLinearLayoutManagerKt")

package com.Bralenor.nextGenPostOrderTracking.util

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

fun RecyclerView.disableScroll(orientation: Int = RecyclerView.VERTICAL) {
    isNestedScrollingEnabled = false
    overScrollMode = RecyclerView.OVER_SCROLL_NEVER
    layoutManager =
        NoScrollLinearLayoutManager(this.context, orientation)
    (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
}
