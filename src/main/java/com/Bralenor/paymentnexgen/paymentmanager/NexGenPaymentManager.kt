/*
 * Turns a checkout into a PlaceOrderStatus, a status code plus a params payload that names the
 * next screen or payment flow. placeOrder is the entry point: it may first validate the cart, then
 * either runs hitIrctcSaveApi or goes through hitSubmitApi into submitOrder. submitOrder posts the
 * order and maps the backend's action, gateway or next action onto one flow-specific params
 * object, or onto a generic or partial error. processPaytmPayment and amazonProcessPayment carry a
 * flow onward after the UI has acted on an earlier status. Every error path goes through
 * getGenericError or getPartialError, or builds the same status codes directly.
 */
package com.Bralenor.paymentnexgen.paymentmanager

import com.Bralenor.MyApplication
import com.Bralenor.models.BaseConfigResponse
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.SubmitOrderModel
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.models.payment.UnifiedPollRedirect
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import com.Bralenor.nextGenCart.events.NextGenCartEventsManager
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.event.NexGenPaymentEventManager
import com.Bralenor.paymentnexgen.event.sendCheckoutEvent
import com.Bralenor.paymentnexgen.repo.NexGenPaymentRepository
import com.Bralenor.paymentnexgen.util.NexGenPaymentUtil
import com.Bralenor.paymentnexgen.util.getDisplayNetPrice
import com.Bralenor.paymentnexgen.util.getErrorMessage
import com.Bralenor.paymentnexgen.util.getErrorMessageModel
import com.Bralenor.paymentnexgen.util.getErrorResponseForPayment
import com.Bralenor.paymentnexgen.util.getOrderTransactionId
import com.Bralenor.paymentnexgen.util.getPaymentIdOrBlank
import com.Bralenor.paymentnexgen.util.getPlaceOrderPrice
import com.Bralenor.paymentnexgen.util.getTipAmount
import com.Bralenor.paymentnexgen.util.setOrderTransactionId
import com.Bralenor.paymentnexgen.util.isAmazonWalletPaymentIdMode
import com.Bralenor.paymentnexgen.util.isPaymentProviderIsCCDC
import com.Bralenor.paymentnexgen.util.isSavedCardSelected
import com.Bralenor.paymentnexgen.util.isSodexoCardPaymentMode
import com.Bralenor.paymentnexgen.util.isSodexoSavedCard
import com.Bralenor.paymentnexgen.util.isTipAutoSelectChecked
import com.Bralenor.paymentnexgen.util.isTipSelected
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.Util
import com.Bralenor.utils.event.EventBuilder
import com.Bralenor.utils.extension.booleanToInt
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.extension.isSuccessResponse
import com.Bralenor.utils.extension.nonBlankOrEmpty
import com.Bralenor.utils.extension.isSuccessfulResponse
import com.Bralenor.utils.AppLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonObject

/**
 * Singleton with no locking, so its fields are shared by every caller. nexGenSubmitOrderUtil is
 * the one helper instance that decides routing (isForIrctcOrder, isUserLoggedIn) and builds every
 * payload and header map. That makes its state part of each call here.
 */
object NexGenPaymentManager {

    /**
     * Used as the log tag when a payment event or gateway step throws and the exception is
     * swallowed.
     */
    val TAG = NexGenPaymentManager::class.java.simpleName
    /**
     * The application instance, passed as the Context to every payload and header builder.
     */
    private val mContext = MyApplication.getInstance()

    /**
     * Created once with the object and reused for every order.
     */
    private var nexGenSubmitOrderUtil: NexGenSubmitOrderUtil = NexGenSubmitOrderUtil()
    /**
     * Loaded once, when the object is first touched, and only read here for the submit headers.
     * placeOrder loads a fresh copy for the hitValidateApi switch, so a config change can reach
     * validation before it reaches these headers.
     */
    private var configResponse: BaseConfigResponse? = Util.loadConfigResponse()
    /**
     * Read from file once and put into every submit header map built in submitOrder.
     */
    private val gaClientId = Util.readGaClientIdFromFile()
    
    /**
     * Builds the ACTION_GENERIC_ERROR status, whose payload is only the payment id string. When
     * isPaymentError is true it also sends a failure payment-status event and a "Payment Failed"
     * analytics event with the mode, the amount and source "App". Callers pass false for
     * validation, network or empty-response failures and true once the backend has reached the
     * payment stage. For example, a null submit body at 571 sends no event, but an unknown gateway
     * at 535 does.
     */
    private fun getGenericError(paymentId: String, price: String, isPaymentError: Boolean = false): PlaceOrderStatus {
        if (isPaymentError) {
            // Sent without the success flag, so it reports a failed payment for this id.
            NexGenPaymentEventManager.getInstance().sendPaymentStatusEvent(paymentId = paymentId.nonBlankOrEmpty())
            EventBuilder.createNamed("Payment Failed").withStoreDetails()
                .withObjectAttribute("Mode of Payment", paymentId)
                .withObjectAttribute("Payable Amount", price)
                .withObjectAttribute("Source", "App")
                .withScreenName(MyApplication.getInstance().selectedOutletName)
                .build()
        }
        // Returned whatever isPaymentError is; the flag only controls the side effects above.
        return PlaceOrderStatus(InternalPlaceOrderStatus.ACTION_GENERIC_ERROR, paymentId)
    }

    /**
     * Wraps the backend's ErrorResponseModel in ErrorParams under ACTION_PARTIAL_ERROR, so the UI
     * can show the server's own message instead of a generic one. The model is changed in place,
     * and the analytics side mirrors getGenericError.
     */
    private fun getPartialError(paymentProvider: PaymentProviderModel, price: String, errorModel: ErrorResponseModel, isPaymentError: Boolean = false, orderTransactionId: String? = null): PlaceOrderStatus {
        // Always overwrites the field, so a caller that omits orderTransactionId sets it to null
        // even if the model already held one.
        errorModel.orderTransactionId = orderTransactionId
        if (isPaymentError) {
            NexGenPaymentEventManager.getInstance()
                .sendPaymentStatusEvent(paymentId = paymentProvider.providerCode.nonBlankOrEmpty())
            // Kept in its own try so a Crashlytics failure cannot stop the "Payment Failed" event
            // below or the return.
            try {
                FirebaseCrashlytics.getInstance().log("getPartialError buildMoengage(): " + System.currentTimeMillis())
                FirebaseCrashlytics.getInstance().log("Screen name: " + MyApplication.getInstance().selectedOutletName)
            } catch (e: Exception) {
                DominosLog.logError("getPartialError", e.message)
            }
            EventBuilder.createNamed("Payment Failed").withStoreDetails()
                .withObjectAttribute("Mode of Payment", paymentProvider.getPaymentIdOrBlank())
                .withObjectAttribute("Payable Amount", price)
                .withObjectAttribute("Source", "App")
                .withScreenName(MyApplication.getInstance().selectedOutletName)
                .build()
        }
        // The payment id is resolved from the provider with getPaymentIdOrBlank, while the status
        // event above uses providerCode, so the two can differ for the same failure.
        return PlaceOrderStatus(InternalPlaceOrderStatus.ACTION_PARTIAL_ERROR, ErrorParams(paymentProvider.getPaymentIdOrBlank().nonBlankOrEmpty(), errorModel))
    }

