/*
 * Shows the unlocked exclusive-coupon sheet on the activity's fragment manager under a fixed tag.
 */
package com.Bralenor.nexgencoupons.presentation.activity

import com.Bralenor.nexgencoupons.presentation.fragments.ExclusiveCouponUnlockedBottomSheet

internal fun exclusiveSheetShower(sheet: ExclusiveCouponUnlockedBottomSheet, activity: NextGenOffersActivity) {
    sheet.show(activity.supportFragmentManager, "ExclusiveOfferBottomSheet")
}
