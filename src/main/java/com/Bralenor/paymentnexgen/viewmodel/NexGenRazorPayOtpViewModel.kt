/*
 * Runs the OTP step of a Razorpay payment. The screen first assigns mRazorPayOtpParams, and mOtp
 * before a submit, then calls callResendOtp or callSubmitOtp. Each call runs a repository request
 * on the IO dispatcher and reports the result through one-shot SingleLiveEvent fields, bracketed
 * by loaderCall true and false. A submit leads to one of three outcomes: thank-you navigation, a
 * pending confirmation, or an error. Except for the pending confirmation, each submit outcome also
 * reports a payment-status event to NexGenPaymentEventManager.
 */
package com.Bralenor.paymentnexgen.viewmodel

import androidx.lifecycle.viewModelScope
import com.Bralenor.models.payment_nex_gen.RazorPayResendOtpModel
import com.Bralenor.models.payment_nex_gen.RazorPayResponseModel
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.event.NexGenPaymentEventManager
import com.Bralenor.paymentnexgen.paymentmanager.ErrorParams
import com.Bralenor.paymentnexgen.paymentmanager.RazorPayOtpParams
import com.Bralenor.paymentnexgen.paymentmanager.WebViewParams
import com.Bralenor.paymentnexgen.repo.NexGenPaymentRepository
import com.Bralenor.paymentnexgen.util.getPaymentIdOrBlank
import com.Bralenor.paymentnexgen.util.setOrderTransactionId
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.extension.isSuccessfulResponse
import com.Bralenor.utils.extension.isAcceptedResponse
import com.Bralenor.utils.extension.nonBlankOrEmpty
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NexGenRazorPayOtpViewModel : NetworkingBaseViewModel() {

    companion object {
        val TAG =  NexGenRazorPayOtpViewModel::class.java.simpleName
    }
    lateinit var paymentParam: NexGenPaymentParam

    /**
     * Every request method and both computed properties read this lateinit field, so reading any
     * of them before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var mRazorPayOtpParams: RazorPayOtpParams
    /**
     * Only callSubmitOtp reads this, so it must be set before a submit, while a resend works
     * without it.
     */
    lateinit var mOtp : String
    /**
     * Posted true before each request and false as soon as the repository returns, before the
     * response is examined.
     */
    val loaderCall = SingleLiveEvent<Boolean>()
    val onErrorAction = SingleLiveEvent<ErrorParams>()
    val resendOtpSuccess = SingleLiveEvent<Boolean>()
    val razorPayPaymentConfirmation = SingleLiveEvent<RazorPayConfirmationData>()
    val onNavigateToThankYou = SingleLiveEvent<String>()
    /**
     * The status is passed by position and the payment id by name, so the argument order here
     * differs from the event manager's.
     */
    private fun sendPaymentStatusEvent(paymentId: String, status: Boolean) {
        NexGenPaymentEventManager.getInstance().sendPaymentStatusEvent(status, paymentId = paymentId)
    }
    /**
     * Only a SUCCESS status carrying a non-null model that passes isSuccessfulResponse posts
     * resendOtpSuccess. An unsuccessful body, FAILURE, NO_NETWORK or a thrown exception posts
     * onErrorAction, and any other status posts nothing. No payment-status event is sent, because
     * a resend does not settle the payment.
     */
    fun callResendOtp() {
        loaderCall.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            val response = NexGenPaymentRepository.resendOtpRazorPay(
                mRazorPayOtpParams.razorpayPaymentId,
                mRazorPayOtpParams.resendOtpUrl.nonBlankOrEmpty()
            )
            loaderCall.postValue(false)
            try {
                when (response.status) {
                    ResourceStatus.SUCCESS -> {
                        // The cast is nullable, so null data reaches the error branch. Data of
                        // another type throws ClassCastException, which the catch below turns into
                        // an error event.
                        val responseModel = response.data as RazorPayResendOtpModel?
                        if (responseModel != null && responseModel.isSuccessfulResponse()) {
                            resendOtpSuccess.postValue(true)
                        } else {
                            onErrorAction.postValue(
                                ErrorParams(
                                    mRazorPayOtpParams.paymentProvider.getPaymentIdOrBlank()
                                )
                            )
                        }
                    }

                    ResourceStatus.FAILURE -> {
                        // The order transaction id is attached to the error before the error is
                        // forwarded, so the observer receives it along with the error.
                        response.error.setOrderTransactionId(mRazorPayOtpParams.orderTransactionId)
                        onErrorAction.postValue(ErrorParams(mRazorPayOtpParams.paymentProvider.getPaymentIdOrBlank(), response.error))
                    }
                    ResourceStatus.NO_NETWORK -> {
                        onErrorAction.postValue(ErrorParams(mRazorPayOtpParams.paymentProvider.getPaymentIdOrBlank()))
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                onErrorAction.postValue(ErrorParams(mRazorPayOtpParams.paymentProvider.getPaymentIdOrBlank()))
            }

        }
    }
    /**
     * Sends mOtp to the submit URL. Every outcome except an accepted response reports a
     * payment-status event before navigating or posting an error.
     */
    fun callSubmitOtp() {
        loaderCall.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            val response = NexGenPaymentRepository.submitOtpRazorPay(
                mOtp,
                mRazorPayOtpParams.submitOtpUrl.nonBlankOrEmpty()
            )
            loaderCall.postValue(false)
            try {
                when (response.status) {
                    ResourceStatus.SUCCESS -> {
                        // As in callResendOtp, null data falls through to the final else, and a
                        // wrong type is handled by the catch.
                        val responseModel = response.data as RazorPayResponseModel?
                        if (responseModel != null && responseModel.isSuccessfulResponse()) {
                            // The comparison ignores case, so "ThankYou" also succeeds. Any other
                            // action on a successful response is treated as a failed payment.
                            if (responseModel.action.equals("THANKYOU", ignoreCase = true)) {
                                sendPaymentStatusEvent(mRazorPayOtpParams.paymentProvider.getPaymentIdOrBlank(), true)
                                // Navigation carries the transaction id from the response, not the
                                // one held in mRazorPayOtpParams.
                                onNavigateToThankYou.postValue(responseModel.orderTransactionId.nonBlankOrEmpty)
                            } else {
                                sendPaymentStatusEvent(mRazorPayOtpParams.paymentProvider.getPaymentIdOrBlank(), false)
                                onErrorAction.postValue(ErrorParams(mRazorPayOtpParams.paymentProvider.getPaymentIdOrBlank()))
                            }

                        } else if(responseModel != null && responseModel.isAcceptedResponse()){
                            // pendingStatus is always true here, and no status event is sent,
                            // which leaves the final outcome to whoever observes
                            // razorPayPaymentConfirmation.
                            razorPayPaymentConfirmation.postValue( RazorPayConfirmationData( responseModel.orderTransactionId.nonBlankOrEmpty,true,mRazorPayOtpParams.orderPaymentResponse?.paymentTranxId))
                        }
                      else {
                            sendPaymentStatusEvent(mRazorPayOtpParams.paymentProvider.getPaymentIdOrBlank(), false)
                            onErrorAction.postValue(ErrorParams(mRazorPayOtpParams.paymentProvider.getPaymentIdOrBlank()))
                        }
                    }

                    ResourceStatus.FAILURE -> {
                        // As in callResendOtp, the error is tagged with the order transaction id
                        // before the failure status is reported.
                        response.error.setOrderTransactionId(mRazorPayOtpParams.orderTransactionId)
                        sendPaymentStatusEvent(mRazorPayOtpParams.paymentProvider.getPaymentIdOrBlank(), false)
                        onErrorAction.postValue(ErrorParams(mRazorPayOtpParams.paymentProvider.getPaymentIdOrBlank(), response.error))
                    }
                    ResourceStatus.NO_NETWORK -> {
                        sendPaymentStatusEvent(mRazorPayOtpParams.paymentProvider.getPaymentIdOrBlank(), false)
                        onErrorAction.postValue(ErrorParams(mRazorPayOtpParams.paymentProvider.getPaymentIdOrBlank()))
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                sendPaymentStatusEvent(mRazorPayOtpParams.paymentProvider.getPaymentIdOrBlank(), false)
                onErrorAction.postValue(ErrorParams(mRazorPayOtpParams.paymentProvider.getPaymentIdOrBlank()))
            }

        }
    }

    /**
     * A new WebViewParams is built on each read from the current mRazorPayOtpParams.
     * canLoadTransactionUrl is fixed at true and isRedeemDominoWallet at false, and the bank
     * redirect URL is passed as processTransactionUrl.
     */
    val bankRedirectWebViewParam: WebViewParams get() {
        return WebViewParams(
            price = mRazorPayOtpParams.price,
            paymentProvider = mRazorPayOtpParams.paymentProvider, // PaymentProviderModel
            orderPaymentResponse = mRazorPayOtpParams.orderPaymentResponse, // PaymentWebResponse
            orderBatchResponse = mRazorPayOtpParams.orderBatchResponse, // SubmitOrderModel.ConfirmOrder
            canLoadTransactionUrl = true,
            isRedeemDominoWallet = false,
            paymentId = mRazorPayOtpParams.orderPaymentResponse?.paymentId, // paymentId from response
            paymentCompleteUrl = mRazorPayOtpParams.orderPaymentResponse?.paymentCompletionUrl,
            orderTransactionId = mRazorPayOtpParams.orderPaymentResponse?.orderTransactionId,
            processTransactionUrl = mRazorPayOtpParams.bankPageRedirectUrl
        )
    }

    /**
     * Recomputed on every read, so it follows any reassignment of mRazorPayOtpParams.
     */
    val selectedPaymentId: String get() {
        return mRazorPayOtpParams.paymentProvider.getPaymentIdOrBlank()
    }

    /**
     * Payload for razorPayPaymentConfirmation. callSubmitOtp fills it with the response's
     * transaction id and the paymentTranxId of the order payment response, which may be null.
     */
    data class RazorPayConfirmationData(
        var mOrderTransactionId: String,
        val pendingStatus: Boolean,
        var razorPayPaymentTransactionId: String? = null
    )
}
