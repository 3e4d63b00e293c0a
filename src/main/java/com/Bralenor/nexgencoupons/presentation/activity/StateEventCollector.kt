/*
 * Opens the unlocking sheet for an exclusive coupon when the collected state asks for it, passing
 * every field of that state along; any other state is ignored.
 */
package com.Bralenor.nexgencoupons.presentation.activity

import com.Bralenor.nexgencoupons.presentation.state.ExclusiveCouponUnlockState

internal fun NextGenOffersActivity.stateEventCollector(value: ExclusiveCouponUnlockState) {
    if (value is ExclusiveCouponUnlockState.OpenExclusiveCouponUnlockBottomSheet) {
        displayUnlockingSheetFor(
            value.offerResponseData,
            value.bottomBarData,
            value.explodingCouponBar,
            value.timeStampCurrent,
            value.manualCouponCode,
            value.errorText,
        )
    }
}
