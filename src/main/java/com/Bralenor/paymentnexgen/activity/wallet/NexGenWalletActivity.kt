/*
 * Shows the wallet options of a payment flow and carries the chosen wallet through to an order
 * result. On create it reads the payment parameters, the wallet provider list and the toolbar
 * state from the launching intent, then builds the list adapter. Clicks reach manageModuleOnClick,
 * which runs the duplicate-order, contact-details and coupon-removal dialogs before asking the
 * view model to place the order. The view model answers through LiveData events, which open
 * dialogs or launch child activities through resultLauncher. Shared state lives in
 * walletViewModel.nexGenPaymentParam and in the class-level
 * NexGenPaymentViewModel.selectedPaymentProvider, and close() returns the updated parameters to
 * the caller.
 */
package com.Bralenor.paymentnexgen.activity.wallet

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.Bralenor.Controllers.GenericApiController
import com.Bralenor.activity.address.ContactDetailsDialogFragment
import com.Bralenor.activity.payment.OrderConfirmationActivity
import com.Bralenor.activity.payment.PaymentWebViewActivity
import com.Bralenor.activity.payment.ThankyouActivity
import com.Bralenor.activity.trackorder.TrackOrderActivity
import com.Bralenor.databinding.NexGenWalletLayoutBinding
import com.Bralenor.localstorage.LocalStorageAccessor
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.UserDetail
import com.Bralenor.models.cart.DuplicateOrderResponse
import com.Bralenor.models.payment.UnifiedInitiateModel
import com.Bralenor.models.payment.UnifiedPollRedirect
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import com.Bralenor.paymentnexgen.activity.amazon.NexGenAmazonPayAuthActivity
import com.Bralenor.paymentnexgen.activity.upi.NexGenUpiPaymentActivity
import com.Bralenor.paymentnexgen.adapter.NexGenWalletAdapter
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.data.RetryPaymentParam
import com.Bralenor.paymentnexgen.dialog.amazon.NexGenAmazonConfirmationDialogFragment
import com.Bralenor.paymentnexgen.dialog.cod.NextGenCashLoaderParentFragment
import com.Bralenor.paymentnexgen.dialog.cvvless.NexGenCvvLessDialogFragment
import com.Bralenor.paymentnexgen.dialog.error.NexGenPaymentErrorDialogFragment
import com.Bralenor.paymentnexgen.dialog.lastorder.NexGenLastOrderDialogFragment
import com.Bralenor.paymentnexgen.dialog.paytm.NexGenPaytmConfirmationDialogFragment
import com.Bralenor.paymentnexgen.dialog.paytm.NexGenPaytmEnterOtpDialogFragment
import com.Bralenor.paymentnexgen.dialog.paytm.NexGenPaytmLinkWalletDialogFragment
import com.Bralenor.paymentnexgen.dialog.promo.RemoveCouponDialogFragment
import com.Bralenor.paymentnexgen.dialog.retry.NexGenRetryDialogFragment
import com.Bralenor.paymentnexgen.dialog.unified.NexGenUnifiedOtpDialogFragment
import com.Bralenor.paymentnexgen.event.NexGenPaymentEventManager
import com.Bralenor.paymentnexgen.event.getLowBalanceEventLabel
import com.Bralenor.paymentnexgen.event.getOfferEventLabel
import com.Bralenor.paymentnexgen.paymentmanager.AmazonPayParams
import com.Bralenor.paymentnexgen.paymentmanager.ErrorParams
import com.Bralenor.paymentnexgen.paymentmanager.LinkPaytmParams
import com.Bralenor.paymentnexgen.paymentmanager.PayUParams
import com.Bralenor.paymentnexgen.paymentmanager.UPIParams
import com.Bralenor.paymentnexgen.paymentmanager.UnifiedOtpParam
import com.Bralenor.paymentnexgen.paymentmanager.WebViewParams
import com.Bralenor.paymentnexgen.paymentmanager.getFinalDiscount
import com.Bralenor.paymentnexgen.paymentmanager.getFinalPrice
import com.Bralenor.paymentnexgen.paymentmanager.isCashPaymentModeSelected
import com.Bralenor.paymentnexgen.util.NexGenPaymentUtil
import com.Bralenor.paymentnexgen.util.NexGenWalletClickAction
import com.Bralenor.paymentnexgen.util.getPaymentIdOrBlank
import com.Bralenor.paymentnexgen.util.getPlaceOrderPrice
import com.Bralenor.paymentnexgen.util.hasSufficientBalanceInAmazonWallet
import com.Bralenor.paymentnexgen.util.isBinExplicitCouponApplied
import com.Bralenor.paymentnexgen.util.updateUserDetailsInAddress
import com.Bralenor.paymentnexgen.viewmodel.NexGenPaymentViewModel
import com.Bralenor.paymentnexgen.viewmodel.NexGenWalletViewModel
import com.Bralenor.paymentnexgen.widget.NexGenPaymentToolbar
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.nonBlankOrEmpty
import com.Bralenor.utils.stickyheader.NexGenPaymentStickyHeaderLayoutManager
import com.bralenor.srilanka.R
import com.payu.india.Model.PayuConfig
import com.payu.india.PostParams.PaymentPostParams
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList

/**
 * Hilt generates the Hilt_NexGenWalletActivity base class that this activity extends, which gives
 * the activity-scoped view models their injected dependencies.
 */
@AndroidEntryPoint
class NexGenWalletActivity : Hilt_NexGenWalletActivity() {
    /**
     * Assigned only in bindViews, which onCreate calls first, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: NexGenWalletLayoutBinding
    /**
     * Scoped to this activity and created on first access, so its state outlives a configuration
     * change while the activity's own fields do not.
     */
    private val walletViewModel: NexGenWalletViewModel by viewModels()
    /**
     * Holds the CVV-less loader dialog while it is on screen, so hideCvvLessLoader can dismiss
     * that same instance; it is null whenever no loader is shown.
     */
    private var cvvLessDialogFragment: NexGenCvvLessDialogFragment? = null
    /**
     * Read from the intent on first use and cast to a nullable type, so a missing extra yields
     * null; it is used only to fill the toolbar price details.
     */
    private val paymentProviderModel: PaymentProviderModel? by lazy {
        intent.getSerializableExtra("nex_gen_payment_provider_data") as PaymentProviderModel?
    }
    /**
     * Casts the RecyclerView adapter on every read, so it is valid only after setUpWalletData has
     * set the adapter; before that the cast of null throws.
     */
    private val walletAdapter: NexGenWalletAdapter
        get() = binding.rvList.adapter as NexGenWalletAdapter

