/*
 * Sends an e-voucher PIN to the endpoint described by mUnifiedPinParams.pin and turns the reply
 * into one of three one-shot events: navigate to polling, retry, or error. mUnifiedPinParams must
 * be assigned before callSubmitPin runs, because the request and every outcome read it. The
 * request runs on the IO dispatcher, and loaderCall is set to true before it starts and false once
 * it returns. A successful reply whose next action is "poll" gets its poll data and payment id
 * written into the same params object, which is then posted for navigation. Every other outcome
 * builds an ErrorParams and passes it to handleError, which picks the retry or error event.
 */
package com.Bralenor.paymentnexgen.viewmodel

import androidx.lifecycle.viewModelScope
import com.Bralenor.models.payment.UnifiedInitiateModel
import com.Bralenor.models.payment.UnifiedWebResponse
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.paymentmanager.ErrorParams
import com.Bralenor.paymentnexgen.paymentmanager.UnifiedPinParams
import com.Bralenor.paymentnexgen.paymentmanager.setPaymentIdInPoll
import com.Bralenor.paymentnexgen.repo.NexGenPaymentRepository
import com.Bralenor.paymentnexgen.util.canShowRetryPaymentOptions
import com.Bralenor.paymentnexgen.util.getPaymentIdOrBlank
import com.Bralenor.paymentnexgen.util.setOrderTransactionId
import com.Bralenor.rest.Resource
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

class NexGenEVoucherPinViewModel : NetworkingBaseViewModel() {

    /**
     * Posted from the IO coroutine, so postValue is used rather than setValue.
     */
    val loaderCall = SingleLiveEvent<Boolean>()
    val onErrorAction: SingleLiveEvent<ErrorParams> = SingleLiveEvent()
    val onNavigateToPolling: SingleLiveEvent<UnifiedPinParams> = SingleLiveEvent()
    val onRetryAction: SingleLiveEvent<ErrorParams> = SingleLiveEvent()
    /**
     * This object is changed in place by a successful poll reply and then posted as a whole to
     * onNavigateToPolling.
     */
    lateinit var mUnifiedPinParams: UnifiedPinParams
    lateinit var paymentParam: NexGenPaymentParam
     fun callSubmitPin(eVoucherOtpPin: String?) {
        loaderCall.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {

            val params: JsonObject = JsonObject()
            // The PIN goes in the JSON body under the key "pin".
            params.addProperty("pin", eVoucherOtpPin.nonBlankOrEmpty())

            // Method, URL and headers all come from the nullable pin block, so a missing pin
            // passes nulls to the repository.
            val unifiedResource: Resource<UnifiedWebResponse?> =
                NexGenPaymentRepository.unifiedCall(
                    mUnifiedPinParams.pin?.method,
                    mUnifiedPinParams.pin?.url,
                    params,
                    mUnifiedPinParams.pin?.headers
                )
            // The loader is hidden before the result is inspected, so it is cleared for every
            // status, including those that post nothing.
            loaderCall.postValue(false)
            try {
                // The try covers only this result handling, not the network call above. Statuses
                // other than the three listed post no event.
                when (unifiedResource.status) {
                    ResourceStatus.SUCCESS -> {
                        val mUnifiedPayResponse = unifiedResource.data
                        // SUCCESS status alone is not enough: the body must be present and its
                        // eventStatus must pass isSuccessResponse.
                        if (mUnifiedPayResponse != null &&
                            mUnifiedPayResponse.eventStatus.isSuccessResponse()
                        ) {
                            val nextActions: UnifiedInitiateModel.NextActions? = mUnifiedPayResponse.nextActions
                            // The match ignores case, so both "poll" and "POLL" lead to polling.
                            // Any other action goes to the error path.
                            if (nextActions != null && nextActions.action.isNotBlankString() &&
                                nextActions.action.equals(
                                    "poll", ignoreCase = true
                                )
                            ) {
                                mUnifiedPinParams.poll = nextActions.poll
                                // Stamps the provider's payment id into the new poll data so the
                                // polling step gets it together with the poll details.
                                mUnifiedPinParams.poll.setPaymentIdInPoll(
                                    mUnifiedPinParams.paymentProvider.getPaymentIdOrBlank()
                                )
                                onNavigateToPolling.postValue(mUnifiedPinParams)
                            } else {
                                handleError(ErrorParams(mUnifiedPinParams.paymentProvider.getPaymentIdOrBlank()))

                            }
                        } else {
                            handleError(ErrorParams(mUnifiedPinParams.paymentProvider.getPaymentIdOrBlank()))

                        }
                    }

                    ResourceStatus.FAILURE -> {
                        // Attaches the order transaction id to the server error before it is
                        // routed, so retry and error handlers receive it.
                        unifiedResource.error.setOrderTransactionId(mUnifiedPinParams.orderTransactionId)
                        handleError(ErrorParams(mUnifiedPinParams.paymentProvider.getPaymentIdOrBlank(), unifiedResource.error))

                    }

                    ResourceStatus.NO_NETWORK -> {
                        // No error model is attached here, so handleError decides only from a null
                        // or empty model.
                        handleError(ErrorParams(mUnifiedPinParams.paymentProvider.getPaymentIdOrBlank()))

                    }

                    else -> {
                    }
                }
            } catch (e: Exception) {
                handleError(ErrorParams(mUnifiedPinParams.paymentProvider.getPaymentIdOrBlank()))
            }
        }
    }
    /**
     * Sends the error to onRetryAction when the error model allows retry options or marks the
     * transaction as terminated. All other errors go to onErrorAction.
     */
    fun handleError(errorParam: ErrorParams) {
        if (errorParam.errorResponseModel.canShowRetryPaymentOptions() || errorParam.errorResponseModel.isTerminateTransaction()) {
            onRetryAction.postValue(errorParam)
        } else {
            onErrorAction.postValue(errorParam)
        }
    }
    companion object {
        val TAG: String = NexGenEVoucherPinViewModel::class.java.simpleName
    }
}
