/*
 * Suspends for 500 ms, then re-enables the fragment's clDealOffer view, so it must run on a
 * view-safe dispatcher.
 */
package com.Bralenor.activity.fragment.next_gen_home

import kotlinx.coroutines.delay

class EnableDealButtonCoroutine(private val fragment: NextGenHomeFragment) {
    suspend fun run() {
        delay(500L)
        fragment.binding.clDealOffer.isEnabled = true
    }
}
