/*
 * Shows a dialog that collects a six-digit one-time code for an e-voucher payment, has
 * NexGenEVoucherViewModel place the order with it, and reports the outcome to the host through
 * Callback. onCreateView runs the setup in a fixed order: it copies the serialized params into the
 * view model, subscribes to the view model's LiveData, wires the OTP field, starts SMS user
 * consent with a broadcast receiver, starts the 45 second resend countdown and logs a screen view.
 * Auto-read codes go from the receiver through the consent launcher into the OTP field, and the
 * field's callback turns Submit on or off. Most user actions also send an analytics event with the
 * screen name confirm_otp_giftcard.
 */
package com.Bralenor.paymentnexgen.dialog.evoucher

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
import com.Bralenor.databinding.FragmentOtpBinding
import com.Bralenor.models.payment.PaymentWebResponse
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.event.NexGenPaymentEventManager
import com.Bralenor.paymentnexgen.paymentmanager.EVoucherParams
import com.Bralenor.paymentnexgen.paymentmanager.ErrorParams
import com.Bralenor.paymentnexgen.util.NexGenPaymentUtil
import com.Bralenor.paymentnexgen.util.getPaymentIdOrBlank
import com.Bralenor.paymentnexgen.viewmodel.NexGenEVoucherViewModel
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.isNotNullOrEmpty
import com.bralenor.srilanka.R
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import java.text.DecimalFormat

/**
 * Implements View.OnClickListener itself, so one onClick handles close, resend, submit and outside
 * taps by view id.
 */
class NextGenEVoucherOTPDialogFragment() : BaseDialogFragment(), View.OnClickListener {

    private lateinit var binding: FragmentOtpBinding
    /**
     * Scoped to this fragment. mEVoucherParams and paymentParam are filled from the arguments in
     * getDataFromBundle, and every analytics call here reads the payment id from them.
     */
    private val nexGenEVoucherViewModel: NexGenEVoucherViewModel by viewModels()
    /**
     * Set by the host through setCallback. The calls use ?., so if no callback is set, success,
     * confirmation and dismiss reach no one but the dialog still closes.
     */
    private var mCallback: Callback? = null

    private var progressTimer: CountDownTimer? = null
    /**
     * Pads the seconds to two digits, so 7 shows as "07" and 45 as "45".
     */
    private val mNumberFormat = DecimalFormat("00")

    private val loaderCallEvent = Observer<Boolean> {
        ViewUtils.setLoaderVisible(binding.loaderLayout.parent, it)
    }

    /**
     * Only a field error on "enter_otp" is shown under the OTP input. It disables Submit until the
     * input callback reports a valid code again. Field errors on other fields and non-field errors
     * go to errorView together with the payment id.
     */
    private val onErrorActionEvent = Observer<ErrorParams> {
        if (it.errorResponseModel != null && it.errorResponseModel!!.isFieldError) {
            val field = it.errorResponseModel!!.field
            val fieldMessage = it.errorResponseModel!!.fieldMessage

            if (field.equals("enter_otp", ignoreCase = true)) {
                // The message is force-unwrapped, so an enter_otp field error is expected to carry
                // a fieldMessage.
                binding.otpEdittext.showErrorText(fieldMessage!!)
                binding.buttonSubmit.isEnabled = false

                sendFieldErrorEvent(fieldMessage)
            } else {
                binding.errorView.showErrorMessage(it.errorResponseModel, it.paymentId)
            }
        } else {
            binding.errorView.showErrorMessage(it.errorResponseModel, it.paymentId)
        }
    }

    /**
     * Receives the order id. It records this screen as the previous one, hands the id to the host,
     * stops the countdown and closes the dialog.
     */
    private val placeOrderSuccessEvent = Observer<String> {
        NexGenPaymentEventManager.getInstance().setPreviousScreenInstance("confirm_otp_giftcard")
        mCallback?.navigateToThankYouPage(orderId = it)
        progressTimer?.cancel()
        safeDismiss()
    }

    /**
     * The emitted PaymentWebResponse is not used. The host gets the params the view model already
     * holds.
     */
    private val showEVoucherConfirmationEvent = Observer<PaymentWebResponse> {
        NexGenPaymentEventManager.getInstance().setPreviousScreenInstance("confirm_otp_giftcard")
        mCallback?.showEVoucherConfirmationFlow(
            eVoucherParams = nexGenEVoucherViewModel.mEVoucherParams,
            paymentParam = nexGenEVoucherViewModel.paymentParam
        )

        progressTimer?.cancel()
        safeDismiss()
    }

