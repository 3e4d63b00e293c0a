/*
 * Hosts the payment-option screen. It reads cart, address and user data from the launching intent
 * into the view model's NexGenPaymentParam, asks the view model for the widget structure, and
 * renders the returned modules through NexGenPaymentAdapter. Clicks come back through
 * manageModuleOnClick, which logs an analytics event, runs the duplicate-order and contact-details
 * gates, resolves coupon conflicts, and then either selects a provider or asks the view model to
 * place an order. The view model answers through LiveData events observed here, and each one opens
 * a dialog fragment, a web view, an external UPI app or another activity for the chosen payment
 * route. Every child activity starts through resultLauncher, whose handler switches on the
 * returned request_code, and the current choice lives in
 * NexGenPaymentViewModel.selectedPaymentProvider, which many of these paths read and write.
 */
package com.Bralenor.paymentnexgen.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.Bralenor.Controllers.GenericApiController
import com.Bralenor.activity.BaseActivity
import com.Bralenor.activity.address.ContactDetailsDialogFragment
import com.Bralenor.activity.payment.OrderConfirmationActivity
import com.Bralenor.activity.payment.PaymentWebViewActivity
import com.Bralenor.activity.payment.ThankyouActivity
import com.Bralenor.databinding.NexGenPaymentBinding
import com.Bralenor.localstorage.LocalStorageAccessor
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.MyAddress
import com.Bralenor.models.UserDetail
import com.Bralenor.models.cart.DuplicateOrderResponse
import com.Bralenor.models.cart.ServerCartItem
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.models.payment.UnifiedInitiateModel
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.CartItemsResponse
import com.Bralenor.paymentnexgen.activity.netbanking.NexGenNetBankingActivity
import com.Bralenor.paymentnexgen.activity.upi.NexGenUpiPaymentActivity
import com.Bralenor.paymentnexgen.activity.wallet.NexGenWalletActivity
import com.Bralenor.paymentnexgen.adapter.NexGenPaymentAdapter
import com.Bralenor.paymentnexgen.data.NexGenPaymentData
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.data.RetryPaymentParam
import com.Bralenor.paymentnexgen.dialog.addcard.NexGenAddNewCardDialogFragment
import com.Bralenor.paymentnexgen.dialog.cod.NexGenCodConfirmationDialogFragment
import com.Bralenor.paymentnexgen.dialog.cod.NexGenCodEditContactDetailsDialogFragment
import com.Bralenor.paymentnexgen.dialog.cod.NexGenCodEnterOtpDialogFragment
import com.Bralenor.paymentnexgen.dialog.cod.NextGenCashLoaderParentFragment
import com.Bralenor.paymentnexgen.dialog.cvvless.NexGenCvvLessDialogFragment
import com.Bralenor.paymentnexgen.dialog.error.NexGenPaymentErrorDialogFragment
import com.Bralenor.paymentnexgen.dialog.lastorder.NexGenLastOrderDialogFragment
import com.Bralenor.paymentnexgen.dialog.paytm.NexGenPaytmConfirmationDialogFragment
import com.Bralenor.paymentnexgen.dialog.paytm.NexGenPaytmEnterOtpDialogFragment
import com.Bralenor.paymentnexgen.dialog.paytm.NexGenPaytmLinkWalletDialogFragment
import com.Bralenor.paymentnexgen.dialog.promo.ApplyCouponRemoveExistingDialogFragment
import com.Bralenor.paymentnexgen.dialog.promo.RemoveCouponDialogFragment
import com.Bralenor.paymentnexgen.dialog.razorpay.NexGenRazorPayOtpDialogFragment
import com.Bralenor.paymentnexgen.dialog.retry.NexGenRetryDialogFragment
import com.Bralenor.paymentnexgen.dialog.unified.NexGenUnifiedOtpDialogFragment
import com.Bralenor.paymentnexgen.event.NexGenPaymentEventManager
import com.Bralenor.paymentnexgen.event.getLowBalanceEventLabel
import com.Bralenor.paymentnexgen.event.getOfferEventLabel
import com.Bralenor.paymentnexgen.paymentmanager.CodOtpParams
import com.Bralenor.paymentnexgen.paymentmanager.ErrorParams
import com.Bralenor.paymentnexgen.paymentmanager.LinkPaytmParams
import com.Bralenor.paymentnexgen.paymentmanager.PayUParams
import com.Bralenor.paymentnexgen.paymentmanager.RazorPayOtpParams
import com.Bralenor.paymentnexgen.paymentmanager.UPIParams
import com.Bralenor.paymentnexgen.paymentmanager.UnifiedOtpParam
import com.Bralenor.paymentnexgen.paymentmanager.WebViewParams
import com.Bralenor.paymentnexgen.paymentmanager.getFinalDiscount
import com.Bralenor.paymentnexgen.paymentmanager.getFinalPrice
import com.Bralenor.paymentnexgen.util.NexGenPaymentClickAction
import com.Bralenor.paymentnexgen.util.NexGenPaymentUtil
import com.Bralenor.paymentnexgen.util.getCvvLessMsgForEvent
import com.Bralenor.paymentnexgen.util.getPaymentIdOrBlank
import com.Bralenor.paymentnexgen.util.getPaymentMethodCodeIdOrBlank
import com.Bralenor.paymentnexgen.util.getPlaceOrderPrice
import com.Bralenor.paymentnexgen.util.getSavedCardTitle
import com.Bralenor.paymentnexgen.util.isTipSelected
import com.Bralenor.paymentnexgen.util.startStopShimmer
import com.Bralenor.paymentnexgen.util.updateUserDetailsInAddress
import com.Bralenor.paymentnexgen.util.updateUserMobile
import com.Bralenor.paymentnexgen.viewmodel.NexGenPaymentViewModel
import com.Bralenor.paymentnexgen.widget.NexGenPaymentToolbar
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.nonBlankOrEmpty
import com.Bralenor.utils.stickyheader.NexGenPaymentStickyHeaderLayoutManager
import com.bralenor.srilanka.R
import com.payu.india.Model.PayuConfig
import com.payu.india.PostParams.PaymentPostParams
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NexGenPaymentActivity : BaseActivity() {

    companion object {
        val TAG: String = NexGenPaymentActivity::class.java.simpleName
    }

    /**
     * Set once by bindViews at the start of onCreate, and every handler below reads views through
     * it. Any access before bindViews therefore throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: NexGenPaymentBinding
    /**
     * Activity-scoped view model that survives configuration changes. It owns nexGenPaymentParam,
     * the mutable order state that dialogs read and that child screens send back to replace. It is
     * internal, so other code in the module that holds this activity can reach it.
     */
    internal val paymentViewModel: NexGenPaymentViewModel by viewModels()

    /**
     * The CVV-less loader currently shown, or null. showCvvLessLoader sets it, and
     * hideCvvLessLoader dismisses it and clears it, so a hide with nothing shown does nothing.
     */
    private var cvvLessDialogFragment: NexGenCvvLessDialogFragment? = null

    /**
     * Each LiveData observer is held in a field, so subscribeObservers registers one stable
     * instance per event. The lambdas only forward the payload to the named handler methods
     * further down.
     */
    private val paymentPlaceholderEvent = Observer<Boolean> { paymentPlaceholderEventHandler(it) }
    private val onSetUpPaymentWidgetEvent = Observer<NexGenPaymentData> { onSetUpPaymentWidgetEventHandler(it) }
    private val onLinkPaytmActionEvent = Observer<LinkPaytmParams> { onLinkPaytmActionEventHandler(it) }
    private val onProcessPaytmAndAddMoneyActionEvent = Observer<LinkPaytmParams> { onProcessPaytmAndAddMoneyActionEventHandler(it) }
    private val onCodOtpActionEvent = Observer<CodOtpParams> { onCodOtpActionEventHandler(it) }
    private val onRazorpayActionEvent = Observer<RazorPayOtpParams> { onRazorpayActionEventHandler(it) }
    private val onWebViewActionEvent = Observer<WebViewParams> { onWebViewActionEventHandler(it) }
    private val onPayUActionEvent = Observer<PayUParams> { openPayuPaymentFlow(it) }
    private val onUnifiedOtpActionEvent = Observer<UnifiedOtpParam> { onUnifiedOtpActionEventHandler(it) }
    /**
     * The Boolean payload is ignored, and any emission just rebinds the modules of the existing
     * adapter.
     */
    private val openInValidateProvidersActionEvent = Observer<Boolean> { openInValidateProvidersActionEventHandler() }
    private val onUpiDeepLinkParamEvent = Observer<UPIParams> { onUpiDeepLinkParamEventHandler(it) }
    /**
     * A launcher separate from resultLauncher, so the result of an external UPI app goes to
     * upiIntentResultLauncherHandler, which looks only at the result code, instead of the
     * request_code switch. Registering it in a field initializer places the registration before
     * the activity is started, as registerForActivityResult requires.
     */
    private var upiIntentResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { upiIntentResultLauncherHandler(it) }
    private val onNavigateToThankYouEvent = Observer<String> { onNavigateToThankYouEventHandler(it) }
    /**
     * Passes a null transaction id with the track-order payload, so navigateToThankYou puts
     * ordertransactionid as null and only extra_data carries content.
     */
    private val onNavigateToThankYouForIRCTCEvent = Observer<TrackOrderResponse?> { navigateToThankYou(null, it) }
    private val onRetryPaymentEvent = Observer<RetryPaymentParam> { onRetryPaymentEventHandler(it) }
    /**
     * Unwraps ErrorParams and hands the model and payment id to handleError. That method decides
     * between an inline CVV error, the top banner and a popup.
     */
    private val onErrorActionEvent = Observer<ErrorParams> { handleError(it.errorResponseModel, it.paymentId) }
    /**
     * Shows or hides the parent of the full-screen progress layout straight from the view model's
     * Boolean.
     */
    private val loaderEvent = Observer<Boolean> { ViewUtils.setVisibleOrGone(binding.progressLayout.parent, it) }
    private val showCvvLoaderEvent = Observer<Boolean> { showCvvLoaderEventHandler(it) }
    private val paymentStructureErrorEvent = Observer<Boolean> { paymentStructureErrorEventHandler() }

    /**
     * Every child activity and web view started from this screen goes through this launcher. All
     * their outcomes meet in resultLauncherHandler, which tells them apart by the request_code
     * extra they return.
     */
    private var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { resultLauncherHandler(it) }

    /**
     * A physical back press sends the close event with isPhysicalClick set. The toolbar back arrow
     * in inIt sends the same event with the flag passed by position, and both routes then finish
     * through close.
     */
    override fun onBackPressed() {
        NexGenPaymentEventManager.getInstance().genericCloseClickEvent(
            "payment_lp",
            isPhysicalClick = true
        )
        close()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The order of these calls matters. The binding must exist before any view is touched, and
        // the intent must be parsed into nexGenPaymentParam before the toolbar reads prices from
        // it. The layout manager must be set before an adapter arrives, and observers are attached
        // before setInitialPaymentViewType and getPaymentWidgetStructure so the events those calls
        // post are handled here.
        bindViews()
        inIt()
        getIntentData()
        updateToolBarPriceDetails()
        setUpPaymentWidgetView()
        subscribeObservers()
        getPaymentViewModel().setInitialPaymentViewType()
        getPaymentViewModel().getPaymentWidgetStructure()
        // Logs the screen view once per creation. Later returns from dialogs and child screens log
        // it again through their own callbacks.
        sendCurrentScreenViewEvent()
    }

    private fun bindViews() {
        binding = NexGenPaymentBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
    }

    /**
     * Second gate of prePlaceOrderConfirmations. When NexGenPaymentUtil.canUpdateUserDetails is
     * true, it shows ContactDetailsDialogFragment and defers navigate to the dialog's callback;
     * otherwise navigate runs at once. If the dialog is dismissed without returning details,
     * navigate never runs, so the pending payment action is dropped and only screen events are
     * logged.
     */
    private fun canShowAndUpdateUserDetailsFlow(
        navigate: () -> Unit
    ) {
        if (NexGenPaymentUtil.canUpdateUserDetails()) {
            setPreviousScreenViewEvent()
            val f = ContactDetailsDialogFragment.newInstance()
            f.setCallback(object : ContactDetailsDialogFragment.DetailsCallback {
                override fun onDismiss() {
                    setPreviousScreenViewEvent("Add_Contact_Details")
                    sendCurrentScreenViewEvent()
                }

                // The steps run in order: the optional server profile update is requested, the
                // details are copied into the address held by nexGenPaymentParam, and only then
                // does navigate run. This way the action that follows sees the updated contact
                // details.
                override fun userDetails(userDetails: UserDetail, needToUpdateProfileServer: Boolean) {
                    setPreviousScreenViewEvent("Add_Contact_Details")
                    if (needToUpdateProfileServer) getPaymentViewModel().updateUserProfile(userDetails)
                    getPaymentViewModel().nexGenPaymentParam.updateUserDetailsInAddress(userDetails)
                    navigate()
                }
            })
            f.show(supportFragmentManager, ContactDetailsDialogFragment.TAG)
            return
        }
        navigate.invoke()
    }

    /**
     * First gate of prePlaceOrderConfirmations. When the view model says a duplicate-order
     * confirmation is due, it shows NexGenLastOrderDialogFragment with the duplicate data and
     * hands navigate to DuplicateOrderFlowCallback; otherwise navigate runs immediately. The !!
     * requires getDuplicateOrderData to be non-null whenever canShowDuplicateOrderConfirmation
     * returns true, or this throws.
     */
    private fun canShowDuplicateOrderFlow(
        navigate: () -> Unit
    ) {
        if (getPaymentViewModel().canShowDuplicateOrderConfirmation()) {
            setPreviousScreenViewEvent()
            val f = NexGenLastOrderDialogFragment.newInstance(getPaymentViewModel().getDuplicateOrderData()!!)
            f.setCallback(DuplicateOrderFlowCallback(navigate, this))
            f.show(supportFragmentManager, NexGenLastOrderDialogFragment.TAG)
            return
        }
        navigate.invoke()
    }

    /**
     * Confirming calls removeExistingPromoAndApplyPromoCode with the provider the dialog returns.
     */
    private fun changeExistingOfferFlow(
        promoCode: String, paymentProvider: PaymentProviderModel,
    ) {
        // Reached from ApplyPromoCodeClick only when a normal coupon is already applied.
        // Dismissing the dialog only logs the screen view, so nothing about the coupons changes
        // here.
        setPreviousScreenViewEvent()
        val f = ApplyCouponRemoveExistingDialogFragment.newInstance(
            promoCode,
            getPaymentViewModel().nexGenPaymentParam,
            paymentProvider
        )
        f.setCallback(object : ApplyCouponRemoveExistingDialogFragment.Callback {
            override fun onUserDismiss() {
                sendCurrentScreenViewEvent()
            }

            override fun removeAndApplyPromoCode(
                promoCode: String,
                paymentParam: NexGenPaymentParam,
                paymentProvider: PaymentProviderModel
            ) {
                getPaymentViewModel().removeExistingPromoAndApplyPromoCode(promoCode, paymentProvider)
            }
        })
        f.show(supportFragmentManager, ApplyCouponRemoveExistingDialogFragment.TAG)
    }

    /**
     * Always finishes with RESULT_OK, whether reached by the system back button, the toolbar back
     * arrow or the structure-error dialog. The result carries request_code 12 and is_tip_removed,
     * which is the negation of isTipSelected on the current param: no tip selected gives true.
     */
    private fun close() {
        setPreviousScreenViewEvent()
        val intent = Intent()
        intent.putExtra("request_code", 12)
        intent.putExtra("is_tip_removed", !getPaymentViewModel().nexGenPaymentParam.isTipSelected())
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Builds a fresh NexGenPaymentParam from the intent extras and stores it on the view model.
     * current_screen, advance_time and delivery_instructions are read with !!, and cart_data,
     * selected_address and user_details are cast to non-null types, so the launching screen must
     * supply all six or onCreate throws. Missing coordinates default to 0.0, missing flags default
     * to false, and nex_gen_cart_data may be null.
     */
    private fun getIntentData() {
        intent?.let { intent ->
            getPaymentViewModel().setCurrentScreen(intent.getStringExtra("current_screen")!!)
            // The shared selection is a property reached through the NexGenPaymentViewModel type
            // rather than an instance. Setting it here makes it visible to every dialog and result
            // handler in the flow, and it becomes null when the extra is absent.
            NexGenPaymentViewModel.selectedPaymentProvider = intent.getSerializableExtra("nex_gen_payment_provider_data") as PaymentProviderModel?
            getPaymentViewModel().nexGenPaymentParam = NexGenPaymentParam(
                    cartData = intent.getSerializableExtra("cart_data") as ServerCartItem,
                    isNexGenCart = intent.getBooleanExtra("is_from_nex_gen_cart", false),
                    nexGenCartData = intent.getSerializableExtra("nex_gen_cart_data") as CartItemsResponse?,
                    userLatitude = intent.getDoubleExtra("user_latitude", 0.0),
                    userLongitude = intent.getDoubleExtra("user_longitude", 0.0),
                    selectedAddress = intent.getSerializableExtra("selected_address") as MyAddress,
                    userDetail = intent.getSerializableExtra("user_details") as UserDetail,
                    advanceTime = intent.getStringExtra("advance_time")!!,
                    deliveryInstruction = intent.getStringExtra("delivery_instructions")!!,
                    isContactLessDelivery = intent.getBooleanExtra("is_contact_less_delivery", false),
                    gpsStatus = intent.getBooleanExtra("gps_status", false),
                    isDominoWalletSelected = intent.getBooleanExtra("is_domino_wallet_selected", false)
                )
        }
    }

    /**
     * Returns the adapter only after onSetUpPaymentWidgetEventHandler has installed a
     * NexGenPaymentAdapter, and null before that. Every caller uses ?., so refresh and CVV-error
     * requests made before setup are skipped.
     */
    private fun getPaymentAdapter(): NexGenPaymentAdapter? {
        if (binding.paymentModuleList.adapter != null && binding.paymentModuleList.adapter is NexGenPaymentAdapter) {
            return binding.paymentModuleList.adapter as NexGenPaymentAdapter
        }
        return null
    }

    // click listeners
    internal fun manageModuleOnClick(action: NexGenPaymentClickAction) {
        // Single dispatcher for the module clicks, and any click first clears the error banner.
        // Each branch logs a click whose optionPosition is the one-based child index
        // (childPosition 0 is sent as "1"); the BIN other-payment-mode branch adds 2, so child 0
        // is sent as "2". The branch then selects a provider and refreshes the list, opens another
        // screen, or places an order after prePlaceOrderConfirmations. Several branches divert to
        // removeCouponOnChangePaymentOptionFlow when a BIN-explicit coupon is applied.
        binding.errorWidget.dismiss()
        when (action) {
            is NexGenPaymentClickAction.PayByAnyUpiClickAction -> {
                // event
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    action = "pay_by_any_upi",
                    moduleName = action.paymentProviderWidgetData.title,
                    modulePosition = action.paymentProviderWidgetData.parentPosition.toString(),
                    paymentId = action.paymentProvider.getPaymentIdOrBlank(),
                    optionPosition = (action.childPosition + 1).toString(),
                    optionLabel = action.paymentProvider.providerName,
                    offerLabel = action.paymentProvider.getOfferEventLabel(action.paymentProviderWidgetData.paymentParam),
                    lowBalanceLabel = action.paymentProvider.getLowBalanceEventLabel(
                        action.paymentProviderWidgetData.paymentParam.getPlaceOrderPrice()
                    ),
                    screenName = "payment_lp"
                )
                // The checkout step event is sent at click time, before any confirmation dialog.
                // It is therefore logged even if the user then backs out of the duplicate-order or
                // contact dialogs.
                NexGenPaymentEventManager.getInstance()
                    .sendBeginCheckOutStep1Event(action.paymentProvider, action.paymentProviderWidgetData.paymentParam)

                // Deferred action that runs only after both pre-order gates pass. The BIN-coupon
                // check is inside it, so the remove-coupon dialog appears after those gates. On
                // the normal path the provider becomes the shared selection and is saved as the
                // preferred option, then the list refreshes and placeOrder starts the payment.
                val f = fun() {
                    if (getPaymentViewModel().isBinExplicitCouponApplied()) {
                        removeCouponOnChangePaymentOptionFlow(action.paymentProvider)
                        return
                    }
                    NexGenPaymentViewModel.selectedPaymentProvider = action.paymentProvider
                    NexGenPaymentUtil.savePaymentOption(action.paymentProvider)
                    getPaymentAdapter()?.refreshModulesWithDelayForClick()
                    getPaymentViewModel().placeOrder(action.paymentProvider)
                }
                prePlaceOrderConfirmations(f)
            }

            is NexGenPaymentClickAction.NetBankingClick -> {
                // event
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    action = "click_payment_radio",
                    moduleName = action.paymentProviderWidgetData.title,
                    modulePosition = action.paymentProviderWidgetData.parentPosition.toString(),
                    paymentId = action.paymentProvider.getPaymentMethodCodeIdOrBlank(),
                    optionLabel = action.paymentProvider.methodName,
                    optionPosition = (action.childPosition + 1).toString(),
                    screenName = "payment_lp"
                )
                setPreviousScreenViewEvent()
                // Net banking opens its own activity with the current param, the chosen provider
                // and the toolbar expand state. Whatever that activity returns is handled in
                // resultLauncherHandler.
                val intent = Intent(this, NexGenNetBankingActivity::class.java)
                    .putExtra("nex_gen_payment_param_data", getPaymentViewModel().nexGenPaymentParam)
                    .putExtra("nex_gen_payment_provider_data", action.paymentProvider)
                    .putExtra("toolbar_expand_state", binding.toolbar.expandState)
                resultLauncher.launch(intent)
            }

            is NexGenPaymentClickAction.WalletViewAllClick -> {
                // event
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    action = "click_view_all",
                    moduleName = action.paymentProviderWidgetData.title,
                    modulePosition = action.paymentProviderWidgetData.parentPosition.toString(),
                    screenName = "payment_lp"
                )
                setPreviousScreenViewEvent()
                // Passes the whole provider list of the tapped widget, rather than a single
                // provider, along with the current param and the toolbar state.
                val intent = Intent(this, NexGenWalletActivity::class.java)
                    .putExtra("nex_gen_payment_param_data", getPaymentViewModel().nexGenPaymentParam)
                    .putExtra("nex_gen_payment_provider_data_list", action.paymentProviderWidgetData.paymentProviderList)
                    .putExtra("toolbar_expand_state", binding.toolbar.expandState)
                resultLauncher.launch(intent)
            }

            is NexGenPaymentClickAction.LinkAmazonProviderClick -> {
                // event
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    action = "link_wallet",
                    moduleName = action.paymentProviderWidgetData.title,
                    modulePosition = action.paymentProviderWidgetData.parentPosition.toString(),
                    paymentId = action.paymentProvider.getPaymentIdOrBlank(),
                    optionLabel = action.paymentProvider.providerName,
                    optionPosition = (action.childPosition + 1).toString(),
                    screenName = "payment_lp",
                    offerLabel = action.paymentProvider.getOfferEventLabel(action.paymentProviderWidgetData.paymentParam)
                )
                NexGenPaymentEventManager.getInstance()
                    .sendBeginCheckOutStep1Event(action.paymentProvider, action.paymentProviderWidgetData.paymentParam)

                // Same deferred shape as the pay-by-any-UPI branch, but it neither sets the shared
                // selection nor saves the option before calling placeOrder.
                val f = fun() {
                    if (getPaymentViewModel().isBinExplicitCouponApplied()) {
                        removeCouponOnChangePaymentOptionFlow(action.paymentProvider)
                        return
                    }
                    getPaymentViewModel().placeOrder(action.paymentProvider)
                }
                prePlaceOrderConfirmations(f)
            }

            is NexGenPaymentClickAction.LinkPaytmProviderClick -> {
                // event
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    action = "link_wallet",
                    moduleName = action.paymentProviderWidgetData.title,
                    modulePosition = action.paymentProviderWidgetData.parentPosition.toString(),
                    paymentId = action.paymentProvider.getPaymentIdOrBlank(),
                    optionLabel = action.paymentProvider.providerName,
                    optionPosition = (action.childPosition + 1).toString(),
                    screenName = "payment_lp",
                    offerLabel = action.paymentProvider.getOfferEventLabel(action.paymentProviderWidgetData.paymentParam),
                    lowBalanceLabel = action.paymentProvider.getLowBalanceEventLabel(
                        action.paymentProviderWidgetData.paymentParam.getPlaceOrderPrice()
                    )
                )
                NexGenPaymentEventManager.getInstance()
                    .sendBeginCheckOutStep1Event(action.paymentProvider, action.paymentProviderWidgetData.paymentParam)

                // The deferred action is identical to the previous link branch. Only the analytics
                // differ: a low-balance label is added, computed against the param's place-order
                // price.
                val f = fun() {
                    if (getPaymentViewModel().isBinExplicitCouponApplied()) {
                        removeCouponOnChangePaymentOptionFlow(action.paymentProvider)
                        return
                    }
                    getPaymentViewModel().placeOrder(action.paymentProvider)
                }
                prePlaceOrderConfirmations(f)
            }

            is NexGenPaymentClickAction.EVoucherProviderClick -> {

            }

            is NexGenPaymentClickAction.CashProviderClick -> {
                // event
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    action = "click_payment_radio",
                    moduleName = action.paymentProviderWidgetData.title,
                    modulePosition = action.paymentProviderWidgetData.parentPosition.toString(),
                    paymentId = action.paymentProvider.getPaymentIdOrBlank(),
                    optionLabel = action.paymentProvider.providerName,
                    optionPosition = (action.childPosition + 1).toString(),
                    screenName = "payment_lp"
                )

                // The checks run in a fixed order. A selected tip is removed first and the click
                // ends there, so this click does not itself select cash. Only without a tip does
                // the BIN-coupon check run, and only when neither applies does cash become the
                // selected provider. No gate dialog or placeOrder runs for cash here.
                if (getPaymentViewModel().isTipSelected()) {
                    // if already tip selected, then remove the tips
                    getPaymentViewModel().removeTipInCaseOfCash(action.paymentProvider)
                    return
                }

                // check coupon applied of BIN flow
                if (getPaymentViewModel().isBinExplicitCouponApplied()) {
                    removeCouponOnChangePaymentOptionFlow(action.paymentProvider)
                    return
                }
                // single selection update
                NexGenPaymentViewModel.selectedPaymentProvider = action.paymentProvider
                // auto refresh
                getPaymentAdapter()?.refreshModulesWithDelayForClick()
            }

            is NexGenPaymentClickAction.SavedCardClick -> {
                // event
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    action = "click_payment_radio",
                    moduleName = action.paymentProviderWidgetData.title,
                    modulePosition = action.paymentProviderWidgetData.parentPosition.toString(),
                    paymentId = action.paymentProvider.getPaymentIdOrBlank(),
                    optionLabel = action.paymentProvider.getSavedCardTitle(),
                    optionPosition = (action.childPosition + 1).toString(),
                    screenName = "payment_lp",
                    offerLabel = action.paymentProvider.getOfferEventLabel(action.paymentProviderWidgetData.paymentParam),
                    cvvMessage = action.paymentProvider.getCvvLessMsgForEvent()
                )

                // check coupon applied of BIN flow
                if (getPaymentViewModel().isBinExplicitCouponApplied() && (!getPaymentViewModel().isBinExplicitCouponApplied()
                            || !getPaymentViewModel().isCouponAppliedForSavedCard(action.paymentProvider))
                ) {
                    // The guard above reduces to this: a BIN-explicit coupon is applied and
                    // isCouponAppliedForSavedCard is false for this card. So a saved card covered
                    // by the applied coupon is selected without the remove-coupon dialog, and any
                    // other saved card gets the dialog. Unlike PaymentProviderClick, the choice is
                    // not saved as the preferred option.
                    removeCouponOnChangePaymentOptionFlow(action.paymentProvider)
                    return
                }

                // single selection update
                NexGenPaymentViewModel.selectedPaymentProvider = action.paymentProvider
                // auto refresh
                getPaymentAdapter()?.refreshModulesWithDelayForClick()
            }

            is NexGenPaymentClickAction.AddCardClick -> {
                // event
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    action = "add_new_card",
                    moduleName = action.paymentProviderWidgetData.title,
                    modulePosition = action.paymentProviderWidgetData.parentPosition.toString(),
                    paymentId = action.paymentProvider.getPaymentMethodCodeIdOrBlank(),
                    optionLabel = action.optionLabel,
                    optionPosition = (action.childPosition + 1).toString(),
                    screenName = "payment_lp"
                )
                NexGenPaymentEventManager.getInstance()
                    .sendBeginCheckOutStep1Event(action.paymentProvider, action.paymentProviderWidgetData.paymentParam)
                // There is no BIN-coupon check here. After both gates pass, the add-card sheet
                // opens with the param as it stands at that moment, read from the view model
                // rather than from the widget data of the click.
                prePlaceOrderConfirmations { openAddCreditDebitCardSheet(action.paymentProvider, getPaymentViewModel().nexGenPaymentParam) }
            }

            is NexGenPaymentClickAction.SavedCardCvvInput -> {
                // Entering a CVV only makes that card the shared selection. It sends no analytics
                // event and does not refresh the list.
                NexGenPaymentViewModel.selectedPaymentProvider = action.paymentProvider
            }

            is NexGenPaymentClickAction.ApplyPromoCodeClick -> {
                // event
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    action = "apply_click",
                    moduleName = action.paymentProviderWidgetData.title,
                    modulePosition = action.paymentProviderWidgetData.parentPosition.toString(),
                    paymentId = action.paymentProvider.getPaymentIdOrBlank(),
                    optionLabel = action.paymentProvider.providerName,
                    optionPosition = (action.childPosition + 1).toString(),
                    screenName = "payment_lp",
                    offerLabel = action.paymentProvider.getOfferEventLabel(action.paymentProviderWidgetData.paymentParam),
                )
                // With a normal coupon already applied, the user must confirm replacing it;
                // otherwise the code is applied directly. An applied BIN-explicit coupon is not
                // checked on this path.
                if (getPaymentViewModel().isNormalCouponApplied()) {
                    changeExistingOfferFlow(action.promoCode, action.paymentProvider)
                    return
                }
                getPaymentViewModel().applyPromoCoupon(action.promoCode, action.paymentProvider)
            }

            is NexGenPaymentClickAction.PaymentProviderClick -> {
                // event
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    action = "click_payment_radio",
                    moduleName = action.paymentProviderWidgetData.title,
                    modulePosition = action.paymentProviderWidgetData.parentPosition.toString(),
                    paymentId = action.paymentProvider.getPaymentIdOrBlank(),
                    optionLabel = action.paymentProvider.providerName,
                    optionPosition = (action.childPosition + 1).toString(),
                    screenName = "payment_lp",
                    offerLabel = action.paymentProvider.getOfferEventLabel(action.paymentProviderWidgetData.paymentParam),
                    lowBalanceLabel = action.paymentProvider.getLowBalanceEventLabel(
                        action.paymentProviderWidgetData.paymentParam.getPlaceOrderPrice()
                    )
                )

                // check coupon applied of BIN flow
                if (getPaymentViewModel().isBinExplicitCouponApplied()) {
                    // Plain selection. If a BIN-explicit coupon is applied the remove-coupon
                    // dialog takes over; otherwise the provider becomes the shared selection, is
                    // saved as the preferred option and the list refreshes after a delay. This
                    // click places no order.
                    removeCouponOnChangePaymentOptionFlow(action.paymentProvider)
                    return
                }

                // single selection update
                NexGenPaymentViewModel.selectedPaymentProvider = action.paymentProvider
                // update the common payment choice
                NexGenPaymentUtil.savePaymentOption(action.paymentProvider)
                // auto refresh
                getPaymentAdapter()?.refreshModulesWithDelayForClick()
            }

            is NexGenPaymentClickAction.PlaceOrderClick -> {
                // event
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    action = "place_order",
                    moduleName = action.paymentProviderWidgetData.title,
                    modulePosition = action.paymentProviderWidgetData.parentPosition.toString(),
                    paymentId = action.paymentProvider.getPaymentIdOrBlank(),
                    optionLabel = action.paymentProvider.providerName,
                    optionPosition = (action.childPosition + 1).toString(),
                    screenName = "payment_lp",
                    offerLabel = action.paymentProvider.getOfferEventLabel(action.paymentProviderWidgetData.paymentParam),
                    lowBalanceLabel = action.paymentProvider.getLowBalanceEventLabel(
                        action.paymentProviderWidgetData.paymentParam.getPlaceOrderPrice(action.paymentProvider)
                    )
                )
                // Unlike the other branches, the low-balance label above uses the place-order
                // price for this specific provider rather than the price alone.
                NexGenPaymentEventManager.getInstance()
                    .sendBeginCheckOutStep1Event(action.paymentProvider, action.paymentProviderWidgetData.paymentParam)
                // Closes the soft keyboard, which a CVV field can leave open, before any dialog or
                // payment screen appears.
                Util.hideKeyboard(this)

                // After the gates, the order is placed with the provider carried by the click.
                // There is no BIN-coupon check and no change to the shared selection first.
                val f = fun() { getPaymentViewModel().placeOrder(action.paymentProvider) }
                prePlaceOrderConfirmations(f)
            }

            is NexGenPaymentClickAction.BinOfferPayUsingOtherPaymentMode -> {
                // event
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    action = "other_paymode",
                    moduleName = "Others",
                    modulePosition = action.paymentBinWidgetData.parentPosition.toString(),
                    paymentId = "CARD",
                    optionLabel = action.optionLabel,
                    optionPosition = (action.childPosition + 2).toString(),
                    screenName = "payment_lp"
                )
                // all the payment modes
                getPaymentViewModel().showAllPaymentOptionsFlow()
            }

            is NexGenPaymentClickAction.AddCardInCaseOffBinClick -> {
                // event
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    action = "add_new_card",
                    moduleName = action.paymentBinWidgetData.title,
                    modulePosition = action.paymentBinWidgetData.parentPosition.toString(),
                    paymentId = action.paymentProvider.getPaymentMethodCodeIdOrBlank(),
                    optionLabel = action.optionLabel,
                    optionPosition = (action.childPosition + 1).toString(),
                    screenName = "payment_lp"
                )
                // Same flow as AddCardClick, but the analytics and checkout events take the title,
                // position and param of the BIN widget.
                NexGenPaymentEventManager.getInstance()
                    .sendBeginCheckOutStep1Event(action.paymentProvider, action.paymentBinWidgetData.paymentParam)
                prePlaceOrderConfirmations { openAddCreditDebitCardSheet(action.paymentProvider, getPaymentViewModel().nexGenPaymentParam) }
            }

            is NexGenPaymentClickAction.BinCardPlaceOrderClick -> {
                // event
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    action = "place_order",
                    moduleName = action.binWidgetData.title,
                    modulePosition = action.binWidgetData.parentPosition.toString(),
                    paymentId = action.paymentProvider.getPaymentIdOrBlank(),
                    optionLabel = action.paymentProvider.methodName,
                    optionPosition = (action.childPosition + 1).toString(),
                    screenName = "payment_lp",
                    offerLabel = action.paymentProvider.getOfferEventLabel(action.binWidgetData.paymentParam)
                )
                NexGenPaymentEventManager.getInstance()
                    .sendBeginCheckOutStep1Event(action.paymentProvider, action.binWidgetData.paymentParam)
                Util.hideKeyboard(this)

                // Mirrors PlaceOrderClick for the BIN widget: once the gates pass, the clicked
                // card is paid with directly and no coupon check runs.
                val f = fun() { getPaymentViewModel().placeOrder(action.paymentProvider) }
                prePlaceOrderConfirmations(f)
            }

            is NexGenPaymentClickAction.BinSavedCardClick -> {
                // event
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    action = "click_payment_radio",
                    moduleName = action.binWidgetData.title,
                    modulePosition = action.binWidgetData.parentPosition.toString(),
                    paymentId = action.paymentProvider.getPaymentIdOrBlank(),
                    optionLabel = action.paymentProvider.getSavedCardTitle(),
                    optionPosition = (action.childPosition + 1).toString(),
                    screenName = "payment_lp",
                    offerLabel = action.paymentProvider.getOfferEventLabel(action.binWidgetData.paymentParam),
                    cvvMessage = action.paymentProvider.getCvvLessMsgForEvent()
                )
                // update selected provider
                NexGenPaymentViewModel.selectedPaymentProvider = action.paymentProvider
                // update adapter views
                getPaymentAdapter()?.refreshModulesWithDelayForClick()
            }

            else -> {}
        }
    }

    private fun getPaymentViewModel(): NexGenPaymentViewModel {
        return paymentViewModel
    }

    /**
     * Decides where an error appears. A field error that does not terminate the transaction shows
     * inline: under the selected card's CVV input when the field is add_card_cvv in any letter
     * case, otherwise in the top banner. Everything else, a null model included, opens a popup
     * with a call to action when isScreenError is set and shows the banner otherwise. For example,
     * isFieldError true with terminateTransaction true and isScreenError true skips the inline
     * path and opens the popup.
     */
    private fun handleError(errorResponse: ErrorResponseModel?, paymentId: String?) {
        if (errorResponse != null && errorResponse.isFieldError &&
            !errorResponse.terminateTransaction
        ) {
            val fieldError = errorResponse.field
            val errorMessage = errorResponse.fieldMessage

            if (fieldError.equals("add_card_cvv", ignoreCase = true)) {
                // fieldMessage must be non-null for a CVV field error, since the !! throws
                // otherwise.
                getPaymentAdapter()?.setCvvErrorForSelectedCardView(errorMessage!!)
            } else {
                binding.errorWidget.showErrorMessage(errorResponse, paymentId)
                // scroll up
                scrollToTop()
            }
        } else {
            when {
                errorResponse != null && errorResponse.isScreenError -> openErrorPopupWithCtaFlow(paymentId.nonBlankOrEmpty(), getPaymentViewModel().nexGenPaymentParam, errorResponse)
                else -> {
                    binding.errorWidget.showErrorMessage(errorResponse, paymentId)
                    // scroll up
                    scrollToTop()
                }
            }
        }
    }

    private fun hideCvvLessLoader() {
        if (cvvLessDialogFragment != null) {
            cvvLessDialogFragment?.safeDismiss()
            cvvLessDialogFragment = null
        }
    }

    /**
     * Sets the localized title and sends the toolbar back arrow through the same close path as the
     * system back button.
     */
    private fun inIt() {
        binding.toolbar.setTitle(getString(R.string.title_select_payment_option), "payment_lp")
        binding.toolbar.setListener(object : NexGenPaymentToolbar.OnClick {
            override fun onBackClick() {
                NexGenPaymentEventManager.getInstance().genericCloseClickEvent("payment_lp", true)
                close()
            }
        })
    }

    /**
     * Opens OrderConfirmationActivity for the razorpay route. razorPayPaymentConfirmation passes
     * its pendingStatus as can_verify_razorpay_status, so a pending status of true sets that flag.
     * The defaults leave the flag false and the payment transaction id null.
     */
    private fun navigateToRazorpayOrderConfirmation(
        mOrderTransactionId: String?, verifyRazorPayPayment: Boolean = false,
        razorPayPaymentTransactionId: String? = null
    ) {
        val intent = Intent(this, OrderConfirmationActivity::class.java)
        intent.putExtra("can_verify_razorpay_status", verifyRazorPayPayment)
        intent.putExtra("razorpay_payment_transaction_id", razorPayPaymentTransactionId)
        intent.putExtra("ordertransactionid", mOrderTransactionId)
        resultLauncher.launch(intent)
    }

    /**
     * Chooses the destination from two stored preferences. ThankyouActivity is used when
     * isDeliverOnTrain is true or isDeliveryPreference is false, and OrderConfirmationActivity
     * only when the delivery preference is set and train delivery is not. For example, train false
     * with preference true gives OrderConfirmationActivity, while train true gives
     * ThankyouActivity either way. Both extras are always put, even when null.
     */
    private fun navigateToThankYou(mOrderTransactionId: String?, mOrderTrackResponse: TrackOrderResponse? = null) {
        val intent = if (LocalStorageAccessor.isDeliverOnTrain() || !LocalStorageAccessor.isDeliveryPreference())
            Intent(this, ThankyouActivity::class.java)
        else Intent(this, OrderConfirmationActivity::class.java)
        intent.putExtra("ordertransactionid", mOrderTransactionId)
        intent.putExtra("extra_data", mOrderTrackResponse)
        resultLauncher.launch(intent)
    }

    /**
     * Does not mark the previous screen itself, because openCodEnterOtpFlow does that.
     */
    private fun onCodOtpActionEventHandler(param: CodOtpParams) {
        openCodEnterOtpFlow(param, getPaymentViewModel().nexGenPaymentParam)
    }

    /**
     * These event handlers record payment_lp as the previous screen before opening the flow the
     * view model asked for. They always pass the view model's current param rather than anything
     * held by the event.
     */
    private fun onLinkPaytmActionEventHandler(param: LinkPaytmParams) {
        setPreviousScreenViewEvent()
        openLinkPaytmMobileNumberFlow(param, getPaymentViewModel().nexGenPaymentParam)
    }

    private fun onNavigateToThankYouEventHandler(mOrderTransactionId: String) {
        setPreviousScreenViewEvent()
        navigateToThankYou(mOrderTransactionId)
    }

    private fun onProcessPaytmAndAddMoneyActionEventHandler(param: LinkPaytmParams) {
        setPreviousScreenViewEvent()
        showingPaytmConfirmationFlow(param, getPaymentViewModel().nexGenPaymentParam)
    }

    private fun onRazorpayActionEventHandler(param: RazorPayOtpParams) {
        setPreviousScreenViewEvent()
        openRazorPayOtpFlow(param, getPaymentViewModel().nexGenPaymentParam)
    }

    private fun onRetryPaymentEventHandler(param: RetryPaymentParam) {
        setPreviousScreenViewEvent()
        openRetryPaymentFlow(param.errorResponseModel, param.paymentProviderList, getPaymentViewModel().nexGenPaymentParam)
    }

    /**
     * Each setup event replaces the adapter with a new one built from the latest data and the
     * current param, and PaymentWidgetClickHandler is given this activity. Toolbar prices are then
     * redrawn from the param, and an impression event is sent for every module in the list.
     */
    private fun onSetUpPaymentWidgetEventHandler(paymentData: NexGenPaymentData) {
        binding.paymentModuleList.adapter = NexGenPaymentAdapter(
            this,
            binding.paymentModuleList,
            getPaymentViewModel().nexGenPaymentParam,
            paymentData,
            PaymentWidgetClickHandler(this)
        )
        updateToolBarPriceDetails()
        getPaymentViewModel().sendImpressionEvent(paymentData.modulesList)
    }

    private fun onUnifiedOtpActionEventHandler(param: UnifiedOtpParam) {
        setPreviousScreenViewEvent()
        openOtpUnifiedFlow(param, getPaymentViewModel().nexGenPaymentParam)
    }

    /**
     * Hands the launcher, provider and deep link to NexGenPaymentUtil.fireUpiIntent. The trailing
     * lambda passes the same params to openUpiFlow, and NexGenPaymentUtil decides when that lambda
     * runs.
     */
    private fun onUpiDeepLinkParamEventHandler(upiParam: UPIParams) {
        NexGenPaymentUtil.fireUpiIntent(upiIntentResultLauncher, upiParam.paymentProvider, upiParam.upiDeepLinkUrl) {
            openUpiFlow(upiParam)
        }
    }

    private fun onWebViewActionEventHandler(param: WebViewParams) {
        setPreviousScreenViewEvent()
        openWebViewFlow(param)
    }

    /**
     * The add-card sheet can end in several ways, each handled here. Dismissal logs the screen
     * view, and errors go through handleError, so a CVV field error lands inline. The OTP routes
     * open their dialogs from this activity, and a retry asks the view model for retry options.
     */
    private fun openAddCreditDebitCardSheet(
        paymentProvider: PaymentProviderModel, paymentParam: NexGenPaymentParam
    ) {
        setPreviousScreenViewEvent()
        val f = NexGenAddNewCardDialogFragment.newInstance(paymentProvider, paymentParam)
        f.setCallback(object : NexGenAddNewCardDialogFragment.Callback {
            override fun onUserDismiss() {
                sendCurrentScreenViewEvent()
            }

            override fun openErrorPopupFlow(paymentId: String?, errorResponse: ErrorResponseModel) {
                sendCurrentScreenViewEvent()
                handleError(errorResponse, paymentId)
            }

            override fun openRazorPayFlow(razorPayParam: RazorPayOtpParams, nexGenPaymentParam: NexGenPaymentParam) {
                openRazorPayOtpFlow(razorPayParam, nexGenPaymentParam)
            }

            override fun openUnifiedOtpFlow(unifiedOtpParam: UnifiedOtpParam, nexGenPaymentParam: NexGenPaymentParam) {
                openOtpUnifiedFlow(unifiedOtpParam, nexGenPaymentParam)
            }

            override fun retryPaymentOptions(errorResponse: ErrorResponseModel) {
                sendCurrentScreenViewEvent()
                getPaymentViewModel().getRetryPaymentOptions(errorResponse)
            }
        })
        f.show(supportFragmentManager, NexGenAddNewCardDialogFragment.TAG)
    }

    /**
     * Internal, so other classes in the module can start the cash confirmation. onDialogDismiss
     * closes the fragment from this side. onPlaceOrder places the order with the provider the
     * dialog returns and does not use the param it also returns.
     */
    internal fun openCodConfirmationFlow(paymentProvider: PaymentProviderModel, paymentParam: NexGenPaymentParam) {
        setPreviousScreenViewEvent()
        val f = NextGenCashLoaderParentFragment.newInstance(paymentProvider, paymentParam)
        f.setCallback(object : NextGenCashLoaderParentFragment.Callback {
            override fun onDialogDismiss() {
                f.dismiss()
            }

            override fun onPlaceOrder(paymentProvider: PaymentProviderModel, paymentParam: NexGenPaymentParam) {
                sendCurrentScreenViewEvent()
                getPaymentViewModel().placeOrder(paymentProvider)
            }

            override fun onUserDismiss() {
                sendCurrentScreenViewEvent()
            }
        })
        f.show(supportFragmentManager, NexGenCodConfirmationDialogFragment.TAG)
    }

    /**
     * Changing the number writes it into the shared param, then places the order again with the
     * provider in codOtpParams, which must be non-null. This dialog is opened only from the OTP
     * dialog's onChangeNumber callback.
     */
    private fun openCodEditMobileNumberFlow(
        paymentParam: NexGenPaymentParam, codOtpParams: CodOtpParams
    ) {
        val f = NexGenCodEditContactDetailsDialogFragment.newInstance(paymentParam, codOtpParams)
        f.setCallback(object : NexGenCodEditContactDetailsDialogFragment.Callback {
            override fun onChangeNumber(paymentParam: NexGenPaymentParam, number: String, codOtpParams: CodOtpParams) {
                sendCurrentScreenViewEvent()
                getPaymentViewModel().nexGenPaymentParam.updateUserMobile(number)
                getPaymentViewModel().placeOrder(codOtpParams.paymentProvider!!)
            }

            override fun onUserDismiss() {
                sendCurrentScreenViewEvent()
            }
        })
        f.show(supportFragmentManager, NexGenCodEditContactDetailsDialogFragment.TAG)
    }

    /**
     * The OTP dialog can finish on the thank-you route, branch to editing the number, or ask the
     * view model for retry options. Both exits that return to this screen log the screen view.
     */
    private fun openCodEnterOtpFlow(codOtpParams: CodOtpParams, paymentParam: NexGenPaymentParam) {
        setPreviousScreenViewEvent()
        val f = NexGenCodEnterOtpDialogFragment.newInstance(codOtpParams, paymentParam)
        f.setCallback(object : NexGenCodEnterOtpDialogFragment.Callback {
            override fun navigateToThankYouPage(orderTransactionId: String?, trackOrderResponse: TrackOrderResponse?) {
                navigateToThankYou(orderTransactionId, trackOrderResponse)
            }

            override fun onChangeNumber(paymentParam: NexGenPaymentParam, codOtpParams: CodOtpParams) {
                openCodEditMobileNumberFlow(paymentParam, codOtpParams)
            }

            override fun onUserDismiss() {
                sendCurrentScreenViewEvent()
            }

            override fun retryPaymentOptions(errorResponse: ErrorResponseModel) {
                sendCurrentScreenViewEvent()
                getPaymentViewModel().getRetryPaymentOptions(errorResponse)
            }
        })
        f.show(supportFragmentManager, NexGenCodEnterOtpDialogFragment.TAG)
    }

    /**
     * Dismissal passes the current shared selection, which may be null, to
     * resetCreditDebitCardDetailsWhenFailedAndUpdate before logging the screen view.
     */
    private fun openErrorPopupWithCtaFlow(
        paymentId: String?,
        paymentParam: NexGenPaymentParam,
        error: ErrorResponseModel
    ) {
        val f = NexGenPaymentErrorDialogFragment.newInstance(paymentId, paymentParam, error)
        f.setCallback(object : NexGenPaymentErrorDialogFragment.Callback {
            override fun onUserDismiss() {
                NexGenPaymentUtil.resetCreditDebitCardDetailsWhenFailedAndUpdate(
                    NexGenPaymentViewModel.selectedPaymentProvider
                )
                sendCurrentScreenViewEvent()
            }
        })
        f.show(supportFragmentManager, NexGenPaymentErrorDialogFragment.TAG)
    }

    /**
     * Rebinds the existing modules without fetching the structure again. Nothing happens if no
     * adapter is installed yet.
     */
    private fun openInValidateProvidersActionEventHandler() {
        getPaymentAdapter()?.refreshModules()
    }

    /**
     * The link dialog and the OTP dialog call each other. Requesting an OTP here opens a new OTP
     * dialog, and changing the number there opens a new link dialog, so each hop shows a fresh
     * fragment.
     */
    private fun openLinkPaytmMobileNumberFlow(param: LinkPaytmParams, paymentParam: NexGenPaymentParam) {
        val f = NexGenPaytmLinkWalletDialogFragment.newInstance(param, paymentParam)
        f.setCallback(object : NexGenPaytmLinkWalletDialogFragment.Callback {
            override fun onUserDismiss() {
                sendCurrentScreenViewEvent()
            }

            override fun requestPaytmOTP(number: String, paymentParam: NexGenPaymentParam, param: LinkPaytmParams) {
                openOTPPaytmLinkFlow(number, paymentParam, param)
            }

            override fun retryPaymentOptions(errorResponse: ErrorResponseModel) {
                sendCurrentScreenViewEvent()
                getPaymentViewModel().getRetryPaymentOptions(errorResponse)
            }
        })
        f.show(supportFragmentManager, NexGenPaytmLinkWalletDialogFragment.TAG)
    }

    /**
     * A verified OTP can continue in three ways: to the confirmation dialog, straight to the
     * thank-you route, or through updatePaytmLinkStatus, which only rebinds the list. Errors go
     * through handleError, like the add-card sheet.
     */
    private fun openOTPPaytmLinkFlow(number: String, paymentParam: NexGenPaymentParam, param: LinkPaytmParams) {
        val f = NexGenPaytmEnterOtpDialogFragment.newInstance(number, paymentParam, param)
        f.setCallback(object : NexGenPaytmEnterOtpDialogFragment.Callback {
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
                handleError(errorResponse, paymentId)
            }

            override fun retryPaymentOptions(errorResponse: ErrorResponseModel) {
                sendCurrentScreenViewEvent()
                getPaymentViewModel().getRetryPaymentOptions(errorResponse)
            }

            override fun updatePaytmLinkStatus() {
                getPaymentAdapter()?.refreshModules()
            }
        })
        f.show(supportFragmentManager, NexGenPaytmEnterOtpDialogFragment.TAG)
    }

    /**
     * A successful unified OTP either polls for status in OrderConfirmationActivity or continues
     * in a web view. Dismissal resets the card details of the shared selection, as the other card
     * dialogs do.
     */
    private fun openOtpUnifiedFlow(unifiedOtpParam: UnifiedOtpParam, paymentParam: NexGenPaymentParam) {
        val f = NexGenUnifiedOtpDialogFragment.newInstance(unifiedOtpParam, paymentParam)
        f.setCallback(object : NexGenUnifiedOtpDialogFragment.Callback {
            override fun navigateToConfirmationScreen(mOrderTransactionId: String, poll: UnifiedInitiateModel.Action) {
                openUnifiedPollFlow(mOrderTransactionId, poll)
            }

            override fun navigateToWebView(webViewParams: WebViewParams) {
                openWebViewFlow(webViewParams)
            }

            override fun onUserDismiss() {
                NexGenPaymentUtil.resetCreditDebitCardDetailsWhenFailedAndUpdate(
                    NexGenPaymentViewModel.selectedPaymentProvider
                )
                sendCurrentScreenViewEvent()
            }

            override fun retryPaymentOptions(errorResponse: ErrorResponseModel) {
                sendCurrentScreenViewEvent()
                getPaymentViewModel().getRetryPaymentOptions(errorResponse)
            }
        })
        f.show(supportFragmentManager, NexGenUnifiedOtpDialogFragment.TAG)
    }

    /**
     * Builds the web view intent from the link params. When orderPaymentResponse is null,
     * payment_id, paymentCompleteUrl and initiate_html are put as null, and price and discount
     * come from the getFinalPrice and getFinalDiscount helpers.
     */
    private fun openPaytmAddMoneyFlow(param: LinkPaytmParams) {
        val intent = Intent(this, PaymentWebViewActivity::class.java)
        intent.putExtra("key_is_nex_gen_payment_from", true)
        intent.putExtra("final_price", param.getFinalPrice())
        intent.putExtra("final_discount", param.getFinalDiscount())
        intent.putExtra("is_redeem_dominos_wallet", param.isRedeemDominoWallet)
        intent.putExtra("payment_id", param.orderPaymentResponse?.paymentId)
        intent.putExtra("paymentCompleteUrl", param.orderPaymentResponse?.paymentCompletionUrl)
        intent.putExtra("initiate_html", param.orderPaymentResponse?.initiateHtml)
        intent.putExtra("ordertransactionid", param.orderTransactionId)
        resultLauncher.launch(intent)
    }

    /**
     * Builds the post data with the PayU SDK and treats a result code of 0 as success. On success,
     * a PayuConfig with the environment and post data goes to PaymentWebViewActivity together with
     * is_from_payu. Any other code, or any exception while building, shows the error banner for
     * this provider and scrolls up instead of launching.
     */
    private fun openPayuPaymentFlow(param: PayUParams) {
        try {
            val data = PaymentPostParams(param.paymentParams, param.payUPaymentId).paymentPostParams
            if (data.code == 0) {
                val payuConfig = PayuConfig()
                payuConfig.setEnvironment(param.payUEnv)
                payuConfig.data = data.result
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

                //event
                setPreviousScreenViewEvent()
            } else {
                binding.errorWidget.showErrorMessage(param.paymentProvider.getPaymentIdOrBlank())
                // scroll up
                scrollToTop()
            }

        } catch (e: Exception) {
            binding.errorWidget.showErrorMessage(param.paymentProvider.getPaymentIdOrBlank())
            // scroll up
            scrollToTop()
        }
    }

    /**
     * Three exits leave this screen: the thank-you route, a web view, and
     * OrderConfirmationActivity through razorPayPaymentConfirmation, whose pendingStatus becomes
     * the verify flag. Dismissal resets the card details of the shared selection.
     */
    private fun openRazorPayOtpFlow(razorPayOtpParams: RazorPayOtpParams, paymentParam: NexGenPaymentParam) {
        val f = NexGenRazorPayOtpDialogFragment.newInstance(razorPayOtpParams, paymentParam)
        f.setCallback(object : NexGenRazorPayOtpDialogFragment.Callback {
            override fun navigateToThankYouPage(orderTransactionId: String) {
                navigateToThankYou(orderTransactionId)
            }

            override fun navigateToWebView(webViewParams: WebViewParams) {
                openWebViewFlow(webViewParams)
            }

            override fun onUserDismiss() {
                NexGenPaymentUtil.resetCreditDebitCardDetailsWhenFailedAndUpdate(
                    NexGenPaymentViewModel.selectedPaymentProvider
                )
                sendCurrentScreenViewEvent()
            }

            override fun razorPayPaymentConfirmation(orderTransactionId: String, pendingStatus: Boolean, razorPayPaymentTransactionId: String?) {
                navigateToRazorpayOrderConfirmation(orderTransactionId, pendingStatus, razorPayPaymentTransactionId)
            }

            override fun retryPaymentOptions(errorResponse: ErrorResponseModel) {
                sendCurrentScreenViewEvent()
                getPaymentViewModel().getRetryPaymentOptions(errorResponse)
            }
        })
        f.show(supportFragmentManager, NexGenRazorPayOtpDialogFragment.TAG)
    }

    /**
     * Offers alternative providers after a failure, and choosing one places the order with it
     * directly. showAllPaymentOption and dismissal both reset the card details of the shared
     * selection and log the screen view, and neither calls the view model.
     */
    private fun openRetryPaymentFlow(
        error: ErrorResponseModel, paymentProviderList: ArrayList<PaymentProviderModel>,
        nexGenPaymentParam: NexGenPaymentParam
    ) {
        val f = NexGenRetryDialogFragment.newInstance(error, paymentProviderList, nexGenPaymentParam)
        f.setCallback(object : NexGenRetryDialogFragment.Callback {
            override fun onUserDismiss() {
                NexGenPaymentUtil.resetCreditDebitCardDetailsWhenFailedAndUpdate(
                    NexGenPaymentViewModel.selectedPaymentProvider
                )
                sendCurrentScreenViewEvent()
            }

            override fun placeOrder(paymentProvider: PaymentProviderModel) {
                sendCurrentScreenViewEvent()
                getPaymentViewModel().placeOrder(paymentProvider)
            }

            override fun showAllPaymentOption() {
                NexGenPaymentUtil.resetCreditDebitCardDetailsWhenFailedAndUpdate(
                    NexGenPaymentViewModel.selectedPaymentProvider
                )
                sendCurrentScreenViewEvent()
            }
        })
        f.show(supportFragmentManager, NexGenRetryDialogFragment.TAG)
    }

    /**
     * Hands the poll action to OrderConfirmationActivity with is_unified set. Its result returns
     * through resultLauncher.
     */
    private fun openUnifiedPollFlow(mOrderTransactionId: String, poll: UnifiedInitiateModel.Action) {
        val intent = Intent(this, OrderConfirmationActivity::class.java)
        intent.putExtra("is_unified", true)
        intent.putExtra("unified_poll_action", poll)
        intent.putExtra("ordertransactionid", mOrderTransactionId)
        resultLauncher.launch(intent)
    }

    /**
     * Opens the in-app UPI activity with the whole UPIParams. It is used both as the fallback
     * lambda for fireUpiIntent and after an OK result from an external UPI app.
     */
    private fun openUpiFlow(upiParam: UPIParams) {
        setPreviousScreenViewEvent()
        resultLauncher.launch(Intent(this, NexGenUpiPaymentActivity::class.java).putExtra("upi_param", upiParam))
    }

    /**
     * Copies every WebViewParams field into extras, putting absent values as null. The same
     * activity also serves the PayU and add-money flows with other extras, and
     * key_is_nex_gen_payment_from is always true from this screen.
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
     * The structure could not be loaded, so the screen view is logged and an error dialog is
     * shown. The dialog's callback closes the screen through close, with the usual RESULT_OK
     * result.
     */
    private fun paymentStructureErrorEventHandler() {
        sendCurrentScreenViewEvent()
        Util.showErrorDialogWithCallback(this, null, null) {
            close()
        }
    }

    /**
     * true shows the placeholder and starts its shimmer, and false hides it and stops the shimmer.
     */
    private fun paymentPlaceholderEventHandler(z: Boolean) {
        ViewUtils.setVisibleOrGone(binding.placeholderLayout.parent, z)
        binding.startStopShimmer(z)
    }

    /**
     * Runs the duplicate-order gate, then the contact-details gate, then navigate. Each gate
     * either calls the next step at once or hands it to its dialog's callback, so navigate runs
     * only after both have passed.
     */
    private fun prePlaceOrderConfirmations(
        navigate: () -> Unit
    ) {
        canShowDuplicateOrderFlow {
            canShowAndUpdateUserDetailsFlow { navigate() }
        }
    }

    /**
     * Shown when a BIN-explicit coupon conflicts with switching options. Confirming logs the
     * screen and asks the view model to drop that coupon and select the provider in one call.
     * Dismissing leaves the selection unchanged here.
     */
    private fun removeCouponOnChangePaymentOptionFlow(paymentProvider: PaymentProviderModel) {
        setPreviousScreenViewEvent()
        val f = RemoveCouponDialogFragment.newInstance(getPaymentViewModel().nexGenPaymentParam, paymentProvider)
        f.setCallback(object : RemoveCouponDialogFragment.Callback {
            override fun onRemoveBinOfferAndSelectPaymentOption(promoCode: String, paymentParam: NexGenPaymentParam, paymentProvider: PaymentProviderModel) {
                sendCurrentScreenViewEvent()
                getPaymentViewModel().removeCouponAndSelectPaymentOption(promoCode, paymentProvider)
            }

            override fun onUserDismiss() {
                sendCurrentScreenViewEvent()
            }
        })
        f.show(supportFragmentManager, RemoveCouponDialogFragment.TAG)
    }

    /**
     * Ignores results that are not OK or that carry no data. request_code picks the branch; a
     * missing code reads as -1 and, like any unlisted code, does nothing. 13 and 14 reset card
     * details and rebind the modules, and only 13 also passes on the returned error. 16 passes on
     * the error without a reset, 20 and 22 reset and pass it on, and 15 only logs the screen view.
     */
    private fun resultLauncherHandler(result: ActivityResult) {
        if (result.resultCode == RESULT_OK && result.data != null) {
            val requestCode = result.data!!.getIntExtra("request_code", -1)
            when (requestCode) {
                13 -> {
                    //screen Name for WebView payment flow
                    setPreviousScreenViewEvent("WebView Payment Screen")
                    sendCurrentScreenViewEvent()
                    NexGenPaymentUtil.resetCreditDebitCardDetailsWhenFailedAndUpdate(NexGenPaymentViewModel.selectedPaymentProvider)
                    getPaymentAdapter()?.refreshModules()
                    // getSelectedPaymentCode supplies the payment id. The cast of
                    // errorMessageModel is to a nullable type, so a missing model yields null
                    // instead of throwing.
                    getPaymentViewModel().handleError(
                        ErrorParams(
                            getPaymentViewModel().getSelectedPaymentCode(),
                            result.data!!.getSerializableExtra("errorMessageModel") as ErrorResponseModel?
                        )
                    )
                }

                14 -> {
                    //screen Name for WebView payment flow
                    setPreviousScreenViewEvent("WebView Payment Screen")
                    sendCurrentScreenViewEvent()
                    NexGenPaymentUtil.resetCreditDebitCardDetailsWhenFailedAndUpdate(NexGenPaymentViewModel.selectedPaymentProvider)
                    getPaymentAdapter()?.refreshModules()
                }

                15 ->
                    sendCurrentScreenViewEvent()

                16 -> {
                    sendCurrentScreenViewEvent()
                    getPaymentViewModel().handleError(
                        ErrorParams(
                            getPaymentViewModel().getSelectedPaymentCode(),
                            result.data!!.getSerializableExtra("errorMessageModel") as ErrorResponseModel?
                        )
                    )
                }

                20 -> {
                    sendCurrentScreenViewEvent()
                    NexGenPaymentUtil.resetCreditDebitCardDetailsWhenFailedAndUpdate(NexGenPaymentViewModel.selectedPaymentProvider)
                    getPaymentViewModel().handleError(
                        ErrorParams(
                            getPaymentViewModel().getSelectedPaymentCode(),
                            result.data!!.getSerializableExtra("errorMessageModel") as ErrorResponseModel?
                        )
                    )
                }

                22 -> {
                    sendCurrentScreenViewEvent()
                    NexGenPaymentUtil.resetCreditDebitCardDetailsWhenFailedAndUpdate(NexGenPaymentViewModel.selectedPaymentProvider)
                    val netWorkErrorModel = result.data!!.getSerializableExtra("errorMessageModel") as ErrorResponseModel?
                    getPaymentViewModel().handleError(
                        ErrorParams(
                            getPaymentViewModel().getSelectedPaymentCode(),
                            netWorkErrorModel
                        )
                    )
                }

                23, 24 -> {
                    sendCurrentScreenViewEvent()
                    // Adopts the param the child screen edited, replacing the view model's copy
                    // entirely, and syncs the toolbar expand state the child returned. The
                    // non-null cast requires the child to send nex_gen_payment_param_data back.
                    // refresh_modules_state true fetches the widget structure again, and false
                    // only rebinds the current adapter.
                    val paymentParam = result.data!!.getSerializableExtra("nex_gen_payment_param_data") as NexGenPaymentParam
                    binding.toolbar.updateState(result.data!!.getBooleanExtra("toolbar_expand_state", false))
                    getPaymentViewModel().nexGenPaymentParam = paymentParam
                    val refreshModuleState = result.data!!.getBooleanExtra("refresh_modules_state", false)
                    // refresh module
                    if (refreshModuleState) getPaymentViewModel().refreshPaymentWidgetStructure()
                    else getPaymentAdapter()?.refreshModules()
                }
            }
        }
    }

    /**
     * A zero-velocity fling first replaces any fling still in progress, then the container
     * smooth-scrolls back to the origin.
     */
    internal fun scrollToTop() {
        binding.scrollContainer.fling(0)
        binding.scrollContainer.smoothScrollTo(0, 0)
    }

    /**
     * Screen analytics come in pairs. setPreviousScreenViewEvent records the screen being left,
     * payment_lp by default or a named child such as Add_Contact_Details.
     * sendCurrentScreenViewEvent then logs payment_lp as shown again on return.
     */
    internal fun sendCurrentScreenViewEvent() {
        NexGenPaymentEventManager.getInstance().screenViewEvent("payment_lp")
    }

    internal fun setPreviousScreenViewEvent(screen: String = "payment_lp") {
        NexGenPaymentEventManager.getInstance().setPreviousScreenInstance(screen)
    }

    /**
     * Nested scrolling is turned off so the list moves with the outer scroll container instead of
     * scrolling on its own. The sticky-header layout manager is set here, before the first adapter
     * arrives.
     */
    private fun setUpPaymentWidgetView() {
        binding.paymentModuleList.isNestedScrollingEnabled = false
        binding.paymentModuleList.layoutManager = NexGenPaymentStickyHeaderLayoutManager(this)
    }

    /**
     * Keeps the shown loader in the field so hideCvvLessLoader can dismiss it later.
     */
    private fun showCvvLessLoader(paymentProvider: PaymentProviderModel) {
        setPreviousScreenViewEvent()
        cvvLessDialogFragment = NexGenCvvLessDialogFragment.newInstance(paymentProvider)
        cvvLessDialogFragment?.show(supportFragmentManager, NexGenCvvLessDialogFragment.TAG)
    }

    /**
     * A value of true requires a shared selection, since showing the loader with none selected
     * throws on the !!.
     */
    private fun showCvvLoaderEventHandler(z: Boolean) {
        when (z) {
            true -> showCvvLessLoader(NexGenPaymentViewModel.selectedPaymentProvider!!)
            else -> hideCvvLessLoader()
        }
    }

    /**
     * Confirming either opens the add-money web view built from the link params or asks the view
     * model to process the payment. The param passed to navigateAddMoneyWebView is not used.
     */
    private fun showingPaytmConfirmationFlow(param: LinkPaytmParams, paymentParam: NexGenPaymentParam) {
        val f = NexGenPaytmConfirmationDialogFragment.newInstance(paymentParam, param)
        f.setCallback(object : NexGenPaytmConfirmationDialogFragment.Callback {
            override fun navigateAddMoneyWebView(paymentParam: NexGenPaymentParam, param: LinkPaytmParams) {
                openPaytmAddMoneyFlow(param)
            }

            override fun onUserDismiss() {
                sendCurrentScreenViewEvent()
            }

            override fun processPaytmPayment(param: LinkPaytmParams) {
                sendCurrentScreenViewEvent()
                getPaymentViewModel().processPaytmPayment(param)
            }
        })
        f.show(supportFragmentManager, NexGenPaytmConfirmationDialogFragment.TAG)
    }

    /**
     * All observers are bound to this activity's lifecycle, so events arrive only while it is at
     * least started and stop once it is destroyed. Each LiveData has exactly one observer here.
     */
    private fun subscribeObservers() {
        // events
        getPaymentViewModel().paymentPlaceholder.observe(this@NexGenPaymentActivity, paymentPlaceholderEvent)
        getPaymentViewModel().onSetUpPaymentWidget.observe(this@NexGenPaymentActivity, onSetUpPaymentWidgetEvent)
        getPaymentViewModel().onUpiDeeplinkParam.observe(this@NexGenPaymentActivity, onUpiDeepLinkParamEvent)
        getPaymentViewModel().onNavigateToThankYou.observe(this@NexGenPaymentActivity, onNavigateToThankYouEvent)
        getPaymentViewModel().onNavigateToTrackOrder.observe(this@NexGenPaymentActivity, onNavigateToThankYouForIRCTCEvent)
        getPaymentViewModel().paymentStructureError.observe(this@NexGenPaymentActivity, paymentStructureErrorEvent)
        getPaymentViewModel().loaderCall.observe(this@NexGenPaymentActivity, loaderEvent)
        getPaymentViewModel().onWebViewAction.observe(this@NexGenPaymentActivity, onWebViewActionEvent)
        getPaymentViewModel().onPayUAction.observe(this@NexGenPaymentActivity, onPayUActionEvent)
        getPaymentViewModel().onLinkPaytmAction.observe(this@NexGenPaymentActivity, onLinkPaytmActionEvent)
        getPaymentViewModel().onProcessPaytmAndAddMoneyAction.observe(this@NexGenPaymentActivity, onProcessPaytmAndAddMoneyActionEvent)
        getPaymentViewModel().onCodOtpAction.observe(this@NexGenPaymentActivity, onCodOtpActionEvent)
        getPaymentViewModel().onRazorpayAction.observe(this@NexGenPaymentActivity, onRazorpayActionEvent)
        getPaymentViewModel().openInValidateProvidersAction.observe(this@NexGenPaymentActivity, openInValidateProvidersActionEvent)
        getPaymentViewModel().onErrorAction.observe(this@NexGenPaymentActivity, onErrorActionEvent)
        getPaymentViewModel().onUnifiedOtpAction.observe(this@NexGenPaymentActivity, onUnifiedOtpActionEvent)
        getPaymentViewModel().onRetryPayment.observe(this@NexGenPaymentActivity, onRetryPaymentEvent)
        getPaymentViewModel().showCvvLoader.observe(this@NexGenPaymentActivity, showCvvLoaderEvent)
    }

    /**
     * Reads the prices from the current param. It runs in onCreate, after each new adapter, and on
     * every resume.
     */
    private fun updateToolBarPriceDetails() {
        binding.toolbar.setPriceDetails(getPaymentViewModel().nexGenPaymentParam)
    }

    /**
     * Looks only at the result code. On RESULT_OK, the latest value of onUpiDeeplinkParam, if any,
     * reopens the in-app UPI flow. When that value is null, or the result is not OK, the return
     * from the external app is recorded as coming from open_with_upi.
     */
    private fun upiIntentResultLauncherHandler(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {

            getPaymentViewModel().onUpiDeeplinkParam.value?.let {
                openUpiFlow(it)
            } ?: let {
                setPreviousScreenViewEvent("open_with_upi")
                sendCurrentScreenViewEvent()
            }

        } else {

            setPreviousScreenViewEvent("open_with_upi")
            sendCurrentScreenViewEvent()

        }
    }

    /**
     * Runs on every resume, including the first one right after onCreate and each return from a
     * child screen. The toolbar is redrawn from the param, which a returned result may have
     * replaced. App config is fetched with a null argument, and duplicate-order data is requested
     * again.
     */
    override fun onResume() {
        super.onResume()
        updateToolBarPriceDetails()
        GenericApiController.getInstance().fetchAppConfig(null)
        getPaymentViewModel().getDuplicateOrder()
    }
}
