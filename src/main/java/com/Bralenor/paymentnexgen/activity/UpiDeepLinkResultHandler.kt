/*
 * Handles the result of trying to open a UPI deep link. When no UPI app could take it, it shows an
 * error tied to the payment id and scrolls to the top. Otherwise it sets the previous screen and
 * logs an open_with_upi screen view.
 */
package com.Bralenor.paymentnexgen.activity

import com.Bralenor.paymentnexgen.event.NexGenPaymentEventManager
import com.Bralenor.paymentnexgen.paymentmanager.UPIParams
import com.bralenor.srilanka.R

internal class UpiDeepLinkResultHandler(
    private val activity: NexGenPaymentActivity,
    private val upiParam: UPIParams
) : (Boolean) -> Unit {

    override fun invoke(showNoUpiAppError: Boolean) {
        if (showNoUpiAppError) {
            activity.binding.errorWidget.showErrorMessageOnly(
                activity.getString(R.string.text_no_upi_application),
                upiParam.paymentId
            )

            activity.scrollToTop()
        } else {
            activity.setPreviousScreenViewEvent()
            NexGenPaymentEventManager.getInstance().screenViewEvent(
                "open_with_upi"
            )
        }
    }

}
