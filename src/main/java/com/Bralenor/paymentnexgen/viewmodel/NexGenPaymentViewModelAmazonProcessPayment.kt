/*
 * Runs an Amazon Pay charge through the repository's generic call and turns the reply into one of
 * three outcomes on NexGenPaymentViewModel: navigation to unified polling, an
 * onHandleAmazonS2SAction event carrying the updated params, or handleError. On success, the
 * outcome depends on the next action name, compared ignoring case. The provider's payment id is
 * attached to every error and every poll that is emitted.
 */
package com.Bralenor.paymentnexgen.viewmodel

import com.Bralenor.models.payment.UnifiedPollRedirect
import com.Bralenor.models.payment.UnifiedWebResponse
import com.Bralenor.paymentnexgen.paymentmanager.AmazonPayParams
import com.Bralenor.paymentnexgen.paymentmanager.ErrorParams
import com.Bralenor.paymentnexgen.paymentmanager.setPaymentIdInPoll
import com.Bralenor.paymentnexgen.repo.NexGenPaymentRepository
import com.Bralenor.paymentnexgen.util.getPaymentIdOrBlank
import com.Bralenor.paymentnexgen.util.setOrderTransactionId
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.extension.isSuccessResponse

/**
 * Method and url come from amazonCharge, so when amazonCharge is null both arguments are null.
 */
private suspend fun NexGenPaymentViewModel.amazonProcessPayment(param: AmazonPayParams) {
    val response =
        NexGenPaymentRepository.unifiedCall(
            param.amazonCharge?.method,
            param.amazonCharge?.url
        )
    // The loader is switched off as soon as the call returns, before any branch runs, so every
    // outcome handled below leaves it hidden.
    loaderCall.value = false

    try {
        when (response.status) {
            ResourceStatus.SUCCESS -> {
                val data = response.data as? UnifiedWebResponse

                // A reply that is not a UnifiedWebResponse, or whose eventStatus fails
                // isSuccessResponse, ends as a generic error that carries only the payment id.
                if (data == null || !data.eventStatus.isSuccessResponse()) {
                    handleError(ErrorParams(param.paymentProvider.getPaymentIdOrBlank()))
                } else if (data.nextActions == null || !data.nextActions?.action.isNotBlankString()) {
                    // Missing next actions or a blank action is rejected here, so the branches
                    // below always see a non-blank action.
                    handleError(ErrorParams(param.paymentProvider.getPaymentIdOrBlank()))
                } else if (data.nextActions?.action.equals(
                        "poll",
                        ignoreCase = true
                    )
                ) {
                    // The action matched "poll" ignoring case, so "POLL" also lands here; the poll
                    // data and the order transaction id travel together to the polling screen.
                    val unifiedPollRedirect = UnifiedPollRedirect().apply {
                        this.poll = data.nextActions?.poll
                        this.orderTransactionId = param.orderTransactionId
                    }

                    // The payment id is stamped into the poll before the redirect is emitted.
                    unifiedPollRedirect.poll.setPaymentIdInPoll(param.paymentProvider.getPaymentIdOrBlank())

                    onNavigateToUnifiedPolling.value = unifiedPollRedirect
                } else if (data.nextActions?.action.equals(
                        "amazonRedirect",
                        ignoreCase = true
                    )
                ) {
                    (data.nextActions?.poll).setPaymentIdInPoll(param.paymentProvider.getPaymentIdOrBlank())

                    // The caller's params are changed in place, so the emitted object is the same
                    // one passed in, now holding the action name, redirect data and poll.
                    param.apply {
                        actionType = data.nextActions.action
                        amazonRedirect = data.nextActions?.amazonRedirect
                        poll = data.nextActions?.poll
                    }

                    // param.poll now points at the reply's poll, so the payment id is set again
                    // after the copy.
                    param.poll.setPaymentIdInPoll(param.paymentProvider.getPaymentIdOrBlank())

                    onHandleAmazonS2SAction.value = param
                } else {
                    // Any non-blank action other than poll or amazonRedirect is treated as an
                    // error.
                    handleError(ErrorParams(param.paymentProvider.getPaymentIdOrBlank()))
                }
            }

            ResourceStatus.FAILURE, ResourceStatus.NO_NETWORK -> {
                // Both failure and no-network forward response.error, first tagged with the order
                // transaction id.
                response.error.setOrderTransactionId(param.orderTransactionId)
                handleError(
                    ErrorParams(param.paymentProvider.getPaymentIdOrBlank(), response.error)
                )
            }

            else -> {

            }
        }
    } catch (e: Exception) {
        // An exception inside the branches gives a generic error without the response error.
        handleError(ErrorParams(param.paymentProvider.getPaymentIdOrBlank()))
    }
}
