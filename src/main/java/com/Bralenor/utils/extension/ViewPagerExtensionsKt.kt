package com.Bralenor.utils.extension

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

// Multiplies the touch slop of the pager's inner RecyclerView through reflection.
fun ViewPager2.multiplyScrollSpeed(f: Int) {
    val recyclerViewField = ViewPager2::class.java.getDeclaredField("r")
    recyclerViewField.isAccessible = true
    val recyclerView = recyclerViewField.get(this) as RecyclerView

    val touchSlopField = RecyclerView::class.java.getDeclaredField("G0")
    touchSlopField.isAccessible = true
    val touchSlop = touchSlopField.get(recyclerView) as Int
    // The stored value is multiplied in place, so each call compounds: f of 2 turns a slop of 8
    // into 16, and a second call gives 32.
    touchSlopField.set(recyclerView, touchSlop * f)
}

/** Keeps [limit] pages on each side of the current one built. */
fun ViewPager2.setOffscreenLimit(limit: Int) {
    offscreenPageLimit = limit
}
