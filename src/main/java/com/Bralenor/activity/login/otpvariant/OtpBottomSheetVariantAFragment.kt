/*
 * Runs the OTP entry screen of the login flow. It reads the mobile number from the arguments,
 * starts the SMS Retriever and a resend countdown, and submits the code as soon as the OTP field
 * reports a valid entry, whether the user typed it or it was filled from an SMS broadcast. The
 * fragment-scoped OtpViewModel runs the login and OTP requests and reports each outcome through
 * LiveData, which subscribeObservers binds to the private handlers. The activity-scoped
 * LoginOtpViewModel owns the countdown, its timeout signal and the isOtpSent flag, which several
 * handlers read and clear. onViewCreated fixes the order: create OtpViewModel, subscribe, call
 * inIt, start the timer, then start the SMS Retriever.
 */
package com.Bralenor.activity.login.otpvariant

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.Bralenor.Constants
import com.Bralenor.GtmConstants
import com.Bralenor.MyApplication
import com.Bralenor.activity.BaseActivity
import com.Bralenor.activity.fragment.address.NewLoginOtpFragment
import com.Bralenor.activity.login.LoginCallback
import com.Bralenor.activity.login.LoginOtpViewModel
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.customviews.OtpEdittext
import com.Bralenor.databinding.OtpBottomSheetBinding
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.utils.AnalyticsTracker
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.MoengageUtils
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.event.EventBuilder
import com.Bralenor.utils.extension.getDisplayMessage
import com.Bralenor.utils.otpSecurity.OrientationTracker
import com.Bralenor.viewModel.login.OtpViewModel
import com.bralenor.srilanka.R
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * OTP entry screen. OtpViewModel is scoped to this fragment, while LoginOtpViewModel is shared
 * with the activity and holds the resend countdown and the "OTP sent" flag. callback is set
 * through setLoginCallback and must be set before any click or login result arrives.
 */
