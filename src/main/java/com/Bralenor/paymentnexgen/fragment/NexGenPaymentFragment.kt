package com.Bralenor.paymentnexgen.fragment

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.Bralenor.Controllers.GenericApiController
import com.Bralenor.activity.address.ContactDetailsDialogFragment
import com.Bralenor.activity.payment.OrderConfirmationActivity
import com.Bralenor.activity.payment.PaymentWebViewActivity
import com.Bralenor.activity.trackorder.TrackOrderActivity
import com.Bralenor.activity.payment.ThankyouActivity
import com.Bralenor.databinding.NexGenPaymentBinding
import com.Bralenor.localstorage.LocalStorageAccessor
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.MyAddress
import com.Bralenor.models.UserDetail
import com.Bralenor.models.cart.ServerCartItem
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.models.payment.UnifiedInitiateModel
import com.Bralenor.models.payment.UnifiedPollRedirect
import com.Bralenor.models.payment_nex_gen.EVoucherBalanceModel
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.CartItemsResponse
import com.Bralenor.nextGenCart.domain.CashPaymentLoaderData
import com.Bralenor.paymentnexgen.activity.amazon.NexGenAmazonPayAuthActivity
import com.Bralenor.paymentnexgen.activity.netbanking.NexGenNetBankingActivity
import com.Bralenor.paymentnexgen.activity.payhere.NexGenPayHerePaymentActivity
import com.Bralenor.paymentnexgen.activity.upi.NexGenUpiPaymentActivity
import com.Bralenor.paymentnexgen.activity.wallet.NexGenWalletActivity
import com.Bralenor.paymentnexgen.adapter.NexGenPaymentAdapter
import com.Bralenor.paymentnexgen.data.NexGenPaymentData
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.data.RetryPaymentParam
import com.Bralenor.paymentnexgen.dialog.addcard.NexGenAddNewCardDialogFragment
import com.Bralenor.paymentnexgen.dialog.amazon.NexGenAmazonConfirmationDialogFragment
import com.Bralenor.paymentnexgen.dialog.cod.NexGenCodEditContactDetailsDialogFragment
import com.Bralenor.paymentnexgen.dialog.cod.NexGenCodEnterOtpDialogFragment
import com.Bralenor.paymentnexgen.dialog.cod.NexGenIrctcCodConfirmationDialogFragment
import com.Bralenor.paymentnexgen.dialog.cod.NextGenCashLoaderParentFragment
import com.Bralenor.paymentnexgen.dialog.cvvless.NexGenCvvLessDialogFragment
import com.Bralenor.paymentnexgen.dialog.error.NexGenPaymentErrorDialogFragment
import com.Bralenor.paymentnexgen.dialog.evoucher.NextGenEVoucherDetailsDialogFragment
import com.Bralenor.paymentnexgen.dialog.evoucher.NextGenEVoucherPinDialogFragment
import com.Bralenor.paymentnexgen.dialog.evoucher.NextGenEnterEVoucherNumberDialogFragment
import com.Bralenor.paymentnexgen.dialog.lastorder.NexGenLastOrderDialogFragment
import com.Bralenor.paymentnexgen.dialog.payhere.NexGenCARDConfirmationDialogFragment
import com.Bralenor.paymentnexgen.dialog.paytm.NexGenPaytmConfirmationDialogFragment
import com.Bralenor.paymentnexgen.dialog.paytm.NexGenPaytmEnterOtpDialogFragment
import com.Bralenor.paymentnexgen.dialog.paytm.NexGenPaytmLinkWalletDialogFragment
import com.Bralenor.paymentnexgen.dialog.promo.ApplyCouponRemoveExistingDialogFragment
import com.Bralenor.paymentnexgen.dialog.promo.RemoveCouponDialogFragment
import com.Bralenor.paymentnexgen.dialog.razorpay.NexGenRazorPayOtpDialogFragment
import com.Bralenor.paymentnexgen.dialog.retry.NexGenRetryDialogFragment
import com.Bralenor.paymentnexgen.dialog.savedcard.NexGenSavedCardCvvDialogFragment
import com.Bralenor.paymentnexgen.dialog.savedcard.NexGenSavedCardDeleteDialogFragment
import com.Bralenor.paymentnexgen.dialog.unified.NexGenUnifiedOtpDialogFragment
import com.Bralenor.paymentnexgen.event.NexGenPaymentEventManager
import com.Bralenor.paymentnexgen.event.getLowBalanceEventLabel
import com.Bralenor.paymentnexgen.event.getOfferEventLabel
import com.Bralenor.paymentnexgen.paymentmanager.AmazonPayParams
import com.Bralenor.paymentnexgen.paymentmanager.CodOtpParams
import com.Bralenor.paymentnexgen.paymentmanager.ErrorParams
import com.Bralenor.paymentnexgen.paymentmanager.LinkPaytmParams
import com.Bralenor.paymentnexgen.paymentmanager.PayHereParams
import com.Bralenor.paymentnexgen.paymentmanager.PayUParams
import com.Bralenor.paymentnexgen.paymentmanager.RazorPayOtpParams
import com.Bralenor.paymentnexgen.paymentmanager.UPIParams
import com.Bralenor.paymentnexgen.paymentmanager.UnifiedOtpParam
import com.Bralenor.paymentnexgen.paymentmanager.UnifiedPinParams
import com.Bralenor.paymentnexgen.paymentmanager.UnifiedPollParams
import com.Bralenor.paymentnexgen.paymentmanager.WebViewParams
import com.Bralenor.paymentnexgen.paymentmanager.getFinalDiscount
import com.Bralenor.paymentnexgen.paymentmanager.getFinalPrice
import com.Bralenor.paymentnexgen.paymentmanager.isCashPaymentModeSelected
import com.Bralenor.paymentnexgen.paymentmanager.isCreditCardPaymentModeSelected
import com.Bralenor.paymentnexgen.paymentmanager.isDebitCardPaymentModeSelected
import com.Bralenor.paymentnexgen.paymentmanager.isEVoucherPaymentModeSelected
import com.Bralenor.paymentnexgen.paymentmanager.isSodexoMealCardPaymentModeSelected
import com.Bralenor.paymentnexgen.paymentmanager.isTotalDominoWalletAmountSelected
import com.Bralenor.paymentnexgen.util.NexGenPaymentClickAction
import com.Bralenor.paymentnexgen.util.NexGenPaymentUtil
import com.Bralenor.paymentnexgen.util.getCvvLessMsgForEvent
import com.Bralenor.paymentnexgen.util.getPaymentIdOrBlank
import com.Bralenor.paymentnexgen.util.getPaymentMethodCodeIdOrBlank
import com.Bralenor.paymentnexgen.util.getPlaceOrderPrice
import com.Bralenor.paymentnexgen.util.getSavedCardTitle
import com.Bralenor.paymentnexgen.util.hasSufficientBalanceInAmazonWallet
import com.Bralenor.paymentnexgen.util.isPaymentProviderIsCCDC
import com.Bralenor.paymentnexgen.util.isSavedCardSelected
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
import java.util.ArrayList

/**
 * Extends the Hilt-generated base class, so the viewModels() delegate below obtains
 * NexGenPaymentViewModel through Hilt. Callers build the fragment with newInstance and a Bundle,
 * and getData reads that Bundle once in onCreate.
 */
@AndroidEntryPoint
class NexGenPaymentFragment:Hilt_NexGenPaymentFragment() {

    /**
     * Assigned in onCreateView. Being lateinit, it throws if read earlier, so anything that
     * touches views (observers, click handlers, refreshes) may only run once the view exists,
     * which is why observers are attached in onViewCreated.
     */
    private lateinit var binding:NexGenPaymentBinding
    /**
     * Fragment-scoped view model that owns nexGenPaymentParam, the current and previous screen
     * names, the one-click flag and every LiveData stream wired in subscribeObservers. It outlives
     * view recreation, so the state that getData sets carries over when the view is rebuilt.
     */
    val paymentViewModel: NexGenPaymentViewModel by viewModels()

    /**
     * Holds the CVV-less loader dialog opened by showCvvLessLoader, so hideCvvLessLoader can
     * dismiss that exact instance. It is null while no loader is showing, and after a hide it is
     * reset to null, so a second hide does nothing.
     */
    private var cvvLessDialogFragment: NexGenCvvLessDialogFragment? = null

    /**
     * A single boolean drives both the visibility of the placeholder layout and its shimmer. True
     * shows the skeleton while the widget structure loads, and false hides it once the modules are
     * ready.
     */
    private val paymentPlaceholderEvent = Observer<Boolean> {
        ViewUtils.setVisibleOrGone(binding.placeholderLayout.parent, it)
        binding.startStopShimmer(it)
    }

    /**
     * Runs each time the view model publishes a new NexGenPaymentData. A fresh
     * NexGenPaymentAdapter replaces any earlier one, so getPaymentAdapter always returns the
     * adapter built from the latest structure, and refresh calls made before the first emission do
     * nothing.
     */
    private val onSetUpPaymentWidgetEvent = Observer<NexGenPaymentData> {
        val context = requireContext()
        val recyclerViewBinding = binding.paymentModuleList
        val paymentParam = paymentViewModel.nexGenPaymentParam

        // The adapter receives the view model's current nexGenPaymentParam object, not a copy made
        // here. Its click lambda sends every module tap into manageModuleOnClick.
        binding.paymentModuleList.adapter = NexGenPaymentAdapter(context,
            recyclerViewBinding, paymentParam, it
        ) { clickAction ->
            manageModuleOnClick(clickAction)
        }
        // Prices are redrawn after the list is rebuilt (only outside one-click mode), and the
        // impression event reports exactly the module list that was just bound.
        updateToolBarPriceDetails()
        paymentViewModel.sendImpressionEvent(it.modulesList)
    }

    /**
     * Records the current screen as the previous one before the link-wallet dialog covers it. This
     * lets the event manager attribute the next screen view correctly, and the same step comes
     * before most dialogs and activities in this class.
     */
    private val onLinkPaytmActionEvent = Observer<LinkPaytmParams> {
        setPreviousScreenViewEvent()
        openLinkPaytmMobileNumberFlow(it, paymentViewModel.nexGenPaymentParam)
    }

    /**
     * Uses the same LinkPaytmParams type as the linking event but opens the confirmation dialog
     * directly, skipping the mobile-number and OTP dialogs.
     */
    private val onProcessPaytmAndAddMoneyActionEvent = Observer<LinkPaytmParams> {
        setPreviousScreenViewEvent()
        showingPaytmConfirmationFlow(it, paymentViewModel.nexGenPaymentParam)
    }

    /**
     * Delegates to handleAmazonFLow, which is also re-entered when the same AmazonPayParams come
     * back from an activity result.
     */
    private val onAmazonS2SActionEvent = Observer<AmazonPayParams> {
        handleAmazonFLow(it)
    }

    /**
     * No previous screen is recorded here because openCodEnterOtpFlow records it itself before
     * showing the dialog.
     */
    private val onCodOtpActionEvent = Observer<CodOtpParams> {
        openCodEnterOtpFlow(it, paymentViewModel.nexGenPaymentParam)
    }

    /**
     * Opens the e-voucher PIN dialog. Its callbacks lead to unified polling, retry options or a
     * plain dismissal with a refresh.
     */
    private val onEVoucherOtpPinActionEvent = Observer<UnifiedPinParams> {
        showEVoucherPinFlow(it, paymentViewModel.nexGenPaymentParam)
    }

    /**
     * Reached when the view model asks for an OTP step. The card-sheet callbacks reach the same
     * openRazorPayOtpFlow but also refresh the toolbar and adapter, which this path does not.
     */
    private val onRazorpayActionEvent = Observer<RazorPayOtpParams> {
        setPreviousScreenViewEvent()
        openRazorPayOtpFlow(it, paymentViewModel.nexGenPaymentParam)
    }

    /**
     * View-model-triggered unified OTP. The add-card and saved-card sheets open the same dialog
     * through their own callbacks.
     */
    private val onUnifiedOtpActionEvent = Observer<UnifiedOtpParam> {
        setPreviousScreenViewEvent()
        openOtpUnifiedFlow(it, paymentViewModel.nexGenPaymentParam)
    }

    /**
     * Launches PaymentWebViewActivity through resultLauncher. Its outcome comes back in
     * activityResult, where the request_code the activity sets decides the branch.
     */
    private val onWebViewActionEvent = Observer<WebViewParams> {
        setPreviousScreenViewEvent()
        openWebViewFlow(it)
    }

    /**
     * No previous screen is recorded here, because openPayuPaymentFlow records it itself and only
     * after a successful launch.
     */
    private val onPayUActionEvent = Observer<PayUParams> {
        openPayuPaymentFlow(it)
    }

    /**
     * Posted when the view model decides the provider needs an e-voucher number. The same dialog
     * also opens directly from EVoucherProviderClick and from the retry path.
     */
    private val openEVoucherActionEvent = Observer<PaymentProviderModel> {
        openEnterEVoucherFlow(it, paymentViewModel.nexGenPaymentParam)
    }

    /**
     * The boolean value is ignored. Any emission asks the current adapter to rebind its modules,
     * and nothing happens if no adapter has been set yet.
     */
    private val openInValidateProvidersActionEvent = Observer<Boolean> {
        getPaymentAdapter()?.refreshModules()
    }

