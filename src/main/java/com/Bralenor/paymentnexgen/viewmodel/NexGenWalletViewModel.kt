/*
 * Drives the wallet payment screen. It stores the chosen provider, asks NexGenPaymentManager to
 * place the order, and maps the returned status to one of many single-shot event fields that the
 * screen observes. Some statuses need a further network call before the screen can act: a UPI
 * deeplink fetch, an Amazon charge call or a Paytm wallet process call. Those calls run in
 * viewModelScope on Dispatchers.Default and toggle loaderCall around them. Every failure path goes
 * through handleError, which either fetches retry payment options or posts onErrorAction.
 * nexGenPaymentParam must be assigned before any order, coupon or retry call.
 */
package com.Bralenor.paymentnexgen.viewmodel

import androidx.lifecycle.viewModelScope
import com.Bralenor.MyApplication
import com.Bralenor.localstorage.LocalStorageAccessor
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.UserDetail
import com.Bralenor.models.cart.DuplicateOrderResponse
import com.Bralenor.models.cart.ServerCartItem
import com.Bralenor.models.payment.PaytmUPIResponse
import com.Bralenor.models.payment.UnifiedPollRedirect
import com.Bralenor.models.payment.UnifiedWebResponse
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import com.Bralenor.nextGenCart.domain.PrepareCartItemsRequestUseCase
import com.Bralenor.nextGenCart.repository.CartRepository
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.data.RetryPaymentParam
import com.Bralenor.paymentnexgen.event.NexGenPaymentEventManager
import com.Bralenor.paymentnexgen.paymentmanager.AmazonPayParams
import com.Bralenor.paymentnexgen.paymentmanager.ErrorParams
import com.Bralenor.paymentnexgen.paymentmanager.InternalPlaceOrderStatus
import com.Bralenor.paymentnexgen.paymentmanager.LinkPaytmParams
import com.Bralenor.paymentnexgen.paymentmanager.NexGenPaymentManager
import com.Bralenor.paymentnexgen.paymentmanager.PayUParams
import com.Bralenor.paymentnexgen.paymentmanager.ThankYouParams
import com.Bralenor.paymentnexgen.paymentmanager.UPIParams
import com.Bralenor.paymentnexgen.paymentmanager.UnifiedOtpParam
import com.Bralenor.paymentnexgen.paymentmanager.WebViewParams
import com.Bralenor.paymentnexgen.paymentmanager.setPaymentIdInPoll
import com.Bralenor.paymentnexgen.repo.NexGenPaymentRepository
import com.Bralenor.paymentnexgen.util.NexGenPaymentUtil
import com.Bralenor.paymentnexgen.util.canShowRetryPaymentOptions
import com.Bralenor.paymentnexgen.util.getAvailableOptionsForRetryOptions
import com.Bralenor.paymentnexgen.util.getCartId
import com.Bralenor.paymentnexgen.util.getPaymentIdOrBlank
import com.Bralenor.paymentnexgen.util.getRecommendedPaymentOptionResponse
import com.Bralenor.paymentnexgen.util.isAmazonWalletPaymentIdMode
import com.Bralenor.paymentnexgen.util.isPaytmWalletPaymentIdMode
import com.Bralenor.paymentnexgen.util.markAsGenericError
import com.Bralenor.paymentnexgen.util.setOrderTransactionId
import com.Bralenor.paymentnexgen.util.showCvvLoaderForCCDC
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.extension.hasRecipientDetails
import com.Bralenor.utils.extension.isSuccessResponse
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.extension.isSuccessfulResponse
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Both constructor dependencies are used only by the isNexGenCart branch of
 * removeCouponAndSelectPaymentOption; every other network call goes through
 * NexGenPaymentRepository or NexGenPaymentManager directly.
 */