class OtpBottomSheetVariantAFragment : Fragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView. Handlers use it freely because every observer is bound to
     * viewLifecycleOwner, so none of them runs without a view.
     */
    private lateinit var binding: OtpBottomSheetBinding
    /**
     * Created in onViewCreated, before subscribeObservers and inIt. As a lateinit, any earlier
     * access throws.
     */
    private lateinit var otpViewModel: OtpViewModel
    /**
     * Shared with the host activity, so the countdown and isOtpSent outlive this fragment's view.
     * Whether onDestroyView stops the timer depends on the resend-timer setting.
     */
    private val loginViewModel: LoginOtpViewModel by activityViewModels()
    /**
     * Reaching callback before setLoginCallback raises UninitializedPropertyAccessException. In
     * onLoginSuccess that exception is caught and only logged; in onClick and navigateBack it
     * propagates.
     */
    private lateinit var callback: LoginCallback

    fun setLoginCallback(callback: LoginCallback) {
        this.callback = callback
    }

    /**
     * Set in onResume and cleared in onPause after unregistering. onStop unregisters again only if
     * it is still set.
     */
    private var smsReceiver: SmsReceiver? = null

    // Observer for Key Events
    private val otpObserver = Observer<String?> { otp -> otp?.let { onOtpReceived(it) } }
    /**
     * Each observer is a field, so one fixed instance is passed to observe. The Void? observers
     * carry no data and act only as signals.
     */
    private val successObserver = Observer<Void?> { onLoginSuccess(it) }
    private val errorObserver = Observer<ErrorResponseModel?> { onLoginError(it) }
    private val resendObserver = Observer<BaseResponseModel?> { onResendOtpResponse(it) }
    private val fingerprintFailureObserver = Observer<ErrorResponseModel?> { logFingerprintFailure(it) }
    private val loginFailureObserver = Observer<ErrorResponseModel?> { onLoginFailure(it) }
    private val loggingInObserver = Observer<Boolean> { onLoggingInChanged(it) }
    private val loaderObserver = Observer<Boolean> { onLoaderChanged(it) }
    private val backObserver = Observer<Void?> { onBackRequested(it) }
    private val noInternetObserver = Observer<Void?> { onNoInternet(it) }
    /**
     * Receives each countdown value from the shared model and writes it into the count label.
     */
    private val timerObserver = Observer<Int> { updateTimerText(it) }
    private val resendEnabledObserver = Observer<Boolean> { onResendEnabledChanged(it) }

    /**
     * Called for every valid OTP, whether typed or auto-read, not just auto-filled ones. It fires
     * the auto-submit events and then starts the login. One try covers all three steps, so an
     * analytics exception skips loginWithOtp and is only logged.
     */
    private fun submitAutoOtp() {
        try {
            EventBuilder.createNamed(GtmConstants.EVENT_AUTO_SUBMIT_OTP)
                .withEventCategory(GtmConstants.EVENT_AUTO_SUBMIT_OTP)
                .withEventAction("Auto Login")
                .withDimension3("Enter OTP Screen")
                .withEventLabel("OTP Screen")
                .track()

            JFlEvents.getInstance().generalEvents()
                .setCategory(GtmConstants.EVENT_AUTO_SUBMIT_OTP)
                .setAction("Auto Login")
                .setLabel("OTP Screen")
                .setScreenName("Enter OTP Screen")
                .fireEventByName(GtmConstants.EVENT_AUTO_SUBMIT_OTP)

            // Uses otpViewModel.otp, which the OTP field callback stores just before calling this
            // method.
            otpViewModel.loginWithOtp()
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * Runs when fingerprintResult emits a non-null value. The value becomes fingerprintToken and
     * an OTP request goes to FORGOT_PASSWORD_V2_URL. The fragment handles OTP-request outcomes
     * through otpRequestSent (onResendOtpResponse) and requestOtpError (onLoginFailure).
     */
    private fun onOtpReceived(otp: String) {
        otpViewModel.fingerprintToken = otp
        otpViewModel.requestOtp(Constants.FORGOT_PASSWORD_V2_URL)
    }

    /**
     * Only reports the failure to analytics; the screen state does not change.
     */
    private fun logFingerprintFailure(errorResponse: ErrorResponseModel?) {
        JFlEvents.getInstance().generalEvents()
            .setCategory(GtmConstants.FINGERPRINT_CATEGORY)
            .setAction(GtmConstants.FINGERPRINT_ACTION)
            .setLabel(GtmConstants.FINGERPRINT_LABEL)
            .setScreenName("Enter OTP Screen")
            .setErrorMessage(errorResponse?.displayMsg)
            .fireEventByName(GtmConstants.EVENT_FINGERPRINT_FAILURE)
    }

    /**
     * Handles genericFailure. It shows an error dialog with null title and message, and
     * navigateBack runs from the dialog's callback.
     */
    private fun onBackRequested(unused: Void?) {
        Util.showErrorDialogWithCallback(activity, null, null) { navigateBack() }
    }

    /**
     * Only passes the screen name to callback; whatever happens next is up to the callback.
     */
    private fun navigateBack() {
        callback.trackScreen("Enter OTP Screen")
    }

    /**
     * A true loaderCall shows the blocking loader only while no automatic resend is pending. Once
     * isOtpSent is true, any value dismisses the loader and swaps the resend row for the "sent
     * again" text. Example: true with isOtpSent false shows the loader; false with isOtpSent true
     * dismisses it and hides resendOtp, count and progressLoader.
     */
    private fun onLoaderChanged(loading: Boolean) {
        if (loading && !loginViewModel.isOtpSent) {
            DialogUtil.showLoading(activity, false)
        } else {
            DialogUtil.dismissLoading()
            if (loginViewModel.isOtpSent) {
                ViewUtils.hide(binding.resendOtp)
                ViewUtils.hide(binding.count)
                binding.loadingTitle.text = getString(R.string.we_have_sent_the_otp_again)
                ViewUtils.hide(binding.progressLoader)
            }
        }
    }

    /**
     * Handles loginError. It shows the error, logs an unsuccessful loginSubmit, records the OTP
     * failure, and fires OTP_Event labelled with the display message.
     */
    private fun onLoginError(errorResponse: ErrorResponseModel?) {
        Util.showErrorDialog(activity, errorResponse)
        logLoginSubmit(false)
        MoengageUtils.trackOtpFailed(otpViewModel.otp, null, "Enter OTP Screen")
        Util.trackLoginFailure("otp")
        // resendEnabled holds whether the code was auto-read, as set in inIt. True gives "Login -
        // Automatically" and false gives "Login - Manually".
        val actionName =
            if (otpViewModel.resendEnabled) "Login - Automatically" else "Login - Manually"
        EventBuilder.createNamed("OTP_Event")
            .withEventCategory("OTP Screen")
            .withEventAction(actionName)
            .withDimension3("Enter OTP Screen")
            .withEventLabel("Failed - " + errorResponse.getDisplayMessage())
            .withDimension30()
            .track()
        JFlEvents.getInstance().generalEvents()
            .setCategory("OTP Screen")
            .setAction(actionName)
            .setLabel("Failed - " + errorResponse.getDisplayMessage())
            .setScreenName("Enter OTP Screen")
            .fireEventByName("OTP_Event")
    }

    /**
     * Mirrors otpViewModel.loading. While true, the field is disabled, texts turn silver and
     * resend is disabled; when false, colours are restored and resend is enabled. Both branches
     * reset the count text and make the count invisible.
     */
    private fun onLoggingInChanged(loggingIn: Boolean) {
        if (loggingIn) {
            binding.loadingTitle.text = getString(R.string.logging_in_title)
            binding.otpEt.showDisabledState()
            binding.titleText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.silver
                )
            )
            binding.subText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.silver
                )
            )
            binding.number.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.silver
                )
            )
            binding.changeBtn.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.silver
                )
            )
            binding.count.text = getString(R.string._0_0)
            ViewUtils.makeInvisible(binding.count)
            binding.resendOtp.isEnabled = false
            binding.resendOtp.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.silver
                )
            )
        } else {
            binding.loadingTitle.text = getString(R.string.trying_to_auto_read_your_otp)
            binding.otpEt.showEnabledState()
            binding.titleText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dominos_charcol_grey
                )
            )
            binding.subText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.slate_gray
                )
            )
            binding.number.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.slate_gray
                )
            )
            binding.changeBtn.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dominos_blue
                )
            )
            binding.count.text = getString(R.string._0_0)
            ViewUtils.makeInvisible(binding.count)
            binding.resendOtp.isEnabled = true
            binding.resendOtp.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dominos_blue
                )
            )
        }
    }

    /**
     * Handles personalizationDone. It records success analytics, passes the login attributes and
     * mobile to Util.onLoginSuccess, then notifies callback. Everything sits in one try, so an
     * exception in any earlier step skips callback.onLoginSuccess and is only logged.
     */
    private fun onLoginSuccess(unused: Void?) {
        try {
            val myApplication = MyApplication.getInstance()
            // Several handlers overwrite selectedAddressId with the screen name. onLoginFailure
            // and onViewCreated later read it as an analytics dimension.
            myApplication.selectedAddressId = "Enter OTP Screen"
            logLoginSubmit(true)
            MoengageUtils.trackOtpSuccess(otpViewModel.otp, "Enter OTP Screen")
            // loginResponse can be null, in which case null attributes are passed on.
            Util.onLoginSuccess(
                activity as AppCompatActivity?,
                otpViewModel.loginResponse?.attributes,
                "otp",
                otpViewModel.mobile
            )
            val actionName =
                if (otpViewModel.resendEnabled) "Login - Automatically" else "Login - Manually"
            EventBuilder.createNamed("OTP_Event")
                .withEventCategory("OTP Screen")
                .withEventAction(actionName)
                .withDimension3("Enter OTP Screen")
                .withEventLabel("Success")
                .withDimension30()
                .track()
            JFlEvents.getInstance().generalEvents()
                .setCategory("OTP Screen")
                .setAction(actionName)
                .setLabel("Success")
                .setScreenName("Enter OTP Screen")
                .fireEventByName("OTP_Event")
            // Runs last, so analytics and the login setup above finish before the host reacts.
            callback.onLoginSuccess()
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * Only shows a snackbar; no request is retried.
     */
    private fun onNoInternet(unused: Void?) {
        DialogUtil.showSnackbar(
            this.resources.getString(R.string.no_internet),
            activity
        )
    }

    /**
     * Cancels the shared countdown before starting a new OTP flow. The countdown restarts only
     * when otpRequestSent emits and onResendOtpResponse runs.
     */
    private fun resendOtp() {
        loginViewModel.cancelTimer()
        otpViewModel.startOtpFlow()
        EventBuilder.createNamed("OTP_Event")
            .withEventCategory("OTP Screen")
            .withEventAction("Resend OTP")
            .withDimension3("Enter OTP Screen")
            .withDimension30()
            .track()
        JFlEvents.getInstance().generalEvents()
            .setCategory("OTP Screen")
            .setAction("Resend OTP")
            .setScreenName("Enter OTP Screen")
            .fireEventByName("OTP_Event")
    }

    /**
     * Handles otpRequestSent. The server's timer is copied into the shared model only when the
     * resend-timer feature is on; otherwise the stored timer stays as it is. Example: a response
     * with timer 30 and the feature on sets loginViewModel.timer to 30 before startResendOtpTimer
     * runs.
     */
    private fun onResendOtpResponse(`val`: BaseResponseModel?) {
        `val`?.let {
            val otpResendTime: Int = it.timer
            if (UtilKt.isResendTimerEnabled()) {
                loginViewModel.timer = otpResendTime
            }
        }
        startResendOtpTimer()
        // 3000 ms is how long the "sent again" text stays before the resend row returns, and only
        // when isOtpSent is set.
        showAutoResendOtpMessage(3000L)
        MyApplication.getInstance().selectedAddressId = "Enter OTP Screen"
    }

    /**
     * Handles requestOtpError, a failed OTP request. If the failure follows an automatic resend
     * (isOtpSent), it logs that resend, clears the flag and restores the auto-read text with
     * resend enabled and the count invisible, so the user can retry by hand.
     */
    private fun onLoginFailure(errorResponse: ErrorResponseModel?) {
        Util.showErrorDialog(activity, errorResponse)
        if (loginViewModel.isOtpSent) {
            logAutoResendOtp()
            loginViewModel.isOtpSent = false
            binding.loadingTitle.text = getString(R.string.trying_to_auto_read_your_otp)
            ViewUtils.showView(binding.resendOtp)
            ViewUtils.makeInvisible(binding.count)
            ViewUtils.showView(binding.progressLoader)
            binding.resendOtp.isEnabled = true
        }
        // Passes selectedAddressId as the last argument, so the event carries whatever screen name
        // an earlier handler stored there.
        AnalyticsTracker.trackEventWithCd3(
            activity, GtmConstants.EVENT_LOGIN_FAILURE,
            "Failure", "Login Failure", "OTP",
            "Enter OTP Screen",
            MyApplication.getInstance().selectedAddressId
        )
        JFlEvents.getInstance().generalEvents()
            .setCategory("Failure")
            .setAction("Login Failure")
            .setLabel("OTP")
            .setErrorMessage(errorResponse?.displayMsg)
            .setScreenName("Enter OTP Screen")
            .fireEventByName(GtmConstants.EVENT_LOGIN_FAILURE)
    }

    /**
     * Uses TAG as the screen name, unlike the other events on this screen; any failure is only
     * logged.
     */
    private fun logAutoResendOtp() {
        try {
            JFlEvents.getInstance().generalEvents().setScreenName(TAG)
                .fireEventByName(GtmConstants.EVENT_AUTO_RESEND_OTP)
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * Fired for both outcomes. The JFlEvents copy also carries the current fingerprintResult
     * value, which may be null.
     */
    private fun logLoginSubmit(success: Boolean) {
        EventBuilder.createNamed("loginSubmit")
            .withDimension3("Enter OTP Screen")
            .withEventCategory("Login")
            .withEventAction("Submit")
            .withEventLabel(if (success) "Successful" else "Not Successful")
            .track()
        JFlEvents.getInstance().generalEvents().setCategory("Login").setAction("Submit")
            .setScreenName("Enter OTP Screen")
            .setLabel(if (success) "Successful" else "Not Successful")
            .setFingerprintResult(otpViewModel.fingerprintResult.value)
            .fireEventByName("loginSubmit")
    }

    /**
     * Must run after otpViewModel and binding exist. The mobile number comes from the "mobile_no"
     * argument. With no arguments or an empty value, otpViewModel.mobile and the number label keep
     * their previous values.
     */
    fun inIt() {
        val bundle = this.arguments
        if (bundle != null && StringUtils.isNotEmpty(bundle.getString("mobile_no"))) {
            otpViewModel.mobile = bundle.getString("mobile_no")!!
            binding.number.text = otpViewModel.mobile
        }
        Util.setClickListeners(this, binding.resendOtp, binding.changeBtn, binding.closeButton)
        // On valid, the callback stores the code and submits it at once. On inValid, it clears the
        // stored code so no stale value is submitted.
        binding.otpEt.setCallback(object : OtpEdittext.OtpCallback {
            override fun valid(otp: String, isFromAutoRead: Boolean) {
                // Records only whether the code was auto-read. The error and success handlers turn
                // this into the "Automatically" or "Manually" action.
                otpViewModel.resendEnabled = isFromAutoRead
                otpViewModel.otp = otp
                // Auto-read codes were already logged as "OTP Filled - Automatically" in
                // setAutoReadOtp, so only typed codes log a fill event here.
                if (!isFromAutoRead) {
                    EventBuilder.createNamed("OTP_Event")
                        .withEventCategory("OTP Screen")
                        .withEventAction("OTP Filled - Manually")
                        .withDimension3("Enter OTP Screen")
                        .withDimension30()
                        .track()

                    JFlEvents.getInstance().generalEvents()
                        .setCategory("OTP Screen")
                        .setAction("OTP Filled - Manually")
                        .setScreenName("Enter OTP Screen")
                        .fireEventByName("OTP_Event")
                }
                submitAutoOtp()
            }

            override fun inValid() {
                otpViewModel.otp = ""
            }
        })

        binding.otpEt.showKeyboard()
    }

    /**
     * Routes the three views that inIt registers. The change and close branches report to callback
     * after analytics, so they need setLoginCallback to have run; resend goes through resendOtp.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.change_btn -> {
                EventBuilder.createNamed("OTP_Event")
                    .withEventCategory("OTP Screen")
                    .withEventAction("Change")
                    .withDimension3("Enter OTP Screen")
                    .withDimension30()
                    .track()

                JFlEvents.getInstance().generalEvents()
                    .setCategory("OTP Screen")
                    .setAction("Change")
                    .setScreenName("Enter OTP Screen")
                    .fireEventByName("OTP_Event")

                MyApplication.getInstance().selectedAddressId = "Enter OTP Screen"
                callback.onNumberEdited(otpViewModel.mobile)
            }

            R.id.resend_otp -> resendOtp()
            R.id.close_button -> {
                EventBuilder.createNamed("OTP_Event")
                    .withEventCategory("OTP Screen")
                    .withEventAction("Back Button")
                    .withDimension3("Enter OTP Screen")
                    .withEventLabel("Device Back")
                    .withDimension30()
                    .track()

                JFlEvents.getInstance().generalEvents()
                    .setCategory("OTP Screen")
                    .setAction("Back Button")
                    .setLabel("Device Back")
                    .setScreenName("Enter OTP Screen")
                    .fireEventByName("OTP_Event")

                MyApplication.getInstance().selectedAddressId = "Enter OTP Screen"
                callback.trackScreen("Enter OTP Screen")
            }
        }
    }

    /**
     * Inflates without attaching to container; binding is set here, before onViewCreated uses it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = OtpBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Sensors are released here as well as in onPause. When the resend-timer feature is on, the
     * shared countdown keeps running after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        OrientationTracker.unregisterSensors()
        // Cancel the timer only when the resend timer is disabled
        if (!UtilKt.isResendTimerEnabled()) {
            loginViewModel.cancelTimer()
        }
    }

    /**
     * Counterpart of onResume. Clearing smsReceiver after unregistering keeps onStop from
     * unregistering the same receiver twice.
     */
    override fun onPause() {
        super.onPause()
        OrientationTracker.unregisterSensors()
        try {
            smsReceiver?.let { activity?.unregisterReceiver(it) }
            smsReceiver = null
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * A fresh receiver is registered on every resume for the "SmsReceiver" action. It is not
     * exported, so other apps' broadcasts are not delivered to it. Registration and sensor setup
     * share one try, so a failure in registration skips registerSensors.
     */
    override fun onResume() {
        try {
            BaseActivity.sendScreenViewEvent("Enter OTP Screen")
            val receiver = SmsReceiver()
            smsReceiver = receiver
            activity?.let {
                ContextCompat.registerReceiver(
                    it,
                    receiver,
                    IntentFilter("SmsReceiver"),
                    ContextCompat.RECEIVER_NOT_EXPORTED
                )
            }
            OrientationTracker.registerSensors()
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
        super.onResume()
    }

    /**
     * Unregisters only if onPause has not already cleared smsReceiver. Any exception, such as
     * Android rejecting a receiver that is not registered, is caught and logged.
     */
    override fun onStop() {
        try {
            if (smsReceiver != null) {
                activity?.unregisterReceiver(smsReceiver)
            }
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsTracker.postScreenViewWithCustomisation(
            activity,
            "Enter OTP Screen",
            MyApplication.getInstance().selectedAddressId
        )

        JFlEvents.getInstance().screenViewEvents().setScreenName("Enter OTP Screen").send()
        // ViewModelProviders.of(this) scopes OtpViewModel to the fragment, not to its view
        // lifecycle.
        otpViewModel = ViewModelProviders.of(this)[OtpViewModel::class.java]
        loginViewModel.isTimeoutNotifyEnabled = true
        subscribeObservers()
        inIt()
        // Starts the countdown on every view creation, before any resend response arrives.
        startResendOtpTimer()
        // Started last. Its success or failure is only logged and does not change the screen.
        startSmsRetriever()
    }

    /**
     * Called from SmsReceiver with the broadcast's "message" extra. extractOtpFromMessage pulls
     * out the code, and an empty result is ignored. Otherwise the code is logged, stored in
     * otpViewModel.otp and pushed into the OTP field.
     */
    private fun setAutoReadOtp(message: String?) {
        try {
            val otp = otpViewModel.extractOtpFromMessage(message)
            if (!StringUtils.isEmpty(otp)) {
                EventBuilder.createNamed("OTP_Event")
                    .withEventCategory("OTP Screen")
                    .withEventAction("OTP Filled - Automatically")
                    .withDimension3("Enter OTP Screen")
                    .withDimension30()
                    .track()

                JFlEvents.getInstance().generalEvents()
                    .setCategory("OTP Screen")
                    .setAction("OTP Filled - Automatically")
                    .setScreenName("Enter OTP Screen")
                    .fireEventByName("OTP_Event")
                otpViewModel.otp = otp!!
                binding.otpEt.setAutoReadOtp(otp)
            }
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * Declared inner so onReceive can call setAutoReadOtp on this fragment. A broadcast without
     * extras fails at the non-null assertion and is only logged.
     */
    inner class SmsReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                val extras = intent.extras
                val message = extras!!.getString("message")
                setAutoReadOtp(message)
            } catch (e: Exception) {
                DominosLog.logError(TAG, e.message)
            }
        }
    }

    /**
     * Disables resend and shows the fixed starting text before the shared timer starts. Each tick
     * on timerLiveData then replaces that text through updateTimerText.
     */
    @SuppressLint("SetTextI18n")
    private fun startResendOtpTimer() {
        ViewUtils.showView(binding.count)
        binding.resendOtp.isEnabled = false
        binding.count.text = getString(R.string._00_45)
        try {
            loginViewModel.startTimer(loginViewModel.getTimerDuration())
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * Does nothing while the activity is finishing. requireActivity throws if the fragment is
     * detached, and that exception is caught and logged like the others.
     */
    private fun startSmsRetriever() {
        try {
            if (!requireActivity().isFinishing) {
                val client = SmsRetriever.getClient(
                    requireActivity()
                )
                val task: Task<Void> = client.startSmsRetriever()
                task.addOnSuccessListener { DominosLog.logError(TAG, "SmsRetrieverClient Success") }
                task.addOnFailureListener { e ->
                    DominosLog.logError(
                        TAG,
                        "SmsRetrieverClient Failed"
                    )
                }
            }
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * Does nothing unless isOtpSent is set. The coroutine runs on the view lifecycle, so
     * destroying the view cancels it before the delay ends. The flag is cleared right after
     * launch, before the delay, so handlers that run during the 3000 ms see false.
     */
    private fun showAutoResendOtpMessage(duration: Long) {
        if (loginViewModel.isOtpSent) {
            viewLifecycleOwner.lifecycleScope.launch {
                ViewUtils.hide(binding.resendOtp)
                ViewUtils.hide(binding.count)
                binding.loadingTitle.text = getString(R.string.we_have_sent_the_otp_again)
                ViewUtils.hide(binding.progressLoader)
                delay(duration)
                ViewUtils.showView(binding.resendOtp)
                ViewUtils.showView(binding.count)
                binding.loadingTitle.text = getString(R.string.trying_to_auto_read_your_otp)
                ViewUtils.showView(binding.progressLoader)
            }
            loginViewModel.isOtpSent = false
        }
    }

    /**
     * Runs on every timeoutLiveData value, whatever enabled holds. It hides the count and resets
     * its text. If isOtpSent is set, it sends a new OTP at once through resendOtp; otherwise it
     * only enables the resend button.
     */
    private fun onResendEnabledChanged(enabled: Boolean) {
        try {
            ViewUtils.makeInvisible(binding.count)
            binding.count.text = this.getString(R.string._00_45)
            if (loginViewModel.isOtpSent) {
                resendOtp()
            } else {
                binding.resendOtp.isEnabled = true
            }
        } catch (e: Exception) {
            DominosLog.logError(NewLoginOtpFragment.TAG, e.message)
        }
    }

    /**
     * Formats seconds into remaining_time. When context is null after detach, the label text is
     * set to null.
     */
    private fun updateTimerText(seconds: Int) {
        binding.count.text = context?.getString(R.string.remaining_time, seconds)
    }

    /**
     * Binds twelve streams, ten from OtpViewModel and two from the shared countdown, to
     * viewLifecycleOwner so they stop with the view. otpViewModel must already be created when
     * this runs.
     */
    private fun subscribeObservers() {
        // Key Observers
        otpViewModel.loading.observe(viewLifecycleOwner, loggingInObserver)
        otpViewModel.personalizationDone.observe(viewLifecycleOwner, successObserver)
        otpViewModel.otpRequestSent.observe(viewLifecycleOwner, resendObserver)
        otpViewModel.loginError.observe(viewLifecycleOwner, errorObserver)
        otpViewModel.requestOtpError.observe(viewLifecycleOwner, loginFailureObserver)
        otpViewModel.fingerprintError.observe(viewLifecycleOwner, fingerprintFailureObserver)
        otpViewModel.fingerprintResult.observe(viewLifecycleOwner, otpObserver)
        otpViewModel.genericFailure.observe(viewLifecycleOwner, backObserver)
        otpViewModel.loaderCall.observe(viewLifecycleOwner, loaderObserver)
        otpViewModel.noNetworkEvent.observe(viewLifecycleOwner, noInternetObserver)
        loginViewModel.timerLiveData.observe(viewLifecycleOwner, timerObserver)
        loginViewModel.timeoutLiveData.observe(viewLifecycleOwner, resendEnabledObserver)
    }

    /**
     * tag exposes the private TAG, the class's simple name, to callers outside this class.
     */
    companion object {
        private val TAG = OtpBottomSheetVariantAFragment::class.java.simpleName

        val tag: String
            get() = Companion.TAG
    }
}
