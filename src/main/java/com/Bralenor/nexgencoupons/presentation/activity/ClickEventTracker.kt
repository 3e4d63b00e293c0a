/*
 * Reports a coupon card impression for a click action. It takes the cart display price and the
 * timestamp from the activity's view model, and logs any exception instead of throwing it.
 */
package com.Bralenor.nexgencoupons.presentation.activity

import com.Bralenor.nexgencoupons.presentation.event.NextGenCouponsEventManager
import com.Bralenor.nexgencoupons.presentation.util.NextGenCouponsClickAction
import com.Bralenor.nexgencoupons.presentation.util.NextGenOffersViewExtensions.getDisplayPrice
import com.Bralenor.utils.DominosLog

internal fun NextGenOffersActivity.clickEventTracker(action: NextGenCouponsClickAction) {
    try {
        val eventManager = NextGenCouponsEventManager.getInstance()
        // The cast assumes a SendCouponImpressionEvent; any other action throws
        // ClassCastException, which the catch below logs.
        val nextGenOffersData = (action as NextGenCouponsClickAction.SendCouponImpressionEvent).nextGenOffersData
        val viewModel = getActivityCouponsViewModel()
        val cartName = viewModel.nextGenCouponsParams.getDisplayPrice(viewModel.paymentProviderModel)
        val timeStamp = viewModel.timestamp
        // The current time is used when the view model holds no timestamp.
        eventManager.trackCouponCardImpression(
            nextGenOffersData,
            cartName,
            timeStamp ?: System.currentTimeMillis())
    } catch (e: Exception) {
        DominosLog.logError(NextGenOffersActivity.TAG, e.message)
    }
}