    /**
     * Exposes the class's simple name as a tag constant.
     */
    companion object {
        val TAG: String = NexGenWalletActivity::class.java.simpleName
    }

    /**
     * Records this screen as the previous one for analytics before the payment web view is
     * launched.
     */
    private val onWebViewActionEvent = Observer<WebViewParams> { param ->
        setPreviousScreenViewEvent()
        openWebViewFlow(param)
    }

    private val onPayUActionEvent = Observer<PayUParams> { param ->
        openPayuPaymentFlow(param)
    }

    /**
     * The Boolean value is ignored; each emission recomputes the toolbar prices and redraws every
     * list row.
     */
    private val openInValidateProvidersActionEvent = Observer<Boolean> {
        updateToolBarPriceDetails()
        walletAdapter.notifyAllData()
    }

    private val onLinkPaytmActionEvent = Observer<LinkPaytmParams> { param ->
        setPreviousScreenViewEvent()
        openLinkPaytmMobileNumberFlow(param, walletViewModel.nexGenPaymentParam)
    }

    private val onProcessPaytmAndAddMoneyActionEvent = Observer<LinkPaytmParams> { param ->
        setPreviousScreenViewEvent()
        showingPaytmConfirmationFlow(param, walletViewModel.nexGenPaymentParam)
    }

    private val onUnifiedOtpActionEvent = Observer<UnifiedOtpParam> { param ->
        setPreviousScreenViewEvent()
        openOtpUnifiedFlow(param, walletViewModel.nexGenPaymentParam)
    }

    /**
     * The callback's flag decides the outcome: true shows the no-UPI-app message in the inline
     * error widget, tagged with the payment id; false logs the "open_with_upi" screen view.
     */
    private val onUpiDeepLinkParamEvent = Observer<UPIParams> { upiParam ->
        NexGenPaymentUtil.fireUpiIntent(upiIntentResultLauncher, upiParam.paymentProvider, upiParam.upiDeepLinkUrl) {
            if (it) {
                binding.errorWidget.showErrorMessageOnly(
                    getString(R.string.text_no_upi_application),
                    upiParam.paymentId
                )
                scrollToTop()
            } else {
                NexGenPaymentEventManager.getInstance().screenViewEvent("open_with_upi")
            }
        }
    }

