/*
 * Shows a dialog where the user enters a four-digit code to confirm payment. The code can be typed
 * in or filled in automatically from an SMS. onCreateView reads the arguments into
 * NexGenCodViewModel, subscribes to its LiveData, sets up the views and then either requests the
 * code or starts the resend countdown. View-model events then decide the outcome: success, retry,
 * change number or dismissal. Each of these cancels the shared countdown, tells the host through
 * Callback and closes the dialog. An SmsReceiver is registered in onResume and unregistered in
 * onStop, so auto-fill works only while the dialog is in the foreground.
 */
package com.Bralenor.paymentnexgen.dialog.cod

import android.annotation.SuppressLint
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
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.Bralenor.base.BaseDialogFragment
import com.Bralenor.customviews.CodOtpEdittext
import com.Bralenor.databinding.CodOtpLayoutBinding
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.event.NexGenPaymentEventManager
import com.Bralenor.paymentnexgen.paymentmanager.CodOtpParams
import com.Bralenor.paymentnexgen.paymentmanager.ErrorParams
import com.Bralenor.paymentnexgen.util.canShowRetryPaymentOptions
import com.Bralenor.paymentnexgen.util.getPaymentIdOrBlank
import com.Bralenor.paymentnexgen.util.getPlaceOrderPrice
import com.Bralenor.paymentnexgen.viewmodel.NexGenCodViewModel
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.StatusBarUtil
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.extension.isTrueOrNull
import com.bralenor.srilanka.R
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.google.android.gms.tasks.Task
import java.text.DecimalFormat
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * The host attaches a Callback through setCallback. Click handling is done by this class itself,
 * dispatched by view id in onClick.
 */
class NexGenCodEnterOtpDialogFragment : BaseDialogFragment(), View.OnClickListener {

    private lateinit var binding: CodOtpLayoutBinding
    /**
     * Every use goes through ?., so without a callback the dialog still closes but no outcome
     * reaches the host. The field is not kept in arguments, so a fragment recreated by the system
     * starts with null here.
     */
    private var mCallback: Callback? = null

    private val codViewModel: NexGenCodViewModel by viewModels()
    /**
     * This holds the latest resend countdown. It is cancelled before every dismissal and again in
     * onDestroyView, so no tick keeps updating the binding after the dialog closes.
     */
    private var progressTimer: CountDownTimer? = null
    /**
     * Pads whole seconds to two digits, so 9 becomes "09" and 45 stays "45".
     */
    private val mNumberFormat: DecimalFormat = DecimalFormat("00")

    /**
     * Order placed with an id: the id goes in the first argument and the track-order response is
     * null. irctcSaveApiSuccessEvent is the counterpart for the other success case.
     */
    private val placeOrderSuccessEvent = Observer<String?>{
        NexGenPaymentEventManager.getInstance().setPreviousScreenInstance(codViewModel.getScreenNameForCodOtp())
        progressTimer?.cancel()
        mCallback?.navigateToThankYouPage(it, null)
        safeDismiss()
    }

    /**
     * Empties every code box when the view model asks for a reset.
     */
    private val resetOtpFieldEvent = Observer<Boolean>{
        binding.otpEditText.clearOtp()
    }

    /**
     * Runs after the first code request and after each resend, and locks the resend link again for
     * 45 seconds.
     */
    private val requestCodOtpSuccessEvent = Observer<Boolean?>{
        startResendOtpTimer()
    }

    /**
     * Success that carries a TrackOrderResponse instead of a transaction id. The id argument is
     * passed as null.
     */
    private val irctcSaveApiSuccessEvent = Observer<TrackOrderResponse?>{
        NexGenPaymentEventManager.getInstance().setPreviousScreenInstance(codViewModel.getScreenNameForCodOtp())
        progressTimer?.cancel()
        mCallback?.navigateToThankYouPage(null, it)
        safeDismiss()
    }

    /**
     * Shows or hides the parent of the progress layout, not the progress layout itself.
     */
    private val loaderCallEvent = Observer<Boolean>{
        ViewUtils.setVisibleOrGone(binding.progressLayout.parent, it)
    }

    /**
     * Errors are routed in this order: field errors first, then retry hand-off, then the generic
     * error widget. A null errorResponseModel skips the first branch.
     */
    private val onErrorActionEvent = Observer<ErrorParams>{ param ->
        param.errorResponseModel?.let {
            if (it.isFieldError) {
                val key = it.field
                val value = it.fieldMessage
                // Only the "enter_otp" field is shown inline on the code input. The pay button
                // stays disabled until the input's valid callback enables it again.
                if (key.equals("enter_otp", ignoreCase = true)) {
                    binding.otpEditText.showError(value!!)
                    binding.linkNowButton.isEnabled = false
                    sendFieldErrorEvent(value)
                } else {
                    binding.errorWidget.showErrorMessage(param.errorResponseModel, param.paymentId)
                }
                // Field errors stop here and are never checked for retry options.
                return@Observer
            }
        }
        // A retryable error hands control to the host's retry screen and closes this dialog,
        // instead of showing the error inline.
        if (param.errorResponseModel.canShowRetryPaymentOptions()) {
            showRetryPaymentOptions(errorResponse = param.errorResponseModel!!)
            return@Observer
        }
        binding.errorWidget.showErrorMessage(param.errorResponseModel, param.paymentId)
    }

