/*
 * Shows a dialog where the user enters a new card, checks the number, expiry, CVV and name as they
 * type, and passes the built card to NexGenAddCardBinViewModel to place the order. The view model
 * is filled from the fragment arguments when the view is created. Its LiveData streams then drive
 * the rest: BIN coupon validity, loader visibility, and the next payment step. That step is either
 * a PaymentWebViewActivity launch, whose result returns through resultLauncher, or a hand-off to
 * the host through Callback followed by dismissal. Errors from every path go through handleError,
 * and Timer-based debouncing delays the Luhn check and the BIN lookup until typing pauses.
 */
package com.Bralenor.paymentnexgen.dialog.addcard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.Bralenor.activity.payment.PaymentWebViewActivity
import com.Bralenor.base.BaseDialogFragment
import com.Bralenor.databinding.NexGenAddNewCardBinding
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.payment.Cards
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
import com.Bralenor.paymentnexgen.util.isPaymentProviderIsMealCard
import com.Bralenor.paymentnexgen.viewmodel.NexGenAddCardBinViewModel
import com.Bralenor.paymentnexgen.viewmodel.NexGenPaymentViewModel
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.LuhnChecker
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.StatusBarUtil
import com.Bralenor.utils.extension.getCardTypeIconFromBin
import com.Bralenor.utils.extension.getExpiryMonth
import com.Bralenor.utils.extension.getExpiryYear
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.extension.limitErrorTextView
import com.Bralenor.utils.extension.nonBlankOrEmpty
import com.Bralenor.utils.extension.postShowKeyboardInput
import com.Bralenor.utils.extension.toPaymentProvider
import com.bralenor.srilanka.R
import com.payu.india.Model.PayuConfig
import com.payu.india.PostParams.PaymentPostParams
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

/**
 * Implements View.OnClickListener itself, so one onClick handles the close button, outside taps
 * and place order; the host supplies the delegated steps through setCallback.
 */
