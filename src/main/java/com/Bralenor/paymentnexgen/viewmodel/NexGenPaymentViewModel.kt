package com.Bralenor.paymentnexgen.viewmodel

import androidx.lifecycle.viewModelScope
import com.Bralenor.MyApplication
import com.Bralenor.localstorage.LocalStorageAccessor
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.UserDetail
import com.Bralenor.models.cart.DuplicateOrderResponse
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.models.payment.NexGenOtherPaymentOptionResponse
import com.Bralenor.models.payment.SavedCardBaseResponse
import com.Bralenor.models.payment.UnifiedPollRedirect
import com.Bralenor.models.payment_nex_gen.PaymentModulesItem
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import com.Bralenor.models.payment_nex_gen.RecommendedPaymentOptionsResponse
import com.Bralenor.nextGenCart.domain.PrepareCartItemsRequestUseCase
import com.Bralenor.nextGenCart.repository.CartRepository
import com.Bralenor.paymentnexgen.data.NexGenPaymentData
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.data.PaymentModule
import com.Bralenor.paymentnexgen.data.PaymentViewType
import com.Bralenor.paymentnexgen.data.RetryPaymentParam
import com.Bralenor.paymentnexgen.event.NexGenPaymentEventManager
import com.Bralenor.paymentnexgen.paymentmanager.AmazonPayParams
import com.Bralenor.paymentnexgen.paymentmanager.CodOtpParams
import com.Bralenor.paymentnexgen.paymentmanager.ErrorParams
import com.Bralenor.paymentnexgen.paymentmanager.InternalPlaceOrderStatus
import com.Bralenor.paymentnexgen.paymentmanager.LinkPaytmParams
import com.Bralenor.paymentnexgen.paymentmanager.NexGenPaymentManager
import com.Bralenor.paymentnexgen.paymentmanager.PayHereParams
import com.Bralenor.paymentnexgen.paymentmanager.PayUParams
import com.Bralenor.paymentnexgen.paymentmanager.RazorPayOtpParams
import com.Bralenor.paymentnexgen.paymentmanager.ThankYouParams
import com.Bralenor.paymentnexgen.paymentmanager.UPIParams
import com.Bralenor.paymentnexgen.paymentmanager.UnifiedOtpParam
import com.Bralenor.paymentnexgen.paymentmanager.UnifiedPinParams
import com.Bralenor.paymentnexgen.paymentmanager.UnifiedPollParams
import com.Bralenor.paymentnexgen.paymentmanager.WebViewParams
import com.Bralenor.paymentnexgen.paymentmanager.isEVoucherPaymentModeSelected
import com.Bralenor.paymentnexgen.paymentmanager.isOtherUPIPaymentMode
import com.Bralenor.paymentnexgen.repo.NexGenPaymentRepository
import com.Bralenor.paymentnexgen.util.NexGenPaymentUtil
import com.Bralenor.paymentnexgen.util.canShowRetryPaymentOptions
import com.Bralenor.paymentnexgen.util.getCartResponse
import com.Bralenor.paymentnexgen.util.getCartResponseError
import com.Bralenor.paymentnexgen.util.forSlDisableCvvRequired
import com.Bralenor.paymentnexgen.util.forSlEnableDeleteCard
import com.Bralenor.paymentnexgen.util.getAppliedPromoCode
import com.Bralenor.paymentnexgen.util.getCartId
import com.Bralenor.paymentnexgen.util.getOtherPaymentOptionResponse
import com.Bralenor.paymentnexgen.util.getPaymentIdOrBlank
import com.Bralenor.paymentnexgen.util.getPaytmUpiParamFromPayload
import com.Bralenor.paymentnexgen.util.getPlaceOrderPrice
import com.Bralenor.paymentnexgen.util.getRecommendedPaymentOptionResponse
import com.Bralenor.paymentnexgen.util.getSavedCardsResponse
import com.Bralenor.paymentnexgen.util.isAmazonWalletPaymentIdMode
import com.Bralenor.paymentnexgen.util.isBinExplicitCouponApplied
import com.Bralenor.paymentnexgen.util.isCouponApplied
import com.Bralenor.paymentnexgen.util.isPaytmWalletPaymentIdMode
import com.Bralenor.paymentnexgen.util.isPromoCodeApplicableForSelectedCard
import com.Bralenor.paymentnexgen.util.isSavedCardSelected
import com.Bralenor.paymentnexgen.util.isTipSelected
import com.Bralenor.paymentnexgen.util.showCvvLoaderForCCDC
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.extension.getDiscountErrorModel
import com.Bralenor.utils.extension.getValidExplicitPromoCode
import com.Bralenor.utils.extension.hasDiscountCode
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.extension.isSuccessfulResponse
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import com.Bralenor.paymentnexgen.util.getExplicitPromoCode
import com.Bralenor.models.BaseConfigResponse
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.paymentnexgen.util.getAvailableOptionsForRetryOptions
import com.Bralenor.paymentnexgen.util.markAsGenericError
import com.Bralenor.utils.extension.hasRecipientDetails

/**
 * Takes the two collaborators that only the isNexGenCart branches of the coupon and tip methods
 * use; the other network calls go through the NexGenPaymentRepository and NexGenPaymentManager
 * objects directly.
 */
