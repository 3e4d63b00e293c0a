/*
 * Shows a dialog where the user types a one-time code to confirm a card payment, or, when a bank
 * redirect URL is present, moves on to the bank's page instead. The arguments from newInstance are
 * loaded into the view model, which runs the submit and resend calls and reports back through
 * LiveData that this fragment observes. Each outcome (confirmation, thank-you, retry options, web
 * view or user dismissal) is passed to the host's Callback, and then the dialog dismisses itself.
 * An SMS User Consent broadcast can fill in the code automatically, and a 45-second countdown
 * holds back the resend action.
 */
package com.Bralenor.paymentnexgen.dialog.razorpay

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.Bralenor.base.BaseDialogFragment
import com.Bralenor.customviews.OtpEdittext
import com.Bralenor.databinding.RazorPayOtpDialogBinding
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.event.NexGenPaymentEventManager
import com.Bralenor.paymentnexgen.paymentmanager.ErrorParams
import com.Bralenor.paymentnexgen.paymentmanager.RazorPayOtpParams
import com.Bralenor.paymentnexgen.paymentmanager.WebViewParams
import com.Bralenor.paymentnexgen.util.NexGenPaymentUtil
import com.Bralenor.paymentnexgen.util.canShowRetryPaymentOptions
import com.Bralenor.paymentnexgen.util.getPlaceOrderPrice
import com.Bralenor.paymentnexgen.viewmodel.NexGenRazorPayOtpViewModel
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class NexGenRazorPayOtpDialogFragment : BaseDialogFragment(), View.OnClickListener {
    /**
     * Fragment-scoped view model that holds the parsed arguments, the entered OTP and the result
     * LiveData; the submit and resend calls read their inputs from it.
     */
    private val nexGenRazorPayOtpViewModel: NexGenRazorPayOtpViewModel by viewModels()
    private lateinit var binding: RazorPayOtpDialogBinding
    /**
     * Set by the host through setCallback. Every call on it is null-safe, so without a callback
     * each outcome still dismisses the dialog but nothing is notified.
     */
    private var mCallback: Callback? = null
    /**
     * The running resend countdown, kept so the close button, the retry path, the web view path
     * and onDestroy can cancel it; each resend success replaces it.
     */
    private var progressTimer: CountDownTimer? = null

    /**
     * Contract the host implements; each method matches one way this dialog can end.
     */
    interface Callback {
        fun navigateToThankYouPage(orderTransactionId: String)
        fun onUserDismiss()
        fun navigateToWebView(webViewParams: WebViewParams)
        fun razorPayPaymentConfirmation(
            orderTransactionId: String,
            pendingStatus: Boolean = false,
            razorPayPaymentTransactionId: String? = null
        )

        fun retryPaymentOptions(errorResponse: ErrorResponseModel)
    }

    companion object {
        val TAG: String = NexGenRazorPayOtpDialogFragment::class.java.simpleName

        /**
         * Stores both params as Serializable under the same two keys that getDataFromBundle reads
         * back, so the keys must stay in sync.
         */
        @JvmStatic
        fun newInstance(
            razorPayOtpParams: RazorPayOtpParams,
            paymentParam: NexGenPaymentParam
        ): NexGenRazorPayOtpDialogFragment {
            val fragment = NexGenRazorPayOtpDialogFragment()
            val args = Bundle()
            args.putSerializable("RazorPayOtpParams", razorPayOtpParams)
            args.putSerializable("nex_gen_payment_param_data", paymentParam)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Copies the arguments into the view model. onCreateView runs it before inIt, which reads both
     * values.
     */
    private fun getDataFromBundle() {
        arguments?.apply {
            nexGenRazorPayOtpViewModel.paymentParam = getSerializable(
                "nex_gen_payment_param_data"
            ) as NexGenPaymentParam
            nexGenRazorPayOtpViewModel.mRazorPayOtpParams = getSerializable("RazorPayOtpParams") as RazorPayOtpParams
        }
    }

    /**
     * Sets the button label from the place-order price of the current payment provider, shows the
     * bank redirect row only when its URL is non-blank, and wires the OTP field so the button is
     * enabled only while the field reports a valid code.
     */
    private fun inIt() {
        binding.button.text = getString(
            R.string.verify_place_order,
            Util.withRupeeSymbol(
                nexGenRazorPayOtpViewModel.paymentParam.getPlaceOrderPrice(nexGenRazorPayOtpViewModel.mRazorPayOtpParams.paymentProvider)
            )
        )
        ViewUtils.instance.setVisibleOrGone(
            binding.bankRedirectLl,
            isNotBlankString(nexGenRazorPayOtpViewModel.mRazorPayOtpParams.bankPageRedirectUrl)
        )
        binding.otpEt.setCallback(object : OtpEdittext.OtpCallback {
            override fun valid(otp: String, isFromAutoRead: Boolean) {
                // Stored here because callSubmitOtp takes the code from the view model, not from
                // the field.
                nexGenRazorPayOtpViewModel.mOtp = otp
                binding.button.isEnabled = true
            }

            override fun inValid() {
                binding.button.isEnabled = false
            }
        })
        // Opens the keyboard at once so the user can type the code without tapping the field.
        binding.otpEt.showKeyboard()
    }

    // Starts the SMS User Consent flow; the consent prompt arrives through smsRetrieverReceiver.
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    private fun inItSmsRetrieverClient() {
        // A null sender number lets the consent prompt match a message from any sender.
        SmsRetriever.getClient(requireActivity()).startSmsUserConsent(null)

        // From Android 13 an explicit export flag is required. The broadcast comes from Play
        // services, and SEND_PERMISSION limits senders to holders of that permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activityInstance?.registerReceiver(
                smsRetrieverReceiver, IntentFilter(com.google.android.gms.auth.api.phone.SmsRetriever.SMS_RETRIEVED_ACTION),
                SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED
            )
        } else {
            activityInstance?.registerReceiver(
                smsRetrieverReceiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                SmsRetriever.SEND_PERMISSION, null
            )
        }
    }

    private val smsRetrieverReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                    val extras = intent.extras
                    val status = extras?.get(SmsRetriever.EXTRA_STATUS) as Status
                    when (status.statusCode) {
                        // On success the extras carry a consent intent, and launching it shows the
                        // system prompt. If the launch throws, the method returns before logging
                        // consent_appear.
                        CommonStatusCodes.SUCCESS -> {
                            try {
                                val consentIntent =
                                    extras?.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                                smsReadResultLauncher.launch(consentIntent)
                            } catch (e: Exception) {
                                return
                            }
                            NexGenPaymentEventManager.getInstance().sendImpressionEvent(
                                action = "consent_appear",
                                paymentId = nexGenRazorPayOtpViewModel.selectedPaymentId,
                                screenName = "confirm_otp_add_card"
                            )
                        }
                        // The listening window ended without a matching message. This is only
                        // logged, and manual entry stays available.
                        CommonStatusCodes.TIMEOUT -> {
                            NexGenPaymentEventManager.getInstance().sendImpressionEvent(
                                action = "consent_timeout",
                                paymentId = nexGenRazorPayOtpViewModel.selectedPaymentId,
                                screenName = "confirm_otp_add_card"
                            )
                        }
                    }
                }
            }
        }

    /**
     * Registered in a field initializer so registration happens before the fragment is started,
     * which the Activity Result API requires.
     */
    private val smsReadResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    "consent_allow",
                    paymentId = nexGenRazorPayOtpViewModel.selectedPaymentId,
                    screenName = "confirm_otp_add_card"
                )
                val otp = NexGenPaymentUtil.getOtpFromIntent(result.data)
                // Only a non-blank, six-character result is pushed into the field. For example, an
                // extracted "12345" logs autoread_invalid_otp and leaves the field unchanged.
                if (isNotBlankString(otp) && otp?.length == 6) {
                    NexGenPaymentEventManager.getInstance().sendImpressionEvent(
                        action = "autoread_valid_otp",
                        paymentId = nexGenRazorPayOtpViewModel.selectedPaymentId,
                        screenName = "confirm_otp_add_card"
                    )
                    binding.otpEt.setAutoReadOtp(otp.toString())
                } else {
                    NexGenPaymentEventManager.getInstance().sendImpressionEvent(
                        action = "autoread_invalid_otp",
                        paymentId = nexGenRazorPayOtpViewModel.selectedPaymentId,
                        screenName = "confirm_otp_add_card"
                    )
                }
            } else {
                // Covers both a denied prompt and an OK result without data.
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    "consent_deny",
                    paymentId = nexGenRazorPayOtpViewModel.selectedPaymentId,
                    screenName = "confirm_otp_add_card"
                )
            }
        }

    /**
     * rootCl is included so taps on the dialog's backdrop reach onClick and can be tracked.
     */
    private fun setClickListener() {
        Util.setClickListeners(
            this, binding.toolbarCloseIcon, binding.button,
            binding.rootCl, binding.resendOtp, binding.bankRedirectBtn
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_close_icon -> {
                NexGenPaymentEventManager.getInstance().genericCloseClickEvent(
                    screenName = "confirm_otp_add_card", isCloseClick = true,
                    paymentId = nexGenRazorPayOtpViewModel.selectedPaymentId
                )
                // Cancelled before dismissing so no tick touches the binding of a closing dialog.
                progressTimer?.cancel()
                userDismiss()
            }
            R.id.button -> {
                // Clears any earlier error before a new request so a stale message is not shown
                // beside the new result.
                binding.errorWidget.hide()
                nexGenRazorPayOtpViewModel.callSubmitOtp()
                NexGenPaymentEventManager.getInstance().sendOnClickEvent("confirm_place_order",
                    paymentId = nexGenRazorPayOtpViewModel.selectedPaymentId,
                    screenName = "confirm_otp_add_card")
            }
            R.id.resend_otp -> {
                binding.errorWidget.hide()
                nexGenRazorPayOtpViewModel.callResendOtp()
                NexGenPaymentEventManager.getInstance().sendOnClickEvent("resend_otp",
                    paymentId = nexGenRazorPayOtpViewModel.selectedPaymentId,
                    screenName = "confirm_otp_add_card")
            }
            R.id.bank_redirect_btn -> {
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    "bank_redirect",
                    paymentId = nexGenRazorPayOtpViewModel.selectedPaymentId,
                    screenName = "confirm_otp_add_card"
                )
                navigateToWebView()
            }
            // Compared through the binding's id rather than a resource constant. It only logs an
            // outside-click event, and the dialog stays open.
            binding.rootCl.id -> {
                NexGenPaymentEventManager.getInstance().genericCloseClickEvent(
                    screenName = "confirm_otp_add_card", isOutSideClick = true,
                    paymentId = nexGenRazorPayOtpViewModel.selectedPaymentId
                )
            }
        }
    }

    /**
     * Records this screen as the previous one, notifies the host, then dismisses. The event
     * manager is updated before the host reacts to the callback.
     */
    private fun userDismiss() {
        NexGenPaymentEventManager.getInstance().setPreviousScreenInstance("confirm_otp_add_card")
        mCallback?.onUserDismiss()
        safeDismiss()
    }

    /**
     * Hands a retryable error to the host, which shows the retry choices after this dialog closes.
     */
    private fun showRetryPaymentOptions(errorResponseModel: ErrorResponseModel) {
        NexGenPaymentEventManager.getInstance().setPreviousScreenInstance("confirm_otp_add_card")
        progressTimer?.cancel()
        mCallback?.retryPaymentOptions(errorResponseModel)
        safeDismiss()
    }

    /**
     * Passes the view model's bank-redirect web view params to the host and closes the dialog.
     */
    private fun navigateToWebView() {
        NexGenPaymentEventManager.getInstance().setPreviousScreenInstance("confirm_otp_add_card")
        progressTimer?.cancel()
        mCallback?.navigateToWebView(nexGenRazorPayOtpViewModel.bankRedirectWebViewParam)
        safeDismiss()
    }

    /**
     * Disables the resend control at 0.33 alpha and counts down 45000 ms in 1000 ms ticks. Integer
     * division truncates the label, so 30500 ms left shows 30. onFinish hides the counter and
     * restores the control. Runs when the dialog opens and after each successful resend.
     */
    private fun startResendOtpTimer() {
        try {
            ViewUtils.instance.showView(binding.count)
            binding.count.text = getString(R.string._00_45)
            binding.resendOtp.alpha = 0.33f
            binding.resendOtp.isEnabled = false
            progressTimer = object : CountDownTimer(45000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    binding.count.text = getString(
                        R.string.timer_start_time, (millisUntilFinished / 1000).toString()
                    )
                }

                override fun onFinish() {
                    ViewUtils.instance.hide(binding.count)
                    binding.resendOtp.isEnabled = true
                    binding.resendOtp.alpha = 1.0f
                }
            }.start()
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * All observers use the fragment itself as lifecycle owner and are registered once from
     * onCreateView.
     */
    private fun subscribeObservers() {
        nexGenRazorPayOtpViewModel.loaderCall.observe(this, loaderCallEvent)
        nexGenRazorPayOtpViewModel.onErrorAction.observe(this, onErrorActionEvent)
        nexGenRazorPayOtpViewModel.resendOtpSuccess.observe(this, resendOtpSuccessEvent)
        nexGenRazorPayOtpViewModel.razorPayPaymentConfirmation.observe(this, razorPayPaymentConfirmationEvent)
        nexGenRazorPayOtpViewModel.onNavigateToThankYou.observe(this, onNavigateToThankYouEvent)
    }

    /**
     * A confirmation from the view model, possibly marked pending, is forwarded with its
     * transaction ids, and the dialog closes.
     */
    private val razorPayPaymentConfirmationEvent = Observer<NexGenRazorPayOtpViewModel.RazorPayConfirmationData> {

        NexGenPaymentEventManager.getInstance().setPreviousScreenInstance("confirm_otp_add_card")
        mCallback?.razorPayPaymentConfirmation(
            orderTransactionId = it.mOrderTransactionId,
            pendingStatus = it.pendingStatus,
            razorPayPaymentTransactionId = it.razorPayPaymentTransactionId
        )
        safeDismiss()
    }

    private val onNavigateToThankYouEvent = Observer<String> {
        NexGenPaymentEventManager.getInstance().setPreviousScreenInstance("confirm_otp_add_card")
        mCallback?.navigateToThankYouPage(it)
        safeDismiss()
    }

    /**
     * Each successful resend restarts the 45-second lockout.
     */
    private val resendOtpSuccessEvent = Observer<Boolean> {
        startResendOtpTimer()
    }

    private val loaderCallEvent = Observer<Boolean> {
        // Toggles the progress overlay's parent view so the whole loader layout shows or hides
        // together.
        ViewUtils.instance.setVisibleOrGone(binding.ngpProgressLayout.parent, it)
    }

    /**
     * Routes errors three ways. A field error on "enter_otp" (compared case-insensitively) is
     * shown inline and disables the button until the field reports valid again. Any other field
     * error goes to the error widget. A non-field error opens retry options when
     * canShowRetryPaymentOptions allows, and otherwise goes to the error widget.
     */
    private val onErrorActionEvent = Observer<ErrorParams> {
        if (it.errorResponseModel != null && it.errorResponseModel!!.isFieldError) {
            val field = it.errorResponseModel!!.field
            val fieldMsg = it.errorResponseModel!!.fieldMessage
            if (field.equals("enter_otp", true)) {
                binding.otpEt.showError(fieldMsg!!)
                binding.button.isEnabled = false
                sendFieldErrorEvent(fieldMsg)
            } else {
                binding.errorWidget.showErrorMessage(it.errorResponseModel, it.paymentId)
            }
        } else {
            // The receiver may be null here. The extension decides, and the non-null assertion
            // runs only on the retry branch.
            if (it.errorResponseModel.canShowRetryPaymentOptions()) {
                showRetryPaymentOptions(it.errorResponseModel!!)
            } else {
                binding.errorWidget.showErrorMessage(it.errorResponseModel, it.paymentId)
            }
        }
    }

    /**
     * Logs the inline OTP error message so field-level failures are tracked apart from generic
     * ones.
     */
    private fun sendFieldErrorEvent(msg: String) {
        NexGenPaymentEventManager.getInstance().sendImpressionEvent(
            action = "otp_error",
            paymentId = nexGenRazorPayOtpViewModel.selectedPaymentId,
            message = msg,
            screenName = "confirm_otp_add_card"
        )
    }

    /**
     * Logs a physical back press, then takes the same dismissal path as the close button. The
     * countdown is not cancelled here; onDestroy does that.
     */
    override fun onBackPressed(isPhysical: Boolean) {
        NexGenPaymentEventManager.getInstance().genericCloseClickEvent(
            screenName = "confirm_otp_add_card",
            isPhysicalClick = true,
            paymentId = nexGenRazorPayOtpViewModel.selectedPaymentId
        )
        userDismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.NexGenPaymentDialogFragmentStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with a themed clone of the inflater so the dialog's views take this theme
        // regardless of the host's theme.
        val contextThemeWrapper = ContextThemeWrapper(context, R.style.NewMaterialAppTheme)
        val localInflater = inflater.cloneInContext(contextThemeWrapper)
        binding = RazorPayOtpDialogBinding.inflate(localInflater, container, false)
        // Order matters. Arguments must be loaded before inIt reads them, and the receiver and
        // observers must be live before any request result or SMS can arrive.
        getDataFromBundle()
        inIt()
        inItSmsRetrieverClient()
        setClickListener()
        subscribeObservers()
        // Resend is locked from the moment the dialog opens.
        startResendOtpTimer()
        NexGenPaymentEventManager.getInstance().screenViewEvent("confirm_otp_add_card")
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        progressTimer?.cancel()
        // Undoes the registration made in inItSmsRetrieverClient.
        activityInstance?.unregisterReceiver(smsRetrieverReceiver)
    }

    /**
     * Must be called by the host before any outcome fires, or that outcome is delivered to no one.
     */
    fun setCallback(callback: Callback) {
        mCallback = callback
    }
}
