/*
 * Shows a dialog that asks for the CVV of one saved card and then places the order with it.
 * newInstance stores the payment provider and payment param as arguments, and onCreateView loads
 * them into the fragment-scoped view model before it builds the views. Tapping place order writes
 * the entered CVV onto the card and calls placeOrder. The view model answers through LiveData
 * events: web view and PayU events open PaymentWebViewActivity and keep the dialog open for its
 * result, while Razorpay, unified OTP, screen-error and retry events go to the host's Callback and
 * dismiss the dialog.
 */
package com.Bralenor.paymentnexgen.dialog.savedcard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.Bralenor.activity.payment.PaymentWebViewActivity
import com.Bralenor.base.BaseDialogFragment
import com.Bralenor.databinding.NexGenSavedCardCvvBinding
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.event.NexGenPaymentEventManager
import com.Bralenor.paymentnexgen.paymentmanager.ErrorParams
import com.Bralenor.paymentnexgen.paymentmanager.PayUParams
import com.Bralenor.paymentnexgen.paymentmanager.RazorPayOtpParams
import com.Bralenor.paymentnexgen.paymentmanager.UnifiedOtpParam
import com.Bralenor.paymentnexgen.paymentmanager.WebViewParams
import com.Bralenor.paymentnexgen.paymentmanager.getFinalDiscount
import com.Bralenor.paymentnexgen.paymentmanager.getFinalPrice
import com.Bralenor.paymentnexgen.util.NexGenPaymentUtil
import com.Bralenor.paymentnexgen.util.canShowRetryPaymentOptions
import com.Bralenor.paymentnexgen.util.getPaymentIdOrBlank
import com.Bralenor.paymentnexgen.viewmodel.NexGenAddCardBinViewModel
import com.Bralenor.paymentnexgen.viewmodel.NexGenPaymentViewModel
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.addPaddingFromInsets
import com.Bralenor.utils.extension.getCardIssuerName
import com.Bralenor.utils.extension.getCardSchemeIcon
import com.Bralenor.utils.extension.getCvvLength
import com.Bralenor.utils.extension.getCvvLengthOrThree
import com.Bralenor.utils.extension.getMaskedCardNumber
import com.Bralenor.utils.extension.limitErrorTextView
import com.Bralenor.utils.extension.nonBlankOrEmpty
import com.Bralenor.utils.extension.postShowKeyboardInput
import com.Bralenor.utils.extension.toPaymentProvider
import com.bralenor.srilanka.R
import com.payu.india.Model.PayuConfig
import com.payu.india.PostParams.PaymentPostParams

class NexGenSavedCardCvvDialogFragment : BaseDialogFragment(), View.OnClickListener {

    /**
     * Scoped to this fragment, so it outlives configuration changes. It holds the provider, the
     * payment param and every LiveData stream this dialog observes.
     */
    private val nexGenAddCardBinViewModel by viewModels<NexGenAddCardBinViewModel>()
    private lateinit var binding: NexGenSavedCardCvvBinding
    private var mCallback: Callback? = null
    /**
     * Stops repeat logging of outside-click events: only the first tap on the container sends one,
     * and nothing here sets it back to true.
     */
    private var isOutsideClickEnable = true

    private fun enableDisablePlaceOrder(enable: Boolean) {
        binding.buttonPlaceOrder.isEnabled = enable
    }

    /**
     * Both casts are non-null, so a missing key or a null value throws. The dialog must be built
     * through newInstance, which writes exactly these two keys; if arguments itself is null,
     * nothing is assigned.
     */
    private fun getDataFromBundle() {
        arguments?.let {
            nexGenAddCardBinViewModel.paymentProvider =
                it.getSerializable("nex_gen_payment_provider_data") as PaymentProviderModel
            nexGenAddCardBinViewModel.nexGenPaymentParam =
                it.getSerializable("nex_gen_payment_param_data") as NexGenPaymentParam
        }
    }