    /**
     * Sends the order through the IRCTC save call instead of the normal submit. A SUCCESS body
     * goes straight to thank-you with the TrackOrderResponse as payload. A guest whose call is
     * refused goes to COD OTP with isIRCTCFlow set. Any other failure ends in a generic or partial
     * error.
     */
    private suspend fun hitIrctcSaveApi(nexGenPaymentParam: NexGenPaymentParam, paymentProvider: PaymentProviderModel): PlaceOrderStatus {
        // Default result, kept when no branch below replaces it; see the else at 104.
        var placeOrderStatus: PlaceOrderStatus = PlaceOrderStatus(InternalPlaceOrderStatus.ACTION_GENERIC_ERROR, paymentProvider.getPaymentIdOrBlank())
        // The request body comes from the submit util, which reads the order data out of
        // nexGenPaymentParam.
        val jsonObject: JsonObject = nexGenSubmitOrderUtil.getIrctcValidateOtpPayload(mContext, nexGenPaymentParam)
        val resourceApi = NexGenPaymentRepository.saveIRCTC(jsonObject)
        when (resourceApi.status) {
            ResourceStatus.SUCCESS -> {
                val data: TrackOrderResponse? = resourceApi.data
                if (data != null) {
                    // Case-insensitive match, so "success" or "Success" also counts as paid.
                    if (data.status.equals("SUCCESS", true)) {
                        // The success event is sent before the status is built, so it fires even
                        // if the UI later fails to show the thank-you flow.
                        NexGenPaymentEventManager.getInstance().sendIrctcSaveApiSuccessEvent(paymentProvider, nexGenPaymentParam)
                        // Unlike the other thank-you paths, the payload here is the raw
                        // TrackOrderResponse, not ThankYouParams.
                        placeOrderStatus = PlaceOrderStatus(InternalPlaceOrderStatus.ACTION_THANK_YOU_FLOW, data)
                    } else if (data.message.equals("Unauthorized_access", true) && !nexGenSubmitOrderUtil.isUserLoggedIn) {
                        // Only for users who are not logged in; a logged-in user with the same
                        // message falls to the else below. The COD OTP params carry the display
                        // price and isIRCTCFlow = true.
                        placeOrderStatus = PlaceOrderStatus(InternalPlaceOrderStatus.ACTION_COD_OTP_FLOW, CodOtpParams(nexGenPaymentParam.getDisplayNetPrice(),paymentProvider, isIRCTCFlow = true))
                    } else {
                        // Only the IRCTC error event is sent. placeOrderStatus keeps its default
                        // ACTION_GENERIC_ERROR, and no "Payment Failed" event is raised.
                        NexGenPaymentEventManager.getInstance().sendIrctcErrorEvent(data.displayMsg)
                    }
                } else {
                    // A SUCCESS status with no body is treated as a generic error.
                    placeOrderStatus = getGenericError(paymentProvider.getPaymentIdOrBlank(), nexGenPaymentParam.getPlaceOrderPrice(), false)
                }
            }
            ResourceStatus.FAILURE -> {
                val error = resourceApi.error
                if (error != null) {
                    NexGenPaymentEventManager.getInstance().sendIrctcErrorEvent(error.displayMsg)
                    // The error body decides whether the "Payment Failed" events fire, through its
                    // own isPaymentError.
                    placeOrderStatus = getPartialError(paymentProvider, nexGenPaymentParam.getPlaceOrderPrice(), error, error.isPaymentError)
                } else {
                    placeOrderStatus = getGenericError(paymentProvider.getPaymentIdOrBlank(), nexGenPaymentParam.getPlaceOrderPrice(), false)
                }
            }
            // An error body here is only used for the error event. The result is always generic,
            // since there is no server model to show.
            ResourceStatus.NO_NETWORK -> {
                val error = resourceApi.error
                if (error != null) {
                    NexGenPaymentEventManager.getInstance().sendIrctcErrorEvent(error.displayMsg)
                }
                placeOrderStatus = getGenericError(paymentProvider.getPaymentIdOrBlank(), nexGenPaymentParam.getPlaceOrderPrice(), false)
            }
        }

        return placeOrderStatus
    }


    /**
     * The normal submit path. It records analytics, clears the duplicate-order config kept by the
     * submit util, and then hands off to submitOrder, whose status it returns unchanged.
     */
    private suspend fun hitSubmitApi(nexGenPaymentParam: NexGenPaymentParam, paymentProvider: PaymentProviderModel): PlaceOrderStatus {
        // The tip event is sent only when a tip was chosen. The auto-select flag is sent as 1 or
        // 0.
        if (nexGenPaymentParam.isTipSelected()) {
            NextGenCartEventsManager().sendTipSelectedEvent(
                nexGenPaymentParam.isTipAutoSelectChecked().booleanToInt(), nexGenPaymentParam.getTipAmount(),
                paymentProvider.methodCode, MyApplication.getInstance().selectedOutletName
            )
        }
        // Called on every submit, before the payload is built in submitOrder.
        nexGenSubmitOrderUtil.removeDuplicateOrderConfig()
        // Checkout steps 2 and 3 are sent before the network call, so they record an attempt, not
        // a result. Step 4 is sent at the end of submitOrder.
        NexGenPaymentEventManager.getInstance().sendCheckOutProgressStep2And3Event(paymentProvider, nexGenPaymentParam)
        return submitOrder(nexGenPaymentParam, paymentProvider)
    }

    /*Send validation call before placing an order*/
    private suspend fun hitValidationApiBeforeSubmit(nexGenPaymentParam: NexGenPaymentParam, paymentProvider: PaymentProviderModel): PlaceOrderStatus {
        // Builds the validation body on a new JsonObject through the setValidateOrderPayload
        // extension, and headers from the submit util. If validateCart passes, it carries on with
        // the same IRCTC or submit choice that placeOrder makes when validation is off. Any
        // failure stops the order before submit with isPaymentError false, so no "Payment Failed"
        // event is sent.
        val jsonObject = JsonObject()
        val validateJsonObject: JsonObject = jsonObject.setValidateOrderPayload(mContext, nexGenPaymentParam, paymentProvider)
        val validateHeaders: MutableMap<String, String> = nexGenSubmitOrderUtil.getValidateHeaders(mContext, nexGenPaymentParam)
        val resourceApi = NexGenPaymentRepository.validateCart(validateHeaders, validateJsonObject)
        if (resourceApi.status == ResourceStatus.SUCCESS) {
            val response: BaseResponseModel? = resourceApi.data
            // Both a null body and a body that isSuccessfulResponse rejects end as a generic
            // error.
            if (response != null && response.isSuccessfulResponse()) {
                // isForIrctcOrder is read after validation, so the util's current state decides
                // the route.
                return if (nexGenSubmitOrderUtil.isForIrctcOrder) {
                    hitIrctcSaveApi(nexGenPaymentParam, paymentProvider)
                } else {
                    hitSubmitApi(nexGenPaymentParam, paymentProvider)
                }
            } else {
                return getGenericError(paymentProvider.getPaymentIdOrBlank(), nexGenPaymentParam.getPlaceOrderPrice(paymentProvider), false)
            }
        } else {
            val error = resourceApi.error
            // Only FAILURE with a server error body gives a partial error. NO_NETWORK, or FAILURE
            // without a body, falls through to the generic error below.
            if (resourceApi.status == ResourceStatus.FAILURE && error != null) {
                // isPaymentError is left at its default false, so a rejected cart raises no
                // payment-failure events.
                return getPartialError(paymentProvider, nexGenPaymentParam.getPlaceOrderPrice(paymentProvider), error)
            }
        }
        return getGenericError(paymentProvider.getPaymentIdOrBlank(), nexGenPaymentParam.getPlaceOrderPrice(paymentProvider), false)
    }

