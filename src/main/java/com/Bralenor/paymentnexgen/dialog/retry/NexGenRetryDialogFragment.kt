/*
 * Shows an error and a list of payment providers so the user can pay again. It reads an error, a
 * payment parameter object and a provider list from its arguments into NexGenRetryViewModel, shows
 * the error, and builds the list with NexGenRetryPaymentAdapter. Each tap in the list comes back
 * as a NexGenRetryPaymentClickAction to manageModuleOnClick. That method sends an analytics event,
 * then changes the selection, asks the view model to change coupons or tip, or passes the provider
 * to the Callback and dismisses. The view model answers through three LiveData streams for list
 * refresh, errors and a loader, and the chosen provider is kept in a static on
 * NexGenPaymentViewModel that is shared beyond this dialog.
 */
package com.Bralenor.paymentnexgen.dialog.retry

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.Bralenor.databinding.NexGenRetryDialogBinding
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import com.Bralenor.paymentnexgen.adapter.NexGenRetryPaymentAdapter
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.event.NexGenPaymentEventManager
import com.Bralenor.paymentnexgen.event.getLowBalanceEventLabel
import com.Bralenor.paymentnexgen.event.getOfferEventLabel
import com.Bralenor.paymentnexgen.paymentmanager.ErrorParams
import com.Bralenor.paymentnexgen.util.NexGenRetryPaymentClickAction
import com.Bralenor.paymentnexgen.util.getCvvLessMsgForEvent
import com.Bralenor.paymentnexgen.util.getExplicitPromoCode
import com.Bralenor.paymentnexgen.util.getPaymentIdOrBlank
import com.Bralenor.paymentnexgen.util.getPlaceOrderPrice
import com.Bralenor.paymentnexgen.util.getSavedCardTitle
import com.Bralenor.paymentnexgen.viewmodel.NexGenPaymentViewModel
import com.Bralenor.paymentnexgen.viewmodel.NexGenRetryViewModel
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.StatusBarUtil
import com.Bralenor.utils.stickyheader.NexGenPaymentStickyHeaderLayoutManager
import com.bralenor.srilanka.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt-injected dialog; the host must pass its arguments through newInstance and register a
 * Callback, or selections that place an order only dismiss the dialog.
 */
@AndroidEntryPoint
class NexGenRetryDialogFragment : Hilt_NexGenRetryDialogFragment(), View.OnClickListener {

    companion object {

        /**
         * Simple class name, handy as a fragment tag when the host shows this dialog.
         */
        val TAG: String = NexGenRetryDialogFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(
            error: ErrorResponseModel,
            paymentProviderList: ArrayList<PaymentProviderModel>,
            paymentParam: NexGenPaymentParam
        ) = NexGenRetryDialogFragment().apply {
            // The three keys below must match the ones read in getDataFromBundle; a missing key
            // makes the non-null casts there throw.
            arguments = Bundle().apply {
                putSerializable("error_model", error)
                putSerializable("nex_gen_payment_param_data", paymentParam)
                putSerializable(
                    "nex_gen_payment_provider_data_list",
                    paymentProviderList
                )
            }
        }
    }

    /**
     * Set in onCreateView, so paymentAdapter and the observers may only run after that point.
     */
    private lateinit var binding: NexGenRetryDialogBinding

    /**
     * Plain field, not saved in arguments, so a recreated instance has no callback until
     * setCallback is called again.
     */
    private var mCallback: Callback? = null

    /**
     * Fragment-scoped view model holding the error, the payment parameter and the provider list
     * for this dialog.
     */
    private val nexRetryViewModel by viewModels<NexGenRetryViewModel>()

    /**
     * Latches after the first outside tap so the close event for the root container is sent once
     * per instance.
     */
    private var isOutsideClickEnable = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, ahead of onCreateView, so the dialog style is in place before the
        // dialog is built.
        setStyle(STYLE_NORMAL, R.style.NexGenPaymentDialogFragmentStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with a theme wrapper so the views use NewMaterialAppTheme whatever theme the
        // host activity has.
        binding = NexGenRetryDialogBinding.inflate(
            inflater.cloneInContext(
                ContextThemeWrapper(
                    activity,
                    R.style.NewMaterialAppTheme
                )
            ),
            container,
            false
        ).apply {
            StatusBarUtil.addPaddingFromInsets(this)
        }

        // Order matters: the bundle data must reach the view model before inIt shows the error and
        // setUpData builds the list from it.
        getDataFromBundle()
        // Observers are registered before setUpData triggers the impression event and any later
        // view model work.
        subscribeObservers()
        setListener()
        NexGenPaymentEventManager.getInstance().screenViewEvent("retry_payment")
        inIt()
        setUpData()
        return binding.root
    }