    /**
     * The branch order decides the outcome. A response flagged as both a field error and a screen
     * error is handled as a field error, and a null response skips the first two branches because
     * their checks compare against true.
     */
    private fun handleError(errorResponse: ErrorResponseModel?, paymentId: String?) {
        when {
            errorResponse?.isFieldError == true -> {
                val field = errorResponse.field
                val errorMessage = errorResponse.fieldMessage
                // Only a CVV field error is shown inline. Errors on any other field fall back to
                // the shared error widget.
                if (field.equals("add_card_cvv", ignoreCase = true)) {
                    binding.inputLayoutCvv.isErrorEnabled = true
                    binding.inputLayoutCvv.error = errorMessage
                    binding.inputLayoutCvv.limitErrorTextView()
                    // The button stays disabled until the user edits the CVV again and
                    // afterTextChanged re-evaluates its length.
                    enableDisablePlaceOrder(false)
                    sendFieldErrorEvent(errorMessage)
                } else
                    binding.errorWidget.showErrorMessage(errorResponse, paymentId)
            }
            errorResponse?.isScreenError == true -> {
                // Each handoff out of this dialog records this screen as the previous one, then
                // calls the host and dismisses.
                NexGenPaymentEventManager.getInstance().setPreviousScreenInstance("saved_card_cvv")
                mCallback?.openErrorPopupFlow(paymentId.nonBlankOrEmpty(), errorResponse)
                safeDismiss()
            }
            errorResponse.canShowRetryPaymentOptions() -> {
                NexGenPaymentEventManager.getInstance().setPreviousScreenInstance("saved_card_cvv")
                mCallback?.retryPaymentOptions(errorResponse!!)
                safeDismiss()
            }

            else -> binding.errorWidget.showErrorMessage(errorResponse, paymentId)
        }
    }

    /**
     * Reads the price from the view model, so it must run after getDataFromBundle, as onCreateView
     * orders it.
     */
    private fun inIt() {
        binding.buttonPlaceOrder.text = getString(R.string.place_order_amount_cc_dc,nexGenAddCardBinViewModel.getOrderPrice())
    }

    private fun openPayuPaymentFlow(param: PayUParams) {
        try {
            // Only a result code of 0 leads on to the web view. Any other code, or an exception
            // while building the params, shows the generic error for this payment id.
            val data = PaymentPostParams(param.paymentParams, param.payUPaymentId).paymentPostParams
            if (data.code == 0) {
                val payUConfig = PayuConfig()
                payUConfig.environment = param.payUEnv
                payUConfig.data = data.result

                val intent = Intent(activityInstance, PaymentWebViewActivity::class.java)
                intent.putExtra("key_is_nex_gen_payment_from", true)
                intent.putExtra("final_price", param.getFinalPrice())
                intent.putExtra("final_discount", param.getFinalDiscount())
                intent.putExtra("payuConfig", payUConfig)
                intent.putExtra("payment_id", param.paymentProvider.getPaymentIdOrBlank())
                intent.putExtra("is_from_payu", true)
                intent.putExtra("paymentCompleteUrl", param.paymentCompleteUrl)
                intent.putExtra("ordertransactionid", param.orderTransactionId)
                // The activity's outcome comes back through resultLauncher, not through a
                // Callback.
                resultLauncher.launch(intent)
            } else
                binding.errorWidget.showErrorMessage(param.paymentProvider.getPaymentIdOrBlank())
        } catch (e: Exception) {
            binding.errorWidget.showErrorMessage(param.paymentProvider.getPaymentIdOrBlank())
        }
    }