    /**
     * Posts the order and maps the reply to one flow. It first looks at confirmOrderBatchResponse
     * (was the order accepted), then at initiateOrderPaymentResponse (how payment goes on). The
     * second check overrides the first when it assigns a status. It ends by sending checkout step
     * 4 as success or failure. Every path returns a non-null status.
     */
    private suspend fun submitOrder(nexGenPaymentParam: NexGenPaymentParam, paymentProvider: PaymentProviderModel): PlaceOrderStatus {
        // Starting value. It survives only when no branch below assigns one.
        var placeOrderStatus: PlaceOrderStatus = PlaceOrderStatus(InternalPlaceOrderStatus.ACTION_GENERIC_ERROR, paymentProvider.getPaymentIdOrBlank())
        // The display net price. It goes into the flow params and the checkout event, while error
        // paths mostly pass getPlaceOrderPrice(paymentProvider).
        val price = nexGenPaymentParam.getDisplayNetPrice()
        val getSubmitPayload = JsonObject()
        // The EDV mix-and-match data and price are read from the util and passed into the order
        // payload with the order params.
        val edvMixMatchData = nexGenSubmitOrderUtil.getEdvMixMatchData()
        val edvMixMatchPrice = nexGenSubmitOrderUtil.getEdvMixMatchPrice()
        val submitJsonObject: JsonObject = getSubmitPayload.setOrderPayload(mContext, nexGenPaymentParam, paymentProvider, edvMixMatchData, edvMixMatchPrice)
        val submitHeaders: MutableMap<String, String> = nexGenSubmitOrderUtil.getSubmitHeaders(mContext, configResponse, gaClientId, nexGenPaymentParam)
        // Chooses the submit variant: "unified" when any of these nine provider checks holds,
        // otherwise "paymentDistribution". For example, a provider for which isUPIModeSelected()
        // is true gets "unified", while one matching none of the checks is sent as
        // "paymentDistribution".
        submitHeaders["variant"] = if (paymentProvider.isSodexoSavedCard() || paymentProvider.isSodexoCardPaymentMode() || paymentProvider.isAmazonWalletPaymentIdMode() ||
            paymentProvider.isNetBankingSelected() || paymentProvider.isUPIModeSelected() || paymentProvider.isPaymentProviderIsCCDC() ||
            paymentProvider.isCreditCardPaymentModeSelected() || paymentProvider.isDebitCardPaymentModeSelected() || paymentProvider.isSavedCardSelected()
        ) {
            "unified"
        } else {
            "paymentDistribution"
        }
        // Cleared before each submit. After it, it holds a gateway name only if this response sets
        // one at 229 or 388.
        MyApplication.getInstance().lastLoggedPhone = null
        val resourceApi = NexGenPaymentRepository.nexGenSubmitOrder(submitHeaders, submitJsonObject)
        // Only the three ResourceStatus values handled below assign a status. Any other value
        // keeps the starting generic error.
        when (resourceApi.status) {
            ResourceStatus.SUCCESS -> {
                val nexGenBaseResponse: SubmitOrderModel? = resourceApi.data
                // A SUCCESS transport status is not enough: the body must also pass
                // isSuccessfulResponse, otherwise the result is a generic error at 571.
                if (nexGenBaseResponse != null && nexGenBaseResponse.isSuccessfulResponse()) {
                    // Read early so the payment-failure branches at 561 and 564 can attach it to
                    // their error models.
                    val orderTransactionId = nexGenBaseResponse.getOrderTransactionId()
                    // An accepted order batch (present, with no errors) updates the user's stored
                    // preferences and sends its events. This happens even if payment later fails
                    // below.
                    if (nexGenBaseResponse.confirmOrderBatchResponse != null && (nexGenBaseResponse.confirmOrderBatchResponse.errors == null || nexGenBaseResponse.confirmOrderBatchResponse.errors.isEmpty())) {
                        nexGenSubmitOrderUtil.updatePreferenceDetailsAndSendEvents(mContext, nexGenPaymentParam.userDetail, nexGenPaymentParam.selectedAddress, nexGenBaseResponse.confirmOrderBatchResponse)
                        // Store-level errors inside an accepted batch give a partial error with
                        // those errors as the model. Otherwise this block sets a generic error.
                        if (nexGenBaseResponse.confirmOrderBatchResponse?.storeDetails?.errors != null && nexGenBaseResponse.confirmOrderBatchResponse.storeDetails.errors.isNotEmpty()) {
                            // The status set in this block is only kept when the payment checks
                            // below assign nothing. That happens with a UNIFIED_PAYMENT_ACTION
                            // that has no next action, a PAYU provider that is neither card, net
                            // banking nor cash card, or a RAZORPAY next action other than redirect
                            // or otp_submit.
                            placeOrderStatus = getPartialError(paymentProvider, nexGenPaymentParam.getPlaceOrderPrice(paymentProvider), nexGenBaseResponse.confirmOrderBatchResponse.storeDetails.errors.getErrorMessageModel())
                        } else {
                            placeOrderStatus = getGenericError(paymentProvider.getPaymentIdOrBlank(), nexGenPaymentParam.getPlaceOrderPrice(paymentProvider), false)
                        }
                    } else if (nexGenBaseResponse.confirmOrderBatchResponse?.errors?.isNotEmpty() == true) {
                        placeOrderStatus = getPartialError(paymentProvider, nexGenPaymentParam.getPlaceOrderPrice(paymentProvider), nexGenBaseResponse.confirmOrderBatchResponse.errors.getErrorMessageModel())
                    } else {
                        placeOrderStatus = getGenericError(paymentProvider.getPaymentIdOrBlank(), nexGenPaymentParam.getPlaceOrderPrice(paymentProvider), false)
                    }

                    // The payment step counts as started only if the response exists, has no
                    // errors, and its status passes isSuccessResponse. Any other case goes to the
                    // failure handling at 559.
                    if (nexGenBaseResponse.initiateOrderPaymentResponse != null &&
                        (nexGenBaseResponse.initiateOrderPaymentResponse.errors == null || nexGenBaseResponse.initiateOrderPaymentResponse.errors.isEmpty()) &&
                        isSuccessResponse(nexGenBaseResponse.initiateOrderPaymentResponse.status)
                    ) {
                        // Local copies so the long branches below do not repeat the nested path.
                        // confirmOrderBatchResponse is not checked for null on this path.
                        val initiateOrderPaymentResponse = nexGenBaseResponse.initiateOrderPaymentResponse
                        val confirmOrderBatchResponse = nexGenBaseResponse.confirmOrderBatchResponse

                        // A blank action cannot be routed and gives a generic payment error at
                        // 556.
                        if (isNotBlankString(initiateOrderPaymentResponse.action)) {
                            // Both events are in a try so an analytics failure cannot stop the
                            // order from being routed.
                            try {
                                NexGenPaymentEventManager.getInstance()
                                    .sendSubmitActionEvent(initiateOrderPaymentResponse.action, paymentProvider.getPaymentIdOrBlank())
                                NexGenPaymentEventManager.getInstance()
                                    .sendCleverTapCheckOutEvent(mContext, price, paymentProvider.getPaymentIdOrBlank())
                            } catch (e: Exception) {
                                DominosLog.logError(TAG, e.message)
                            }
                            // Writes onto the caller's provider object, so the orderTransactionId
                            // stays with it after this call returns.
                            paymentProvider.orderTransactionId = initiateOrderPaymentResponse?.orderTransactionId
                            // Routes on the top-level action. UNIFIED_PAYMENT_ACTION branches
                            // again on its next action. PROCESS_PAYMENT branches on the gateway.
                            // The rest map straight to one status.
                            initiateOrderPaymentResponse?.action?.let { initiateOrderAction ->
                                when (initiateOrderAction) {
                                    "UNIFIED_PAYMENT_ACTION" -> { // Start Unified Payment Actions
                                        // The unified gateway name is stored on the application
                                        // object only when present and not blank.
                                        if (initiateOrderPaymentResponse.unifiedPaymentResponse != null &&
                                            isNotBlankString(initiateOrderPaymentResponse.unifiedPaymentResponse.paymentGateway)
                                        ) {
                                            MyApplication.getInstance()
                                                .lastLoggedPhone =
                                                initiateOrderPaymentResponse.unifiedPaymentResponse.paymentGateway
                                        }
                                        // Without a non-blank next action no branch runs and no
                                        // status is set here, so the result from the batch checks
                                        // above stands.
                                        if (initiateOrderPaymentResponse.unifiedPaymentResponse?.nextActions != null &&
                                            isNotBlankString(initiateOrderPaymentResponse.unifiedPaymentResponse.nextActions.action)
                                        ) {
                                            // Puts the payment id into the poll object before any
                                            // params are built, so every unified flow below
                                            // carries a poll tagged with it.
                                            initiateOrderPaymentResponse.unifiedPaymentResponse.nextActions.poll.setPaymentIdInPoll(initiateOrderPaymentResponse.paymentId)
                                            // Maps the unified next action to a flow. Each branch
                                            // copies the matching next-action sub-object (submit,
                                            // pin, pg_sdk_hash, redirect, intent, amazon objects)
                                            // into its params, together with the shared poll.
                                            when (initiateOrderPaymentResponse.unifiedPaymentResponse.nextActions.action) {
                                                "otp" -> {
                                                    // OTP entry: canLoadTransactionUrl is true. The
                                                    // submit, resend and redirect actions are copied
                                                    // over, and the OTP length comes from the submit
                                                    // action through getValidationLength.
                                                    placeOrderStatus = PlaceOrderStatus(
                                                        InternalPlaceOrderStatus.ACTION_UNIFIED_OTP_FLOW,
                                                        UnifiedOtpParam(
                                                            price,
                                                            initiateOrderPaymentResponse.orderTransactionId,
                                                            paymentProvider,
                                                            initiateOrderPaymentResponse,
                                                            confirmOrderBatchResponse,
                                                            initiateOrderPaymentResponse.paymentCompletionUrl,
                                                            canLoadTransactionUrl = true,
                                                            initiateOrderPaymentResponse.unifiedPaymentResponse,
                                                            submit = initiateOrderPaymentResponse.unifiedPaymentResponse.nextActions.submit,
                                                            resend = initiateOrderPaymentResponse.unifiedPaymentResponse.nextActions.resend,
                                                            redirect = initiateOrderPaymentResponse.unifiedPaymentResponse.nextActions.redirect,
                                                            poll = initiateOrderPaymentResponse.unifiedPaymentResponse.nextActions.poll,
                                                            redirect_base64Encoded = initiateOrderPaymentResponse.unifiedPaymentResponse.nextActions.base64Encoded,
                                                            encodedPostData = initiateOrderPaymentResponse.unifiedPaymentResponse.nextActions.redirect.getEncodedFormData(),
                                                            validationLength = initiateOrderPaymentResponse.unifiedPaymentResponse.nextActions.submit.getValidationLength()
                                                        )
                                                    )
                                                }
                                                "pin" -> {
                                                    // PIN entry: the PIN length comes from the pin
                                                    // action's own getValidationLength, not from submit.
                                                    placeOrderStatus = PlaceOrderStatus(
                                                        InternalPlaceOrderStatus.ACTION_UNIFIED_PIN_FLOW,
                                                        UnifiedPinParams(
                                                            price,
                                                            paymentProvider,
                                                            initiateOrderPaymentResponse.orderTransactionId,
                                                            initiateOrderPaymentResponse,
                                                            confirmOrderBatchResponse,
                                                            initiateOrderPaymentResponse.unifiedPaymentResponse,
                                                            pin = initiateOrderPaymentResponse.unifiedPaymentResponse.nextActions.pin,
                                                            poll = initiateOrderPaymentResponse.unifiedPaymentResponse.nextActions.poll,
                                                            validationLength = initiateOrderPaymentResponse.unifiedPaymentResponse.nextActions.pin.getValidationLength()
                                                        )
                                                    )
                                                }
                                                "pg_sdk_hash" -> {
                                                    // SDK-hash flow: the hash content from pg_sdk_hash
                                                    // is passed as pgSDKHashContent. isUnified marks
                                                    // these params as coming from the unified response.
                                                    placeOrderStatus = PlaceOrderStatus(
                                                        InternalPlaceOrderStatus.ACTION_UNIFIED_PAY_HERE_FLOW,
                                                        PayHereParams(
                                                            price,
                                                            paymentProvider,
                                                            initiateOrderPaymentResponse,
                                                            confirmOrderBatchResponse,
                                                            orderTransactionId = initiateOrderPaymentResponse.orderTransactionId,
                                                            paymentId = initiateOrderPaymentResponse.paymentId,
                                                            isRedeemDominoWallet = nexGenPaymentParam.isDominoWalletSelected,
                                                            secondaryPaymentId = "PIGGYBANK",
                                                            isUnified = true,
                                                            unifiedResponse = initiateOrderPaymentResponse.unifiedPaymentResponse,
                                                            pgSDKHashContent = initiateOrderPaymentResponse.unifiedPaymentResponse.nextActions.pg_sdk_hash.content,
                                                            poll = initiateOrderPaymentResponse.unifiedPaymentResponse.nextActions.poll
                                                        )
                                                    )
                                                }
                                                "redirect_base64Encoded", "redirect" -> {
                                                    // Both redirect variants build the same web view
                                                    // params. The URL comes from redirect and the
                                                    // template from base64Encoded, through safe calls,
                                                    // so either may be null. orderTransactionId here is
                                                    // taken from confirmOrderBatchResponse, while the
                                                    // other unified branches take it from
                                                    // initiateOrderPaymentResponse.
                                                    placeOrderStatus = PlaceOrderStatus(
                                                        InternalPlaceOrderStatus.ACTION_WEB_VIEW_FLOW,
                                                        WebViewParams(price, paymentProvider, initiateOrderPaymentResponse,
                                                            confirmOrderBatchResponse,
                                                            true,nexGenPaymentParam.isDominoWalletSelected, initiateOrderPaymentResponse.paymentId,paymentCompleteUrl = initiateOrderPaymentResponse.paymentCompletionUrl,
                                                            orderTransactionId = confirmOrderBatchResponse.orderTransactionId,
                                                            processTransactionUrl = initiateOrderPaymentResponse.unifiedPaymentResponse.nextActions.redirect?.url,
                                                            acsTemplate = initiateOrderPaymentResponse.unifiedPaymentResponse.nextActions.base64Encoded?.acsTemplate,
                                                            secondaryPaymentId = "PIGGYBANK", isUnified = true,
                                                            encodedPostData = initiateOrderPaymentResponse.unifiedPaymentResponse.nextActions.redirect.getEncodedFormData(), redirect = initiateOrderPaymentResponse.unifiedPaymentResponse.nextActions.redirect
                                                        )
                                                    )
                                                }
                                                "intent" -> {
                                                    // UPI intent: the deep link is the intent action's
                                                    // url.
                                                    placeOrderStatus = PlaceOrderStatus(
                                                        InternalPlaceOrderStatus.ACTION_UPI_FLOW,
                                                        UPIParams(
                                                            price,
                                                            paymentProvider,
                                                            initiateOrderPaymentResponse,
                                                            confirmOrderBatchResponse,
                                                            orderTransactionId = initiateOrderPaymentResponse.orderTransactionId,
                                                            paymentId = initiateOrderPaymentResponse.paymentId,
                                                            upiDeepLinkUrl = initiateOrderPaymentResponse.unifiedPaymentResponse.nextActions.intent.url,
                                                            isRedeemDominoWallet = nexGenPaymentParam.isDominoWalletSelected,
                                                            secondaryPaymentId = "PIGGYBANK",
                                                            isUnified = true,
                                                            unifiedResponse = initiateOrderPaymentResponse.unifiedPaymentResponse,
                                                            poll = initiateOrderPaymentResponse.unifiedPaymentResponse.nextActions.poll
                                                            )
                                                    )
                                                }
                                                "poll" -> {
                                                    // Pure polling: no user step, the params carry the
                                                    // poll, the payment id and the order transaction id.
                                                    placeOrderStatus = PlaceOrderStatus(
                                                        InternalPlaceOrderStatus.ACTION_UNIFIED_POLL_FLOW,
                                                        UnifiedPollParams(
                                                            price,
                                                            paymentProvider,
                                                            initiateOrderPaymentResponse,
                                                            confirmOrderBatchResponse,
                                                            isRedeemDominoWallet = nexGenPaymentParam.isDominoWalletSelected,
                                                            secondaryPaymentId = "PIGGYBANK",
                                                            isUnified = true,
                                                            unifiedResponse = initiateOrderPaymentResponse.unifiedPaymentResponse,
                                                            poll = initiateOrderPaymentResponse.unifiedPaymentResponse.nextActions.poll,
                                                            paymentId = initiateOrderPaymentResponse.paymentId,
                                                            orderTransactionId = initiateOrderPaymentResponse.orderTransactionId
                                                            )
                                                    )
                                                }
                                                "amazonLinkUser", "amazonChargePayment", "amazonRedirect" -> {
                                                    // One status for all three amazon next actions. The
                                                    // action string goes in first and all three
                                                    // sub-objects are passed. amazonProcessPayment later
                                                    // rewrites actionType, amazonRedirect and poll on
                                                    // this same params object.
                                                    placeOrderStatus = PlaceOrderStatus(
                                                        InternalPlaceOrderStatus.ACTION_AMAZON_S2S_FLOW,
                                                        AmazonPayParams(
                                                            initiateOrderPaymentResponse.unifiedPaymentResponse.nextActions.action,
                                                            price,
                                                            paymentProvider,
                                                            initiateOrderPaymentResponse,
                                                            confirmOrderBatchResponse,
                                                            orderTransactionId = initiateOrderPaymentResponse.orderTransactionId,
                                                            paymentId = initiateOrderPaymentResponse.paymentId,
                                                            isRedeemDominoWallet = nexGenPaymentParam.isDominoWalletSelected,
                                                            "PIGGYBANK",
                                                            initiateOrderPaymentResponse.unifiedPaymentResponse,
                                                            initiateOrderPaymentResponse.unifiedPaymentResponse.nextActions.amazonLinkUser,
                                                            initiateOrderPaymentResponse.unifiedPaymentResponse.nextActions.amazonChargePayment,
                                                            initiateOrderPaymentResponse.unifiedPaymentResponse.nextActions.amazonRedirect,
                                                            poll = initiateOrderPaymentResponse.unifiedPaymentResponse.nextActions.poll
                                                        )
                                                    )
                                                }
                                                else -> {
                                                    // An unknown unified next action is treated as a
                                                    // failed payment and fires the "Payment Failed"
                                                    // events.
                                                    placeOrderStatus = getGenericError(paymentProvider.getPaymentIdOrBlank(), nexGenPaymentParam.getPlaceOrderPrice(paymentProvider), true)
                                                }
                                            } // End Unified Payment Actions
                                        }
                                    }
                                    "THANKYOU" -> {
                                        // The only path in submitOrder that reports a successful
                                        // payment status event.
                                        NexGenPaymentEventManager.getInstance().sendPaymentStatusEvent(true, paymentId = paymentProvider.providerCode.nonBlankOrEmpty())
                                        placeOrderStatus = PlaceOrderStatus(InternalPlaceOrderStatus.ACTION_THANK_YOU_FLOW, ThankYouParams(initiateOrderPaymentResponse.orderTransactionId, paymentProvider, initiateOrderPaymentResponse, confirmOrderBatchResponse))
                                    }
                                    "COD_OTP" -> {
                                        // Cash-on-delivery needs an OTP step. The display price
                                        // and both responses are kept for that screen.
                                        placeOrderStatus = PlaceOrderStatus(InternalPlaceOrderStatus.ACTION_COD_OTP_FLOW, CodOtpParams(price, paymentProvider, initiateOrderPaymentResponse.orderTransactionId, initiateOrderPaymentResponse, confirmOrderBatchResponse))
                                    }
                                    "PAYTM_LINK" -> {
                                        // PAYTM_LINK and PAYTM_ADD_MONEY build the same
                                        // LinkPaytmParams and differ only in the sixth argument
                                        // (false here, true below) and in the status code.
                                        placeOrderStatus = PlaceOrderStatus(InternalPlaceOrderStatus.ACTION_LINK_PAYTM_FLOW, LinkPaytmParams(price, initiateOrderPaymentResponse.orderTransactionId, paymentProvider, initiateOrderPaymentResponse, confirmOrderBatchResponse, false, nexGenPaymentParam.isDominoWalletSelected, "PIGGYBANK"))
                                    }
                                    "PAYTM_ADD_MONEY" -> {
                                        placeOrderStatus = PlaceOrderStatus(InternalPlaceOrderStatus.ACTION_PAYTM_ADD_MONEY_FLOW, LinkPaytmParams(price, initiateOrderPaymentResponse.orderTransactionId, paymentProvider, initiateOrderPaymentResponse, confirmOrderBatchResponse, true, nexGenPaymentParam.isDominoWalletSelected, "PIGGYBANK"))
                                    }
                                    "PROCESS_PAYMENT" -> {
                                        // PROCESS_PAYMENT needs a gateway name. A blank one gives
                                        // a generic payment error at 539.
                                        if (isNotBlankString(initiateOrderPaymentResponse.gateway)) {
                                            // The gateway name is stored on the application object
                                            // before the gateway branch runs.
                                            MyApplication.getInstance().lastLoggedPhone = initiateOrderPaymentResponse.gateway
                                            // Each gateway string picks how the payment page is
                                            // opened: a transaction URL, built HTML, a gateway
                                            // SDK, UPI or an OTP screen. An unknown gateway gives
                                            // a generic payment error.
                                            when (initiateOrderPaymentResponse.gateway) {
                                                "GLOBALPAY" -> {
                                                    // The web view loads processTransactionURL from the
                                                    // response, with canLoadTransactionUrl true.
                                                    placeOrderStatus = PlaceOrderStatus(InternalPlaceOrderStatus.ACTION_WEB_VIEW_FLOW, WebViewParams(price, paymentProvider, initiateOrderPaymentResponse, confirmOrderBatchResponse, true, nexGenPaymentParam.isDominoWalletSelected, paymentId = initiateOrderPaymentResponse.paymentId, paymentCompleteUrl = initiateOrderPaymentResponse.paymentCompletionUrl, orderTransactionId = initiateOrderPaymentResponse.orderTransactionId, processTransactionUrl = initiateOrderPaymentResponse.processTransactionURL, secondaryPaymentId = "PIGGYBANK"))
                                                }
                                                "PAYTM_PG" -> {
                                                    // A payment id with a UPI mode goes to UPI only if
                                                    // upiIntentPayload is present; without it the result
                                                    // is a generic payment error.
                                                    if (initiateOrderPaymentResponse.paymentId.containsUpiPaymentMode()) {
                                                        if (initiateOrderPaymentResponse.upiIntentPayload != null) {
                                                            placeOrderStatus = PlaceOrderStatus(InternalPlaceOrderStatus.ACTION_UPI_FLOW, UPIParams(price, paymentProvider, initiateOrderPaymentResponse, confirmOrderBatchResponse, initiateOrderPaymentResponse.processTransactionURL, initiateOrderPaymentResponse.upiIntentPayload, initiateOrderPaymentResponse.orderTransactionId, initiateOrderPaymentResponse.paymentId, isRedeemDominoWallet = nexGenPaymentParam.isDominoWalletSelected, secondaryPaymentId = "PIGGYBANK"))
                                                        } else {
                                                            placeOrderStatus = getGenericError(paymentProvider.getPaymentIdOrBlank(), nexGenPaymentParam.getPlaceOrderPrice(paymentProvider), true)
                                                        }
                                                    } else if (initiateOrderPaymentResponse.paytmPayload != null) {
                                                        // Card payments and net banking or cash card
                                                        // payments build the same web view params.
                                                        // canLoadTransactionUrl is false and processTransactionUrl
                                                        // is empty, so the page comes from the HTML template
                                                        // built from the response and the card.
                                                        if (paymentProvider.providerCode.isDebitCardPaymentMode() || paymentProvider.providerCode.isCreditCardPaymentMode()) {
                                                            // The paytmPayload map supplies "mid" and "orderId".
                                                            // A missing key passes null through.
                                                            placeOrderStatus = PlaceOrderStatus(
                                                                InternalPlaceOrderStatus.ACTION_WEB_VIEW_FLOW,
                                                                WebViewParams(
                                                                    price,
                                                                    paymentProvider,
                                                                    initiateOrderPaymentResponse,
                                                                    confirmOrderBatchResponse,
                                                                    canLoadTransactionUrl = false,
                                                                    isRedeemDominoWallet = nexGenPaymentParam.isDominoWalletSelected,
                                                                    initiateOrderPaymentResponse.paymentId,
                                                                    initiateOrderPaymentResponse.paytmPayload["mid"],
                                                                    initiateOrderPaymentResponse.paymentCompletionUrl,
                                                                    orderTransactionId = confirmOrderBatchResponse.orderTransactionId,
                                                                    initiateOrderPaymentResponse.paytmPayload["orderId"],
                                                                    processTransactionUrl = "",
                                                                    initiateHtml = nexGenSubmitOrderUtil.getInitiateHtml(initiateOrderPaymentResponse, paymentProvider.card),
                                                                    secondaryPaymentId = "PIGGYBANK"
                                                                )
                                                            )
                                                        } else if (paymentProvider.providerCode.containsNetBankingMode() || paymentProvider.providerCode.containsCashCardMode()) {
                                                            placeOrderStatus = PlaceOrderStatus(
                                                                InternalPlaceOrderStatus.ACTION_WEB_VIEW_FLOW,
                                                                WebViewParams(
                                                                    price,
                                                                    paymentProvider,
                                                                    initiateOrderPaymentResponse,
                                                                    confirmOrderBatchResponse,
                                                                    canLoadTransactionUrl = false,
                                                                    isRedeemDominoWallet = nexGenPaymentParam.isDominoWalletSelected,
                                                                    initiateOrderPaymentResponse.paymentId,
                                                                    initiateOrderPaymentResponse.paytmPayload["mid"],
                                                                    initiateOrderPaymentResponse.paymentCompletionUrl,
                                                                    orderTransactionId = confirmOrderBatchResponse.orderTransactionId,
                                                                    initiateOrderPaymentResponse.paytmPayload["orderId"],
                                                                    processTransactionUrl = "",
                                                                    initiateHtml = nexGenSubmitOrderUtil.getInitiateHtml(initiateOrderPaymentResponse, paymentProvider.card),
                                                                    secondaryPaymentId = "PIGGYBANK"
                                                                )
                                                            )
                                                        } else {
                                                            // This error and the one at 450 pass providerCode as
                                                            // the payment id, not getPaymentIdOrBlank(), unlike
                                                            // the other gateway failures.
                                                            placeOrderStatus = getGenericError(paymentProvider.providerCode, nexGenPaymentParam.getPlaceOrderPrice(paymentProvider), true)
                                                        }
                                                    } else {
                                                        placeOrderStatus = getGenericError(paymentProvider.providerCode, nexGenPaymentParam.getPlaceOrderPrice(paymentProvider), true)
                                                    }
                                                }
                                                "PAYU" -> {
                                                    // A PAYU order needs payuPayload. For a card
                                                    // provider, setCardPayUPayload first changes the
                                                    // response with the card details, then the params
                                                    // are built. Net banking and cash card skip that
                                                    // step.
                                                    if (initiateOrderPaymentResponse.payuPayload != null) {
                                                        if (paymentProvider.providerCode.isCreditCardPaymentMode() || paymentProvider.providerCode.isDebitCardPaymentMode()) {
                                                            nexGenSubmitOrderUtil.setCardPayUPayload(initiateOrderPaymentResponse, paymentProvider.card)
                                                            // The numeric argument is 0 when the response has
                                                            // productionEnv set and 2 otherwise.
                                                            placeOrderStatus = PlaceOrderStatus(
                                                                InternalPlaceOrderStatus.ACTION_PAYU_FLOW,
                                                                PayUParams(
                                                                    price,
                                                                    paymentProvider,
                                                                    initiateOrderPaymentResponse,
                                                                    confirmOrderBatchResponse,
                                                                    nexGenSubmitOrderUtil.getPayUPaymentId(initiateOrderPaymentResponse),
                                                                    initiateOrderPaymentResponse.payuPayload,
                                                                    initiateOrderPaymentResponse.paymentCompletionUrl,
                                                                    confirmOrderBatchResponse.orderTransactionId,
                                                                    if (initiateOrderPaymentResponse.productionEnv) 0 else 2,
                                                                    isRedeemDominoWallet = nexGenPaymentParam.isDominoWalletSelected,
                                                                    secondaryPaymentId = "PIGGYBANK"
                                                                )
                                                            )
                                                        } else if (paymentProvider.providerCode.containsNetBankingMode() || paymentProvider.providerCode.containsCashCardMode()) {
                                                            placeOrderStatus = PlaceOrderStatus(
                                                                InternalPlaceOrderStatus.ACTION_PAYU_FLOW,
                                                                PayUParams(
                                                                    price,
                                                                    paymentProvider,
                                                                    initiateOrderPaymentResponse,
                                                                    confirmOrderBatchResponse,
                                                                    nexGenSubmitOrderUtil.getPayUPaymentId(initiateOrderPaymentResponse),
                                                                    initiateOrderPaymentResponse.payuPayload,
                                                                    initiateOrderPaymentResponse.paymentCompletionUrl,
                                                                    confirmOrderBatchResponse.orderTransactionId,
                                                                    if (initiateOrderPaymentResponse.productionEnv) 0 else 2,
                                                                    isRedeemDominoWallet = nexGenPaymentParam.isDominoWalletSelected,
                                                                    secondaryPaymentId = "PIGGYBANK"
                                                                )
                                                            )
                                                        }
                                                    } else {
                                                        placeOrderStatus = getGenericError(paymentProvider.getPaymentIdOrBlank(), nexGenPaymentParam.getPlaceOrderPrice(paymentProvider), true)
                                                    }
                                                }
                                                "RAZORPAY" -> {
                                                    // Uses only the first entry of next, and only when
                                                    // the list is not empty and its action is not blank.
                                                    if (initiateOrderPaymentResponse.next != null && initiateOrderPaymentResponse.next.isNotEmpty() && isNotBlankString(initiateOrderPaymentResponse.next[0].action)) {
                                                        if (initiateOrderPaymentResponse.next[0].action == "redirect") {
                                                            // A first action of "redirect" opens its url in a
                                                            // web view. orderTransactionId comes from
                                                            // confirmOrderBatchResponse.
                                                            placeOrderStatus = PlaceOrderStatus(InternalPlaceOrderStatus.ACTION_WEB_VIEW_FLOW, WebViewParams(price, paymentProvider, initiateOrderPaymentResponse, confirmOrderBatchResponse, true, nexGenPaymentParam.isDominoWalletSelected, paymentId = initiateOrderPaymentResponse.paymentId, paymentCompleteUrl = initiateOrderPaymentResponse.paymentCompletionUrl, orderTransactionId = confirmOrderBatchResponse.orderTransactionId, processTransactionUrl = initiateOrderPaymentResponse.next[0].url, secondaryPaymentId = "PIGGYBANK"))
                                                        } else if (initiateOrderPaymentResponse.next[0].action == "otp_submit") {
                                                            // A first action of "otp_submit" gives the OTP
                                                            // screen. The redirect, resend and submit URLs are
                                                            // looked up by action name through
                                                            // getRazorActionUrl, so their order in next does not
                                                            // matter.
                                                            placeOrderStatus = PlaceOrderStatus(
                                                                InternalPlaceOrderStatus.ACTION_RAZOR_PAY_OTP_FLOW,
                                                                RazorPayOtpParams(
                                                                    price,
                                                                    paymentProvider,
                                                                    initiateOrderPaymentResponse,
                                                                    confirmOrderBatchResponse,
                                                                    initiateOrderPaymentResponse.razorpayPaymentId,
                                                                    initiateOrderPaymentResponse.getRazorActionUrl("redirect"),
                                                                    initiateOrderPaymentResponse.getRazorActionUrl("otp_resend"),
                                                                    initiateOrderPaymentResponse.getRazorActionUrl("otp_submit"),
                                                                    isRedeemDominoWallet = nexGenPaymentParam.isDominoWalletSelected,
                                                                    "PIGGYBANK",
                                                                    orderTransactionId = confirmOrderBatchResponse.orderTransactionId
                                                                )
                                                            )
                                                        }
                                                    } else {
                                                        placeOrderStatus = getGenericError(paymentProvider.getPaymentIdOrBlank(), nexGenPaymentParam.getPlaceOrderPrice(paymentProvider), true)
                                                    }
                                                }
                                                "SSLCOMMERZ" -> {
                                                    // Same shape as GLOBALPAY: the web view loads
                                                    // processTransactionURL.
                                                    placeOrderStatus = PlaceOrderStatus(InternalPlaceOrderStatus.ACTION_WEB_VIEW_FLOW, WebViewParams(price, paymentProvider, initiateOrderPaymentResponse, confirmOrderBatchResponse, true, nexGenPaymentParam.isDominoWalletSelected, paymentId = initiateOrderPaymentResponse.paymentId, paymentCompleteUrl = initiateOrderPaymentResponse.paymentCompletionUrl, orderTransactionId = initiateOrderPaymentResponse.orderTransactionId, processTransactionUrl = initiateOrderPaymentResponse.processTransactionURL, secondaryPaymentId = "PIGGYBANK"))
                                                }
                                                "BILLDESK" -> {
                                                    // BILLDESK needs initiateHtml from the response,
                                                    // which the web view renders. canLoadTransactionUrl
                                                    // is left at its default.
                                                    if (isNotBlankString(initiateOrderPaymentResponse.initiateHtml)) {
                                                        placeOrderStatus = PlaceOrderStatus(InternalPlaceOrderStatus.ACTION_WEB_VIEW_FLOW, WebViewParams(price, paymentProvider, initiateOrderPaymentResponse, confirmOrderBatchResponse, isRedeemDominoWallet = nexGenPaymentParam.isDominoWalletSelected, paymentId = initiateOrderPaymentResponse.paymentId, paymentCompleteUrl = initiateOrderPaymentResponse.paymentCompletionUrl, orderTransactionId = confirmOrderBatchResponse.orderTransactionId, initiateHtml = initiateOrderPaymentResponse.initiateHtml, secondaryPaymentId = "PIGGYBANK"))
                                                    } else {
                                                        placeOrderStatus = getGenericError(paymentProvider.getPaymentIdOrBlank(), nexGenPaymentParam.getPlaceOrderPrice(paymentProvider), true)
                                                    }
                                                }
                                                "PAYTM_WALLET" -> {
                                                    // PAYTM_WALLET gives
                                                    // ACTION_PAYTM_PROCESS_PAYMENT_FLOW with
                                                    // LinkPaytmParams, the same params type
                                                    // processPaytmPayment takes.
                                                    placeOrderStatus = PlaceOrderStatus(InternalPlaceOrderStatus.ACTION_PAYTM_PROCESS_PAYMENT_FLOW, LinkPaytmParams(price, initiateOrderPaymentResponse.orderTransactionId, paymentProvider, initiateOrderPaymentResponse, confirmOrderBatchResponse,isRedeemDominoWallet = nexGenPaymentParam.isDominoWalletSelected,secondaryPaymentId = "PIGGYBANK"))
                                                }
                                                else -> {
                                                    placeOrderStatus = getGenericError(paymentProvider.getPaymentIdOrBlank(), nexGenPaymentParam.getPlaceOrderPrice(paymentProvider), true)
                                                }
                                            }
                                        } else {
                                            placeOrderStatus = getGenericError(paymentProvider.getPaymentIdOrBlank(), nexGenPaymentParam.getPlaceOrderPrice(paymentProvider), true)
                                        }
                                    }
                                    "REMOVE_PROMO" -> {
                                        // REMOVE_PROMO is a partial error with a fixed review-cart
                                        // error model and payment-error events. Unlike the other
                                        // errors here, it passes the display price.
                                        placeOrderStatus = getPartialError(
                                            paymentProvider,
                                            price,
                                            errorModel = NexGenPaymentUtil.getReviewCartErrorScreenModel(),
                                            isPaymentError = true
                                        )
                                    }
                                    else -> {
                                        // An unknown top-level action gives a generic payment
                                        // error.
                                        placeOrderStatus = getGenericError(paymentProvider.getPaymentIdOrBlank(), nexGenPaymentParam.getPlaceOrderPrice(paymentProvider), true)
                                    }
                                }
                            }
                        } else {
                            placeOrderStatus = getGenericError(paymentProvider.getPaymentIdOrBlank(), nexGenPaymentParam.getPlaceOrderPrice(paymentProvider), true)
                        }
                    } else {
                        // The payment step failed. The reply is examined in order of detail: first
                        // a paymentResponse, turned into a model by getErrorResponseForPayment,
                        // then the errors list, and only then a generic error. All three count as
                        // payment errors.
                        val nexGenPaymentResponse = nexGenBaseResponse.initiateOrderPaymentResponse
                        if (nexGenPaymentResponse?.paymentResponse != null) {
                            // orderTransactionId from 192 is attached to the error model, so the
                            // error screen can refer to the order that was already created.
                            placeOrderStatus = getPartialError(paymentProvider, nexGenPaymentParam.getPlaceOrderPrice(paymentProvider), nexGenPaymentResponse.paymentResponse.getErrorResponseForPayment(), true, orderTransactionId)
                        } else {
                            if (nexGenBaseResponse.initiateOrderPaymentResponse?.errors?.isNotEmpty() == true) {
                                placeOrderStatus = getPartialError(paymentProvider, nexGenPaymentParam.getPlaceOrderPrice(paymentProvider), nexGenBaseResponse.initiateOrderPaymentResponse.errors.getErrorMessageModel(), true, orderTransactionId)
                            } else {
                                placeOrderStatus = getGenericError(paymentProvider.getPaymentIdOrBlank(), nexGenPaymentParam.getPlaceOrderPrice(paymentProvider), true)
                            }
                        }
                    }
                } else {
                    // A SUCCESS transport status with no body, or a body that isSuccessfulResponse
                    // rejects, is a generic error without payment events.
                    placeOrderStatus = getGenericError(paymentProvider.getPaymentIdOrBlank(), nexGenPaymentParam.getPlaceOrderPrice(paymentProvider), false)
                }
            }
            ResourceStatus.FAILURE -> {
                val error = resourceApi.error
                if (error != null) {
                    // The error body's isPaymentError decides whether "Payment Failed" is sent.
                    placeOrderStatus = getPartialError(paymentProvider, nexGenPaymentParam.getPlaceOrderPrice(paymentProvider), error, error.isPaymentError)
                } else {
                    placeOrderStatus = getGenericError(paymentProvider.getPaymentIdOrBlank(), nexGenPaymentParam.getPlaceOrderPrice(paymentProvider), false)
                }
            }
            ResourceStatus.NO_NETWORK -> {
                placeOrderStatus = getGenericError(paymentProvider.getPaymentIdOrBlank(), nexGenPaymentParam.getPlaceOrderPrice(paymentProvider), false)
            }
        }

        // Checkout step 4 counts every status other than the two error codes as "submit_success",
        // including flows that still need user action such as OTP or web view.
        if (placeOrderStatus.status != InternalPlaceOrderStatus.ACTION_GENERIC_ERROR && placeOrderStatus.status != InternalPlaceOrderStatus.ACTION_PARTIAL_ERROR) {
            NexGenPaymentEventManager.getInstance().sendCheckOutProgressStep4Event(paymentProvider, nexGenPaymentParam, "submit_success")
        } else {
            // On failure the message taken from the status through getErrorMessage is sent with
            // the event.
            NexGenPaymentEventManager.getInstance().sendCheckOutProgressStep4Event(paymentProvider, nexGenPaymentParam, "submit_failure", placeOrderStatus.getErrorMessage())
        }

        return placeOrderStatus
    }

