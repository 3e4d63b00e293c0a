/*
 * Shows the net-banking bank-selection screen. It reads the payment parameters and the provider
 * from the launching intent, splits the banks into a popular list and a searchable other list, and
 * sends every row click through one handler. Selecting a bank stores it in the shared
 * selected-provider field. Placing an order first runs a duplicate-order check and a
 * contact-details check, then asks the view model to place it. The view model answers through
 * LiveData observers that open the web view, PayU, OTP, Amazon Pay, polling, retry, thank-you or
 * error flows. Launched payment activities report back through one result launcher, and closing
 * hands the updated payment parameters back to the caller.
 */
package com.Bralenor.paymentnexgen.activity.netbanking

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Filter
import android.widget.Filterable
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.lifecycle.Observer
import com.Bralenor.Controllers.GenericApiController
import com.Bralenor.activity.address.ContactDetailsDialogFragment
import com.Bralenor.activity.payment.OrderConfirmationActivity
import com.Bralenor.activity.payment.PaymentWebViewActivity
import com.Bralenor.activity.payment.ThankyouActivity
import com.Bralenor.activity.trackorder.TrackOrderActivity
import com.Bralenor.activity.BaseActivity
import com.Bralenor.databinding.NexGenNetBankingBinding
import com.Bralenor.localstorage.LocalStorageAccessor
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.UserDetail
import com.Bralenor.models.payment.UnifiedInitiateModel
import com.Bralenor.models.payment.UnifiedPollRedirect
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import com.Bralenor.paymentnexgen.activity.amazon.NexGenAmazonPayAuthActivity
import com.Bralenor.paymentnexgen.adapter.NexGenNetBankingAdapter
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.data.RetryPaymentParam
import com.Bralenor.paymentnexgen.dialog.amazon.NexGenAmazonConfirmationDialogFragment
import com.Bralenor.paymentnexgen.dialog.cod.NextGenCashLoaderParentFragment
import com.Bralenor.paymentnexgen.dialog.cvvless.NexGenCvvLessDialogFragment
import com.Bralenor.paymentnexgen.dialog.error.NexGenPaymentErrorDialogFragment
import com.Bralenor.paymentnexgen.dialog.lastorder.NexGenLastOrderDialogFragment
import com.Bralenor.paymentnexgen.dialog.promo.RemoveCouponDialogFragment
import com.Bralenor.paymentnexgen.dialog.retry.NexGenRetryDialogFragment
import com.Bralenor.paymentnexgen.dialog.unified.NexGenUnifiedOtpDialogFragment
import com.Bralenor.paymentnexgen.event.NexGenPaymentEventManager
import com.Bralenor.paymentnexgen.event.getLowBalanceEventLabel
import com.Bralenor.paymentnexgen.event.getOfferEventLabel
import com.Bralenor.paymentnexgen.paymentmanager.AmazonPayParams
import com.Bralenor.paymentnexgen.paymentmanager.ErrorParams
import com.Bralenor.paymentnexgen.paymentmanager.PayUParams
import com.Bralenor.paymentnexgen.paymentmanager.ThankYouParams
import com.Bralenor.paymentnexgen.paymentmanager.UnifiedOtpParam
import com.Bralenor.paymentnexgen.paymentmanager.WebViewParams
import com.Bralenor.paymentnexgen.paymentmanager.getFinalDiscount
import com.Bralenor.paymentnexgen.paymentmanager.getFinalPrice
import com.Bralenor.paymentnexgen.paymentmanager.isCashPaymentModeSelected
import com.Bralenor.paymentnexgen.util.NexGenNetBankingClickAction
import com.Bralenor.paymentnexgen.util.NexGenPaymentUtil
import com.Bralenor.paymentnexgen.util.getPaymentIdOrBlank
import com.Bralenor.paymentnexgen.util.getPlaceOrderPrice
import com.Bralenor.paymentnexgen.util.hasSufficientBalanceInAmazonWallet
import com.Bralenor.paymentnexgen.util.isBinExplicitCouponApplied
import com.Bralenor.paymentnexgen.util.updateUserDetailsInAddress
import com.Bralenor.paymentnexgen.viewmodel.NexGenNetBankingViewModel
import com.Bralenor.paymentnexgen.viewmodel.NexGenPaymentViewModel
import com.Bralenor.paymentnexgen.widget.NexGenPaymentToolbar
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.addAfterTextChangedListener
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.extension.nonBlankOrEmpty
import com.bralenor.srilanka.R
import com.payu.india.Model.PayuConfig
import com.payu.india.PostParams.PaymentPostParams
import dagger.hilt.android.AndroidEntryPoint
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import java.util.Locale

/**
 * Also acts as the Filterable source for the other-banks search. getFilter narrows the view
 * model's otherBankList, and its publishResults rebuilds the adapter of that list.
 */
