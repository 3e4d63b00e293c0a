/*
 * Reacts to the outcomes of the unlocking bottom sheet for an exclusive coupon. A timeout or the
 * primary action both move on to the unlocked sheet through the activity, passing the same offer,
 * bar data, codes, timestamp and error text. The last flag is true for a timeout and false for the
 * primary action. A shared dismissed flag, set by dismissal or the primary action, stops a later
 * timeout from opening the unlocked sheet a second time. A close through the cross and a tap on
 * unlock are reported as analytics events.
 */
package com.Bralenor.nexgencoupons.presentation.activity

import com.Bralenor.models.OffersResponseData
import com.Bralenor.nexgencoupons.data.models.ExplodingCouponBar
import com.Bralenor.nexgencoupons.presentation.event.NextGenCouponsEventManager
import com.Bralenor.nexgencoupons.presentation.fragments.ExclusiveCouponUnlockingBottomSheet
import com.Bralenor.nextGenCart.util.toCouponExpiryValue

class ExclusiveUnlockCallback(

    private val offerResponseData: OffersResponseData,
    private val errorText: String,
    private val manualCouponCode: String?,
    private val activity: NextGenOffersActivity,
    private val bottomBarData: Any?,
    private val explodingCouponBar: ExplodingCouponBar?,
    private val timeStampCurrent: Long?
) : ExclusiveCouponUnlockingBottomSheet.ExclusiveCouponUnlockingBottomSheetListener {

    /**
     * Once set to true it is never reset; only onTimeout reads it.
     */
    private var dismissed = false

    override fun onDismissed(isDismissedThroughCrossTap: Boolean) {
        dismissed = true
        // Only a cross tap is tracked as a Close event; other dismissals just set the flag.
        if(isDismissedThroughCrossTap) {
            NextGenCouponsEventManager
                .getInstance()
                .trackExclusiveCouponUnlock(
                    subCategory = "Pre-Unlock of Exclusive Coupon",
                    actionName = "Close",
                    baseCouponErrorText = errorText,
                    baseCouponCode = manualCouponCode,
                    exclusiveCouponCode = offerResponseData.couponCode
                )
        }
    }

    override fun onTimeout() {
        if (!dismissed) {
            activity.displayUnlockedSheetFor(
                offerResponseData,
                bottomBarData,
                explodingCouponBar,
                manualCouponCode,
                timeStampCurrent,
                errorText,
                true
            )
        }
    }

    override fun onPrimaryAction() {
        // Set before the unlocked sheet opens, so a timeout that fires afterwards does nothing.
        dismissed = true
        activity.displayUnlockedSheetFor(
            offerResponseData,
            bottomBarData,
            explodingCouponBar,
            manualCouponCode,
            timeStampCurrent,
            errorText,
            false
        )
        NextGenCouponsEventManager
            .getInstance()
            .trackExclusiveCouponUnlock(
                subCategory = "Pre-Unlock of Exclusive Coupon",
                actionName = "Unlock Exclusive Coupon Click",
                baseCouponErrorText = errorText,
                baseCouponCode = manualCouponCode,
                exclusiveCouponCode = offerResponseData.couponCode,
                couponTimer = offerResponseData.expiryTimer.toCouponExpiryValue(System.currentTimeMillis())
            )
    }

    override fun onOutsideClick() {
        // Do nothing
    }

}