    /**
     * Public entry point for a checkout. It sends the checkout event, then takes one of three
     * routes: the cart validation first if the freshly loaded config asks for it, otherwise the
     * IRCTC save or the normal submit, based on nexGenSubmitOrderUtil.isForIrctcOrder.
     */
    suspend fun placeOrder(nexGenPaymentParam: NexGenPaymentParam, paymentProvider: PaymentProviderModel): PlaceOrderStatus {
        // Reloaded on each call, unlike the configResponse field, so hitValidateApi follows the
        // latest stored config. A null config skips validation.
        val reloadedConfig = Util.loadConfigResponse()
        // Analytics is kept apart from ordering: an exception from the checkout event is logged
        // and the order still goes ahead.
        try {
            sendCheckoutEvent(nexGenPaymentParam, paymentProvider)
        } catch (e: Exception) {
            AppLogger.logError(exception = e)
        }
        if (reloadedConfig?.hitValidateApi == true) {
            return hitValidationApiBeforeSubmit(nexGenPaymentParam, paymentProvider)
        } else {
            // Same choice as the end of hitValidationApiBeforeSubmit, so both routes reach the
            // same two calls.
            return if (nexGenSubmitOrderUtil.isForIrctcOrder) {
                hitIrctcSaveApi(nexGenPaymentParam, paymentProvider)
            } else {
                hitSubmitApi(nexGenPaymentParam, paymentProvider)
            }
        }
    }