    /**
     * Argument order differs from openAmazonSDKFlow: the shared payment param comes first, then
     * the PayHereParams. The result returns through resultLauncher.
     */
    private val onPayhereSDKActionEvent = Observer<PayHereParams> {
        openPayHerePaymentFlow(paymentViewModel.nexGenPaymentParam, it)
    }

    /**
     * poll is nullable on UnifiedPollParams but asserted non-null here, so the view model must
     * fill it before posting this event. The redirect observer below passes its poll through
     * without that assertion.
     */
    private val onUnifiedPollEvent = Observer<UnifiedPollParams> {
        openUnifiedPollFlow(it.orderTransactionId, it.poll!!)
    }

    /**
     * The retry dialog receives the failure, the alternative providers carried by
     * RetryPaymentParam, and the shared payment param; the previous screen is recorded first.
     */
    private val onRetryPaymentEvent = Observer<RetryPaymentParam> {
        setPreviousScreenViewEvent()
        openRetryPaymentFlow(it.errorResponseModel, it.paymentProviderList, paymentViewModel.nexGenPaymentParam)
    }

    /**
     * Same destination as onUnifiedPollEvent, but the previous screen is recorded first and the
     * redirect's poll action is passed on as it is.
     */
    private val onNavigateToUnifiedPollingEvent = Observer<UnifiedPollRedirect> {
        setPreviousScreenViewEvent()
        openUnifiedPollFlow(it.orderTransactionId, it.poll)
    }

    /**
     * The emitted value is ignored. Any emission restores the previous screen name, forces
     * one-click mode and hides the options UI.
     */
    private val switchToPreviousViewEvent = Observer<Boolean> {
        switchToPreviousScreenView()
    }

    /**
     * Hands the deep link to NexGenPaymentUtil.fireUpiIntent with the dedicated UPI launcher, so
     * the external app's result reaches upiIntentResult rather than activityResult.
     */
    private val onUpiDeepLinkParamEvent = Observer<UPIParams> { upiParam ->
        NexGenPaymentUtil.fireUpiIntent(
            upiIntentResultLauncher,
            upiParam.paymentProvider,
            upiParam.upiDeepLinkUrl
        ) {
            // Callback that opens the in-app UPI screen with the same params; fireUpiIntent
            // decides when to invoke it.
            openUpiFlow(upiParam)
        }
    }

    /**
     * The value is the order transaction id. It is handed to navigateToThankYou without a
     * TrackOrderResponse, after recording the previous screen.
     */
    private val onNavigateToThankYouEvent = Observer<String> {
        setPreviousScreenViewEvent()
        navigateToThankYou(it)
    }

    /**
     * Passes only the TrackOrderResponse, so the launched screen gets a null ordertransactionid
     * extra. Unlike the event above, no previous screen is recorded.
     */
    private val onNavigateToThankYouForIRCTCEvent = Observer<TrackOrderResponse> {
        navigateToThankYou(null, it)
    }

    /**
     * Routes view-model errors through the same handleError that dialog callbacks use, so field
     * errors, screen errors and banner errors are told apart in one place.
     */
    private val onErrorActionEvent = Observer<ErrorParams> {
        handleError(it.errorResponseModel, it.paymentId)
    }

    /**
     * A full-screen progress overlay that is separate from the placeholder shimmer, so the two are
     * toggled independently.
     */
    private val loaderEvent = Observer<Boolean> {
        ViewUtils.setVisibleOrGone(binding.progressLayout.parent, it)
    }

    /**
     * Showing the loader requires NexGenPaymentViewModel.selectedPaymentProvider to be set,
     * because it is asserted non-null; hiding needs nothing.
     */
    private val showCvvLoaderEvent = Observer<Boolean> {
        if (it) {
            showCvvLessLoader(NexGenPaymentViewModel.selectedPaymentProvider!!)
        } else {
            hideCvvLessLoader()
        }
    }

    /**
     * Redraws toolbar prices for the provider the view model sends and rebinds the adapter. Unlike
     * updateToolBarPriceDetails, this runs in one-click mode too.
     */
    private val refreshToolbarObserver = Observer<PaymentProviderModel> {
        refreshToolbarAndAdapter(
            paymentViewModel.nexGenPaymentParam,
            it
        )
    }

    /**
     * A failed structure load cannot be recovered on this screen. After the user acknowledges the
     * generic error dialog, the screen is recorded and the host activity finishes through close.
     */
    private val paymentStructureErrorEvent = Observer<Boolean> {
        sendCurrentScreenViewEvent()
        Util.showErrorDialogWithCallback(requireActivity(), null, null) {
            setPreviousScreenViewEvent()
            close()
        }
    }

    /**
     * Registered in a property initializer, which meets the rule that registerForActivityResult is
     * called before the fragment is created. This launcher is reserved for the external UPI app.
     */
    private val upiIntentResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        {
            upiIntentResult(it)
        }

    /**
     * Shared launcher for every internal activity: net banking, wallets, web views, wallet auth
     * and confirmation screens. All their results land in activityResult and are told apart by the
     * request_code extra, not by which screen was launched.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        {
            activityResult(it)
        }

    /**
     * Gate that runs navigate only once contact details are usable. When
     * NexGenPaymentUtil.canUpdateUserDetails() is true it shows ContactDetailsDialogFragment and
     * continues only after details are submitted; dismissing that dialog drops navigate, so no
     * order is placed. Otherwise navigate runs at once.
     */
    private fun canShowAndUpdateUserDetailsFlow(navigate: () -> Unit) {
        if (NexGenPaymentUtil.canUpdateUserDetails()) {
            setPreviousScreenViewEvent()
            val fragment = ContactDetailsDialogFragment.newInstance()
            fragment.setCallback(object : ContactDetailsDialogFragment.DetailsCallback {
                override fun onDismiss() {
                    // The dialog's own screen name is stored as the previous screen before
                    // reporting that this screen is visible again.
                    setPreviousScreenViewEvent("Add_Contact_Details")
                    sendCurrentScreenViewEvent()
                }

                override fun userDetails(
                    userDetails: UserDetail,
                    updateProfileServer: Boolean,
                ) {
                    setPreviousScreenViewEvent("Add_Contact_Details")
                    // The server profile is updated only when the dialog asks for it, but the
                    // address inside nexGenPaymentParam is updated in both cases. navigate is then
                    // called at once, without waiting on updateUserProfile.
                    if (updateProfileServer) {
                        paymentViewModel.updateUserProfile(userDetails)
                    }
                    paymentViewModel.nexGenPaymentParam.updateUserDetailsInAddress(userDetails)
                    navigate()
                }
            })
            fragment.show(childFragmentManager, ContactDetailsDialogFragment.TAG)
        } else {
            navigate()
        }
    }

    /**
     * Second gate. When the view model reports a possible duplicate order,
     * NexGenLastOrderDialogFragment asks first. Both dismissing and choosing to place the order
     * continue with navigate; only trackOrder leaves the flow, opening TrackOrderActivity without
     * calling navigate.
     */
    private fun canShowDuplicateOrderFlow(navigate: () -> Unit) {
        if (paymentViewModel.canShowDuplicateOrderConfirmation()) {
            setPreviousScreenViewEvent()
            // getDuplicateOrderData is asserted non-null, so it must return data whenever
            // canShowDuplicateOrderConfirmation is true.
            val fragment = NexGenLastOrderDialogFragment.newInstance(
                paymentViewModel.getDuplicateOrderData()!!
            )
            fragment.setCallback(object : NexGenLastOrderDialogFragment.Callback {
                override fun onUserDismiss() {
                    navigate()
                }

                override fun placeOrder() {
                    navigate()
                }

                // The earlier order's id goes under key_track_id. This fragment stays underneath
                // and the pending payment is neither placed nor cancelled.
                override fun trackOrder(trackOrderId: String) {
                    startActivity(
                        Intent(requireContext(), TrackOrderActivity::class.java)
                            .putExtra("key_track_id", trackOrderId)
                    )
                }
            })
            fragment.show(childFragmentManager, NexGenLastOrderDialogFragment.TAG)
        } else {
            navigate()
        }
    }

    /**
     * Used when a promo is applied while a normal coupon is already active. The dialog asks
     * whether to swap them: confirming lets the view model remove the existing promo and apply
     * promoCode for paymentProvider, while dismissing keeps the current coupon.
     */
    private fun changeExistingOfferFlow(
        promoCode: String,
        paymentProvider: PaymentProviderModel,
    ) {
        setPreviousScreenViewEvent()
        val fragment = ApplyCouponRemoveExistingDialogFragment.newInstance(
            promoCode, paymentViewModel.nexGenPaymentParam, paymentProvider
        )
        fragment.setCallback(
            object : ApplyCouponRemoveExistingDialogFragment.Callback {
                override fun onUserDismiss() {
                    handleUserDismiss()
                }

                override fun removeAndApplyPromoCode(
                    promoCode: String,
                    paymentParam: NexGenPaymentParam,
                    paymentProvider: PaymentProviderModel,
                ) {
                    // The paymentParam the dialog hands back is not used; the view model works on
                    // its own nexGenPaymentParam.
                    paymentViewModel.removeExistingPromoAndApplyPromoCode(promoCode, paymentProvider)
                }
            }
        )
        fragment.show(childFragmentManager, ApplyCouponRemoveExistingDialogFragment.TAG)

    }

    /**
     * Confirms removal of a saved card. Both answers send the same delete-card event, differing
     * only in label; only the positive answer calls deleteSavedCardsCall, and only the dismissal
     * goes through handleUserDismiss.
     */
    private fun deleteSavedCard(paymentProvider: PaymentProviderModel) {
        setPreviousScreenViewEvent()
        val fragment = NexGenSavedCardDeleteDialogFragment.newInstance(
            paymentViewModel.nexGenPaymentParam, paymentProvider
        )
        fragment.setCallback(object : NexGenSavedCardDeleteDialogFragment.Callback {
            override fun onDeleteSavedCard(paymentProvider: PaymentProviderModel) {
                // The screen view is re-sent before the delete call, since control is back on this
                // screen once the dialog reports its choice.
                sendCurrentScreenViewEvent()
                NexGenPaymentEventManager.getInstance().sendDeleteSavedCardActionEvent(
                    label = "Yes Delete",
                    page = "Delete saved card confirmation",
                    action = "Delete_card",
                    paymentProvider = paymentProvider
                )

                paymentViewModel.deleteSavedCardsCall(paymentProvider)
            }

            override fun onUserDismiss() {
                NexGenPaymentEventManager.getInstance().sendDeleteSavedCardActionEvent(
                    label = "Cancel",
                    page = "Delete saved card confirmation",
                    action = "Delete_card",
                    paymentProvider = paymentProvider
                )
                handleUserDismiss()
            }
        })
        fragment.show(childFragmentManager, NexGenSavedCardDeleteDialogFragment.TAG)
    }

    /**
     * Copies the launch arguments into the view model. With no arguments it returns early and
     * nexGenPaymentParam keeps whatever the view model already holds. selected_address and
     * user_details are cast to non-null types, so a Bundle that is present must contain both; the
     * cart, cart-response and cash-loader extras may be absent.
     */
    private fun getData() {
        val data = arguments ?: return
        // A missing is_one_click_order flag reads as false, which leads onViewCreated to show the
        // full options list.
        paymentViewModel.isOneClickOrder =
            data.getBoolean("is_one_click_order", false)
        // current_screen and previous_screen both default to payment_lp. current_screen is read
        // twice: once for the view model and again as isOpenedFrom below.
        paymentViewModel.setCurrentScreen(data.getString("current_screen", "payment_lp"))
        paymentViewModel.prevScreen = data.getString("previous_screen", "payment_lp")
        // Writes the shared companion-level selection. oneClickPlaceOrder later asserts it
        // non-null, so a one-click launch has to supply nex_gen_payment_provider_data.
        NexGenPaymentViewModel.selectedPaymentProvider = data.getSerializable("nex_gen_payment_provider_data") as PaymentProviderModel?
        val mCartItem = data.getSerializable("cart_data") as ServerCartItem?
        val isFromNexGenCart = data.getBoolean("is_from_nex_gen_cart", false)
        val mCartItemsResponse = data.getSerializable("nex_gen_cart_data") as CartItemsResponse?
        val userLat = data.getDouble("user_latitude", 0.0)
        val userLng = data.getDouble("user_longitude", 0.0)
        val address = data.getSerializable("selected_address") as MyAddress
        val user = data.getSerializable("user_details") as UserDetail
        // Missing strings become empty strings rather than null, so NexGenPaymentParam always
        // receives non-null advance time and instructions.
        val deliveryTime = data.getString("advance_time", "")
        val deliveryInstruction = data.getString("delivery_instructions", "")
        val isContactLessDelivery = data.getBoolean("is_contact_less_delivery", false)
        val gpsStatus = data.getBoolean("gps_status", false)
        val isWalletSelected = data.getBoolean("is_domino_wallet_selected", false)
        val cashPaymentLoaderData =
            data.getSerializable("cash_loader_user_data") as CashPaymentLoaderData?

        paymentViewModel.nexGenPaymentParam = NexGenPaymentParam(
            isOpenedFrom = data.getString("current_screen", "payment_lp"),
            cartData = mCartItem,
            isNexGenCart = isFromNexGenCart,
            nexGenCartData = mCartItemsResponse,
            userLatitude = userLat,
            userLongitude = userLng,
            selectedAddress = address,
            userDetail = user,
            advanceTime = deliveryTime,
            deliveryInstruction = deliveryInstruction,
            isContactLessDelivery = isContactLessDelivery,
            gpsStatus = gpsStatus,
            isDominoWalletSelected = isWalletSelected,
            cashLoaderPaymentData = cashPaymentLoaderData
        )
    }

