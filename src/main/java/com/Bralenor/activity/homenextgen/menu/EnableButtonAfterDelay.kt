/*
 * Waits 500 ms, then re-enables the activity's coupon strip.
 */
package com.Bralenor.activity.homenextgen.menu

import kotlinx.coroutines.delay

private suspend fun enableButtonAfterDelay(activity: NextGenMenuActivity) {
    delay(500)
    activity.binding.couponStrip.isEnabled = true
}
