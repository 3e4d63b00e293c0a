/*
 * Forwards each payment widget click action to the activity's manageModuleOnClick, so the activity
 * can be passed where a click function is expected.
 */
package com.Bralenor.paymentnexgen.activity

import com.Bralenor.paymentnexgen.util.NexGenPaymentClickAction

internal class PaymentWidgetClickHandler(
    private val activity: NexGenPaymentActivity
) : (NexGenPaymentClickAction) -> Unit {

    override fun invoke(action: NexGenPaymentClickAction) {
        activity.manageModuleOnClick(action)
    }

}
