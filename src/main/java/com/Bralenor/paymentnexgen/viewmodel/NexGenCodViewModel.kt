/*
 * Runs the cash-on-delivery OTP screen of a payment flow. It requests an OTP, submits the order
 * with the entered OTP, and in an IRCTC branch validates the OTP and then calls a save endpoint.
 * Each action shows the loader, makes one repository call on the IO dispatcher, and turns the
 * resource status into one-shot events for the screen: success, error parameters, OTP field reset
 * or an IRCTC order result. codOtpParams must be assigned before any action runs, and paymentParam
 * before either IRCTC path. Payment status events go out through NexGenPaymentEventManager
 * alongside the screen events.
 */
package com.Bralenor.paymentnexgen.viewmodel

import androidx.lifecycle.viewModelScope
import com.Bralenor.MyApplication
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.event.NexGenPaymentEventManager
import com.Bralenor.paymentnexgen.paymentmanager.CodOtpParams
import com.Bralenor.paymentnexgen.paymentmanager.ErrorParams
import com.Bralenor.paymentnexgen.paymentmanager.NexGenSubmitOrderUtil
import com.Bralenor.paymentnexgen.repo.NexGenPaymentRepository
import com.Bralenor.paymentnexgen.util.getPaymentIdOrBlank
import com.Bralenor.paymentnexgen.util.setOrderTransactionId
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.extension.isSuccessfulResponse
import com.Bralenor.utils.extension.isTrueOrNull
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NexGenCodViewModel : NetworkingBaseViewModel() {

    /**
     * Posted true before each repository call and false as soon as the call returns, before the
     * result is handled; postValue is used because both posts run on IO threads.
     */
    val loaderCall = SingleLiveEvent<Boolean>()
    /**
     * Carries the payment id from getPaymentIdOrBlank and, only on FAILURE responses or built
     * IRCTC errors, an error model; NO_NETWORK and generic errors carry the id alone.
     */
    val onErrorAction = SingleLiveEvent<ErrorParams>()
    val placeOrderSuccess = SingleLiveEvent<String>()
    /**
     * Tells the screen to clear the OTP input, after the COD_OTP action or after an IRCTC
     * Unauthorized_access reply for a logged-out user.
     */
    val resetOtpField = SingleLiveEvent<Boolean>()
    /**
     * Also posted by the IRCTC save call when the user is logged out and the server answers
     * Unauthorized_access.
     */
    val requestCodOtpSuccess = SingleLiveEvent<Boolean>()
    val irctcOrderSuccess = SingleLiveEvent<TrackOrderResponse>()
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so the
     * screen must set it before calling placeOrder, resendOtp, requestCodOtp or
     * getScreenNameForCodOtp.
     */
    lateinit var codOtpParams: CodOtpParams
    /**
     * Read inside the launched coroutine, so the value used is the one held when the coroutine
     * builds its payload, not when placeOrder was called.
     */
    var mOtp: String? = null
    lateinit var paymentParam: NexGenPaymentParam

    /**
     * Chooses between IRCTC OTP validation and COD order submission from isIRCTCFlow, checked
     * through isTrueOrNull.
     */
    fun placeOrder() {
        if (codOtpParams.isIRCTCFlow.isTrueOrNull()) {
            validateIrctcOtp()
        } else {
            codPlaceOrder()
        }
    }

    fun requestCodOtp() {
        loaderCall.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            // The request uses the id from orderBatchResponse, while the FAILURE branch tags the
            // error with codOtpParams.orderTransactionId, a separate field.
            val orderTransactionId =
                codOtpParams.orderBatchResponse?.orderTransactionId

            val response =
                NexGenPaymentRepository.requestCodOtp(orderTransactionId)
            // Clearing the loader before the when block means it is already hidden if result
            // handling throws.
            loaderCall.postValue(false)
            try {
                when (response.status) {
                    ResourceStatus.SUCCESS -> {
                        val model = response.data
                        // Success needs both non-null data and isSuccessfulResponse; anything else
                        // posts an error with no error model.
                        if (model != null && model.isSuccessfulResponse()) {
                            requestCodOtpSuccess.postValue(true)
                        } else {
                            onErrorAction.postValue(
                                ErrorParams(codOtpParams.paymentProvider.getPaymentIdOrBlank()))
                        }
                    }

                    ResourceStatus.FAILURE -> {
                        // Attaches the transaction id to the error model before it is posted, so
                        // the screen receives it with the error.
                        response.error.setOrderTransactionId(codOtpParams.orderTransactionId)
                        onErrorAction.postValue(
                            ErrorParams(codOtpParams.paymentProvider.getPaymentIdOrBlank(), response.error))
                    }

                    ResourceStatus.NO_NETWORK -> {
                        onErrorAction.postValue(
                            ErrorParams(codOtpParams.paymentProvider.getPaymentIdOrBlank()))
                    }

                    else -> {}
                }
            } catch (e: Exception) {
                // Any exception while handling the result becomes a generic error, and its message
                // is logged under TAG.
                onErrorAction.postValue(
                    ErrorParams(codOtpParams.paymentProvider.getPaymentIdOrBlank()))
                DominosLog.logError(TAG, e.message)
            }
        }
    }

    /**
     * In the IRCTC flow this calls the save API with otp left null, whereas validateIrctcOtp calls
     * it with the entered OTP; otherwise it asks for a fresh COD OTP.
     */
    fun resendOtp() {
        if (codOtpParams.isIRCTCFlow.isTrueOrNull()) {
            hitIrctcSaveApi(paymentParam)
        } else {
            requestCodOtp()
        }
    }

    fun codPlaceOrder() {
        loaderCall.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            val orderTransactionId =
                codOtpParams.orderBatchResponse?.orderTransactionId
            // The payload combines the provider code, the entered OTP, the wallet redemption flag
            // and the secondary payment id. The server's reply names the next action.
            val payLoad = NexGenSubmitOrderUtil().getCodPayload(
                codOtpParams.paymentProvider?.providerCode,
                mOtp,
                codOtpParams.isRedeemDominoWallet,
                codOtpParams.secondaryPaymentId
            )
            val response =
                NexGenPaymentRepository.initiateOrder(orderTransactionId, payLoad)
            loaderCall.postValue(false)
            try {
                when (response.status) {
                    ResourceStatus.SUCCESS -> {
                        val model = response.data
                        // A blank or missing action counts as failure, like a null or unsuccessful
                        // model: a false payment status event, then a generic error.
                        if (model != null && model.isSuccessfulResponse() && model.action.isNotBlankString()) {
                            // The event send has its own try, so a failure there is only logged
                            // and does not stop the action handling below.
                            try {
                                NexGenPaymentEventManager.getInstance()
                                    .sendInitiateOrderActionEvent(
                                        model.action,
                                        codOtpParams.paymentProvider?.providerCode
                                    )
                            } catch (e: Exception) {
                                DominosLog.logError(TAG, e.message)
                            }
                            // For "COD_OTP", a new OTP is requested, which shows the loader again,
                            // and the field is cleared. For "THANKYOU", a success status goes out
                            // and the response's orderTransactionId is posted. Any other action
                            // posts nothing, leaving only the hidden loader.
                            when (model.action) {
                                "COD_OTP" -> {
                                    requestCodOtp()
                                    resetOtpField.postValue(true)
                                }

                                "THANKYOU" -> {
                                    sendPaymentStatusEvent(
                                        codOtpParams.paymentProvider.getPaymentIdOrBlank(),
                                        true
                                    )
                                    placeOrderSuccess.postValue(model.orderTransactionId)
                                }
                            }
                        } else {
                            sendPaymentStatusEvent(
                                codOtpParams.paymentProvider.getPaymentIdOrBlank(),
                                false
                            )
                            onErrorAction.postValue(
                                ErrorParams(codOtpParams.paymentProvider.getPaymentIdOrBlank()))
                        }
                    }

                    // Every failure branch sends a false payment status event before posting the
                    // screen error, so the two always go out in that order.
                    ResourceStatus.FAILURE -> {
                        response.error.setOrderTransactionId(codOtpParams.orderTransactionId)
                        sendPaymentStatusEvent(
                            codOtpParams.paymentProvider.getPaymentIdOrBlank(),
                            false
                        )
                        onErrorAction.postValue(
                            ErrorParams(codOtpParams.paymentProvider.getPaymentIdOrBlank(), response.error))
                    }

                    ResourceStatus.NO_NETWORK -> {
                        sendPaymentStatusEvent(
                            codOtpParams.paymentProvider.getPaymentIdOrBlank(),
                            false
                        )
                        onErrorAction.postValue(
                            ErrorParams(codOtpParams.paymentProvider.getPaymentIdOrBlank()))
                    }

                    else -> {}
                }
            } catch (e: Exception) {
                sendPaymentStatusEvent(
                    codOtpParams.paymentProvider.getPaymentIdOrBlank(),
                    false
                )
                onErrorAction.postValue(
                    ErrorParams(codOtpParams.paymentProvider.getPaymentIdOrBlank()))
                DominosLog.logError(TAG, e.message)
            }
        }
    }

    /**
     * A status of "SUCCESS", in any case, leads on to the save API with the same OTP. Otherwise an
     * error model is built, an IRCTC error event is sent and the error is posted.
     */
    private fun validateIrctcOtp() {
        loaderCall.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            val payLoad = NexGenSubmitOrderUtil().getIrctcValidateOtpPayload(
                MyApplication.getInstance(), paymentParam, mOtp
            )
            val response = NexGenPaymentRepository.validateIrctcOtp(payLoad)
            loaderCall.postValue(false)
            when (response.status) {
                ResourceStatus.SUCCESS -> {
                    val model = response.data
                    // With a null model, the receiver of equals is null, so the comparison is
                    // false and control falls to the error branch.
                    if (model?.status.equals("SUCCESS", ignoreCase = true)) {
                        hitIrctcSaveApi(paymentParam, mOtp)
                    } else {
                        val error : ErrorResponseModel?
                        val errorMessage = if (model?.status.equals("FAILED", ignoreCase = true)) {
                            error = ErrorResponseModel(model?.message, "Please enter correct OTP");
                            model?.message
                        } else {
                            error = ErrorResponseModel(model?.header, model?.displayMsg);
                            model?.displayMsg
                        }
                        NexGenPaymentEventManager.getInstance().sendIrctcErrorEvent(errorMessage)
                        onErrorAction.postValue(
                            ErrorParams(codOtpParams.paymentProvider.getPaymentIdOrBlank(), error))
                    }
                }

                ResourceStatus.FAILURE -> {
                    // The IRCTC error event is sent only when an error model exists, but the
                    // screen error is always posted.
                    if (response.error != null) {
                        NexGenPaymentEventManager.getInstance()
                            .sendIrctcErrorEvent(response.error?.displayMsg)
                    }
                    onErrorAction.postValue(
                        ErrorParams(codOtpParams.paymentProvider.getPaymentIdOrBlank(), response.error))
                }

                ResourceStatus.NO_NETWORK -> {
                    if (response.error != null) {
                        NexGenPaymentEventManager.getInstance()
                            .sendIrctcErrorEvent(response.error?.displayMsg)
                    }
                    onErrorAction.postValue(
                        ErrorParams(codOtpParams.paymentProvider.getPaymentIdOrBlank()))
                }

                else -> {}
            }
        }
    }

    /**
     * Sends the IRCTC save request; otp defaults to null for the resend path, and both paths build
     * the payload with the same helper as validation.
     */
    private fun hitIrctcSaveApi(nexGenPaymentParam: NexGenPaymentParam, otp: String? = null) {
        loaderCall.postValue(true)
        try {
            viewModelScope.launch(Dispatchers.IO) {
                val payLoad = NexGenSubmitOrderUtil().getIrctcValidateOtpPayload(
                    MyApplication.getInstance(),
                    nexGenPaymentParam,
                    otp
                )
                val response = NexGenPaymentRepository.saveIRCTC(payLoad);

                loaderCall.postValue(false)

                when (response.status) {
                    ResourceStatus.SUCCESS -> {
                        val model = response.data

                        // A null model posts a generic error, but a non-null model that is neither
                        // SUCCESS nor the unauthorized case only sends an IRCTC error event and
                        // posts nothing to the screen.
                        if (model != null) {
                            // On success the save event gets both the provider and the payment
                            // parameters, then a true status event is sent, then the whole
                            // response is posted for the screen.
                            if (model.status.equals("SUCCESS", ignoreCase = true)) {
                                NexGenPaymentEventManager.getInstance()
                                    .sendIrctcSaveApiSuccessEvent(
                                        codOtpParams.paymentProvider,
                                        nexGenPaymentParam
                                    )
                                sendPaymentStatusEvent(
                                    codOtpParams.paymentProvider.getPaymentIdOrBlank(),
                                    true
                                )
                                irctcOrderSuccess.postValue(model)
                            } else if (model.message.equals(
                                    "Unauthorized_access",
                                    ignoreCase = true
                                ) && !NexGenSubmitOrderUtil().isUserLoggedIn) {
                                requestCodOtpSuccess.postValue(true)
                                resetOtpField.postValue(true)
                            } else {
                                NexGenPaymentEventManager.getInstance()
                                    .sendIrctcErrorEvent(model.message)
                            }
                        } else {
                            onErrorAction.postValue(
                                ErrorParams(codOtpParams.paymentProvider.getPaymentIdOrBlank()))
                        }
                    }

                    ResourceStatus.FAILURE -> {
                        if (response.error != null) {
                            NexGenPaymentEventManager.getInstance()
                                .sendIrctcErrorEvent(response.error?.displayMsg)
                        }
                        onErrorAction.postValue(
                            ErrorParams(codOtpParams.paymentProvider.getPaymentIdOrBlank(), response.error))
                    }

                    ResourceStatus.NO_NETWORK -> {
                        if (response.error != null) {
                            NexGenPaymentEventManager.getInstance()
                                .sendIrctcErrorEvent(response.error?.displayMsg)
                        }
                        onErrorAction.postValue(
                            ErrorParams(codOtpParams.paymentProvider.getPaymentIdOrBlank()))
                    }

                    else -> {}
                }

            }
        } catch (e: Exception) {
            // This catch covers only the launch call; exceptions thrown inside the coroutine body
            // do not reach it.
            onErrorAction.postValue(ErrorParams(codOtpParams.paymentProvider.getPaymentIdOrBlank()))
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * Gives the screen name for the OTP screen, choosing the IRCTC name on the same isIRCTCFlow
     * check that placeOrder uses.
     */
    fun getScreenNameForCodOtp() =
        if (codOtpParams.isIRCTCFlow.isTrueOrNull()) "confirm_otp_cod_irctc" else "confirm_otp_cod"

    companion object {
        val TAG: String = NexGenCodViewModel::class.java.simpleName
    }

    /**
     * Helper function to send a payment status event.
     * @param paymentId The payment ID.
     * @param isSuccess Boolean indicating if the payment was successful.
     */
    private fun sendPaymentStatusEvent(paymentId: String, isSuccess: Boolean) {
        // Passes isSuccess by position and the payment id by name to the event manager.
        NexGenPaymentEventManager.getInstance()
            .sendPaymentStatusEvent(isSuccess, paymentId = paymentId)
    }
}