    /**
     * Uses the keys that newInstance writes. This must run before inIt and the code request,
     * because both dereference these params with !!. When arguments are null, the params keep
     * their previous values.
     */
    private fun getDataFromBundle() {
        arguments?.let {
            codViewModel.codOtpParams = (it.getSerializable("CodOtpParams") as CodOtpParams)
            codViewModel.paymentParam = (it.getSerializable("nex_gen_payment_param_data") as NexGenPaymentParam)
        }
    }

    /**
     * Starts Play services SMS retrieval, so a matching SMS arrives as the SMS_RETRIEVED broadcast
     * that SmsReceiver listens for. Whether the start succeeds or fails has no effect here.
     */
    private fun setSmsRetrieverClient(context: Context) {
        val client: SmsRetrieverClient = SmsRetriever.getClient(context)
        val task: Task<Void> = client.startSmsRetriever()
        task.addOnSuccessListener { // Successfully started retriever, expect broadcast intent
        }
        task.addOnFailureListener { // Failed to start retriever
        }
    }

    /**
     * The phone number comes from the payment params, or from the stored preference when that is
     * blank, with "" as the last fallback. The pay button shows the order price for the chosen
     * provider. The input's valid callback stores the code in the view model, where placeOrder
     * reads it, and enables the button; inValid disables it.
     */
    fun inIt() {
        val userPhoneNumber: String =
            if (codViewModel.paymentParam!!.userDetail.mobile.isNotBlankString()) {
                codViewModel.paymentParam!!.userDetail.mobile
            } else {
                PrefUtil.getString2(context, "pref_user_mobile", "")
            }
        binding.tvNumber.text = userPhoneNumber
        binding.linkNowButton.text = getString(
            R.string.txt_pay_amount,
            Util.withRupeeSymbol(
                codViewModel.paymentParam!!.getPlaceOrderPrice(codViewModel.codOtpParams?.paymentProvider)
            )
        )

        binding.otpEditText.setCallback(object : CodOtpEdittext.OtpCallback {
            override fun inValid() {
                binding.linkNowButton.isEnabled = false
            }

            override fun valid(otp: String, isFromAutoRead: Boolean) {
                codViewModel.mOtp = otp
                binding.linkNowButton.isEnabled = true
            }
        })
        binding.otpEditText.focusFirstOtpField()
    }