    //This method is used to get payment adapter
    private fun getPaymentAdapter() : NexGenPaymentAdapter?{
        // Returns null while no adapter is set or if a different adapter type is installed.
        // Callers use ?., so refreshes before the first widget structure arrives are skipped
        // without error.
        return if (binding.paymentModuleList.adapter is NexGenPaymentAdapter) {
            binding.paymentModuleList.adapter as NexGenPaymentAdapter?
        } else {
            null
        }
    }

    //Handle Amazon Flow
    private fun handleAmazonFLow(param: AmazonPayParams) {
        // The two action types amazonLinkUser and amazonRedirect need the auth activity. Every
        // other action type goes through the balance check below.
        if (param.actionType == "amazonLinkUser" || param.actionType == "amazonRedirect") {
            openAmazonSDKFlow(paymentViewModel.nexGenPaymentParam, param)
        } else {
            // With enough wallet balance for this provider, the user confirms in a dialog first.
            // Otherwise the view model processes the payment straight away with the same params.
            if (paymentViewModel.nexGenPaymentParam.hasSufficientBalanceInAmazonWallet(param.paymentProvider)) {
                showingAmazonPayConfirmationFlow(paymentViewModel.nexGenPaymentParam, param)
            } else {
                paymentViewModel.amazonProcessPayment(param)
            }
        }
    }

    /**
     * Chooses how an error is shown. In one-click mode every error, even a null one, opens the
     * popup, because there is no options list to show it in. Otherwise a field error that does not
     * terminate the transaction goes inline, a screen error opens the popup, and anything else,
     * including null, shows the banner. For example, isFieldError=true with
     * terminateTransaction=true skips the field branch and opens the popup only if isScreenError
     * is also set.
     */
    fun handleError(errorResponse: ErrorResponseModel? = null, paymentId: String? = null) {
        if (!paymentViewModel.isOneClickPayment()) {
            if (errorResponse != null && errorResponse.isFieldError && !errorResponse.terminateTransaction) {
                val field = errorResponse.field
                val fieldMessage = errorResponse.fieldMessage
                if (field.equals("add_card_cvv", ignoreCase = true)) {
                    // An add_card_cvv field (case-insensitive) is shown on the selected card's CVV
                    // input instead of the banner, and fieldMessage must be non-null for it.
                    getPaymentAdapter()?.setCvvErrorForSelectedCardView(fieldMessage!!)
                } else {
                    binding.errorWidget.showErrorMessage(errorResponse, paymentId)
                    // Scrolls up so the error banner shown at the head of the screen comes into
                    // view.
                    scrollToTop()
                }
            } else if (errorResponse != null && errorResponse.isScreenError) {
                // nonBlankOrEmpty turns the nullable paymentId into the non-null String that the
                // popup requires.
                openErrorPopupWithCtaFlow(paymentId.nonBlankOrEmpty(), paymentViewModel.nexGenPaymentParam, errorResponse)
            } else {
                binding.errorWidget.showErrorMessage(errorResponse, paymentId)
                scrollToTop()
            }
        } else {
            openErrorPopupWithCtaFlow(paymentId.nonBlankOrEmpty(), paymentViewModel.nexGenPaymentParam, errorResponse)
        }
    }

    /**
     * Common exit for dialogs closed without a choice. In normal mode the screen is visible again,
     * so only a screen-view event is sent. In one-click mode nothing sits beneath the dialog, so
     * the host activity is closed.
     */
    fun handleUserDismiss() {
        //Check of one click payment
        if (!paymentViewModel.isOneClickPayment()) {
            sendCurrentScreenViewEvent()
        } else {
            close()
        }
    }

    private fun hideCvvLessLoader() {
        // safeDismiss is called only if a loader is held, and the reference is cleared so the next
        // showCvvLessLoader starts fresh.
        cvvLessDialogFragment?.safeDismiss()
        cvvLessDialogFragment = null
    }

    private fun setupViews() {
        // The title depends on the current screen name set by getData, so this needs onCreate to
        // have run first.
        binding.toolbar.setTitle(getString(R.string.title_select_payment_option), paymentViewModel.getCurrentScreen())
        binding.toolbar.setListener(object : NexGenPaymentToolbar.OnClick {
            // The toolbar back button logs a close event with different flags from onBackPressed,
            // then records the screen and finishes through close.
            override fun onBackClick() {
                NexGenPaymentEventManager.getInstance().genericCloseClickEvent(
                    paymentViewModel.getCurrentScreen(),
                    true
                )
                setPreviousScreenViewEvent()
                close()
            }
        })
    }

    private fun initiatePayment(selectedPaymentOption: PaymentProviderModel) {
        // Runs the duplicate-order and contact-details gates first, then branches. Cash and
        // isTotalDominoWalletAmountSelected providers go to the COD confirmation sheet; a cart
        // with isIrctcCheckout set goes to its own confirmation dialog, even for non-cash
        // providers; everything else is placed directly. The cash check comes first, so cash on
        // such a cart still uses the normal COD sheet.
        prePlaceOrderConfirmations {
            if (selectedPaymentOption.isCashPaymentModeSelected() || selectedPaymentOption.isTotalDominoWalletAmountSelected()) {
                openCodConfirmationFlow(selectedPaymentOption, paymentViewModel.nexGenPaymentParam)
            } else if (paymentViewModel.nexGenPaymentParam.nexGenCartData?.isIrctcCheckout == true) {
                openCodConfirmationFlowForIrctc(selectedPaymentOption, paymentViewModel.nexGenPaymentParam)
            } else {
                //Rest all payment modes
                paymentViewModel.placeOrder(selectedPaymentOption)
            }
        }
    }

    //Cod Flow With Retry Payment Options
    private fun initiateRetryPlaceOrder(selectedPaymentOption: PaymentProviderModel) {
        //Fire Checkout step1 event for payment retry
        NexGenPaymentEventManager.getInstance()
            .sendBeginCheckOutStep1Event(selectedPaymentOption, paymentViewModel.nexGenPaymentParam)

        // Unlike initiatePayment, this path runs no pre-order gates and has no isIrctcCheckout
        // branch, and it sends checkout step 1 itself because retry choices do not pass through
        // manageModuleOnClick. Branches are checked in order, so a cash or wallet-total provider
        // never reaches the card checks.
        if (selectedPaymentOption.isCashPaymentModeSelected() || selectedPaymentOption.isTotalDominoWalletAmountSelected()) {
            openCodConfirmationFlow(selectedPaymentOption, paymentViewModel.nexGenPaymentParam)
        } else if (selectedPaymentOption.isCreditCardPaymentModeSelected() || selectedPaymentOption.isDebitCardPaymentModeSelected() || selectedPaymentOption.isPaymentProviderIsCCDC() || selectedPaymentOption.isSodexoMealCardPaymentModeSelected()) {
            if (selectedPaymentOption.isSavedCardSelected()) {
                paymentViewModel.placeOrder(selectedPaymentOption)
            } else {
                openAddCreditDebitCardSheet(selectedPaymentOption, paymentViewModel.nexGenPaymentParam)
            }
        } else if (selectedPaymentOption.isEVoucherPaymentModeSelected()) {
            // An e-voucher needs its number first; the order is placed later from the voucher
            // details dialog.
            openEnterEVoucherFlow(selectedPaymentOption, paymentViewModel.nexGenPaymentParam)
        } else {
            //Rest all payment modes
            paymentViewModel.placeOrder(selectedPaymentOption)
        }
    }

    private fun makeBackgroundTransparent() {
        // Hides every part of the options screen and clears the background, so only dialogs and
        // loaders show over the previous screen. showPaymentOptions restores the same four views.
        ViewUtils.hide(binding.toolbar)
        ViewUtils.hide(binding.shadowBottom)
        ViewUtils.hide(binding.scrollContainer)
        ViewUtils.hide(binding.placeholderLayout.parent)
        binding.contentLayout.setBackgroundResource(R.color.transparent)
    }