class NexGenAddNewCardDialogFragment : BaseDialogFragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView; every helper below touches it, so none of them may run before
     * onCreateView has inflated the layout.
     */
    private lateinit var binding: NexGenAddNewCardBinding
    /**
     * Fragment-scoped view model holding the provider and payment param read from the arguments,
     * the selected card type and the BIN coupon state; it also exposes the action streams observed
     * in subscribeObservers.
     */
    private val nexGenAddCardBinViewModel: NexGenAddCardBinViewModel by viewModels()

    /**
     * prevent  (multiple fires)
     */
    private var isOutsideClickEnable = true
    /**
     * Every call site uses a safe call, so when no callback is set the delegated step is skipped,
     * but the safeDismiss that follows it still closes the dialog.
     */
    private var mCallback: Callback? = null

    companion object {

        /**
         * Used as the log tag when parsing the expiry year throws.
         */
        val TAG: String = NexGenAddNewCardDialogFragment::class.java.simpleName

        /**
         * Packs both models as Serializable arguments under the two keys that getDataFromBundle
         * reads back with non-null casts, so both must be supplied.
         */
        @JvmStatic
        fun newInstance(
            paymentProvider: PaymentProviderModel,
            paymentParam: NexGenPaymentParam,
        ): NexGenAddNewCardDialogFragment {
            val bundle = Bundle()
            bundle.putSerializable("nex_gen_payment_param_data", paymentParam)
            bundle.putSerializable("nex_gen_payment_provider_data", paymentProvider)
            val fragment = NexGenAddNewCardDialogFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The style is applied here because setStyle only takes effect if it is called before the
     * dialog is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.NexGenPaymentDialogFragmentStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflates through a clone of the inflater themed with NewMaterialAppTheme, so the layout
        // resolves that theme's attributes on top of the dialog style.
        val contextThemeWrapper =
            ContextThemeWrapper(activity, R.style.NewMaterialAppTheme)
        val localInflater = inflater.cloneInContext(contextThemeWrapper)
        binding = NexGenAddNewCardBinding.inflate(localInflater, container, false)
        StatusBarUtil.addPaddingFromInsets(binding)

        // Order matters: the arguments must reach the view model first, because the observers, the
        // title, the checkbox setup and the coupon view all read paymentProvider or
        // nexGenPaymentParam from it.
        getDataFromBundle()
        subscribeObservers()
        setTitle()
        inIt()
        setListener()
        // Called with the default true, so the button shows the discounted price and the offer
        // appears applicable until a BIN check reports otherwise.
        setBinCouponViewAndIsApplicable()

        //open the keyboard for name on card
        binding.etNameOnCard.postShowKeyboardInput(contextInstance)

        // Send Screen change event
        NexGenPaymentEventManager.getInstance()
            .screenViewEvent("add_new_card")
        return binding.root
    }

    /**
     * Fires when the view model finishes a BIN check; false switches the button to the
     * undiscounted price and marks the offer as not applicable.
     */
    private val isBinValidForCouponEvent = Observer<Boolean> { isValid ->
        isValid?.let { setBinCouponViewAndIsApplicable(it) }
    }

    /**
     * Each flow observer first records this screen as the previous one, so events sent by the next
     * screen name add_new_card as their source.
     */
    private val onWebViewActionEvent = Observer<WebViewParams> { webParam ->
        NexGenPaymentEventManager.getInstance()
            .setPreviousScreenInstance("add_new_card")
        openWebViewFlow(webParam)
    }
    private val onPayUActionEvent = Observer<PayUParams> { payuParam ->
        NexGenPaymentEventManager.getInstance()
            .setPreviousScreenInstance("add_new_card")
        openPayuPaymentFlow(payuParam)
    }

    /**
     * The host handles Razorpay OTP, so this passes along the param and the view model's payment
     * param, then closes the dialog.
     */
    private val onRazorpayActionEvent = Observer<RazorPayOtpParams> { razorPayParam ->
        NexGenPaymentEventManager.getInstance()
            .setPreviousScreenInstance("add_new_card")
        mCallback?.openRazorPayFlow(razorPayParam, nexGenAddCardBinViewModel.nexGenPaymentParam)
        safeDismiss()
    }
    /**
     * Errors from placing the order use the same dispatch as errors returned from the web view.
     */
    private val onErrorActionEvent = Observer<ErrorParams> { errorParams ->
        handleError(errorParams.errorResponseModel, errorParams.paymentId)
    }

    /**
     * The same hand-off as Razorpay, used for the unified OTP flow.
     */
    private val onUnifiedOtpActionEvent = Observer<UnifiedOtpParam> { otpParam ->
        NexGenPaymentEventManager.getInstance()
            .setPreviousScreenInstance("add_new_card")
        mCallback?.openUnifiedOtpFlow(otpParam, nexGenAddCardBinViewModel.nexGenPaymentParam)
        safeDismiss()
    }

    /**
     * Shows or hides the progress layout as the view model reports loading.
     */
    private val loaderEvent = Observer<Boolean> { showHideLoader(it) }

    /**
     * Registered in a property initializer so it exists before the fragment is created, as the
     * Activity Result API requires; both the web view launch and the PayU launch return here.
     */
    private var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val data = result.data
            if (result.resultCode == Activity.RESULT_OK && data != null) {
                // The web view reports its outcome in the request_code extra; results that are not
                // RESULT_OK, or that carry no data, are ignored.
                val flag = data.getIntExtra("request_code", -1)
                // Flag 13 resets the entered card details on the selected provider, then routes
                // the returned errorMessageModel through handleError, reported against that
                // provider's payment id.
                if (flag == 13) {
                    NexGenPaymentEventManager.getInstance()
                        .setPreviousScreenInstance("WebView Payment Screen")
                    NexGenPaymentEventManager.getInstance()
                        .screenViewEvent("add_new_card")
                    // reset all the card details fields when error comes
                    NexGenPaymentUtil.resetCreditDebitCardDetailsWhenFailedAndUpdate(
                        NexGenPaymentViewModel.selectedPaymentProvider
                    )

                    handleError(
                        data.getSerializableExtra("errorMessageModel") as ErrorResponseModel?,
                        NexGenPaymentViewModel.selectedPaymentProvider.getPaymentIdOrBlank()
                    )
                } else if (flag == 14) {
                    // Flag 14 logs the return to this screen and resets the card details, but
                    // shows no error.
                    NexGenPaymentEventManager.getInstance()
                        .setPreviousScreenInstance("WebView Payment Screen")
                    NexGenPaymentEventManager.getInstance()
                        .screenViewEvent("add_new_card")
                    // reset all the card details fields when error comes
                    NexGenPaymentUtil.resetCreditDebitCardDetailsWhenFailedAndUpdate(
                        NexGenPaymentViewModel.selectedPaymentProvider
                    )
                }
            }
        }

    /**
     * <pre>
     * place order button will enable when all the requirement filed fill
     * and disable when all the requirement field are not filed..
     *
    </pre> *
     *
     * @param enable of place order.
     */
    private fun enableDisablePlaceOrder(enable: Boolean) {
        binding.placeOrderButton.isEnabled = enable
    }

    /**
     * Copies both argument models into the view model; when arguments are null, nothing is
     * assigned.
     */
    private fun getDataFromBundle() {
        val bundle = arguments
        bundle?.let {
            nexGenAddCardBinViewModel.paymentProvider =
                it.getSerializable("nex_gen_payment_provider_data") as PaymentProviderModel
            nexGenAddCardBinViewModel.nexGenPaymentParam =
                it.getSerializable("nex_gen_payment_param_data") as NexGenPaymentParam
        }

    }

    /**
     * Dispatch order: a field error is checked first, then a screen error, then retry eligibility,
     * and anything else, including a null model, goes to the error widget. For example, a field
     * error on add_card_cvv marks only the CVV input, disables place order until the next
     * validation pass, and sends an error_add_card impression.
     */
    private fun handleError(errorModel: ErrorResponseModel?, paymentId: String?) {
        if (errorModel != null && errorModel.isFieldError) {
            val field = errorModel.field
            val fieldMessage = errorModel.fieldMessage

            // Field names are compared ignoring case, so ADD_CARD_NUMBER and add_card_number both
            // target the card number input.
            if (field.equals("add_card_number", ignoreCase = true)) {
                binding.run {
                    inputLayoutCardNumber.isErrorEnabled = true
                    inputLayoutCardNumber.error = fieldMessage
                    inputLayoutCardNumber.limitErrorTextView()
                }
                enableDisablePlaceOrder(false)
                sendFieldErrorEvent(fieldMessage)
            } else if (field.equals("add_card_expiry", ignoreCase = true)) {
                binding.run {
                    inputLayoutExpiryDate.isErrorEnabled = true
                    inputLayoutExpiryDate.error = fieldMessage
                    inputLayoutExpiryDate.limitErrorTextView()
                }
                enableDisablePlaceOrder(false)
                sendFieldErrorEvent(fieldMessage)
            } else if (field.equals("add_card_cvv", ignoreCase = true)) {
                binding.run {
                    inputLayoutCvv.isErrorEnabled = true
                    inputLayoutCvv.error = fieldMessage
                    inputLayoutCvv.limitErrorTextView()
                }
                enableDisablePlaceOrder(false)
                sendFieldErrorEvent(fieldMessage)
            } else {
                // A field error that names any other field has no input to attach to, so it is
                // shown in the error widget instead.
                binding.errorWidget.showErrorMessage(errorModel, paymentId)
            }
        } else if (errorModel != null && errorModel.isScreenError) {
            // A screen error is handed to the host to show as a popup, and this dialog closes.
            NexGenPaymentEventManager.getInstance()
                .setPreviousScreenInstance("add_new_card")
            mCallback?.openErrorPopupFlow(paymentId.nonBlankOrEmpty(), errorModel)
            safeDismiss()
        } else if (errorModel.canShowRetryPaymentOptions()) {
            // Reached only when the model is neither a field error nor a screen error and
            // canShowRetryPaymentOptions accepts it; the host receives the model so it can offer
            // other payment options.
            NexGenPaymentEventManager.getInstance()
                .setPreviousScreenInstance("add_new_card")
            mCallback?.retryPaymentOptions(errorModel!!)
            safeDismiss()
        } else {
            binding.errorWidget.showErrorMessage(errorModel, paymentId)
        }
    }

    /**
     * The change listener is attached before the default is applied below, so setting that default
     * also sends the save_card_details event whenever it changes the checkbox state.
     */
    private fun inIt() {
        // on check box click
        binding.checkbox.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
            NexGenPaymentEventManager.getInstance()
                .sendOnClickEvent(
                    "save_card_details",
                    cardType = nexGenAddCardBinViewModel.selectedCardType,
                    saveCardStatus = if (isChecked) "on" else "off",
                    screenName = "add_new_card"
                )
        }

        // Show hide check box
        if (nexGenAddCardBinViewModel.canShowSavedCardCheckBox()) {
            // When saving is allowed, the checkbox starts at the view model's default value.
            ViewUtils.showView(binding.checkbox)
            binding.checkbox.isChecked =
                nexGenAddCardBinViewModel.getDefaultSavedCardCheckBoxValue()
        } else {
            // A hidden checkbox is forced unchecked, so the card built on place order carries
            // isSaveCard false.
            ViewUtils.hide(binding.checkbox)
            binding.checkbox.isChecked = false
        }
    }

    /**
     * Builds the PayU post data with the SDK's PaymentPostParams. A result code of 0 is treated as
     * success; any other code, or any exception, shows the error widget with the provider's
     * payment id instead of launching.
     */
    private fun openPayuPaymentFlow(payUParams: PayUParams) {
        try {
            val postParamsBuilder = PaymentPostParams(
                payUParams.paymentParams, payUParams.payUPaymentId
            )

            val postData = postParamsBuilder.getPaymentPostParams()
            if (postData.code == 0) {
                // The config carries the environment and the built post data; the activity also
                // receives price, discount, payment id, completion url and transaction id, plus
                // the is_from_payu and key_is_nex_gen_payment_from flags.
                val payuConfig = PayuConfig()
                payuConfig.environment = payUParams.payUEnv
                payuConfig.data = postData.result
                val intent = Intent(activityInstance, PaymentWebViewActivity::class.java)
                intent.putExtra(
                    "key_is_nex_gen_payment_from",
                    true
                )
                intent.putExtra("final_price", payUParams.getFinalPrice())
                intent.putExtra("final_discount", payUParams.getFinalDiscount())
                intent.putExtra("payuConfig", payuConfig)
                intent.putExtra(
                    "payment_id",
                    payUParams.paymentProvider.getPaymentIdOrBlank()
                )
                intent.putExtra("is_from_payu", true)
                intent.putExtra("paymentCompleteUrl", payUParams.paymentCompleteUrl)
                intent.putExtra("ordertransactionid", payUParams.orderTransactionId)

                // The outcome comes back through resultLauncher, not through the view model.
                resultLauncher.launch(intent)
            } else {
                binding.errorWidget.showErrorMessage(payUParams.paymentProvider.getPaymentIdOrBlank())
            }
        } catch (exception: Exception) {
            binding.errorWidget.showErrorMessage(payUParams.paymentProvider.getPaymentIdOrBlank())
        }
    }

    /**
     * Copies each WebViewParams field into an extra for PaymentWebViewActivity; unlike the PayU
     * path, no is_from_payu extra is set, and the result also returns through resultLauncher.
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
        intent.putExtra(
            "KEY_LOAD_TRANSACTION_URL",
            webParam.canLoadTransactionUrl
        )
        intent.putExtra("processTransactionURL", webParam.processTransactionUrl)
        intent.putExtra("is_unified", webParam.isUnified)
        intent.putExtra(
            "base_64_acs_template",
            webParam.acsTemplate
        )
        intent.putExtra(
            "key_post_encoded_data",
            webParam.encodedPostData
        )
        resultLauncher.launch(intent)
    }

    /**
     * Every field-level error, whether it comes from the server or from the local expiry check, is
     * reported with the currently selected card type.
     */
    private fun sendFieldErrorEvent(msg: String?) {
        NexGenPaymentEventManager.getInstance()
            .sendImpressionEvent(
                action = "error_add_card",
                cardType = nexGenAddCardBinViewModel.selectedCardType,
                screenName = "add_new_card",
                message = msg
            )
    }

    /**
     * Sets the button label and the offer banner from the BIN coupon state. With a coupon applied,
     * true shows the discounted order price and the applicable offer label, while false shows the
     * price without discount and a not-applicable banner. With no coupon, the banner is hidden and
     * the regular order price is shown. The default true is used at start and whenever fewer than
     * 6 digits are entered.
     */
    private fun setBinCouponViewAndIsApplicable(isValidCardDetails: Boolean = true) {
        if (nexGenAddCardBinViewModel.isBinCouponApplied()) {
            if (isValidCardDetails) {
                binding.placeOrderButton.text = getString(
                    R.string.proceed_to_pay,
                    nexGenAddCardBinViewModel.getOrderPrice(nexGenAddCardBinViewModel.paymentProvider)
                )
                binding.offer.setBinApplicableOffer(
                    nexGenAddCardBinViewModel.getBinCoupon(),
                    nexGenAddCardBinViewModel.getBinCouponLabel(),
                    matchWidth = true
                )
            } else {
                binding.placeOrderButton.text = getString(
                    R.string.proceed_to_pay,
                    nexGenAddCardBinViewModel.getOrderPriceWithOutDiscount()
                )
                binding.offer.setBinNotApplicableOffer(
                    nexGenAddCardBinViewModel.getBinCoupon(),
                    matchWidth = true
                )
            }
            ViewUtils.showView(binding.offer)

        } else {
            ViewUtils.hide(binding.offer)
            binding.placeOrderButton.text = getString(
                R.string.proceed_to_pay,
                nexGenAddCardBinViewModel.getOrderPrice(nexGenAddCardBinViewModel.paymentProvider)
            )
        }
    }

    /**
     * Root layout clicks count as taps outside the form in onClick. Each text watcher below clears
     * its own field's error on change and then re-runs validateFieldsAndPlaceOrderButtonState.
     */
    private fun setListener() {
        Util.setClickListeners(this, binding.ivToolbarClose, binding.placeOrderButton, binding.etExpiryDate, binding.rootLayout)

        binding.etNameOnCard.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                binding.inputLayoutNameOnCard.error = null
                binding.inputLayoutNameOnCard.isErrorEnabled = false
            }

            override fun afterTextChanged(editable: Editable?) {
                validateFieldsAndPlaceOrderButtonState()
            }
        })
        binding.etEnterCvv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                binding.inputLayoutCvv.error = null
                binding.inputLayoutCvv.isErrorEnabled = false
            }

            override fun afterTextChanged(charSequence: Editable) {
                validateFieldsAndPlaceOrderButtonState()
            }
        })

        // Formats the number into groups of four, updates the brand icon and starts two debounced
        // jobs on Timer threads; each change cancels and replaces both timers, so only the last
        // input before a pause runs.
        binding.etCardNumber.addTextChangedListener(object : TextWatcher {
            // Set in onTextChanged when characters were removed, so afterTextChanged knows whether
            // to remove a separator or insert one.
            private var isDelete = false
            // Luhn check timer, which fires VALIDATE_DELAY (1000 ms) after the last change.
            private var mValidateTimer = Timer()
            private val VALIDATE_DELAY: Long = 1000
            // BIN lookup timer, which fires DELAY (500 ms) after the last change.
            private var mTimer = Timer()
            private val DELAY: Long = 500

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                isDelete = before != 0
                binding.inputLayoutCardNumber.error = null
                binding.inputLayoutCardNumber.isErrorEnabled = false

            }

            override fun afterTextChanged(s: Editable) {
                // Apply local validation for card number
                mValidateTimer.cancel()
                mValidateTimer = Timer()
                mValidateTimer.schedule(object : TimerTask() {
                    override fun run() {
                        val activity = activityInstance
                        if (activity != null) {
                            // Timer tasks run off the main thread, so view updates are posted to
                            // the UI thread, and they are skipped when the fragment has no
                            // activity.
                            activity.runOnUiThread {
                                val cardNumber: String = binding.etCardNumber.text.toString()
                                    .replace(" ", "")
                                // Numbers shorter than 12 digits get no Luhn error yet; from 12
                                // digits on, a failed check shows incorrect_card_error. The button
                                // state is re-evaluated here because this check finishes after
                                // afterTextChanged has already run.
                                if (cardNumber.length >= 12) {
                                    if (LuhnChecker.isLuhnValid(cardNumber)) {
                                        binding.inputLayoutCardNumber.error = null
                                        binding.inputLayoutCardNumber.isErrorEnabled = false
                                    } else {
                                        binding.inputLayoutCardNumber.isErrorEnabled = true
                                        binding.inputLayoutCardNumber.error =
                                            getString(R.string.incorrect_card_error)
                                    }
                                } else {
                                    binding.inputLayoutCardNumber.error = null
                                    binding.inputLayoutCardNumber.isErrorEnabled = false
                                }
                                validateFieldsAndPlaceOrderButtonState()
                            }
                        }
                    }
                }, VALIDATE_DELAY)

                mTimer.cancel()
                mTimer = Timer()
                val newString = s.toString()

                val length = newString.length
                val strBuilder = StringBuilder()
                strBuilder.append(newString)
                // Every fifth character is a separator. Typing 5 after 1234 gives 12345 of length
                // 5, so a space is inserted at index 4, giving 1234 5. Deleting the 5 from 1234 5
                // leaves 1234 plus a space, length 5 with isDelete set, so index 4 is removed,
                // giving 1234. Typing on to 1234 56789 (length 10) inserts a space at index 9.
                if (length > 0 && length % 5 == 0) {
                    val pos = length - 1
                    if (isDelete) {
                        strBuilder.deleteCharAt(pos)
                    } else {
                        strBuilder.insert(pos, " ")
                    }
                    // setText re-enters this watcher with the new text, whose length is no longer
                    // a multiple of 5, so the nested call does not reformat; the cursor is then
                    // moved to the end.
                    binding.etCardNumber.setText(strBuilder)
                    val editable = binding.etCardNumber.text
                    if (editable != null) {
                        binding.etCardNumber.setSelection(editable.length)
                    }
                }

                // Reads the field again because the setText above may have changed it; the icon is
                // chosen from the number with spaces removed.
                val cardNumber = binding.etCardNumber.text.toString().replace(" ", "")
                val icon = cardNumber.getCardTypeIconFromBin()
                binding.etCardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0)

                // Under 6 digits there is no BIN to check, so the last valid BIN is cleared and
                // the coupon view is reset to applicable at once. From 6 digits on, the number
                // without spaces goes to validateBin after the 500 ms pause, and the answer
                // arrives through isBinValid.
                val number = newString.trim().replace(" ", "")
                if (number.length < 6) {
                    nexGenAddCardBinViewModel.setLastValidBinNumberAsBlank()
                    setBinCouponViewAndIsApplicable(true)
                } else {
                    mTimer.schedule(object : TimerTask() {
                        override fun run() {
                            nexGenAddCardBinViewModel.validateBin(newString.replace(" ", ""))
                        }
                    }, DELAY)

                }
                validateFieldsAndPlaceOrderButtonState()
            }
        })

        // The month and year checks run only when characters were added (before == 0), so deleting
        // back through the slash does not re-insert it.
        binding.etExpiryDate.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                binding.inputLayoutExpiryDate.isErrorEnabled = false
                binding.inputLayoutExpiryDate.error = null
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val string = s.toString()
                //Apply local validation for month
                if (string.length == 2 && before == 0 && string.toIntOrNull() != null) {
                    // Two numeric characters form the month: 00 or 13 shows the expiry error,
                    // while 01 to 12 appends a slash and moves the cursor past it. That setText
                    // re-enters this watcher with MM/ of length 3, which falls to the last branch
                    // and clears the error.
                    if (string.toInt() < 1 || string.toInt() > 12) {
                        showExpiryLocalError(true)
                    } else {
                        /*Check is the user is trying to delete last '/' sign
                        * It will be resolved only when user will input the '/' sign
                        * */
                        val expiry = "$string/"
                        binding.etExpiryDate.setText(expiry)
                        binding.etExpiryDate.setSelection(expiry.length)
                        showExpiryLocalError(false)
                    }
                    // Apply local validation for year
                } else if (string.length == 5 && before == 0) {
                    // At five characters, the part after the slash is compared with the current
                    // year modulo 100 and then with the current month. With currentYear 30 and
                    // currentMonth 6, 05/30 is rejected while 06/30 and 01/31 pass. A non-numeric
                    // part throws and is only logged, so no error is shown for it.
                    try {
                        if (string.contains("/")) {
                            val month = string.substringBefore("/")
                            val year = string.substringAfter("/")
                            val currentYear =
                                Calendar.getInstance().get(Calendar.YEAR) % 100
                            val currentMonth =
                                (Calendar.getInstance().get(Calendar.MONTH) + 1) % 100
                            if (year.toInt() < currentYear) {
                                showExpiryLocalError(true)
                            } else if (year.toInt() == currentYear && month.toInt() < currentMonth) {
                                showExpiryLocalError(true)
                            } else {
                                showExpiryLocalError(false)
                            }
                        } else {
                            showExpiryLocalError(true)
                        }

                    } catch (exception: Exception) {
                        DominosLog.logError(TAG, exception.message)
                    }
                    //If user deletes '/' sign and types more than 2 digits then it is invalid.
                } else if (string.isNotBlankString() && string.length > 2 && !string.contains("/")) {
                    showExpiryLocalError(true)
                } else {
                    // Every other state, such as one digit or a partly typed year, clears the
                    // error; whether the expiry is complete is judged by
                    // validateFieldsAndPlaceOrderButtonState.
                    showExpiryLocalError(false)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                validateFieldsAndPlaceOrderButtonState()
            }

        })
    }

    /**
     * The meal-card provider gets its own title; every other provider uses the generic add card
     * title.
     */
    private fun setTitle() {
        if (nexGenAddCardBinViewModel.paymentProvider.isPaymentProviderIsMealCard()) {
            binding.tvToolbarTitle.text = getString(R.string.add_pluxee_sodexo_card)
        } else {
            binding.tvToolbarTitle.text = getString(R.string.txt_add_new_card)
        }
    }

    /**
     * Showing the error also sends an error_add_card impression, so each keystroke that reaches
     * here with true is logged once.
     */
    private fun showExpiryLocalError(isShowLocalError: Boolean) {
        if (isShowLocalError) {
            binding.inputLayoutExpiryDate.isErrorEnabled = true
            binding.inputLayoutExpiryDate.error = getString(R.string.text_invalid_card_expiry)
            sendFieldErrorEvent(getString(R.string.text_invalid_card_expiry))
        } else {
            binding.inputLayoutExpiryDate.isErrorEnabled = false
            binding.inputLayoutExpiryDate.error = null
        }
    }

    //show hide loader
    private fun showHideLoader(isVisible: Boolean) {
        // Driven by the view model's loaderCall stream; it toggles the loader layout's parent
        // between visible and gone.
        ViewUtils.setVisibleOrGone(binding.ngpProgressLayout.parent, isVisible)
    }

    /**
     * Observes with the fragment as lifecycle owner; it is called from onCreateView after the view
     * model has received its arguments.
     */
    private fun subscribeObservers() {
        nexGenAddCardBinViewModel.isBinValid.observe(this, isBinValidForCouponEvent)
        nexGenAddCardBinViewModel.getOnWebViewAction().observe(this, onWebViewActionEvent)
        nexGenAddCardBinViewModel.getOnPayUAction().observe(this, onPayUActionEvent)
        nexGenAddCardBinViewModel.getOnRazorpayAction().observe(this, onRazorpayActionEvent)
        nexGenAddCardBinViewModel.getOnErrorAction().observe(this, onErrorActionEvent)
        nexGenAddCardBinViewModel.loaderCall.observe(this, loaderEvent)
        nexGenAddCardBinViewModel.getOnUnifiedOtpAction().observe(this, onUnifiedOtpActionEvent)
    }

    /**
     * Shared exit for the close button, outside taps and back press: it records the screen, tells
     * the host, then dismisses.
     */
    private fun userDismiss() {
        NexGenPaymentEventManager.getInstance()
            .setPreviousScreenInstance("add_new_card")
        mCallback?.onUserDismiss()
        safeDismiss()
    }

    /**
     * Enables place order only when every nested check passes. The card number needs at least 7
     * digits without spaces and must pass Luhn. The expiry needs exactly 5 characters including a
     * slash and must be accepted by validExpiry. The CVV needs at least 3 characters, and the name
     * must not be blank. A CVV of 12, for instance, keeps the button disabled. It is called from
     * every text watcher and from the debounced Luhn check.
     */
    fun validateFieldsAndPlaceOrderButtonState() {
        var mPlaceOrderEnable = false
        if (binding.etCardNumber.text.toString().isNotEmpty()) {
            if (binding.etCardNumber.text
                    .toString().replace(" ", "").length >= 7
            ) {
                if (LuhnChecker.isLuhnValid(
                        binding.etCardNumber.text.toString()
                            .replace(" ", "")
                    )
                ) {
                    if (binding.etExpiryDate.text.toString().isNotEmpty()) {
                        if (binding.etExpiryDate.text.toString().length == 5) {
                            if (binding.etExpiryDate.text.toString()
                                    .contains("/") && validExpiry()
                            ) {
                                if (binding.etEnterCvv.text.toString().isNotEmpty()) {
                                    if (binding.etEnterCvv.text.toString().length >= 3) {
                                        if (binding.etNameOnCard.text
                                                .toString().isNotBlank()
                                        ) {
                                            mPlaceOrderEnable = true
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        enableDisablePlaceOrder(mPlaceOrderEnable)
    }

    /**
     * Returns false when either side of the slash is not a number, so 02/ab fails. Otherwise, a
     * year below the current two-digit year, or the current year with an earlier month, counts as
     * expired.
     */
    private fun validExpiry(): Boolean {
        val expiry = binding.etExpiryDate.text.toString()
        val month = expiry.substringBefore("/").toIntOrNull() ?: return false
        val year = expiry.substringAfter("/").toIntOrNull() ?: return false
        val currentYear = Calendar.getInstance().get(Calendar.YEAR) % 100
        val currentMonth = (Calendar.getInstance().get(Calendar.MONTH) + 1) % 100
        return if (year < currentYear) {
            false
        } else if (year == currentYear && month < currentMonth) {
            false
        } else {
            true
        }
    }

    /**
     * Sends the close event with isPhysicalClick set, then leaves through userDismiss.
     */
    override fun onBackPressed(isPhysical: Boolean) {
        NexGenPaymentEventManager.getInstance()
            .genericCloseClickEvent(
                screenName = "add_new_card",
                isPhysicalClick = true,
                paymentId = nexGenAddCardBinViewModel.paymentProvider.getPaymentIdOrBlank()
            )
        userDismiss()
    }

    /**
     * Dispatches by view id; the root layout branch compares against the bound view's id rather
     * than a resource constant.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_toolbar_close -> {
                NexGenPaymentEventManager.getInstance()
                    .genericCloseClickEvent(
                        screenName = "add_new_card",
                        isCloseClick = true,
                        paymentId = nexGenAddCardBinViewModel.paymentProvider.getPaymentIdOrBlank()
                    )
                userDismiss()
            }
            binding.rootLayout.id -> {
                // The flag stays false after the first outside tap, so further taps before the
                // dialog closes send no extra close event or dismiss call.
                if (isOutsideClickEnable) {
                    isOutsideClickEnable = false
                    NexGenPaymentEventManager.getInstance()
                        .genericCloseClickEvent(
                            screenName = "add_new_card",
                            isOutSideClick = true,
                            paymentId = nexGenAddCardBinViewModel.paymentProvider.getPaymentIdOrBlank()
                        )
                    userDismiss()
                }
            }
            // Builds a Cards model from the form and passes it to the view model; the outcome
            // arrives later through the observers, not as a return value.
            R.id.button_place_order -> {
                Util.hideKeyboardFromView(activityInstance, getView())
                binding.errorWidget.hide()

                // cardId is blank for a new card; the number is sent without spaces, the CVV is
                // trimmed, and the expiry is split into month and year by the string extensions.
                val card = Cards().apply {
                    cardId = ""
                    cardNumber = binding.etCardNumber.text.toString().replace(" ", "")
                    cvv = binding.etEnterCvv.text.toString().trim()
                    month = binding.etExpiryDate.text.toString().getExpiryMonth()
                    year = binding.etExpiryDate.text.toString().getExpiryYear()
                    isSaveCard = binding.checkbox.isChecked
                    cardType = nexGenAddCardBinViewModel.selectedCardType
                    cardHolderName = binding.etNameOnCard.text.toString()
                }

                //if BIN is valid and ShowBin
                if (nexGenAddCardBinViewModel.isBinCouponApplied()) {
                    //BIN Coupon is applied
                    if (nexGenAddCardBinViewModel.lastValidBinNumber.isNotBlankString()) {
                        // A non-blank lastValidBinNumber means a BIN check succeeded, so the full
                        // digit string is attached as binData and the promo is kept; otherwise
                        // isRemovePromo is set, and the impression reports bin_not_applied.
                        card.binData = binding.etCardNumber.text.toString().replace(" ", "")
                        card.isRemovePromo = false
                    } else {
                        //BIN Coupon is not applied
                        card.isRemovePromo = true
                    }
                    // BIN Coupon event
                    NexGenPaymentEventManager.getInstance()
                        .sendImpressionEvent(
                            action = if (card.isRemovePromo) "bin_not_applied" else "bin_applied",
                            cardType = nexGenAddCardBinViewModel.selectedCardType,
                            screenName = "add_new_card",
                            couponCode = binding.offer.getTitle(),
                        )
                }

                // Place Order
                nexGenAddCardBinViewModel.placeOrder(card.toPaymentProvider())

                // Sent after the order request is made, whatever its outcome.
                NexGenPaymentEventManager.getInstance()
                    .sendOnClickEvent(
                        "place_order",
                        cardType = nexGenAddCardBinViewModel.selectedCardType,
                        screenName = "add_new_card"
                    )
            }
        }
    }

    /**
     * Steps this dialog delegates to its host; each call site is followed by safeDismiss, so the
     * host takes over the flow once one of them runs.
     */
    interface Callback {
        fun openErrorPopupFlow(paymentId: String?, errorResponse: ErrorResponseModel)
        fun retryPaymentOptions(errorResponse: ErrorResponseModel)
        fun onUserDismiss()

        /**
         * <pre>
         * open the razorpay flow
        </pre> *
         *
         * @param razorPayParam not null object
         */
        fun openRazorPayFlow(
            razorPayParam: RazorPayOtpParams,
            nexGenPaymentParam: NexGenPaymentParam,
        )

        /**
         * <pre>
         * open the Unified flow
        </pre> *
         *
         * @param unifiedOtpParam not null object
         */
        fun openUnifiedOtpFlow(
            unifiedOtpParam: UnifiedOtpParam,
            nexGenPaymentParam: NexGenPaymentParam,
        )
    }

    /**
     * Must be set by the host for the delegated steps to run; until then those steps only dismiss
     * the dialog.
     */
    fun setCallback(callback: Callback) {
        this.mCallback = callback
    }
}