    /**
     * Called from SmsReceiver. If no four-digit run is found, the input is left unchanged. Any
     * exception is only logged.
     */
    private fun setAutoReadOtp(message: String) {
        try {
            val code: String? = parseCode(message)
            if (!StringUtils.isNullOrEmpty(code)) {
                binding.otpEditText.setAutoReadOtp(code!!)
            }
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * Returns the first run of four digits. For example, "Code 1234, order 98765" gives "1234",
     * and "ref 98765" gives "9876", because find matches inside longer numbers. Returns null when
     * no four digits appear in a row.
     */
    private fun parseCode(message: String): String? {
        val p: Pattern = Pattern.compile("(\\d{" + 4 + "})")
        val m: Matcher = p.matcher(message)
        while (m.find()) {
            val code: String? = m.group(1)
            println("-->>$code")
            return code
        }
        return null
    }

    /**
     * Observers are tied to the fragment's own lifecycle (this), not to the view's lifecycle.
     */
    private fun subscribeObservers() {
        codViewModel.loaderCall.observe(this, loaderCallEvent)
        codViewModel.onErrorAction.observe(this, onErrorActionEvent)
        codViewModel.requestCodOtpSuccess.observe(this, requestCodOtpSuccessEvent)
        codViewModel.placeOrderSuccess.observe(this, placeOrderSuccessEvent)
        codViewModel.resetOtpField.observe(this, resetOtpFieldEvent)
        codViewModel.irctcOrderSuccess.observe(this, irctcSaveApiSuccessEvent)
    }

    /**
     * Registers this dialog as the click listener for all five views, so onClick handles each of
     * them.
     */
    private fun setClickListener() {
        Util.setClickListeners(
            this,
            binding.toolbarCloseIcon,
            binding.tvChangeNumber,
            binding.resendOtp,
            binding.linkNowButton,
            binding.rootContainer
        )
    }

    /**
     * A back press is logged as a close event and then follows the same user-dismiss path as the
     * close icon.
     */
    override fun onBackPressed(isPhysical: Boolean) {
        NexGenPaymentEventManager.getInstance().genericCloseClickEvent(
            screenName = codViewModel.getScreenNameForCodOtp(),
            isPhysicalClick = true,
            paymentId = (codViewModel.codOtpParams?.paymentProvider).getPaymentIdOrBlank()
        )
        userDismiss()
    }
    /**
     * rootContainer is matched by its runtime id from the binding, not by a constant resource id.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.toolbar_close_icon -> {
                NexGenPaymentEventManager.getInstance().genericCloseClickEvent(
                    screenName = codViewModel.getScreenNameForCodOtp(),
                    isCloseClick = true,
                    paymentId = (codViewModel.codOtpParams?.paymentProvider).getPaymentIdOrBlank()
                )
                progressTimer?.cancel()
                userDismiss()
            }

            // A tap on the outer container is logged as an outside click and closes the dialog
            // like the close icon does.
            binding.rootContainer.id -> {
                NexGenPaymentEventManager.getInstance().genericCloseClickEvent(
                    screenName = codViewModel.getScreenNameForCodOtp(),
                    isOutSideClick = true,
                    paymentId = (codViewModel.codOtpParams?.paymentProvider).getPaymentIdOrBlank()
                )
                progressTimer?.cancel()
                userDismiss()
            }

            // Both params are handed back to the host so it can collect a new number. Then this
            // dialog closes.
            R.id.tv_change_number -> {
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    action = "change_number",
                    paymentId =  (codViewModel.codOtpParams?.paymentProvider).getPaymentIdOrBlank(),
                    screenName =codViewModel.getScreenNameForCodOtp()
                )
                NexGenPaymentEventManager.getInstance().setPreviousScreenInstance(codViewModel.getScreenNameForCodOtp())
                progressTimer?.cancel()
                mCallback?.onChangeNumber(codViewModel.paymentParam!!,codViewModel.codOtpParams!!)
                safeDismiss()
            }

            // Clears any shown error and asks for a new code. If that succeeds,
            // requestCodOtpSuccess restarts the countdown.
            R.id.resend_otp -> {
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    action = "resend_otp",
                    paymentId =  (codViewModel.codOtpParams?.paymentProvider).getPaymentIdOrBlank(),
                    screenName = codViewModel.getScreenNameForCodOtp()
                )
                binding.errorWidget.hide()
                codViewModel.resendOtp()
            }

            // Submits the code saved by the input's valid callback. The result comes back through
            // placeOrderSuccess, irctcOrderSuccess or onErrorAction.
            R.id.button_link_now -> {
                binding.errorWidget.hide()
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    action = "place_order",
                    paymentId =  (codViewModel.codOtpParams?.paymentProvider).getPaymentIdOrBlank(),
                    screenName = codViewModel.getScreenNameForCodOtp()
                )
                codViewModel.placeOrder()
            }

            else -> {}
        }
    }

    /**
     * Shared cancel path: records this screen as the previous one, tells the host the user
     * dismissed, then closes.
     */
    private fun userDismiss() {
        NexGenPaymentEventManager.getInstance().setPreviousScreenInstance(codViewModel.getScreenNameForCodOtp())
        mCallback?.onUserDismiss()
        safeDismiss()
    }

    /**
     * Dims the resend link to 33% alpha and disables it for 45 seconds, with one tick per second.
     * The tick text uses floored seconds; for example, 8,999 ms left becomes 8 and shows "08".
     * onFinish hides the counter and restores the link. Any exception is logged and leaves the
     * link as it was.
     */
    private fun startResendOtpTimer() {
        try {
            ViewUtils.showView(binding.count)
            binding.count.text = getString(R.string._00_45)
            binding.resendOtp.alpha = 0.33f
            binding.resendOtp.isEnabled = false
            progressTimer = object : CountDownTimer( 45 * 1000L, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    binding.count.text = getString(
                        R.string.timer_start_time, mNumberFormat.format(millisUntilFinished / 1000)
                    )
                }

                override fun onFinish() {
                    ViewUtils.hide(binding.count)
                    binding.resendOtp.isEnabled = true
                    binding.resendOtp.alpha = 1f
                }
            }.start()
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * Outcomes reported to the host. In this class each method is called just before safeDismiss.
     */
    interface Callback {
        fun retryPaymentOptions(errorResponse: ErrorResponseModel)
        fun navigateToThankYouPage(orderTransactionId: String?, trackOrderResponse: TrackOrderResponse?)
        fun onChangeNumber(paymentParam: NexGenPaymentParam, codOtpParams: CodOtpParams)
        fun onUserDismiss()
    }

    fun setCallback(callback: Callback) {
        this.mCallback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the payment dialog style before the dialog and its window are created.
        setStyle(STYLE_NORMAL, R.style.NexGenPaymentDialogFragmentStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates through a themed wrapper, so the layout uses NewMaterialAppTheme whatever the
        // host theme is.
        val wrapper: ContextThemeWrapper =
            ContextThemeWrapper(context, R.style.NewMaterialAppTheme)
        val localInflater: LayoutInflater = inflater.cloneInContext(wrapper)
        binding = CodOtpLayoutBinding.inflate(localInflater, container, false)
        StatusBarUtil.addPaddingFromInsets(binding)
        getDataFromBundle()
        // Observers are subscribed before any request starts, so the first loader, success and
        // error events are received.
        subscribeObservers()
        setClickListener()
        inIt()
        setSmsRetrieverClient(context = contextInstance)
        // In the IRCTC flow no code is requested here; only the countdown starts. Otherwise the
        // request's success event starts the countdown. A missing codOtpParams throws at this !!.
        if(codViewModel.codOtpParams!!.isIRCTCFlow.isTrueOrNull()){
            startResendOtpTimer()
        }else{
            codViewModel.requestCodOtp()
        }
        NexGenPaymentEventManager.getInstance()
            .screenViewEvent(screenName = codViewModel.getScreenNameForCodOtp())
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown so onTick and onFinish do not touch views after they are destroyed.
        progressTimer?.cancel()
    }

    /**
     * Hands the error to the host's retry flow, then closes after stopping the countdown.
     */
    private fun showRetryPaymentOptions(errorResponse: ErrorResponseModel) {
        NexGenPaymentEventManager.getInstance()
            .setPreviousScreenInstance(screenName = codViewModel.getScreenNameForCodOtp())
        progressTimer?.cancel()
        mCallback?.retryPaymentOptions(errorResponse)
        safeDismiss()
    }

    /**
     * Non-null only while registered. onResume uses it as a guard against registering twice, and
     * onStop clears it.
     */
    var receiver: SmsReceiver? = null

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    override fun onResume() {
        // Registered on resume when not already registered and unregistered in onStop, so SMS
        // auto-read only works while the dialog is in the foreground.
        if (receiver != null) return super.onResume()
        receiver = SmsReceiver()
        // From API 33 the export flag must be given explicitly. On every version, broadcasts are
        // accepted only from senders holding SmsRetriever.SEND_PERMISSION.
        if (Build.VERSION.SDK_INT >= 33){
            contextInstance.registerReceiver(receiver,  IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED") , SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED)
        } else{
            contextInstance.registerReceiver(receiver, IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"), SmsRetriever.SEND_PERMISSION, null)
        }
        super.onResume()
    }

    override fun onStop() {
        // The receiver reference is cleared after unregistering, so the next resume registers a
        // new one. Any unregister failure is only logged.
        try {
            if (receiver != null) {
                contextInstance.unregisterReceiver(receiver)
                receiver = null
            }
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
        super.onStop()
    }

    /**
     * Reads the "message" extra and passes it to setAutoReadOtp. Missing extras throw at !!, and
     * the exception is only logged.
     */
    inner class SmsReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                val bundle: Bundle = intent.extras!!
                val message: String? = bundle.getString("message")
                if (message != null) {
                    setAutoReadOtp(message)
                }
            } catch (e: Exception) {
                DominosLog.logError(TAG, e.message)
            }
        }
    }

    /**
     * Analytics impression for an inline code error, tagged with the payment id and the screen
     * name.
     */
    private fun sendFieldErrorEvent(msg: String?) {
        NexGenPaymentEventManager.getInstance().sendImpressionEvent(
            action = "otp_error",
            paymentId = (codViewModel.codOtpParams?.paymentProvider).getPaymentIdOrBlank(),
            message = msg,
            screenName = codViewModel.getScreenNameForCodOtp(),
        )
    }

    /**
     * The keys written by newInstance must match the ones getDataFromBundle reads.
     */
    companion object {
        val TAG: String = NexGenCodEnterOtpDialogFragment::class.java.simpleName
        @JvmStatic
        fun newInstance(
            codOtpParams: CodOtpParams,
            paymentParam: NexGenPaymentParam
        ): NexGenCodEnterOtpDialogFragment {
            val args: Bundle = Bundle()
            val fragment = NexGenCodEnterOtpDialogFragment()
            args.putSerializable("CodOtpParams", codOtpParams)
            args.putSerializable("nex_gen_payment_param_data", paymentParam)
            fragment.arguments = args
            return fragment
        }
    }
}
