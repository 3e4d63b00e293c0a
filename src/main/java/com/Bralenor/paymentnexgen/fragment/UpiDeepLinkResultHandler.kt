/*
 * Reacts to the result of launching a UPI app: when no app is found it reports a payment error for
 * this payment id, otherwise it logs screen views.
 */
package com.Bralenor.paymentnexgen.fragment

import com.Bralenor.paymentnexgen.event.NexGenPaymentEventManager
import com.Bralenor.paymentnexgen.paymentmanager.UPIParams
import com.Bralenor.paymentnexgen.util.NexGenPaymentUtil
import com.bralenor.srilanka.R

class UpiDeepLinkResultHandler(
    private val fragment: NexGenPaymentFragment,
    private val upiParam: UPIParams
) : (Boolean) -> Unit {

    override fun invoke(isAppNotFound: Boolean) {
        if (isAppNotFound) {
            fragment.handleError(
                NexGenPaymentUtil.getDefaultPaymentErrorModel(
                    fragment.getString(R.string.text_no_upi_application)
                ),
                upiParam.paymentId
            )
        } else {
            // Records the previous screen before the open_with_upi screen view is logged.
            fragment.setPreviousScreenViewEvent()
            NexGenPaymentEventManager.getInstance().screenViewEvent("open_with_upi")
        }
    }
}
