/*
 * After waiting one second, passes the fragment's scrollListener to the home list's l method; run
 * must be called from a coroutine.
 */
package com.Bralenor.activity.fragment.next_gen_home

import kotlinx.coroutines.delay

internal class DelayedRefreshCoroutine(private val fragment: NextGenHomeFragment) {

    suspend fun run() {
        delay(1000L)
        NextGenHomeFragment.getBinding(fragment)
            .rvHome
            .l(fragment.scrollListener)
    }
}
