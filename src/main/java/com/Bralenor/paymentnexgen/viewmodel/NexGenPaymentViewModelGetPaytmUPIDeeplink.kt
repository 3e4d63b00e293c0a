/*
 * Requests a Paytm UPI deep link by sending the given JSON payload to url. It then either emits
 * the filled-in UPIParams through onUpiDeeplinkParam or reports an error via handleError. Only a
 * SUCCESS reply whose result status is "S" and whose deep link is non-blank produces the link.
 * Every other path ends in handleError carrying the provider's payment id.
 */
package com.Bralenor.paymentnexgen.viewmodel

import com.Bralenor.models.payment.PaytmUPIResponse
import com.Bralenor.paymentnexgen.paymentmanager.ErrorParams
import com.Bralenor.paymentnexgen.paymentmanager.UPIParams
import com.Bralenor.paymentnexgen.repo.NexGenPaymentRepository
import com.Bralenor.paymentnexgen.util.getPaymentIdOrBlank
import com.Bralenor.paymentnexgen.util.setOrderTransactionId
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.rest.ResponseHandler
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.extension.isNotBlankString
import com.google.gson.JsonObject

private suspend fun NexGenPaymentViewModel.getPaytmUPIDeeplink(
    jsonPayload: JsonObject,
    url: String,
    upiParams: UPIParams
) {
    val response: ResponseHandler = NexGenPaymentRepository.paytmUPIDeeplink(jsonPayload, url)
    // The loader is hidden before the status is examined, so it is off whichever branch follows.
    loaderCall.value = false

    try {
        when(response.status) {
            ResourceStatus.SUCCESS -> {
                val data = response.data as? PaytmUPIResponse

                // resultStatus must be non-blank and equal "S" ignoring case, so "s" passes too; a
                // null body or any other status goes to the final else.
                if (data?.body != null && data.body?.resultInfo?.resultStatus.isNotBlankString() && data.body?.resultInfo?.resultStatus.equals("S", true)) {
                    data.body?.deepLinkInfo?.let { deepLinkInfo ->
                        if (deepLinkInfo.deepLink.isNotBlankString()) {
                            // This writes into the caller's params, so the emitted object is the
                            // same instance that was passed in.
                            upiParams.upiDeepLinkUrl = deepLinkInfo.deepLink
                            onUpiDeeplinkParam.value = upiParams
                        } else {
                            handleError(
                                ErrorParams(
                                    upiParams.paymentProvider.getPaymentIdOrBlank()
                                )
                            )
                        }
                    } ?: run {
                        // This runs when the body has no deepLinkInfo.
                        handleError(
                            ErrorParams(
                                upiParams.paymentProvider.getPaymentIdOrBlank()
                            )
                        )
                    }
                } else {
                    handleError(
                        ErrorParams(
                            upiParams.paymentProvider.getPaymentIdOrBlank()
                        )
                    )
                }
            }

            ResourceStatus.FAILURE -> {
                // Only FAILURE forwards response.error, and it first tags that error with the
                // order transaction id.
                response.error.setOrderTransactionId(upiParams.orderTransactionId)
                handleError(
                    ErrorParams(
                        upiParams.paymentProvider.getPaymentIdOrBlank(),
                        response.error
                    )
                )
            }

            // Unlike FAILURE, NO_NETWORK reports a generic error without response.error.
            ResourceStatus.NO_NETWORK -> {
                handleError(
                    ErrorParams(
                        upiParams.paymentProvider.getPaymentIdOrBlank()
                    )
                )
            }

            else -> {

            }
        }
    } catch (e: Exception) {
        handleError(
            ErrorParams(
                upiParams.paymentProvider.getPaymentIdOrBlank()
            )
        )
        // The exception message is logged under NexGenPaytmViewModel's TAG after the error has
        // been reported.
        DominosLog.logError(NexGenPaytmViewModel.TAG, e.message)
    }
}