    /**
     * With no arguments nothing is copied and the view model fields stay as they were, so this
     * dialog should be built with newInstance.
     */
    private fun getDataFromBundle() {
        arguments?.let {
            val error =
                it.getSerializable("error_model") as ErrorResponseModel
            nexRetryViewModel.error = error

            val paymentParam = it.getSerializable(
                "nex_gen_payment_param_data"
            ) as NexGenPaymentParam
            nexRetryViewModel.nexGenPaymentParam = paymentParam

            val paymentProviderList =
                it.getSerializable(
                    "nex_gen_payment_provider_data_list"
                ) as ArrayList<PaymentProviderModel>
            nexRetryViewModel.retryPaymentProviderList = paymentProviderList
        }
    }

    /**
     * Null until setUpData attaches the adapter, which makes the refresh calls below no-ops before
     * then.
     */
    private val paymentAdapter: NexGenRetryPaymentAdapter?
        get() = if (binding.paymentModuleList.adapter != null &&
            binding.paymentModuleList.adapter is NexGenRetryPaymentAdapter
        ) {
            (binding.paymentModuleList.adapter as NexGenRetryPaymentAdapter)
        } else {
            null
        }

    /**
     * Forwards the payment id with the error so the error widget can tie the message to a
     * provider.
     */
    private fun handleError(errorResponse: ErrorResponseModel?, paymentId: String?) {
        binding.errorWidget.showErrorMessage(errorResponse, paymentId)
    }

    /**
     * Shows the error passed in the arguments as soon as the dialog opens.
     */
    private fun inIt() {
        binding.errorWidget.also {
            it.showErrorMessage(nexRetryViewModel.error)
        }
    }

    /**
     * Routes every list action: logs an analytics event, then selects, adjusts coupons or tip
     * through the view model, or places the order and dismisses.
     */
    private fun manageModuleOnClick(action: NexGenRetryPaymentClickAction) {
        // Any visible error is cleared first, so a new tap starts without the last failure
        // message.
        binding.errorWidget.dismiss()
        val paymentParam = nexRetryViewModel.nexGenPaymentParam
        val explicitPromoCode = paymentParam.getExplicitPromoCode()

        when (action) {
            is NexGenRetryPaymentClickAction.CashProviderClick -> {
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    "click_payment_radio",
                    null,
                    null,
                    action.paymentProvider.getPaymentIdOrBlank(),
                    action.paymentProvider.providerName,
                    (action.position + 1).toString(),
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    "retry_payment",
                    null,
                    null
                )
                // A selected tip is handled before any coupon, so with both present only
                // removeTipInCaseOfCash runs for this tap.
                when {
                    nexRetryViewModel.isTipSelected() -> {
                        nexRetryViewModel.removeTipInCaseOfCash(action.paymentProvider)
                    }

                    nexRetryViewModel.isBinExplicitCouponApplied() -> {
                        nexRetryViewModel.removeCouponAndSelectPaymentOption(
                            explicitPromoCode,
                            action.paymentProvider
                        )
                    }

                    else -> {
                        // Shared static selection; the adapter re-reads it on refreshModules to
                        // redraw the chosen row.
                        NexGenPaymentViewModel.selectedPaymentProvider = action.paymentProvider
                        paymentAdapter?.refreshModules()
                    }
                }
            }

            is NexGenRetryPaymentClickAction.LinkAmazonProviderClick -> {
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    "link_wallet",
                    null,
                    null,
                    action.paymentProvider.getPaymentIdOrBlank(),
                    action.paymentProvider.providerName,
                    (action.position + 1).toString(),
                    null,
                    action.paymentProvider.getOfferEventLabel(paymentParam),
                    null,
                    null,
                    null,
                    null,
                    "retry_payment",
                    null,
                    null
                )
                // Wallet linking counts as a checkout start, so this event goes out before the
                // coupon check.
                NexGenPaymentEventManager.getInstance()
                    .sendBeginCheckOutStep1Event(action.paymentProvider, paymentParam)
                // With an explicit bin coupon the view model removes it and selects the wallet
                // instead of placing the order on this tap.
                when {
                    nexRetryViewModel.isBinExplicitCouponApplied() -> {
                        nexRetryViewModel.removeCouponAndSelectPaymentOption(
                            explicitPromoCode,
                            action.paymentProvider
                        )
                    }

                    else -> {
                        // Marks this screen as the previous one before the host takes over through
                        // placeOrder.
                        NexGenPaymentEventManager.getInstance()
                            .setPreviousScreenInstance("retry_payment")
                        mCallback?.placeOrder(action.paymentProvider)
                        // Dismissed after the callback, so the host receives the provider before
                        // the dialog closes.
                        this@NexGenRetryDialogFragment.safeDismiss()
                    }
                }
            }

