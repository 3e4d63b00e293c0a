/*
 * Links an Amazon Pay account by sending an authorization-code exchange request to the endpoint
 * held in mAmazonParam and reporting the outcome through single-shot live events. Both lateinit
 * properties must be set before linkAmazon runs, because its IO coroutine reads them. The success,
 * failure, no-network and exception paths each post loaderCall false, then either
 * onAmazonLinkSuccess with the updated params or onErrorAction. All of these paths except
 * no-network also refresh the Amazon balance status using the place-order price.
 */
package com.Bralenor.paymentnexgen.viewmodel

import androidx.lifecycle.viewModelScope
import com.Bralenor.models.payment.UnifiedWebResponse
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.paymentmanager.AmazonPayParams
import com.Bralenor.paymentnexgen.paymentmanager.ErrorParams
import com.Bralenor.paymentnexgen.repo.NexGenPaymentRepository
import com.Bralenor.paymentnexgen.util.getPaymentIdOrBlank
import com.Bralenor.paymentnexgen.util.getPlaceOrderPrice
import com.Bralenor.paymentnexgen.util.setOrderTransactionId
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.extension.isNotNullOrEmpty
import com.Bralenor.utils.extension.isSuccessResponse
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NexGenAmazonPayViewModel : NetworkingBaseViewModel() {
    /**
     * Supplies the endpoint, payment provider and transaction id, and receives the action, charge
     * and poll details once linking succeeds.
     */
    lateinit var mAmazonParam: AmazonPayParams
    /**
     * Read only to compute the place-order price passed to the balance status refresh.
     */
    lateinit var paymentParam: NexGenPaymentParam
    /**
     * Carries the same mAmazonParam instance, after its action fields have been filled.
     */
    val onAmazonLinkSuccess = SingleLiveEvent<AmazonPayParams>()
    /**
     * Set to true when a link request starts and false when it ends.
     */
    val loaderCall = SingleLiveEvent<Boolean>()
    val onErrorAction = SingleLiveEvent<ErrorParams>()


    /**
     * The isInitialized check lets callers get null instead of an exception when the params have
     * not been set yet.
     */
    fun getOrderTransactionId(): String? =
        if (::mAmazonParam.isInitialized) mAmazonParam.orderTransactionId else null


    fun linkAmazon(
        clientId: String,
        authCode: String,
        codeVerifier: String,
        redirectUri: String,
    ) {
        // Posted before the coroutine launches, so the loader is requested before any network work
        // begins.
        loaderCall.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            val jsonObject = JsonObject().apply {
                addProperty("clientId", clientId)
                addProperty("code", authCode)
                addProperty("codeVerifier", codeVerifier)
                addProperty("redirectUri", redirectUri)
            }
            // Method and url are nullable and are passed through unchanged when amazonLink is
            // null; this call sits outside the try, so the catch below does not cover it.
            val result = NexGenPaymentRepository.unifiedCall(
                mAmazonParam.amazonLink?.method, mAmazonParam.amazonLink?.url, jsonObject
            )
            try {
                when (result.status) {
                    ResourceStatus.SUCCESS -> {
                        val data = result.data as? UnifiedWebResponse
                        val actionList = data?.nextActions
                        // Action names are compared ignoring case, so "AmazonRedirect" also
                        // qualifies as a successful link.
                        val action = actionList?.action
                        // Only a charge or redirect action counts as a successful link
                        if (null != data &&
                            data.eventStatus.isSuccessResponse() &&
                            actionList != null &&
                            action.isNotNullOrEmpty() &&
                            (action.equals("amazonChargePayment", true) ||
                                    action.equals("amazonRedirect", true))
                        ) {
                            // Refreshed on both branches before the loader is hidden.
                            NexGenPaymentRepository.getAndSetAmazonBalanceStatus(
                                paymentParam.getPlaceOrderPrice(
                                    mAmazonParam.paymentProvider
                                )
                            )
                            // Copying these fields into the shared params object lets observers of
                            // onAmazonLinkSuccess read the next action and its polling details.
                            mAmazonParam?.actionType = actionList.action
                            mAmazonParam?.amazonCharge = actionList.amazonChargePayment
                            mAmazonParam?.poll = actionList.poll
                            loaderCall.postValue(false)
                            onAmazonLinkSuccess.postValue(mAmazonParam)
                        } else {
                            NexGenPaymentRepository.getAndSetAmazonBalanceStatus(
                                paymentParam.getPlaceOrderPrice(
                                    mAmazonParam.paymentProvider
                                )
                            )
                            loaderCall.postValue(false)
                            onErrorAction.postValue(
                                ErrorParams(mAmazonParam.paymentProvider.getPaymentIdOrBlank())
                            )
                        }
                    }

                    ResourceStatus.FAILURE -> {
                        // Tags the error with the current order transaction id before it is
                        // wrapped in ErrorParams.
                        result.error.setOrderTransactionId(mAmazonParam.orderTransactionId)
                        NexGenPaymentRepository.getAndSetAmazonBalanceStatus(
                            paymentParam.getPlaceOrderPrice(
                                mAmazonParam.paymentProvider
                            )
                        )
                        loaderCall.postValue(false)
                        onErrorAction.postValue(
                            ErrorParams(
                                mAmazonParam.paymentProvider.getPaymentIdOrBlank(), result.error
                            )
                        )
                    }

                    // Unlike the other error paths, this one skips the balance status refresh and
                    // carries no error object.
                    ResourceStatus.NO_NETWORK -> {
                        loaderCall.postValue(false)
                        onErrorAction.postValue(
                            ErrorParams(mAmazonParam.paymentProvider.getPaymentIdOrBlank())
                        )
                    }

                    else -> {}
                }
            } catch (e: Exception) {
                // Any exception raised while handling the result gets the same balance refresh and
                // generic error as an unexpected response.
                NexGenPaymentRepository.getAndSetAmazonBalanceStatus(
                    paymentParam.getPlaceOrderPrice(
                        mAmazonParam.paymentProvider
                    )
                )
                loaderCall.postValue(false)
                onErrorAction.postValue(
                    ErrorParams(mAmazonParam.paymentProvider.getPaymentIdOrBlank())
                )
            }
        }
    }

    companion object {
        val TAG: String = NexGenAmazonPayViewModel::class.java.simpleName
    }
}
