/*
 * Starts an order from the cart once an Amazon Pay account is linked, then turns the server's
 * reply into one of several one-shot events the screen observes. initiateOrderAfterAmazonLinking
 * shows the loader, builds the Amazon payload and calls the repository on the IO dispatcher. It
 * then hides the loader and routes by response status and action. The poll and add-money actions
 * fill in the same AmazonPayParams and hand it back through onAmazonS2SAction. The thank-you path
 * and every failure path also report a payment status event through sendPaymentStatusEvent.
 */
package com.Bralenor.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.Bralenor.models.payment.PaymentWebResponse
import com.Bralenor.paymentnexgen.event.NexGenPaymentEventManager
import com.Bralenor.paymentnexgen.paymentmanager.AmazonPayParams
import com.Bralenor.paymentnexgen.paymentmanager.ErrorParams
import com.Bralenor.paymentnexgen.paymentmanager.NexGenSubmitOrderUtil
import com.Bralenor.paymentnexgen.paymentmanager.setPaymentId
import com.Bralenor.paymentnexgen.repo.NexGenPaymentRepository
import com.Bralenor.paymentnexgen.util.getPaymentIdOrBlank
import com.Bralenor.paymentnexgen.viewmodel.NexGenCodViewModel
import com.Bralenor.paymentnexgen.viewmodel.NexGenPaymentViewModel
import com.Bralenor.utils.DominosLog
import com.Bralenor.viewModel.base.SingleLiveEvent
import gc.PaymentResponseValidator
import com.Bralenor.utils.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nb.ApiResponse
import nb.ResponseStatus

class AmazonViewModel : ViewModel() {
    /**
     * Receives the caller's params object with actionType and orderPaymentResponse set, plus
     * chargeUrl in the add-money case, so the observer can continue the Amazon flow.
     */
    val onAmazonS2SAction = SingleLiveEvent<AmazonPayParams>()
    val onNavigateToThankYou = SingleLiveEvent<String>()
    /**
     * Set to true before the request and to false as soon as the repository returns, before any
     * branch runs.
     */
    val loaderCall = SingleLiveEvent<Boolean>()
    val onErrorAction = SingleLiveEvent<ErrorParams>()

    fun initiateOrderAfterAmazonLinking(param: AmazonPayParams) {
        loaderCall.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            // orderTransactionId is used twice here: once as the order key and once inside the
            // Amazon payload.
            val response: ApiResponse<PaymentWebResponse> = NexGenPaymentRepository.initiateOrderFromCart(
                param.orderTransactionId, NexGenSubmitOrderUtil().getAmazonPayload(param.paymentId, param.orderTransactionId, param.isRedeemDominoWallet, param.secondaryPaymentId)
            )

            loaderCall.postValue(false)
            try {
                when (response.status) {
                    ResponseStatus.SUCCESS -> {
                        val orderPaymentResponse = response.data
                        // All three checks must pass. A null body, a response the validator
                        // rejects or an empty action all fall to the generic error branch below.
                        if (orderPaymentResponse != null && PaymentResponseValidator.isValid(orderPaymentResponse) && StringUtils.isNotEmpty(orderPaymentResponse.action)) {
                            // If sending analytics throws, the error is only logged, so navigation
                            // and the error events still go out.
                            try {
                                NexGenPaymentEventManager.getInstance()
                                    .sendInitiateOrderActionEvent(orderPaymentResponse.action, param.paymentProvider.getPaymentIdOrBlank())
                            } catch (e: Exception) {
                                DominosLog.log(NexGenCodViewModel.TAG, e.message)
                            }
                            // Actions are matched exactly, so a lowercase "thankyou" falls through
                            // to the final else and is reported as a failure.
                            if (orderPaymentResponse.action == "THANKYOU") {
                                sendPaymentStatusEvent(param.paymentProvider.getPaymentIdOrBlank(), true)
                                // If orderTransactionId is null, !! throws, and the outer catch
                                // then reports failure and posts an error.
                                onNavigateToThankYou.postValue(param.orderTransactionId!!)
                            } else if (orderPaymentResponse.action == "AMAZON_POLL") {
                                // Stores the provider's payment id, or a blank one, on pollDetails
                                // before the response is handed to the observer.
                                orderPaymentResponse.pollDetails.setPaymentId(param.paymentProvider.getPaymentIdOrBlank())
                                param.actionType = "amazon_poll_flow"
                                param.orderPaymentResponse = orderPaymentResponse
                                onAmazonS2SAction.postValue(param)
                            } else if (orderPaymentResponse.action == "AMAZON_ADD_MONEY") {
                                orderPaymentResponse.pollDetails.setPaymentId(param.paymentProvider.getPaymentIdOrBlank())
                                param.actionType = "amazon_add_money_flow"
                                param.orderPaymentResponse = orderPaymentResponse
                                // Only the add-money flow sets chargeUrl, taking it from
                                // processTransactionURL.
                                param.chargeUrl = orderPaymentResponse.processTransactionURL
                                onAmazonS2SAction.postValue(param)
                            } else {
                                sendPaymentStatusEvent(param.paymentProvider.getPaymentIdOrBlank(), false)
                                onErrorAction.postValue(ErrorParams(param.paymentProvider.getPaymentIdOrBlank()))
                            }
                        } else {
                            sendPaymentStatusEvent(param.paymentProvider.getPaymentIdOrBlank(), false)
                            onErrorAction.postValue(ErrorParams(param.paymentProvider.getPaymentIdOrBlank()))
                        }
                    }
                    ResponseStatus.FAILURE -> {
                        sendPaymentStatusEvent(param.paymentProvider.getPaymentIdOrBlank(), false)
                        // Only FAILURE passes the server's errorMessage on. The other error paths
                        // send just the payment id.
                        onErrorAction.postValue(ErrorParams(param.paymentProvider.getPaymentIdOrBlank(), response.errorMessage))
                    }

                    ResponseStatus.NO_NETWORK -> {
                        sendPaymentStatusEvent(param.paymentProvider.getPaymentIdOrBlank(), false)
                        onErrorAction.postValue(ErrorParams(param.paymentProvider.getPaymentIdOrBlank()))
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                // Catches any exception thrown while routing the reply and reports it the same way
                // as a failed response.
                sendPaymentStatusEvent(param.paymentProvider.getPaymentIdOrBlank(), false)
                DominosLog.log(NexGenPaymentViewModel.TAG, e.message)
                onErrorAction.postValue(ErrorParams(param.paymentProvider.getPaymentIdOrBlank()))
            }
        }
    }

    fun sendPaymentStatusEvent(paymentId: String, status: Boolean) {
        // Passes false and null as the fixed second and third arguments. The status is true only
        // on the THANKYOU path.
        NexGenPaymentEventManager.getInstance().sendPaymentStatusEvent(status, false, null, paymentId)
    }
}
