/*
 * Drives linking a Paytm wallet and then paying an order with it, and reports each outcome to the
 * screen as one-shot live events. The caller must set linkPaytmParams first, then call
 * getOtpForLinkAccount; it stores the returned link state on linkPaytmParams for
 * verifyOtpLinkPaytm. Before verifying, paymentParam, requestMobileNumber and otp must also be
 * set. A successful verification refreshes the Paytm balance status and then checks the stored
 * Paytm login and disabled flags: it either places the order through placeOrderPaytm or reports
 * the wallet as unavailable. Order placement builds its body with getPlaceOrderJsonData and maps
 * the response action to confirmation, thank-you or error events.
 */
package com.Bralenor.paymentnexgen.viewmodel

import androidx.lifecycle.viewModelScope
import com.Bralenor.Constants
import com.Bralenor.localstorage.LocalStorageAccessor
import com.Bralenor.models.payment.PaymentWebResponse
import com.Bralenor.models.payment.PaytmResponseModel
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.event.NexGenPaymentEventManager
import com.Bralenor.paymentnexgen.paymentmanager.ErrorParams
import com.Bralenor.paymentnexgen.paymentmanager.LinkPaytmParams
import com.Bralenor.paymentnexgen.repo.NexGenPaymentRepository
import com.Bralenor.paymentnexgen.util.NexGenPaymentUtil
import com.Bralenor.paymentnexgen.util.getPaymentIdOrBlank
import com.Bralenor.paymentnexgen.util.getPlaceOrderPrice
import com.Bralenor.paymentnexgen.util.setOrderTransactionId
import com.Bralenor.repository.LinkPaytmWalletRepository
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.extension.isSuccessfulResponse
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.google.gson.JsonObject
import com.dravato.androidnetworking.ApiEndpoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NexGenPaytmViewModel : NetworkingBaseViewModel() {
    /**
     * Set true while a request is in flight and false when its result arrives; postValue lets the
     * IO coroutine in verifyOtpLinkPaytm update it as well as main-thread coroutines.
     */
    val loaderCall = SingleLiveEvent<Boolean>()
    val onErrorAction = SingleLiveEvent<ErrorParams>()
    val closeOtpScreen = SingleLiveEvent<String>()
    val onWalletDisabled = SingleLiveEvent<ErrorParams>()
    val getOtpForLinkAccountSuccess = SingleLiveEvent<PaytmResponseModel>()
    val updatePaytmLinkStatus = SingleLiveEvent<Boolean>()
    val showPaytmConfirmationFlow = SingleLiveEvent<PaymentWebResponse>()
    val onNavigateToThankYou = SingleLiveEvent<String>()

    /**
     * Must be assigned before any request method runs, because every success and error path reads
     * its payment provider and order transaction id; a read before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var linkPaytmParams: LinkPaytmParams
    lateinit var paymentParam: NexGenPaymentParam
    /**
     * Only read when Paytm is logged in but disabled after verification: true reports through
     * onWalletDisabled, false closes the OTP screen.
     */
    var isOneClickOrder = false
    /**
     * otp and requestMobileNumber are sent by verifyOtpLinkPaytm and must be filled in by the
     * caller before it runs.
     */
    var otp = ""
    lateinit var requestMobileNumber: String

    /**
     * Example: wallet not selected with ids T1, P1 and S1 gives orderTransactionId T1,
     * primaryPaymentId P1 and loyaltyEligible true. The secondary id is added only when the wallet
     * flag is set and that id is not blank. Gson stores a null orderTransactionId as JSON null
     * instead of skipping it.
     */
    fun getPlaceOrderJsonData(
        isDominoWalletSelected: Boolean,
        orderTransactionId: String?,
        paymentId: String?,
        secondaryPaymentId: String?
    ): JsonObject {
        val jsonObject = JsonObject()
        jsonObject.addProperty("orderTransactionId", orderTransactionId)
        if (paymentId.isNotBlankString()) {
            jsonObject.addProperty("primaryPaymentId", paymentId)
        }
        if (isDominoWalletSelected && secondaryPaymentId.isNotBlankString()) {
            jsonObject.addProperty("secondaryPaymentId", secondaryPaymentId)
        }
        jsonObject.addProperty("loyaltyEligible", true)
        return jsonObject
    }

    /*================================================================
    *
    *
    *  Place order api work
    *
    * ================================================================
    * */
    private fun placeOrderPaytm(isDominosWalletSelected: Boolean, orderTransactionId: String,
                                paymentId: String?, secondaryPaymentId: String?,  url: String) {

        // When called from verifyOtpLinkPaytm the loader is already showing, so it stays up
        // without a gap until this request returns. The new coroutine runs on viewModelScope's
        // default dispatcher, separate from the caller's.
        loaderCall.postValue(true)
        viewModelScope.launch {
            val resource = makeAPICall(ApiEndpoint.REQUEST_GET_OTP) {
                LinkPaytmWalletRepository.submitPaymentWeb(
                        getPlaceOrderJsonData(isDominosWalletSelected, orderTransactionId, paymentId, secondaryPaymentId), url)
            }
            // Hidden before the result is examined, so every branch below leaves the loader off,
            // including the blank-action one that posts nothing else.
            loaderCall.postValue(false)
            try {
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        val response = resource.data
                        if (response != null && response.isSuccessfulResponse()) {
                            // case in which we receive data back
                            if (StringUtils.c((response).action)) {
                                // a blank action needs no handling
                            } else if (response.action == "PROCESS_PAYMENT" || response.action == "PAYTM_ADD_MONEY") {
                                // Both actions forward the whole response for the confirmation
                                // flow; no payment status event is sent for them.
                                showPaytmConfirmationFlow.postValue(response)
                            } else if (response.action == "THANKYOU") {
                                // Only THANKYOU counts as a successful payment. The status event
                                // goes out before navigation, which uses the transaction id from
                                // the response, not the argument.
                                sendPaymentStatusEvent(linkPaytmParams.paymentProvider.getPaymentIdOrBlank(), true)
                                onNavigateToThankYou.postValue((response).orderTransactionId)
                            } else {
                                // Any other non-blank action is handled exactly like an
                                // unsuccessful response body.
                                sendPaymentStatusEvent(linkPaytmParams.paymentProvider.getPaymentIdOrBlank(), false)
                                onErrorAction.postValue(ErrorParams(linkPaytmParams.paymentProvider.getPaymentIdOrBlank()))
                            }
                        } else {
                            sendPaymentStatusEvent(linkPaytmParams.paymentProvider.getPaymentIdOrBlank(), false)
                            onErrorAction.postValue(ErrorParams(linkPaytmParams.paymentProvider.getPaymentIdOrBlank()))
                        }
                    }
                    ResourceStatus.FAILURE -> {
                        // Tags the error with this order's transaction id before it reaches the
                        // screen inside ErrorParams.
                        resource.error.setOrderTransactionId(orderTransactionId)
                        sendPaymentStatusEvent(linkPaytmParams.paymentProvider.getPaymentIdOrBlank(), false)
                        onErrorAction.postValue(ErrorParams(linkPaytmParams.paymentProvider.getPaymentIdOrBlank(), resource.error))
                    }
                    ResourceStatus.NO_NETWORK -> {
                        sendPaymentStatusEvent(linkPaytmParams.paymentProvider.getPaymentIdOrBlank(), false)
                        onErrorAction.postValue(ErrorParams(linkPaytmParams.paymentProvider.getPaymentIdOrBlank()))
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                // Reached if handling the result throws; reported the same as a failed payment,
                // with the message logged under TAG.
                sendPaymentStatusEvent(linkPaytmParams.paymentProvider.getPaymentIdOrBlank(), false)
                onErrorAction.postValue(ErrorParams(linkPaytmParams.paymentProvider.getPaymentIdOrBlank()))
                DominosLog.logError(TAG, e.message)
            }
        }
    }

    /**
     * Forwards to the shared event manager instance; true marks a successful payment for the given
     * id, false a failed one.
     */
    private fun sendPaymentStatusEvent(paymentId: String, status: Boolean) {
        NexGenPaymentEventManager.getInstance().sendPaymentStatusEvent(status, paymentId = paymentId)
    }

    /**
     * Requests an OTP to link the wallet for mobile, sending the current order's transaction id
     * and price. Unlike placement and verification, a failure here sends no payment status event.
     */
    fun getOtpForLinkAccount(mobile: String) {
        loaderCall.postValue(true)
        viewModelScope.launch {
            val resource = makeAPICall(ApiEndpoint.REQUEST_GET_OTP) {
                LinkPaytmWalletRepository.linkPaytmWallet(
                        mobile, linkPaytmParams.orderTransactionId, linkPaytmParams.price)
            }
            loaderCall.postValue(false)
            try {
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        val linkPaytm = resource.data
                        if (linkPaytm != null && linkPaytm.isSuccessfulResponse()) {
                            // Kept on linkPaytmParams because verifyOtpLinkPaytm sends this state
                            // back together with the OTP.
                            linkPaytmParams.paytmLinkStateValue = linkPaytm.state
                            getOtpForLinkAccountSuccess.postValue(linkPaytm)
                        } else {
                            onErrorAction.postValue(ErrorParams(linkPaytmParams.paymentProvider.getPaymentIdOrBlank()))
                        }
                    }
                    ResourceStatus.FAILURE -> {
                        resource.error.setOrderTransactionId(linkPaytmParams.orderTransactionId)
                        onErrorAction.postValue(ErrorParams(linkPaytmParams.paymentProvider.getPaymentIdOrBlank(), resource.error))
                    }
                    ResourceStatus.NO_NETWORK -> {
                        onErrorAction.postValue(ErrorParams(linkPaytmParams.paymentProvider.getPaymentIdOrBlank()))
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                onErrorAction.postValue(ErrorParams(linkPaytmParams.paymentProvider.getPaymentIdOrBlank()))
                DominosLog.logError(TAG, e.message)
            }
        }
    }

    /**
     * Verifies otp for requestMobileNumber and, on success, continues to the order. Runs on
     * Dispatchers.IO and calls the repository directly rather than through makeAPICall. On the
     * success path the loader stays on; only error branches, the disabled-wallet branch and the
     * catch block hide it here.
     */
    fun verifyOtpLinkPaytm() {
        loaderCall.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {

            val resource = NexGenPaymentRepository.verifyPaytmOtp(requestMobileNumber, otp, linkPaytmParams.orderTransactionId, linkPaytmParams.price, linkPaytmParams.paytmLinkStateValue)
            try {
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        val linkPaytm = resource.data
                        if (linkPaytm != null && linkPaytm.isSuccessfulResponse()) {
                            // The price for the selected provider is passed to the balance
                            // refresh. That refresh is called before the login and disabled flags
                            // are read below.
                            val price = paymentParam.getPlaceOrderPrice(linkPaytmParams.paymentProvider)
                            /*get and set paytm balance status*/
                            NexGenPaymentRepository.getAndSetPaytmBalanceStatus(price)
                        } else {
                            loaderCall.postValue(false)
                            onErrorAction.postValue(ErrorParams(linkPaytmParams.paymentProvider.getPaymentIdOrBlank()))
                            return@launch
                        }
                    }
                    ResourceStatus.FAILURE -> {
                        resource.error.setOrderTransactionId(linkPaytmParams.orderTransactionId)
                        loaderCall.postValue(false)
                        onErrorAction.postValue(ErrorParams(linkPaytmParams.paymentProvider.getPaymentIdOrBlank(), resource.error))
                        return@launch
                    }
                    ResourceStatus.NO_NETWORK -> {
                        loaderCall.postValue(false)
                        onErrorAction.postValue(ErrorParams(linkPaytmParams.paymentProvider.getPaymentIdOrBlank()))
                        return@launch
                    }
                    else -> return@launch
                }

                // Reached only after a successful verification, because every other status returns
                // early. The link is reported before any order attempt.
                updatePaytmLinkStatus.postValue(true)
                //call only when paytm is enabled
                if (LocalStorageAccessor.isPaytmLoggedIn() && !LocalStorageAccessor.isPaytmDisabled()) {
                    // Logged in and enabled: places the order at the order-transaction URL for
                    // this id, with the provider code, if any, as primary payment id.
                    placeOrderPaytm(linkPaytmParams.isRedeemDominoWallet, linkPaytmParams.orderTransactionId,
                            linkPaytmParams.paymentProvider?.providerCode, linkPaytmParams.secondaryPaymentId,
                            Constants.ORDER_TRANSACTION_URL + linkPaytmParams.orderTransactionId)
                } else if (LocalStorageAccessor.isPaytmLoggedIn() && LocalStorageAccessor.isPaytmDisabled()) {
                    // Logged in but disabled: no order is placed, so the loader has to be hidden
                    // here.
                    loaderCall.postValue(false)
                    when {
                        isOneClickOrder -> onWalletDisabled.postValue(ErrorParams(linkPaytmParams.paymentProvider.getPaymentIdOrBlank(), NexGenPaymentUtil.getPaytmWalletDisabledErrorModel()))
                        else -> closeOtpScreen.postValue(linkPaytmParams.paymentProvider.getPaymentIdOrBlank())
                    }
                } else {
                    // Not logged in: the order is placed exactly as in the enabled case, whatever
                    // the disabled flag says.
                    placeOrderPaytm(linkPaytmParams.isRedeemDominoWallet, linkPaytmParams.orderTransactionId,
                            linkPaytmParams.paymentProvider?.providerCode, linkPaytmParams.secondaryPaymentId,
                            Constants.ORDER_TRANSACTION_URL + linkPaytmParams.orderTransactionId)
                }
            } catch (e: Exception) {
                // Any exception after verification also hides the loader, which the success path
                // otherwise leaves on.
                loaderCall.postValue(false)
                onErrorAction.postValue(ErrorParams(linkPaytmParams.paymentProvider.getPaymentIdOrBlank()))
                DominosLog.logError(TAG, e.message)
            }
        }
    }

    companion object {
        /**
         * Simple class name, used as the log tag in every catch block.
         */
        val TAG: String = NexGenPaytmViewModel::class.java.simpleName
    }
}