class NexGenWalletViewModel(
    private val cartRepository: CartRepository,
    private val prepareCartItemsRequestUseCase: PrepareCartItemsRequestUseCase
) : NetworkingBaseViewModel() {

    /**
     * Written by getDuplicateOrder and read by canShowDuplicateOrderConfirmation. Null means the
     * check is off, the user is logged out or the fetch failed. The value is assigned inside a
     * background coroutine, so a read made right after getDuplicateOrder returns can still see the
     * previous value.
     */
    var duplicateOrderData: DuplicateOrderResponse? = null

    companion object {
        /**
         * Log tag used by the non-NexGen-cart catch block in removeCouponAndSelectPaymentOption.
         */
        val TAG: String = NexGenWalletViewModel::class.java.simpleName
    }

    /**
     * Must be set before placeOrder, removeCouponAndSelectPaymentOption or getRetryPaymentOptions
     * runs. handleError can reach getRetryPaymentOptions, so it also needs this set. Reading it
     * unassigned throws UninitializedPropertyAccessException. The coupon-removal paths write the
     * refreshed cart back into it.
     */
    lateinit var nexGenPaymentParam: NexGenPaymentParam

    /**
     * Posted true before each network call and false once the response arrives, before the
     * response is inspected.
     */
    val loaderCall: SingleLiveEvent<Boolean> = SingleLiveEvent()
    /**
     * Shown instead of loaderCall when the provider passes showCvvLoaderForCCDC. placeOrder clears
     * both loaders after the manager returns, whichever one it showed.
     */
    val showCvvLoader: SingleLiveEvent<Boolean> = SingleLiveEvent()
    /**
     * The last stop for errors: only handleError posts here, and only when retry options are not
     * offered.
     */
    val onErrorAction: SingleLiveEvent<ErrorParams> = SingleLiveEvent()
    /**
     * This event and the ones below it are posted from background coroutines with postValue. Each
     * one carries the parameters for one payment flow, chosen by the status mapping in placeOrder
     * or by a follow-up call.
     */
    val onLinkPaytmAction: SingleLiveEvent<LinkPaytmParams> = SingleLiveEvent()
    val onProcessPaytmAndAddMoneyAction: SingleLiveEvent<LinkPaytmParams> = SingleLiveEvent()
    val onUpiDeeplinkParam: SingleLiveEvent<UPIParams> = SingleLiveEvent()
    val onHandleAmazonS2SAction: SingleLiveEvent<AmazonPayParams> = SingleLiveEvent()
    val onWebViewAction: SingleLiveEvent<WebViewParams> = SingleLiveEvent()
    val onPayUAction: SingleLiveEvent<PayUParams> = SingleLiveEvent()
    /**
     * Posted true after a coupon removal has replaced the cart data, together with
     * mRefreshPaymentModules being set.
     */
    val openInValidateProvidersAction: SingleLiveEvent<Boolean> = SingleLiveEvent()
    /**
     * Carries the order transaction id. From the ACTION_THANK_YOU_FLOW branch it can be null when
     * the status data is null.
     */
    val onNavigateToThankYou: SingleLiveEvent<String> = SingleLiveEvent()
    val onUnifiedOtpAction: SingleLiveEvent<UnifiedOtpParam> = SingleLiveEvent()
    /**
     * Posted by getRetryPaymentOptions only when at least one filtered option remains.
     */
    val onRetryPayment: SingleLiveEvent<RetryPaymentParam> = SingleLiveEvent()
    val onNavigateToUnifiedPolling: SingleLiveEvent<UnifiedPollRedirect> = SingleLiveEvent()

    /**
     * Set true by both coupon-removal success paths; no method here resets it.
     */
    var mRefreshPaymentModules: Boolean = false

    var mToolbarExpandStatus: Boolean = false
    /**
     * getWalletList returns this same instance, so changes made through the returned list are
     * visible here.
     */
    var walletPaymentProviderList: ArrayList<PaymentProviderModel> = ArrayList()


    /**
     * Fixed screen name; no method here reads it.
     */
    val currentScreenName: String get() {
        return "select_wallet_lp"
    }

    /**
     * Routes every error. If the error model allows retry options, it starts
     * getRetryPaymentOptions and posts nothing else here; that call later posts either
     * onRetryPayment or, through another handleError call, onErrorAction. Otherwise the params go
     * straight to onErrorAction. The !! relies on canShowRetryPaymentOptions returning true only
     * for a non-null model.
     */
    fun handleError(errorParam: ErrorParams) {
        if (errorParam.errorResponseModel.canShowRetryPaymentOptions()) {
            getRetryPaymentOptions(errorParam.errorResponseModel!!)
            return
        }
        onErrorAction.postValue(errorParam)
    }

    /**
     * Entry point for paying with a provider. It records the provider, shows a loader, awaits
     * NexGenPaymentManager.placeOrder off the main thread, clears both loaders, then turns the
     * returned InternalPlaceOrderStatus into exactly one event post or handleError call.
     */
    fun placeOrder(paymentProvider: PaymentProviderModel) {
        // Stored before the order is placed because getSelectedPaymentCode and
        // getRetryPaymentOptions later read the payment id from this shared field, not from the
        // argument.
        NexGenPaymentViewModel.selectedPaymentProvider = paymentProvider
        NexGenPaymentUtil.savePaymentOption(paymentProvider)
        if (paymentProvider.showCvvLoaderForCCDC()) {
            showCvvLoader.postValue(true)
        } else {
            loaderCall.postValue(true)
        }
        viewModelScope.launch(Dispatchers.Default) {
            val status = NexGenPaymentManager.placeOrder(nexGenPaymentParam, paymentProvider)
            showCvvLoader.postValue(false)
            loaderCall.postValue(false)
            // Each status is expected to carry data of the type its branch casts to. For example,
            // ACTION_GENERIC_ERROR carries the payment id as a String.
            when (status.status) {
                InternalPlaceOrderStatus.ACTION_LINK_PAYTM_FLOW -> {
                    onLinkPaytmAction.postValue(status.data as LinkPaytmParams)
                }

                InternalPlaceOrderStatus.ACTION_PAYTM_ADD_MONEY_FLOW,
                InternalPlaceOrderStatus.ACTION_PAYTM_PROCESS_PAYMENT_FLOW -> {
                    onProcessPaytmAndAddMoneyAction.postValue(status.data as LinkPaytmParams)
                }

                InternalPlaceOrderStatus.ACTION_UPI_FLOW -> {
                    val upiParams = status.data as UPIParams
                    // Unified UPI params already hold what the screen needs. Non-unified params
                    // first need a deeplink from getPaytmUPIDeeplink, which posts the same event
                    // once it has one.
                    if (upiParams.isUnified) {
                        onUpiDeeplinkParam.postValue(upiParams)
                    } else {
                        getPaytmUPIDeeplink(upiParams)
                    }
                }

                InternalPlaceOrderStatus.ACTION_WEB_VIEW_FLOW -> {
                    onWebViewAction.postValue(status.data as WebViewParams)
                }

                InternalPlaceOrderStatus.ACTION_AMAZON_S2S_FLOW -> {
                    onHandleAmazonS2SAction.postValue(status.data as AmazonPayParams)
                }

                InternalPlaceOrderStatus.ACTION_PAYU_FLOW -> {
                    onPayUAction.postValue(status.data as PayUParams)
                }

                InternalPlaceOrderStatus.ACTION_THANK_YOU_FLOW -> {
                    // The nullable type check also matches null data. The safe cast then yields
                    // null and the thank-you event is posted with a null transaction id.
                    if (status.data is ThankYouParams?) {
                        (status.data as? ThankYouParams).apply {
                            onNavigateToThankYou.postValue(this?.orderTransactionId)
                        }
                    }
                }

                InternalPlaceOrderStatus.ACTION_UNIFIED_OTP_FLOW -> {
                    onUnifiedOtpAction.postValue(status.data as UnifiedOtpParam)
                }

                InternalPlaceOrderStatus.ACTION_PARTIAL_ERROR -> {
                    handleError(status.data as ErrorParams)
                }

                InternalPlaceOrderStatus.ACTION_GENERIC_ERROR -> {
                    handleError(ErrorParams(paymentId = status.data as String))
                }

                else -> {
                    // Any other status, including ones not listed, becomes an error tagged with
                    // the payment id of the provider stored at the start of placeOrder.
                    handleError(ErrorParams(paymentId = getSelectedPaymentCode()))
                }
            }
        }
    }

    /**
     * Reads the shared selected provider rather than a parameter, so it reflects the most recent
     * placeOrder or coupon-removal selection.
     */
    private fun getSelectedPaymentCode(): String {
        return NexGenPaymentViewModel.selectedPaymentProvider.getPaymentIdOrBlank()
    }

    /**
     * Fetches a UPI deeplink for non-unified UPI params. On success it writes the link into
     * upiParams and posts them on onUpiDeeplinkParam; every other outcome goes to handleError with
     * the provider's payment id.
     */
    private fun getPaytmUPIDeeplink(upiParams: UPIParams) {
        // The intent payload is serialized with the app's Gson instance into a JSON object that
        // becomes the request body, together with the processTransactionUrl.
        val request = Util.createGson().toJsonTree(upiParams.upiIntentPayload).asJsonObject
        val processURL = upiParams.processTransactionUrl
        loaderCall.postValue(true)
        viewModelScope.launch(Dispatchers.Default) {
            val resource =
                NexGenPaymentRepository.paytmUPIDeeplink(request, processURL)
            loaderCall.postValue(false)
            try {
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        val response = resource.data as? PaytmUPIResponse
                        if (response?.body != null) {
                            // Success requires a non-blank resultStatus equal to "S", ignoring
                            // case, and a non-blank deepLink. If either check fails, control falls
                            // through to the error at the end of this branch.
                            if (response.body.resultInfo?.resultStatus?.isNotBlankString() == true && response.body.resultInfo.resultStatus.equals(
                                    "S",
                                    true
                                )
                            ) {
                                if (response.body.deepLinkInfo != null && response.body.deepLinkInfo.deepLink.isNotBlankString()) {
                                    // The same upiParams object is mutated and reposted, so the
                                    // observer receives the original params with upiDeepLinkUrl
                                    // filled in.
                                    upiParams.upiDeepLinkUrl = response.body.deepLinkInfo.deepLink
                                    onUpiDeeplinkParam.postValue(upiParams)
                                    return@launch
                                }
                            }
                        }
                        handleError(ErrorParams(paymentId = upiParams.paymentProvider.getPaymentIdOrBlank()))
                    }

                    ResourceStatus.FAILURE -> {
                        // The order transaction id is attached to the error model so that
                        // getRetryPaymentOptions, if handleError goes that way, can query options
                        // for this order.
                        resource.error.setOrderTransactionId(upiParams.orderTransactionId)
                        handleError(
                            ErrorParams(
                                paymentId = upiParams.paymentProvider.getPaymentIdOrBlank(),
                                errorResponseModel = resource.error
                            )
                        )
                    }

                    // No error model is passed, so handleError gets only the payment id.
                    ResourceStatus.NO_NETWORK -> {
                        handleError(ErrorParams(paymentId = upiParams.paymentProvider.getPaymentIdOrBlank()))
                    }

                    else -> {
                        // do nothing
                    }
                }

            } catch (e: Exception) {
                // Only the response handling sits inside try. The paytmUPIDeeplink call itself
                // runs before it, so an exception from that call is not caught here.
                handleError(ErrorParams(paymentId = upiParams.paymentProvider.getPaymentIdOrBlank()))
                DominosLog.logError(NexGenPaytmViewModel.TAG, e.message)
            }
        }
    }

    /**
     * Forwards a success or failure flag for a payment id to the shared NexGenPaymentEventManager
     * instance.
     */
    fun sendPaymentStatusEvent(paymentId: String?, status: Boolean) {
        NexGenPaymentEventManager.getInstance().sendPaymentStatusEvent(
            status,
            paymentId = paymentId
        )
    }

    /**
     * Runs the Amazon charge call with the method and url from param.amazonCharge; either may be
     * null. A successful event with a next action of "poll" or "amazonRedirect" leads to
     * navigation; anything else becomes an error.
     */
    fun amazonProcessPayment(param: AmazonPayParams) {
        loaderCall.postValue(true)
        viewModelScope.launch(Dispatchers.Default) {
            val resource = NexGenPaymentRepository.unifiedCall(
                param.amazonCharge?.method,
                param.amazonCharge?.url
            )
            loaderCall.postValue(false)
            try {
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        val response = resource.data as? UnifiedWebResponse
                        if (response != null && response.eventStatus.isSuccessResponse()) {
                            if (response.nextActions != null && response.nextActions.action.isNotBlankString()) {

                                // Action names are compared ignoring case. "poll" builds a fresh
                                // UnifiedPollRedirect from the response poll and the order
                                // transaction id, and hands it to the polling screen.
                                if (response.nextActions.action.equals("poll", true)) {
                                    val unifiedPollRedirect = UnifiedPollRedirect()
                                    unifiedPollRedirect.poll = response.nextActions.poll
                                    unifiedPollRedirect.orderTransactionId = param.orderTransactionId
                                    onNavigateToUnifiedPolling.postValue(unifiedPollRedirect)
                                    return@launch
                                } else if (response.nextActions.action.equals(
                                        "amazonRedirect",
                                        true
                                    )
                                ) {
                                    // For a redirect, the provider's payment id is written into
                                    // the poll first. The incoming param is then mutated with the
                                    // action, redirect and poll and reposted on
                                    // onHandleAmazonS2SAction, the same event placeOrder used to
                                    // start this flow.
                                    response.nextActions.poll.setPaymentIdInPoll(param.paymentProvider.getPaymentIdOrBlank())
                                    param.actionType = response.nextActions.action
                                    param.amazonRedirect = response.nextActions.amazonRedirect
                                    param.poll = response.nextActions.poll
                                    onHandleAmazonS2SAction.postValue(param)
                                    return@launch
                                }
                            }
                        }
                        // Reached for a null or unsuccessful response, a missing or blank action,
                        // or an unrecognized action.
                        handleError(ErrorParams(paymentId = param.paymentProvider.getPaymentIdOrBlank()))
                    }

                    // Unlike getPaytmUPIDeeplink, a network loss is handled like a server failure
                    // here: the error model gets the transaction id and is passed on.
                    ResourceStatus.FAILURE, ResourceStatus.NO_NETWORK -> {
                        resource.error.setOrderTransactionId(param.orderTransactionId)
                        handleError(
                            ErrorParams(
                                paymentId = param.paymentProvider.getPaymentIdOrBlank(),
                                errorResponseModel = resource.error
                            )
                        )
                    }

                    else -> {
                        // do nothing
                    }
                }
            } catch (e: Exception) {
                // Catches failures in response handling only; nothing is logged on this path.
                handleError(ErrorParams(paymentId = param.paymentProvider.getPaymentIdOrBlank()))
            }
        }
    }

    /**
     * Processes a Paytm wallet payment using the wallet payload from the order response. A
     * THANKYOU action reports success and navigates to the thank-you screen. Every failure path
     * reports a failed status event before calling handleError, so the event is always sent first.
     */
    fun processPaytmPayment(paytmParams: LinkPaytmParams) {
        loaderCall.postValue(true)
        viewModelScope.launch(Dispatchers.Default) {
            // Null when the order response or its wallet payload is missing; it is passed to the
            // repository as is.
            val params = paytmParams.orderPaymentResponse?.paytmWalletPayload
            val resource =
                NexGenPaymentRepository.processPaytmPayment(params)
            loaderCall.postValue(false)
            try {
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        if (resource.data != null && resource.data.isSuccessfulResponse()) {
                            if (resource.data.action.isNotBlankString()) {
                                // Compared case-sensitively with ==, unlike the action checks in
                                // amazonProcessPayment.
                                if (resource.data.action == "THANKYOU") {
                                    sendPaymentStatusEvent(
                                        paytmParams.paymentProvider.getPaymentIdOrBlank(),
                                        true
                                    )
                                    onNavigateToThankYou.postValue(paytmParams.orderTransactionId)
                                }
                            } else {
                                sendPaymentStatusEvent(
                                    paytmParams.paymentProvider.getPaymentIdOrBlank(),
                                    false
                                )
                                handleError(
                                    ErrorParams(paymentId = paytmParams.paymentProvider.getPaymentIdOrBlank())
                                )
                            }
                        } else {
                            sendPaymentStatusEvent(
                                paytmParams.paymentProvider.getPaymentIdOrBlank(),
                                false
                            )
                            handleError(
                                ErrorParams(
                                    paymentId = paytmParams.paymentProvider.getPaymentIdOrBlank()
                                )
                            )
                        }
                    }

                    ResourceStatus.FAILURE -> {
                        // The transaction id goes on the error model before handleError so that a
                        // retry-options lookup can use it.
                        resource.error.setOrderTransactionId(paytmParams.orderTransactionId)
                        sendPaymentStatusEvent(
                            paytmParams.paymentProvider.getPaymentIdOrBlank(),
                            false
                        )
                        handleError(
                            ErrorParams(
                                paymentId = paytmParams.paymentProvider.getPaymentIdOrBlank(),
                                errorResponseModel = resource.error
                            )
                        )
                    }

                    ResourceStatus.NO_NETWORK -> {
                        sendPaymentStatusEvent(
                            paytmParams.paymentProvider.getPaymentIdOrBlank(),
                            false
                        )
                        handleError(
                            ErrorParams(
                                paymentId = paytmParams.paymentProvider.getPaymentIdOrBlank()
                            )
                        )
                    }

                    else -> {
                        // do nothing
                    }
                }
            } catch (e: Exception) {
                sendPaymentStatusEvent(
                    paytmParams.paymentProvider.getPaymentIdOrBlank(),
                    false
                )
                handleError(ErrorParams(paymentId = paytmParams.paymentProvider.getPaymentIdOrBlank()))
                DominosLog.logError(NexGenPaytmViewModel.TAG, e.message)
            }
        }
    }

    /**
     * Removes an applied coupon and then selects the given provider. The cart backend depends on
     * nexGenPaymentParam.isNexGenCart; binPromoCode is used only by the older-cart branch. Both
     * branches share the same success steps: clear the stored deal id, store the new cart, flag a
     * refresh, store the provider, post openInValidateProvidersAction, then either place the order
     * or hide the loader.
     */
    fun removeCouponAndSelectPaymentOption(
        binPromoCode: String, paymentProvider: PaymentProviderModel
    ) {
        if (nexGenPaymentParam.isNexGenCart) {
            loaderCall.postValue(true)
            viewModelScope.launch(Dispatchers.Default) {
                try {
                    // Rebuilds the cart request with the explicit coupon removed and fetches the
                    // cart again; the refreshed cart replaces nexGenCartData.
                    val cartRequest = prepareCartItemsRequestUseCase
                        .invoke(
                            removeExplicitCoupon = true,
                        )
                    val apiResource = cartRepository.fetchCartItems(cartRequest)
                    if (apiResource.status == ResourceStatus.SUCCESS && apiResource.data != null) {
                        PrefUtil.remove(MyApplication.getInstance(), "pref_selected_deal_id")
                        nexGenPaymentParam.nexGenCartData = apiResource.data

                        mRefreshPaymentModules = true
                        NexGenPaymentViewModel.selectedPaymentProvider = paymentProvider
                        openInValidateProvidersAction.postValue(true)
                        // For an Amazon or Paytm wallet provider whose wallet is not logged in,
                        // the order is placed at once. The loader is left on because placeOrder
                        // posts its own loader and clears both loaders when it finishes.
                        if ((paymentProvider.isAmazonWalletPaymentIdMode() && !LocalStorageAccessor.isAmazonPayLoggedIn()) || (paymentProvider.isPaytmWalletPaymentIdMode() && !LocalStorageAccessor.isPaytmLoggedIn())) {
                            placeOrder(paymentProvider)
                        } else {
                            loaderCall.postValue(false)
                        }
                    } else {
                        // A non-success status or null data hides the loader and reports the API
                        // error with the provider's payment id.
                        loaderCall.postValue(false)
                        handleError(
                            ErrorParams(
                                paymentProvider.getPaymentIdOrBlank(), apiResource.error
                            )
                        )
                    }
                } catch (e: Exception) {
                    DominosLog.logError(NexGenPaymentViewModel.TAG, e.message)
                    loaderCall.postValue(false)
                    handleError(ErrorParams(paymentProvider.getPaymentIdOrBlank()))
                }
            }
        } else {
            loaderCall.postValue(true)
            viewModelScope.launch(Dispatchers.Default) {
                val cartId = nexGenPaymentParam.getCartId()
                // This call runs before the try, so only the handling of its result is covered by
                // the catch.
                val resource =
                    NexGenPaymentRepository.removePromoCode(cartId, binPromoCode)
                try {
                    when (resource.status) {
                        ResourceStatus.SUCCESS -> {
                            val cart = resource.data as? ServerCartItem
                            if (cart != null && cart.isSuccessfulResponse()) {
                                PrefUtil.remove(MyApplication.getInstance(), "pref_selected_deal_id")
                                // On this path the refreshed cart goes into cartData rather than
                                // nexGenCartData.
                                nexGenPaymentParam.cartData = cart

                                mRefreshPaymentModules = true
                                NexGenPaymentViewModel.selectedPaymentProvider = paymentProvider
                                openInValidateProvidersAction.postValue(true)
                                if ((paymentProvider.isAmazonWalletPaymentIdMode() && !LocalStorageAccessor.isAmazonPayLoggedIn()) || (paymentProvider.isPaytmWalletPaymentIdMode() && !LocalStorageAccessor.isPaytmLoggedIn())) {
                                    placeOrder(paymentProvider)
                                } else {
                                    loaderCall.postValue(false)
                                }
                            } else {
                                loaderCall.postValue(false)
                                handleError(ErrorParams(paymentProvider.getPaymentIdOrBlank()))
                            }
                        }

                        ResourceStatus.FAILURE -> {
                            loaderCall.postValue(false)
                            handleError(
                                ErrorParams(
                                    paymentProvider.getPaymentIdOrBlank(), resource.error
                                )
                            )
                        }

                        ResourceStatus.NO_NETWORK -> {
                            loaderCall.postValue(false)
                            handleError(ErrorParams(paymentProvider.getPaymentIdOrBlank()))
                        }

                        else -> {
                            // do nothing
                        }
                    }
                } catch (e: Exception) {
                    DominosLog.logError(TAG, e.message)
                    loaderCall.postValue(false)
                    handleError(ErrorParams(paymentProvider.getPaymentIdOrBlank()))
                }
            }
        }
    }

    /**
     * Asks the server for recommended payment options for the failed order and filters them by
     * whether the wallet is selected and by the app config. If any remain, it posts
     * onRetryPayment. If none remain, or the response is missing or empty, it marks the error as
     * generic and reports it through handleError with the stored provider's payment id.
     */
    fun getRetryPaymentOptions(errorResponse: ErrorResponseModel) {
        // Loaded on the calling thread before launching, then used inside the coroutine for
        // filtering.
        val config = Util.loadConfigResponse()
        loaderCall.postValue(true)
        viewModelScope.launch(Dispatchers.Default) {
            val apiResponse =
                NexGenPaymentRepository.getRetryPaymentOption(
                    errorResponse.orderTransactionId,
                    nexGenPaymentParam.selectedAddress.hasRecipientDetails()
                )
            val paymentOptionsResponse = apiResponse.getRecommendedPaymentOptionResponse()

            loaderCall.postValue(false)

            if (paymentOptionsResponse != null && !paymentOptionsResponse.recommendedPayOptions.isNullOrEmpty()) {
                val paymentOptionsList = paymentOptionsResponse.recommendedPayOptions.getAvailableOptionsForRetryOptions(nexGenPaymentParam.isDominoWalletSelected, config)
                if (paymentOptionsList.isNotEmpty()) {
                    onRetryPayment.postValue(RetryPaymentParam(errorResponse, paymentOptionsList))
                } else {
                    // The error is changed in place before handleError re-checks it for retry
                    // eligibility.
                    errorResponse.markAsGenericError()
                    handleError(
                        ErrorParams(
                            NexGenPaymentViewModel.selectedPaymentProvider.getPaymentIdOrBlank(), errorResponse
                        )
                    )
                }
            } else {
                errorResponse.markAsGenericError()
                handleError(
                    ErrorParams(
                        NexGenPaymentViewModel.selectedPaymentProvider.getPaymentIdOrBlank(), errorResponse
                    )
                )
            }
        }
    }

    /**
     * Sends the profile update only for a logged-in user, without waiting for it; the result is
     * discarded and no loader is shown.
     */
    fun updateUserProfile(userDetail: UserDetail) {
        if (LocalStorageAccessor.isLoggedIn()) {
            viewModelScope.launch(Dispatchers.Default) {
                NexGenPaymentRepository.updateUserProfile(userDetail)
            }
        }
    }

    /**
     * Fetches the duplicate order data only when both conditions are true:
     * duplicateOrderRequired = true
     * user is logged in
     * Otherwise the data is cleared.
     */
    fun getDuplicateOrder() {
        val config = Util.loadConfigResponse()
        if (config != null && config.isDuplicateOrderRequired && LocalStorageAccessor.isLoggedIn()) {
            viewModelScope.launch(Dispatchers.Default) {
                val apiResource = NexGenPaymentRepository.duplicateOrder()
                // Any non-success status, null data or unsuccessful response clears the data
                // instead of keeping an older value.
                duplicateOrderData =
                    if (apiResource.status == ResourceStatus.SUCCESS && apiResource.data != null && apiResource.data.isSuccessfulResponse()) {
                        apiResource.data
                    } else null
            }
        } else {
            duplicateOrderData = null
        }
    }

    /**
     * Returns true only if duplicate checks are enabled in config and the fetched data says a
     * duplicate is possible, and then only if no confirmation time is stored or the stored one is
     * older than config.duplicateOrderTimeInMin. For example, a confirmation 25 minutes ago with a
     * 20-minute setting returns true, while a 30-minute setting returns false.
     */
    fun canShowDuplicateOrderConfirmation(): Boolean {
        val config = Util.loadConfigResponse()
        if (config != null && config.isDuplicateOrderRequired && duplicateOrderData != null && duplicateOrderData!!.duplicatePossibility) {
            // A default of 0 stands for no stored confirmation and allows the dialog at once. No
            // method here writes this preference.
            val lastConfirmationTime = PrefUtil.getLong(MyApplication.getInstance(), "pref_duplicate_order_time_stamp", 0L)
            if (lastConfirmationTime == 0L) {
                return true
            }
            // toMinutes truncates and the comparison is strict. For example, 1,199,999 ms elapsed
            // is 19 minutes, which with a 19-minute setting returns false until a full 20 minutes
            // have passed.
            return lastConfirmationTime > 0L && TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - lastConfirmationTime) > config.duplicateOrderTimeInMin
        }
        return false
    }

    /**
     * Returns the live list, not a copy.
     */
    fun getWalletList(): ArrayList<PaymentProviderModel> {
        return walletPaymentProviderList
    }
}