            is NexGenRetryPaymentClickAction.LinkPaytmProviderClick -> {
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    "link_wallet",
                    null,
                    null,
                    action.paymentProvider.getPaymentIdOrBlank(),
                    action.paymentProvider.providerName,
                    (action.position + 1).toString(),
                    null,
                    action.paymentProvider.getOfferEventLabel(paymentParam),
                    null,
                    null,
                    null,
                    null,
                    "retry_payment",
                    null,
                    null
                )
                NexGenPaymentEventManager.getInstance()
                    .sendBeginCheckOutStep1Event(action.paymentProvider, paymentParam)
                // Same flow as the other wallet link: remove the bin coupon if applied, else place
                // the order and close.
                when {
                    nexRetryViewModel.isBinExplicitCouponApplied() -> {
                        nexRetryViewModel.removeCouponAndSelectPaymentOption(
                            explicitPromoCode,
                            action.paymentProvider
                        )
                    }

                    else -> {
                        NexGenPaymentEventManager.getInstance()
                            .setPreviousScreenInstance("retry_payment")
                        mCallback?.placeOrder(action.paymentProvider)
                        this@NexGenRetryDialogFragment.safeDismiss()
                    }
                }
            }

            is NexGenRetryPaymentClickAction.PayByAnyUpiClickAction -> {
                // The low-balance label is computed from the order price for this provider as
                // returned by getPlaceOrderPrice.
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    "pay_by_any_upi",
                    null,
                    null,
                    action.paymentProvider.getPaymentIdOrBlank(),
                    action.paymentProvider.providerName,
                    (action.position + 1).toString(),
                    null,
                    action.paymentProvider.getOfferEventLabel(paymentParam),
                    null,
                    action.paymentProvider.getLowBalanceEventLabel(
                        paymentParam.getPlaceOrderPrice(
                            action.paymentProvider
                        )
                    ),
                    null,
                    null,
                    "retry_payment",
                    null,
                    null
                )
                // Unlike the wallet links, pay-by-any-UPI places the order at once with no coupon
                // check.
                NexGenPaymentEventManager.getInstance()
                    .sendBeginCheckOutStep1Event(action.paymentProvider, paymentParam)
                NexGenPaymentEventManager.getInstance()
                    .setPreviousScreenInstance("retry_payment")
                mCallback?.placeOrder(action.paymentProvider)
                this@NexGenRetryDialogFragment.safeDismiss()
            }

            is NexGenRetryPaymentClickAction.SavedCardClick -> {
                // Saved cards are logged by card title rather than provider name, with the
                // CVV-less message in its own slot.
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    "click_payment_radio",
                    null,
                    null,
                    action.paymentProvider.getPaymentIdOrBlank(),
                    action.paymentProvider.getSavedCardTitle(),
                    (action.position + 1).toString(),
                    null,
                    action.paymentProvider.getOfferEventLabel(paymentParam),
                    null,
                    null,
                    action.paymentProvider.getCvvLessMsgForEvent(),
                    null,
                    "retry_payment",
                    null,
                    null
                )
                when {
                    // The first test repeats negated inside, so this reduces to: a bin coupon is
                    // applied and is not applied for this card; with the coupon valid for this
                    // card, true && (false || false) gives false and the card is just selected.
                    nexRetryViewModel.isBinExplicitCouponApplied() &&
                            (!nexRetryViewModel.isBinExplicitCouponApplied() || !nexRetryViewModel.isCouponAppliedForSavedCard(
                                action.paymentProvider
                            )) -> {
                        nexRetryViewModel.removeCouponAndSelectPaymentOption(
                            explicitPromoCode,
                            action.paymentProvider
                        )
                    }

                    else -> {
                        NexGenPaymentViewModel.selectedPaymentProvider = action.paymentProvider
                        paymentAdapter?.refreshModules()
                    }
                }
            }

            is NexGenRetryPaymentClickAction.SavedCardCvvInput -> {
                // Typing a CVV only updates the shared selection; no event is sent and the list is
                // not refreshed.
                NexGenPaymentViewModel.selectedPaymentProvider = action.paymentProvider
            }

            is NexGenRetryPaymentClickAction.PlaceOrderClick -> {
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    "place_order",
                    null,
                    null,
                    action.paymentProvider.getPaymentIdOrBlank(),
                    action.paymentProvider.providerName,
                    (action.position + 1).toString(),
                    null,
                    action.paymentProvider.getOfferEventLabel(paymentParam),
                    null,
                    action.paymentProvider.getLowBalanceEventLabel(
                        paymentParam.getPlaceOrderPrice(
                            action.paymentProvider
                        )
                    ),
                    null,
                    null,
                    "retry_payment",
                    null,
                    null
                )
                // Order placement from the list sends the checkout event first, then hides the
                // keyboard left open by any CVV entry.
                NexGenPaymentEventManager.getInstance()
                    .sendBeginCheckOutStep1Event(action.paymentProvider, paymentParam)
                Util.hideKeyboard(activityInstance)
                NexGenPaymentEventManager.getInstance()
                    .setPreviousScreenInstance("retry_payment")
                // The host gets the provider for the order; without a callback the dialog still
                // closes.
                mCallback?.placeOrder(action.paymentProvider)
                this@NexGenRetryDialogFragment.safeDismiss()
            }

            is NexGenRetryPaymentClickAction.PaymentProviderClick -> {
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    "click_payment_radio",
                    null,
                    null,
                    action.paymentProvider.getPaymentIdOrBlank(),
                    action.paymentProvider.providerName,
                    (action.position + 1).toString(),
                    null,
                    action.paymentProvider.getOfferEventLabel(paymentParam),
                    null,
                    action.paymentProvider.getLowBalanceEventLabel(
                        paymentParam.getPlaceOrderPrice(
                            action.paymentProvider
                        )
                    ),
                    null,
                    null,
                    "retry_payment",
                    null,
                    null
                )
                // A plain provider tap drops any explicit bin coupon through the view model, else
                // just selects and redraws.
                when {
                    nexRetryViewModel.isBinExplicitCouponApplied() -> {
                        nexRetryViewModel.removeCouponAndSelectPaymentOption(
                            explicitPromoCode,
                            action.paymentProvider
                        )
                    }

                    else -> {
                        NexGenPaymentViewModel.selectedPaymentProvider = action.paymentProvider
                        paymentAdapter?.refreshModules()
                    }
                }
            }

            is NexGenRetryPaymentClickAction.ApplyPromoCodeClick -> {
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    "apply_click",
                    null,
                    null,
                    action.paymentProvider.getPaymentIdOrBlank(),
                    action.paymentProvider.providerName,
                    (action.position + 1).toString(),
                    null,
                    action.paymentProvider.getOfferEventLabel(paymentParam),
                    null,
                    null,
                    null,
                    null,
                    "retry_payment",
                    null,
                    null
                )
                // An existing normal coupon is replaced with the new code; otherwise the code is
                // applied directly.
                when {
                    nexRetryViewModel.isNormalCouponApplied() -> {
                        nexRetryViewModel.removeExistingPromoAndApplyPromoCode(
                            action.promoCode,
                            action.paymentProvider
                        )
                    }

                    else -> {
                        nexRetryViewModel.applyPromoCoupon(
                            action.promoCode,
                            action.paymentProvider
                        )
                    }
                }
            }
        }
    }

    /**
     * Refresh uses the delayed variant so the redraw does not clash with the click that caused it.
     */
    private val onInvalidateEvent = Observer<Boolean> {
        paymentAdapter?.refreshModulesWithDelayForClick()
    }

    /**
     * Shows view model errors in the same widget as the initial error, with the related payment
     * id.
     */
    private val onErrorActionEvent = Observer<ErrorParams> {
        handleError(it.errorResponseModel, it.paymentId)
    }


    /**
     * Toggles the progress layout while the view model works.
     */
    private val loaderEvent = Observer<Boolean> {
        showHideLoader(it)
    }

    private fun setListener() {
        binding.also {
            // Toolbar close, outside area and the "view all" row all come back to onClick on this
            // fragment.
            Util.setClickListeners(
                this@NexGenRetryDialogFragment,
                it.ivToolbarClose,
                it.rootContainer,
                it.viewAllPaymentOptions.rootLayout
            )
        }
    }

    private fun setUpData() {
        // Every provider is flagged as a retry entry before the adapter reads the list, so rows
        // render in retry mode.
        nexRetryViewModel.retryPaymentProviderList
            .forEach { it.isRetry = true }

        binding
            .paymentModuleList
            .apply {
                // Sticky-header layout manager, set before the adapter is attached.
                layoutManager =
                    NexGenPaymentStickyHeaderLayoutManager(activityInstance)
            }
            .adapter = NexGenRetryPaymentAdapter(
            contextInstance,
            nexRetryViewModel.nexGenPaymentParam,
            nexRetryViewModel.retryPaymentProviderList
        ) {
            // Each row action from the adapter is handled in manageModuleOnClick.
            manageModuleOnClick(it)
        }
        // Sent after the list is set, so impressions follow the providers just shown.
        nexRetryViewModel.sendImpressionEvent()
    }

    private fun showHideLoader(show: Boolean) {
        // Visibility is set on the parent of the progress layout, so the whole container shows or
        // hides.
        ViewUtils.setVisibleOrGone(binding.ngpProgressLayout.parent, show)
    }

    /**
     * Observed with the fragment as lifecycle owner, so updates stop once it is destroyed.
     */
    private fun subscribeObservers() {
        nexRetryViewModel.onInvalidate.observe(this, onInvalidateEvent)
        nexRetryViewModel.onErrorAction.observe(this, onErrorActionEvent)
        nexRetryViewModel.loaderCall.observe(this, loaderEvent)
    }

    /**
     * The back press sends the close event with a different flag set from the toolbar close, then
     * closes the same way.
     */
    override fun onBackPressed(isPhysical: Boolean) {
        NexGenPaymentEventManager.getInstance().genericCloseClickEvent(
            "retry_payment",
            false,
            false,
            true,
            false,
            false,
            null,
            null
        )
        userDismiss()
    }

    /**
     * Must be called by the host after creating the dialog; the callback is only held in memory.
     */
    fun setCallback(callback: NexGenRetryDialogFragment.Callback) {
        mCallback = callback
    }

    /**
     * Dispatch on view id; clicks from views other than the three registered ones fall through
     * with no action.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_toolbar_close -> {
                NexGenPaymentEventManager.getInstance().genericCloseClickEvent(
                    "retry_payment",
                    false,
                    true,
                    false,
                    false,
                    false,
                    null,
                    null
                )
                userDismiss()
            }

            // Hands control to the host to show every payment option, then closes this dialog.
            R.id.view_all_payment_options -> {
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    "other_paymode",
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    "retry_payment",
                    null,
                    null
                )
                NexGenPaymentEventManager.getInstance()
                    .setPreviousScreenInstance("retry_payment")
                mCallback?.showAllPaymentOption()
                this@NexGenRetryDialogFragment.safeDismiss()
            }

            // An outside tap only logs a close event; it does not dismiss the dialog.
            binding.rootContainer.id -> {
                // The outside click is only reported once
                if (!isOutsideClickEnable) {
                    return
                }

                isOutsideClickEnable = false
                NexGenPaymentEventManager.getInstance().genericCloseClickEvent(
                    "retry_payment",
                    false,
                    false,
                    false,
                    false,
                    true,
                    null,
                    null
                )
            }
        }
    }

    /**
     * Shared exit for toolbar close and back press: mark this screen as previous, tell the host,
     * then dismiss.
     */
    private fun userDismiss() {
        NexGenPaymentEventManager.getInstance().setPreviousScreenInstance("retry_payment")
        mCallback?.onUserDismiss()
        this@NexGenRetryDialogFragment.safeDismiss()
    }

    /**
     * Host hooks for the three ways out of this dialog; each is called just before the dialog
     * dismisses itself.
     */
    interface Callback {

        /**
         * Called with the provider the user chose to pay with.
         */
        fun placeOrder(paymentProvider: PaymentProviderModel)

        /**
         * Called when the user asks for the full payment option list.
         */
        fun showAllPaymentOption()

        /**
         * Called when the user closes the dialog without choosing.
         */
        fun onUserDismiss()
    }
}