    fun manageModuleOnClick(action: NexGenPaymentClickAction) {
        // Single entry point for adapter clicks. The inline error banner is cleared on every tap.
        // Each branch logs a click event, some also log checkout step 1, and each then selects the
        // provider locally, opens a dialog or activity, or asks the view model to place the order.
        // Selection-only branches share a pattern: set the companion selectedPaymentProvider,
        // persist it with savePaymentOption, refresh the adapter with a delay and redraw toolbar
        // prices.
        binding.errorWidget.dismiss()
        when (action) {
            is NexGenPaymentClickAction.NetBankingClick -> {
                // Positions are reported 1-based: childPosition 0 is logged as "1". The module
                // position comes from the widget data unchanged.
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    action = "click_payment_radio",
                    moduleName = action.paymentProviderWidgetData.title,
                    modulePosition = action.paymentProviderWidgetData.parentPosition.toString(),
                    paymentId = action.paymentProvider.getPaymentMethodCodeIdOrBlank(),
                    optionLabel = action.paymentProvider.methodName,
                    optionPosition = (action.childPosition + 1).toString(),
                    screenName = paymentViewModel.getCurrentScreen()
                )
                setPreviousScreenViewEvent()
                val intent = Intent(requireContext(), NexGenNetBankingActivity::class.java)
                intent.putExtra("nex_gen_payment_param_data", paymentViewModel.nexGenPaymentParam)
                intent.putExtra("nex_gen_payment_provider_data", action.paymentProvider)
                // The toolbar's expanded state travels with the intent and comes back as
                // toolbar_expand_state in the result, so the toolbar looks the same on return.
                intent.putExtra("toolbar_expand_state", binding.toolbar.expandState)
                binding.toolbar.updatePriceDetails()
                // Net banking edits can come back with an updated nexGenPaymentParam, which
                // activityResult then installs in place of the current one.
                resultLauncher.launch(intent)
            }
            is NexGenPaymentClickAction.WalletViewAllClick -> {
                // paymentId and optionPosition are sent as null because the tap is on the module's
                // view-all control, not on one option.
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    action = "click_view_all",
                    moduleName = action.paymentProviderWidgetData.title,
                    modulePosition = action.paymentProviderWidgetData.parentPosition.toString(),
                    paymentId = null,
                    optionPosition = null,
                    screenName = paymentViewModel.getCurrentScreen()
                )
                setPreviousScreenViewEvent()
                val intent = Intent(requireContext(), NexGenWalletActivity::class.java)
                intent.putExtra("nex_gen_payment_param_data", paymentViewModel.nexGenPaymentParam)
                // The module's whole provider list goes to the wallet screen, and the tapped
                // provider is also sent separately.
                intent.putExtra("nex_gen_payment_provider_data_list", action.paymentProviderWidgetData.paymentProviderList)
                intent.putExtra("toolbar_expand_state", binding.toolbar.expandState)
                intent.putExtra("nex_gen_payment_provider_data", action.paymentProvider)
                resultLauncher.launch(intent)
            }
            is NexGenPaymentClickAction.LinkAmazonProviderClick -> {
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    action = "link_wallet",
                    moduleName = action.paymentProviderWidgetData.title,
                    modulePosition = action.paymentProviderWidgetData.parentPosition.toString(),
                    paymentId = action.paymentProvider.getPaymentIdOrBlank(),
                    optionLabel = action.paymentProvider.providerName,
                    offerLabel = action.paymentProvider.getOfferEventLabel(action.paymentProviderWidgetData.paymentParam),
                    optionPosition = (action.childPosition + 1).toString(),
                    screenName = paymentViewModel.getCurrentScreen(),
                )
                NexGenPaymentEventManager.getInstance().sendBeginCheckOutStep1Event(
                        action.paymentProvider,
                        action.paymentProviderWidgetData.paymentParam
                    )
                // After both gates, an active bin-explicit coupon has to be removed through the
                // removal dialog before switching to this provider. Otherwise the order is placed
                // and the view model answers through one of the observed events.
                prePlaceOrderConfirmations {
                    if (paymentViewModel.isBinExplicitCouponApplied()) {
                        removeCouponOnChangePaymentOptionFlow(action.paymentProvider)
                    } else {
                        paymentViewModel.placeOrder(action.paymentProvider)
                    }
                }
            }
            is NexGenPaymentClickAction.LinkPaytmProviderClick -> {
                // The low-balance label is computed against getPlaceOrderPrice for this provider,
                // not against a single cart total.
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                        action = "link_wallet",
                        moduleName = action.paymentProviderWidgetData.title,
                        modulePosition = action.paymentProviderWidgetData.parentPosition.toString(),
                        paymentId = action.paymentProvider.getPaymentIdOrBlank(),
                        optionLabel = action.paymentProvider.providerName,
                        offerLabel = action.paymentProvider.getOfferEventLabel(action.paymentProviderWidgetData.paymentParam),
                        optionPosition = (action.childPosition + 1).toString(),
                        screenName = paymentViewModel.getCurrentScreen(),
                        lowBalanceLabel = action.paymentProvider.getLowBalanceEventLabel(action.paymentProviderWidgetData.paymentParam.getPlaceOrderPrice(action.paymentProvider))
                    )
                NexGenPaymentEventManager.getInstance().sendBeginCheckOutStep1Event(
                    action.paymentProvider,
                    action.paymentProviderWidgetData.paymentParam
                )

                // Prices are redrawn before the gate dialogs open, not after they complete.
                binding.toolbar.updatePriceDetails()

                prePlaceOrderConfirmations {
                    if (paymentViewModel.isBinExplicitCouponApplied()) {
                        removeCouponOnChangePaymentOptionFlow(action.paymentProvider)
                    } else {
                        paymentViewModel.placeOrder(action.paymentProvider)
                    }
                }
            }
            is NexGenPaymentClickAction.EVoucherProviderClick -> {
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                        action = "click_payment_radio",
                        moduleName = action.paymentProviderWidgetData.title,
                        modulePosition = action.paymentProviderWidgetData.parentPosition.toString(),
                        paymentId = action.paymentProvider.getPaymentIdOrBlank(),
                        optionLabel = action.paymentProvider.providerName,
                        optionPosition = (action.childPosition + 1).toString(),
                        screenName = paymentViewModel.getCurrentScreen()
                    )
                NexGenPaymentEventManager.getInstance().sendBeginCheckOutStep1Event(
                        action.paymentProvider,
                        action.paymentProviderWidgetData.paymentParam
                    )
                binding.toolbar.updatePriceDetails()

                // The voucher number dialog opens only after both gates, and only when no
                // bin-explicit coupon blocks the switch.
                prePlaceOrderConfirmations {
                    if (paymentViewModel.isBinExplicitCouponApplied()) {
                        removeCouponOnChangePaymentOptionFlow(action.paymentProvider)
                    } else {
                        openEnterEVoucherFlow(action.paymentProvider, paymentViewModel.nexGenPaymentParam)
                    }
                }
            }
            is NexGenPaymentClickAction.CashProviderClick -> {
                // COD handling charges are read from the cart response and are null when
                // nexGenCartData is absent.
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                        action = "click_payment_radio",
                        moduleName = action.paymentProviderWidgetData.title,
                        modulePosition = action.paymentProviderWidgetData.parentPosition.toString(),
                        paymentId = action.paymentProvider.getPaymentIdOrBlank(),
                        optionLabel = action.paymentProvider.providerName,
                        optionPosition = (action.childPosition + 1).toString(),
                        screenName = paymentViewModel.getCurrentScreen(),
                        codCharges = paymentViewModel.nexGenPaymentParam.nexGenCartData?.codHandlingCharges,
                        message = action.paymentProvider.clickMsg
                    )

                //Remove tip only if tip is selected
                if (paymentViewModel.isTipSelected()) {
                    paymentViewModel.removeTipInCaseOfCash(action.paymentProvider)
                } else if (paymentViewModel.isBinExplicitCouponApplied()) {
                    removeCouponOnChangePaymentOptionFlow(action.paymentProvider)
                } else {
                    NexGenPaymentViewModel.selectedPaymentProvider = action.paymentProvider
                    NexGenPaymentUtil.savePaymentOption(action.paymentProvider)
                    getPaymentAdapter()?.refreshModulesWithDelayForClick()
                    binding.toolbar.updatePriceDetails()
                }
            }
            is NexGenPaymentClickAction.AddCardClick -> {
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                        action = "add_new_card",
                        moduleName = action.paymentProviderWidgetData.title,
                        modulePosition = action.paymentProviderWidgetData.parentPosition.toString(),
                        paymentId = action.paymentProvider.getPaymentMethodCodeIdOrBlank(),
                        optionLabel = action.optionLabel,
                        optionPosition = (action.childPosition + 1).toString(),
                        screenName = paymentViewModel.getCurrentScreen()
                    )
                NexGenPaymentEventManager.getInstance().sendBeginCheckOutStep1Event(
                        action.paymentProvider,
                        action.paymentProviderWidgetData.paymentParam
                    )
                // The add-card sheet waits for both gates, but the adapter refresh and price
                // update below run immediately, even while a gate dialog is showing.
                prePlaceOrderConfirmations {
                    openAddCreditDebitCardSheet(action.paymentProvider, paymentViewModel.nexGenPaymentParam)
                }
                getPaymentAdapter()?.refreshModulesWithDelayForClick()
                binding.toolbar.updatePriceDetails()
            }
            is NexGenPaymentClickAction.SavedCardClick -> {
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                        action = "click_payment_radio",
                        moduleName = action.paymentProviderWidgetData.title,
                        modulePosition = action.paymentProviderWidgetData.parentPosition.toString(),
                        paymentId = action.paymentProvider.getPaymentIdOrBlank(),
                        optionLabel = action.paymentProvider.getSavedCardTitle(),
                        optionPosition = (action.childPosition + 1).toString(),
                        screenName = paymentViewModel.getCurrentScreen(),
                        offerLabel = action.paymentProvider.getOfferEventLabel(action.paymentProviderWidgetData.paymentParam),
                        cvvMessage = action.paymentProvider.getCvvLessMsgForEvent()
                    )

                // Selection goes ahead when no bin-explicit coupon is applied, or when one is
                // applied and fits this saved card. For example, a coupon applied with
                // isCouponAppliedForSavedCard true selects the card, while the same coupon with
                // false opens RemoveCouponDialogFragment.
                if (!paymentViewModel.isBinExplicitCouponApplied() || (paymentViewModel.isBinExplicitCouponApplied() && paymentViewModel.isCouponAppliedForSavedCard(action.paymentProvider))) {
                    NexGenPaymentViewModel.selectedPaymentProvider = action.paymentProvider
                    NexGenPaymentUtil.savePaymentOption(action.paymentProvider)
                    getPaymentAdapter()?.refreshModulesWithDelayForClick()
                    binding.toolbar.updatePriceDetails()
                } else {
                    removeCouponOnChangePaymentOptionFlow(action.paymentProvider)
                }
            }
            is NexGenPaymentClickAction.DeleteSavedCardClick -> {
                // Logged as the tap that opens the confirmation. The deletion itself and its own
                // event happen in deleteSavedCard's callback.
                NexGenPaymentEventManager.getInstance().sendDeleteSavedCardActionEvent(
                    action = "Click",
                    page = "Delete saved card",
                    label = "Delete",
                    paymentProvider = action.paymentProvider
                )
                deleteSavedCard(action.paymentProvider)
            }
            is NexGenPaymentClickAction.SavedCardCvvInput -> {
                // Typing a CVV only marks that card in the shared companion field. No event, save,
                // refresh or price update happens here.
                NexGenPaymentViewModel.selectedPaymentProvider = action.paymentProvider
            }
            is NexGenPaymentClickAction.ApplyPromoCodeClick -> {
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                        action = "apply_click", moduleName = action.paymentProviderWidgetData.title,
                        modulePosition = action.paymentProviderWidgetData.parentPosition.toString(),
                        paymentId = action.paymentProvider.getPaymentIdOrBlank(),
                        optionLabel = action.paymentProvider.providerName,
                        optionPosition = (action.childPosition + 1).toString(),
                        screenName = paymentViewModel.getCurrentScreen(),
                        offerLabel = action.paymentProvider.getOfferEventLabel(action.paymentProviderWidgetData.paymentParam),
                    )

                // Only an applied normal coupon triggers the swap dialog; with none, the promo is
                // applied directly. Bin-explicit coupons are not checked in this branch.
                if (paymentViewModel.isNormalCouponApplied()) {
                    changeExistingOfferFlow(action.promoCode, action.paymentProvider)
                } else {
                    paymentViewModel.applyPromoCoupon(action.promoCode, action.paymentProvider)
                }
            }
            is NexGenPaymentClickAction.PaymentProviderClick -> {
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                        action = "click_payment_radio",
                        moduleName = action.paymentProviderWidgetData.title,
                        modulePosition = action.paymentProviderWidgetData.parentPosition.toString(),
                        paymentId = action.paymentProvider.getPaymentIdOrBlank(),
                        optionLabel = action.paymentProvider.providerName,
                        optionPosition = (action.childPosition + 1).toString(),
                        screenName = paymentViewModel.getCurrentScreen(),
                        lowBalanceLabel = action.paymentProvider.getLowBalanceEventLabel(action.paymentProviderWidgetData.paymentParam.getPlaceOrderPrice(action.paymentProvider)),
                        offerLabel = action.paymentProvider.getOfferEventLabel(action.paymentProviderWidgetData.paymentParam)
                    )
                // Plain provider selection: it does not place an order, which happens on a
                // separate PlaceOrderClick. An active bin-explicit coupon must be removed first.
                if (paymentViewModel.isBinExplicitCouponApplied()) {
                    removeCouponOnChangePaymentOptionFlow(action.paymentProvider)
                } else {
                    NexGenPaymentViewModel.selectedPaymentProvider = action.paymentProvider
                    NexGenPaymentUtil.savePaymentOption(action.paymentProvider)
                    getPaymentAdapter()?.refreshModulesWithDelayForClick()
                    binding.toolbar.updatePriceDetails()
                }
            }
            is NexGenPaymentClickAction.PayByAnyUpiClickAction -> {
                // screenName is fixed to payment_lp here, whereas the other branches report the
                // view model's current screen.
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                        action = "pay_by_any_upi",
                        moduleName = action.paymentProviderWidgetData.title,
                        modulePosition = action.paymentProviderWidgetData.parentPosition.toString(),
                        paymentId = action.paymentProvider.getPaymentIdOrBlank(),
                        optionLabel = action.paymentProvider.providerName,
                        optionPosition = (action.childPosition + 1).toString(),
                        screenName = "payment_lp",
                        lowBalanceLabel = action.paymentProvider.getLowBalanceEventLabel(action.paymentProviderWidgetData.paymentParam.getPlaceOrderPrice(action.paymentProvider)),
                    )

                NexGenPaymentEventManager.getInstance().sendBeginCheckOutStep1Event(
                        action.paymentProvider,
                        action.paymentProviderWidgetData.paymentParam
                    )
                // Unlike plain selection, this branch places the order right after saving the
                // choice and refreshing the adapter, and it skips the toolbar update.
                prePlaceOrderConfirmations {
                    if (paymentViewModel.isBinExplicitCouponApplied()) {
                        removeCouponOnChangePaymentOptionFlow(action.paymentProvider)
                    } else {
                        NexGenPaymentViewModel.selectedPaymentProvider = action.paymentProvider
                        NexGenPaymentUtil.savePaymentOption(action.paymentProvider)
                        getPaymentAdapter()?.refreshModulesWithDelayForClick()
                        paymentViewModel.placeOrder(action.paymentProvider)
                    }
                }
            }
            is NexGenPaymentClickAction.PlaceOrderClick -> {
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                        action = "place_order",
                        moduleName = action.paymentProviderWidgetData.title,
                        modulePosition = action.paymentProviderWidgetData.parentPosition.toString(),
                        paymentId = action.paymentProvider.getPaymentIdOrBlank(),
                        optionLabel = action.paymentProvider.providerName,
                        optionPosition = (action.childPosition + 1).toString(),
                        screenName = paymentViewModel.getCurrentScreen(),
                        lowBalanceLabel = action.paymentProvider.getLowBalanceEventLabel(action.paymentProviderWidgetData.paymentParam.getPlaceOrderPrice(action.paymentProvider)),
                        offerLabel = action.paymentProvider.getOfferEventLabel(action.paymentProviderWidgetData.paymentParam)
                    )
                NexGenPaymentEventManager.getInstance().sendBeginCheckOutStep1Event(
                        action.paymentProvider,
                        action.paymentProviderWidgetData.paymentParam
                    )

                // The keyboard is hidden before any gate dialog, confirmation sheet or launched
                // activity appears.
                Util.hideKeyboard(requireActivity())

                // initiatePayment runs its own pre-order checks.
                initiatePayment(action.paymentProvider)
            }
            is NexGenPaymentClickAction.BinCardPlaceOrderClick -> {
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                        action = "place_order",
                        moduleName = action.binWidgetData.title,
                        modulePosition = action.binWidgetData.parentPosition.toString(),
                        paymentId = action.paymentProvider.getPaymentIdOrBlank(),
                        optionLabel = action.paymentProvider.methodName,
                        optionPosition = (action.childPosition + 1).toString(),
                        screenName = paymentViewModel.getCurrentScreen(),
                        offerLabel = action.paymentProvider.getOfferEventLabel(action.binWidgetData.paymentParam),
                    )
                NexGenPaymentEventManager.getInstance().sendBeginCheckOutStep1Event(
                        action.paymentProvider,
                        action.binWidgetData.paymentParam
                    )

                Util.hideKeyboard(requireActivity())

                // Places the order straight after the gates, bypassing initiatePayment's cash and
                // isIrctcCheckout branches.
                prePlaceOrderConfirmations {
                    paymentViewModel.placeOrder(action.paymentProvider)
                }
            }
            is NexGenPaymentClickAction.BinSavedCardClick -> {
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                        action = "click_payment_radio",
                        moduleName = action.binWidgetData.title,
                        modulePosition = action.binWidgetData.parentPosition.toString(),
                        paymentId = action.paymentProvider.getPaymentIdOrBlank(),
                        optionLabel = action.paymentProvider.getSavedCardTitle(),
                        optionPosition = (action.childPosition + 1).toString(),
                        screenName = paymentViewModel.getCurrentScreen(),
                        offerLabel = action.paymentProvider.getOfferEventLabel(action.binWidgetData.paymentParam),
                        cvvMessage = action.paymentProvider.getCvvLessMsgForEvent()
                    )

                // Bin-widget saved cards are selected without the coupon check that SavedCardClick
                // performs.
                NexGenPaymentViewModel.selectedPaymentProvider = action.paymentProvider
                NexGenPaymentUtil.savePaymentOption(action.paymentProvider)
                getPaymentAdapter()?.refreshModulesWithDelayForClick()
                binding.toolbar.updatePriceDetails()
            }
            is NexGenPaymentClickAction.BinOfferPayUsingOtherPaymentMode -> {
                // Event values are fixed (module Others, paymentId CARD), and the position is
                // childPosition + 2, one higher than in the other branches: childPosition 0 is
                // logged as "2".
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                        action = "other_paymode",
                        moduleName = "Others",
                        modulePosition = action.paymentBinWidgetData.parentPosition.toString(),
                        paymentId = "CARD",
                        optionLabel = action.optionLabel,
                        optionPosition = (action.childPosition + 2).toString(),
                        screenName = paymentViewModel.getCurrentScreen()
                    )

                //Show All Payment Options Flow
                paymentViewModel.showAllPaymentOptionsFlow()
            }
            is NexGenPaymentClickAction.AddCardInCaseOffBinClick -> {
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                        action = "add_new_card",
                        moduleName = action.paymentBinWidgetData.title,
                        modulePosition = action.paymentBinWidgetData.parentPosition.toString(),
                        paymentId = action.paymentProvider.getPaymentMethodCodeIdOrBlank(),
                        optionLabel = action.optionLabel,
                        optionPosition = (action.childPosition + 1).toString(),
                        screenName = paymentViewModel.getCurrentScreen()
                    )
                // Same as AddCardClick, except there is no adapter refresh, and the toolbar is
                // redrawn before the checkout event instead of after the gates.
                binding.toolbar.updatePriceDetails()

                NexGenPaymentEventManager.getInstance().sendBeginCheckOutStep1Event(
                        action.paymentProvider,
                        action.paymentBinWidgetData.paymentParam
                    )
                prePlaceOrderConfirmations {
                    openAddCreditDebitCardSheet(action.paymentProvider, paymentViewModel.nexGenPaymentParam)
                }
            }
        }
    }

    private fun navigateToRazorpayOrderConfirmation(
        orderTransactionId: String?,
        canVerifyRazorPayPayment: Boolean = false,
        razorPayPaymentTransactionId: String? = null
    ) {
        // canVerifyRazorPayPayment defaults to false and the payment transaction id may be null.
        // Both go to OrderConfirmationActivity with the order id, and its result returns through
        // resultLauncher.
        val intent = Intent(requireContext(), OrderConfirmationActivity::class.java)
        intent.putExtra("can_verify_razorpay_status", canVerifyRazorPayPayment)
        intent.putExtra("razorpay_payment_transaction_id", razorPayPaymentTransactionId)
        intent.putExtra("ordertransactionid", orderTransactionId)
        resultLauncher.launch(intent)
    }

    //Navigate To ThankYou Screen
    private fun navigateToThankYou(
        orderTransactionId: String?,
        trackOrderResponse: TrackOrderResponse? = null
    ) {
        // OrderConfirmationActivity is chosen only when isDeliverOnTrain is false and
        // isDeliveryPreference is true; every other combination, including train delivery, opens
        // ThankyouActivity. Both screens get the same two extras, either of which may be null.
        val intent = if (!LocalStorageAccessor.isDeliverOnTrain() && LocalStorageAccessor.isDeliveryPreference()) {
            Intent(requireContext(), OrderConfirmationActivity::class.java)
        } else {
            Intent(requireContext(), ThankyouActivity::class.java)
        }
        intent.putExtra("ordertransactionid", orderTransactionId)
        intent.putExtra("extra_data", trackOrderResponse)
        resultLauncher.launch(intent)
    }

    //Add Credit and Debit Card Sheet flow
    private fun openAddCreditDebitCardSheet(
        paymentProvider: PaymentProviderModel,
        paymentParam: NexGenPaymentParam,
    ) {
        // Records the screen, then shows the add-card sheet. Every callback except dismissal also
        // refreshes the toolbar and adapter, using the paymentParam and paymentProvider captured
        // when the sheet opened rather than the values the callback passes in.
        setPreviousScreenViewEvent()
        val fragment = NexGenAddNewCardDialogFragment.newInstance(paymentProvider, paymentParam)
        fragment.setCallback(object : NexGenAddNewCardDialogFragment.Callback {
            override fun onUserDismiss() {
                // Dismissal first runs handleUserDismiss (which closes the host in one-click
                // mode), then rebinds modules and prices.
                handleUserDismiss()
                getPaymentAdapter()?.refreshModules()
                binding.toolbar.updatePriceDetails()
            }

            override fun openRazorPayFlow(razorPayParam: RazorPayOtpParams, nexGenPaymentParam: NexGenPaymentParam) {
                // The sheet can hand off to an OTP dialog; the refresh runs after that dialog is
                // shown.
                openRazorPayOtpFlow(razorPayParam, nexGenPaymentParam)
                refreshToolbarAndAdapter(paymentParam, paymentProvider)
            }

            override fun openUnifiedOtpFlow(unifiedOtpParam: UnifiedOtpParam, nexGenPaymentParam: NexGenPaymentParam) {
                openOtpUnifiedFlow(unifiedOtpParam, nexGenPaymentParam)
                refreshToolbarAndAdapter(paymentParam, paymentProvider)
            }

            override fun openErrorPopupFlow(paymentId: String?, errorResponse: ErrorResponseModel) {
                // Card errors go through the same handleError as view-model errors, so an
                // add_card_cvv field error lands on the selected card view.
                sendCurrentScreenViewEvent()
                handleError(errorResponse, paymentId)
                refreshToolbarAndAdapter(paymentParam, paymentProvider)
            }

            override fun retryPaymentOptions(errorResponse: ErrorResponseModel) {
                sendCurrentScreenViewEvent()
                // The screen view is reported before asking the view model for alternative
                // providers for this failure.
                paymentViewModel.getRetryPaymentOptions(errorResponse)
                refreshToolbarAndAdapter(paymentParam, paymentProvider)
            }

        })
        fragment.show(childFragmentManager, NexGenAddNewCardDialogFragment.TAG)
    }

    private fun openAmazonSDKFlow(paymentParam: NexGenPaymentParam, param: AmazonPayParams) {
        setPreviousScreenViewEvent()
        val intent = Intent(requireContext(), NexGenAmazonPayAuthActivity::class.java)
        // The auth activity's result returns through activityResult, where one branch reads
        // amazon_params back and re-enters handleAmazonFLow.
        intent.putExtra("amazon_params", param)
        intent.putExtra("nex_gen_payment_param_data", paymentParam)
        resultLauncher.launch(intent)
    }

    fun openCardConfirmationFlow(paymentProvider: PaymentProviderModel, paymentParam: NexGenPaymentParam) {
        // Confirmation sheet for card payments. On confirmation the order is placed with the
        // provider the dialog hands back, not the one passed in.
        setPreviousScreenViewEvent()
        val fragment = NexGenCARDConfirmationDialogFragment.newInstance(
            paymentProvider, paymentParam
        )
        fragment.setCallback(object : NexGenCARDConfirmationDialogFragment.Callback {
            override fun onPlaceOrder(paymentProvider: PaymentProviderModel, paymentParam: NexGenPaymentParam) {
                sendCurrentScreenViewEvent()
                paymentViewModel.placeOrder(paymentProvider)
            }

            override fun onUserDismiss() {
                handleUserDismiss()
            }
        })
        fragment.show(childFragmentManager, NexGenCARDConfirmationDialogFragment.TAG)
    }

    fun openCodConfirmationFlow(paymentProvider: PaymentProviderModel, paymentParam: NexGenPaymentParam) {
        setPreviousScreenViewEvent()
        // COD confirmation uses a sheet from the cash-loader package. It is tagged with a literal
        // string, so look it up by "NextGenCodParentFragment" rather than a TAG constant.
        val mFragment = NextGenCashLoaderParentFragment.newInstance(
            paymentProvider, paymentParam
        )
        mFragment.setCallback(object : NextGenCashLoaderParentFragment.Callback {
            // onDialogDismiss only closes the sheet, while onUserDismiss also runs
            // handleUserDismiss, which in one-click mode finishes the host activity.
            override fun onDialogDismiss() {
                mFragment.safeDismiss()
            }

            override fun onPlaceOrder(paymentProvider: PaymentProviderModel, paymentParam: NexGenPaymentParam) {
                // The screen view is re-sent before placing the order with the provider the sheet
                // returns.
                sendCurrentScreenViewEvent()
                paymentViewModel.placeOrder(paymentProvider)
            }

            override fun onUserDismiss() {
                handleUserDismiss()
            }
        })

        mFragment.show(childFragmentManager, "NextGenCodParentFragment")
    }

    fun openCodConfirmationFlowForIrctc(
        paymentProvider: PaymentProviderModel,
        paymentParam: NexGenPaymentParam
    ) {
        setPreviousScreenViewEvent()
        // Same place-order and dismissal callbacks as the COD sheet, without a separate
        // onDialogDismiss.
        val fragment = NexGenIrctcCodConfirmationDialogFragment.newInstance(
            paymentProvider,
            paymentParam
        )
        fragment.setCallback(object : NexGenIrctcCodConfirmationDialogFragment.Callback {
            override fun onPlaceOrder(
                paymentProvider: PaymentProviderModel,
                paymentParam: NexGenPaymentParam
            ) {
                sendCurrentScreenViewEvent()
                paymentViewModel.placeOrder(paymentProvider)
            }

            override fun onUserDismiss() {
                handleUserDismiss()
            }
        })
        fragment.show(childFragmentManager, NexGenIrctcCodConfirmationDialogFragment.TAG)
    }

    private fun openCodEditMobileNumberFlow(paymentParam: NexGenPaymentParam, codOtpParams: CodOtpParams) {
        // Reached only from the COD OTP dialog. A new number overwrites the user mobile inside
        // nexGenPaymentParam, then the order is placed again with codOtpParams.paymentProvider,
        // which must be non-null.
        val fragment = NexGenCodEditContactDetailsDialogFragment.newInstance(paymentParam, codOtpParams)
        fragment.setCallback(object : NexGenCodEditContactDetailsDialogFragment.Callback {
            override fun onChangeNumber(paymentParam: NexGenPaymentParam, number: String, codOtpParams: CodOtpParams) {
                sendCurrentScreenViewEvent()
                paymentViewModel.nexGenPaymentParam.updateUserMobile(number)
                paymentViewModel.placeOrder(codOtpParams.paymentProvider!!)
            }

            override fun onUserDismiss() {
                handleUserDismiss()
            }
        })
        fragment.show(childFragmentManager, NexGenCodEditContactDetailsDialogFragment.TAG)

    }

    private fun openCodEnterOtpFlow(param: CodOtpParams, paymentParam: NexGenPaymentParam) {
        // The OTP dialog can finish the order itself: navigateToThankYouPage forwards both the
        // transaction id and the track-order response, and either may be null.
        setPreviousScreenViewEvent()
        val fragment =
            NexGenCodEnterOtpDialogFragment.newInstance(codOtpParams = param, paymentParam = paymentParam)
        fragment.setCallback(object : NexGenCodEnterOtpDialogFragment.Callback {
            override fun onChangeNumber(paymentParam: NexGenPaymentParam, param: CodOtpParams) {
                // Changing the number opens the edit dialog, which places the order again with the
                // new mobile number.
                openCodEditMobileNumberFlow(paymentParam, param)
            }

            override fun retryPaymentOptions(errorResponse: ErrorResponseModel) {
                sendCurrentScreenViewEvent()
                paymentViewModel.getRetryPaymentOptions(errorResponse)
            }

            override fun onUserDismiss() {
                handleUserDismiss()
            }

            override fun navigateToThankYouPage(orderTransactionId: String?, trackOrderResponse: TrackOrderResponse?) {
                navigateToThankYou(orderTransactionId, trackOrderResponse)
            }
        })
        fragment.show(childFragmentManager, NexGenCodEnterOtpDialogFragment.TAG)
    }

    fun openEnterEVoucherFlow(model: PaymentProviderModel, nexGenPaymentParam: NexGenPaymentParam) {
        // First step of the e-voucher flow. A valid number yields a balance that opens the details
        // dialog; the refresh uses the param given to this method, not the one the callback passes
        // back.
        setPreviousScreenViewEvent()
        val fragment = NextGenEnterEVoucherNumberDialogFragment.newInstance(model, nexGenPaymentParam)
        fragment.setCallback(object : NextGenEnterEVoucherNumberDialogFragment.Callback {

            override fun onEVoucherConfirmation(model: PaymentProviderModel, eVoucherBalance: EVoucherBalanceModel, paymentParam: NexGenPaymentParam) {
                openEVoucherConfirmationFlow(model, eVoucherBalance, paymentParam)
                refreshToolbarAndAdapter(nexGenPaymentParam, model)
            }

            override fun onUserDismiss() {
                // Dismissal redraws prices and modules before handleUserDismiss, the reverse of
                // the order used by the add-card sheet.
                binding.toolbar.updatePriceDetails()
                getPaymentAdapter()?.refreshModules()
                handleUserDismiss()
            }
        })
        fragment.show(childFragmentManager, NextGenEnterEVoucherNumberDialogFragment.TAG)
    }

    private fun openEVoucherConfirmationFlow(model: PaymentProviderModel, eVoucherBalance: EVoucherBalanceModel, paymentParam: NexGenPaymentParam) {
        // Second e-voucher step: shows the balance against the order and places it on
        // confirmation.
        val fragment = NextGenEVoucherDetailsDialogFragment.newInstance(model, eVoucherBalance, paymentParam)
        fragment.setCallback(object : NextGenEVoucherDetailsDialogFragment.Callback {
            override fun onPlaceOrder(paymentProvider: PaymentProviderModel, paymentParam: NexGenPaymentParam) {
                sendCurrentScreenViewEvent()
                // Prices are set for the chosen provider before placeOrder, so the toolbar matches
                // the order being sent.
                refreshToolbarAndAdapter(paymentParam, paymentProvider)
                paymentViewModel.placeOrder(paymentProvider)
            }

            override fun onUserDismiss() {
                // Dismissal rebinds modules and prices first, then returns to the screen or closes
                // in one-click mode.
                getPaymentAdapter()?.refreshModules()
                binding.toolbar.updatePriceDetails()
                handleUserDismiss()
            }
        })
        fragment.show(childFragmentManager, NextGenEVoucherDetailsDialogFragment.TAG)
    }

    private fun openErrorPopupWithCtaFlow(
        paymentId: String,
        paymentParam: NexGenPaymentParam,
        error: ErrorResponseModel?
    ) {
        // Popup used for screen errors and for every error in one-click mode. The one-click flag
        // is passed so the dialog can offer the show-options action.
        val fragment = NexGenPaymentErrorDialogFragment.newInstance(
            paymentId,
            paymentParam,
            error,
            paymentViewModel.isOneClickOrder
        )
        fragment.setCallback(object : NexGenPaymentErrorDialogFragment.Callback {
            override fun onUserDismiss() {
                // Before leaving the popup, card details of the current selection are reset
                // through NexGenPaymentUtil; selectedPaymentProvider may be null and is passed as
                // it is.
                NexGenPaymentUtil.resetCreditDebitCardDetailsWhenFailedAndUpdate(NexGenPaymentViewModel.selectedPaymentProvider)
                if (paymentViewModel.isOneClickPayment()) {
                    close()
                } else {
                    sendCurrentScreenViewEvent()
                }
            }
        })
        fragment.setOnceClickPaymentCallback(object : NexGenPaymentErrorDialogFragment.OneClickPaymentCallback {
                // Also resets card details. In one-click mode it turns the overlay into the full
                // options screen instead of closing; otherwise it only reports the screen again.
                override fun onShowPaymentOptions() {
                    NexGenPaymentUtil.resetCreditDebitCardDetailsWhenFailedAndUpdate(NexGenPaymentViewModel.selectedPaymentProvider)
                    if (paymentViewModel.isOneClickPayment()) {
                        setPreviousScreenViewEvent()
                        switchToPaymentOptionView()
                    } else {
                        sendCurrentScreenViewEvent()
                    }
                }
            }
        )
        fragment.show(childFragmentManager, NexGenPaymentErrorDialogFragment.TAG)
    }

    private fun openLinkPaytmMobileNumberFlow(param: LinkPaytmParams, paymentParam: NexGenPaymentParam) {
        // First step of wallet linking. requestPaytmOTP hands the entered number to the OTP
        // dialog, which can reopen this dialog to change the number, so the two alternate until
        // linking finishes, fails or is dismissed.
        val fragment = NexGenPaytmLinkWalletDialogFragment.newInstance(param, paymentParam)
        fragment.setCallback(object : NexGenPaytmLinkWalletDialogFragment.Callback {
            override fun retryPaymentOptions(errorResponse: ErrorResponseModel) {
                sendCurrentScreenViewEvent()
                paymentViewModel.getRetryPaymentOptions(errorResponse)
            }

            override fun onUserDismiss() {
                handleUserDismiss()
            }

            override fun requestPaytmOTP(number: String, paymentParam: NexGenPaymentParam, param: LinkPaytmParams) {
                openOTPPaytmLinkFlow(number, paymentParam, param)
            }
        })
        fragment.show(childFragmentManager, NexGenPaytmLinkWalletDialogFragment.TAG)
    }

    private fun openOTPPaytmLinkFlow(number: String, paymentParam: NexGenPaymentParam, param: LinkPaytmParams) {
        // After linking, updatePaytmLinkStatus only rebinds modules.
        // navigatePaytmPlaceOrderConfirmFlow continues to the same confirmation dialog that
        // onProcessPaytmAndAddMoneyAction opens.
        val fragment = NexGenPaytmEnterOtpDialogFragment.newInstance(number, paymentParam, param)
        fragment.setCallback(object : NexGenPaytmEnterOtpDialogFragment.Callback {
            // Errors here take the shared handleError route, so in one-click mode they open the
            // popup and otherwise show inline.
            override fun openErrorPopupFlow(paymentId: String?, errorResponse: ErrorResponseModel) {
                sendCurrentScreenViewEvent()
                handleError(errorResponse, paymentId)
            }

            override fun mobileNumberChange(paymentParam: NexGenPaymentParam, param: LinkPaytmParams) {
                openLinkPaytmMobileNumberFlow(param, paymentParam)
            }

            override fun retryPaymentOptions(errorResponse: ErrorResponseModel) {
                sendCurrentScreenViewEvent()
                paymentViewModel.getRetryPaymentOptions(errorResponse)
            }

            override fun updatePaytmLinkStatus() {
                getPaymentAdapter()?.refreshModules()
            }
            override fun navigatePaytmPlaceOrderConfirmFlow(paymentParam: NexGenPaymentParam, param: LinkPaytmParams) {
                showingPaytmConfirmationFlow(param, paymentParam)
            }

            override fun navigateToThankYouPage(orderTransactionId: String) {
                navigateToThankYou(orderTransactionId)
            }

            override fun onUserDismiss() {
                handleUserDismiss()
            }
        })
        fragment.show(childFragmentManager, NexGenPaytmEnterOtpDialogFragment.TAG)
    }

    private fun openOtpUnifiedFlow(paramOtp: UnifiedOtpParam, paymentParam: NexGenPaymentParam) {
        // Unified OTP can end in polling through OrderConfirmationActivity, a web view, retry
        // options, or dismissal.
        val fragment = NexGenUnifiedOtpDialogFragment.newInstance(paramOtp, paymentParam)
        fragment.setCallback(object : NexGenUnifiedOtpDialogFragment.Callback {
            override fun retryPaymentOptions(errorResponse: ErrorResponseModel) {
                sendCurrentScreenViewEvent()
                paymentViewModel.getRetryPaymentOptions(errorResponse)
            }

            override fun navigateToConfirmationScreen(mOrderTransactionId: String, poll: UnifiedInitiateModel.Action) {
                openUnifiedPollFlow(mOrderTransactionId, poll)
            }

            override fun onUserDismiss() {
                // Dismissing resets card details of the current selection before the usual
                // dismissal handling.
                NexGenPaymentUtil.resetCreditDebitCardDetailsWhenFailedAndUpdate(NexGenPaymentViewModel.selectedPaymentProvider)
                handleUserDismiss()

            }

            override fun navigateToWebView(param: WebViewParams) {
                openWebViewFlow(param)
            }
        })
        fragment.show(childFragmentManager, NexGenUnifiedOtpDialogFragment.TAG)
    }

    private fun openPayHerePaymentFlow(paymentParam: NexGenPaymentParam, param: PayHereParams) {
        // Records the screen and launches the PayHere activity with its params and the shared
        // payment param; the result returns through activityResult.
        setPreviousScreenViewEvent()
        val intent = Intent(requireContext(), NexGenPayHerePaymentActivity::class.java)
        intent.putExtra("payhere_params", param)
        intent.putExtra("nex_gen_payment_param_data", paymentParam)
        resultLauncher.launch(intent)
    }

    private fun openPaytmAddMoneyFlow(param: LinkPaytmParams) {
        // Launches the shared web view with the pending payment's HTML and completion URL.
        // orderPaymentResponse may be null, in which case the three payment extras are null; no
        // previous screen is recorded here.
        val intent = Intent(requireContext(), PaymentWebViewActivity::class.java)
        intent.putExtra("key_is_nex_gen_payment_from", true)
        intent.putExtra("final_price", param.getFinalPrice())
        intent.putExtra("final_discount", param.getFinalDiscount())
        intent.putExtra("is_redeem_dominos_wallet", param.isRedeemDominoWallet)
        val payment = param.orderPaymentResponse
        intent.putExtra("payment_id", payment?.paymentId)
        intent.putExtra("paymentCompleteUrl", payment?.paymentCompletionUrl)
        intent.putExtra("initiate_html", payment?.initiateHtml)
        intent.putExtra("ordertransactionid", param.orderTransactionId)
        resultLauncher.launch(intent)
    }

    private fun openPayuPaymentFlow(param: PayUParams) {
        // Builds the post data with the library's PaymentPostParams; only a code of 0 launches the
        // web view, with a PayuConfig holding the environment and the result string. Any other
        // code, or any exception while building it, goes to handleError with a null model, which
        // outside one-click mode means the inline banner.
        try {
            val postData =
                PaymentPostParams(param.paymentParams, param.payUPaymentId).getPaymentPostParams()
            if (postData.code == 0) {
                val payuConfig = PayuConfig()
                payuConfig.environment = param.payUEnv
                payuConfig.data = postData.result
                val webResultIntent = Intent(requireContext(), PaymentWebViewActivity::class.java)
                webResultIntent.putExtra("key_is_nex_gen_payment_from", true)
                webResultIntent.putExtra("final_price", param.getFinalPrice())
                webResultIntent.putExtra("final_discount", param.getFinalDiscount())
                webResultIntent.putExtra("payuConfig", payuConfig)
                webResultIntent.putExtra("payment_id", param.paymentProvider.getPaymentIdOrBlank())
                webResultIntent.putExtra("is_from_payu", true)
                webResultIntent.putExtra("paymentCompleteUrl", param.paymentCompleteUrl)
                webResultIntent.putExtra("ordertransactionid", param.orderTransactionId)
                resultLauncher.launch(webResultIntent)
                // The previous screen is recorded only after a successful launch, and the early
                // return keeps the error call below from running.
                setPreviousScreenViewEvent()
                return
            }
            handleError(null, param.paymentProvider.getPaymentIdOrBlank())
        } catch (e: Exception) {
            handleError(null, param.paymentProvider.getPaymentIdOrBlank())
        }
    }

    private fun openRazorPayOtpFlow(razorPayOtpParams: RazorPayOtpParams, paymentParam: NexGenPaymentParam) {
        // Possible outcomes: thank-you page, web view, order confirmation with optional
        // verification via navigateToRazorpayOrderConfirmation, retry options, or a dismissal that
        // resets card details.
        val fragment = NexGenRazorPayOtpDialogFragment.newInstance(razorPayOtpParams, paymentParam)
        fragment.setCallback(object : NexGenRazorPayOtpDialogFragment.Callback {
            override fun retryPaymentOptions(errorResponse: ErrorResponseModel) {
                sendCurrentScreenViewEvent()
                paymentViewModel.getRetryPaymentOptions(errorResponse)
            }

            override fun navigateToThankYouPage(orderTransactionId: String) {
                navigateToThankYou(orderTransactionId)
            }

            override fun navigateToWebView(param: WebViewParams) {
                openWebViewFlow(param)
            }

            override fun onUserDismiss() {
                NexGenPaymentUtil.resetCreditDebitCardDetailsWhenFailedAndUpdate(NexGenPaymentViewModel.selectedPaymentProvider)
                handleUserDismiss()
            }

            override fun razorPayPaymentConfirmation(
                orderTransactionId: String,
                canVerifyRazorPayPayment: Boolean,
                razorPayPaymentTransactionId: String?
            ) {
                navigateToRazorpayOrderConfirmation(
                    orderTransactionId, canVerifyRazorPayPayment,
                    razorPayPaymentTransactionId
                )
            }
        })
        fragment.show(childFragmentManager, NexGenCodEnterOtpDialogFragment.TAG)
    }

    //Retry Payment
    private fun openRetryPaymentFlow(
        error: ErrorResponseModel,
        paymentProviderList: ArrayList<PaymentProviderModel>,
        nexGenPaymentParam: NexGenPaymentParam,
    ) {
        // Lists alternative providers after a failure. Choosing one goes through
        // initiateRetryPlaceOrder, which skips the pre-order gates.
        val fragment =
            NexGenRetryDialogFragment.newInstance(error, paymentProviderList, nexGenPaymentParam)
        fragment.setCallback(object : NexGenRetryDialogFragment.Callback {
            override fun onUserDismiss() {
                // Dismissal resets card details of the failed selection before the usual dismissal
                // handling.
                NexGenPaymentUtil.resetCreditDebitCardDetailsWhenFailedAndUpdate(NexGenPaymentViewModel.selectedPaymentProvider)
                handleUserDismiss()
            }

            override fun placeOrder(paymentProvider: PaymentProviderModel) {
                sendCurrentScreenViewEvent()
                initiateRetryPlaceOrder(paymentProvider)
            }

            // Resets card details, then either expands the one-click overlay into the full list or
            // scrolls the existing list back to the top.
            override fun showAllPaymentOption() {
                NexGenPaymentUtil.resetCreditDebitCardDetailsWhenFailedAndUpdate(NexGenPaymentViewModel.selectedPaymentProvider)
                if (paymentViewModel.isOneClickPayment()) {
                    switchToPaymentOptionView()
                } else {
                    sendCurrentScreenViewEvent()
                    scrollToTop()
                }
            }
        })
        fragment.show(childFragmentManager, NexGenRetryDialogFragment.TAG)
    }

    fun openSavedCardCvvSheet(
        paymentProvider: PaymentProviderModel,
        paymentParam: NexGenPaymentParam,
    ) {
        // Same callback set as the add-card sheet, but none of these callbacks refreshes the
        // toolbar or adapter.
        setPreviousScreenViewEvent()
        val fragment = NexGenSavedCardCvvDialogFragment.newInstance(paymentProvider, paymentParam)
        fragment.setCallback(object : NexGenSavedCardCvvDialogFragment.Callback {
            override fun onUserDismiss() {
                handleUserDismiss()
            }

            override fun openRazorPayFlow(razorPayParam: RazorPayOtpParams, nexGenPaymentParam: NexGenPaymentParam) {
                openRazorPayOtpFlow(razorPayParam, nexGenPaymentParam)
            }

            override fun openUnifiedOtpFlow(unifiedOtpParam: UnifiedOtpParam, nexGenPaymentParam: NexGenPaymentParam) {
                openOtpUnifiedFlow(unifiedOtpParam, nexGenPaymentParam)
            }

            override fun openErrorPopupFlow(paymentId: String?, errorResponse: ErrorResponseModel) {
                sendCurrentScreenViewEvent()
                handleError(errorResponse, paymentId)
            }

            override fun retryPaymentOptions(errorResponse: ErrorResponseModel) {
                sendCurrentScreenViewEvent()
                paymentViewModel.getRetryPaymentOptions(errorResponse)
            }
        })
        fragment.show(childFragmentManager, NexGenSavedCardCvvDialogFragment.TAG)
    }

    private fun openUnifiedPollFlow(transactionId: String?, actionPoll: UnifiedInitiateModel.Action?) {
        // Both transactionId and actionPoll may be null here; OrderConfirmationActivity receives
        // them with is_unified set to true.
        val intent = Intent(requireContext(), OrderConfirmationActivity::class.java)
        intent.putExtra("is_unified", true)
        intent.putExtra("unified_poll_action", actionPoll)
        intent.putExtra("ordertransactionid", transactionId)
        resultLauncher.launch(intent)
    }

    private fun openUpiFlow(upiParam: UPIParams) {
        // Records the screen and opens the in-app UPI screen with the full UPIParams; reached from
        // the intent fallback and from upiIntentResult.
        setPreviousScreenViewEvent()
        val intent = Intent(requireContext(), NexGenUpiPaymentActivity::class.java)
        intent.putExtra("upi_param", upiParam)
        resultLauncher.launch(intent)
    }

    private fun openWebViewFlow(webParam: WebViewParams) {
        // Forwards every WebViewParams field under the keys the web view reads, whatever the
        // provider. Results come back through activityResult.
        val intent = Intent(requireContext(), PaymentWebViewActivity::class.java)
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

    //Pre Place Order Confirmations
    private fun prePlaceOrderConfirmations(navigate: () -> Unit) {
        // Chains the two gates: the duplicate-order check runs first, and its continuation runs
        // the contact-details check, which finally calls navigate. navigate is skipped only when
        // the contact dialog is dismissed or the user chooses to track the earlier order.
        canShowDuplicateOrderFlow {
            canShowAndUpdateUserDetailsFlow(navigate)
        }
    }

    private fun refreshToolbarAndAdapter(
        paymentParam: NexGenPaymentParam,
        paymentProvider: PaymentProviderModel? = null,
    ) {
        // Sets prices for a given provider, which defaults to null, and runs even in one-click
        // mode, unlike updateToolBarPriceDetails.
        binding.toolbar.setPriceDetails(paymentParam, paymentProvider)
        getPaymentAdapter()?.refreshModules()
    }

    private fun removeCouponOnChangePaymentOptionFlow(paymentProvider: PaymentProviderModel) {
        // Confirming removes the bin-explicit promo and selects the new provider through the view
        // model in one call. Dismissing leaves both the coupon and the earlier selection
        // untouched.
        setPreviousScreenViewEvent()
        val fragment = RemoveCouponDialogFragment.newInstance(
            paymentViewModel.nexGenPaymentParam, paymentProvider
        )
        fragment.setCallback(object : RemoveCouponDialogFragment.Callback {
            override fun onRemoveBinOfferAndSelectPaymentOption(promoCode: String, paymentParam: NexGenPaymentParam, paymentProvider: PaymentProviderModel) {
                sendCurrentScreenViewEvent()
                paymentViewModel.removeCouponAndSelectPaymentOption(promoCode, paymentProvider)
            }

            override fun onUserDismiss() {
                handleUserDismiss()
            }
        })
        fragment.show(childFragmentManager, RemoveCouponDialogFragment.TAG)
    }

    private fun activityResult(result: ActivityResult) {
        // Dispatches every resultLauncher result on the integer request_code extra. Results that
        // are not RESULT_OK, carry no data, or have an unlisted or missing code (default -1) are
        // ignored. Branches differ in whether one-click mode closes the host, whether card details
        // are reset and modules refreshed, and whether the errorMessageModel goes to the view
        // model or straight to handleError.
        if (result.resultCode == RESULT_OK && result.data != null) {
            val intent = result.data
            when (intent!!.getIntExtra("request_code", -1)) {
                14 -> {
                    // Records the web view as the previous screen. In normal mode it resets card
                    // details and rebinds modules and prices; in one-click mode it closes.
                    setPreviousScreenViewEvent("WebView Payment Screen")

                    if (paymentViewModel.isOneClickPayment()) {
                        close()
                    } else {
                        sendCurrentScreenViewEvent()
                        NexGenPaymentUtil.resetCreditDebitCardDetailsWhenFailedAndUpdate(NexGenPaymentViewModel.selectedPaymentProvider)
                        getPaymentAdapter()?.refreshModules()
                        binding.toolbar.updatePriceDetails()
                    }
                }
                // Only returns to this screen or closes, with no reset or refresh.
                15 -> {
                    if (paymentViewModel.isOneClickPayment()) {
                        close()
                    } else {
                        sendCurrentScreenViewEvent()
                    }
                }
                // Resets and refreshes only in normal mode, but in both modes passes the selected
                // payment code and the possibly null error model to the view model's handleError,
                // not the fragment's.
                13 -> {
                    setPreviousScreenViewEvent("WebView Payment Screen")
                    val errorMessageModelWebView =
                        intent.getSerializableExtra("errorMessageModel") as ErrorResponseModel?

                    if (!paymentViewModel.isOneClickPayment()) {
                        sendCurrentScreenViewEvent()
                        NexGenPaymentUtil.resetCreditDebitCardDetailsWhenFailedAndUpdate(NexGenPaymentViewModel.selectedPaymentProvider)
                        getPaymentAdapter()?.refreshModules()
                        binding.toolbar.updatePriceDetails()
                    }

                    paymentViewModel.handleError(ErrorParams(paymentViewModel.getSelectedPaymentCode(), errorMessageModelWebView))
                }
                // Like the previous error branch but without recording the web view as previous
                // screen and without any reset or refresh.
                16 -> {
                    val errorMessageModelWebView =
                        intent.getSerializableExtra("errorMessageModel") as ErrorResponseModel?

                    if (!paymentViewModel.isOneClickPayment()) {
                        sendCurrentScreenViewEvent()
                    }
                    paymentViewModel.handleError(ErrorParams(paymentViewModel.getSelectedPaymentCode(), errorMessageModelWebView))
                }
                // Rebinds first, then reads amazon_params back, cast to a non-null type so the
                // extra must be present, and re-enters handleAmazonFLow.
                17 -> {
                    getPaymentAdapter()?.refreshModules()
                    binding.toolbar.updatePriceDetails()
                    val mAmazonParams =
                        intent.getSerializableExtra("amazon_params") as AmazonPayParams
                    handleAmazonFLow(mAmazonParams)
                }
                // Reports the screen only outside one-click mode, then routes the possibly null
                // error model through the view model.
                18 -> {
                    val errorMessageModelWebView =
                        intent.getSerializableExtra("errorMessageModel") as ErrorResponseModel?
                    if (!paymentViewModel.isOneClickPayment()) {
                        sendCurrentScreenViewEvent()
                    }
                    paymentViewModel.handleError(ErrorParams(paymentViewModel.getSelectedPaymentCode(), errorMessageModelWebView))
                }
                // Same handling as the branch that only closes or returns, with no reset.
                19 -> {
                    if (paymentViewModel.isOneClickPayment()) {
                        close()
                    } else {
                        sendCurrentScreenViewEvent()
                    }
                }
                // Resets card details only in normal mode; the error still goes to the view model
                // in both modes.
                20 -> {
                    val errorMessageModel =
                        intent.getSerializableExtra("errorMessageModel") as ErrorResponseModel?
                    if (!paymentViewModel.isOneClickPayment()) {
                        sendCurrentScreenViewEvent()
                        NexGenPaymentUtil.resetCreditDebitCardDetailsWhenFailedAndUpdate(NexGenPaymentViewModel.selectedPaymentProvider)
                    }
                    paymentViewModel.handleError(ErrorParams( paymentViewModel.getSelectedPaymentCode(), errorMessageModel))
                }
                // Resets card details in both modes and calls the fragment's own handleError
                // directly, bypassing the view model.
                22 -> {
                    sendCurrentScreenViewEvent()
                    NexGenPaymentUtil.resetCreditDebitCardDetailsWhenFailedAndUpdate(NexGenPaymentViewModel.selectedPaymentProvider)
                    val model = intent.getSerializableExtra("errorMessageModel") as ErrorResponseModel?
                    handleError(model, paymentViewModel.getSelectedPaymentCode())
                    return
                }
                // Returned from screens that edit nexGenPaymentParam. The param from the result
                // (cast non-null, so it must be present) and the toolbar state replace the current
                // ones. refresh_modules_state then chooses between refetching the widget structure
                // and just rebinding, and scroll_to_top applies only when rebinding.
                23, 24 -> {
                    sendCurrentScreenViewEvent()
                    val param = intent.getSerializableExtra("nex_gen_payment_param_data") as NexGenPaymentParam
                    val expand = intent.getBooleanExtra("toolbar_expand_state", false)
                    binding.toolbar.updateState(expand)
                    paymentViewModel.nexGenPaymentParam = param
                    if (intent.getBooleanExtra("refresh_modules_state", false)) {
                        paymentViewModel.refreshPaymentWidgetStructure()
                    } else {
                        getPaymentAdapter()?.refreshModules()
                        binding.toolbar.updatePriceDetails()
                        if (intent.getBooleanExtra("scroll_to_top", false)) {
                            scrollToTop()
                        }
                    }
                }
                // Error model goes straight to the fragment's handleError; the screen is reported
                // only outside one-click mode.
                26 -> {
                    val model = intent.getSerializableExtra("errorMessageModel") as ErrorResponseModel?
                    if (!paymentViewModel.isOneClickPayment()) {
                        sendCurrentScreenViewEvent()
                    }
                    handleError(model, paymentViewModel.getSelectedPaymentCode())
                }
                27 -> {
                    // Reports a successful payment status for the selected payment code before
                    // closing or returning.
                    NexGenPaymentEventManager.getInstance().sendPaymentStatusEvent(
                            isSuccess = true,
                            paymentId = paymentViewModel.getSelectedPaymentCode()
                        )
                    if (paymentViewModel.isOneClickPayment()) {
                        close()
                    } else {
                        sendCurrentScreenViewEvent()
                    }
                }
            }
        }
    }

    private fun scrollToTop() {
        // Used after inline errors and retry to bring the top of the scroll container into view.
        binding.scrollContainer.fling(0)
        binding.scrollContainer.smoothScrollTo(0, 0)
    }

    private fun sendCurrentScreenViewEvent() {
        // Reports the screen name the view model currently holds; called whenever control returns
        // to this screen from a dialog or activity.
        NexGenPaymentEventManager.getInstance().screenViewEvent(paymentViewModel.getCurrentScreen())
    }

    internal fun setPreviousScreenViewEvent(screen: String = paymentViewModel.getCurrentScreen()) {
        // Stores a screen name in the event manager as the previous screen. It defaults to the
        // current screen, and callers pass a fixed name such as Add_Contact_Details or
        // open_with_upi when the step being left was a dialog or an external app.
        NexGenPaymentEventManager.getInstance().setPreviousScreenInstance(screen)
    }

    private fun setUpPaymentWidgetView() {
        // Nested scrolling is turned off so the list scrolls together with scrollContainer, and
        // the sticky-header layout manager is installed before any adapter arrives.
        binding.paymentModuleList.isNestedScrollingEnabled = false
        binding.paymentModuleList.layoutManager = NexGenPaymentStickyHeaderLayoutManager(requireContext())
    }

    private fun showCvvLessLoader(paymentProvider: PaymentProviderModel) {
        // Records the screen and keeps the new dialog in cvvLessDialogFragment so
        // hideCvvLessLoader can dismiss it.
        setPreviousScreenViewEvent()
        cvvLessDialogFragment = NexGenCvvLessDialogFragment.newInstance(
            paymentProvider
        )
        cvvLessDialogFragment?.show(childFragmentManager, NexGenCvvLessDialogFragment.TAG)
    }

    //Show EVoucher Flow
    private fun showEVoucherPinFlow(eVoucherParam: UnifiedPinParams, paymentParam: NexGenPaymentParam) {
        // The PIN dialog can end in unified polling, retry options or a dismissal. Dismissal runs
        // handleUserDismiss first, then rebinds modules and prices.
        val fragment =
            NextGenEVoucherPinDialogFragment.newInstance(eVoucherParam, paymentParam)
        fragment.setCallback(object : NextGenEVoucherPinDialogFragment.Callback {

            override fun navigateToConfirmationScreen(transactionId: String, poll: UnifiedInitiateModel.Action) {
                openUnifiedPollFlow(transactionId, poll)
            }

            override fun retryPaymentOptions(errorResponse: ErrorResponseModel) {
                sendCurrentScreenViewEvent()
                paymentViewModel.getRetryPaymentOptions(errorResponse)
            }

            override fun onUserDismiss() {
                handleUserDismiss()
                getPaymentAdapter()?.refreshModules()
                binding.toolbar.updatePriceDetails()
            }
        })
        fragment.show(childFragmentManager, NextGenEVoucherPinDialogFragment.TAG)
    }

    private fun showPaymentOptions() {
        // Reverses makeBackgroundTransparent, then starts loading in order: screen event, prices,
        // layout manager, view type, and finally getPaymentWidgetStructure, whose result arrives
        // through onSetUpPaymentWidget and installs the adapter.
        ViewUtils.showView(binding.toolbar)
        ViewUtils.showView(binding.shadowBottom)
        ViewUtils.showView(binding.scrollContainer)
        ViewUtils.showView(binding.placeholderLayout.parent)
        binding.contentLayout.setBackgroundResource(R.color.white_stroke_color)

        sendCurrentScreenViewEvent()
        updateToolBarPriceDetails()
        setUpPaymentWidgetView()
        paymentViewModel.setInitialPaymentViewType()
        paymentViewModel.getPaymentWidgetStructure()
    }

    private fun showingAmazonPayConfirmationFlow(paymentParam: NexGenPaymentParam, param: AmazonPayParams? = null) {
        // param defaults to null, but processAmazonPayPayment asserts it non-null, so a caller
        // whose dialog can confirm must pass it; handleAmazonFLow does.
        setPreviousScreenViewEvent()
        val fragment = NexGenAmazonConfirmationDialogFragment.newInstance(paymentParam, param)
        fragment.setCallback(object : NexGenAmazonConfirmationDialogFragment.Callback {
            override fun processAmazonPayPayment(paymentParam: NexGenPaymentParam, param: AmazonPayParams?) {
                // The payment is processed first, then the toolbar is priced for the same provider
                // and the modules are rebound.
                paymentViewModel.amazonProcessPayment(param!!)
                refreshToolbarAndAdapter(paymentParam, param.paymentProvider)
            }

            override fun onUserDismiss() {
                handleUserDismiss()
                getPaymentAdapter()?.refreshModules()
                binding.toolbar.updatePriceDetails()
            }
        })
        fragment.show(childFragmentManager, NexGenAmazonConfirmationDialogFragment.TAG)
    }

    //Pay Tm Flow
    private fun showingPaytmConfirmationFlow(param: LinkPaytmParams, paymentParam: NexGenPaymentParam) {
        // Confirming processes the wallet payment through the view model; navigateAddMoneyWebView
        // instead opens the add-money web view with the same LinkPaytmParams.
        val fragment = NexGenPaytmConfirmationDialogFragment.newInstance(paymentParam, param)
        fragment.setCallback(object : NexGenPaytmConfirmationDialogFragment.Callback {
            override fun processPaytmPayment(param: LinkPaytmParams) {
                sendCurrentScreenViewEvent()
                paymentViewModel.processPaytmPayment(param)
            }

            override fun navigateAddMoneyWebView(paymentParam: NexGenPaymentParam, param: LinkPaytmParams) {
                openPaytmAddMoneyFlow(param)
            }

            override fun onUserDismiss() {
                handleUserDismiss()
            }
        })
        fragment.show(childFragmentManager, NexGenPaytmConfirmationDialogFragment.TAG)
    }

    //To subscribe view model observers
    private fun subscribeObservers() {
        // Every observer is tied to viewLifecycleOwner, so it detaches when the view is destroyed
        // and is re-added with the next view, and LiveData then replays each stream's latest value
        // to it. Each stream maps to exactly one observer property declared above.
        paymentViewModel.paymentPlaceholder.observe(viewLifecycleOwner, paymentPlaceholderEvent)
        paymentViewModel.onSetUpPaymentWidget.observe(viewLifecycleOwner, onSetUpPaymentWidgetEvent)
        paymentViewModel.onUpiDeeplinkParam.observe(viewLifecycleOwner, onUpiDeepLinkParamEvent)
        paymentViewModel.onNavigateToThankYou.observe(viewLifecycleOwner, onNavigateToThankYouEvent)
        paymentViewModel.onNavigateToTrackOrder.observe(viewLifecycleOwner, onNavigateToThankYouForIRCTCEvent)
        paymentViewModel.paymentStructureError.observe(viewLifecycleOwner, paymentStructureErrorEvent)
        paymentViewModel.loaderCall.observe(viewLifecycleOwner, loaderEvent)
        paymentViewModel.onWebViewAction.observe(viewLifecycleOwner, onWebViewActionEvent)
        paymentViewModel.onPayUAction.observe(viewLifecycleOwner, onPayUActionEvent)
        paymentViewModel.onLinkPaytmAction.observe(viewLifecycleOwner, onLinkPaytmActionEvent)
        paymentViewModel.onProcessPaytmAndAddMoneyAction.observe(viewLifecycleOwner, onProcessPaytmAndAddMoneyActionEvent)
        paymentViewModel.onHandleAmazonS2SAction.observe(viewLifecycleOwner, onAmazonS2SActionEvent)
        paymentViewModel.onCodOtpAction.observe(viewLifecycleOwner, onCodOtpActionEvent)
        paymentViewModel.onEVoucherOtpPinAction.observe(viewLifecycleOwner, onEVoucherOtpPinActionEvent)
        paymentViewModel.onRazorpayAction.observe(viewLifecycleOwner, onRazorpayActionEvent)
        paymentViewModel.openEVoucherAction.observe(viewLifecycleOwner, openEVoucherActionEvent)
        paymentViewModel.openInValidateProvidersAction.observe(viewLifecycleOwner, openInValidateProvidersActionEvent)
        paymentViewModel.onErrorAction.observe(viewLifecycleOwner, onErrorActionEvent)
        paymentViewModel.onUnifiedOtpAction.observe(viewLifecycleOwner, onUnifiedOtpActionEvent)
        paymentViewModel.onPayHereSDKAction.observe(viewLifecycleOwner, onPayhereSDKActionEvent)
        paymentViewModel.onUnifiedPollAction.observe(viewLifecycleOwner, onUnifiedPollEvent)
        paymentViewModel.onRetryPayment.observe(viewLifecycleOwner, onRetryPaymentEvent)
        paymentViewModel.onNavigateToUnifiedPolling.observe(viewLifecycleOwner, onNavigateToUnifiedPollingEvent)
        paymentViewModel.switchToPreviousView.observe(viewLifecycleOwner, switchToPreviousViewEvent)
        paymentViewModel.showCvvLoader.observe(viewLifecycleOwner, showCvvLoaderEvent)
        paymentViewModel.refreshToolbarPricing.observe(viewLifecycleOwner, refreshToolbarObserver)
    }

    private fun switchToPaymentOptionView() {
        // The view model leaves one-click mode first, then the full options screen is restored and
        // reloaded.
        paymentViewModel.switchToPaymentOption()
        showPaymentOptions()
    }

    private fun switchToPreviousScreenView() {
        // Reverse direction: restores prevScreen as the current screen, forces isOneClickOrder to
        // true and hides the options UI. prevScreen is stringified, so a null would become the
        // text "null".
        paymentViewModel.setCurrentScreen(paymentViewModel.prevScreen.toString())
        paymentViewModel.isOneClickOrder = true
        sendCurrentScreenViewEvent()

        //Make Background Transparent
        makeBackgroundTransparent()
    }

    //Update Toolbar Price Details
    private fun updateToolBarPriceDetails() {
        // Skipped in one-click mode, where makeBackgroundTransparent hides the toolbar.
        if (!paymentViewModel.isOneClickPayment()) {
            binding.toolbar.setPriceDetails(paymentViewModel.nexGenPaymentParam)
        }
    }

    private fun upiIntentResult(result: ActivityResult) {

        // Handles the external UPI app's return. When isOtherUpiSelected, only RESULT_OK can
        // continue to the in-app UPI screen; otherwise the result code is ignored. Continuing
        // needs a current value on onUpiDeeplinkParam. Without one, normal mode returns to this
        // screen under the open_with_upi name and one-click mode closes.
        if (paymentViewModel.isOtherUpiSelected()) {

            if (result.resultCode == RESULT_OK) {
                if ((paymentViewModel.onUpiDeeplinkParam.value != null)) {
                    openUpiFlow(paymentViewModel.onUpiDeeplinkParam.value!!)
                } else if (!paymentViewModel.isOneClickPayment()) {
                    setPreviousScreenViewEvent("open_with_upi")
                    sendCurrentScreenViewEvent()
                } else {
                    close()
                }
            } else if (!paymentViewModel.isOneClickPayment()) {
                setPreviousScreenViewEvent("open_with_upi")
                sendCurrentScreenViewEvent()
            } else {
                close()
            }
        } else {
            if ((paymentViewModel.onUpiDeeplinkParam.value != null)) {
                openUpiFlow(paymentViewModel.onUpiDeeplinkParam.value!!)
            } else if (!paymentViewModel.isOneClickPayment()) {
                setPreviousScreenViewEvent("open_with_upi")
                sendCurrentScreenViewEvent()
            } else {
                close()
            }
        }
    }

    fun close() {
        // Every exit ends here. The view model's close code goes back as request_code with
        // RESULT_OK whether or not a payment went through, and overridePendingTransition(0, 0)
        // removes the exit animation.
        val intent = Intent()
        intent.putExtra("request_code", paymentViewModel.getRequestCloseCode())
        requireActivity().setResult(RESULT_OK, intent)
        requireActivity().finish()
        requireActivity().overridePendingTransition(0, 0)
    }

    fun onBackPressed() {
        // Logs a close event with different flags from the toolbar back button, then follows the
        // same record-and-close sequence.
        NexGenPaymentEventManager.getInstance().genericCloseClickEvent(paymentViewModel.getCurrentScreen(), false, false, true)
        setPreviousScreenViewEvent()
        close()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getData runs here, before any view exists, so the view model holds nexGenPaymentParam,
        // the screen names and the one-click flag by the time onViewCreated reads them.
        getData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is created detached from the container, and the host attaches the returned
        // root view.
        binding = NexGenPaymentBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including after launched activities return: redraws prices,
        // refetches app config and asks the view model for duplicate-order data used by the
        // pre-order gate.
        updateToolBarPriceDetails()
        GenericApiController.getInstance().fetchAppConfig(null)
        paymentViewModel.getDuplicateOrder()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar and observers are set up before either mode starts. One-click mode skips the
        // options list and starts payment immediately.
        setupViews()
        subscribeObservers()

        //Checking for one click payment
        if (!paymentViewModel.isOneClickPayment()) {
            showPaymentOptions()
        } else {
            oneClickPlaceOrder()
        }
    }

    // check if submit payment is one click so make background transparent and start place order process
    private fun oneClickPlaceOrder() {
        // Requires selectedPaymentProvider, set in getData from nex_gen_payment_provider_data.
        // initiatePayment still runs the pre-order gates over the transparent background.
        makeBackgroundTransparent()
        initiatePayment(NexGenPaymentViewModel.selectedPaymentProvider!!)
    }

    companion object {
        /**
         * newInstance only attaches the Bundle; every key that getData reads has to be in it.
         */
        val TAG: String = NexGenPaymentFragment::class.java.simpleName
        fun newInstance(bundle: Bundle): NexGenPaymentFragment {
            val fragment = NexGenPaymentFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
