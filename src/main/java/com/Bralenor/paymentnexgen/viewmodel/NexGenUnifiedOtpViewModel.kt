/*
 * Runs the OTP step of a payment: it resends or submits an OTP through the payment repository on
 * the IO dispatcher, then turns each response into one-shot UI events. unifiedOtpParams must be
 * set before either call, and before any of the derived properties below is read. A successful
 * submit is routed by its next action to polling, a web view redirect or error handling. All
 * failures pass through handleError, which chooses between the retry event and the error event.
 */
package com.Bralenor.paymentnexgen.viewmodel

import androidx.lifecycle.viewModelScope
import com.Bralenor.models.payment.UnifiedWebResponse
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.paymentmanager.ErrorParams
import com.Bralenor.paymentnexgen.paymentmanager.UnifiedOtpParam
import com.Bralenor.paymentnexgen.paymentmanager.WebViewParams
import com.Bralenor.paymentnexgen.paymentmanager.getEncodedFormData
import com.Bralenor.paymentnexgen.paymentmanager.isEVoucherPaymentModeSelected
import com.Bralenor.paymentnexgen.paymentmanager.setPaymentIdInPoll
import com.Bralenor.paymentnexgen.repo.NexGenPaymentRepository
import com.Bralenor.paymentnexgen.util.NexGenPaymentUtil
import com.Bralenor.paymentnexgen.util.canShowRetryPaymentOptions
import com.Bralenor.paymentnexgen.util.getPaymentIdOrBlank
import com.Bralenor.paymentnexgen.util.setOrderTransactionId
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.extension.isSuccessResponse
import com.Bralenor.utils.extension.isTerminateTransaction
import com.Bralenor.utils.extension.nonBlankOrEmpty
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NexGenUnifiedOtpViewModel : NetworkingBaseViewModel() {

    /**
     * When true, handleError never posts to onRetryAction, so every failure arrives on
     * onErrorAction instead.
     */
    var isFromOldCart: Boolean = false
    /**
     * Receives the same unifiedOtpParams instance, after its poll field has been replaced from the
     * submit response.
     */
    val onNavigateToPolling = SingleLiveEvent<UnifiedOtpParam>()
    val onWebViewAction = SingleLiveEvent<WebViewParams>()
    val resendOtpSuccess = SingleLiveEvent<Boolean>()
    val onErrorAction = SingleLiveEvent<ErrorParams>()
    val onRetryAction = SingleLiveEvent<ErrorParams>()
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, including
     * inside the coroutines and the computed properties below.
     */
    lateinit var unifiedOtpParams: UnifiedOtpParam
    lateinit var paymentParam: NexGenPaymentParam
    /**
     * Goes true when a request starts and false as soon as the repository returns, before the
     * response is examined.
     */
    val loaderCall = SingleLiveEvent<Boolean>()


    /**
     * Sends the resend endpoint's method, url and headers with no body. Only a SUCCESS status
     * whose data is a UnifiedWebResponse with a success eventStatus posts true on
     * resendOtpSuccess. Every other outcome except unlisted statuses goes to handleError.
     */
    fun callResendOtp() {
        loaderCall.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            val resource = NexGenPaymentRepository.unifiedCall(
                unifiedOtpParams.resend?.method,
                unifiedOtpParams.resend?.url,
                customHeaders = unifiedOtpParams.resend?.headers,
            )
            // The loader is hidden before the try block, so it is cleared even when handling the
            // response throws.
            loaderCall.postValue(false)
            try {
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        // A null body or a non-success eventStatus counts as an error even though
                        // the transport reported SUCCESS.
                        val unifiedWebResponse = resource.data as UnifiedWebResponse?
                        if (unifiedWebResponse != null && unifiedWebResponse.eventStatus.isSuccessResponse()) {
                            resendOtpSuccess.postValue(true)
                        } else handleError(ErrorParams(paymentId = unifiedOtpParams.paymentProvider.getPaymentIdOrBlank()))
                    }

                    ResourceStatus.FAILURE -> {
                        // Puts the order transaction id on the error model before it is handed to
                        // handleError, so the error observer receives it together with the id.
                        resource.error.setOrderTransactionId(unifiedOtpParams.orderTransactionId)
                        handleError(
                            ErrorParams(
                                paymentId = unifiedOtpParams.paymentProvider.getPaymentIdOrBlank(),
                                errorResponseModel = resource.error
                            )
                        )
                    }

                    ResourceStatus.NO_NETWORK -> {
                        handleError(ErrorParams(paymentId = unifiedOtpParams.paymentProvider.getPaymentIdOrBlank()))
                    }

                    else -> {}
                }
            } catch (e: Exception) {
                // For example, if resource.data is some other type, the nullable cast above throws
                // ClassCastException and ends up here as a generic error.
                handleError(ErrorParams(paymentId = unifiedOtpParams.paymentProvider.getPaymentIdOrBlank()))
            }
        }
    }

    /**
     * Wraps the OTP in a JSON object under the key "otp" and sends it with the submit endpoint's
     * method, url and headers. Success needs both a success eventStatus and a non-blank
     * nextActions.action; a missing action is treated as an error.
     */
    fun callSubmitOtp(otp: String?) {
        loaderCall.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            val otpBody = JsonObject()
            // The value goes through nonBlankOrEmpty, so a null otp still produces a body with the
            // key present.
            otpBody.addProperty("otp", otp.nonBlankOrEmpty())
            val resource = NexGenPaymentRepository.unifiedCall(
                unifiedOtpParams.submit?.method,
                unifiedOtpParams.submit?.url,
                otpBody,
                unifiedOtpParams.submit?.headers
            )
            loaderCall.postValue(false)
            try {
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        val unifiedWebResponse = resource.data as UnifiedWebResponse?
                        if (unifiedWebResponse != null && unifiedWebResponse.eventStatus.isSuccessResponse()) {
                            if (unifiedWebResponse.nextActions != null && unifiedWebResponse.nextActions.action.isNotBlankString()) {
                                when {
                                    // Actions are matched ignoring case, so "POLL" or "Poll" take
                                    // this branch as well.
                                    unifiedWebResponse.nextActions.action.equals(
                                        "poll",
                                        true
                                    ) -> {
                                        // This changes the shared params object in place. It
                                        // stores the response's poll and writes the current
                                        // payment id into it, and only then posts the object to
                                        // the polling observer.
                                        unifiedOtpParams.poll = unifiedWebResponse.nextActions.poll
                                        unifiedOtpParams.poll.setPaymentIdInPoll(
                                            unifiedOtpParams.paymentProvider.getPaymentIdOrBlank()
                                        )
                                        onNavigateToPolling.postValue(unifiedOtpParams)
                                    }

                                    unifiedWebResponse.nextActions.action.equals(
                                        "redirect",
                                        true
                                    ) -> {
                                        // Built from the response's redirect, with
                                        // canLoadTransactionUrl fixed to true.
                                        // bankRedirectWebViewParam instead uses the params' own
                                        // redirect and flag.
                                        onWebViewAction.postValue(
                                            WebViewParams(
                                                price = unifiedOtpParams.price,
                                                paymentProvider = unifiedOtpParams.paymentProvider,
                                                orderPaymentResponse = unifiedOtpParams.orderPaymentResponse,
                                                orderBatchResponse = unifiedOtpParams.orderBatchResponse,
                                                canLoadTransactionUrl = true,
                                                false,
                                                paymentId = unifiedOtpParams.orderPaymentResponse?.paymentId,
                                                paymentCompleteUrl = unifiedOtpParams.paymentCompleteUrl,
                                                orderTransactionId = unifiedOtpParams.orderTransactionId,
                                                processTransactionUrl = unifiedWebResponse.nextActions.redirect?.url,
                                                isUnified = true,
                                                redirect = unifiedWebResponse.nextActions.redirect,
                                                encodedPostData = unifiedWebResponse.nextActions.redirect.getEncodedFormData()
                                            )
                                        )
                                    }

                                    unifiedWebResponse.nextActions.action.equals(
                                        "otp_retry",
                                        true
                                    ) -> {
                                        // The server asked for the OTP to be entered again. Its
                                        // displayMsg goes into a default error model, and
                                        // handleError decides whether this becomes a retry or an
                                        // error event.
                                        handleError(
                                            ErrorParams(
                                                paymentId = unifiedOtpParams.paymentProvider.getPaymentIdOrBlank(),
                                                errorResponseModel = NexGenPaymentUtil.getDefaultPaymentErrorModel(
                                                    message = unifiedWebResponse.displayMsg
                                                )
                                            )
                                        )
                                    }

                                    else -> {
                                        // Any other non-blank action value is reported as a
                                        // generic error carrying only the payment id.
                                        handleError(ErrorParams(paymentId = unifiedOtpParams.paymentProvider.getPaymentIdOrBlank()))
                                    }
                                }
                            } else
                                handleError(ErrorParams(paymentId = unifiedOtpParams.paymentProvider.getPaymentIdOrBlank()))

                        } else handleError(ErrorParams(paymentId = unifiedOtpParams.paymentProvider.getPaymentIdOrBlank()))
                    }

                    ResourceStatus.FAILURE -> {
                        resource.error.setOrderTransactionId(unifiedOtpParams.orderTransactionId)
                        handleError(
                            ErrorParams(
                                paymentId = unifiedOtpParams.paymentProvider.getPaymentIdOrBlank(),
                                errorResponseModel = resource.error
                            )
                        )
                    }

                    ResourceStatus.NO_NETWORK -> {
                        handleError(ErrorParams(paymentId = unifiedOtpParams.paymentProvider.getPaymentIdOrBlank()))
                    }

                    else -> {}
                }
            } catch (e: Exception) {
                handleError(ErrorParams(paymentId = unifiedOtpParams.paymentProvider.getPaymentIdOrBlank()))
            }
        }
    }


    /**
     * Rebuilt on every read from the redirect stored in unifiedOtpParams, not from a submit
     * response. It also passes acsTemplate from redirect_base64Encoded, which the submit redirect
     * branch does not set.
     */
    val bankRedirectWebViewParam: WebViewParams get() {
        return WebViewParams(
            price = unifiedOtpParams.price,
            paymentProvider = unifiedOtpParams.paymentProvider,
            orderPaymentResponse = unifiedOtpParams.orderPaymentResponse,
            orderBatchResponse = unifiedOtpParams.orderBatchResponse,
            canLoadTransactionUrl = unifiedOtpParams.canLoadTransactionUrl,
            false,
            paymentId = unifiedOtpParams.orderPaymentResponse?.paymentId,
            paymentCompleteUrl = unifiedOtpParams.paymentCompleteUrl,
            orderTransactionId = unifiedOtpParams.orderTransactionId,
            processTransactionUrl = unifiedOtpParams.redirect?.url,
            isUnified = true,
            acsTemplate = unifiedOtpParams.redirect_base64Encoded?.acsTemplate,
            redirect = unifiedOtpParams.redirect,
            encodedPostData = unifiedOtpParams.redirect.getEncodedFormData()
        )
    }


    /**
     * The retry event is used when the error model allows retry options or marks the transaction
     * as terminated. For example, a terminate-transaction error goes to onRetryAction when
     * isFromOldCart is false, and the same error goes to onErrorAction when it is true.
     */
    fun handleError(errorParam: ErrorParams) {
        when {
            // The old cart flow never offers the retry options.
            (errorParam.errorResponseModel.canShowRetryPaymentOptions() || errorParam.errorResponseModel.isTerminateTransaction()) && !isFromOldCart -> {
                onRetryAction.postValue(errorParam)
            }

            else -> {
                onErrorAction.postValue(errorParam)
            }
        }
    }

    /**
     * Recomputed on each read: "evoucher_otp" when the provider has e-voucher mode selected,
     * otherwise "confirm_otp_add_card".
     */
    val screenName: String get() = unifiedOtpParams.paymentProvider.isEVoucherPaymentModeSelected().let {
            if (it)
                "evoucher_otp"
            else "confirm_otp_add_card"
    }

    /**
     * Reads the payment id through getPaymentIdOrBlank on each access. This is the same value
     * attached to every ErrorParams built in this class.
     */
    val selectedPaymentId : String get() = unifiedOtpParams.paymentProvider.getPaymentIdOrBlank()

    companion object {
        // The simple class name, available for use as a log tag.
        val TAG: String = NexGenUnifiedOtpViewModel::class.java.simpleName
    }
}