@AndroidEntryPoint
class NexGenNetBankingActivity :
    Hilt_NexGenNetBankingActivity(),
    Filterable {
    /**
     * Set by bindViews, which onCreate calls before anything else. Every other member reads its
     * views through this binding, so none of them may run before bindViews.
     */
    private lateinit var binding: NexGenNetBankingBinding
    /**
     * Activity-scoped view model. It holds the payment parameters, the provider, the bank lists,
     * the toolbar state and every LiveData this screen observes.
     */
    private val nbViewModel: NexGenNetBankingViewModel by viewModels()
    /**
     * Holds the CVV-less loader dialog only while it is showing, so hideCvvLessLoader can dismiss
     * that same instance. Null means no loader is up.
     */
    private var cvvLessDialogFragment: NexGenCvvLessDialogFragment? = null

    /**
     * The observers are kept as fields and registered in subscribeObservers with this activity as
     * the lifecycle owner, so LiveData stops calling them once the activity is destroyed. This one
     * records this screen as the previous screen before the web view opens.
     */
    private val onWebViewActionEvent =
        Observer<WebViewParams> { openWebViewParams ->
            setPreviousScreenViewEvent()
            openWebViewFlow(openWebViewParams)
        }

    /**
     * Unlike the other navigation observers, this one does not set the previous-screen name up
     * front. openPayuPaymentFlow sets it only after the PayU web view has actually been launched.
     */
    private val onPayUActionEvent =
        Observer<PayUParams> { openPayuParams ->
            openPayuPaymentFlow(openPayuParams)
        }

    /**
     * Fired when provider validity changes. It reloads the toolbar prices for the current provider
     * and redraws both bank lists.
     */
    private val openInValidateProvidersActionEvent =
        Observer<Boolean> { refreshAdapter ->
            updateToolBarPriceDetails()
            // A list with no banks has no adapter, so its getter gives null and is skipped.
            otherBankAdapter?.notifyAllData()
            // Popular and other lists are notified independently, so a screen that has only one of
            // the two lists still refreshes correctly.
            popularBankAdapter?.notifyAllData()
        }

    /**
     * The OTP dialog gets nbViewModel.nexGenPaymentParam as it is at the moment the event arrives,
     * not a value carried inside the event.
     */
    private val onUnifiedOtpActionEvent =
        Observer<UnifiedOtpParam> { openUnifiedOtpParams ->
            setPreviousScreenViewEvent()
            openOtpUnifiedFlow(openUnifiedOtpParams, nbViewModel.nexGenPaymentParam)
        }

    /**
     * Picks the confirmation screen from the stored delivery preference: OrderConfirmationActivity
     * when it is set, ThankyouActivity otherwise. Both screens receive the order transaction id
     * and report back through resultLauncher.
     */
    private val onNavigateToThankYouEvent =
        Observer<ThankYouParams> { thankYouParams ->
            setPreviousScreenViewEvent()
            val intent =
                if (LocalStorageAccessor.isDeliveryPreference()) {
                    Intent(this, OrderConfirmationActivity::class.java)
                } else {
                    Intent(this, ThankyouActivity::class.java)
                }
            intent.putExtra(
                "ordertransactionid",
                thankYouParams.orderTransactionId,
            )
            resultLauncher.launch(intent)
        }

    /**
     * The retry dialog is built from the error model and the provider list carried by the event,
     * plus the view model's current payment parameters.
     */
    private val onRetryPaymentEvent =
        Observer<RetryPaymentParam> { retryPaymentParam ->
            setPreviousScreenViewEvent()
            openRetryPaymentFlow(
                retryPaymentParam.errorResponseModel,
                retryPaymentParam.paymentProviderList,
                nbViewModel.nexGenPaymentParam,
            )
        }

    /**
     * Polling opens OrderConfirmationActivity in unified mode with the poll action from the event.
     */
    private val onNavigateToUnifiedPollingEvent =
        Observer<UnifiedPollRedirect> { unifiedPollRedirect ->
            setPreviousScreenViewEvent()
            openUnifiedPollFlow(unifiedPollRedirect.orderTransactionId, unifiedPollRedirect.poll)
        }

    /**
     * Errors from the view model go to handleError. That method chooses between a dialog and the
     * inline error widget.
     */
    private val onErrorActionEvent =
        Observer<ErrorParams> { errorParams ->
            handleError(errorParams.errorResponseModel, errorParams.paymentId)
        }

    /**
     * Drives only the inline progress layout. The CVV-less loader is a separate dialog with its
     * own observer.
     */
    private val loaderEvent =
        Observer<Boolean> { showLoader ->
            showHideLoader(showLoader)
        }

    /**
     * True shows the CVV-less dialog for nbPaymentProviderModel, and false dismisses the instance
     * held in cvvLessDialogFragment.
     */
    private val showCvvLoaderEvent =
        Observer<Boolean> { showLoader ->
            if (showLoader) {
                showCvvLessLoader(nbViewModel.nbPaymentProviderModel)
            } else {
                hideCvvLessLoader()
            }
        }

    /**
     * Server-to-server Amazon events take the same path as Amazon params returned by the auth
     * activity (request_code 17 below).
     */
    private val onAmazonS2SActionEvent =
        Observer<AmazonPayParams> { amazonPayParams ->
            handleAmazonFLow(amazonPayParams)
        }

    /**
     * The one result handler for every activity this screen launches for a result. Only RESULT_OK
     * with a data intent is handled. The branch comes from the request_code extra, and a missing
     * extra gives -1, which matches no branch, so nothing happens.
     */
    private val resultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) {
            if (it.resultCode == RESULT_OK) {
                // Error branches forward the errorMessageModel extra together with the id of the
                // currently selected provider, read from the shared companion field.
                it.data?.let { nonNullIntent ->
                    val requestResultCode =
                        nonNullIntent.getIntExtra(
                            "request_code",
                            -1,
                        )
                    when (requestResultCode) {
                        14 -> {
                            // Resets the previous-screen name to the web view before sending this
                            // screen's view event again.
                            setPreviousScreenViewEvent("WebView Payment Screen")
                            sendCurrentScreenViewEvent()
                        }

                        13 -> {
                            setPreviousScreenViewEvent("WebView Payment Screen")
                            sendCurrentScreenViewEvent()
                            // The nullable cast gives null when the extra is absent, and the view
                            // model's handleError then receives a null error model.
                            val errorResponse =
                                nonNullIntent.getSerializableExtra("errorMessageModel") as ErrorResponseModel?
                            nbViewModel.handleError(
                                ErrorParams(
                                    NexGenPaymentViewModel.selectedPaymentProvider.getPaymentIdOrBlank(),
                                    errorResponse,
                                ),
                            )
                        }

                        // Same error forwarding as the branch above, but the previous-screen name
                        // is not reset first.
                        22 -> {
                            sendCurrentScreenViewEvent()
                            val errorResponse =
                                nonNullIntent.getSerializableExtra("errorMessageModel") as ErrorResponseModel?
                            nbViewModel.handleError(
                                ErrorParams(
                                    NexGenPaymentViewModel.selectedPaymentProvider.getPaymentIdOrBlank(),
                                    errorResponse,
                                ),
                            )
                        }

                        // Brings AmazonPayParams back from the Amazon auth activity and re-enters
                        // handleAmazonFLow. This cast is to a non-null type, so the extra must be
                        // present.
                        17 -> {
                            val amazonPayParams =
                                nonNullIntent.getSerializableExtra("amazon_params") as AmazonPayParams
                            handleAmazonFLow(amazonPayParams)
                        }

                        // Identical to the request_code 22 branch: the screen view is sent, then
                        // the error is forwarded.
                        18 -> {
                            sendCurrentScreenViewEvent()
                            val errorResponse =
                                nonNullIntent.getSerializableExtra("errorMessageModel") as ErrorResponseModel?
                            nbViewModel.handleError(
                                ErrorParams(
                                    NexGenPaymentViewModel.selectedPaymentProvider.getPaymentIdOrBlank(),
                                    errorResponse,
                                ),
                            )
                        }

                        // Only resends the screen view event. No state changes.
                        19 -> {
                            sendCurrentScreenViewEvent()
                        }
                    }
                }
            }
        }

    /**
     * Reads whatever adapter the list currently has. The as? cast gives null until
     * setOtherBankData has set one.
     */
    private val otherBankAdapter
        get() = binding.rvListOther.adapter as? NexGenNetBankingAdapter

    /**
     * Null until setPopularBankData has set an adapter, which happens only when popular banks
     * exist.
     */
    private val popularBankAdapter
        get() = binding.rvListPopular.adapter as? NexGenNetBankingAdapter

    /**
     * Inflates the layout and makes its root the content view. Must run before any binding access.
     */
    private fun bindViews() {
        binding = NexGenNetBankingBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
    }

    /**
     * Second gate before an order is placed. When contact details can be updated, it shows the
     * contact-details dialog and continues only from that dialog's userDetails callback, so
     * dismissing the dialog stops the flow. Otherwise it continues immediately.
     */
    private fun canShowAndUpdateUserDetailsFlow(navigateFurther: () -> Unit) {
        if (NexGenPaymentUtil.canUpdateUserDetails()) {
            setPreviousScreenViewEvent()
            val fragment = ContactDetailsDialogFragment.newInstance()
            fragment.setCallback(
                object : ContactDetailsDialogFragment.DetailsCallback {
                    override fun onDismiss() {
                        setPreviousScreenViewEvent("Add_Contact_Details")
                        sendCurrentScreenViewEvent()
                    }

                    override fun userDetails(
                        userDetails: UserDetail,
                        needToUpdateProfileServer: Boolean,
                    ) {
                        setPreviousScreenViewEvent("Add_Contact_Details")
                        // The profile is sent to the server only when the dialog asks for it. The
                        // address inside the payment parameters is always updated before
                        // continuing.
                        if (needToUpdateProfileServer) {
                            nbViewModel.updateUserProfile(userDetails)
                        }
                        nbViewModel.nexGenPaymentParam.updateUserDetailsInAddress(userDetails,)
                        navigateFurther()
                    }
                },
            )
            fragment.show(supportFragmentManager, ContactDetailsDialogFragment.TAG)
        } else {
            navigateFurther()
        }
    }

    /**
     * First gate before an order is placed. When the view model reports a possible duplicate
     * order, a dialog offers three exits: placeOrder continues the chain, trackOrder opens order
     * tracking instead, and dismissing stops the chain.
     */
    private fun canShowDuplicateOrderFlow(navigateFurther: () -> Unit) {
        if (nbViewModel.canShowDuplicateOrderConfirmation()) {
            setPreviousScreenViewEvent()
            // The !! requires duplicateOrderData to be set whenever
            // canShowDuplicateOrderConfirmation returns true.
            val fragment =
                NexGenLastOrderDialogFragment.newInstance(nbViewModel.duplicateOrderData!!)
            fragment.setCallback(
                object : NexGenLastOrderDialogFragment.Callback {
                    override fun onUserDismiss() {
                        sendCurrentScreenViewEvent()
                    }

                    override fun placeOrder() {
                        navigateFurther()
                    }

                    override fun trackOrder(trackOrderId: String) {
                        startActivity(
                            Intent(this@NexGenNetBankingActivity, TrackOrderActivity::class.java)
                                .putExtra("key_track_id", trackOrderId),
                        )
                    }
                },
            )
            fragment.show(supportFragmentManager, NexGenLastOrderDialogFragment.TAG)
        } else {
            navigateFurther()
        }
    }

    /**
     * Finishes with request_code 23 and hands back the current payment parameters, toolbar expand
     * state and module-refresh flag, so the caller sees any changes made here. scrollTop is true
     * only from the retry dialog's show-all-options exit.
     */
    private fun close(scrollTop: Boolean = false) {
        setPreviousScreenViewEvent()
        Intent().apply {
            putExtra("request_code", 23)
            putExtra("nex_gen_payment_param_data", nbViewModel.nexGenPaymentParam)
            putExtra("toolbar_expand_state", binding.toolbar.expandState)
            putExtra("refresh_modules_state", nbViewModel.mRefreshPaymentModules)
            putExtra("scroll_to_top", scrollTop)
            setResult(RESULT_OK, this)
            finish()
        }
    }

    /**
     * Both serializable extras are cast to non-null types, so launching this screen without them
     * throws here.
     */
    private fun getIntentData() {
        intent?.also {
            nbViewModel.nexGenPaymentParam =
                it.getSerializableExtra("nex_gen_payment_param_data") as NexGenPaymentParam
            nbViewModel.nbPaymentProviderModel =
                it.getSerializableExtra("nex_gen_payment_provider_data") as PaymentProviderModel
            nbViewModel.mToolbarExpandStatus =
                it.getBooleanExtra("toolbar_expand_state", false)
            // Runs after the provider is stored and before setPopularBankData and setOtherBankData
            // in onCreate, which read the view model's bank lists.
            nbViewModel.filterBankList()
        }
    }

    /**
     * The link-user and redirect actions need the Amazon auth activity. Any other action pays
     * directly, except that a wallet with enough balance first gets a confirmation dialog. For
     * example, "amazonRedirect" opens NexGenAmazonPayAuthActivity, whose request_code 17 result
     * brings fresh params back into this method.
     */
    private fun handleAmazonFLow(pairAmazonPayParams: AmazonPayParams) {
        when (pairAmazonPayParams.actionType) {
            "amazonLinkUser", "amazonRedirect" ->
                openAmazonSDKFlow(nbViewModel.nexGenPaymentParam, pairAmazonPayParams)

            else ->
                if (nbViewModel.nexGenPaymentParam.hasSufficientBalanceInAmazonWallet(pairAmazonPayParams.paymentProvider,)
                ) {
                    showingAmazonPayConfirmationFlow(
                        nbViewModel.nexGenPaymentParam,
                        pairAmazonPayParams,
                    )
                } else {
                    nbViewModel.amazonProcessPayment(pairAmazonPayParams)
                }
        }
    }

    /**
     * Screen errors open the error dialog. Anything else, including a null error model, is shown
     * in the inline error widget and the view scrolls up to it.
     */
    private fun handleError(
        errorResponse: ErrorResponseModel?,
        paymentId: String?,
    ) {
        if (errorResponse?.isScreenError == true) {
            openErrorPopupWithCtaFlow(
                paymentId.nonBlankOrEmpty(),
                nbViewModel.nexGenPaymentParam,
                errorResponse,
            )
        } else {
            binding.errorWidget.showErrorMessage(
                errorResponse,
                paymentId.nonBlankOrEmpty(),
            )
            scrollToTop()
        }
    }

    /**
     * Clearing the reference after dismissing means the next showCvvLessLoader starts from a fresh
     * instance.
     */
    private fun hideCvvLessLoader() {
        if (cvvLessDialogFragment != null) {
            cvvLessDialogFragment?.safeDismiss()
            cvvLessDialogFragment = null
        }
    }

    /**
     * Sets the toolbar title and its analytics screen key. The back button logs a close click and
     * returns through close().
     */
    private fun inIt() {
        binding.toolbar.setTitle(
            getString(R.string.text_select_a_bank),
            "select_bank_lp",
        )
        binding.toolbar.setListener(
            object : NexGenPaymentToolbar.OnClick {
                override fun onBackClick() {
                    NexGenPaymentEventManager.getInstance().genericCloseClickEvent("select_bank_lp", true)
                    close()
                }
            },
        )
    }

    /**
     * Used only by the retry dialog. Unlike a place-order click, it skips the duplicate-order and
     * contact-details gates. A cash payment mode goes through the COD confirmation dialog instead
     * of placing the order at once.
     */
    private fun initiateRetryPlaceOrder(selectedPaymentOption: PaymentProviderModel) {
        NexGenPaymentEventManager.getInstance().sendBeginCheckOutStep1Event(
            selectedPaymentOption,
            nbViewModel.nexGenPaymentParam,
        )
        if (selectedPaymentOption.isCashPaymentModeSelected()) {
            openCodConfirmationFlow(selectedPaymentOption, nbViewModel.nexGenPaymentParam)
        } else {
            nbViewModel.placeOrder(selectedPaymentOption)
        }
    }

    /**
     * Every click first dismisses any inline error. Both branches send the same analytics payload,
     * and childPosition is zero-based, so the third row (childPosition 2) is logged as "3".
     */
    private fun manageModuleOnClick(clickAction: NexGenNetBankingClickAction) {
        binding.errorWidget.dismiss()
        when (clickAction) {
            is NexGenNetBankingClickAction.PaymentProviderClick -> {
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    "click_payment_radio",
                    clickAction.moduleName,
                    clickAction.modulePosition.toString(),
                    clickAction.paymentProvider.getPaymentIdOrBlank(),
                    clickAction.paymentProvider.providerName,
                    (clickAction.childPosition + 1).toString(),
                    offerLabel = clickAction.paymentProvider.getOfferEventLabel(clickAction.paymentParam),
                    lowBalanceLabel =
                        clickAction.paymentProvider.getLowBalanceEventLabel(clickAction.paymentParam.getPlaceOrderPrice(
                                clickAction.paymentProvider,
                            ),),
                    screenName = "select_bank_lp",
                )
                // Select Payment Option
                if (nbViewModel.nexGenPaymentParam.isBinExplicitCouponApplied()) {
                    // With a BIN-explicit coupon applied, changing the bank first asks to remove
                    // the coupon. The view model then makes the selection after removal, and this
                    // method does not set it here.
                    removeCouponOnChangePaymentOptionFlow(clickAction.paymentProvider)
                } else {
                    // selectedPaymentProvider is companion state on NexGenPaymentViewModel, so
                    // other screens share it and the error branches of resultLauncher read it.
                    NexGenPaymentViewModel.selectedPaymentProvider = clickAction.paymentProvider
                    NexGenPaymentUtil.savePaymentOption(clickAction.paymentProvider)
                    // Both lists refresh because the newly selected bank may be in either list,
                    // and the previously selected one may be in the other.
                    otherBankAdapter?.refreshModulesWithDelayForClick()
                    popularBankAdapter?.refreshModulesWithDelayForClick()
                }
            }

            is NexGenNetBankingClickAction.PlaceOrderClick -> {
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    "place_order",
                    clickAction.moduleName,
                    clickAction.modulePosition.toString(),
                    clickAction.paymentProvider.getPaymentIdOrBlank(),
                    clickAction.paymentProvider.providerName,
                    (clickAction.childPosition + 1).toString(),
                    offerLabel =
                        clickAction.paymentProvider.getOfferEventLabel(clickAction.paymentParam,),
                    lowBalanceLabel =
                        clickAction.paymentProvider.getLowBalanceEventLabel(clickAction.paymentParam.getPlaceOrderPrice(
                                clickAction.paymentProvider,
                            ),),
                    screenName = "select_bank_lp",
                )
                // Place Order
                NexGenPaymentEventManager.getInstance().sendBeginCheckOutStep1Event(
                    clickAction.paymentProvider,
                    clickAction.paymentParam,
                )
                // The order is placed only if both confirmation gates pass. Cancelling either
                // dialog leaves the order unplaced.
                prePlaceOrderConfirmations {
                    nbViewModel.placeOrder(clickAction.paymentProvider)
                }
            }
        }
    }

    /**
     * Launches the Amazon auth activity with the params and the payment parameters. Its result
     * returns through resultLauncher.
     */
    private fun openAmazonSDKFlow(
        paymentParam: NexGenPaymentParam,
        it: AmazonPayParams,
    ) {
        setPreviousScreenViewEvent()
        val intent = Intent(this, NexGenAmazonPayAuthActivity::class.java)
        intent.putExtra("amazon_params", it)
        intent.putExtra("nex_gen_payment_param_data", paymentParam)
        resultLauncher.launch(intent)
    }

    /**
     * COD confirmation dialog. onPlaceOrder resends the screen view and places the order with the
     * provider the dialog hands back. onDialogDismiss closes the dialog itself.
     */
    private fun openCodConfirmationFlow(
        paymentProvider: PaymentProviderModel,
        paymentParam: NexGenPaymentParam,
    ) {
        setPreviousScreenViewEvent()
        val fragment =
            NextGenCashLoaderParentFragment.newInstance(
                paymentProvider = paymentProvider,
                paymentParam = paymentParam,
            )
        fragment.setCallback(
            object : NextGenCashLoaderParentFragment.Callback {
                override fun onUserDismiss() {
                    sendCurrentScreenViewEvent()
                }

                override fun onPlaceOrder(
                    paymentProvider: PaymentProviderModel,
                    paymentParam: NexGenPaymentParam,
                ) {
                    sendCurrentScreenViewEvent()
                    nbViewModel.placeOrder(paymentProvider)
                }

                override fun onDialogDismiss() {
                    fragment.dismiss()
                }
            },
        )
        fragment.show(supportFragmentManager, "NextGenCodParentFragment")
    }

    /**
     * Shows the error dialog for a screen-level error. Dismissing it only resends this screen's
     * view event.
     */
    private fun openErrorPopupWithCtaFlow(
        paymentId: String,
        paymentParam: NexGenPaymentParam,
        errorResponse: ErrorResponseModel,
    ) {
        val fragment =
            NexGenPaymentErrorDialogFragment.newInstance(
                paymentId,
                paymentParam,
                errorResponse,
            )
        fragment.setCallback(
            object : NexGenPaymentErrorDialogFragment.Callback {
                override fun onUserDismiss() {
                    sendCurrentScreenViewEvent()
                }
            },
        )
        fragment.show(supportFragmentManager, NexGenPaymentErrorDialogFragment.TAG)
    }

    /**
     * The OTP dialog can move on to polling or the web view itself. Dismissing it clears failed
     * card details on the selected provider before the screen view is resent. A retry request asks
     * the view model for retry options.
     */
    private fun openOtpUnifiedFlow(
        unifiedOtpParam: UnifiedOtpParam,
        paymentParam: NexGenPaymentParam,
    ) {
        val fragment =
            NexGenUnifiedOtpDialogFragment.newInstance(
                unifiedOtpParam = unifiedOtpParam,
                paymentParam = paymentParam,
            )
        fragment.setCallback(
            object : NexGenUnifiedOtpDialogFragment.Callback {
                override fun navigateToConfirmationScreen(
                    mOrderTransactionId: String,
                    poll: UnifiedInitiateModel.Action,
                ) {
                    openUnifiedPollFlow(mOrderTransactionId, poll)
                }

                override fun navigateToWebView(webViewParams: WebViewParams) {
                    openWebViewFlow(webViewParams)
                }

                override fun onUserDismiss() {
                    NexGenPaymentUtil.resetCreditDebitCardDetailsWhenFailedAndUpdate(
                        NexGenPaymentViewModel.selectedPaymentProvider,
                    )
                    sendCurrentScreenViewEvent()
                }

                override fun retryPaymentOptions(errorResponse: ErrorResponseModel) {
                    sendCurrentScreenViewEvent()
                    nbViewModel.getRetryPaymentOptions(errorResponse)
                }
            },
        )
        fragment.show(supportFragmentManager, NexGenUnifiedOtpDialogFragment.TAG)
    }

    /**
     * Builds the PayU post data from the prepared parameters. Only a result code of 0 launches the
     * payment web view with the config, prices, provider id and transaction id. Any other code, or
     * any exception while building, shows the inline error for that provider and scrolls to the
     * top instead of launching.
     */
    private fun openPayuPaymentFlow(openPayuParams: PayUParams) {
        try {
            val payuConfig = PayuConfig()
            val postParams =
                PaymentPostParams(
                    openPayuParams.paymentParams,
                    openPayuParams.payUPaymentId,
                )
            val postData = postParams.paymentPostParams
            if (postData.code == 0) {
                payuConfig.environment = openPayuParams.payUEnv
                payuConfig.data = postData.getResult()
                val intent =
                    Intent(this, PaymentWebViewActivity::class.java).apply {
                        putExtra("key_is_nex_gen_payment_from", true)
                        putExtra("final_price", openPayuParams.getFinalPrice())
                        putExtra("final_discount", openPayuParams.getFinalDiscount())
                        putExtra("payuConfig", payuConfig)
                        putExtra("payment_id", openPayuParams.paymentProvider.getPaymentIdOrBlank())
                        putExtra("is_from_payu", true)
                        putExtra(
                            "paymentCompleteUrl",
                            openPayuParams.paymentCompleteUrl,
                        )
                        putExtra(
                            "ordertransactionid",
                            openPayuParams.orderTransactionId,
                        )
                    }
                resultLauncher.launch(intent)
                // The previous-screen name is set only after a successful launch, so the failure
                // paths leave it unchanged.
                setPreviousScreenViewEvent()
            } else {
                binding.errorWidget.showErrorMessage(
                    paymentId = openPayuParams.paymentProvider.getPaymentIdOrBlank(),
                )
                scrollToTop()
            }
        } catch (e: Exception) {
            binding.errorWidget.showErrorMessage(
                paymentId = openPayuParams.paymentProvider.getPaymentIdOrBlank(),
            )
            scrollToTop()
        }
    }

    /**
     * Retry dialog with three exits. Dismiss and show-all both clear failed card details on the
     * selected provider, and show-all then closes this screen with scroll_to_top set. placeOrder
     * retries with the chosen option through initiateRetryPlaceOrder.
     */
    private fun openRetryPaymentFlow(
        errorResponse: ErrorResponseModel,
        paymentProviderList: ArrayList<PaymentProviderModel>,
        nexGenPaymentParam: NexGenPaymentParam,
    ) {
        val fragment =
            NexGenRetryDialogFragment.newInstance(
                error = errorResponse,
                paymentProviderList = paymentProviderList,
                paymentParam = nexGenPaymentParam,
            )
        fragment.setCallback(
            object : NexGenRetryDialogFragment.Callback {
                override fun onUserDismiss() {
                    NexGenPaymentUtil.resetCreditDebitCardDetailsWhenFailedAndUpdate(
                        NexGenPaymentViewModel.selectedPaymentProvider,
                    )
                    sendCurrentScreenViewEvent()
                }

                override fun placeOrder(selectedPaymentOption: PaymentProviderModel) {
                    sendCurrentScreenViewEvent()
                    initiateRetryPlaceOrder(selectedPaymentOption)
                }

                override fun showAllPaymentOption() {
                    NexGenPaymentUtil.resetCreditDebitCardDetailsWhenFailedAndUpdate(
                        NexGenPaymentViewModel.selectedPaymentProvider,
                    )
                    sendCurrentScreenViewEvent()
                    close(true)
                }
            },
        )
        fragment.show(supportFragmentManager, NexGenRetryDialogFragment.TAG)
    }

    /**
     * Opens OrderConfirmationActivity in unified mode with the poll action and transaction id. The
     * outcome returns through resultLauncher.
     */
    private fun openUnifiedPollFlow(
        mOrderTransactionId: String,
        poll: UnifiedInitiateModel.Action,
    ) {
        val intent = Intent(this, OrderConfirmationActivity::class.java)
        intent.putExtra("is_unified", true)
        intent.putExtra("unified_poll_action", poll)
        intent.putExtra("ordertransactionid", mOrderTransactionId)
        resultLauncher.launch(intent)
    }

    /**
     * Copies every web view parameter into extras for PaymentWebViewActivity. The final price and
     * discount are computed from the params. Results come back through resultLauncher, where
     * request_codes 13 and 14 reset the previous-screen name to the web view.
     */
    private fun openWebViewFlow(webParam: WebViewParams) {
        val intent =
            Intent(this, PaymentWebViewActivity::class.java).apply {
                putExtra("key_is_nex_gen_payment_from", true)
                putExtra("final_price", webParam.getFinalPrice())
                putExtra("final_discount", webParam.getFinalDiscount())
                putExtra("ordertransactionid", webParam.orderTransactionId)
                putExtra("initiate_html", webParam.initiateHtml)
                putExtra("paytmOrdertransactionid", webParam.paytmTransactionId)
                putExtra("paymentCompleteUrl", webParam.paymentCompleteUrl)
                putExtra("merchantId", webParam.merchantId)
                putExtra("payment_id", webParam.paymentId)
                putExtra("KEY_LOAD_TRANSACTION_URL", webParam.canLoadTransactionUrl)
                putExtra(
                    "processTransactionURL",
                    webParam.processTransactionUrl,
                )
                putExtra("is_unified", webParam.isUnified)
                putExtra("base_64_acs_template", webParam.acsTemplate)
                putExtra("key_post_encoded_data", webParam.encodedPostData)
            }
        resultLauncher.launch(intent)
    }

    /**
     * Chains the two gates: the duplicate-order check first, then contact details, then
     * navigateFurther. Each gate either continues at once or waits for its dialog callback, so the
     * chain may finish later, or never if a dialog is dismissed.
     */
    private fun prePlaceOrderConfirmations(navigateFurther: () -> Unit) {
        canShowDuplicateOrderFlow {
            canShowAndUpdateUserDetailsFlow {
                navigateFurther()
            }
        }
    }

    /**
     * Shown when a BIN-explicit coupon would be lost by switching banks. Confirming lets the view
     * model remove the promo code and select the option, and dismissing keeps the current
     * selection.
     */
    private fun removeCouponOnChangePaymentOptionFlow(selectedPaymentOption: PaymentProviderModel) {
        setPreviousScreenViewEvent()
        val fragment =
            RemoveCouponDialogFragment.newInstance(
                nexGenPaymentParam = nbViewModel.nexGenPaymentParam,
                paymentProvider = selectedPaymentOption,
            )
        fragment.setCallback(
            object : RemoveCouponDialogFragment.Callback {
                override fun onRemoveBinOfferAndSelectPaymentOption(
                    promoCode: String,
                    paymentParam: NexGenPaymentParam,
                    selectedPaymentOption: PaymentProviderModel,
                ) {
                    sendCurrentScreenViewEvent()
                    nbViewModel.removeCouponAndSelectPaymentOption(
                        promoCode,
                        selectedPaymentOption,
                    )
                }

                override fun onUserDismiss() {
                    sendCurrentScreenViewEvent()
                }
            },
        )
        fragment.show(supportFragmentManager, RemoveCouponDialogFragment.TAG)
    }

    /**
     * Issues a zero-velocity fling, then scrolls smoothly to the top. Used after inline errors and
     * when search opens.
     */
    private fun scrollToTop() {
        binding.scrollContainer.fling(0)
        binding.scrollContainer.smoothScrollTo(0, 0)
    }

    private fun searchListener() {
        // Every text change filters the other-banks list. Null or empty text becomes "", which
        // restores the full list.
        binding.etBankSearch.addAfterTextChangedListener {
            filter.filter(
                if (!it.isNullOrEmpty()) {
                    it
                } else {
                    ""
                },
            )
        }

        // The keyboard appearing enters search mode and the keyboard hiding leaves it. The cross
        // button below also leaves it.
        KeyboardVisibilityEvent.setEventListener(
            this,
            this,
            KeyboardVisibilityEventListener { keyboardVisible ->
                setUpSearchView(keyboardVisible)
            },
        )

        binding.searchCrossBtn.setOnClickListener {
            setUpSearchView(false)
        }
    }

    /**
     * Counterpart of setPreviousScreenViewEvent. It is sent when this screen is shown again after
     * a dialog or activity returns.
     */
    private fun sendCurrentScreenViewEvent() {
        NexGenPaymentEventManager.getInstance().screenViewEvent(
            "select_bank_lp",
        )
    }

    /**
     * Rebuilds the other-banks adapter on every call from the view model's filtered list, passing
     * the search text on. Its module position is 2 when the popular list is above it and 1
     * otherwise. With no other banks the container is hidden.
     */
    private fun setOtherBankData(search: String = "") {
        if (nbViewModel.hasOtherBanks()) {
            ViewUtils.showView(binding.otherBankContainer)
            binding.rvListOther.adapter =
                NexGenNetBankingAdapter(
                    this,
                    getString(R.string.other_banks),
                    if (nbViewModel.hasPopularBanks()) 2 else 1,
                    nbViewModel.nexGenPaymentParam,
                    nbViewModel.getFilteredOtherBankList(),
                    search,
                    false,
                ) { manageModuleOnClick(it) }
        } else {
            ViewUtils.hide(binding.otherBankContainer)
        }
    }

    /**
     * Popular banks are always module 1. Unlike the other list, this list is built from the
     * unfiltered popularBankList and takes no search text.
     */
    private fun setPopularBankData() {
        if (nbViewModel.hasPopularBanks()) {
            ViewUtils.showView(binding.popularBankContainer)
            binding.rvListPopular.adapter =
                NexGenNetBankingAdapter(
                    this,
                    getString(R.string.popular_banks),
                    1,
                    nbViewModel.nexGenPaymentParam,
                    nbViewModel.popularBankList,
                ) { manageModuleOnClick(it) }
        } else {
            ViewUtils.hide(binding.popularBankContainer)
        }
    }

    /**
     * Records the screen being left, defaulting to this one, before a dialog or activity takes
     * over.
     */
    private fun setPreviousScreenViewEvent(screenName: String = "select_bank_lp") {
        NexGenPaymentEventManager.getInstance().setPreviousScreenInstance(screenName)
    }

    /**
     * Showing hides the popular list, highlights the search box, focuses it and scrolls up. Hiding
     * closes the keyboard, restores the popular list, clears the text and rebuilds the other list
     * with no search term.
     */
    private fun setUpSearchView(show: Boolean) {
        if (show) {
            ViewUtils.showView(binding.searchCrossBtn)
            if (nbViewModel.hasPopularBanks()) {
                // onBackPressed treats a gone popular container as a sign that search is open.
                // That holds only when popular banks exist, which is why both places check
                // hasPopularBanks.
                ViewUtils.hide(binding.popularBankContainer)
            }
            binding.llContainerBankSearch.background =
                ContextCompat.getDrawable(this, R.drawable.blue_bg_corner_search)
            binding.etBankSearch.requestFocus()
            scrollToTop()
        } else {
            Util.hideKeyboard(this)
            ViewUtils.hide(binding.searchCrossBtn)
            if (nbViewModel.hasPopularBanks()) {
                ViewUtils.showView(binding.popularBankContainer)
            }
            binding.llContainerBankSearch.background =
                ContextCompat.getDrawable(this, R.drawable.default_bg_corner_search)
            binding.etBankSearch.setText("")
            binding.etBankSearch.clearFocus()
            setOtherBankData()
        }
    }

    /**
     * Stores the dialog before showing it, so a later false from showCvvLoader can dismiss this
     * exact instance.
     */
    private fun showCvvLessLoader(paymentProvider: PaymentProviderModel) {
        setPreviousScreenViewEvent()
        val fragment =
            NexGenCvvLessDialogFragment.newInstance(
                paymentProvider = paymentProvider,
            )
        cvvLessDialogFragment = fragment
        fragment.show(supportFragmentManager, NexGenCvvLessDialogFragment.TAG)
    }

    /**
     * Toggles the parent of the progress layout, not the layout itself.
     */
    private fun showHideLoader(show: Boolean) {
        ViewUtils.setVisibleOrGone(binding.ngpProgressLayout.parent, show)
    }

    /**
     * Confirmation dialog for paying from a wallet that has enough balance. Confirming passes the
     * params straight to amazonProcessPayment without resending the screen view.
     */
    private fun showingAmazonPayConfirmationFlow(
        paymentParam: NexGenPaymentParam,
        params: AmazonPayParams? = null,
    ) {
        setPreviousScreenViewEvent()
        val fragment =
            NexGenAmazonConfirmationDialogFragment.newInstance(
                paymentParam = paymentParam,
                param = params,
            )
        fragment.setCallback(
            object : NexGenAmazonConfirmationDialogFragment.Callback {
                override fun onUserDismiss() {
                    sendCurrentScreenViewEvent()
                }

                override fun processAmazonPayPayment(
                    paymentParam: NexGenPaymentParam,
                    amazonPayParams: AmazonPayParams?,
                ) {
                    nbViewModel.amazonProcessPayment(amazonPayParams!!)
                }
            },
        )
        fragment.show(supportFragmentManager, NexGenAmazonConfirmationDialogFragment.TAG)
    }

    /**
     * Registers all eleven observers against this activity's lifecycle. It runs in onCreate after
     * getIntentData has stored the payment parameters the observers read.
     */
    private fun subscribeObservers() {
        nbViewModel.onWebViewAction.observe(
            this,
            onWebViewActionEvent,
        )
        nbViewModel.onPayUAction.observe(
            this,
            onPayUActionEvent,
        )
        nbViewModel.onNavigateToThankYou.observe(
            this,
            onNavigateToThankYouEvent,
        )
        nbViewModel.openInValidateProvidersAction.observe(
            this,
            openInValidateProvidersActionEvent,
        )
        nbViewModel.onErrorAction.observe(
            this,
            onErrorActionEvent,
        )
        nbViewModel.loaderCall.observe(
            this,
            loaderEvent,
        )
        nbViewModel.onUnifiedOtpAction.observe(
            this,
            onUnifiedOtpActionEvent,
        )
        nbViewModel.onHandleAmazonS2SAction.observe(
            this,
            onAmazonS2SActionEvent,
        )
        nbViewModel.onRetryPayment.observe(
            this,
            onRetryPaymentEvent,
        )
        nbViewModel.onNavigateToUnifiedPolling.observe(
            this,
            onNavigateToUnifiedPollingEvent,
        )
        nbViewModel.showCvvLoader.observe(
            this,
            showCvvLoaderEvent,
        )
    }

    /**
     * Restores the expand state passed in the intent. close() sends the toolbar's current state
     * back.
     */
    private fun updateInitialToolBarExpandState() {
        binding.toolbar.updateState(nbViewModel.mToolbarExpandStatus)
    }

    /**
     * Reads both the payment parameters and the provider, so it must run after getIntentData has
     * set them.
     */
    private fun updateToolBarPriceDetails() {
        binding.toolbar.setPriceDetails(nbViewModel.nexGenPaymentParam, nbViewModel.nbPaymentProviderModel)
    }

    override fun getFilter(): Filter =
        object : Filter() {
            // performFiltering runs off the main thread and only reads otherBankList. An empty
            // search returns that list itself.
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val search = charSequence.toString()
                val result =
                    if (search.isEmpty()) {
                        nbViewModel.otherBankList
                    } else {
                        arrayListOf<PaymentProviderModel>().apply {
                            for (paymentOption in nbViewModel.otherBankList) {
                                if (paymentOption.providerName.isNotBlankString()) {
                                    // Case-insensitive substring test on trimmed names, and
                                    // providers with a blank name never match. For example, a
                                    // search of " SAM " becomes "sam", which keeps "Sample Bank"
                                    // because it becomes "sample bank".
                                    if (paymentOption.providerName!!.lowercase(Locale.ROOT).trim()
                                        .contains(
                                            search.lowercase(
                                                Locale.ROOT,
                                            ).trim(),
                                        )
                                    ) {
                                        this.add(paymentOption)
                                    }
                                }
                            }
                        }
                    }
                return FilterResults().apply {
                    values = result
                }
            }

            // Runs on the main thread. It stores the result as the view model's filtered list,
            // then rebuilds the other adapter with the search text.
            override fun publishResults(
                p0: CharSequence?,
                filterResults: FilterResults?,
            ) {
                nbViewModel.setFilteredOtherBankList(filterResults?.values as ArrayList<PaymentProviderModel>)
                setOtherBankData(p0.toString())
            }
        }

    override fun onBackPressed() {
        // While searching, back collapses the search instead of leaving the screen
        if (nbViewModel.hasPopularBanks() && binding.popularBankContainer.isGone) {
            setUpSearchView(false)
        } else {
            // Outside search, back logs a physical close click, sets the result through close()
            // and then falls through to the default back handling.
            NexGenPaymentEventManager.getInstance().genericCloseClickEvent(
                "select_bank_lp",
                isPhysicalClick = true,
            )
            close()
            super.onBackPressed()
        }
    }

    /**
     * Order matters here. The binding must exist before inIt, the intent data must be loaded
     * before toolbar prices and the bank lists, and observers are registered before the lists and
     * search listener are set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindViews()
        inIt()
        getIntentData()
        updateToolBarPriceDetails()
        updateInitialToolBarExpandState()
        subscribeObservers()
        setPopularBankData()
        setOtherBankData()
        searchListener()
        sendCurrentScreenViewEvent()
    }

    /**
     * Runs on every resume, including after each launched activity returns. It refreshes the
     * toolbar prices and app config, and asks for duplicate-order data ahead of the next
     * place-order click.
     */
    override fun onResume() {
        super.onResume()
        updateToolBarPriceDetails()
        GenericApiController.getInstance().fetchAppConfig(null)
        nbViewModel.getDuplicateOrder()
    }

    companion object {
        /**
         * Simple class name for use as an identifier.
         */
        val TAG: String = NexGenNetBankingActivity::class.java.simpleName
    }
}
