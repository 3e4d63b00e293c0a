/*
 * Provides small UI helpers. One turns offer data into a coupon countdown bar. Another compares
 * ingredient variants. A third converts dp to pixels using the application's display metrics.
 */
package com.Bralenor.utils.extensionFunctions

import android.util.TypedValue
import com.Bralenor.MyApplication
import com.Bralenor.ab.XLabsState
import com.Bralenor.models.OffersResponseData
import com.Bralenor.nexgencoupons.data.models.ExplodingCouponBar
import com.bralenor.srilanka.R

fun OffersResponseData?.toExplodingCouponBar(): ExplodingCouponBar? {
    if (this == null) return null
    // No bar is produced when there is no timer or no end time.
    val remainingSeconds = expiryTimer?.endTime ?: return null
    if (remainingSeconds <= 0) return null

    return ExplodingCouponBar(
        MyApplication.getInstance().getString(R.string.coupon_expires_in),
        expiryTimer
    )
}

fun XLabsState.IngredientsVariant.isSameType(type: XLabsState.IngredientsVariant): Boolean {
    return this == type
}

/**
 * The result is truncated by toInt, so 1.5f at density 2.625 gives 3.9375, which returns 3.
 */
fun Float.dpToPx(): Int =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        MyApplication.getInstance().resources.displayMetrics
    ).toInt()
