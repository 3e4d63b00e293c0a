/*
 * Adapts the activity into a plain function of a click action, so each invoked action goes
 * straight to manageClick.
 */
package com.Bralenor.nexgencoupons.presentation.activity

import com.Bralenor.nexgencoupons.presentation.util.NextGenCouponsClickAction

internal class ClickActionListener(private val activity: NextGenOffersActivity) : (NextGenCouponsClickAction) -> Unit {
    override fun invoke(action: NextGenCouponsClickAction) {
        activity.manageClick(action = action)
    }
}