class NexGenPaymentViewModel(
    private val cartRepository: CartRepository,
    private val prepareCartItemsRequestUseCase: PrepareCartItemsRequestUseCase

) : NetworkingBaseViewModel() {

    /**
     * Must be assigned before any method that reads it; reading an unassigned lateinit throws
     * UninitializedPropertyAccessException. The coupon and tip methods replace its cart data
     * (cartData or nexGenCartData) in place, so later price and cart-id lookups see the updated
     * cart.
     */
    lateinit var nexGenPaymentParam: NexGenPaymentParam
    /**
     * Carries the last prepared widget data. Besides being observed, its current value is read
     * back by fetchWalletDetails to decide which wallet balances to look up.
     */
    val onSetUpPaymentWidget = SingleLiveEvent<NexGenPaymentData>()
    /**
     * Shown while the structure loads in getPaymentWidgetStructure and showAllPaymentOptionsFlow.
     */
    val paymentPlaceholder: SingleLiveEvent<Boolean> = SingleLiveEvent()
    /**
     * Posted by setupPaymentWidgetModulesOnUI when the prepared module list is empty, and by
     * getPaymentWidgetStructure when the structure is missing or the load throws.
     */
    val paymentStructureError: SingleLiveEvent<Boolean> = SingleLiveEvent()
    /**
     * Shared by most network actions: set true before a request and false once its result is
     * handled. placeOrder uses showCvvLoader instead when showCvvLoaderForCCDC() holds.
     */
    val loaderCall: SingleLiveEvent<Boolean> = SingleLiveEvent()
    /**
     * Final error sink. handleError posts here only when the error does not qualify for retry
     * options, while deleteSavedCardsCall posts here directly.
     */
    val onErrorAction: SingleLiveEvent<ErrorParams> = SingleLiveEvent()
    val onLinkPaytmAction: SingleLiveEvent<LinkPaytmParams> = SingleLiveEvent()
    val onProcessPaytmAndAddMoneyAction: SingleLiveEvent<LinkPaytmParams> = SingleLiveEvent()
    /**
     * Posted either straight from placeOrder for a unified UPI flow or, for a non-unified one,
     * after getPaytmUPIDeeplink has fetched the deeplink data.
     */
    val onUpiDeeplinkParam: SingleLiveEvent<UPIParams> = SingleLiveEvent()
    val onHandleAmazonS2SAction: SingleLiveEvent<AmazonPayParams> = SingleLiveEvent()
    val onCodOtpAction: SingleLiveEvent<CodOtpParams> = SingleLiveEvent()
    val onEVoucherOtpPinAction: SingleLiveEvent<UnifiedPinParams> = SingleLiveEvent()
    val onRazorpayAction: SingleLiveEvent<RazorPayOtpParams> = SingleLiveEvent()
    val onWebViewAction: SingleLiveEvent<WebViewParams> = SingleLiveEvent()
    val onPayUAction: SingleLiveEvent<PayUParams> = SingleLiveEvent()
    /**
     * Posted by removeCouponAndSelectPaymentOption for e-voucher providers; in that path the
     * provider is not made the selection.
     */
    val openEVoucherAction: SingleLiveEvent<PaymentProviderModel> = SingleLiveEvent()
    /**
     * Carries no payload beyond true. It is posted after wallet balance lookups and whenever the
     * coupon-removal flow selects a provider.
     */
    val openInValidateProvidersAction: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val onNavigateToThankYou: SingleLiveEvent<String> = SingleLiveEvent()
    /**
     * A null value is posted when the thank-you status carries no data, so observers must accept
     * null.
     */
    val onNavigateToTrackOrder: SingleLiveEvent<TrackOrderResponse> = SingleLiveEvent()
    val onUnifiedOtpAction: SingleLiveEvent<UnifiedOtpParam> = SingleLiveEvent()
    val onPayHereSDKAction: SingleLiveEvent<PayHereParams> = SingleLiveEvent()
    val onUnifiedPollAction: SingleLiveEvent<UnifiedPollParams> = SingleLiveEvent()
    /**
     * Posted by getRetryPaymentOptions with the original error and the filtered options, and only
     * when that list is non-empty.
     */
    val onRetryPayment: SingleLiveEvent<RetryPaymentParam> = SingleLiveEvent()
    /**
     * Used by amazonProcessPayment's poll status, while placeOrder's poll status goes to
     * onUnifiedPollAction instead.
     */
    val onNavigateToUnifiedPolling: SingleLiveEvent<UnifiedPollRedirect> = SingleLiveEvent()
    /**
     * Posted true just before onRetryPayment, and only for orders that are not one-click.
     */
    val switchToPreviousView: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val showCvvLoader: SingleLiveEvent<Boolean> = SingleLiveEvent()
    /**
     * Posted with the chosen provider at the start of placeOrder, before the order request is
     * sent.
     */
    val refreshToolbarPricing: SingleLiveEvent<PaymentProviderModel> =
        SingleLiveEvent()


    /**
     * Master Structure: This is an server response of payment configuration for current store
     */
    private lateinit var masterPaymentModuleItems: ArrayList<PaymentModulesItem>

    /**
     * One-shot gate for sendImpressionEvent. getPaymentWidgetStructure and
     * showAllPaymentOptionsFlow arm it and the first sendImpressionEvent call clears it, so each
     * arming yields at most one impression event.
     */
    private var canSendImpressEvent: Boolean = false
    /**
     * Set in the background by getDuplicateOrder, or directly through setDuplicateOrderData, and
     * read by canShowDuplicateOrderConfirmation. getDuplicateOrder stores null when the call
     * fails, the user is logged out or the config disables the check.
     */
    private var duplicateOrderData: DuplicateOrderResponse? = null
    /**
     * Read by getRequestCloseCode, isOneClickPayment and getRetryPaymentOptions;
     * switchToPaymentOption clears it.
     */
    var isOneClickOrder = false

    var prevScreen: String? = null
    /**
     * Starts at "payment_lp", the same value switchToPaymentOption restores.
     */
    private var currentScreen: String = "payment_lp"
    @JvmField
    var paymentViewType: PaymentViewType = PaymentViewType.ALL_PAYMENT_OPTION_VIEW

    /**
     * selectedPaymentProvider here is static, so every instance and any Java caller sees the same
     * selection, and a new view model starts with whatever selection the last one left.
     */
    companion object {
        /**
         * Log tag for the DominosLog.logError calls in this class.
         */
        val TAG: String = NexGenPaymentViewModel::class.java.simpleName

        /**
         * At Any time - user will able to select payment once on any payment screen
         */
        @JvmStatic
        var selectedPaymentProvider: PaymentProviderModel? = null
    }

    /**
     * Runs on each construction and overwrites the cached e-voucher number preference, so a number
     * stored during an earlier payment session is not picked up again.
     */
    init {
        DominosPreferences.getInstance()
            .putString("pref_cache_evoucher_number", "")
    }

    // region Placeholders & View
    private suspend fun fetchWalletDetails() {
        // The lookups run in a new coroutine on viewModelScope, so this suspend function returns
        // at once and its caller does not wait for balances. The pair's first flag drives
        // getAndSetPaytmBalanceStatus and the second drives getAndSetAmazonBalanceStatus, both
        // priced at the current place-order price.
        viewModelScope.launch(Dispatchers.Main) {
            val hasPaytmAndAmazonPayWallet =
                NexGenPaymentUtil.checkHasPaytmAndAmazonWallet(onSetUpPaymentWidget.value)
            if (hasPaytmAndAmazonPayWallet.first) {
                NexGenPaymentRepository.getAndSetPaytmBalanceStatus(
                    nexGenPaymentParam.getPlaceOrderPrice()
                )
            }
            if (hasPaytmAndAmazonPayWallet.second) {
                NexGenPaymentRepository.getAndSetAmazonBalanceStatus(
                    nexGenPaymentParam.getPlaceOrderPrice()
                )
            }

            // The balance calls suspend one after the other, so this signal is posted after both
            // have finished, and only when at least one of them ran.
            if (hasPaytmAndAmazonPayWallet.first || hasPaytmAndAmazonPayWallet.second) {
                openInValidateProvidersAction.value = true
            }
        }
    }

    /**
     * Returns whatever getOtherPaymentOptionResponse() extracts from the repository result, which
     * may be null; orderForSomeoneElse defaults to false.
     */
    internal suspend fun getOtherPaymentOptionsCall(
        cartId: String,
        orderForSomeoneElse: Boolean = false
    ): NexGenOtherPaymentOptionResponse? {
        return (NexGenPaymentRepository.getOtherPaymentOptions(cartId, orderForSomeoneElse)).getOtherPaymentOptionResponse()
    }

    /**
     * visibleCount is passed straight to the repository; as with the other wrappers, the result is
     * the nullable response extracted from the repository result.
     */
    internal suspend fun getRecommendedPaymentMethod(
        cartId: String,
        orderForSomeoneElse: Boolean = false,
        visibleCount: Int
    ): RecommendedPaymentOptionsResponse? {
        return (NexGenPaymentRepository.getRecommendedPaymentOption(cartId, orderForSomeoneElse, visibleCount)).getRecommendedPaymentOptionResponse()
    }

    /**
     * Saved cards priced for the currently selected payment provider
     */
    internal suspend fun getSavedCardsCall(promoCode: String? = null): SavedCardBaseResponse? {
        // The price sent with the request is computed for the companion's selectedPaymentProvider,
        // so the same cart can return different saved-card pricing depending on the last
        // selection. A null promoCode requests the cards without a coupon, while the BIN view
        // passes the explicit promo code.
        val savedCardsResponse = (NexGenPaymentRepository.getSavedCards(
                nexGenPaymentParam.getCartId(),
                promoCode,
                nexGenPaymentParam.getPlaceOrderPrice(selectedPaymentProvider)
            )).getSavedCardsResponse()
        // Both adjustments are applied to the response before it is returned, so every caller,
        // including prepareModuleWidget, sees the adjusted cards.
        savedCardsResponse.forSlDisableCvvRequired()
        savedCardsResponse.forSlEnableDeleteCard()
        return savedCardsResponse
    }

    /**
     * coroutineScope ties the parallel lookups to this call. If any of them throws, the others are
     * cancelled and the exception reaches the caller, which is setupPaymentWidgetModulesOnUI or
     * its sibling.
     */
    private suspend fun prepareModuleWidget(serverModuleList: ArrayList<PaymentModulesItem>): NexGenPaymentData {
        return coroutineScope {
            // Config is loaded once here and shared by the recommended-options lookup and
            // preparePrimitiveWidget, so both work from the same snapshot.
            val config = Util.loadConfigResponse()
            // Each Ref.ObjectRef holder starts with a null element and is handed to an async
            // helper. Whatever a holder contains after the awaits is passed on, and a holder that
            // was never filled reaches preparePrimitiveWidget as null.
            val paymentOptionsResponse = Ref.ObjectRef<NexGenOtherPaymentOptionResponse?>()
            val recommendedPaymentOptionsList = Ref.ObjectRef<ArrayList<PaymentProviderModel>?>()
            val recommendedPaymentOptionsIds = Ref.ObjectRef<Set<String?>?>()
            val savedCardResponse = Ref.ObjectRef<SavedCardBaseResponse?>()
            var moduleList = serverModuleList
            // Example: in BIN_VIEW only the saved-card holder is filled, the other-options and
            // recommended holders stay null, and the module list comes from
            // getModuleListFromBinOffer instead of serverModuleList.
            if (paymentViewType == PaymentViewType.BIN_VIEW) {
                // The bin-offer view shows only the saved cards for the applied bin coupon.
                moduleList = NexGenPaymentUtil.getModuleListFromBinOffer()
                savedCardResponse.element = getSavedCardsCall(nexGenPaymentParam.getExplicitPromoCode())
            } else {
                // The three lookups run in parallel and are awaited together.
                awaitAll(
                    async { paymentOptionAsync(paymentOptionsResponse, this@NexGenPaymentViewModel) },
                    async {
                        recommendedAsync(
                            serverModuleList, this@NexGenPaymentViewModel, config,
                            recommendedPaymentOptionsList, recommendedPaymentOptionsIds
                        )
                    },
                    async { savedCardsAsync(serverModuleList, savedCardResponse, this@NexGenPaymentViewModel) }
                )
            }
            // Combines the module list and the three lookup results into the data bound on the
            // view. The list is the bin-offer list in BIN_VIEW and serverModuleList otherwise.
            NexGenPaymentUtil.preparePrimitiveWidget(
                nexGenPaymentParam,
                moduleList,
                paymentOptionsResponse.element,
                recommendedPaymentOptionsList.element,
                recommendedPaymentOptionsIds.element,
                savedCardResponse.element,
                config
            )
        }
    }

    /**
     * Only reorders the arguments: the event manager takes the success flag first and the payment
     * id by name, and a null paymentCode is forwarded unchanged.
     */
    internal fun sendPaymentStatusEvent(paymentCode: String?, isSuccessful: Boolean) {
        NexGenPaymentEventManager.getInstance()
            .sendPaymentStatusEvent(isSuccessful, paymentId = paymentCode)
    }

    /**
     * Unlike setupPaymentWidgetModulesOnUI, it binds the result even when modulesList is empty, so
     * it never raises paymentStructureError; removeTipInCaseOfCash rebinds through it.
     */
    private suspend fun setupPaymentWidgetModulesOnUIWithoutSelectingPaymentOption() {
        /**
         * Re-Bind Widget on UI with Current Selection Bind
         */
        onSetUpPaymentWidget.value = prepareModuleWidget(masterPaymentModuleItems)
    }

    /**
     * Binds the master structure on UI, or flags a structure error when no module is left
     */
    internal suspend fun setupPaymentWidgetModulesOnUI() {
        // Reads masterPaymentModuleItems, which must already have been set by
        // getPaymentWidgetStructure. A structure reduced to zero modules is reported through
        // paymentStructureError instead of being bound.
        val paymentData = prepareModuleWidget(masterPaymentModuleItems)
        if (paymentData.modulesList.isNotEmpty())
            onSetUpPaymentWidget.value = paymentData
        else paymentStructureError.value = true
    }


    /**
     * Update Master Module List
     */
    private suspend fun updateMasterPaymentStructure() {
        // Re-fetches the structure for the current user and store. A null or empty result leaves
        // the previous master list in place, so the rebind that callers run next still uses the
        // last good structure.
        NexGenPaymentRepository.getPaymentWidgetModuleList(
            LocalStorageAccessor.getUserId(),
            LocalStorageAccessor.getPrefStoreId()
        )?.let {
            if (it.isNotEmpty()) masterPaymentModuleItems = it
        }
    }

    /**
     * Endregion Placeholders & View
     */

    /**
     * Region Place Order
     */
    fun amazonProcessPayment(amazonPayParam: AmazonPayParams) {
        // The loader is shown before the launch and hidden as soon as the manager returns, before
        // the status is dispatched, so any follow-up flow starts with the loader hidden.
        loaderCall.value = true
        viewModelScope.launch(Dispatchers.Main) {
            val paymentStatus = NexGenPaymentManager.amazonProcessPayment(
                nexGenPaymentParam, amazonPayParam
            )
            loaderCall.value = false
            // The status decides the type of data: the thank-you status carries null, a
            // TrackOrderResponse or ThankYouParams; PARTIAL_ERROR carries ErrorParams;
            // GENERIC_ERROR carries a String message; the poll and S2S statuses carry their own
            // params. A cast throws ClassCastException when the data does not match, and any
            // status not listed is ignored.
            when (paymentStatus.status) {
                InternalPlaceOrderStatus.ACTION_THANK_YOU_FLOW -> {
                    // On success the stored card details are reset before any navigation is
                    // posted.
                    NexGenPaymentUtil.resetLocalPrefCardDetailsWhenSuccessAndUpdate(
                        selectedPaymentProvider
                    )
                    // 1. navigate with track order data
                    if (paymentStatus.data == null || paymentStatus.data is TrackOrderResponse) {
                        onNavigateToTrackOrder.value =
                            paymentStatus.data?.let {
                                it as TrackOrderResponse
                            }
                        // 2. Navigate with Thank You Screen
                    } else if (paymentStatus.data is ThankYouParams) {
                        onNavigateToThankYou.value = (paymentStatus.data as ThankYouParams)
                            .orderTransactionId
                    }
                }

                InternalPlaceOrderStatus.ACTION_PARTIAL_ERROR -> {
                    // Both error statuses reset the selected provider's credit/debit card details
                    // through resetCreditDebitCardDetailsWhenFailedAndUpdate before the error is
                    // routed through handleError.
                    NexGenPaymentUtil.resetCreditDebitCardDetailsWhenFailedAndUpdate(
                        selectedPaymentProvider
                    )
                    handleError(paymentStatus.data as ErrorParams)
                }

                InternalPlaceOrderStatus.ACTION_GENERIC_ERROR -> {
                    NexGenPaymentUtil.resetCreditDebitCardDetailsWhenFailedAndUpdate(
                        selectedPaymentProvider
                    )
                    handleError(ErrorParams(paymentStatus.data as String))
                }

                InternalPlaceOrderStatus.ACTION_UNIFIED_POLL_FLOW ->
                    onNavigateToUnifiedPolling.value = paymentStatus.data as UnifiedPollRedirect

                InternalPlaceOrderStatus.ACTION_AMAZON_S2S_FLOW ->
                    onHandleAmazonS2SAction.value = paymentStatus.data as AmazonPayParams

                else -> {}
            }
        }
    }

    /**
     * Applies promoCode to the cart on behalf of paymentProvider. The provider becomes the
     * selection only once the cart update succeeds, and every error report carries its payment id.
     */
    fun applyPromoCoupon(promoCode: String, paymentProvider: PaymentProviderModel) {
        // The new-cart branch applies the coupon with a single cart fetch; the other branch
        // applies it and then re-fetches the cart, which takes two requests.
        if (nexGenPaymentParam.isNexGenCart) {
            loaderCall.value = true
            viewModelScope.launch(Dispatchers.Main) {
                try {
                    // The use case builds a cart request carrying the explicit coupon, and the
                    // response is the whole updated cart.
                    val requestModel = prepareCartItemsRequestUseCase.invoke(applyExplicitCoupon = promoCode)
                    val cartResponse = cartRepository.fetchCartItems(requestModel)

                    // A non-SUCCESS status or a missing body is reported with the cart error, and
                    // nothing is changed.
                    if (cartResponse.status != ResourceStatus.SUCCESS || cartResponse.data == null) {
                        loaderCall.value = false
                        handleError(
                            ErrorParams(
                                paymentProvider.getPaymentIdOrBlank(),
                                cartResponse.error
                            )

                        )
                        return@launch
                    }
                    // Order matters here: the cart data is stored and the provider selected before
                    // the structure is refreshed, because prepareModuleWidget reads the cart
                    // through nexGenPaymentParam and getSavedCardsCall prices cards for the
                    // selected provider.
                    nexGenPaymentParam.nexGenCartData = cartResponse.data
                    selectedPaymentProvider = paymentProvider
                    updateMasterPaymentStructure()
                    setupPaymentWidgetModulesOnUI()

                    // The widget has already been rebound before this check, so the bound data
                    // reflects the returned cart even when the coupon was not taken. If the cart
                    // lists the code, the code is saved under pref_selected_deal_id; otherwise
                    // that key is removed and the cart's discount error for the code is reported.
                    if (cartResponse.data.hasDiscountCode(promoCode)) {
                        DominosPreferences.getInstance()
                            .putString(
                                "pref_selected_deal_id",
                                promoCode
                            )
                    } else {
                        DominosPreferences.getInstance()
                            .remove("pref_selected_deal_id")
                        val discountErrorModel =
                            cartResponse.data.getDiscountErrorModel(promoCode)
                        handleError(
                            ErrorParams(
                                paymentProvider.getPaymentIdOrBlank(),
                                discountErrorModel
                            )
                        )
                    }
                    loaderCall.value = false
                } catch (exp: Exception) {
                    // Any exception inside the block, including one from the refresh or the
                    // rebind, is logged and reported as a default error that carries only the
                    // provider id.
                    DominosLog.logError(TAG, exp.message)
                    loaderCall.value = false

                    // for paying user - show default error message
                    handleError(
                        ErrorParams(
                            paymentProvider.getPaymentIdOrBlank(),
                        )
                    )
                }
            }
        } else {
            loaderCall.value = true
            // Step 1 runs first, and its status then picks the path; only SUCCESS with a
            // successful body goes on to the cart re-fetch.
            viewModelScope.launch(Dispatchers.Main) {
                // STEP 1 : Apply Promo
                val applyPromoStatus = NexGenPaymentRepository.applyPromoCode(
                    nexGenPaymentParam.getCartId(),
                    promoCode
                )
                try {
                    when (applyPromoStatus.status) {
                        ResourceStatus.SUCCESS -> {
                            val promoCodeResponse = applyPromoStatus.data
                            // A SUCCESS status whose body is missing or not successful is treated
                            // as a generic failure.
                            if (promoCodeResponse == null || !promoCodeResponse.isSuccessfulResponse()) {
                                loaderCall.value = false
                                // Sending generic error since no api response for apply promo
                                handleError(
                                    ErrorParams(
                                        paymentProvider.getPaymentIdOrBlank(),
                                    )
                                )
                                return@launch
                            }
                            // store successfully applied promoCode
                            DominosPreferences.getInstance()
                                .putString("pref_selected_deal_id", promoCode)

                            // STEP 2 : Fetch latest cart data
                            val cartResponse = NexGenPaymentRepository.getCardData(
                                nexGenPaymentParam.advanceTime,
                                nexGenPaymentParam.cartData!!
                            )

                            // The promo code is already saved under pref_selected_deal_id at this
                            // point, so it stays saved even if this re-fetch fails. getCardData
                            // needs a non-null cartData, and the !! above throws otherwise, which
                            // lands in the catch.
                            val responseData = cartResponse.getCartResponse()

                            if (responseData == null) {
                                loaderCall.value = false

                                // Unable to Fetch Cart Api
                                handleError(
                                    ErrorParams(
                                        paymentProvider.getPaymentIdOrBlank(),
                                        cartResponse.getCartResponseError()
                                    )
                                )
                                return@launch
                            }

                            // STEP 3 : Update New Data with Param
                            nexGenPaymentParam.cartData = responseData

                            // Same order as the new-cart branch: cart stored, provider selected,
                            // structure refreshed, widget rebound, and the loader cleared last.
                            selectedPaymentProvider = paymentProvider
                            updateMasterPaymentStructure()
                            setupPaymentWidgetModulesOnUI()
                            loaderCall.value = false
                        }

                        // FAILURE reports the repository error, NO_NETWORK is reported as a
                        // default error, and any other status is ignored.
                        ResourceStatus.FAILURE -> {
                            loaderCall.value = false
                            handleError(
                                ErrorParams(
                                    paymentProvider.getPaymentIdOrBlank(),
                                    applyPromoStatus.error
                                )
                            )
                        }

                        ResourceStatus.NO_NETWORK -> {
                            loaderCall.value = false
                            // No Network error
                            handleError(
                                ErrorParams(
                                    paymentProvider.getPaymentIdOrBlank(),
                                )
                            )
                        }

                        else -> {}
                    }
                } catch (exp: Exception) {
                    DominosLog.logError(TAG, exp.message)
                    loaderCall.value = false

                    // for paying user - show default error message
                    handleError(
                        ErrorParams(
                            paymentProvider.getPaymentIdOrBlank(),
                        )
                    )
                }
            }

        }
    }

    /**
     * Returns true only when the config enables the check and the last duplicate lookup flagged a
     * possible duplicate. Example with duplicateOrderTimeInMin = 10: no stored timestamp (0) gives
     * true; an order 15 minutes ago gives 15 > 10, so true; an order 10 min 50 s ago truncates to
     * 10 minutes, which is not above 10, so false. A negative stored value matches neither branch
     * and gives false.
     */
    fun canShowDuplicateOrderConfirmation(): Boolean {
        val configResponse = Util.loadConfigResponse()
        if (configResponse != null && configResponse.isDuplicateOrderRequired
            && duplicateOrderData != null && duplicateOrderData!!.duplicatePossibility
        ) {
            // 0 is returned when no timestamp is stored, which the first branch below treats as no
            // previous order.
            val lastOrderTimeStamp = PrefUtil.getLong2(
                MyApplication.getInstance(),
                "pref_duplicate_order_time_stamp",
                0L
            )
            when {
                lastOrderTimeStamp == 0L -> {
                    return true
                }

                lastOrderTimeStamp > 0 -> {
                    val timeSinceLastOrder: Long =
                        System.currentTimeMillis() - lastOrderTimeStamp
                    val timeLimitInMinutes: Long =
                        TimeUnit.MILLISECONDS.toMinutes(timeSinceLastOrder)
                    if (timeLimitInMinutes > configResponse.duplicateOrderTimeInMin) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Region Cart API
     */
    fun deleteSavedCardsCall(paymentProvider: PaymentProviderModel) {
        loaderCall.value = true
        viewModelScope.launch(Dispatchers.Main) {
            val response = NexGenPaymentRepository.deleteSavedCard(paymentProvider.card?.cardId.toString())
            try {
                when (response.status) {
                    ResourceStatus.SUCCESS -> {
                        // The body is accepted only when it is a BaseResponseModel that reports
                        // success; any other type counts as a failure.
                        val data = response.data as? BaseResponseModel

                        if (data != null && data.isSuccessfulResponse()) {
                            // The loader stays on until the rebind has finished re-running the
                            // lookups in prepareModuleWidget.
                            setupPaymentWidgetModulesOnUI()
                            loaderCall.value = false
                        } else {
                            loaderCall.value = false
                            onErrorAction.value = ErrorParams(paymentProvider.getPaymentIdOrBlank(), response.error)
                        }
                    }

                    ResourceStatus.FAILURE, ResourceStatus.NO_NETWORK -> {
                        loaderCall.value = false
                        onErrorAction.value = ErrorParams(paymentProvider.getPaymentIdOrBlank(), response.error)
                    }

                    else -> {

                    }
                }
            } catch (e: Exception) {
                DominosLog.logError(NexGenPaymentViewModel.TAG, e.message)
                loaderCall.value = false
                onErrorAction.value = ErrorParams(paymentProvider.getPaymentIdOrBlank(), response.error)
            }
        }
    }

    /**
     * The lookup runs in the background, so duplicateOrderData keeps its earlier value until the
     * response arrives, and a call to canShowDuplicateOrderConfirmation before then sees the old
     * result. When the check is disabled or no user is logged in, the data is cleared at once.
     */
    fun getDuplicateOrder() {
        val configResponse = Util.loadConfigResponse()
        if (configResponse != null && configResponse.isDuplicateOrderRequired && LocalStorageAccessor.isLoggedIn()) {
            viewModelScope.launch(Dispatchers.Main) {
                val duplicateOrderStatus = NexGenPaymentRepository.duplicateOrder()
                // Only a SUCCESS status with a successful body is kept. Any other outcome stores
                // null, which makes canShowDuplicateOrderConfirmation return false.
                duplicateOrderData = if (duplicateOrderStatus.status == ResourceStatus.SUCCESS
                    && duplicateOrderStatus.data != null
                    && duplicateOrderStatus.data.isSuccessfulResponse()
                ) duplicateOrderStatus.data else null

            }
        } else duplicateOrderData = null
    }


    fun getDuplicateOrderData(): DuplicateOrderResponse? {
        return duplicateOrderData
    }

    fun setDuplicateOrderData(data: DuplicateOrderResponse?) {
        duplicateOrderData = data
    }

    /**
     * Fetches the payment structure from server and shows the error view when it is missing or the call fails.
     */
    fun getPaymentWidgetStructure() {
        // Arms the impression event before the fetch, so the first sendImpressionEvent after this
        // load fires.
        canSendImpressEvent = true
        paymentPlaceholder.value = true
        viewModelScope.launch(Dispatchers.Main) {
            //fetch structure from server
            try {
                // The fetched list becomes the master structure only when it is non-empty. A null
                // or empty list, or an exception thrown here or during the rebind, shows the
                // structure error view.
                val moduleList = NexGenPaymentRepository.getPaymentWidgetModuleList(
                    LocalStorageAccessor.getUserId(),
                    LocalStorageAccessor.getPrefStoreId()
                )
                when {
                    moduleList != null && moduleList.isNotEmpty() -> {
                        // Primary API Success
                        masterPaymentModuleItems = moduleList
                        setupPaymentWidgetModulesOnUI()
                        paymentPlaceholder.value = false
                        // Wallet balances are looked up only after the widget is bound, because
                        // fetchWalletDetails reads the bound data from onSetUpPaymentWidget.
                        fetchWalletDetails()
                    }
                    else -> {
                        // Display Error View Layout
                        paymentStructureError.value = true
                    }
                }
            } catch (exp: Exception) {
                paymentStructureError.value = true
            }

        }
    }


    fun getRequestCloseCode(): Int {
        // Returns 25 for a one-click order and 12 otherwise, following isOneClickOrder at the time
        // of the call.
        return if (isOneClickPayment()) 25 else 12
    }

    /**
     * Asks the server for options to retry the failed order, keyed by the error's
     * orderTransactionId and by whether the selected address has recipient details. An empty
     * server answer and an answer that filters down to nothing both end in a generic error;
     * otherwise onRetryPayment carries the original error together with the filtered options.
     */
    fun getRetryPaymentOptions(errorResponse: ErrorResponseModel) {
        // Config is read on the calling thread before the launch and is later used to filter the
        // options.
        val config = Util.loadConfigResponse()
        loaderCall.value = true
        viewModelScope.launch(Dispatchers.Main) {
            val response =
                NexGenPaymentRepository.getRetryPaymentOption(
                    errorResponse.orderTransactionId,
                    nexGenPaymentParam.selectedAddress.hasRecipientDetails()
                )

            val recommendedResponse = response.getRecommendedPaymentOptionResponse()
            loaderCall.value = false

            // The error is marked generic before handleError sees it. handleError sends an error
            // back here whenever canShowRetryPaymentOptions() is true for it, so the marking is
            // what that re-check evaluates.
            if (recommendedResponse == null || recommendedResponse.recommendedPayOptions.isNullOrEmpty()) {
                errorResponse.markAsGenericError()

                handleError(
                    ErrorParams(
                        NexGenPaymentViewModel.selectedPaymentProvider.getPaymentIdOrBlank(),
                        errorResponse
                    )
                )
            } else {
                // Filtering depends on nexGenPaymentParam.isDominoWalletSelected and on the config
                // loaded above.
                val retryOptions =
                    recommendedResponse.recommendedPayOptions.getAvailableOptionsForRetryOptions(
                        nexGenPaymentParam.isDominoWalletSelected, config)

                if (retryOptions.isEmpty()) {
                    errorResponse.markAsGenericError()

                    handleError(
                        ErrorParams(
                            NexGenPaymentViewModel.selectedPaymentProvider.getPaymentIdOrBlank(),
                            errorResponse
                        )
                    )
                } else {
                    // One-click orders keep the current view; other orders are switched back
                    // before the retry options are posted.
                    if (!isOneClickOrder) {
                        switchToPreviousView.value = true
                    }

                    onRetryPayment.value = RetryPaymentParam(errorResponse, retryOptions)
                }
            }
        }
    }

    fun getSelectedPaymentCode(): String {
        // Reads the companion selection, so the result reflects the last selection made by any
        // instance.
        return selectedPaymentProvider.getPaymentIdOrBlank()
    }

    /**
     * Central error router for the order and coupon flows. An error whose response model qualifies
     * for retry options starts getRetryPaymentOptions and is not shown; any other error is posted
     * to onErrorAction.
     */
    fun handleError(errorParam: ErrorParams) {
        if (errorParam.errorResponseModel.canShowRetryPaymentOptions()) {
            getRetryPaymentOptions(errorParam.errorResponseModel!!)
            return
        }
        onErrorAction.value = errorParam
    }

    fun isBinExplicitCouponApplied(): Boolean {
        return nexGenPaymentParam.isBinExplicitCouponApplied()
    }

    /**
     * True only when a bin explicit coupon is on the cart, the provider is a saved card and the
     * applied promo code applies to that card; the checks run in that order and stop at the first
     * false.
     */
    fun isCouponAppliedForSavedCard(paymentProvider: PaymentProviderModel): Boolean {
        return (this.isBinExplicitCouponApplied() && paymentProvider.isSavedCardSelected() && paymentProvider.isPromoCodeApplicableForSelectedCard(nexGenPaymentParam.getAppliedPromoCode()))
    }

    fun isNormalCouponApplied(): Boolean {
        return nexGenPaymentParam.isCouponApplied()
    }

    fun isOneClickPayment(): Boolean {
        return isOneClickOrder
    }

    /**
     * Null-safe check on the shared selection: the provider code must be present and non-blank
     * before the other-UPI mode test runs.
     */
    fun isOtherUpiSelected(): Boolean {
        return selectedPaymentProvider != null
                && selectedPaymentProvider!!.providerCode.isNotBlankString()
                && selectedPaymentProvider!!.providerCode.isOtherUPIPaymentMode()
    }

    fun isTipSelected(): Boolean {
        return nexGenPaymentParam.isTipSelected()
    }

    /**
     * Select Provider & Place Order
     */
    fun placeOrder(paymentProvider: PaymentProviderModel) {
        // The selection is made and saved before the request, so it stays in place even if placing
        // the order fails. Later reads, such as toolbar pricing, saved-card pricing and error ids,
        // use this provider.
        selectedPaymentProvider = paymentProvider
        NexGenPaymentUtil.savePaymentOption(selectedPaymentProvider!!)
        refreshToolbarPricing.value = paymentProvider
        // Card payments that need a CVV loader get showCvvLoader and everything else gets the
        // general loader. Both are cleared when the manager returns, whichever one was shown.
        if (paymentProvider.showCvvLoaderForCCDC()) {
            showCvvLoader.value = true
        } else loaderCall.value = true

        viewModelScope.launch(Dispatchers.Main) {
            val paymentStatus =
                NexGenPaymentManager.placeOrder(nexGenPaymentParam, paymentProvider)
            showCvvLoader.value = false
            loaderCall.value = false

            // Each status maps to one event, and the cast on data must match that status; statuses
            // not listed are ignored. Example: ACTION_UPI_FLOW with isUnified = true posts
            // onUpiDeeplinkParam directly, while isUnified = false starts a second request in
            // getPaytmUPIDeeplink.
            when (paymentStatus.status) {
                InternalPlaceOrderStatus.ACTION_LINK_PAYTM_FLOW -> {
                    onLinkPaytmAction.value = paymentStatus.data as LinkPaytmParams
                }

                // Both statuses post the same LinkPaytmParams event.
                InternalPlaceOrderStatus.ACTION_PAYTM_ADD_MONEY_FLOW,
                InternalPlaceOrderStatus.ACTION_PAYTM_PROCESS_PAYMENT_FLOW -> {
                    onProcessPaytmAndAddMoneyAction.value = paymentStatus.data as LinkPaytmParams
                }

                InternalPlaceOrderStatus.ACTION_UPI_FLOW -> {
                    // UNIFIED DEEPLINK FOR ALL INTENT FLOWS (GENERIC + PAYTM)
                    if ((paymentStatus.data as UPIParams).isUnified) {
                        onUpiDeeplinkParam.value = paymentStatus.data as UPIParams
                        // return@launch leaves the coroutine, skipping the non-unified path below.
                        return@launch
                    }
                    getPaytmUPIDeeplink(paymentStatus.data as UPIParams)
                }

                InternalPlaceOrderStatus.ACTION_WEB_VIEW_FLOW -> {
                    onWebViewAction.value = paymentStatus.data as WebViewParams
                }

                InternalPlaceOrderStatus.ACTION_AMAZON_S2S_FLOW -> {
                    onHandleAmazonS2SAction.value = paymentStatus.data as AmazonPayParams
                }

                InternalPlaceOrderStatus.ACTION_COD_OTP_FLOW -> {
                    onCodOtpAction.value = paymentStatus.data as CodOtpParams
                }

                InternalPlaceOrderStatus.ACTION_UNIFIED_PIN_FLOW -> {
                    onEVoucherOtpPinAction.value = paymentStatus.data as UnifiedPinParams
                }

                InternalPlaceOrderStatus.ACTION_RAZOR_PAY_OTP_FLOW -> {
                    onRazorpayAction.value = paymentStatus.data as RazorPayOtpParams
                }

                InternalPlaceOrderStatus.ACTION_PAYU_FLOW -> {
                    // PayU Flow
                    onPayUAction.value = paymentStatus.data as PayUParams
                }

                InternalPlaceOrderStatus.ACTION_THANK_YOU_FLOW -> {
                    // Same thank-you handling as amazonProcessPayment: the card details are reset,
                    // then either track-order navigation (data null or TrackOrderResponse, with
                    // null passed through) or thank-you navigation with the transaction id.
                    NexGenPaymentUtil.resetLocalPrefCardDetailsWhenSuccessAndUpdate(
                        selectedPaymentProvider
                    )
                    // 1. navigate with track order data
                    if (paymentStatus.data == null || paymentStatus.data is TrackOrderResponse) {
                        onNavigateToTrackOrder.value =
                            paymentStatus.data?.let {
                                it as TrackOrderResponse
                            }
                        // 2. Navigate with Thank You Screen
                    } else if (paymentStatus.data is ThankYouParams) {
                        onNavigateToThankYou.value = (paymentStatus.data as ThankYouParams)
                            .orderTransactionId
                    }
                }

                InternalPlaceOrderStatus.ACTION_UNIFIED_OTP_FLOW -> {
                    onUnifiedOtpAction.value =
                        (paymentStatus.data as UnifiedOtpParam)
                }

                InternalPlaceOrderStatus.ACTION_UNIFIED_PAY_HERE_FLOW -> {
                    onPayHereSDKAction.value =
                        (paymentStatus.data as PayHereParams)
                }

                InternalPlaceOrderStatus.ACTION_UNIFIED_POLL_FLOW -> {
                    onUnifiedPollAction.value =
                        (paymentStatus.data as UnifiedPollParams)
                }

                InternalPlaceOrderStatus.ACTION_PARTIAL_ERROR -> {
                    NexGenPaymentUtil.resetCreditDebitCardDetailsWhenFailedAndUpdate(
                        selectedPaymentProvider
                    )
                    // Here PARTIAL_ERROR carries ready ErrorParams, while GENERIC_ERROR carries
                    // only a message String that is wrapped into ErrorParams.
                    handleError(paymentStatus.data as ErrorParams)
                }

                InternalPlaceOrderStatus.ACTION_GENERIC_ERROR -> {
                    NexGenPaymentUtil.resetCreditDebitCardDetailsWhenFailedAndUpdate(
                        selectedPaymentProvider
                    )
                    handleError(
                        ErrorParams(
                            paymentStatus.data as String
                        )
                    )
                }

                else -> {}
            }
        }
    }


    /**
     * Fetches the deeplink data for a non-unified UPI flow from processTransactionUrl and posts
     * the resulting params on onUpiDeeplinkParam.
     */
    private fun getPaytmUPIDeeplink(upiParams: UPIParams) {
        // upiIntentPayload must serialize to a JSON object, since Gson's asJsonObject throws
        // otherwise; this conversion runs before the coroutine and outside its try.
        val jsonRequest =
            Util.createGson().toJsonTree(upiParams.upiIntentPayload).asJsonObject
        val url = upiParams.processTransactionUrl
        loaderCall.value = true
        viewModelScope.launch(Dispatchers.Main) {
            try {
                val paytmDeeplinkStatus = NexGenPaymentRepository.paytmUPIDeeplink(
                    jsonRequest,
                    url
                )
                when (paytmDeeplinkStatus.status) {
                    ResourceStatus.SUCCESS -> {
                        loaderCall.value = false
                        val paytmUpiParam =
                            getPaytmUpiParamFromPayload(
                                paytmDeeplinkStatus.data,
                                upiParams
                            )

                        // A payload that yields no params is reported as a default error with the
                        // provider's id; both outcomes clear the loader first.
                        paytmUpiParam?.let {
                            onUpiDeeplinkParam.value = paytmUpiParam
                        }

                        // Unlikely Scenario for paying users
                        if (paytmUpiParam == null) {
                            handleError(ErrorParams(upiParams.paymentProvider.getPaymentIdOrBlank()))
                        }
                    }

                    // FAILURE reports the repository error; any other status falls through to the
                    // empty branch.
                    ResourceStatus.FAILURE -> {
                        loaderCall.value = false
                        handleError(
                            ErrorParams(
                                upiParams.paymentProvider.getPaymentIdOrBlank(),
                                paytmDeeplinkStatus.error
                            )
                        )
                    }

                    else -> {}
                }

            } catch (exp: Exception) {
                loaderCall.value = false
                handleError(ErrorParams(upiParams.paymentProvider.getPaymentIdOrBlank()))

                DominosLog.logError(TAG, exp.message)
            }
        }
    }

    /**
     * Runs NexGenPaymentManager.processPaytmPayment for the given params. PARTIAL_ERROR carries a
     * message String here, not ErrorParams, and the wallet details are reset before it is
     * reported. The thank-you branch matches placeOrder's, and any other status is ignored.
     */
    fun processPaytmPayment(paytmParams: LinkPaytmParams) {
        loaderCall.value = true
        viewModelScope.launch(Dispatchers.Main) {
            val processPaymentStatus =
                NexGenPaymentManager.processPaytmPayment(nexGenPaymentParam, paytmParams)
            when (processPaymentStatus.status) {
                InternalPlaceOrderStatus.ACTION_PARTIAL_ERROR -> {
                    loaderCall.value = false

                    NexGenPaymentUtil.resetPaytmDetailsWhenProcessPaymentFailedAndUpdate(
                        selectedPaymentProvider
                    )
                    handleError(
                        ErrorParams(
                            processPaymentStatus.data as String
                        )
                    )
                }
                InternalPlaceOrderStatus.ACTION_THANK_YOU_FLOW -> {
                    NexGenPaymentUtil.resetLocalPrefCardDetailsWhenSuccessAndUpdate(
                        selectedPaymentProvider
                    )

                    // 1. navigate with track order data
                    if (processPaymentStatus.data == null || processPaymentStatus.data is TrackOrderResponse) {
                        onNavigateToTrackOrder.value =
                            processPaymentStatus.data?.let {
                                it as TrackOrderResponse
                            }
                        // 2. Navigate with Thank You Screen
                    } else if (processPaymentStatus.data is ThankYouParams) {
                        onNavigateToThankYou.value = (processPaymentStatus.data as ThankYouParams)
                            .orderTransactionId
                    }
                }
                else -> {}
            }
        }
    }

    /**
     *  Reloads the payment option screen
     */
    fun refreshPaymentWidgetStructure() {
        // Rebinds from the cached master structure without re-fetching it, while the loader covers
        // the lookups that prepareModuleWidget runs.
        loaderCall.value = true
        viewModelScope.launch(Dispatchers.Main) {
            setupPaymentWidgetModulesOnUI()
            loaderCall.value = false
        }
    }

    /**
     * Removes the coupon and then selects paymentProvider. Once the cart is updated and rebound,
     * there are three outcomes: a wallet provider (isAmazonWalletPaymentIdMode or
     * isPaytmWalletPaymentIdMode) whose account is not logged in is selected and sent into
     * placeOrder at once; an e-voucher provider is posted on openEVoucherAction without becoming
     * the selection; any other provider simply becomes the selection.
     */
    fun removeCouponAndSelectPaymentOption(
        binPromoCode: String,
        paymentProvider: PaymentProviderModel
    ) {
        if (nexGenPaymentParam.isNexGenCart) {
            loaderCall.value = true
            viewModelScope.launch(Dispatchers.Main) {
                try {
                    // The new-cart branch removes the explicit coupon through the cart request
                    // flag, so binPromoCode is not used here.
                    val cartResponse = cartRepository.fetchCartItems(
                        prepareCartItemsRequestUseCase.invoke(removeExplicitCoupon = true)
                    )

                    if (cartResponse.status != ResourceStatus.SUCCESS || cartResponse.data == null) {
                        loaderCall.value = false
                        handleError(
                            ErrorParams(
                                paymentProvider.getPaymentIdOrBlank(),
                                cartResponse.error
                            )
                        )
                        return@launch
                    }
                    // The saved deal id is dropped only after the cart update succeeds.
                    PrefUtil.remove(MyApplication.getInstance(), "pref_selected_deal_id")
                    nexGenPaymentParam.nexGenCartData = cartResponse.data
                    updateMasterPaymentStructure()
                    setupPaymentWidgetModulesOnUI()

                    // In the wallet case the loader is left on and placeOrder takes over, which
                    // sets it again and clears it when the manager returns.
                    if (((paymentProvider.isAmazonWalletPaymentIdMode()
                                && !LocalStorageAccessor.isAmazonPayLoggedIn())
                                || (paymentProvider.isPaytmWalletPaymentIdMode()
                                && !LocalStorageAccessor.isPaytmLoggedIn()))
                    ) {
                        selectedPaymentProvider = paymentProvider
                        openInValidateProvidersAction.value = true
                        placeOrder(paymentProvider)
                        return@launch
                    }

                    // Open Default User One Voucher Pin
                    if ((paymentProvider.isEVoucherPaymentModeSelected())) {
                        loaderCall.value = false
                        openEVoucherAction.value = paymentProvider

                    } else {
                        selectedPaymentProvider = paymentProvider
                        openInValidateProvidersAction.value = true
                        loaderCall.value = false
                    }
                } catch (exp: Exception) {
                    DominosLog.logError(TAG, exp.message)
                    loaderCall.value = false
                    // for paying user - show default error message
                    handleError(
                        ErrorParams(
                            paymentProvider.getPaymentIdOrBlank(),
                        )
                    )
                }
            }
        } else {
            loaderCall.value = true
            viewModelScope.launch(Dispatchers.Main) {
                // The legacy branch asks for binPromoCode to be removed, and the response body is
                // then taken as the new cart data.
                val removePromoStatus = NexGenPaymentRepository.removePromoCode(
                    nexGenPaymentParam.getCartId(),
                    binPromoCode
                )
                try {
                    when (removePromoStatus.status) {
                        ResourceStatus.SUCCESS -> {
                            val responseData = removePromoStatus.data
                            // A SUCCESS status with a missing or unsuccessful body is treated as a
                            // generic failure.
                            if (responseData == null || !removePromoStatus.data.isSuccessfulResponse()) {
                                loaderCall.value = false
                                handleError(
                                    ErrorParams(
                                        paymentProvider.getPaymentIdOrBlank(),
                                    )
                                )
                                return@launch
                            }
                            PrefUtil.remove(MyApplication.getInstance(), "pref_selected_deal_id")
                            nexGenPaymentParam.cartData = responseData
                            updateMasterPaymentStructure()
                        }

                        ResourceStatus.FAILURE -> {
                            loaderCall.value = false
                            handleError(
                                ErrorParams(
                                    paymentProvider.getPaymentIdOrBlank(),
                                    removePromoStatus.error
                                )
                            )
                            return@launch
                        }

                        ResourceStatus.NO_NETWORK -> {
                            loaderCall.value = false
                            handleError(
                                ErrorParams(
                                    paymentProvider.getPaymentIdOrBlank(),
                                )
                            )
                            return@launch
                        }

                        else -> return@launch
                    }
                    // Reached only from the SUCCESS branch, because every other branch returns;
                    // the provider handling that follows mirrors the new-cart branch above.
                    setupPaymentWidgetModulesOnUI()
                    if (((paymentProvider.isAmazonWalletPaymentIdMode()
                                && !LocalStorageAccessor.isAmazonPayLoggedIn())
                                || (paymentProvider.isPaytmWalletPaymentIdMode()
                                && !LocalStorageAccessor.isPaytmLoggedIn()))
                    ) {
                        selectedPaymentProvider = paymentProvider
                        openInValidateProvidersAction.value = true
                        placeOrder(paymentProvider)
                        return@launch
                    }

                    // Open Default User One Voucher Pin
                    if ((paymentProvider.isEVoucherPaymentModeSelected())) {
                        loaderCall.value = false
                        openEVoucherAction.value = paymentProvider

                    } else {
                        selectedPaymentProvider = paymentProvider
                        openInValidateProvidersAction.value = true
                        loaderCall.value = false
                    }

                } catch (exp: Exception) {
                    DominosLog.logError(TAG, exp.message)
                    loaderCall.value = false

                    // for paying user - show default error message
                    handleError(
                        ErrorParams(
                            paymentProvider.getPaymentIdOrBlank(),
                        )
                    )
                }
            }
        }
    }

    /**
     * Replaces whatever explicit coupon the cart carries with promoCode, on behalf of
     * paymentProvider.
     */
    fun removeExistingPromoAndApplyPromoCode(
        promoCode: String,
        paymentProvider: PaymentProviderModel
    ) {
        // The new-cart branch takes the same steps as applyPromoCoupon's new-cart branch; no
        // separate removal request is sent.
        if (nexGenPaymentParam.isNexGenCart) {
            loaderCall.value = true
            viewModelScope.launch(Dispatchers.Main) {
                try {
                    val cartResponse = cartRepository.fetchCartItems(
                        prepareCartItemsRequestUseCase.invoke(applyExplicitCoupon = promoCode)
                    )

                    if (cartResponse.status != ResourceStatus.SUCCESS || cartResponse.data == null) {
                        loaderCall.value = false
                        handleError(
                            ErrorParams(
                                paymentProvider.getPaymentIdOrBlank(),
                                cartResponse.error
                            )

                        )
                        return@launch
                    }
                    nexGenPaymentParam.nexGenCartData = cartResponse.data
                    selectedPaymentProvider = paymentProvider
                    updateMasterPaymentStructure()
                    setupPaymentWidgetModulesOnUI()

                    if (cartResponse.data.hasDiscountCode(promoCode)) {
                        DominosPreferences.getInstance()
                            .putString(
                                "pref_selected_deal_id",
                                promoCode
                            )
                    } else {
                        DominosPreferences.getInstance()
                            .remove("pref_selected_deal_id")
                        val discountErrorModel =
                            cartResponse.data.getDiscountErrorModel(promoCode)
                        handleError(
                            ErrorParams(
                                paymentProvider.getPaymentIdOrBlank(),
                                discountErrorModel
                            )
                        )
                    }
                    loaderCall.value = false
                } catch (exp: Exception) {
                    DominosLog.logError(TAG, exp.message)
                    loaderCall.value = false

                    // for paying user - show default error message
                    handleError(
                        ErrorParams(
                            paymentProvider.getPaymentIdOrBlank(),
                        )
                    )
                }
            }
        } else {
            loaderCall.value = true
            // The legacy branch chains three requests: remove the cart's current valid explicit
            // coupon, apply promoCode, then re-fetch the cart. Once removal succeeds, the cart
            // returned by removal becomes the fallback: every later failure stores it, rebinds and
            // reports, so the view shows the coupon-free cart.
            viewModelScope.launch(Dispatchers.Main) {
                // STEP 1 : Remove existing promo on Expanded View
                val removePromoStatus = NexGenPaymentRepository.removePromoCode(
                    nexGenPaymentParam.getCartId(),
                    nexGenPaymentParam.cartData.getValidExplicitPromoCode()
                )
                try {
                    when (removePromoStatus.status) {
                        ResourceStatus.SUCCESS -> {
                            val responseData = removePromoStatus.data
                            if (responseData == null || !removePromoStatus.data.isSuccessfulResponse()) {
                                loaderCall.value = false
                                handleError(
                                    ErrorParams(
                                        paymentProvider.getPaymentIdOrBlank(),
                                    )
                                )
                                return@launch
                            }
                            // The old deal id is dropped as soon as removal succeeds, before the
                            // new code is tried.
                            DominosPreferences.getInstance()
                                .remove("pref_selected_deal_id")

                            // STEP 2 : Apply Promo
                            val applyPromoStatus = NexGenPaymentRepository.applyPromoCode(
                                nexGenPaymentParam.getCartId(), promoCode
                            )

                            when (applyPromoStatus.status) {
                                ResourceStatus.SUCCESS -> {
                                    val promoCodeResponse = applyPromoStatus.data
                                    // Example: removal succeeds and apply returns SUCCESS with an
                                    // unsuccessful body. cartData becomes the removal response,
                                    // the widget is rebound and a default error is shown, while
                                    // pref_selected_deal_id stays removed. The master structure is
                                    // not refreshed on this path or on the other fallback paths.
                                    if (promoCodeResponse == null || !promoCodeResponse.isSuccessfulResponse()) {
                                        // Sending generic error since no api response for apply promo
                                        nexGenPaymentParam.cartData = responseData
                                        loaderCall.value = false
                                        setupPaymentWidgetModulesOnUI()
                                        handleError(
                                            ErrorParams(
                                                paymentProvider.getPaymentIdOrBlank(),
                                            )
                                        )
                                        return@launch
                                    }
                                    // store successfully applied promoCode
                                    DominosPreferences.getInstance()
                                        .putString("pref_selected_deal_id", promoCode)

                                    // STEP 3 : Fetch latest cart data
                                    val cartResponse = NexGenPaymentRepository.getCardData(
                                        nexGenPaymentParam.advanceTime,
                                        nexGenPaymentParam.cartData!!
                                    )

                                    // pref_selected_deal_id already holds promoCode here, so it
                                    // stays set if this re-fetch fails and the coupon-free
                                    // fallback cart is stored.
                                    val latestCartResponse = cartResponse.getCartResponse()

                                    // The provider is selected on this fallback path but not on
                                    // the apply-failure paths below.
                                    if (latestCartResponse == null) {
                                        // STEP 5 : Update New Data with Param
                                        nexGenPaymentParam.cartData = responseData

                                        selectedPaymentProvider = paymentProvider
                                        setupPaymentWidgetModulesOnUI()
                                        loaderCall.value = false
                                        // Unable to Fetch Cart Api
                                        handleError(
                                            ErrorParams(
                                                paymentProvider.getPaymentIdOrBlank(),
                                                cartResponse.getCartResponseError()
                                            )
                                        )
                                        return@launch
                                    }

                                    // STEP 4 : Update New Data with Param
                                    nexGenPaymentParam.cartData = latestCartResponse

                                    // Full success: the new cart is stored, the provider selected,
                                    // the master structure refreshed and the widget rebound.
                                    selectedPaymentProvider = paymentProvider
                                    updateMasterPaymentStructure()
                                    setupPaymentWidgetModulesOnUI()
                                    loaderCall.value = false
                                }

                                ResourceStatus.FAILURE -> {
                                    // STEP 5 : Update New Data with Param
                                    nexGenPaymentParam.cartData = responseData
                                    setupPaymentWidgetModulesOnUI()
                                    loaderCall.value = false
                                    handleError(
                                        ErrorParams(
                                            paymentProvider.getPaymentIdOrBlank(),
                                            applyPromoStatus.error
                                        )
                                    )
                                }

                                ResourceStatus.NO_NETWORK -> {
                                    // STEP 5 : Update New Data with Param
                                    nexGenPaymentParam.cartData = responseData
                                    setupPaymentWidgetModulesOnUI()
                                    loaderCall.value = false
                                    // No Network error
                                    handleError(
                                        ErrorParams(
                                            paymentProvider.getPaymentIdOrBlank(),
                                        )
                                    )
                                }

                                else -> {}
                            }
                        }

                        // Removal failures leave cartData untouched and report either the removal
                        // error or a default error.
                        ResourceStatus.FAILURE -> {
                            loaderCall.value = false
                            handleError(
                                ErrorParams(
                                    paymentProvider.getPaymentIdOrBlank(),
                                    removePromoStatus.error
                                )
                            )
                        }

                        ResourceStatus.NO_NETWORK -> {
                            loaderCall.value = false
                            // No Network error
                            handleError(
                                ErrorParams(
                                    paymentProvider.getPaymentIdOrBlank(),
                                )
                            )
                        }

                        else -> {}
                    }
                } catch (exp: Exception) {
                    DominosLog.logError(TAG, exp.message)
                    loaderCall.value = false

                    // for paying user - show default error message
                    handleError(
                        ErrorParams(
                            paymentProvider.getPaymentIdOrBlank(),
                        )
                    )
                }
            }
        }
    }

    /**
     * Removes the tip from the cart for paymentProvider and rebinds through
     * setupPaymentWidgetModulesOnUIWithoutSelectingPaymentOption, without refreshing the master
     * structure. The selected_tip_amount preference is set to "0" only after the cart update
     * succeeds.
     */
    fun removeTipInCaseOfCash(paymentProvider: PaymentProviderModel) {
        if (nexGenPaymentParam.isNexGenCart) {
            loaderCall.value = true
            viewModelScope.launch(Dispatchers.Main) {
                // The tip is dropped through the isTipRemoved request flag; a failed status or
                // missing body leaves the cart, the preference and the selection unchanged.
                val cartResponse = cartRepository.fetchCartItems(
                    prepareCartItemsRequestUseCase.invoke(isTipRemoved = true)
                )

                if (cartResponse.status != ResourceStatus.SUCCESS || cartResponse.data == null) {
                    loaderCall.value = false
                    handleError(
                        ErrorParams(
                            paymentProvider.getPaymentIdOrBlank(),
                            cartResponse.error
                        )

                    )
                    return@launch
                }
                // Order: the tip preference is reset, then cartRepository.resetCart() runs, then
                // the provider and the new cart data are stored before the rebind.
                PrefUtil.setString(
                    MyApplication.getInstance(),
                    "selected_tip_amount",
                    "0"
                )
                cartRepository.resetCart()
                selectedPaymentProvider = paymentProvider
                nexGenPaymentParam.nexGenCartData = cartResponse.data
                setupPaymentWidgetModulesOnUIWithoutSelectingPaymentOption()
                loaderCall.value = false
            }
        } else {
            loaderCall.value = true
            viewModelScope.launch(Dispatchers.Main) {
                // The trailing true argument is what sets this getCardData call apart from the
                // cart re-fetch in the coupon flows; cartData must be non-null for the !!.
                val response = NexGenPaymentRepository.getCardData(
                    nexGenPaymentParam.advanceTime,
                    nexGenPaymentParam.cartData!!,
                    true
                )

                val latestCartResponse = response.getCartResponse()

                // A failed re-fetch leaves cartData, the tip preference and the selection
                // unchanged and reports a default error.
                if (latestCartResponse == null) {
                    loaderCall.value = false
                    // Unable to Fetch Cart Api
                    handleError(
                        ErrorParams(
                            paymentProvider.getPaymentIdOrBlank(),
                        )
                    )
                } else {
                    selectedPaymentProvider = paymentProvider
                    nexGenPaymentParam.cartData = latestCartResponse
                    // Store Preference that Tip is Removed
                    PrefUtil.setString(
                        MyApplication.getInstance(),
                        "selected_tip_amount",
                        "0"
                    )
                    setupPaymentWidgetModulesOnUIWithoutSelectingPaymentOption()

                    loaderCall.value = false
                }
            }
        }
    }

    /**
     * The gate is cleared synchronously before the launch, so repeated calls made before the event
     * is sent still produce a single event.
     */
    fun sendImpressionEvent(moduleList: ArrayList<PaymentModule>) {
        if (canSendImpressEvent) {
            canSendImpressEvent = false
            viewModelScope.launch(Dispatchers.Main) {
                NexGenPaymentEventManager.getInstance()
                    .openAndSendImpressionEvent(nexGenPaymentParam, moduleList)
            }
        }
    }

    fun getCurrentScreen(): String {
        return currentScreen
    }

    fun setCurrentScreen(currentScreen: String) {
        this.currentScreen = currentScreen
    }

    /**
     * Starts in BIN_VIEW when a bin explicit coupon is applied and in the full view otherwise; the
     * choice takes effect on the next prepareModuleWidget run.
     */
    fun setInitialPaymentViewType() {
        paymentViewType = if (isBinExplicitCouponApplied()) {
            PaymentViewType.BIN_VIEW
        } else {
            PaymentViewType.ALL_PAYMENT_OPTION_VIEW
        }
    }

    /**
     * Leaves the bin-offer view: re-arms the impression event and rebinds the cached master
     * structure as the full view, with the placeholder shown meanwhile.
     */
    fun showAllPaymentOptionsFlow() {
        canSendImpressEvent = true
        paymentViewType = PaymentViewType.ALL_PAYMENT_OPTION_VIEW
        viewModelScope.launch(Dispatchers.Main) {
            paymentPlaceholder.value = true
            setupPaymentWidgetModulesOnUI()
            paymentPlaceholder.value = false
        }
    }

    /**
     * Drops one-click mode and restores the initial screen name, which changes getRequestCloseCode
     * and retry handling from here on.
     */
    fun switchToPaymentOption() {
        isOneClickOrder = false
        currentScreen = "payment_lp"
    }

    /**
     * Fire-and-forget: the update is sent only for a logged-in user, and its result is not
     * observed.
     */
    fun updateUserProfile(userDetail: UserDetail) {
        if (LocalStorageAccessor.isLoggedIn()) {
            viewModelScope.launch(Dispatchers.Main) {
                NexGenPaymentRepository.updateUserProfile(userDetail)
            }
        }
    }
}
