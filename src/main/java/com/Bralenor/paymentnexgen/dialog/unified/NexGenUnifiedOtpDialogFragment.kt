/*
 * Shows a full-screen OTP dialog that collects a one-time code, passes it to
 * NexGenUnifiedOtpViewModel for submit or resend, and reports each outcome to a host through
 * Callback. Its inputs arrive as serialized arguments built by newInstance, and onViewCreated
 * copies them into the view model before any view setup reads them. The SMS Retriever user-consent
 * flow registers a broadcast receiver, launches the consent screen, and fills the OTP field when
 * the extracted code has the expected length. A 45-second CountDownTimer drives the resend
 * countdown by posting ticks through a main-looper Handler. View-model LiveData observers either
 * show errors, or cancel the timer, call the host and dismiss.
 */
package com.Bralenor.paymentnexgen.dialog.unified

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.Bralenor.base.BaseDialogFragment
import com.Bralenor.customviews.DynamicOTPEditText
import com.Bralenor.databinding.UnifiedOtpDialogBinding
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.payment.UnifiedInitiateModel
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.event.NexGenPaymentEventManager
import com.Bralenor.paymentnexgen.paymentmanager.ErrorParams
import com.Bralenor.paymentnexgen.paymentmanager.UnifiedOtpParam
import com.Bralenor.paymentnexgen.paymentmanager.WebViewParams
import com.Bralenor.paymentnexgen.util.NexGenPaymentUtil
import com.Bralenor.paymentnexgen.util.canShowBankRedirect
import com.Bralenor.paymentnexgen.util.getPlaceOrderPrice
import com.Bralenor.paymentnexgen.viewmodel.NexGenUnifiedOtpViewModel
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.addPaddingFromInsets
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class NexGenUnifiedOtpDialogFragment : BaseDialogFragment(), View.OnClickListener {
    /**
     * Hooks the host implements; each exit path records this screen as previous, cancels or leaves
     * the timer, calls one of these, and then dismisses the dialog.
     */
    interface Callback {
        fun navigateToWebView(webViewParams: WebViewParams)
        fun navigateToConfirmationScreen(mOrderTransactionId: String, poll: UnifiedInitiateModel.Action)
        fun onUserDismiss()
        fun retryPaymentOptions(errorResponse: ErrorResponseModel)
    }

    /**
     * Assigned in onCreateView; being lateinit, any access before inflation throws.
     */
    private lateinit var binding: UnifiedOtpDialogBinding
    /**
     * Set through setCallback; when it is null the ?. calls do nothing, but the dialog still
     * dismisses itself.
     */
    private var callback: Callback? = null
    /**
     * Scoped to this fragment, so the params, selected payment id and screen name it holds survive
     * configuration changes.
     */
    private val nexGenUnifiedOtpViewModel by viewModels<NexGenUnifiedOtpViewModel>()
    /**
     * Holds the running countdown so that close, bank redirect, navigation observers and onDestroy
     * can cancel it; each startResendOtpTimer call replaces it.
     */
    private var progressTimer: CountDownTimer? = null

    /**
     * Keys must match those written in newInstance; the casts are to non-null types, so a missing
     * payment or OTP param makes the cast fail.
     */
    private fun getDataFromBundle() {
        arguments?.run {
            nexGenUnifiedOtpViewModel.paymentParam =
                getSerializable("nex_gen_payment_param_data") as NexGenPaymentParam
            nexGenUnifiedOtpViewModel.unifiedOtpParams =
                getSerializable("UnifiedOtpParam") as UnifiedOtpParam
            nexGenUnifiedOtpViewModel.isFromOldCart = getBoolean("isFromOldCart")
        }
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, before the dialog window exists, so the style applies to it.
        setStyle(STYLE_NORMAL, R.style.NexGenPaymentDialogFragmentStyle);
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The inflater is cloned with a theme wrapper so the layout's views resolve attributes
        // from NewMaterialAppTheme whatever the host theme is; attachToRoot is false because the
        // dialog fragment attaches the view itself.
        binding = UnifiedOtpDialogBinding.inflate(
            inflater.cloneInContext(
                ContextThemeWrapper(
                    context, R.style.NewMaterialAppTheme
                )
            ), container, false
        )
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping the timer here keeps onTick and onFinish from posting more messages after the
        // fragment is gone.
        progressTimer?.cancel()
        // Undoes the registration made in inItSmsRetrieverClient on the same activityInstance.
        activityInstance?.unregisterReceiver(smsRetrieverReceiver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // A null token removes every pending TIMER_TICK and TIMER_FINISH message, so the
            // handler does not touch binding after the view is destroyed.
            otpTimerHandler.removeCallbacksAndMessages(null)
        } catch (e: java.lang.Exception) {
            DominosLog.logError("onDestroyView", e.message)
        }
    }

    /**
     * Sets the button label to the place-order price for the chosen provider, shows the bank
     * redirect row only when the params allow it, and sets the OTP length.
     */
    private fun inIt() {
        binding.button.text = getString(
            R.string.verify_place_order, Util.withRupeeSymbol(
                nexGenUnifiedOtpViewModel.paymentParam.getPlaceOrderPrice(nexGenUnifiedOtpViewModel.unifiedOtpParams.paymentProvider)
            )
        )
        ViewUtils.setVisibleOrGone(
            binding.bankRedirectLl,
            nexGenUnifiedOtpViewModel.unifiedOtpParams.canShowBankRedirect()
        )
        // The same validationLength also decides in smsReadResultLauncher whether an auto-read
        // code is filled in.
        binding.otpEt.setOtpLength(nexGenUnifiedOtpViewModel.unifiedOtpParams.validationLength)
        // The confirm button follows the field's validity: enabled on valid, disabled on inValid,
        // so it can only be pressed with a complete code.
        binding.otpEt.setCallback(object : DynamicOTPEditText.OtpCallback {
            override fun valid(otp: String) {
                binding.button.isEnabled = true
            }

            override fun inValid() {
                binding.button.isEnabled = false
            }
        })
        // Resend starts disabled; only the TIMER_FINISH branch of otpTimerHandler enables it
        // again.
        binding.resendOtp.isEnabled = false
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    private fun inItSmsRetrieverClient() {
        // A null sender tells the consent API to accept a matching SMS from any sender; the result
        // arrives as an SMS_RETRIEVED_ACTION broadcast.
        SmsRetriever.getClient(requireActivity()).startSmsUserConsent(null)
        // From API 33 on, a receiver for non-system broadcasts must state whether it is exported;
        // it is exported because Play services sends the broadcast, and SEND_PERMISSION limits
        // senders to holders of that permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activityInstance?.registerReceiver(
                smsRetrieverReceiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                SmsRetriever.SEND_PERMISSION, null,
                Context.RECEIVER_EXPORTED
            )
        } else {
            activityInstance?.registerReceiver(
                smsRetrieverReceiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                SmsRetriever.SEND_PERMISSION, null
            )
        }
    }

    /**
     * Ignores other actions, reads the Status extra, and on SUCCESS launches the consent screen;
     * TIMEOUT only logs an event, and other status codes are not handled.
     */
    private val smsRetrieverReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION != intent.action) {
                return
            }
            val extras = intent.extras
            val smsRetrieverStatus = (extras?.get(SmsRetriever.EXTRA_STATUS) as Status).statusCode
            when (smsRetrieverStatus) {
                CommonStatusCodes.SUCCESS -> {
                    // Get consent intent
                    try {
                        // The consent intent opens the system screen where the user allows or
                        // denies sharing this one message; its result comes back through
                        // smsReadResultLauncher.
                        val consentIntent = extras!!.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                        smsReadResultLauncher.launch(consentIntent)
                    } catch (_: Exception) {
                        // An Exception ends the handling here, so the consent_appear event after
                        // the try is not sent.
                        return
                    } catch (e: Throwable) {
                        NexGenPaymentEventManager.getInstance().sendImpressionEvent(
                            null,
                            "consent_appear",
                            null,
                            null,
                            nexGenUnifiedOtpViewModel.selectedPaymentId,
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
                            nexGenUnifiedOtpViewModel.screenName
                        )
                        // Any other Throwable is logged as consent_appear and then rethrown.
                        throw e
                    }
                    // Reached only when the launch did not throw.
                    NexGenPaymentEventManager.getInstance().sendImpressionEvent(
                        null,
                        "consent_appear",
                        null,
                        null,
                        nexGenUnifiedOtpViewModel.selectedPaymentId,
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
                        nexGenUnifiedOtpViewModel.screenName
                    )
                }

                // Sent when no matching SMS arrives within the retriever's wait window; the field
                // stays empty for manual entry.
                CommonStatusCodes.TIMEOUT -> {
                    NexGenPaymentEventManager.getInstance().sendImpressionEvent(
                        null,
                        "consent_timeout",
                        null,
                        null,
                        nexGenUnifiedOtpViewModel.selectedPaymentId,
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
                        nexGenUnifiedOtpViewModel.screenName
                    )
                }
            }
        }
    }

    /**
     * Launcher to handle the consent intent response for SMS retrieval.
     *
     * This launcher is used to request user consent for accessing incoming SMS messages.
     * It uses the `ActivityResultContracts.StartActivityForResult` contract, which starts an Activity
     * and handles the result when the Activity returns.
     */
    private val smsReadResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {

            // RESULT_OK with data means the user allowed reading the message.
            NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                "consent_allow",
                null,
                null,
                nexGenUnifiedOtpViewModel.selectedPaymentId,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                nexGenUnifiedOtpViewModel.screenName,
                null,
                null
            )
            // The launcher is created in a field initializer because registerForActivityResult
            // must be called before the fragment reaches STARTED.
            val smsMessage = NexGenPaymentUtil.getOtpFromIntent(result.data)
            if (smsMessage.isNotBlankString()) {
                // Only an exact length match is auto-filled: with validationLength 6, an extracted
                // "12345" logs autoread_invalid_otp and leaves the field untouched.
                if (smsMessage!!.length == nexGenUnifiedOtpViewModel.unifiedOtpParams.validationLength) {
                    NexGenPaymentEventManager.getInstance().sendImpressionEvent(
                        null,
                        "autoread_valid_otp",
                        null,
                        null,
                        nexGenUnifiedOtpViewModel.selectedPaymentId,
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
                        nexGenUnifiedOtpViewModel.screenName
                    )
                    binding.otpEt.setAutoReadOtp(smsMessage.toString())
                } else {
                    NexGenPaymentEventManager.getInstance().sendImpressionEvent(
                        null,
                        "autoread_invalid_otp",
                        null,
                        null,
                        nexGenUnifiedOtpViewModel.selectedPaymentId,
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
                        nexGenUnifiedOtpViewModel.screenName
                    )
                }
            } else {
                // A blank or null extraction counts as an invalid auto-read as well.
                NexGenPaymentEventManager.getInstance().sendImpressionEvent(
                    null,
                    "autoread_invalid_otp",
                    null,
                    null,
                    nexGenUnifiedOtpViewModel.selectedPaymentId,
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
                    nexGenUnifiedOtpViewModel.screenName
                )
            }
        } else {
            // A cancelled consent screen, or a result without data, is recorded as a deny.
            NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                "consent_deny",
                null,
                null,
                nexGenUnifiedOtpViewModel.selectedPaymentId,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                nexGenUnifiedOtpViewModel.screenName,
                null,
                null
            )
        }
    }

    /**
     * Puts the server's field message into the error-text slot of the otp_error impression.
     */
    private fun sendFieldErrorEvent(msg: String) {
        NexGenPaymentEventManager.getInstance().sendImpressionEvent(
            null,
            "otp_error",
            null,
            null,
            nexGenUnifiedOtpViewModel.selectedPaymentId,
            null,
            null,
            null,
            null,
            null,
            null,
            false,
            null,
            msg,
            null,
            null,
            null,
            nexGenUnifiedOtpViewModel.screenName
        )
    }

    /**
     * All five views go to onClick; the root container is included so that a tap outside the card
     * is only logged and does not dismiss.
     */
    private fun setClickListener() {
        Util.setClickListeners(
            this, binding.toolbarCloseIcon, binding.button, binding.rootContainer, binding.resendOtp,
            binding.bankRedirectBtn
        )
    }

    companion object {
        /**
         * Message what codes for otpTimerHandler; TIMER_TICK carries the remaining milliseconds in
         * obj.
         */
        private const val TIMER_TICK = 1
        private const val TIMER_FINISH = 2

        /**
         * Used as the log tag in startResendOtpTimer.
         */
        val TAG: String = NexGenUnifiedOtpDialogFragment::class.java.simpleName

        /**
         * Writes the bundle that getDataFromBundle reads; isFromOldCart defaults to false when the
         * caller omits it.
         */
        @JvmStatic
        fun newInstance(
            unifiedOtpParam: UnifiedOtpParam,
            paymentParam: NexGenPaymentParam,
            isFromOldCart: Boolean = false
        ): NexGenUnifiedOtpDialogFragment {
            val unifiedOtpDialogFragment = NexGenUnifiedOtpDialogFragment()
            unifiedOtpDialogFragment.arguments = Bundle().apply {
                putSerializable("UnifiedOtpParam", unifiedOtpParam)
                putSerializable("nex_gen_payment_param_data", paymentParam)
                putBoolean("isFromOldCart", isFromOldCart)
            }
            return unifiedOtpDialogFragment
        }

    }

    override fun onClick(v: View?) {
        // The root container is matched by its binding id, not by an R.id constant like the other
        // branches.
        when (v?.id) {
            R.id.toolbar_close_icon -> {
                NexGenPaymentEventManager.getInstance().genericCloseClickEvent(
                    nexGenUnifiedOtpViewModel.screenName,
                    isCloseClick = true,
                    paymentMode = nexGenUnifiedOtpViewModel.selectedPaymentId
                )
                // The timer is cancelled before userDismiss hands control to the host.
                progressTimer?.cancel()
                userDismiss()
            }

            // Outside taps only send an analytics event; the dialog stays open.
            binding.rootContainer.id -> {
                NexGenPaymentEventManager.getInstance().genericCloseClickEvent(
                    nexGenUnifiedOtpViewModel.screenName,
                    isOutSideClick = true,
                    paymentMode = nexGenUnifiedOtpViewModel.selectedPaymentId
                )
            }

            R.id.button -> {
                // Clears the previous error before a new request, so any error shown afterwards
                // belongs to this submit.
                binding.errorWidget.hide()
                // The result comes back through the LiveData observers subscribed in
                // subscribeObservers, not as a return value.
                nexGenUnifiedOtpViewModel.callSubmitOtp(binding.otpEt.getInput())
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    "confirm_place_order",
                    null,
                    null,
                    nexGenUnifiedOtpViewModel.selectedPaymentId,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    nexGenUnifiedOtpViewModel.screenName,
                    null,
                    null
                )
            }

            R.id.resend_otp -> {
                binding.errorWidget.hide()
                // On success the view model posts resendOtpSuccess, whose observer restarts the
                // 45-second countdown.
                nexGenUnifiedOtpViewModel.callResendOtp()
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    "resend_otp",
                    null,
                    null,
                    nexGenUnifiedOtpViewModel.selectedPaymentId,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    nexGenUnifiedOtpViewModel.screenName,
                    null,
                    null
                )

            }

            R.id.bank_redirect_btn -> {
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    "bank_redirect",
                    null,
                    null,
                    nexGenUnifiedOtpViewModel.selectedPaymentId,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    nexGenUnifiedOtpViewModel.screenName,
                    null,
                    null
                )
                // Every exit path records this screen as previous before handing control to the
                // host.
                NexGenPaymentEventManager.getInstance()
                    .setPreviousScreenInstance(nexGenUnifiedOtpViewModel.screenName)
                progressTimer?.cancel()
                // The redirect target comes from the view model; the dialog dismisses right after,
                // whether or not a callback is set.
                callback?.navigateToWebView(nexGenUnifiedOtpViewModel.bankRedirectWebViewParam)
                safeDismiss()
            }

            else -> {}
        }
    }

    /**
     * Physical back is handled like the close icon, but flagged as a physical click in the close
     * event.
     */
    override fun onBackPressed(isPhysical: Boolean) {
        NexGenPaymentEventManager.getInstance().genericCloseClickEvent(
            nexGenUnifiedOtpViewModel.screenName,
            isPhysicalClick = true,
            paymentMode = nexGenUnifiedOtpViewModel.selectedPaymentId
        )
        userDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addPaddingFromInsets(binding)
        // Must run before inIt and the screen event, which read paymentParam, unifiedOtpParams and
        // screenName from the view model.
        getDataFromBundle()
        inIt()
        NexGenPaymentEventManager.getInstance()
            .screenViewEvent(nexGenUnifiedOtpViewModel.screenName)
        // Starts listening for the OTP SMS before the observers are attached; both depend only on
        // the view model being filled.
        inItSmsRetrieverClient()
        setClickListener()
        subscribeObservers()
        // The first countdown starts one second after setup, on a separate main-looper Handler.
        Handler(Looper.getMainLooper()).postDelayed({
            startResendOtpTimer()
        }, 1000)
    }

    /**
     * Toggles the parent of the progress layout, so the whole overlay container shows or hides.
     */
    private val loaderCallEvent = Observer<Boolean> {
        ViewUtils.setVisibleOrGone(binding.ngpProgressLayout.parent, it)
    }

    /**
     * A field error on "enter_otp" shows inline on the OTP field and disables the button until the
     * field reports valid input again; other field errors and non-field errors go to the error
     * widget.
     */
    private val onErrorActionEvent = Observer<ErrorParams> {
        if (it.errorResponseModel != null && it.errorResponseModel!!.isFieldError) {
            val field = it.errorResponseModel!!.field
            val fieldMessage = it.errorResponseModel!!.fieldMessage
            if (field.equals("enter_otp", ignoreCase = true)) {
                binding.otpEt.showError(fieldMessage!!)
                binding.button.isEnabled = false
                sendFieldErrorEvent(fieldMessage)

            } else {
                binding.errorWidget.showErrorMessage(it.errorResponseModel, it.paymentId)
            }
        } else {
            binding.errorWidget.showErrorMessage(it.errorResponseModel, it.paymentId)
        }
    }

    /**
     * Runs on the main looper so tick and finish updates touch views on the UI thread; returning
     * true marks each message as handled.
     */
    private val otpTimerHandler: Handler = Handler(Looper.getMainLooper()) { msg ->
        when (msg.what) {
            TIMER_TICK -> {
                // obj is the boxed Long passed to obtainMessage in onTick.
                val millisUntilFinished = msg.obj as Long
                updateTimerUI(millisUntilFinished)
            }

            TIMER_FINISH -> {
                // Hides the countdown text and restores resend to full opacity and enabled,
                // undoing what startResendOtpTimer set.
                ViewUtils.hide(binding.count)
                binding.resendOtp.isEnabled = true
                binding.resendOtp.alpha = 1.0f
            }
        }
        true
    }
    private val resendOtpSuccessEvent = Observer<Boolean> {
        // Restarts the countdown after a successful resend, which disables resend again for 45
        // seconds.
        startResendOtpTimer()
    }
    /**
     * Server asked for a web step: record the screen, stop the timer, let the host open the web
     * view, then dismiss.
     */
    private val onWebViewActionEvent = Observer<WebViewParams> {
        NexGenPaymentEventManager.getInstance()
            .setPreviousScreenInstance(nexGenUnifiedOtpViewModel.screenName)
        progressTimer?.cancel()
        callback?.navigateToWebView(it)
        safeDismiss()
    }

    private val onNavigateToPollingEvent = Observer<UnifiedOtpParam> {
        NexGenPaymentEventManager.getInstance()
            .setPreviousScreenInstance(nexGenUnifiedOtpViewModel.screenName)
        progressTimer?.cancel()
        // The poll action is required here; orderTransactionId and poll go to the host's
        // confirmation screen.
        callback?.navigateToConfirmationScreen(it.orderTransactionId, it.poll!!)
        safeDismiss()
    }


    private val onRetryActionEvent = Observer<ErrorParams> {

        NexGenPaymentEventManager.getInstance()
            .setPreviousScreenInstance(nexGenUnifiedOtpViewModel.screenName)
        progressTimer?.cancel()
        // The host gets the error model so it can offer payment options again; the model must be
        // present.
        callback?.retryPaymentOptions(it.errorResponseModel!!)
        safeDismiss()
    }

    /**
     * Resets the label to the initial 00:45 text, dims resend to 0.33 alpha and disables it, then
     * counts 45000 ms in 1000 ms steps, so about 45 ticks arrive before finish.
     */
    private fun startResendOtpTimer() {
        try {
            ViewUtils.showView(binding.count)
            binding.count.text = getString(R.string._00_45)
            binding.resendOtp.alpha = 0.33f
            binding.resendOtp.isEnabled = false
            progressTimer =
                object : CountDownTimer(45000L, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        val message =
                            otpTimerHandler.obtainMessage(TIMER_TICK, millisUntilFinished)
                        // Each tick goes through otpTimerHandler, so removing its messages in
                        // onDestroyView stops stale updates.
                        otpTimerHandler.sendMessage(message)
                    }

                    override fun onFinish() {
                        otpTimerHandler.sendEmptyMessage(TIMER_FINISH)
                    }
                }
            progressTimer?.start()
        } catch (e: Exception) {
            // Any failure while setting up the timer is only logged; resend then stays disabled.
            DominosLog.logError(TAG, e.message)
        }
    }

    private fun updateTimerUI(millisUntilFinished: Long) {
        // Integer division drops the fraction, so 44,600 ms remaining is formatted as 44 before
        // going into the timer string.
        binding.count.text = getString(
            R.string.timer_start_time, NexGenPaymentUtil.numberFormatter(2, 2)
                .format((millisUntilFinished / 1000))
        )
    }

    private fun subscribeObservers() {
        // The fragment itself is the lifecycle owner, so observers stay attached until the
        // fragment is destroyed, not just its view.
        nexGenUnifiedOtpViewModel.loaderCall.observe(this, loaderCallEvent)
        nexGenUnifiedOtpViewModel.onErrorAction.observe(this, onErrorActionEvent)
        nexGenUnifiedOtpViewModel.resendOtpSuccess.observe(this, resendOtpSuccessEvent)
        nexGenUnifiedOtpViewModel.onWebViewAction.observe(this, onWebViewActionEvent)
        nexGenUnifiedOtpViewModel.onNavigateToPolling.observe(this, onNavigateToPollingEvent)
        nexGenUnifiedOtpViewModel.onRetryAction.observe(this, onRetryActionEvent)
    }

    /**
     * Shared by the close icon and back press: records the screen, tells the host the user left,
     * then dismisses.
     */
    private fun userDismiss() {
        NexGenPaymentEventManager.getInstance()
            .setPreviousScreenInstance(nexGenUnifiedOtpViewModel.screenName)
        callback?.onUserDismiss()
        safeDismiss()
    }


}