    /**
     * Pays with the linked Paytm wallet. Only the backend's THANKYOU action counts as paid; any
     * other answer, a failure or no network is a payment error carrying the payment id.
     */
    suspend fun processPaytmPayment(nexGenPaymentParam: NexGenPaymentParam, paytmParams: LinkPaytmParams): PlaceOrderStatus {
        // Worked out before the try, so the catch branch can still report this payment id.
        val paymentId = paytmParams.paymentProvider.getPaymentIdOrBlank()
        return try {
            // Sends paytmWalletPayload from the params' orderPaymentResponse. If that response is
            // null, null is sent.
            val resource = NexGenPaymentRepository.processPaytmPayment(
                paytmParams.orderPaymentResponse?.paytmWalletPayload
            )
            val response = resource.data
            // All four checks must hold. For example, a successful response whose action is
            // "COD_OTP" still drops to the error branch.
            if (resource.status == ResourceStatus.SUCCESS && response != null &&
                response.isSuccessfulResponse() && response.action == "THANKYOU"
            ) {
                NexGenPaymentEventManager.getInstance().sendPaymentStatusEvent(true, paymentId = paymentId)
                // The thank-you params reuse the orderTransactionId and both responses stored in
                // the LinkPaytmParams from submitOrder.
                PlaceOrderStatus(
                    InternalPlaceOrderStatus.ACTION_THANK_YOU_FLOW,
                    ThankYouParams(
                        paytmParams.orderTransactionId, paytmParams.paymentProvider,
                        paytmParams.orderPaymentResponse, paytmParams.orderBatchResponse
                    )
                )
            } else {
                // Unlike getPartialError, the payload is the bare payment id, not ErrorParams, and
                // no "Payment Failed" analytics event is sent.
                NexGenPaymentEventManager.getInstance().sendPaymentStatusEvent(paymentId = paymentId)
                PlaceOrderStatus(InternalPlaceOrderStatus.ACTION_PARTIAL_ERROR, paymentId)
            }
        } catch (e: Exception) {
            // Any exception from the call or the events ends as the same partial error, after a
            // log and a failure status event.
            DominosLog.logError(TAG, e.message)
            NexGenPaymentEventManager.getInstance().sendPaymentStatusEvent(paymentId = paymentId)
            PlaceOrderStatus(InternalPlaceOrderStatus.ACTION_PARTIAL_ERROR, paymentId)
        }
    }