    /**
     * Forwards every WebViewParams field to PaymentWebViewActivity as an extra, without checks. As
     * with PayU, the result returns through resultLauncher while this dialog stays open.
     */
    private fun openWebViewFlow(webParam: WebViewParams) {
        val intent = Intent(activityInstance, PaymentWebViewActivity::class.java)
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

    private fun sendFieldErrorEvent(msg: String?) {
        NexGenPaymentEventManager.getInstance().sendImpressionEvent(
            action = "error_saved_card_cvv",
            cardType = nexGenAddCardBinViewModel.selectedCardType,
            message = msg,
            screenName = "saved_card_cvv",
        )
    }

    /**
     * If the provider has no card, the masked number, icon and issuer views keep their layout
     * defaults.
     */
    private fun setCardDetails() {
        val card = nexGenAddCardBinViewModel.paymentProvider.card
        card?.let {
            binding.tvCardHint.text = it.getMaskedCardNumber(contextInstance)
            binding.ivCardIcon.setImageResource(it.getCardSchemeIcon())
            binding.tvSavedCardName.setText(it.getCardIssuerName())
        }
    }

    /**
     * Two different lengths are used here: getCvvLength caps how many characters can be typed, and
     * getCvvLengthOrThree sets how many are needed to enable the button. For example, with a
     * threshold of 3, "12" keeps the button disabled and "123" enables it.
     */
    private fun setListener() {
        val card = nexGenAddCardBinViewModel.paymentProvider.card
        binding.etEnterCvv.filters = arrayOf(InputFilter.LengthFilter(card.getCvvLength()))
        val cvvLength = card.getCvvLengthOrThree()
        Util.setClickListeners(
            this,
            binding.ivToolbarClose,
            binding.buttonPlaceOrder,
            binding.container,
        )
        binding.etEnterCvv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Clears any inline CVV error set by handleError as soon as the text changes.
                binding.inputLayoutCvv.error = null
                binding.inputLayoutCvv.isErrorEnabled = false
            }

            override fun afterTextChanged(s: Editable) {
                // The empty check keeps the button disabled on empty input even if the threshold
                // were 0.
                val isButtonEnable = if (binding.etEnterCvv.text.toString().isNotEmpty()) {
                    (binding.etEnterCvv.text.toString().length >= cvvLength)
                } else {
                    false
                }
                enableDisablePlaceOrder(isButtonEnable)
            }
        })
    }

    /**
     * Driven by the view model's loaderCall stream: true shows the progress overlay and false
     * hides it.
     */
    private fun showHideLoader(show: Boolean) {
        ViewUtils.setVisibleOrGone(binding.ngpProgressLayout.parent, show)
    }

    /**
     * The observer fields are declared further down but are initialized when the fragment is
     * constructed, so they are already set when onCreateView calls this.
     */
    private fun subscribeObservers() {
        with(nexGenAddCardBinViewModel) {
            getOnWebViewAction().observe(this@NexGenSavedCardCvvDialogFragment, onWebViewActionEvent)
            getOnPayUAction().observe(this@NexGenSavedCardCvvDialogFragment, onPayUActionEvent)
            getOnRazorpayAction().observe(this@NexGenSavedCardCvvDialogFragment, onRazorpayActionEvent)
            getOnErrorAction().observe(this@NexGenSavedCardCvvDialogFragment, onErrorActionEvent)
            loaderCall.observe(this@NexGenSavedCardCvvDialogFragment, loaderEvent)
            getOnUnifiedOtpAction().observe(this@NexGenSavedCardCvvDialogFragment, onUnifiedOtpActionEvent)
        }
    }

    /**
     * The host is told before the dialog dismisses itself.
     */
    private fun userDismiss() {
        NexGenPaymentEventManager.getInstance().setPreviousScreenInstance("saved_card_cvv")
        mCallback?.onUserDismiss()
        safeDismiss()
    }

    /**
     * Logs a close event and then leaves the same way as the toolbar close button.
     */
    override fun onBackPressed(isPhysical: Boolean) {
        NexGenPaymentEventManager.getInstance().genericCloseClickEvent(
            screenName = "saved_card_cvv",
            isPhysicalClick = true,
            paymentId = nexGenAddCardBinViewModel.paymentProvider.getPaymentIdOrBlank()
        )
        userDismiss()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_toolbar_close -> {
                NexGenPaymentEventManager.getInstance().genericCloseClickEvent(
                    screenName = "saved_card_cvv",
                    isCloseClick = true,
                    paymentId = nexGenAddCardBinViewModel.paymentProvider.getPaymentIdOrBlank()
                )
                userDismiss()
            }

            // An outside tap only logs an event; it never dismisses the dialog.
            binding.container.id -> {
                if (isOutsideClickEnable) {
                    isOutsideClickEnable = false
                    NexGenPaymentEventManager.getInstance().genericCloseClickEvent(
                        screenName = "saved_card_cvv",
                        isOutSideClick = true,
                        paymentId = nexGenAddCardBinViewModel.paymentProvider.getPaymentIdOrBlank()
                    )
                }
            }

            R.id.button_place_order -> {
                binding.errorWidget.hide()
                // Changes the saved card object held by the view model in place, so the trimmed
                // CVV travels with it into toPaymentProvider. The non-null assertion assumes the
                // provider has a card.
                val card = nexGenAddCardBinViewModel.paymentProvider.card!!.also {
                    it.cvv = binding.etEnterCvv.text.toString().trim()
                }
                // The outcome does not return here. It arrives later through the observers set up
                // in subscribeObservers.
                nexGenAddCardBinViewModel.placeOrder(card.toPaymentProvider())
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    action = "place_order",
                    screenName = "saved_card_cvv",
                    paymentId = nexGenAddCardBinViewModel.paymentProvider.getPaymentIdOrBlank()
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.NexGenPaymentDialogFragmentStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates through a themed wrapper of the activity, so the layout takes
        // NewMaterialAppTheme whatever the dialog's own style is.
        binding = NexGenSavedCardCvvBinding.inflate(
            inflater.cloneInContext(ContextThemeWrapper(activity, R.style.NewMaterialAppTheme)),
            container,
            false
        ).apply { addPaddingFromInsets() }

        // Order matters: the arguments must be loaded before subscribing, labelling, filling card
        // details and wiring listeners, because those steps read paymentProvider.
        getDataFromBundle()
        subscribeObservers()
        inIt()
        setCardDetails()
        setListener()
        binding.etEnterCvv.postShowKeyboardInput(contextInstance)
        NexGenPaymentEventManager.getInstance().screenViewEvent(screenName = "saved_card_cvv")
        return binding.root
    }

    /**
     * Web view and PayU events keep the dialog open because their results come back to
     * resultLauncher. Razorpay and unified OTP events hand off to the host and dismiss.
     */
    private val onWebViewActionEvent = Observer<WebViewParams> {
        NexGenPaymentEventManager.getInstance().setPreviousScreenInstance("saved_card_cvv")
        openWebViewFlow(it)
    }

    private val onPayUActionEvent = Observer<PayUParams> {
        NexGenPaymentEventManager.getInstance().setPreviousScreenInstance("saved_card_cvv")
        openPayuPaymentFlow(it)
    }

    private val onRazorpayActionEvent = Observer<RazorPayOtpParams> {
        NexGenPaymentEventManager.getInstance().setPreviousScreenInstance("saved_card_cvv")
        // If no callback has been set, the handoff is skipped but the dialog still dismisses.
        mCallback?.openRazorPayFlow(it, nexGenAddCardBinViewModel.nexGenPaymentParam)
        safeDismiss()
    }
    private val onErrorActionEvent = Observer<ErrorParams> {
        handleError(it.errorResponseModel, it.paymentId)
    }
    private val onUnifiedOtpActionEvent = Observer<UnifiedOtpParam> {
        NexGenPaymentEventManager.getInstance().setPreviousScreenInstance("saved_card_cvv")
        mCallback?.openUnifiedOtpFlow(it, nexGenAddCardBinViewModel.nexGenPaymentParam)
        safeDismiss()
    }
    /**
     * Forwards each loader value straight to showHideLoader.
     */
    private val loaderEvent = Observer<Boolean> { showHideLoader(it) }

    /**
     * Registered as a property initializer, so registration happens before the fragment is
     * created, which registerForActivityResult requires. Results that are not RESULT_OK, have no
     * data, or carry any other request code are ignored.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {
                    // 13 carries an error to show; 14 only resets the card details
                    when (it.getIntExtra("request_code", -1)) {
                        13 -> {
                            NexGenPaymentEventManager.getInstance().setPreviousScreenInstance("WebView Payment Screen")
                            NexGenPaymentEventManager.getInstance().screenViewEvent(
                                screenName = "saved_card_cvv"
                            )
                            // Resets the shared selected provider in NexGenPaymentViewModel, not
                            // the provider held by this dialog's view model.
                            NexGenPaymentUtil.resetCreditDebitCardDetailsWhenFailedAndUpdate(
                                NexGenPaymentViewModel.selectedPaymentProvider,
                            )
                            // If the extra is absent, a null model reaches handleError and skips
                            // the field and screen error branches.
                            handleError(
                                it.getSerializableExtra("errorMessageModel") as ErrorResponseModel?,
                                NexGenPaymentViewModel.selectedPaymentProvider.getPaymentIdOrBlank()
                            )
                        }

                        14 -> {
                            NexGenPaymentEventManager.getInstance().setPreviousScreenInstance("WebView Payment Screen")
                            NexGenPaymentEventManager.getInstance().screenViewEvent(
                                screenName = "saved_card_cvv"
                            )
                            NexGenPaymentUtil.resetCreditDebitCardDetailsWhenFailedAndUpdate(
                                NexGenPaymentViewModel.selectedPaymentProvider
                            )
                        }
                    }
                }
            }
        }

    /**
     * Implemented by the host screen to take over flows that this dialog cannot finish itself.
     * Every call is followed by this dialog dismissing itself.
     */
    interface Callback {
        fun openUnifiedOtpFlow(
            unifiedOtpParam: UnifiedOtpParam,
            nexGenPaymentParam: NexGenPaymentParam
        )
        fun openRazorPayFlow(
            razorPayParam: RazorPayOtpParams,
            nexGenPaymentParam: NexGenPaymentParam
        )

        fun onUserDismiss()

        fun openErrorPopupFlow(paymentId: String?, errorResponse: ErrorResponseModel)
        fun retryPaymentOptions(errorResponse: ErrorResponseModel)
    }

    /**
     * The callback lives only in this field and not in the arguments, so a recreated fragment has
     * no callback until the host sets it again.
     */
    fun setCallback(callback: Callback) {
        this.mCallback = callback
    }

    companion object {
        @JvmStatic
        fun newInstance(
            paymentProvider: PaymentProviderModel,
            paymentParam: NexGenPaymentParam,
        ): NexGenSavedCardCvvDialogFragment {
            val fragment = NexGenSavedCardCvvDialogFragment()
            // The keys must match the ones read in getDataFromBundle.
            val bundle = Bundle().apply {
                putSerializable("nex_gen_payment_param_data", paymentParam)
                putSerializable("nex_gen_payment_provider_data", paymentProvider)
            }
            fragment.arguments = bundle
            return fragment
        }

        val TAG: String = NexGenSavedCardCvvDialogFragment::class.java.simpleName
    }
}
