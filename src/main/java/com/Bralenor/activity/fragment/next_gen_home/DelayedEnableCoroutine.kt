/*
 * Re-enables the fragment's code-applied layout after waiting 500 ms; run is a suspend function,
 * so it must be called from a coroutine.
 */
package com.Bralenor.activity.fragment.next_gen_home

import kotlinx.coroutines.delay

internal class DelayedEnableCoroutine(private val fragment: NextGenHomeFragment) {

    suspend fun run() {
        delay(500L)
        NextGenHomeFragment.getBinding(fragment).codeAppliedLayout.isEnabled = true
    }
}
