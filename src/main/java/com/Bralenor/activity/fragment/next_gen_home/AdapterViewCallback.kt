package com.Bralenor.activity.fragment.next_gen_home

/**
 * What the host activity asks of the fragment's module list: whether it has scrolled past its
 * first row, and to go back to the top.
 */
interface AdapterViewCallback {
    fun hasScrolledPastFirst(): Boolean

    fun scrollToTop()
}
