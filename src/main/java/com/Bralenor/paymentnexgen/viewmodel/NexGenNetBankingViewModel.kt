/*
 * Drives the net-banking payment step. It splits the bank providers into popular and other lists,
 * places the order through NexGenPaymentManager, and turns each outcome into a one-shot event the
 * screen observes. It also follows up Amazon server-to-server charges, looks up retry payment
 * options, checks for duplicate orders and removes a coupon before switching provider. Network
 * work runs on Dispatchers.IO, so every event and loader flag is sent with postValue.
 * nexGenPaymentParam, and nbPaymentProviderModel for filterBankList, must be assigned before the
 * methods that read them. Every failure passes through handleError, which either fetches retry
 * options or posts onErrorAction.
 */
package com.Bralenor.paymentnexgen.viewmodel

import androidx.lifecycle.viewModelScope
import com.Bralenor.MyApplication
import com.Bralenor.localstorage.LocalStorageAccessor
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.UserDetail
import com.Bralenor.models.cart.DuplicateOrderResponse
import com.Bralenor.models.payment.UnifiedPollRedirect
import com.Bralenor.models.payment.UnifiedWebResponse
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import com.Bralenor.nextGenCart.domain.PrepareCartItemsRequestUseCase
import com.Bralenor.nextGenCart.repository.CartRepository
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.data.RetryPaymentParam
import com.Bralenor.paymentnexgen.paymentmanager.AmazonPayParams
import com.Bralenor.paymentnexgen.paymentmanager.ErrorParams
import com.Bralenor.paymentnexgen.paymentmanager.InternalPlaceOrderStatus
import com.Bralenor.paymentnexgen.paymentmanager.NexGenPaymentManager
import com.Bralenor.paymentnexgen.paymentmanager.PayUParams
import com.Bralenor.paymentnexgen.paymentmanager.ThankYouParams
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
import com.Bralenor.paymentnexgen.util.markAsGenericError
import com.Bralenor.paymentnexgen.util.setOrderTransactionId
import com.Bralenor.paymentnexgen.util.showCvvLoaderForCCDC
import com.Bralenor.rest.Resource
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.extension.hasRecipientDetails
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.extension.isSuccessResponse
import com.Bralenor.utils.extension.isSuccessfulResponse
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NexGenNetBankingViewModel(
    private val cartRepository: CartRepository,
    private val prepareCartItemsRequestUseCase: PrepareCartItemsRequestUseCase
) : NetworkingBaseViewModel() {

    companion object {
        val TAG: String = NexGenNetBankingViewModel::class.java.simpleName
    }

    /**
     * Must be assigned before filterBankList runs, because reading an unset lateinit property
     * throws UninitializedPropertyAccessException.
     */
    lateinit var nbPaymentProviderModel: PaymentProviderModel
    /**
     * Written by getDuplicateOrder and read by canShowDuplicateOrderConfirmation. It is null when
     * the feature is off, the user is logged out or the lookup failed.
     */
    var duplicateOrderData: DuplicateOrderResponse? = null
    /**
     * popularBankList and otherBankList are filled only by filterBankList, which appends to them.
     */
    val popularBankList: ArrayList<PaymentProviderModel> = ArrayList()
    val otherBankList: ArrayList<PaymentProviderModel> = ArrayList()
    /**
     * Starts with the same entries as otherBankList. setFilteredOtherBankList swaps in a caller's
     * list by reference.
     */
    private var filteredOtherBankList: ArrayList<PaymentProviderModel> = ArrayList()
    /**
     * Posted true only after a coupon is removed successfully, once the new cart data and selected
     * provider are stored.
     */
    val openInValidateProvidersAction: SingleLiveEvent<Boolean> = SingleLiveEvent()
    /**
     * Set true on either successful coupon-removal path; nothing in this class sets it back to
     * false.
     */
    var mRefreshPaymentModules: Boolean = false

    /**
     * One-shot outcome events for the screen. Each routes a result from placeOrder,
     * amazonProcessPayment, handleError or getRetryPaymentOptions to a different flow.
     */
    val onWebViewAction: SingleLiveEvent<WebViewParams> = SingleLiveEvent()
    val onPayUAction: SingleLiveEvent<PayUParams> = SingleLiveEvent()
    val onNavigateToThankYou: SingleLiveEvent<ThankYouParams> = SingleLiveEvent()
    val onErrorAction: SingleLiveEvent<ErrorParams> = SingleLiveEvent()
    /**
     * Set true before each network call and false once the response arrives, on both success and
     * error paths.
     */
    val loaderCall: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val onUnifiedOtpAction: SingleLiveEvent<UnifiedOtpParam> = SingleLiveEvent()
    val onRetryPayment: SingleLiveEvent<RetryPaymentParam> = SingleLiveEvent()
    val onNavigateToUnifiedPolling: SingleLiveEvent<UnifiedPollRedirect> = SingleLiveEvent()
    val onHandleAmazonS2SAction: SingleLiveEvent<AmazonPayParams> = SingleLiveEvent()
    /**
     * Used instead of loaderCall when the chosen provider needs the CVV loader; placeOrder clears
     * both flags afterwards.
     */
    val showCvvLoader: SingleLiveEvent<Boolean> = SingleLiveEvent()

    var mToolbarExpandStatus: Boolean = false
    /**
     * Read by placeOrder, getRetryPaymentOptions and removeCouponAndSelectPaymentOption, so it
     * must be set before any of them is called.
     */
    lateinit var nexGenPaymentParam: NexGenPaymentParam


    /**
     * Reads the provider shared on NexGenPaymentViewModel's companion, so it reflects whatever
     * another screen or removeCouponAndSelectPaymentOption last stored there.
     */
    private fun getSelectedPaymentCode(): String {
        return NexGenPaymentViewModel.selectedPaymentProvider.getPaymentIdOrBlank()
    }

    /**
     * Calls the method and URL from the Amazon charge and acts on the reply. An action of poll
     * opens unified polling, amazonRedirect sends the enriched params back through
     * onHandleAmazonS2SAction, and any other reply becomes an error carrying only the payment id.
     */
    fun amazonProcessPayment(param: AmazonPayParams) {
        loaderCall.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            val method = param.amazonCharge?.method
            val url = param.amazonCharge?.url
            // This call sits outside the try, so only exceptions thrown while reading the response
            // reach the catch below.
            val amazonPolling = NexGenPaymentRepository.unifiedCall(method, url)
            // The loader is cleared before the reply is inspected, so every branch below starts
            // with it off.
            loaderCall.postValue(false)
            try {
                when (amazonPolling.status) {
                    ResourceStatus.SUCCESS -> {
                        // A non-null payload of another type throws ClassCastException here, and
                        // the catch below turns that into an error carrying only the payment id.
                        val unifiedWebResponse: UnifiedWebResponse? =
                            amazonPolling.data as UnifiedWebResponse?
                        if (unifiedWebResponse != null && unifiedWebResponse.eventStatus.isSuccessResponse()) {
                            if (unifiedWebResponse.nextActions != null &&
                                unifiedWebResponse.nextActions.action.isNotBlankString()
                            ) {
                                // The match ignores case, so "POLL" and "Poll" also take the
                                // polling path.
                                if (unifiedWebResponse.nextActions.action.equals(
                                        "poll",
                                        true
                                    )
                                ) {
                                    val newUnifiedPolling = UnifiedPollRedirect()
                                    newUnifiedPolling.poll = unifiedWebResponse.nextActions.poll
                                    // Carries the transaction id forward so the polling screen can
                                    // tie its result to this order.
                                    newUnifiedPolling.orderTransactionId =
                                        param.orderTransactionId
                                    onNavigateToUnifiedPolling.postValue(newUnifiedPolling)
                                } else if (unifiedWebResponse.nextActions.action.equals(
                                        "amazonRedirect",
                                        true
                                    )
                                ) {
                                    // The payment id is written into the poll object before the
                                    // poll is stored on param, so later polling knows which
                                    // provider it belongs to.
                                    unifiedWebResponse.nextActions.poll.setPaymentIdInPoll(
                                        param.paymentProvider.getPaymentIdOrBlank()
                                    )
                                    param.actionType = unifiedWebResponse.nextActions.action
                                    param.amazonRedirect =
                                        unifiedWebResponse.nextActions.amazonRedirect
                                    param.poll = unifiedWebResponse.nextActions.poll
                                    onHandleAmazonS2SAction.postValue(param)
                                } else {
                                    handleError(
                                        ErrorParams(
                                            param.paymentProvider.getPaymentIdOrBlank()
                                        )
                                    )
                                }
                            } else {
                                handleError(
                                    ErrorParams(
                                        paymentId = param.paymentProvider.getPaymentIdOrBlank()
                                    )
                                )
                            }
                        } else {
                            handleError(
                                ErrorParams(
                                    paymentId = param.paymentProvider.getPaymentIdOrBlank()
                                )
                            )
                        }
                    }

                    ResourceStatus.FAILURE, ResourceStatus.NO_NETWORK -> {
                        // Tags the error with this order's transaction id, because
                        // getRetryPaymentOptions uses errorResponse.orderTransactionId for its
                        // lookup.
                        amazonPolling.error.setOrderTransactionId(param.orderTransactionId)
                        handleError(
                            ErrorParams(
                                param.paymentProvider.getPaymentIdOrBlank(), amazonPolling.error
                            )
                        )
                    }

                    else -> {}
                }
            } catch (e: Exception) {
                handleError(
                    ErrorParams(
                        paymentId = param.paymentProvider.getPaymentIdOrBlank()
                    )
                )
            }
        }
    }

    /**
     * Returns true only when the config requires the check, duplicate data is loaded and flags a
     * possible duplicate, and either no previous order time is stored (0) or more minutes have
     * passed than the config limit. With a limit of 10, an order 12 minutes ago gives true, while
     * 10 minutes 59 seconds truncates to 10 and gives false. A negative stored value also gives
     * false.
     */
    fun canShowDuplicateOrderConfirmation(): Boolean {
        Util.loadConfigResponse()?.let { configResponse ->
            if (configResponse.isDuplicateOrderRequired && duplicateOrderData != null) {
                if (duplicateOrderData!!.duplicatePossibility) {
                    val lastOrderTime = PrefUtil.getLong(
                        MyApplication.getInstance(),
                        "pref_duplicate_order_time_stamp", 0L
                    )
                    if (lastOrderTime == 0L) {
                        return true
                    } else if (lastOrderTime > 0) {
                        val currentOrderDuration =
                            TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - lastOrderTime)
                        if (currentOrderDuration > configResponse.duplicateOrderTimeInMin) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * A provider counts as popular when popularBankProvideCode is non-blank and contains its
     * providerCode, ignoring case. This is a substring test: with a code string "AAA,BBB", a
     * provider "bbb" is popular and so is "AA". Null or empty providers leave every list
     * unchanged.
     */
    fun filterBankList() {
        nbPaymentProviderModel.providers?.run {
            if (isNotEmpty()) {
                val isPopularBankAvailable = nbPaymentProviderModel.popularBankProvideCode.isNotBlankString()
                nbPaymentProviderModel.providers!!.forEach {
                    if (isPopularBankAvailable &&
                        nbPaymentProviderModel.popularBankProvideCode.contains(it.providerCode, true)
                    ) {
                        popularBankList.add(it)
                    } else {
                        otherBankList.add(it)
                        filteredOtherBankList.add(it)
                    }
                }
            }
        }
    }

    /**
     * The lookup finishes asynchronously. Until it completes, duplicateOrderData keeps its
     * previous value, so canShowDuplicateOrderConfirmation called right after this may not see the
     * new result.
     */
    fun getDuplicateOrder() {
        val configResponse = Util.loadConfigResponse()
        if (configResponse != null && configResponse.isDuplicateOrderRequired && LocalStorageAccessor.isLoggedIn()) {
            viewModelScope.launch(Dispatchers.IO) {
                val resource = NexGenPaymentRepository.duplicateOrder()
                // Stores the data only when the status is SUCCESS, the body is present and the
                // response itself reports success; anything else clears it.
                if (resource.status == ResourceStatus.SUCCESS && resource.data != null && resource.data.isSuccessfulResponse()) {
                    duplicateOrderData = resource.data
                } else duplicateOrderData = null
            }
        } else {
            duplicateOrderData = null
        }
    }

    /**
     * Fetches retry options for the failed transaction, sending whether the selected address has
     * recipient details. The options are then narrowed using the wallet selection and config. A
     * non-empty result is posted to onRetryPayment. If no options come back, or none survive
     * filtering, the error is marked generic and passed back to handleError.
     */
    fun getRetryPaymentOptions(errorResponse: ErrorResponseModel) {
        // Config is loaded on the calling thread and captured for the filter step inside the
        // coroutine.
        val configResponse = Util.loadConfigResponse()
        loaderCall.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            val resource = NexGenPaymentRepository.getRetryPaymentOption(
                errorResponse.orderTransactionId, nexGenPaymentParam.selectedAddress.hasRecipientDetails()
            )
            val retryOptions = resource.getRecommendedPaymentOptionResponse()
            loaderCall.postValue(false)
            if (retryOptions != null && !retryOptions.recommendedPayOptions.isNullOrEmpty()) {
                val availablePaymentOptions = retryOptions.recommendedPayOptions.getAvailableOptionsForRetryOptions(
                    nexGenPaymentParam.isDominoWalletSelected, configResponse
                )
                if (availablePaymentOptions.isNotEmpty()) {
                    onRetryPayment.postValue(RetryPaymentParam(errorResponse, availablePaymentOptions))
                } else {
                    errorResponse.markAsGenericError()
                    handleError(
                        ErrorParams(
                            NexGenPaymentViewModel.selectedPaymentProvider.getPaymentIdOrBlank(),
                            errorResponse
                        )
                    )
                }
            } else {
                errorResponse.markAsGenericError()
                handleError(
                    ErrorParams(
                        NexGenPaymentViewModel.selectedPaymentProvider.getPaymentIdOrBlank(),
                        errorResponse
                    )
                )
            }
        }
    }

    /**
     * Central error path. When the error model allows retry options, it fetches them instead of
     * showing the error; otherwise it posts the params to onErrorAction unchanged. The !! relies
     * on canShowRetryPaymentOptions returning true only for a non-null model, since many callers
     * build ErrorParams with just a payment id.
     */
    fun handleError(errorParam: ErrorParams) {
        if (errorParam.errorResponseModel.canShowRetryPaymentOptions()) {
            getRetryPaymentOptions(errorParam.errorResponseModel!!)
        } else {
            onErrorAction.postValue(errorParam)
        }
    }

    /**
     * hasOtherBanks and hasPopularBanks reflect only what filterBankList has added so far.
     */
    fun hasOtherBanks(): Boolean {
        return otherBankList.isNotEmpty()
    }

    fun hasPopularBanks(): Boolean {
        return popularBankList.isNotEmpty()
    }

    /**
     * Saves the chosen option, shows the CVV loader or the normal loader, then lets
     * NexGenPaymentManager place the order. Both loaders are cleared whatever the result. The
     * returned status decides which event fires and what type its data is cast to.
     */
    fun placeOrder(paymentProvider: PaymentProviderModel) {
        NexGenPaymentUtil.savePaymentOption(paymentProvider)
        if (paymentProvider.showCvvLoaderForCCDC()) {
            showCvvLoader.postValue(true)
        } else {
            loaderCall.postValue(true)
        }
        viewModelScope.launch(Dispatchers.IO) {
            val placeOrderParams = NexGenPaymentManager.placeOrder(
                nexGenPaymentParam, paymentProvider
            )
            showCvvLoader.postValue(false)
            loaderCall.postValue(false)
            when (placeOrderParams.status) {
                InternalPlaceOrderStatus.ACTION_WEB_VIEW_FLOW -> {
                    onWebViewAction.postValue(placeOrderParams.data as WebViewParams)
                }

                InternalPlaceOrderStatus.ACTION_PAYU_FLOW -> {
                    onPayUAction.postValue(placeOrderParams.data as PayUParams)
                }

                InternalPlaceOrderStatus.ACTION_AMAZON_S2S_FLOW -> {
                    onHandleAmazonS2SAction.postValue(placeOrderParams.data as AmazonPayParams)
                }

                // The type check means a thank-you status with other data posts nothing at all.
                InternalPlaceOrderStatus.ACTION_THANK_YOU_FLOW -> {
                    if (placeOrderParams.data is ThankYouParams) {
                        onNavigateToThankYou.postValue(placeOrderParams.data as ThankYouParams)
                    }
                }

                InternalPlaceOrderStatus.ACTION_UNIFIED_OTP_FLOW -> {
                    onUnifiedOtpAction.postValue(placeOrderParams.data as UnifiedOtpParam)
                }

                InternalPlaceOrderStatus.ACTION_PARTIAL_ERROR -> {
                    handleError(placeOrderParams.data as ErrorParams)
                }

                // On this status the data is the payment id string, which becomes the only field
                // of the error.
                InternalPlaceOrderStatus.ACTION_GENERIC_ERROR -> {
                    handleError(
                        ErrorParams(placeOrderParams.data as String)
                    )
                }

                else -> {
                    handleError(
                        ErrorParams(
                            getSelectedPaymentCode()
                        )
                    )
                }
            }
        }
    }

    /**
     * Removes the applied coupon and then makes paymentProvider the selected one. The NexGen cart
     * path rebuilds the cart request with explicit coupon removal and refetches it. The other path
     * calls removePromoCode with the cart id and binPromoCode. On success both paths clear the
     * saved deal id, store the new cart, set the refresh flag and post
     * openInValidateProvidersAction.
     */
    fun removeCouponAndSelectPaymentOption(
        binPromoCode: String,
        paymentProvider: PaymentProviderModel,
    ) {
        if (nexGenPaymentParam.isNexGenCart) {
            loaderCall.postValue(true)
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val cartRequest = prepareCartItemsRequestUseCase(
                        removeExplicitCoupon = true
                    )
                    val resource = cartRepository.fetchCartItems(cartRequest)
                    if (resource.status == ResourceStatus.SUCCESS && resource.data != null) {
                        PrefUtil.remove(
                            MyApplication.getInstance(),
                            "pref_selected_deal_id"
                        )
                        nexGenPaymentParam.nexGenCartData = resource.data
                        mRefreshPaymentModules = true
                        // The shared provider is set before the event is posted, so observers of
                        // openInValidateProvidersAction already read the new selection.
                        NexGenPaymentViewModel.selectedPaymentProvider = paymentProvider
                        openInValidateProvidersAction.postValue(true)
                        loaderCall.postValue(false)
                    } else {
                        loaderCall.postValue(false)
                        handleError(
                            ErrorParams(
                                paymentId = paymentProvider.getPaymentIdOrBlank(),
                                errorResponseModel = resource.error
                            )
                        )
                    }
                } catch (exception: Exception) {
                    DominosLog.logError(
                        NexGenPaymentViewModel.TAG,
                        exception.message
                    )
                    // handle error
                    loaderCall.postValue(false)
                    handleError(
                        ErrorParams(
                            paymentId = paymentProvider.getPaymentIdOrBlank()
                        )
                    )
                }
            }
        } else {
            loaderCall.postValue(true)
            viewModelScope.launch(Dispatchers.IO) {
                // The request runs before the try, so only failures while handling its result are
                // caught here.
                val resource = NexGenPaymentRepository.removePromoCode(
                    nexGenPaymentParam.getCartId(),
                    binPromoCode
                )
                try {
                    when (resource.status) {
                        ResourceStatus.SUCCESS -> {
                            // SUCCESS alone is not enough: the body must also report success,
                            // otherwise an error without a response model is raised.
                            if (resource.data?.isSuccessfulResponse() == true) {
                                PrefUtil.remove(
                                    MyApplication.getInstance(),
                                    "pref_selected_deal_id"
                                )
                                nexGenPaymentParam.cartData = resource.data
                                mRefreshPaymentModules = true
                                NexGenPaymentViewModel.selectedPaymentProvider = paymentProvider
                                openInValidateProvidersAction.postValue(true)
                                loaderCall.postValue(false)
                            } else {
                                loaderCall.postValue(false)
                                // handle error
                                handleError(
                                    ErrorParams(
                                        paymentId = paymentProvider.getPaymentIdOrBlank()
                                    )
                                )
                            }
                        }

                        // Only this failure branch passes the server error model on, which lets
                        // handleError offer retry options.
                        ResourceStatus.FAILURE -> {
                            loaderCall.postValue(false)
                            handleError(
                                ErrorParams(
                                    paymentId = paymentProvider.getPaymentIdOrBlank(),
                                    errorResponseModel = resource.error
                                )
                            )
                        }

                        ResourceStatus.NO_NETWORK -> {
                            loaderCall.postValue(false)
                            // handle error
                            handleError(
                                ErrorParams(
                                    paymentId = paymentProvider.getPaymentIdOrBlank()
                                )
                            )
                        }

                        else -> {}
                    }
                } catch (exception: Exception) {
                    DominosLog.logError(
                        NexGenPaymentViewModel.TAG,
                        exception.message
                    )
                    // handle error
                    loaderCall.postValue(false)
                    handleError(
                        ErrorParams(
                            paymentId = paymentProvider.getPaymentIdOrBlank()
                        )
                    )
                }
            }
        }
    }

    /**
     * The given list is held directly, so later changes the caller makes to it show up here and in
     * getFilteredOtherBankList.
     */
    fun setFilteredOtherBankList(list: ArrayList<PaymentProviderModel>) {
        filteredOtherBankList = list
    }

    fun getFilteredOtherBankList(): ArrayList<PaymentProviderModel> {
        return filteredOtherBankList
    }

    /**
     * Runs only for a logged-in user. The repository result is not read, so the screen gets no
     * event for success or failure.
     */
    fun updateUserProfile(userDetail: UserDetail) {
        if (LocalStorageAccessor.isLoggedIn()) {
            viewModelScope.launch(Dispatchers.IO) {
                NexGenPaymentRepository.updateUserProfile(userDetail)
            }
        }
    }
}