    /**
     * Registered in a property initializer, which is allowed because the Activity Result API
     * requires registration before the activity is started; the lambda above reads this field only
     * when an event fires, after construction.
     */
    private var upiIntentResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // On a RESULT_OK return, the latest UPI deep-link parameters from the view model open
            // the in-app UPI payment screen; without them, analytics falls back to this screen.
            if (walletViewModel.onUpiDeeplinkParam.value != null) {
                openUpiFlow(walletViewModel.onUpiDeeplinkParam.value!!)
            } else {
                setPreviousScreenViewEvent("open_with_upi")
                sendCurrentScreenViewEvent()
            }
        } else {
            // Any other result code, such as a cancelled UPI app, just restores this screen for
            // analytics with "open_with_upi" as the previous screen.
            setPreviousScreenViewEvent("open_with_upi")
            sendCurrentScreenViewEvent()
        }
    }

    /**
     * Hands the order transaction id to navigateToThankYou, which picks the destination activity.
     */
    private val onNavigateToThankYouEvent = Observer<String> { orderTransactionId ->
        setPreviousScreenViewEvent()
        navigateToThankYou(orderTransactionId)
    }

    /**
     * Opens the retry dialog with the error and the alternative providers the view model supplied,
     * plus the current payment parameters.
     */
    private val onRetryPaymentEvent = Observer<RetryPaymentParam> { param ->
        setPreviousScreenViewEvent()
        openRetryPaymentFlow(
            param.errorResponseModel,
            param.paymentProviderList,
            walletViewModel.nexGenPaymentParam
        )
    }

    /**
     * Opens the order confirmation screen in unified polling mode with the transaction id and poll
     * action from the event.
     */
    private val onNavigateToUnifiedPollingEvent = Observer<UnifiedPollRedirect> { param ->
        setPreviousScreenViewEvent()
        openUnifiedPollFlow(
            param.orderTransactionId,
            param.poll
        )
    }

    /**
     * Every view-model error passes through handleError, which picks a dialog or the inline
     * widget.
     */
    private val onErrorActionEvent = Observer<ErrorParams> { param ->
        handleError(param.errorResponseModel, param.paymentId)
    }

    private val loaderEvent = Observer<Boolean> { show ->
        showHideLoader(show)
    }

    /**
     * Showing the loader requires NexGenPaymentViewModel.selectedPaymentProvider to be non-null,
     * because it is read with !!.
     */
    private val showCvvLoaderEvent = Observer<Boolean> { show ->
        if (show) {
            showCvvLessLoader(NexGenPaymentViewModel.selectedPaymentProvider!!)
        } else {
            hideCvvLessLoader()
        }
    }

    /**
     * Server-to-server Amazon Pay events follow the same branching as an Amazon result returned by
     * a child activity; see handleAmazonFLow.
     */
    private val onAmazonS2SActionEvent = Observer<AmazonPayParams> { param ->
        handleAmazonFLow(param)
    }

    /**
     * Shared by every child activity this screen launches. A result is handled only when it is
     * RESULT_OK and carries data, and the child's "request_code" extra picks the branch. The
     * default of -1 matches no branch, so such a result is ignored.
     */
    private var resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK && result.data != null) {
            val intent = result.data!!

            // Codes 16, 18, 22 and 13 pass the returned error to the view model, which emits
            // onErrorAction and so reaches handleError. Codes 15, 19 and 14 only log this screen
            // again, and 17 resumes the Amazon flow.
            when (intent.getIntExtra("request_code", -1)) {
                // The error extra is cast to a nullable type; a null error reaches handleError as
                // a non-screen error and shows in the inline widget.
                16 -> {
                    sendCurrentScreenViewEvent()
                    walletViewModel.handleError(
                        ErrorParams(
                            NexGenPaymentViewModel.selectedPaymentProvider.getPaymentIdOrBlank(),
                            intent.getSerializableExtra("errorMessageModel") as ErrorResponseModel?
                        )
                    )
                }

                // The list is redrawn first, since the returned Amazon state can change what the
                // rows show. The params extra is then cast to a non-null type, so a result without
                // it throws.
                17 -> {
                    walletAdapter.notifyAllData()
                    handleAmazonFLow(intent.getSerializableExtra("amazon_params") as AmazonPayParams)
                }

                18 -> {
                    sendCurrentScreenViewEvent()
                    walletViewModel.handleError(
                        ErrorParams(
                            NexGenPaymentViewModel.selectedPaymentProvider.getPaymentIdOrBlank(),
                            intent.getSerializableExtra("errorMessageModel") as ErrorResponseModel?
                        )
                    )
                }

                15 -> {
                    sendCurrentScreenViewEvent()
                }

                22 -> {
                    sendCurrentScreenViewEvent()
                    walletViewModel.handleError(
                        ErrorParams(
                            NexGenPaymentViewModel.selectedPaymentProvider.getPaymentIdOrBlank(),
                            intent.getSerializableExtra("errorMessageModel") as ErrorResponseModel?
                        )
                    )
                }

                19 -> {
                    sendCurrentScreenViewEvent()
                }

                // For results coming back from the payment web view, "WebView Payment Screen" is
                // recorded as the previous screen before this screen is logged again.
                14 -> {
                    setPreviousScreenViewEvent("WebView Payment Screen")
                    sendCurrentScreenViewEvent()
                }

                // Same as code 14 for analytics, and then the returned error is passed to the view
                // model like codes 16, 18 and 22.
                13 -> {
                    setPreviousScreenViewEvent("WebView Payment Screen")
                    sendCurrentScreenViewEvent()
                    walletViewModel.handleError(
                        ErrorParams(
                            NexGenPaymentViewModel.selectedPaymentProvider.getPaymentIdOrBlank(),
                            intent.getSerializableExtra("errorMessageModel") as ErrorResponseModel?
                        )
                    )
                }
            }
        }
    }

    /**
     * Must run before anything touches binding; onCreate calls it before any other setup step.
     */
    private fun bindViews() {
        binding = NexGenWalletLayoutBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
    }

    /**
     * Gate before placing an order. When NexGenPaymentUtil.canUpdateUserDetails() is true, a
     * contact-details dialog is shown, and navigate runs only if the user submits details;
     * dismissing the dialog ends the flow without an order. Otherwise navigate runs at once.
     */
    private fun canShowAndUpdateUserDetailsFlow(navigate: () -> Unit) {
        if (NexGenPaymentUtil.canUpdateUserDetails()) {
            setPreviousScreenViewEvent()

            val fragment = ContactDetailsDialogFragment.newInstance()
            fragment.setCallback(object : ContactDetailsDialogFragment.DetailsCallback {
                override fun onDismiss() {
                    setPreviousScreenViewEvent("Add_Contact_Details")
                    sendCurrentScreenViewEvent()
                }

                override fun userDetails(userDetails: UserDetail, needToUpdateProfileServer: Boolean) {
                    setPreviousScreenViewEvent("Add_Contact_Details")
                    // The profile is sent to the server only when the dialog asks for it, but the
                    // address in the local payment parameters is always updated before navigate,
                    // so the order carries the new details.
                    if (needToUpdateProfileServer) {
                        walletViewModel.updateUserProfile(userDetails)
                    }
                    walletViewModel.nexGenPaymentParam.updateUserDetailsInAddress(userDetails)
                    navigate()
                }
            })

            fragment.show(supportFragmentManager, ContactDetailsDialogFragment.TAG)

        } else {
            navigate()
        }
    }

    /**
     * Second gate before placing an order. When the view model reports a possible duplicate order,
     * the last-order dialog lets the user place the order anyway, track the earlier order, or
     * dismiss. Only placeOrder continues to navigate.
     */
    private fun canShowDuplicateOrderFlow(navigate: () -> Unit) {
        if (walletViewModel.canShowDuplicateOrderConfirmation()) {
            setPreviousScreenViewEvent()
            // Read with !!, so duplicateOrderData must be non-null whenever
            // canShowDuplicateOrderConfirmation returns true.
            val duplicateOrderData: DuplicateOrderResponse = walletViewModel.duplicateOrderData!!
            val fragment =
                NexGenLastOrderDialogFragment.newInstance(duplicateOrderData)
            fragment.setCallback(object : NexGenLastOrderDialogFragment.Callback {
                override fun onUserDismiss() {
                    sendCurrentScreenViewEvent()
                }

                override fun placeOrder() {
                    navigate()
                }

                // Tracking opens a separate activity and does not continue the order flow.
                override fun trackOrder(trackOrderId: String) {
                    startActivity(
                        Intent(this@NexGenWalletActivity, TrackOrderActivity::class.java).putExtra(
                            "key_track_id", trackOrderId
                        )
                    )
                }
            })

            fragment.show(supportFragmentManager, NexGenLastOrderDialogFragment.TAG)
        } else {
            navigate()
        }
    }

    /**
     * Returns to the caller with request_code 24 and the possibly updated payment parameters, the
     * toolbar expand state, the view model's module-refresh flag and whether the caller should
     * scroll to top. isScrollTop is true only from the retry dialog's show-all-options action.
     */
    private fun close(isScrollTop: Boolean = false) {
        setPreviousScreenViewEvent()
        val intent = Intent()
        intent.putExtra("request_code", 24)
        intent.putExtra("nex_gen_payment_param_data", walletViewModel.nexGenPaymentParam)
        intent.putExtra("toolbar_expand_state", binding.toolbar.expandState)
        intent.putExtra("refresh_modules_state", walletViewModel.mRefreshPaymentModules)
        intent.putExtra("scroll_to_top", isScrollTop)

        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Both casts are to non-null types, so a missing param or list extra throws here. It must run
     * before updateToolBarPriceDetails and setUpWalletData, which read these values; the toolbar
     * state defaults to collapsed (false).
     */
    private fun getIntentData() {
        intent?.apply {
            walletViewModel.nexGenPaymentParam =
                getSerializableExtra("nex_gen_payment_param_data") as NexGenPaymentParam

            walletViewModel.walletPaymentProviderList =
                getSerializableExtra("nex_gen_payment_provider_data_list") as ArrayList<PaymentProviderModel>

            walletViewModel.mToolbarExpandStatus = getBooleanExtra("toolbar_expand_state", false)

        }
    }

    /**
     * The action types "amazonLinkUser" and "amazonRedirect" go to the Amazon Pay auth activity.
     * Any other type checks the wallet balance: with enough balance the user confirms in a dialog
     * first, otherwise the view model processes the payment directly.
     */
    private fun handleAmazonFLow(param: AmazonPayParams) {
        when (param.actionType) {
            "amazonLinkUser", "amazonRedirect" -> {
                openAmazonSDKFlow(walletViewModel.nexGenPaymentParam, param)
            }

            else -> {
                if (walletViewModel.nexGenPaymentParam.hasSufficientBalanceInAmazonWallet(param.paymentProvider)) {
                    showingAmazonPayConfirmationFlow(walletViewModel.nexGenPaymentParam, param)
                } else {
                    walletViewModel.amazonProcessPayment(param)
                }
            }
        }
    }

    /**
     * Only a non-null error flagged isScreenError opens the error dialog with its call to action.
     * A null error or any other error shows in the inline widget, and the screen scrolls up to it.
     */
    private fun handleError(errorResponse: ErrorResponseModel?, paymentId: String?) {
        if (errorResponse != null && errorResponse.isScreenError) {
            openErrorPopupWithCtaFlow(
                paymentId.nonBlankOrEmpty(),
                walletViewModel.nexGenPaymentParam,
                errorResponse
            )
        } else {
            binding.errorWidget.showErrorMessage(errorResponse, paymentId.nonBlankOrEmpty())
            scrollToTop()
        }
    }

    /**
     * Clearing the reference makes a second hide call do nothing.
     */
    private fun hideCvvLessLoader() {
        cvvLessDialogFragment?.safeDismiss()
        cvvLessDialogFragment = null
    }

    /**
     * Sets up the toolbar with the specified title and configures the callback for back navigation.
     */
    private fun inIt() {
        val screenTitle = getString(R.string.text_select_wallet)
        binding.toolbar.setTitle(screenTitle, walletViewModel.currentScreenName)
        binding.toolbar.setListener(object : NexGenPaymentToolbar.OnClick {
            override fun onBackClick() {
                // The toolbar back button and the system back button both log a close click with
                // the physical-click flag true and close without asking the caller to scroll.
                NexGenPaymentEventManager.getInstance().genericCloseClickEvent(
                    walletViewModel.currentScreenName,
                    true
                )
                close(false)
            }
        })
    }

    /**
     * Used by the retry dialog. Cash modes go through the COD confirmation dialog, other modes
     * place the order directly, and this path does not run prePlaceOrderConfirmations.
     */
    private fun initiateRetryPlaceOrder(selectedPaymentOption: PaymentProviderModel) {
        NexGenPaymentEventManager.getInstance()
            .sendBeginCheckOutStep1Event(selectedPaymentOption, walletViewModel.nexGenPaymentParam)
        if (selectedPaymentOption.isCashPaymentModeSelected()) {
            openCodConfirmationFlow(selectedPaymentOption, walletViewModel.nexGenPaymentParam)
        } else {
            walletViewModel.placeOrder(selectedPaymentOption)
        }
    }

    /**
     * The inline error is cleared before any click is handled. optionPosition is reported
     * one-based, so a child position of 0 is logged as "1". Only the two link actions and
     * PlaceOrderClick send the begin-checkout event and pass through prePlaceOrderConfirmations.
     */
    private fun manageModuleOnClick(action: NexGenWalletClickAction) {
        binding.errorWidget.dismiss()
        when (action) {
            is NexGenWalletClickAction.LinkAmazonProviderClick -> {
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    action = "link_wallet",
                    paymentId = action.paymentProvider.getPaymentIdOrBlank(),
                    optionLabel = action.paymentProvider.providerName,
                    optionPosition = (action.childPosition + 1).toString(),
                    offerLabel = action.paymentProvider.getOfferEventLabel(action.paymentParam),
                    screenName = "select_wallet_lp"
                )
                NexGenPaymentEventManager.getInstance()
                    .sendBeginCheckOutStep1Event(action.paymentProvider, action.paymentParam)
                prePlaceOrderConfirmations {
                    if (walletViewModel.nexGenPaymentParam.isBinExplicitCouponApplied()) {
                        removeCouponOnChangePaymentOptionFlow(action.paymentProvider)
                    } else {
                        walletViewModel.placeOrder(action.paymentProvider)
                    }
                }
            }

            is NexGenWalletClickAction.LinkPaytmProviderClick -> {
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    action = "link_wallet",
                    paymentId = action.paymentProvider.getPaymentIdOrBlank(),
                    optionLabel = action.paymentProvider.providerName,
                    optionPosition = (action.childPosition + 1).toString(),
                    offerLabel = action.paymentProvider.getOfferEventLabel(action.paymentParam),
                    lowBalanceLabel = action.paymentProvider.getLowBalanceEventLabel(action.paymentParam.getPlaceOrderPrice(action.paymentProvider)),
                    screenName = "select_wallet_lp"
                )
                NexGenPaymentEventManager.getInstance()
                    .sendBeginCheckOutStep1Event(action.paymentProvider, action.paymentParam)
                prePlaceOrderConfirmations {
                    if (walletViewModel.nexGenPaymentParam.isBinExplicitCouponApplied()) {
                        removeCouponOnChangePaymentOptionFlow(action.paymentProvider)
                    } else {
                        walletViewModel.placeOrder(action.paymentProvider)
                    }
                }
            }

            is NexGenWalletClickAction.PaymentProviderClick -> {
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    action = "click_payment_radio",
                    paymentId = action.paymentProvider.getPaymentIdOrBlank(),
                    optionLabel = action.paymentProvider.providerName,
                    optionPosition = (action.childPosition + 1).toString(),
                    offerLabel = action.paymentProvider.getOfferEventLabel(action.paymentParam),
                    lowBalanceLabel = action.paymentProvider.getLowBalanceEventLabel(action.paymentParam.getPlaceOrderPrice(action.paymentProvider)),
                    screenName = walletViewModel.currentScreenName
                )
                if (walletViewModel.nexGenPaymentParam.isBinExplicitCouponApplied()) {
                    removeCouponOnChangePaymentOptionFlow(action.paymentProvider)
                } else {
                    // This class-level field is also read by the CVV loader observer, the result
                    // handler and the dialogs' reset calls, so changing it affects all of them.
                    NexGenPaymentViewModel.selectedPaymentProvider = action.paymentProvider
                    NexGenPaymentUtil.savePaymentOption(action.paymentProvider)
                    walletAdapter.refreshModulesWithDelayForClick()
                }
            }

            is NexGenWalletClickAction.PlaceOrderClick -> {
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    action = "place_order",
                    paymentId = action.paymentProvider.getPaymentIdOrBlank(),
                    optionLabel = action.paymentProvider.providerName,
                    optionPosition = (action.childPosition + 1).toString(),
                    offerLabel = action.paymentProvider.getOfferEventLabel(action.paymentParam),
                    lowBalanceLabel = action.paymentProvider.getLowBalanceEventLabel(action.paymentParam.getPlaceOrderPrice(action.paymentProvider)),
                    screenName = walletViewModel.currentScreenName
                )
                NexGenPaymentEventManager.getInstance()
                    .sendBeginCheckOutStep1Event(action.paymentProvider, action.paymentParam)
                prePlaceOrderConfirmations { walletViewModel.placeOrder(action.paymentProvider) }
            }
        }
    }

    /**
     * The auth activity's outcome comes back through resultLauncher as request code 17 or an error
     * code.
     */
    private fun openAmazonSDKFlow(paymentParam: NexGenPaymentParam, param: AmazonPayParams) {
        setPreviousScreenViewEvent()
        val intent = Intent(this, NexGenAmazonPayAuthActivity::class.java)
        intent.putExtra("amazon_params", param)
        intent.putExtra("nex_gen_payment_param_data", paymentParam)
        resultLauncher.launch(intent)
    }

    /**
     * onPlaceOrder places the order with the provider the dialog returns. onDialogDismiss only
     * closes the fragment, while onUserDismiss logs this screen again.
     */
    private fun openCodConfirmationFlow(paymentProvider: PaymentProviderModel, paymentParam: NexGenPaymentParam) {
        setPreviousScreenViewEvent()

        val fragment = NextGenCashLoaderParentFragment.newInstance(paymentProvider, paymentParam)
        fragment.setCallback(object : NextGenCashLoaderParentFragment.Callback {
            override fun onDialogDismiss() {
                fragment.dismiss()
            }

            override fun onPlaceOrder(paymentProvider: PaymentProviderModel, paymentParam: NexGenPaymentParam) {
                sendCurrentScreenViewEvent()
                walletViewModel.placeOrder(paymentProvider)
            }

            override fun onUserDismiss() {
                sendCurrentScreenViewEvent()
            }
        })

        fragment.show(supportFragmentManager, "NextGenCodParentFragment")
    }

    /**
     * The only path that shows screen-level errors; it is reached from handleError and from the
     * Paytm OTP dialog.
     */
    private fun openErrorPopupWithCtaFlow(
        paymentId: String?,
        paymentParam: NexGenPaymentParam,
        error: ErrorResponseModel
    ) {
        val fragment =
            NexGenPaymentErrorDialogFragment.newInstance(paymentId, paymentParam, error)
        fragment.setCallback(object : NexGenPaymentErrorDialogFragment.Callback {
            override fun onUserDismiss() {
                sendCurrentScreenViewEvent()
            }
        })
        fragment.show(supportFragmentManager, NexGenPaymentErrorDialogFragment.TAG)
    }

    /**
     * The link dialog and the OTP dialog can open each other: requesting an OTP opens the OTP
     * dialog, and changing the number there reopens this dialog with the same params.
     */
    private fun openLinkPaytmMobileNumberFlow(param: LinkPaytmParams, paymentParam: NexGenPaymentParam) {
        val fragment =
            NexGenPaytmLinkWalletDialogFragment.newInstance(param, paymentParam)
        fragment.setCallback(object : NexGenPaytmLinkWalletDialogFragment.Callback {
            override fun onUserDismiss() {
                sendCurrentScreenViewEvent()
            }

            // The entered number is passed straight to the OTP dialog together with the current
            // params.
            override fun requestPaytmOTP(number: String, paymentParam: NexGenPaymentParam, param: LinkPaytmParams) {
                openOTPPaytmLinkFlow(number, paymentParam, param)
            }

            override fun retryPaymentOptions(errorResponse: ErrorResponseModel) {
                sendCurrentScreenViewEvent()
                walletViewModel.getRetryPaymentOptions(errorResponse)
            }

        })
        fragment.show(supportFragmentManager, NexGenPaytmLinkWalletDialogFragment.TAG)
    }

    /**
     * The OTP dialog can go on to the Paytm confirmation, the thank-you screen, the error dialog
     * or the retry options; after a link status update, all rows are redrawn.
     */
    private fun openOTPPaytmLinkFlow(number: String, paymentParam: NexGenPaymentParam, param: LinkPaytmParams) {
        val fragment = NexGenPaytmEnterOtpDialogFragment.newInstance(number, paymentParam, param)
        fragment.setCallback(object : NexGenPaytmEnterOtpDialogFragment.Callback {
            override fun mobileNumberChange(paymentParam: NexGenPaymentParam, param: LinkPaytmParams) {
                openLinkPaytmMobileNumberFlow(param, paymentParam)
            }

            override fun navigatePaytmPlaceOrderConfirmFlow(paymentParam: NexGenPaymentParam, param: LinkPaytmParams) {
                showingPaytmConfirmationFlow(param, paymentParam)
            }

            override fun navigateToThankYouPage(orderTransactionId: String) {
                navigateToThankYou(orderTransactionId)
            }

            override fun onUserDismiss() {
                sendCurrentScreenViewEvent()
            }

            override fun openErrorPopupFlow(paymentId: String?, errorResponse: ErrorResponseModel) {
                sendCurrentScreenViewEvent()
                openErrorPopupWithCtaFlow(paymentId, walletViewModel.nexGenPaymentParam, errorResponse)
            }

            override fun retryPaymentOptions(errorResponse: ErrorResponseModel) {
                sendCurrentScreenViewEvent()
                walletViewModel.getRetryPaymentOptions(errorResponse)
            }

            override fun updatePaytmLinkStatus() {
                walletAdapter.notifyAllData()
            }

        })
        fragment.show(supportFragmentManager, NexGenPaytmEnterOtpDialogFragment.TAG)
    }

    /**
     * A poll action opens the confirmation screen, and a web-view action opens the payment web
     * view. Dismissing the dialog resets the selected provider's card details before this screen
     * is logged again.
     */
    private fun openOtpUnifiedFlow(unifiedOtpParam: UnifiedOtpParam, paymentParam: NexGenPaymentParam) {
        val fragment =
            NexGenUnifiedOtpDialogFragment.newInstance(unifiedOtpParam, paymentParam)
        fragment.setCallback(object : NexGenUnifiedOtpDialogFragment.Callback {
            override fun navigateToConfirmationScreen(mOrderTransactionId: String, poll: UnifiedInitiateModel.Action) {
                openUnifiedPollFlow(mOrderTransactionId, poll)
            }

            override fun navigateToWebView(webViewParams: WebViewParams) {
                openWebViewFlow(webViewParams)
            }

            override fun onUserDismiss() {
                NexGenPaymentUtil.resetCreditDebitCardDetailsWhenFailedAndUpdate(NexGenPaymentViewModel.selectedPaymentProvider)
                sendCurrentScreenViewEvent()
            }

            override fun retryPaymentOptions(errorResponse: ErrorResponseModel) {
                sendCurrentScreenViewEvent()
                walletViewModel.getRetryPaymentOptions(errorResponse)
            }
        })
        fragment.show(supportFragmentManager, NexGenUnifiedOtpDialogFragment.TAG)
    }

    /**
     * The response fields are read with ?., so a missing orderPaymentResponse launches the web
     * view with null id, URL and HTML extras.
     */
    private fun openPaytmAddMoneyFlow(param: LinkPaytmParams) {
        val intent = Intent(this, PaymentWebViewActivity::class.java)
        intent.putExtra("key_is_nex_gen_payment_from", true)
        intent.putExtra("final_price", param.getFinalPrice())
        intent.putExtra("final_discount", param.getFinalDiscount())
        intent.putExtra("is_redeem_dominos_wallet", param.isRedeemDominoWallet)
        val orderPaymentResponse = param.orderPaymentResponse
        intent.putExtra("payment_id", orderPaymentResponse?.paymentId)
        intent.putExtra("paymentCompleteUrl", orderPaymentResponse?.paymentCompletionUrl)
        intent.putExtra("initiate_html", orderPaymentResponse?.initiateHtml)
        intent.putExtra("ordertransactionid", param.orderTransactionId)
        resultLauncher.launch(intent)
    }

    /**
     * The PayU library builds the post data from the parameters and the payment id. Only a result
     * code of 0 launches the web view with a PayuConfig; any other code, or any exception thrown
     * while building, shows the generic inline error for the provider.
     */
    private fun openPayuPaymentFlow(param: PayUParams) {
        try {
            val payuPostParams =
                PaymentPostParams(
                    param.paymentParams,
                    param.payUPaymentId
                )
            val returnValue = payuPostParams.getPaymentPostParams()
            if (returnValue.code == 0) {
                val payuConfig = PayuConfig()
                payuConfig.environment = param.payUEnv
                payuConfig.data = returnValue.result
                val intent = Intent(this, PaymentWebViewActivity::class.java)
                intent.putExtra("key_is_nex_gen_payment_from", true)
                intent.putExtra("final_price", param.getFinalPrice())
                intent.putExtra("final_discount", param.getFinalDiscount())
                intent.putExtra("payuConfig", payuConfig)
                intent.putExtra("payment_id", param.paymentProvider.getPaymentIdOrBlank())
                intent.putExtra("is_from_payu", true)
                intent.putExtra("paymentCompleteUrl", param.paymentCompleteUrl)
                intent.putExtra("ordertransactionid", param.orderTransactionId)
                resultLauncher.launch(intent)
                // Set after launch, which still runs before this activity is paused.
                setPreviousScreenViewEvent()
            } else {
                binding.errorWidget.showErrorMessage(param.paymentProvider.getPaymentIdOrBlank())
                scrollToTop()
            }
        } catch (e: Exception) {
            binding.errorWidget.showErrorMessage(param.paymentProvider.getPaymentIdOrBlank())
            scrollToTop()
        }
    }

    /**
     * Dismissing the dialog and choosing show-all-options both reset the selected provider's card
     * details. Show-all-options also closes this screen with scroll-to-top set, while picking a
     * provider goes to initiateRetryPlaceOrder.
     */
    private fun openRetryPaymentFlow(
        error: ErrorResponseModel,
        paymentProviderList: ArrayList<PaymentProviderModel>,
        nexGenPaymentParam: NexGenPaymentParam
    ) {
        val fragment = NexGenRetryDialogFragment.newInstance(
            error,
            paymentProviderList,
            nexGenPaymentParam
        )
        fragment.setCallback(object : NexGenRetryDialogFragment.Callback {
            override fun onUserDismiss() {
                NexGenPaymentUtil.resetCreditDebitCardDetailsWhenFailedAndUpdate(NexGenPaymentViewModel.selectedPaymentProvider)
                sendCurrentScreenViewEvent()
            }

            override fun placeOrder(paymentProvider: PaymentProviderModel) {
                sendCurrentScreenViewEvent()
                initiateRetryPlaceOrder(paymentProvider)
            }

            override fun showAllPaymentOption() {
                NexGenPaymentUtil.resetCreditDebitCardDetailsWhenFailedAndUpdate(NexGenPaymentViewModel.selectedPaymentProvider)
                sendCurrentScreenViewEvent()
                close(true)
            }

        })
        fragment.show(supportFragmentManager, NexGenRetryDialogFragment.TAG)
    }

    /**
     * Launched through resultLauncher, so the confirmation screen's outcome comes back to the
     * shared request-code handler.
     */
    private fun openUnifiedPollFlow(mOrderTransactionId: String, poll: UnifiedInitiateModel.Action) {
        val intent = Intent(this, OrderConfirmationActivity::class.java)
        intent.putExtra("is_unified", true)
        intent.putExtra("unified_poll_action", poll)
        intent.putExtra("ordertransactionid", mOrderTransactionId)
        resultLauncher.launch(intent)
    }

    private fun openUpiFlow(param: UPIParams) {
        setPreviousScreenViewEvent()
        val intent = Intent(this, NexGenUpiPaymentActivity::class.java)
        intent.putExtra("upi_param", param)
        resultLauncher.launch(intent)
    }

    /**
     * Passes each WebViewParams field to the payment web view under its extra key, for plain,
     * unified and ACS-template cases alike.
     */
    private fun openWebViewFlow(webParam: WebViewParams) {
        val intent = Intent(this, PaymentWebViewActivity::class.java)
        intent.putExtra("key_is_nex_gen_payment_from", true)
        intent.putExtra("final_price", webParam.getFinalPrice())
        intent.putExtra("final_discount", webParam.getFinalDiscount())
        intent.putExtra("ordertransactionid", webParam.orderTransactionId)
        intent.putExtra("initiate_html", webParam.initiateHtml)
        intent.putExtra("paytmOrdertransactionid", webParam.paytmTransactionId)
        intent.putExtra("paymentCompleteUrl", webParam.paymentCompleteUrl)
        intent.putExtra("merchantId", webParam.merchantId)
        intent.putExtra("payment_id", webParam.paymentId)
        intent.putExtra("KEY_LOAD_TRANSACTION_URL", webParam.canLoadTransactionUrl)
        intent.putExtra("processTransactionURL", webParam.processTransactionUrl)
        intent.putExtra("is_unified", webParam.isUnified)
        intent.putExtra("base_64_acs_template", webParam.acsTemplate)
        intent.putExtra("key_post_encoded_data", webParam.encodedPostData)
        resultLauncher.launch(intent)
    }

    /**
     * Runs the duplicate-order check first and the contact-details check second; navigate runs
     * only after both pass. For example, with a duplicate shown and details missing, the user
     * confirms the order, then fills in details, and only then is the order placed.
     */
    private fun prePlaceOrderConfirmations(navigate: () -> Unit) {
        canShowDuplicateOrderFlow {
            canShowAndUpdateUserDetailsFlow {
                navigate()
            }
        }
    }

    /**
     * Confirming the dialog hands the promo code and the chosen provider to the view model, which
     * removes the coupon and selects the option; dismissing it keeps both unchanged.
     */
    private fun removeCouponOnChangePaymentOptionFlow(provider: PaymentProviderModel) {
        setPreviousScreenViewEvent()

        val fragment = RemoveCouponDialogFragment.newInstance(
            walletViewModel.nexGenPaymentParam,
            provider
        )
        fragment.setCallback(object : RemoveCouponDialogFragment.Callback {
            override fun onRemoveBinOfferAndSelectPaymentOption(
                promoCode: String,
                paymentParam: NexGenPaymentParam,
                paymentProvider: PaymentProviderModel
            ) {
                sendCurrentScreenViewEvent()
                walletViewModel.removeCouponAndSelectPaymentOption(promoCode, paymentProvider)
            }

            override fun onUserDismiss() {
                sendCurrentScreenViewEvent()
            }

        })
        fragment.show(supportFragmentManager, RemoveCouponDialogFragment.TAG)
    }

    /**
     * Called after each inline error message so the error can be seen.
     */
    fun scrollToTop() {
        binding.scrollContainer.fling(0)
        binding.scrollContainer.smoothScrollTo(0, 0)
    }

    /**
     * Logs this screen again; called whenever a dialog or child activity returns control here.
     */
    fun sendCurrentScreenViewEvent() {
        NexGenPaymentEventManager.getInstance().screenViewEvent(walletViewModel.currentScreenName)
    }

    /**
     * Called before opening another dialog or activity so analytics knows where the user came
     * from; the default is this screen's name.
     */
    private fun setPreviousScreenViewEvent(screen: String = walletViewModel.currentScreenName) {
        NexGenPaymentEventManager.getInstance().setPreviousScreenInstance(screen)
    }

    /**
     * Reads nexGenPaymentParam and the wallet list, so it must follow getIntentData. Every row
     * action goes to manageModuleOnClick.
     */
    private fun setUpWalletData() {
        binding.rvList.layoutManager = NexGenPaymentStickyHeaderLayoutManager(this)
        binding.rvList.adapter = NexGenWalletAdapter(
            this,
            walletViewModel.nexGenPaymentParam,
            walletViewModel.getWalletList()
        ) { action -> manageModuleOnClick(action) }
    }

    /**
     * Keeps the dialog in cvvLessDialogFragment so the matching hide event can dismiss it.
     */
    private fun showCvvLessLoader(paymentProvider: PaymentProviderModel) {
        setPreviousScreenViewEvent()
        val fragment = NexGenCvvLessDialogFragment.newInstance(paymentProvider)
        cvvLessDialogFragment = fragment
        fragment.show(supportFragmentManager, NexGenCvvLessDialogFragment.TAG)
    }

    /**
     * Shows or hides the parent view that contains the progress layout.
     */
    private fun showHideLoader(show: Boolean) {
        ViewUtils.setVisibleOrGone(binding.ngpProgressLayout.parent, show)
    }

    /**
     * param defaults to null, but the confirm callback reads it with !!, so a non-null param must
     * be passed to pay; handleAmazonFLow always passes one.
     */
    private fun showingAmazonPayConfirmationFlow(paymentParam: NexGenPaymentParam, param: AmazonPayParams? = null) {
        setPreviousScreenViewEvent()

        val fragment = NexGenAmazonConfirmationDialogFragment.newInstance(paymentParam, param)
        fragment.setCallback(object : NexGenAmazonConfirmationDialogFragment.Callback {
            override fun onUserDismiss() {
                sendCurrentScreenViewEvent()
            }

            override fun processAmazonPayPayment(paymentParam: NexGenPaymentParam, param: AmazonPayParams?) {
                walletViewModel.amazonProcessPayment(param!!)
            }

        })
        fragment.show(supportFragmentManager, NexGenAmazonConfirmationDialogFragment.TAG)
    }

    /**
     * Add-money opens the Paytm web view, and pay hands the params to the view model.
     */
    private fun showingPaytmConfirmationFlow(param: LinkPaytmParams, paymentParam: NexGenPaymentParam) {
        val fragment =
            NexGenPaytmConfirmationDialogFragment.newInstance(paymentParam, param)
        fragment.setCallback(object : NexGenPaytmConfirmationDialogFragment.Callback {
            override fun navigateAddMoneyWebView(paymentParam: NexGenPaymentParam, param: LinkPaytmParams) {
                openPaytmAddMoneyFlow(param)
            }

            override fun onUserDismiss() {
                sendCurrentScreenViewEvent()
            }

            override fun processPaytmPayment(param: LinkPaytmParams) {
                sendCurrentScreenViewEvent()
                walletViewModel.processPaytmPayment(param)
            }
        })
        fragment.show(supportFragmentManager, NexGenPaytmConfirmationDialogFragment.TAG)
    }

    /**
     * Each observer is tied to this activity's lifecycle, so events are delivered only while it is
     * started; the walletAdapter reads in these observers therefore run after setUpWalletData. A
     * newly registered LiveData observer also receives the current value, so events already set
     * are delivered again after recreation.
     */
    private fun subscribeObservers() {
        walletViewModel.onUpiDeeplinkParam.observe(this, onUpiDeepLinkParamEvent)
        walletViewModel.onLinkPaytmAction.observe(this, onLinkPaytmActionEvent)
        walletViewModel.onProcessPaytmAndAddMoneyAction.observe(this, onProcessPaytmAndAddMoneyActionEvent)
        walletViewModel.onHandleAmazonS2SAction.observe(this, onAmazonS2SActionEvent)
        walletViewModel.onWebViewAction.observe(this, onWebViewActionEvent)
        walletViewModel.onPayUAction.observe(this, onPayUActionEvent)
        walletViewModel.onNavigateToThankYou.observe(this, onNavigateToThankYouEvent)
        walletViewModel.openInValidateProvidersAction.observe(this, openInValidateProvidersActionEvent)
        walletViewModel.onErrorAction.observe(this, onErrorActionEvent)
        walletViewModel.loaderCall.observe(this, loaderEvent)
        walletViewModel.onUnifiedOtpAction.observe(this, onUnifiedOtpActionEvent)
        walletViewModel.onRetryPayment.observe(this, onRetryPaymentEvent)
        walletViewModel.onNavigateToUnifiedPolling.observe(this, onNavigateToUnifiedPollingEvent)
        walletViewModel.showCvvLoader.observe(this, showCvvLoaderEvent)
    }

    /**
     * Updates the initial expand state based on the flag value.
     */
    private fun updateInitialToolBarExpandState() {
        binding.toolbar.updateState(walletViewModel.mToolbarExpandStatus)
    }

    /**
     * paymentProviderModel may be null when the intent carried no provider extra.
     */
    private fun updateToolBarPriceDetails() {
        binding.toolbar.setPriceDetails(
            paymentParam = walletViewModel.nexGenPaymentParam,
            paymentProviderModel = paymentProviderModel
        )
    }

    /**
     * A stored delivery preference routes to OrderConfirmationActivity, and otherwise to
     * ThankyouActivity; both results return through resultLauncher.
     */
    fun navigateToThankYou(orderTransactionId: String) {
        val intent = if (LocalStorageAccessor.isDeliveryPreference()) Intent(this, OrderConfirmationActivity::class.java)
        else Intent(this, ThankyouActivity::class.java)
        intent.putExtra("ordertransactionid", orderTransactionId)
        this.resultLauncher.launch(intent)
    }

    override fun onBackPressed() {
        NexGenPaymentEventManager.getInstance().genericCloseClickEvent(
            walletViewModel.currentScreenName,
            isPhysicalClick = true
        )
        close(false)
    }

    /**
     * The order matters: views first, then the toolbar listener, then the intent data that the
     * price details, the toolbar state and the adapter read. Observers are attached before the
     * adapter exists, which works because LiveData delivers only once the activity is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindViews()
        inIt()
        getIntentData()
        updateToolBarPriceDetails()
        updateInitialToolBarExpandState()
        subscribeObservers()
        setUpWalletData()
        sendCurrentScreenViewEvent()
    }

    /**
     * Prices are recomputed on each resume, such as after a child activity returns. App config is
     * fetched, and duplicate-order data is requested again before the next place-order gate checks
     * it.
     */
    override fun onResume() {
        super.onResume()
        updateToolBarPriceDetails()
        GenericApiController.getInstance().fetchAppConfig(null)
        walletViewModel.getDuplicateOrder()
    }
}