    /**
     * Runs the Amazon Pay charge call. A "poll" action goes on to unified polling of this order, an
     * "amazonRedirect" action back to the Amazon S2S handler with the params updated; anything else
     * is an error. No answer here reports the order as paid: that comes from the polling.
     */
    suspend fun amazonProcessPayment(nexGenPaymentParam: NexGenPaymentParam, param: AmazonPayParams): PlaceOrderStatus {
        val paymentId = param.paymentProvider.getPaymentIdOrBlank()
        return try {
            // The HTTP method and URL both come from the amazonCharge action stored in the params.
            // A null amazonCharge passes each field through nonBlankOrEmpty.
            val resource = NexGenPaymentRepository.unifiedCall(
                param.amazonCharge?.method.nonBlankOrEmpty(),
                param.amazonCharge?.url.nonBlankOrEmpty()
            )
            val response = resource.data
            // The order of the checks matters: the transport status is tested first, then the body
            // and nextActions, so the action tests below can use response.nextActions without null
            // checks.
            when {
                resource.status != ResourceStatus.SUCCESS -> {
                    // The order transaction id is attached to the error through
                    // setOrderTransactionId before it is wrapped in ErrorParams, even if
                    // resource.error is null.
                    resource.error.setOrderTransactionId(param.orderTransactionId)
                    PlaceOrderStatus(InternalPlaceOrderStatus.ACTION_PARTIAL_ERROR, ErrorParams(paymentId, resource.error))
                }
                // A body whose eventStatus fails isSuccessResponse, or one with no nextActions, is
                // a generic error.
                response == null || !response.eventStatus.isSuccessResponse() || response.nextActions == null ->
                    PlaceOrderStatus(InternalPlaceOrderStatus.ACTION_GENERIC_ERROR, paymentId)
                // Case-insensitive, so "POLL" also starts polling. The payload is
                // UnifiedPollRedirect, not the UnifiedPollParams that submitOrder builds.
                response.nextActions.action.equals("poll", true) -> {
                    // Tags the poll object with this payment id, as submitOrder does at 236,
                    // before it is handed on.
                    response.nextActions.poll.setPaymentIdInPoll(paymentId)
                    PlaceOrderStatus(
                        InternalPlaceOrderStatus.ACTION_UNIFIED_POLL_FLOW,
                        UnifiedPollRedirect(param.orderTransactionId, response.nextActions.poll)
                    )
                }
                // A second redirect reuses the same params object, so the caller's AmazonPayParams
                // is changed in place. That lets the S2S handler run again and call here again
                // until a poll action comes back.
                response.nextActions.action.equals("amazonRedirect", true) -> {
                    response.nextActions.poll.setPaymentIdInPoll(paymentId)
                    param.actionType = response.nextActions.action
                    param.amazonRedirect = response.nextActions.amazonRedirect
                    param.poll = response.nextActions.poll
                    PlaceOrderStatus(InternalPlaceOrderStatus.ACTION_AMAZON_S2S_FLOW, param)
                }
                else -> PlaceOrderStatus(InternalPlaceOrderStatus.ACTION_GENERIC_ERROR, paymentId)
            }
        } catch (e: Exception) {
            // Any exception gives a generic error, not a partial one, so no server message reaches
            // the UI.
            DominosLog.logError(TAG, e.message)
            PlaceOrderStatus(InternalPlaceOrderStatus.ACTION_GENERIC_ERROR, paymentId)
        }
    }
}
