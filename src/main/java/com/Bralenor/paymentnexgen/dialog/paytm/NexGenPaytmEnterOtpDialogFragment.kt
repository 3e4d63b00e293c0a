/*
 * Shows a dialog where the user types a six-digit one-time code sent to a mobile number, to link a
 * wallet account and go on with a payment. onCreateView copies the arguments from newInstance into
 * NexGenPaytmViewModel. After that, the view model's LiveData streams drive the screen: the
 * loader, errors, resend success and each navigation outcome. Most outcomes are passed to the host
 * through Callback, and then the dialog dismisses itself. A Play services SMS User Consent request
 * feeds a broadcast receiver, which opens the consent screen; an accepted six-character code is
 * written into the OTP field. A 45-second countdown keeps resend disabled, and most exits cancel
 * it, as does onDestroy.
 */
package com.Bralenor.paymentnexgen.dialog.paytm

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
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.Bralenor.base.BaseDialogFragment
import com.Bralenor.customviews.OtpEdittext
import com.Bralenor.databinding.EnterOtpDialogBinding
import com.Bralenor.localstorage.LocalStorageAccessor
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.payment.PaymentWebResponse
import com.Bralenor.models.payment.PaytmResponseModel
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.event.NexGenPaymentEventManager
import com.Bralenor.paymentnexgen.paymentmanager.ErrorParams
import com.Bralenor.paymentnexgen.paymentmanager.LinkPaytmParams
import com.Bralenor.paymentnexgen.util.NexGenPaymentUtil
import com.Bralenor.paymentnexgen.util.canShowRetryPaymentOptions
import com.Bralenor.paymentnexgen.util.getPaymentIdOrBlank
import com.Bralenor.paymentnexgen.viewmodel.NexGenPaytmViewModel
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.extension.nonBlankOrEmpty
import com.bralenor.srilanka.R
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import java.text.DecimalFormat

/**
 * A single onClick serves every view registered in setClickListener, and it tells them apart by
 * view id.
 */
