/*
 * Waits 100 ms, scrolls to the offer, then posts false to the view model's loader flag.
 */
package com.Bralenor.nexgencoupons.presentation.activity

import kotlinx.coroutines.delay

internal suspend fun NextGenOffersActivity.delayedLoaderReset() {
    delay(100L)
    this.scrollToOffer()
    this.getActivityCouponsViewModel().loaderCall.postValue(false)
}
