/*
 * A sealed state whose single case carries what the exclusive coupon unlock bottom sheet needs in
 * order to open.
 */
package com.Bralenor.nexgencoupons.presentation.state

import com.Bralenor.models.OffersResponseData
import com.Bralenor.nexgencoupons.data.models.ExplodingCouponBar

sealed class ExclusiveCouponUnlockState {
    /**
     * Only offerResponseData and manualCouponCode are required; bottomBarData is typed Any?, so
     * consumers must type-check it before use.
     */
    data class OpenExclusiveCouponUnlockBottomSheet(
        val offerResponseData: OffersResponseData,
        val bottomBarData: Any?,
        val explodingCouponBar: ExplodingCouponBar?,
        val timeStampCurrent: Long?,
        val manualCouponCode: String,
        val errorText: String?
    ) : ExclusiveCouponUnlockState()
}