class NexGenPaytmEnterOtpDialogFragment : BaseDialogFragment(), View.OnClickListener {
    /**
     * Holds the countdown started most recently; exits through Callback and onDestroy cancel it so
     * that it stops updating the views.
     */
    private var progressTimer: CountDownTimer? = null
    /**
     * Set only through setCallback and kept only in memory. Every call on it is null-safe, so
     * without a callback the dialog still dismisses but the host is told nothing.
     */
    private var mCallback: Callback? = null
    private lateinit var binding: EnterOtpDialogBinding
    /**
     * Scoped to this fragment, so the OTP and the parameters held here last as long as the
     * fragment's ViewModelStore.
     */
    private val mNexGenPaytmViewModel: NexGenPaytmViewModel by viewModels()
    /**
     * Pads whole seconds to two digits, for example 9 becomes "09" and 44 stays "44".
     */
    private val mNumberFormat = DecimalFormat("00")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.NexGenPaymentDialogFragmentStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The inflater is cloned with an AppTheme wrapper, so the layout's attributes resolve
        // against the app theme and not the dialog style set in onCreate.
        binding = EnterOtpDialogBinding.inflate(
            inflater.cloneInContext(ContextThemeWrapper(context, R.style.AppTheme)),
            container,
            false
        )
        // The order matters: the view model must hold the arguments before inIt reads
        // requestMobileNumber and before any click or event handler reads linkPaytmParams.
        getDataFromBundle()
        subscribeObservers()
        inIt()
        inItSmsRetrieverClient()
        setClickListener()
        startResendOtpTimer()
        NexGenPaymentEventManager.getInstance().screenViewEvent("link_patym_otp")
        return binding.root
    }

    /**
     * getString uses the stored user mobile preference only when "mobile_number" is absent or
     * null. Both serializable arguments are cast to non-null types, so callers must supply them
     * the way newInstance does.
     */
    private fun getDataFromBundle() {
        arguments?.let {
            mNexGenPaytmViewModel.isOneClickOrder = it.getBoolean("is_one_click_order", false)
            mNexGenPaytmViewModel.requestMobileNumber =
                it.getString("mobile_number", PrefUtil.getString2(context, "pref_user_mobile", ""))
            mNexGenPaytmViewModel.paymentParam = it.getSerializable("nex_gen_payment_param_data") as NexGenPaymentParam
            mNexGenPaytmViewModel.linkPaytmParams = it.getSerializable("link_paytm_params") as LinkPaytmParams
        }
    }

    /**
     * startSmsUserConsent(null) listens for one matching incoming message from any sender. The
     * receiver is registered on the host activity, and the same activity unregisters it in
     * onDestroy. SEND_PERMISSION limits which senders can deliver the broadcast.
     */
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    private fun inItSmsRetrieverClient() {
        // Starts the SMS User Consent flow for any sender
        SmsRetriever.getClient(requireActivity()).startSmsUserConsent(null)
        // From Android 13 an exported flag is required for runtime registration. The Play services
        // broadcast comes from another process, so it is registered as exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activityInstance?.registerReceiver(
                smsRetrieverReceiver,
                IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"),
                SmsRetriever.SEND_PERMISSION,
                null,
                Context.RECEIVER_EXPORTED
            )
        } else {
            activityInstance?.registerReceiver(
                smsRetrieverReceiver,
                IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"),
                SmsRetriever.SEND_PERMISSION,
                null
            )
        }
    }

    /**
     * Handles the retriever broadcast. SUCCESS carries a consent intent, which is launched so the
     * user can allow the app to read the message. TIMEOUT means the listening window passed with
     * no message. Any other status code is ignored.
     */
    private val smsRetrieverReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED" == intent.action) {
                val extras = intent.extras
                val status = extras?.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS") as Status
                when (status.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        // If launching the consent intent throws, the handler returns early, so
                        // "consent_appear" is logged only after the consent screen was actually
                        // launched.
                        try {
                            val consentIntent = extras!!.getParcelable<Intent>(
                                "com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT"
                            )
                            smsReadResultLauncher.launch(consentIntent)
                        } catch (e: Exception) {
                            return
                        }
                        NexGenPaymentEventManager.getInstance().sendImpressionEvent(
                            null,
                            "consent_appear",
                            null,
                            null,
                            mNexGenPaytmViewModel.linkPaytmParams.paymentProvider.getPaymentIdOrBlank(),
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            false,
                            null,
                            null,
                            null,
                            null,
                            null,
                            "link_patym_otp",
                            null,
                            null,
                            null
                        )
                    }

                    // A timeout is only logged; the user can still type the code by hand.
                    CommonStatusCodes.TIMEOUT -> {
                        NexGenPaymentEventManager.getInstance().sendImpressionEvent(
                            null,
                            "consent_timeout",
                            null,
                            null,
                            mNexGenPaytmViewModel.linkPaytmParams.paymentProvider.getPaymentIdOrBlank(),
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            false,
                            null,
                            null,
                            null,
                            null,
                            null,
                            "link_patym_otp",
                            null,
                            null,
                            null
                        )
                    }
                }
            }
        }
    }

    /**
     * The launcher is created as a property initializer, so registration happens while the
     * fragment is constructed. registerForActivityResult must run before the fragment reaches
     * STARTED.
     */
    private val smsReadResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                "consent_allow", null, null,
                mNexGenPaytmViewModel.linkPaytmParams.paymentProvider.getPaymentIdOrBlank(),
                null, null, null, null, null, null, null, null, "link_patym_otp", null, null
            )
            // Only a non-blank code of exactly six characters is accepted. For example, "12345"
            // logs "autoread_invalid_otp" and leaves the field as it was.
            val otp = NexGenPaymentUtil.getOtpFromIntent(result.data)
            if (otp.isNotBlankString() && otp?.length == 6) {
                NexGenPaymentEventManager.getInstance().sendImpressionEvent(
                    null,
                    "autoread_valid_otp",
                    null,
                    null,
                    mNexGenPaytmViewModel.linkPaytmParams.paymentProvider.getPaymentIdOrBlank(),
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    "link_patym_otp",
                    null,
                    null,
                    null
                )
                // Fills the OTP field with the code that was read.
                binding.otpEditText.setAutoReadOtp(otp.toString())
            } else {
                NexGenPaymentEventManager.getInstance().sendImpressionEvent(
                    null,
                    "autoread_invalid_otp",
                    null,
                    null,
                    mNexGenPaytmViewModel.linkPaytmParams.paymentProvider.getPaymentIdOrBlank(),
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    "link_patym_otp",
                    null,
                    null,
                    null
                )
            }
        } else {
            // Any result other than RESULT_OK with data, such as the user backing out, is logged
            // as a denial.
            NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                "consent_deny", null, null,
                mNexGenPaytmViewModel.linkPaytmParams.paymentProvider.getPaymentIdOrBlank(),
                null, null, null, null, null, null, null, null, "link_patym_otp", null, null
            )
        }
    }

    /**
     * The fragment itself is the lifecycle owner for every observer, so updates arrive only while
     * the fragment is at least STARTED.
     */
    private fun subscribeObservers() {
        mNexGenPaytmViewModel.apply {
            loaderCall.observe(this@NexGenPaytmEnterOtpDialogFragment, loaderCallEvent)
            onErrorAction.observe(this@NexGenPaytmEnterOtpDialogFragment, onErrorActionEvent)
            getOtpForLinkAccountSuccess.observe(
                this@NexGenPaytmEnterOtpDialogFragment,
                getOtpForLinkAccountSuccessEvent
            )
            showPaytmConfirmationFlow.observe(
                this@NexGenPaytmEnterOtpDialogFragment,
                showPaytmConfirmationFlowEvent
            )
            onNavigateToThankYou.observe(
                this@NexGenPaytmEnterOtpDialogFragment,
                onNavigateToThankYouEvent
            )
            updatePaytmLinkStatus.observe(
                this@NexGenPaytmEnterOtpDialogFragment,
                updatePaytmLinkStatusEvent
            )
            closeOtpScreen.observe(this@NexGenPaytmEnterOtpDialogFragment, onCloseOtpScreenEvent)
            onWalletDisabled.observe(this@NexGenPaytmEnterOtpDialogFragment, onWalletDisabledEvent)
        }
    }

    /**
     * The OTP callback keeps the link button enabled only while the field holds a valid code. It
     * stores that code on the view model before the button becomes usable, so verification works
     * on the latest valid entry.
     */
    fun inIt() {
        binding.number.setText(mNexGenPaytmViewModel.requestMobileNumber)
        binding.otpEditText.setCallback(object : OtpEdittext.OtpCallback {
            override fun inValid() {
                binding.buttonLinkNow.isEnabled = false
            }

            override fun valid(otp: String, isFromAutoRead: Boolean) {
                mNexGenPaytmViewModel.otp = otp
                binding.buttonLinkNow.isEnabled = true
            }
        })
        // Opens the keyboard on the OTP field right away so the user can type without tapping
        // first.
        binding.otpEditText.showKeyboard()
    }

    /**
     * rootContainer is registered too, so a tap on the area around the content is handled as an
     * outside close.
     */
    private fun setClickListener() {
        Util.setClickListeners(
            this,
            binding.toolbarCloseIcon,
            binding.resendOtp,
            binding.buttonLinkNow,
            binding.tvChangeNumber,
            binding.rootContainer
        )
    }

    override fun onClick(view: View) {
        when (view.id) {
            // The error widget is hidden before verifying so that an earlier error does not stay
            // on screen while the new request runs.
            R.id.button_link_now -> {
                binding.errorWidget.hide()
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    "link_now_and_pay",
                    null,
                    null,
                    mNexGenPaytmViewModel.linkPaytmParams.paymentProvider.getPaymentIdOrBlank(),
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    "link_patym_otp",
                    null,null
                )
                mNexGenPaytmViewModel.verifyOtpLinkPaytm()
            }

            R.id.resend_otp -> {
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    "resend_otp",
                    null,
                    null,
                    mNexGenPaytmViewModel.linkPaytmParams.paymentProvider.getPaymentIdOrBlank(),
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    "link_patym_otp",
                    null,null
                )
                binding.errorWidget.hide()
                // Resends to whatever number the number field shows. Success comes back through
                // getOtpForLinkAccountSuccessEvent, which restarts the countdown.
                mNexGenPaytmViewModel.getOtpForLinkAccount(binding.number.text.toString())
            }

            // Hands both parameter objects to the host so it can reopen number entry with the same
            // payment state. The timer is then cancelled and the dialog closes.
            R.id.tv_change_number -> {
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    "change_number",
                    null,
                    null,
                    mNexGenPaytmViewModel.linkPaytmParams.paymentProvider.getPaymentIdOrBlank(),
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    "link_patym_otp",
                    null,null
                )
                NexGenPaymentEventManager.getInstance()
                    .setPreviousScreenInstance("link_patym_otp")
                mCallback?.mobileNumberChange(
                    mNexGenPaytmViewModel.paymentParam,
                    mNexGenPaytmViewModel.linkPaytmParams
                )
                progressTimer?.cancel()
                safeDismiss()
            }

            // This branch matches the binding's own id and not an R.id constant. The when branches
            // are checked in order, and the first match wins.
            binding.rootContainer.id -> {
                NexGenPaymentEventManager.getInstance().genericCloseClickEvent(
                    "link_patym_otp",
                    isBackClick = false,
                    isCloseClick = false,
                    isPhysicalClick = false,
                    isCashMessageActionClick = false,
                    isOutSideClick = true,
                    mNexGenPaytmViewModel.linkPaytmParams.paymentProvider.getPaymentIdOrBlank(),
                    null
                )
                progressTimer?.cancel()
                userDismiss()
            }

            R.id.toolbar_close_icon -> {
                NexGenPaymentEventManager.getInstance().genericCloseClickEvent(
                    "link_patym_otp",
                    isBackClick = false,
                    isCloseClick = true,
                    isPhysicalClick = false,
                    isCashMessageActionClick = false,
                    isOutSideClick = false,
                    mNexGenPaytmViewModel.linkPaytmParams.paymentProvider.getPaymentIdOrBlank(),
                    null
                )
                progressTimer?.cancel()
                userDismiss()
            }
        }
    }

    /**
     * Records this screen as the previous one, stops the countdown and passes the error to the
     * host, which offers other payment options before this dialog closes.
     */
    private fun showRetryPaymentOptions(errorResponse: ErrorResponseModel) {
        NexGenPaymentEventManager.getInstance()
            .setPreviousScreenInstance("link_patym_otp")
        progressTimer?.cancel()
        mCallback?.retryPaymentOptions(errorResponse)
        safeDismiss()
    }

    private val loaderCallEvent = Observer<Boolean> { isShow ->
        ViewUtils.showOrHideView(binding.progressLayout.parent, isShow)
    }

    /**
     * Chooses where an error appears. A field error on "enter_otp" is shown under the OTP field,
     * disables the button and is logged. Any other field error goes to the error widget. A
     * non-field error opens the retry options when canShowRetryPaymentOptions allows it, and
     * otherwise goes to the widget.
     */
    private val onErrorActionEvent = Observer<ErrorParams> { errorParams ->
        errorParams.errorResponseModel?.let {
            if (it.isFieldError) {
                val field = it.field
                val message = it.fieldMessage
                if (field.equals("enter_otp", ignoreCase = true)) {
                    // Assumes a field error for "enter_otp" always carries fieldMessage.
                    binding.otpEditText.showError(message!!)
                    binding.buttonLinkNow.isEnabled = false
                    sendFieldErrorEvent(message)
                    return@Observer
                }
                binding.errorWidget.showErrorMessage(
                    errorParams.errorResponseModel,
                    errorParams.paymentId
                )
                return@Observer
            }
        }

        if (errorParams.errorResponseModel.canShowRetryPaymentOptions()) {
            showRetryPaymentOptions(errorParams.errorResponseModel!!)
            return@Observer
        }
        binding.errorWidget.showErrorMessage(errorParams.errorResponseModel, errorParams.paymentId)
    }

    /**
     * A successful resend restarts the full 45-second countdown, which disables resend again.
     */
    private val getOtpForLinkAccountSuccessEvent = Observer<PaytmResponseModel> {
        startResendOtpTimer()
    }

    private val showPaytmConfirmationFlowEvent = Observer<PaymentWebResponse> { paymentWebResponse ->
        NexGenPaymentEventManager.getInstance()
            .setPreviousScreenInstance("link_patym_otp")
        // The order response is stored on linkPaytmParams before the host gets the object, so the
        // host receives it together with the response.
        mNexGenPaytmViewModel.linkPaytmParams.orderPaymentResponse = paymentWebResponse
        mCallback?.navigatePaytmPlaceOrderConfirmFlow(
            mNexGenPaytmViewModel.paymentParam,
            mNexGenPaytmViewModel.linkPaytmParams
        )
        progressTimer?.cancel()
        safeDismiss()
    }

    private val onNavigateToThankYouEvent = Observer<String> { orderTransactionId ->
        NexGenPaymentEventManager.getInstance()
            .setPreviousScreenInstance("link_patym_otp")
        // Passes the transaction id to the host and then closes, cancelling the countdown first.
        mCallback?.navigateToThankYouPage(orderTransactionId)
        progressTimer?.cancel()
        safeDismiss()
    }

    /**
     * Only tells the host; the Boolean value is ignored and the dialog stays open.
     */
    private val updatePaytmLinkStatusEvent = Observer<Boolean> { isPaytmLinkStatusUpdate ->
        mCallback?.updatePaytmLinkStatus()
    }

    /**
     * Logs a not-allowed impression with the paymentId from the event and the disable message from
     * local storage. It then closes through userDismiss, so the host's onUserDismiss runs.
     */
    private val onCloseOtpScreenEvent = Observer<String> { paymentId ->
        NexGenPaymentEventManager.getInstance().sendImpressionEvent(
            null,
            "impression_paytm_wallet_not_allowed_error",
            null,
            null,
            paymentId,
            null,
            null,
            null,
            null,
            null,
            null,
            false,
            null,
            LocalStorageAccessor.getPaytmDisableMessage(),
            null,
            null,
            null,
            "link_patym_otp",
            null,
            null,
            null
        )
        userDismiss()
    }

    /**
     * Passes the error to the host's error popup flow and then closes. The paymentId goes through
     * nonBlankOrEmpty, and errorResponseModel is required to be non-null here.
     */
    private val onWalletDisabledEvent = Observer<ErrorParams> { errorParams ->
        NexGenPaymentEventManager.getInstance()
            .setPreviousScreenInstance("link_patym_otp")
        mCallback?.let {
            it.openErrorPopupFlow(
                errorParams.paymentId.nonBlankOrEmpty(),
                errorParams.errorResponseModel!!
            )
        }
        safeDismiss()
    }

    /**
     * Logs a field error message as an impression under the "phone_error" event name for this
     * screen.
     */
    private fun sendFieldErrorEvent(message: String?) {
        NexGenPaymentEventManager.getInstance().sendImpressionEvent(
            null,
            "phone_error",
            null,
            null,
            mNexGenPaytmViewModel.linkPaytmParams.paymentProvider.getPaymentIdOrBlank(),
            null,
            null,
            null,
            null,
            null,
            null,
            false,
            null,
            message,
            null,
            null,
            null,
            "link_patym_otp",
            null,
            null,
            null
        )
    }

    /**
     * Disables resend and shows "00:45" text before the timer starts. The timer ticks once a
     * second over 45000 ms. For example, 9400 ms left gives 9400 / 1000 = 9, which shows as "09".
     */
    private fun startResendOtpTimer() {
        ViewUtils.showView(binding.count)
        binding.count.text = getString(R.string._00_45)
        // The reduced alpha is the only visual sign that resend is disabled; isEnabled on the next
        // line blocks the clicks.
        binding.resendOtp.alpha = 0.33f
        binding.resendOtp.isEnabled = false
        progressTimer = object : CountDownTimer(45000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.count.text =
                    contextInstance.getString(R.string.timer_start_time, mNumberFormat.format(millisUntilFinished / 1000))
            }

            // When the countdown ends, the counter is hidden and resend is enabled again at full
            // opacity.
            override fun onFinish() {
                progressTimer?.cancel()
                ViewUtils.hide(binding.count)
                binding.resendOtp.isEnabled = true
                binding.resendOtp.alpha = 1f
            }
        }.start()
    }

    /**
     * Every user-started close, whether outside tap, close icon, back press or not-allowed event,
     * comes through here. The host gets onUserDismiss before the dialog closes, unlike the outcome
     * paths that report a specific result.
     */
    private fun userDismiss() {
        NexGenPaymentEventManager.getInstance()
            .setPreviousScreenInstance("link_patym_otp")
        mCallback?.onUserDismiss()
        safeDismiss()
    }

    override fun onResume() {
        super.onResume()
        // Reopens the keyboard each time the dialog resumes, for example after returning from the
        // SMS consent screen.
        binding.otpEditText.showKeyboard()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops ticks from reaching the views after destruction. The receiver is
        // unregistered from the same activity it was registered on.
        progressTimer?.cancel()
        activityInstance?.unregisterReceiver(smsRetrieverReceiver)
    }

    /**
     * The host must call this after newInstance. The callback is not part of the arguments Bundle.
     */
    fun setCallback(callback: Callback) {
        mCallback = callback
    }

    /**
     * Logs the close as a physical back press and then closes through userDismiss.
     */
    override fun onBackPressed(isPhysical: Boolean) {
        NexGenPaymentEventManager.getInstance().genericCloseClickEvent(
            "link_patym_otp",
            isBackClick = false,
            isCloseClick = false,
            isPhysicalClick = true,
            isCashMessageActionClick = false,
            isOutSideClick = false,
            mNexGenPaytmViewModel.linkPaytmParams.paymentProvider.getPaymentIdOrBlank(),
            null
        )
        userDismiss()
    }

    /**
     * Each method matches one way this dialog can end. The dialog dismisses itself after calling
     * any of them except updatePaytmLinkStatus, which leaves it open.
     */
    interface Callback {
        fun onUserDismiss()
        fun navigatePaytmPlaceOrderConfirmFlow(
            paymentParam: NexGenPaymentParam,
            param: LinkPaytmParams
        )

        fun navigateToThankYouPage(orderTransactionId: String)
        fun mobileNumberChange(
            paymentParam: NexGenPaymentParam,
            param: LinkPaytmParams
        )

        fun retryPaymentOptions(errorResponse: ErrorResponseModel)
        fun updatePaytmLinkStatus()
        fun openErrorPopupFlow(paymentId: String?, errorResponse: ErrorResponseModel)
    }

    companion object {
        val TAG: String = NexGenPaytmEnterOtpDialogFragment::class.java.simpleName

        /**
         * isOnceClickOrder defaults to false. The Bundle keys written here must match the ones
         * getDataFromBundle reads, or the values will not reach the view model.
         */
        @JvmStatic
        fun newInstance(
            number: String,
            paymentParam: NexGenPaymentParam,
            param: LinkPaytmParams,
            isOnceClickOrder: Boolean = false
        ): NexGenPaytmEnterOtpDialogFragment {
            val fragment = NexGenPaytmEnterOtpDialogFragment()
            val bundle = Bundle()
            bundle.putBoolean(
                "is_one_click_order",
                isOnceClickOrder
            )
            bundle.putString(
                "mobile_number",
                number
            )

            bundle.putSerializable(
                "nex_gen_payment_param_data",
                paymentParam
            )
            bundle.putSerializable(
                "link_paytm_params",
                param
            )
            fragment.arguments = bundle
            return fragment
        }
    }
}
