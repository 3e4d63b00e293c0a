/*
 * Checks the first six digits of an entered card number against a bin and offer lookup, and places
 * the order through NexGenPaymentManager. Results reach the screen only through SingleLiveEvent
 * streams: one for each next step (web view, PayU, Razorpay OTP, unified OTP), one for errors, and
 * flags for the loader and bin validity. nexGenPaymentParam must be assigned before any price,
 * coupon, order or bin call. Network work runs on Dispatchers.IO inside viewModelScope, so every
 * stream is updated with postValue. A new bin check cancels the previous one, and
 * lastValidBinNumber skips a new lookup for a prefix that was already accepted.
 */
package com.Bralenor.paymentnexgen.viewmodel

import androidx.lifecycle.viewModelScope
import com.Bralenor.MyApplication
import com.Bralenor.models.BaseConfigResponse
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.paymentmanager.ErrorParams
import com.Bralenor.paymentnexgen.paymentmanager.InternalPlaceOrderStatus
import com.Bralenor.paymentnexgen.paymentmanager.NexGenPaymentManager
import com.Bralenor.paymentnexgen.paymentmanager.PayUParams
import com.Bralenor.paymentnexgen.paymentmanager.RazorPayOtpParams
import com.Bralenor.paymentnexgen.paymentmanager.UnifiedOtpParam
import com.Bralenor.paymentnexgen.paymentmanager.WebViewParams
import com.Bralenor.paymentnexgen.repo.NexGenPaymentRepository
import com.Bralenor.paymentnexgen.util.getExplicitPromoCode
import com.Bralenor.paymentnexgen.util.getBinExplicitPromoDefaultLabel
import com.Bralenor.paymentnexgen.util.getOrderPriceWithoutDiscount
import com.Bralenor.paymentnexgen.util.getPlaceOrderPrice
import com.Bralenor.paymentnexgen.util.isBinExplicitCouponApplied
import com.Bralenor.paymentnexgen.util.getPaymentIdOrBlank
import com.Bralenor.paymentnexgen.util.NexGenPaymentUtil
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.Util
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.extension.isSuccessfulResponse
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class NexGenAddCardBinViewModel : NetworkingBaseViewModel() {

    companion object {
        val TAG = NexGenAddCardBinViewModel::class.java.simpleName
    }

    /**
     * lateinit, so reading it before the screen assigns it throws
     * UninitializedPropertyAccessException; it supplies the prices, the applied coupon and the
     * order payload.
     */
    lateinit var nexGenPaymentParam: NexGenPaymentParam
    lateinit var paymentProvider: PaymentProviderModel

    private val onWebViewAction = SingleLiveEvent<WebViewParams>()
    private val onPayUAction = SingleLiveEvent<PayUParams>()
    private val onRazorpayAction = SingleLiveEvent<RazorPayOtpParams>()
    private val onErrorAction = SingleLiveEvent<ErrorParams>()
    /**
     * Posted true just before an order request starts and false as soon as its response returns,
     * before the matching action event is posted.
     */
    val loaderCall = SingleLiveEvent<Boolean>()
    /**
     * True is posted only for a validated bin; false is posted only when a bin coupon is applied,
     * so without a coupon a bad bin gives no signal here.
     */
    val isBinValid = SingleLiveEvent<Boolean>()
    private val onUnifiedOtpAction = SingleLiveEvent<UnifiedOtpParam>()
    /**
     * Replaced by the paymentId from a successful bin lookup whenever that id is not blank, even
     * if the bin itself fails validation.
     */
    var selectedCardType = "CC" // The default value is CC.

    var lastValidBinNumber = "" // last valid bin number for which we have received a success to validate bin API.

    private var binValidationJob: Job? = null // latest bin validation request; only its response is applied.

    /**
     * Read once from the cached config when the view model is created; it may be null, and the
     * getters below handle that.
     */
    private var mConfigResponse: BaseConfigResponse? = Util.getCachedConfigResponse(MyApplication.getInstance())

    /**
     * True only when the "is_login" preference is set and the saved-card feature is not disabled;
     * a missing config counts as not disabled.
     */
    fun canShowSavedCardCheckBox(): Boolean {
        return (mConfigResponse == null || !mConfigResponse!!.isSavedCardFeatureDisabled) && DominosPreferences.getInstance().getBoolean(
                "is_login",
                false
        )
    }

    fun setLastValidBinNumberAsBlank() {
        lastValidBinNumber = ""
    }

    fun isBinCouponApplied(): Boolean {
        return nexGenPaymentParam.isBinExplicitCouponApplied()
    }

    fun getBinCoupon(): String {
        return nexGenPaymentParam.getExplicitPromoCode()
    }

    fun getBinCouponLabel(): String {
        return nexGenPaymentParam.getBinExplicitPromoDefaultLabel()
    }

    /**
     * With no cached config the checkbox defaults to unchecked.
     */
    fun getDefaultSavedCardCheckBoxValue(): Boolean {
        return if (mConfigResponse != null) mConfigResponse!!.saveCardDefaultCheckbox else false
    }

    fun getOnWebViewAction(): SingleLiveEvent<WebViewParams> {
        return onWebViewAction
    }

    fun getOnErrorAction(): SingleLiveEvent<ErrorParams> {
        return onErrorAction
    }

    fun getOnPayUAction(): SingleLiveEvent<PayUParams> {
        return onPayUAction
    }

    fun getOnRazorpayAction(): SingleLiveEvent<RazorPayOtpParams> {
        return onRazorpayAction
    }

    fun getOnUnifiedOtpAction(): SingleLiveEvent<UnifiedOtpParam> {
        return onUnifiedOtpAction
    }

    /**
     * The optional provider goes to getPlaceOrderPrice, so the shown total can depend on the
     * chosen payment method.
     */
    fun getOrderPrice(paymentProvider: PaymentProviderModel? = null): String {
        return Util.getFormattedPriceWithCurrencySymbol(nexGenPaymentParam.getPlaceOrderPrice(paymentProvider))
    }


    /**
     * Formats the undiscounted total taken from nexGenPaymentParam with the currency symbol.
     */
    fun getOrderPriceWithOutDiscount(paymentProvider: PaymentProviderModel? = null): String {
        return Util.getFormattedPriceWithCurrencySymbol(nexGenPaymentParam.getOrderPriceWithoutDiscount())
    }

    /**
     * The provider is stored in the shared NexGenPaymentViewModel.selectedPaymentProvider before
     * the request, so the error branches below reset card details on that same provider.
     */
    fun placeOrder(paymentProvider: PaymentProviderModel) {

        NexGenPaymentViewModel.selectedPaymentProvider = paymentProvider

        NexGenPaymentUtil.savePaymentOption(paymentProvider)

        loaderCall.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {

            val placeOrderResponse = NexGenPaymentManager.placeOrder(nexGenPaymentParam, paymentProvider)

            loaderCall.postValue(false)

            // Each status carries a different data type, and each cast here has to match what
            // placeOrder put in data; a mismatch throws ClassCastException inside the coroutine.
            when (placeOrderResponse.status) {

                InternalPlaceOrderStatus.ACTION_WEB_VIEW_FLOW -> {
                    val webViewParams = placeOrderResponse.data as WebViewParams
                    onWebViewAction.postValue(webViewParams)
                }

                InternalPlaceOrderStatus.ACTION_PAYU_FLOW -> {
                    val payUParams = placeOrderResponse.data as PayUParams
                    onPayUAction.postValue(payUParams)
                }

                InternalPlaceOrderStatus.ACTION_RAZOR_PAY_OTP_FLOW -> {
                    val razorPayOtpParams = placeOrderResponse.data as RazorPayOtpParams
                    onRazorpayAction.postValue(razorPayOtpParams)
                }

                InternalPlaceOrderStatus.ACTION_UNIFIED_OTP_FLOW -> {
                    val unifiedOtpParam = placeOrderResponse.data as UnifiedOtpParam
                    onUnifiedOtpAction.postValue(unifiedOtpParam)
                }

                InternalPlaceOrderStatus.ACTION_PARTIAL_ERROR -> {

                    // reset the credit/debit card details if available
                    NexGenPaymentUtil.resetCreditDebitCardDetailsWhenFailedAndUpdate(NexGenPaymentViewModel.selectedPaymentProvider)

                    val errorParams = placeOrderResponse.data as ErrorParams
                    onErrorAction.postValue(errorParams)
                }

                InternalPlaceOrderStatus.ACTION_GENERIC_ERROR -> {

                    // reset the credit/debit card details if available
                    NexGenPaymentUtil.resetCreditDebitCardDetailsWhenFailedAndUpdate(NexGenPaymentViewModel.selectedPaymentProvider)

                    // For a generic error the data is a plain message string, which is wrapped
                    // into ErrorParams.
                    val errorParams = ErrorParams(placeOrderResponse.data as String)
                    onErrorAction.postValue(errorParams)
                }

                else -> {

                    // reset the credit/debit card details if available
                    NexGenPaymentUtil.resetCreditDebitCardDetailsWhenFailedAndUpdate(NexGenPaymentViewModel.selectedPaymentProvider)

                    // Any other status becomes an error built from the selected provider's payment
                    // id, or a blank one.
                    val errorParams = ErrorParams(NexGenPaymentViewModel.selectedPaymentProvider.getPaymentIdOrBlank())
                    onErrorAction.postValue(errorParams)
                }
            }
        }
    }

    /**
     * bin must hold at least six characters, or substring throws StringIndexOutOfBoundsException.
     * Example: "4111111111" gives prefix "411111"; if lastValidBinNumber is already "411111" the
     * call returns without a request. The earlier job is cancelled before that check, so a lookup
     * still running for another prefix is dropped either way.
     */
    fun validateBin(bin: String) {

        val binPrefix = bin.substring(0, 6)
        binValidationJob?.cancel()
        if (lastValidBinNumber == binPrefix) { // checking if this bin number is already validated or not.
            return
        }


        // checking if bin only coupon applied or not
        var promoCode: String? = ""
        // The promo code is sent only when a bin coupon is applied; otherwise an empty string goes
        // to the lookup.
        if (isBinCouponApplied()) {
            promoCode = getBinCoupon()
        }

        // The job is kept so that the next validateBin call can cancel it.
        binValidationJob = viewModelScope.launch(Dispatchers.IO) {

            // The whole entered number is sent, not just the six-digit prefix that is cached.
            var resource = NexGenPaymentRepository.validateBinAndFetchOffer(bin, promoCode)
            // A job cancelled while the request was running stops here, so a stale response cannot
            // overwrite lastValidBinNumber or selectedCardType for a newer entry.
            if (!isActive) return@launch
            try {
                when(resource.status) {
                    ResourceStatus.SUCCESS -> {
                        val binAndOfferValidationResponse = resource.data
                        if (binAndOfferValidationResponse != null && binAndOfferValidationResponse.isSuccessfulResponse()) {

                            val binValidationResponse = binAndOfferValidationResponse.binValidationResponse

                            // A bin counts as valid only when the outer response, the inner bin
                            // response and its binValidated flag all succeed; only then is the
                            // prefix cached.
                            if (binValidationResponse != null && binValidationResponse.isSuccessfulResponse() && binAndOfferValidationResponse.binValidationResponse.binValidated) {
                                lastValidBinNumber = bin.substring(0, 6)
                                isBinValid.postValue(true)
                            } else {
                                // Clearing the cache makes the next call with the same prefix send
                                // a fresh request instead of being skipped.
                                setLastValidBinNumberAsBlank()

                                if (isBinCouponApplied()) { // showing the invalid bin coupon error only when the coupon has been applied.
                                    isBinValid.postValue(false)
                                }
                            }

                            // use the card type reported by the bin lookup
                            if (binAndOfferValidationResponse.binResponse != null &&
                                    binAndOfferValidationResponse.binResponse.isSuccessfulResponse() &&
                                    binAndOfferValidationResponse.binResponse.paymentId.isNotBlankString()
                            ) {
                                // The card type comes from a separate part of the response, so it
                                // is updated whether or not the bin passed validation.
                                selectedCardType = binAndOfferValidationResponse.binResponse.paymentId
                            }
                        } else {
                            setLastValidBinNumberAsBlank()

                            if (isBinCouponApplied()) { // showing the invalid bin coupon error only when the coupon has been applied.
                                isBinValid.postValue(false)
                            }
                        }
                    }

                    // Failed and offline requests are handled like an invalid bin: the cache is
                    // cleared and the coupon error is raised only if a coupon is applied.
                    ResourceStatus.FAILURE,
                    ResourceStatus.NO_NETWORK -> {
                        setLastValidBinNumberAsBlank()

                        if (isBinCouponApplied()) { // showing the invalid bin coupon error only when the coupon has been applied.
                            isBinValid.postValue(false)
                        }
                    }

                    else -> {
                        // do nothing
                    }
                }
            } catch (e: Exception) {

                // An exception while reading the response is handled like an invalid bin before it
                // is logged.
                setLastValidBinNumberAsBlank()

                if (isBinCouponApplied()) { // showing the invalid bin coupon error only when the coupon has been applied.
                    isBinValid.postValue(false)
                }

                DominosLog.logError(NexGenCodViewModel.TAG, e.message)
            }
        }
    }
}
