/*
 * Sends the Paytm wallet payload from the order payment response to the repository and turns the
 * result into either a thank-you navigation or a failed-payment path. Each failure path sends a
 * payment status event marked false with the provider's payment id, or a blank one, and then calls
 * handleError; caught exceptions are also logged.
 */
package com.Bralenor.paymentnexgen.viewmodel

import com.Bralenor.paymentnexgen.paymentmanager.ErrorParams
import com.Bralenor.paymentnexgen.paymentmanager.LinkPaytmParams
import com.Bralenor.paymentnexgen.repo.NexGenPaymentRepository
import com.Bralenor.paymentnexgen.util.getPaymentIdOrBlank
import com.Bralenor.paymentnexgen.util.setOrderTransactionId
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.extension.isSuccessfulResponse

suspend fun NexGenPaymentViewModel.processPaytmPayment(paytmParams: LinkPaytmParams) {
    val paytmPayload = paytmParams.orderPaymentResponse?.paytmWalletPayload
    // This call sits outside the try block, so an exception thrown here is not caught or reported
    // by this function.
    val resource = NexGenPaymentRepository.processPaytmPayment(paytmPayload)
    // The loader is cleared as soon as the repository returns, before the status is checked, so it
    // is hidden whatever the outcome.
    loaderCall.value = false
    try {
        when (resource.status) {
            ResourceStatus.SUCCESS -> {
                val response = resource.data
                if (response != null && response.isSuccessfulResponse()) {
                    // A response that succeeded but has a blank action counts as a failed payment.
                    if (response.action.isNotBlankString()) {
                        if (response.action == "THANKYOU") {
                            sendPaymentStatusEvent(paytmParams.paymentProvider.getPaymentIdOrBlank(), true)
                            // Navigation gets the order transaction id, not the payment id.
                            onNavigateToThankYou.value = paytmParams.orderTransactionId
                        }
                    } else {
                        sendPaymentStatusEvent(paytmParams.paymentProvider.getPaymentIdOrBlank(), false)
                        handleError(ErrorParams(paymentId = paytmParams.paymentProvider.getPaymentIdOrBlank()))
                    }
                } else {
                    sendPaymentStatusEvent(paytmParams.paymentProvider.getPaymentIdOrBlank(), false)
                    handleError(ErrorParams(paymentId = paytmParams.paymentProvider.getPaymentIdOrBlank()))
                }
            }
            ResourceStatus.FAILURE -> {
                // Only this branch passes the repository's error model, tagged first with the
                // order transaction id.
                resource.error.setOrderTransactionId(paytmParams.orderTransactionId)
                sendPaymentStatusEvent(paytmParams.paymentProvider.getPaymentIdOrBlank(), false)
                handleError(ErrorParams(paymentId = paytmParams.paymentProvider.getPaymentIdOrBlank(), errorResponseModel = resource.error))
}
            ResourceStatus.NO_NETWORK -> {
                sendPaymentStatusEvent(paytmParams.paymentProvider.getPaymentIdOrBlank(), false)
                handleError(ErrorParams(paymentId = paytmParams.paymentProvider.getPaymentIdOrBlank()))
            }
            else -> {}
        }
    } catch (ex: java.lang.Exception) {
        // Exceptions raised while handling the result get the same failure event and error
        // handling as the failure statuses, and the message is logged under
        // NexGenPaytmViewModel.TAG.
        sendPaymentStatusEvent(paytmParams.paymentProvider.getPaymentIdOrBlank(), false)
        handleError(ErrorParams(paymentId = paytmParams.paymentProvider.getPaymentIdOrBlank()))
        DominosLog.logError(
            NexGenPaytmViewModel.TAG,
            ex.message
        )
    }
}