    // Opens the SMS user-consent prompt once Play services reports a retrieved message
    private val smsRetrieverReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Handles only SMS_RETRIEVED_ACTION. The status extra is cast to Status. SUCCESS opens the
        // consent prompt, TIMEOUT only logs consent_timeout, and other status codes are ignored.
        override fun onReceive(context: Context, intent: Intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                val extras = intent.extras
                val smsRetrieverStatus = extras?.get(SmsRetriever.EXTRA_STATUS) as Status
                when (smsRetrieverStatus.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        // If launching fails with an Exception, the method returns without logging
                        // consent_appear. Any other Throwable is logged as consent_appear and then
                        // rethrown.
                        try {
                            @Suppress("deprecation")
                            val messageIntent = extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                            smsReadResultLauncher.launch(messageIntent)
                        } catch (ignored: java.lang.Exception) {
                            return
                        } catch (throwable: Throwable) {
                            NexGenPaymentEventManager.getInstance().sendImpressionEvent(
                                action = "consent_appear",
                                paymentId = nexGenEVoucherViewModel.mEVoucherParams.paymentProvider.getPaymentIdOrBlank(),
                                screenName = "confirm_otp_giftcard"
                            )
                            throw throwable
                        }
                        // This is reached only after the launch returned normally.
                        NexGenPaymentEventManager.getInstance().sendImpressionEvent(
                            action = "consent_appear",
                            paymentId = nexGenEVoucherViewModel.mEVoucherParams.paymentProvider.getPaymentIdOrBlank(),
                            screenName = "confirm_otp_giftcard"
                        )
                    }

                    CommonStatusCodes.TIMEOUT ->
                        NexGenPaymentEventManager.getInstance().sendImpressionEvent(
                            action = "consent_timeout",
                            paymentId = nexGenEVoucherViewModel.mEVoucherParams.paymentProvider.getPaymentIdOrBlank(),
                            screenName = "confirm_otp_giftcard"
                        )
                }
            }
        }
    }

    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult before
     * the fragment is created. RESULT_OK with data logs consent_allow and extracts the code. Only
     * a code of exactly 6 characters is put into the field: "123456" fills it, while "12345" or
     * null logs autoread_invalid_otp. Any other result logs consent_deny.
     */
    private val smsReadResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK && it.data != null) {
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    action = "consent_allow",
                    paymentId = nexGenEVoucherViewModel.mEVoucherParams.paymentProvider.getPaymentIdOrBlank(),
                    screenName = "confirm_otp_giftcard"
                )
                val otp = NexGenPaymentUtil.getOtpFromIntent(it.data)
                if (otp.isNotNullOrEmpty() && otp!!.length == 6) {
                    NexGenPaymentEventManager.getInstance().sendImpressionEvent(
                        action = "autoread_valid_otp",
                        paymentId = nexGenEVoucherViewModel.mEVoucherParams.paymentProvider.getPaymentIdOrBlank(),
                        screenName = "confirm_otp_giftcard"
                    )
                    binding.otpEdittext.setAutoReadOtp(otp)
                } else {
                    NexGenPaymentEventManager.getInstance().sendImpressionEvent(
                        action = "autoread_invalid_otp",
                        paymentId = nexGenEVoucherViewModel.mEVoucherParams.paymentProvider.getPaymentIdOrBlank(),
                        screenName = "confirm_otp_giftcard"
                    )
                }
            } else {
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    action = "consent_deny",
                    paymentId = nexGenEVoucherViewModel.mEVoucherParams.paymentProvider.getPaymentIdOrBlank(),
                    screenName = "confirm_otp_giftcard"
                )
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gives the dialog the payment dialog style before its window is created.
        setStyle(
            STYLE_NORMAL,
            R.style.NexGenPaymentDialogFragmentStyle
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Clones the inflater with a theme wrapper, so the layout inflates under
        // NewMaterialAppTheme whatever the dialog style is.
        binding = FragmentOtpBinding.inflate(inflater.cloneInContext(ContextThemeWrapper(activityInstance, R.style.NewMaterialAppTheme)), container, false)
        // Runs first, because observers, the receiver and click handlers all read the view model
        // params it sets.
        getDataFromBundle()
        subscribeObservers()
        inIt()
        inItSmsRetrieverClient()
        startResendOtpTimer()
        setClickListener()
        NexGenPaymentEventManager.getInstance().screenViewEvent(screenName = "confirm_otp_giftcard")
        return binding.root
    }

    private fun getDataFromBundle() {
        arguments?.let {
            // The keys match those written by newInstance. If there are no arguments, the view
            // model keeps whatever params it already had.
            nexGenEVoucherViewModel.mEVoucherParams = it.getSerializable("EVoucherDetailsParams") as EVoucherParams
            nexGenEVoucherViewModel.paymentParam = it.getSerializable("nex_gen_payment_param_data") as NexGenPaymentParam
        }
    }

    /**
     * Submit follows the OTP field: it is enabled while the field reports a valid code and
     * disabled when it reports invalid input.
     */
    private fun inIt() {
        binding.otpEdittext.setCallback(object : OtpEdittext.OtpInputCallback {
            override fun valid(otp: String, isComplete: Boolean) {
                binding.buttonSubmit.isEnabled = true
            }

            override fun inValid() {
                binding.buttonSubmit.isEnabled = false
            }
        })

        binding.otpEdittext.startListening()
    }

    /**
     * Stops the countdown and removes the receiver registered in inItSmsRetrieverClient.
     */
    override fun onDestroy() {
        super.onDestroy()
        progressTimer?.cancel()
        activityInstance?.unregisterReceiver(smsRetrieverReceiver)
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    private fun inItSmsRetrieverClient() {
        // With a null sender, Play services listens for a one-time code from any sender. The
        // result comes back as a broadcast to smsRetrieverReceiver.
        val client = SmsRetriever.getClient(requireActivity())
        client.startSmsUserConsent(null)

        // From TIRAMISU on, the exported flag is passed so that Play services, which runs outside
        // this app, can deliver the broadcast. Both branches require senders to hold
        // SEND_PERMISSION.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activityInstance?.registerReceiver(
                smsRetrieverReceiver,
                IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                SmsRetriever.SEND_PERMISSION,
                null,
                Context.RECEIVER_EXPORTED
            )
        } else {
            activityInstance?.registerReceiver(
                smsRetrieverReceiver,
                IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                SmsRetriever.SEND_PERMISSION,
                null
            )
        }
    }

    /**
     * Uses the fragment itself as lifecycle owner, so updates stop when the fragment is destroyed.
     */
    private fun subscribeObservers() {
        nexGenEVoucherViewModel.loaderCall.observe(this, loaderCallEvent)
        nexGenEVoucherViewModel.onErrorAction.observe(this, onErrorActionEvent)
        nexGenEVoucherViewModel.placeOrderSuccess.observe(this, placeOrderSuccessEvent)
        nexGenEVoucherViewModel.showEVoucherConfirmation.observe(this, showEVoucherConfirmationEvent)
    }

    private fun setClickListener() {
        // The parent container is included, so a tap on it acts as a close.
        Util.setOnClickListeners(this, binding.toolbarCloseIcon, binding.buttonSubmit, binding.resendOtp, binding.parentContainer)
    }

    /**
     * Each branch logs its analytics event before acting. Both close paths cancel the countdown
     * before dismissing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.toolbar_close_icon -> {
                NexGenPaymentEventManager.getInstance().genericCloseClickEvent(
                    screenName = "confirm_otp_giftcard", isCloseClick = true,
                    paymentId = nexGenEVoucherViewModel.mEVoucherParams.paymentProvider.getPaymentIdOrBlank()
                )

                progressTimer?.cancel()
                userDismiss()
            }

            R.id.resend_otp -> {
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    action = "resend_otp",
                    screenName = "confirm_otp_giftcard",
                    paymentId = nexGenEVoucherViewModel.mEVoucherParams.paymentProvider.getPaymentIdOrBlank()
                )

                // Requests a new code. This branch does not restart the countdown, so Resend stays
                // enabled once it has first become available.
                nexGenEVoucherViewModel.requestEVoucherOtpPin()
            }

            R.id.button_submit -> {
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    action = "submit_otp",
                    screenName = "confirm_otp_giftcard",
                    paymentId = nexGenEVoucherViewModel.mEVoucherParams.paymentProvider.getPaymentIdOrBlank()
                )

                // Clears any error from the previous attempt before the new code is sent.
                binding.errorView.hide()
                nexGenEVoucherViewModel.eVoucherPlaceOrder(binding.otpEdittext.otp)
                // Cancelling stops the count, and onFinish is then called directly so the count
                // is hidden and Resend is available after submitting.
                progressTimer?.cancel()
                progressTimer?.onFinish()
            }

            // A tap on the outer container closes the dialog like the close icon does, but it is
            // logged with isCashMessageActionClick.
            R.id.parent_container -> {
                NexGenPaymentEventManager.getInstance().genericCloseClickEvent(
                    screenName = "confirm_otp_giftcard", isCashMessageActionClick = true,
                    paymentId = nexGenEVoucherViewModel.mEVoucherParams.paymentProvider.getPaymentIdOrBlank()
                )

                progressTimer?.cancel()
                userDismiss()
            }
        }
    }

    /**
     * Records this screen as previous, tells the host the user left, and dismisses. The onClick
     * callers cancel the countdown before calling it.
     */
    private fun userDismiss() {
        NexGenPaymentEventManager.getInstance().setPreviousScreenInstance("confirm_otp_giftcard")
        mCallback?.onUserDismiss()
        safeDismiss()
    }

    // Resend stays disabled while the 45 second countdown runs
    private fun startResendOtpTimer() {
        try {
            ViewUtils.show(binding.count)
            binding.resendOtp.alpha = .33f
            binding.resendOtp.isEnabled = false
            // Counts 45000 ms in 1000 ms ticks. onTick shows whole seconds left: 44500 ms becomes
            // 44, formatted "44". onFinish hides the count and restores Resend to full opacity and
            // enabled.
            progressTimer = object : CountDownTimer(45000L, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    binding.count.text = getString(R.string.timer_start_time, mNumberFormat.format(millisUntilFinished / 1000))
                }

                override fun onFinish() {
                    ViewUtils.hide(binding.count)
                    binding.resendOtp.isEnabled = true
                    binding.resendOtp.alpha = 1f
                }
            }.start()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * The host is expected to call this after newInstance, since the callback is not kept in the
     * arguments.
     */
    fun setCallback(callback: Callback) {
        mCallback = callback
    }

    /**
     * The hardware back press is logged as a physical close, then handled like any other user
     * dismiss.
     */
    override fun onBackPressed(fragmentBacked: Boolean) {
        NexGenPaymentEventManager.getInstance().genericCloseClickEvent(
            screenName = "confirm_otp_giftcard",
            isPhysicalClick = true,
            paymentId = nexGenEVoucherViewModel.mEVoucherParams.paymentProvider.getPaymentIdOrBlank()
        )

        userDismiss()
    }

    /**
     * Logs the field error text shown under the OTP input as an error_msg impression.
     */
    private fun sendFieldErrorEvent(errorValue: String?) {
        NexGenPaymentEventManager.getInstance().sendImpressionEvent(
            action = "error_msg",
            screenName = "confirm_otp_giftcard",
            paymentId = nexGenEVoucherViewModel.mEVoucherParams.paymentProvider.getPaymentIdOrBlank(),
            message = errorValue
        )
    }

    /**
     * Implemented by the host. The first two methods are called from the view model observers, and
     * onUserDismiss is called from userDismiss.
     */
    interface Callback {
        fun showEVoucherConfirmationFlow(eVoucherParams: EVoucherParams, paymentParam: NexGenPaymentParam)
        fun navigateToThankYouPage(orderId: String)
        fun onUserDismiss()
    }

    companion object {
        val TAG: String = NextGenEVoucherOTPDialogFragment::class.java.getSimpleName()

        @JvmStatic
        fun newInstance(eVoucherParam: EVoucherParams, paymentParam: NexGenPaymentParam): NextGenEVoucherOTPDialogFragment {
            return NextGenEVoucherOTPDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("EVoucherDetailsParams", eVoucherParam)
                    putSerializable("nex_gen_payment_param_data", paymentParam)
                }
            }
        }
    }
}
