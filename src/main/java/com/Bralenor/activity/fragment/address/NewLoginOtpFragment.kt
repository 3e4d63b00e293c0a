/*
 * Runs the screen where a user types or auto-fills a one-time password for a mobile number,
 * submits it to log in, and can resend it. A fragment-scoped OtpViewModel makes the login and
 * resend requests, and an activity-scoped LoginOtpViewModel owns the resend countdown and the
 * isOtpSent flag. Results come back through LiveData observers, which update views, send analytics
 * events and report to a LoginCallback that must be set through setLoginCallback before any result
 * or click arrives. SMS text comes in through a local broadcast receiver that exists only between
 * onResume and onStop.
 */
package com.Bralenor.activity.fragment.address

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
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
import com.Bralenor.activity.login.LoginCallback
import com.Bralenor.activity.login.LoginOtpViewModel
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.customviews.OtpEdittext
import com.Bralenor.databinding.FragmentNewLoginOtpBinding
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.login.Attributes
import com.Bralenor.models.login.BaseLoginResponse
import com.Bralenor.utils.AnalyticsTracker
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.MoengageUtils
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.event.EventBuilder
import com.Bralenor.utils.extension.StatusBarUtil
import com.Bralenor.utils.extension.getDisplayMessage
import com.Bralenor.utils.otpSecurity.OrientationTracker
import com.Bralenor.viewModel.login.OtpViewModel
import com.bralenor.srilanka.R
import com.google.android.gms.auth.api.phone.SmsRetriever
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Both click handling and the OTP field's callback end in the same submit path, so a login can
 * start from the button or from a complete OTP.
 */
class NewLoginOtpFragment : Fragment(), View.OnClickListener {

    /**
     * Lateinit, so any use before setLoginCallback throws; in the try blocks that exception is
     * only logged.
     */
    private lateinit var callback: LoginCallback
    private lateinit var binding: FragmentNewLoginOtpBinding
    /**
     * Created in onViewCreated with this fragment as owner, so it lives as long as the fragment
     * and not as long as the activity.
     */
    private lateinit var otpViewModel: OtpViewModel

    /**
     * Shared with every fragment of the host activity that asks for the same type, so the timer
     * state and isOtpSent flag can outlive this fragment's view.
     */
    private val loginViewModel: LoginOtpViewModel by activityViewModels()

    /**
     * Holds the one registered receiver, or null when none is registered, so registration and
     * unregistration can be paired.
     */
    private var smsReceiver: SmsReceiver? = null

    /**
     * Observers are kept as fields so each LiveData gets one fixed instance, bound to
     * viewLifecycleOwner in subscribeObservers.
     */
    private val otpStringObserver = Observer<String> { otpString ->
        onOtpEntered(otpString)
    }

    private val loginSuccessObserver = Observer<Void?> { _ ->
        onLoginSucceeded(null);
    }

    private val loginFailureObserver = Observer<ErrorResponseModel?> { error ->
        onLoginFailed(error)
    }

    private val resendSuccessObserver = Observer<BaseResponseModel> { response ->
        onResendOtpSucceeded(response)
    }

    private val fingerprintFailureObserver = Observer<ErrorResponseModel?> { error ->
        logFingerprintFailure(error)
    }

    private val resendFailureObserver = Observer<ErrorResponseModel?> { error ->
        onResendOtpFailed(error)
    }

    private val loaderObserver = Observer<Boolean> { isLoading ->
        onLoaderChanged(isLoading)
    }

    private val exitObserver = Observer<Void?> { activity ->
        onExitRequested(activity)
    }

    private val noInternetObserver = Observer<Void?> { any ->
        showNoInternetDialog(any)
    }

    private val timerObserver = Observer<Int> { seconds ->
        onTimerTick(seconds)
    }

    private val timerFinishedObserver = Observer<Boolean> { isFinished ->
        onTimerFinished(isFinished)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNewLoginOtpBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The activity-scoped countdown is cancelled only when the resend timer feature is off; when
     * it is on, the timer keeps running past this view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        OrientationTracker.unregisterSensors()
        if (!UtilKt.isResendTimerEnabled()) {
            loginViewModel.cancelTimer()
        }
    }

    override fun onPause() {
        super.onPause()
        OrientationTracker.unregisterSensors()
    }

    /**
     * Any receiver left from an earlier resume is unregistered before a new one is made, so the
     * same fragment never holds two registrations at once.
     */
    override fun onResume() {
        try {
            BaseActivity.sendScreenViewEvent("Enter OTP Screen")
            smsReceiver?.let { activity?.unregisterReceiver(it) }
            smsReceiver = SmsReceiver().also {
                // Registered as not exported with the action "SmsReceiver", so only broadcasts
                // with that action sent inside the app reach it; with no host activity nothing is
                // registered.
                activity?.let { host ->
                    ContextCompat.registerReceiver(
                        host,
                        it,
                        IntentFilter("SmsReceiver"),
                        ContextCompat.RECEIVER_NOT_EXPORTED
                    )
                }
            }
            OrientationTracker.registerSensors()
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
        super.onResume()
    }

    /**
     * Pairs with onResume: unregisters and clears the field so a later onResume starts from null.
     */
    override fun onStop() {
        try {
            if (smsReceiver != null) {
                activity?.unregisterReceiver(smsReceiver)
                smsReceiver = null
            }
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
        super.onStop()
    }

    /**
     * Order matters here: otpViewModel must exist before the observers and inIt use it, and
     * observers are bound before the timer starts so the first ticks reach the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AnalyticsTracker.postScreenViewWithCustomisation(
            activity,
            "Enter OTP Screen",
            MyApplication.getInstance().selectedAddressId
        )
        JFlEvents.getInstance().screenViewEvents.setScreenName("Enter OTP Screen").send()

        otpViewModel = ViewModelProviders.of(this).get(OtpViewModel::class.java)
        loginViewModel.isTimeoutNotifyEnabled = true

        StatusBarUtil.addPaddingFromInsets(binding)

        subscribeObservers()
        inIt()
        startResendOtpTimer()
        startSmsRetriever()
    }

    /**
     * Pulls the OTP out of the SMS text; an empty or null result leaves the field untouched, and
     * any exception is only logged.
     */
    private fun setAutoReadOtp(message: String?) {
        try {
            val otp: String? = otpViewModel.extractOtpFromMessage(message)
            if (!StringUtils.isEmpty(otp)) {
                EventBuilder.createNamed("OTP_Event")
                    .withEventCategory("OTP Screen")
                    .withEventAction("OTP Filled - Automatically")
                    .withScreenName("Enter OTP Screen").withDimension30()
                    .track()

                JFlEvents.getInstance().generalEvents
                    .category("OTP Screen")
                    .action("OTP Filled - Automatically")
                    .screen("Enter OTP Screen")
                    .fireEventByName("OTP_Event")

                // The view model copy is set before the field so both hold the same code once the
                // field reports it.
                otpViewModel.otp = otp!!
                binding.otpEditText.setAutoReadOtp(otp)
            }

        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }


    /**
     * Every subscription uses viewLifecycleOwner, so all stop when the view is destroyed and are
     * bound again on the next onViewCreated.
     */
    private fun subscribeObservers() {
        with(otpViewModel) {
            personalizationDone.observe(viewLifecycleOwner, loginSuccessObserver)
            otpRequestSent.observe(viewLifecycleOwner, resendSuccessObserver)
            loginError.observe(viewLifecycleOwner, loginFailureObserver)
            requestOtpError.observe(viewLifecycleOwner, resendFailureObserver)
            fingerprintError.observe(viewLifecycleOwner, fingerprintFailureObserver)
            // A fingerprint result string goes to onOtpEntered, which turns it into an OTP
            // request.
            fingerprintResult.observe(viewLifecycleOwner, otpStringObserver)
            genericFailure.observe(viewLifecycleOwner, exitObserver)
            loaderCall.observe(viewLifecycleOwner, loaderObserver)
            noNetworkEvent.observe(viewLifecycleOwner, noInternetObserver)
        }

        with(loginViewModel) {
            timerLiveData.observe(viewLifecycleOwner, timerObserver)
            timeoutLiveData.observe(viewLifecycleOwner, timerFinishedObserver)
        }
    }

    /**
     * Starts listening for the SMS only while the activity is not finishing; the task's outcome is
     * only logged, and requireActivity throwing when detached is caught.
     */
    private fun startSmsRetriever() {
        try {
            if (!requireActivity().isFinishing) {
                val client = SmsRetriever.getClient(requireActivity())
                val task = client.startSmsRetriever()
                task.addOnSuccessListener { DominosLog.logError(TAG, "SmsRetrieverClient Success") }
                task.addOnFailureListener { DominosLog.logError(TAG, "SmsRetrieverClient Failed") }
            }
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * Back and Change both hand the current mobile to callback.onNumberEdited and differ only in
     * the events they record.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.back_button -> {

                EventBuilder.createNamed("OTP_Event")
                    .withEventCategory("OTP Screen")
                    .withEventAction("Back Button")
                    .withScreenName("Enter OTP Screen")
                    .withEventLabel("Device Back")
                    .withDimension30()
                    .track()

                JFlEvents.getInstance().generalEvents
                    .category("OTP Screen")
                    .action("Back Button")
                    .label("Device Back")
                    .screen("Enter OTP Screen")
                    .fireEventByName("OTP_Event")

                // selectedAddressId is set to the screen name; AnalyticsTracker in onViewCreated
                // and onResendOtpFailed reads this same field.
                MyApplication.getInstance().selectedAddressId = "Enter OTP Screen"

                goBackToMobileEntry()

            }

            R.id.change_btn -> {

                EventBuilder.createNamed("OTP_Event")
                    .withEventCategory("OTP Screen")
                    .withEventAction("Change")
                    .withScreenName("Enter OTP Screen")
                    .withDimension30()
                    .track()

                JFlEvents.getInstance().generalEvents
                    .category("OTP Screen")
                    .action("Change")
                    .screen("Enter OTP Screen")
                    .fireEventByName("OTP_Event")

                MyApplication.getInstance().selectedAddressId = "Enter OTP Screen"

                callback.onNumberEdited(otpViewModel.mobile)

            }

            R.id.resend_otp -> {
                resendOtp()

            }

            R.id.submit_button -> {
                submitOtp()
            }
        }
    }

    /**
     * Any exception from the login call is logged and the screen stays as it is; the outcome
     * arrives through the loginError or personalizationDone observers.
     */
    private fun submitOtp() {
        try {
            otpViewModel.loginWithOtp()
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * A null result is ignored; otherwise the string becomes the fingerprint token and an OTP is
     * requested, whose reply reaches onResendOtpSucceeded or onResendOtpFailed.
     */
    private fun onOtpEntered(otpString: String?) {
        if (otpString != null) {
            otpViewModel.fingerprintToken = otpString
            otpViewModel.requestOtp(Constants.FORGOT_PASSWORD_V2_URL)
        }
    }

    private fun logFingerprintFailure(error: ErrorResponseModel?) {
        JFlEvents.getInstance().generalEvents
            .category(GtmConstants.FINGERPRINT_CATEGORY)
            .action(GtmConstants.FINGERPRINT_ACTION)
            .label(GtmConstants.FINGERPRINT_LABEL)
            .screen("Enter OTP Screen")
            .message(error?.displayMsg)
            .fireEventByName(GtmConstants.EVENT_FINGERPRINT_FAILURE)
    }

    /**
     * The error dialog's callback calls navigateBackToLogin, which only reports the screen name
     * through callback.trackScreen.
     */
    private fun onExitRequested(activity: Void?) {
        Util.showErrorDialogWithCallback(this.activity, null, null) {
            navigateBackToLogin()
        }
    }


    /**
     * The blocking loader shows only while loading and no auto-resend is pending; for example
     * isLoading true with isOtpSent true dismisses it and shows the auto-resend message in place
     * of the resend button and countdown.
     */
    private fun onLoaderChanged(isLoading: Boolean?) {
        val show = isLoading == true
        if (show && !loginViewModel.isOtpSent) {
            DialogUtil.showLoading(activity, false)
        } else {
            DialogUtil.dismissLoading()
            if (loginViewModel.isOtpSent) {
                ViewUtils.hide(binding.resendOtp)
                ViewUtils.hide(binding.count)
                ViewUtils.showView(binding.autoResendOtpMessage)
            }
        }
    }


    /**
     * Shows the error, then records the failure; resendEnabled holds whether the OTP came from
     * auto-read (set in the field's valid callback), so true gives "Login - Automatically" and
     * false "Login - Manually".
     */
    private fun onLoginFailed(error: ErrorResponseModel?) {
        Util.showErrorDialog(this.activity, error)
        logLoginSubmit(false)

        MoengageUtils.trackOtpFailed(
            otpViewModel.otp,
            null,
            "Enter OTP Screen"
        )


        Util.trackLoginFailure("otp")
        var otpOntributionGtmEventBuilder: EventBuilder =
            EventBuilder.createNamed("OTP_Event")
                .withEventCategory("OTP Screen")
        otpOntributionGtmEventBuilder = if (otpViewModel.resendEnabled) {
            otpOntributionGtmEventBuilder
                .withEventAction("Login - Automatically")
        } else {
            otpOntributionGtmEventBuilder
                .withEventAction("Login - Manually")
        }
        otpOntributionGtmEventBuilder
            .withScreenName("Enter OTP Screen")
            .withEventLabel("Failed - " + error.getDisplayMessage())
            .withDimension30()
            .track()

        JFlEvents.getInstance().generalEvents
            .category("OTP Screen")
            .action(
                if (otpViewModel.resendEnabled) "Login - Automatically"
                else "Login - Manually"
            )
            .label("Failed - " + error.getDisplayMessage())
            .screen("Enter OTP Screen")
            .fireEventByName("OTP_Event")
    }

    /**
     * Analytics and login bookkeeping run first and callback.onLoginSuccess last; an exception at
     * any step, including an unset callback, is logged and skips the remaining steps.
     */
    private fun onLoginSucceeded(any: Void?) {
        try {
            MyApplication.getInstance().selectedAddressId = "Enter OTP Screen"
            logLoginSubmit(true)

            MoengageUtils.trackOtpSuccess(
                otpViewModel.otp,
                "Enter OTP Screen"
            )

            // The response or its attributes may be null, and that null is passed on to
            // Util.onLoginSuccess unchanged.
            val resp: BaseLoginResponse? = otpViewModel.loginResponse
            val attributes: Attributes? = resp?.attributes
            Util.onLoginSuccess(activity as AppCompatActivity?, attributes, "otp", otpViewModel.mobile)

            var eventBuilder: EventBuilder = EventBuilder.createNamed("OTP_Event")
                .withEventCategory("OTP Screen")
            eventBuilder = if (otpViewModel.resendEnabled) {
                eventBuilder.withEventAction("Login - Automatically")
            } else {
                eventBuilder.withEventAction("Login - Manually")
            }
            eventBuilder.withScreenName("Enter OTP Screen")
                .withEventLabel("Success")
                .withDimension30()
                .track()

            JFlEvents.getInstance().generalEvents
                .category("OTP Screen")
                .action(
                    if (otpViewModel.resendEnabled) "Login - Automatically"
                    else "Login - Manually"
                )
                .label("Success")
                .screen("Enter OTP Screen")
                .fireEventByName("OTP_Event")

            callback.onLoginSuccess()
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    private fun showNoInternetDialog(any: Void?) {
        DialogUtil.showSnackbar(resources.getString(R.string.no_internet), activity)
    }

    /**
     * The running countdown is cancelled before the new request, so it cannot reach its timeout
     * and call onTimerFinished while that request is still pending.
     */
    private fun resendOtp() {
        loginViewModel.cancelTimer()
        otpViewModel.startOtpFlow()

        EventBuilder.createNamed("OTP_Event")
            .withEventCategory("OTP Screen")
            .withEventAction("Resend OTP")
            .withScreenName("Enter OTP Screen")
            .withDimension30()
            .track()

        JFlEvents.getInstance().generalEvents
            .category("OTP Screen")
            .action("Resend OTP")
            .screen("Enter OTP Screen")
            .fireEventByName("OTP_Event")
    }

    /**
     * A server-sent timer replaces the view model's timer only when the resend timer feature is
     * on; a null response skips this and the countdown restarts from getTimerDuration.
     */
    private fun onResendOtpSucceeded(response: BaseResponseModel?) {
        if (response != null) {
            val serverTime = response.timer
                if (UtilKt.isResendTimerEnabled()) {
                    loginViewModel.timer = serverTime
                }
        }
        startResendOtpTimer()
        // 3000 ms is how long the auto-resend message stays before the resend button and countdown
        // come back.
        showHideAutoResendOtpMessage(3000)
        MyApplication.getInstance().selectedAddressId = "Enter OTP Screen"
    }

    /**
     * When an auto-resend was pending, the flag is cleared and the manual resend button is shown
     * and enabled, so the user can retry by hand after the failure dialog.
     */
    private fun onResendOtpFailed(error: ErrorResponseModel?) {
        Util.showErrorDialog(this.activity, error)
        if (loginViewModel.isOtpSent) {
            logAutoResendOtp()
            loginViewModel.isOtpSent = false
            ViewUtils.hide(binding.count)
            ViewUtils.showView(binding.resendOtp)
            ViewUtils.hide(binding.autoResendOtpMessage)
            binding.resendOtp.isEnabled = true
        }

        AnalyticsTracker.trackEventWithCd3(
            activity,
            GtmConstants.EVENT_LOGIN_FAILURE,
            "Failure",
            "Login Failure",
            "OTP",
            "Enter OTP Screen",
            MyApplication.getInstance().selectedAddressId
        )

        JFlEvents.getInstance().generalEvents
            .category("Failure")
            .action("Login Failure")
            .label("OTP")
            .message(if (error != null) error.displayMsg else null)
            .screen("Enter OTP Screen")
            .fireEventByName(GtmConstants.EVENT_LOGIN_FAILURE)
    }

    /**
     * Any exception from sending the event is logged, so the failure handling in onResendOtpFailed
     * still goes on.
     */
    private fun logAutoResendOtp() {
        try {
            JFlEvents.getInstance()
                .generalEvents.screen(TAG).fireEventByName(GtmConstants.EVENT_AUTO_RESEND_OTP)
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * Sends the value of fingerprintResult at this moment, which is null when no fingerprint
     * result has arrived.
     */
    private fun logLoginSubmit(isSuccess: Boolean) {
        val label = if (isSuccess) "Successful" else "Not Successful"
        EventBuilder.createNamed("loginSubmit")
            .withScreenName("Enter OTP Screen")
            .withEventCategory("Login")
            .withEventAction("Submit")
            .withEventLabel(label)
            .track()

        JFlEvents.getInstance()
            .generalEvents
            .category("Login")
            .action("Submit")
            .value(otpViewModel.fingerprintResult.value)
            .screen("Enter OTP Screen")
            .label(label)
            .fireEventByName("loginSubmit")
    }

    /**
     * The flag is cleared at once, before the coroutine resumes; the coroutine is tied to the view
     * lifecycle, so destroying the view during the delay cancels it and the views are not touched.
     */
    private fun showHideAutoResendOtpMessage(time: Long) {
        if (loginViewModel.isOtpSent) {
            viewLifecycleOwner.lifecycleScope.launch {
                ViewUtils.hide(binding.resendOtp)
                ViewUtils.hide(binding.count)
                delay(time)
                ViewUtils.showView(binding.resendOtp)
                ViewUtils.showView(binding.count)
                ViewUtils.hide(binding.autoResendOtpMessage)
            }
            loginViewModel.isOtpSent = false
        }
    }

    /**
     * The resend button stays disabled until onTimerFinished enables it, or until a pending
     * auto-resend fails in onResendOtpFailed.
     */
    private fun startResendOtpTimer() {
        try {
            ViewUtils.showView(binding.count)
            binding.resendOtp.isEnabled = false
            binding.count.text = getString(R.string._00_45)
            loginViewModel.startTimer(loginViewModel.getTimerDuration())
        } catch (ex: Exception) {
            DominosLog.logError(TAG, ex.message)
        }
    }

    /**
     * Uses context?. so a tick that arrives after detach writes a null string rather than
     * throwing.
     */
    private fun onTimerTick(seconds: Int?) {
        binding.count.text = context?.getString(R.string.remaining_time, seconds)
    }

    /**
     * The countdown is made invisible and not hidden; if an auto-resend is pending it fires
     * resendOtp, which starts a new request and cancels the timer.
     */
    private fun onTimerFinished(isFinished: Boolean?) {
        try {
            ViewUtils.makeInvisible(binding.count)
            binding.count.text = getString(R.string._00_45)

            if (loginViewModel.isOtpSent) {
                resendOtp()
            } else {
                binding.resendOtp.isEnabled = true
            }
        } catch (ex: Exception) {
            DominosLog.logError(TAG, ex.message)
        }
    }

    fun setLoginCallback(callback: LoginCallback) {
        this.callback = callback
    }

    fun goBackToMobileEntry() {
        callback.onNumberEdited(otpViewModel.mobile)
    }

    private fun navigateBackToLogin() {
        callback.trackScreen("Enter OTP Screen")
    }

    /**
     * Reads the mobile number given to newInstance; a null or empty value leaves the view model's
     * mobile and the number text unchanged.
     */
    fun inIt() {

        arguments?.let {
            if (StringUtils.isNotEmpty(it.getString("mobile_no"))) {
                val mobile = it.getString("mobile_no")
                otpViewModel.mobile = mobile!!
                binding.numberText.text = otpViewModel.mobile
            }
        }

        Util.setClickListeners(
            this,
            binding.submitButton,
            binding.resendOtp,
            binding.backButton,
            binding.changeBtn
        )

        // Each valid OTP, typed or auto-read, submits at once, so the submit button is only a
        // second way to send the same request.
        binding.otpEditText.setCallback(object : OtpEdittext.OtpCallback {
            override fun inValid() {
                otpViewModel.otp = ""
                binding.submitButton.isEnabled = false
            }

            // isFromAutoRead is kept in resendEnabled; the login result handlers use it to choose
            // the automatic or manual event action.
            override fun valid(otp: String, isFromAutoRead: Boolean) {
                otpViewModel.resendEnabled = isFromAutoRead
                otpViewModel.otp = otp
                binding.submitButton.isEnabled = true

                if (!isFromAutoRead) {
                    EventBuilder.createNamed("OTP_Event")
                        .withEventCategory("OTP Screen")
                        .withEventAction("OTP Filled - Manually")
                        .withScreenName("Enter OTP Screen")
                        .withDimension30()
                        .track()

                    JFlEvents.getInstance().generalEvents
                        .category("OTP Screen")
                        .action("OTP Filled - Manually")
                        .screen("Enter OTP Screen")
                        .fireEventByName("OTP_Event")
                }

                submitOtp()
            }
        })

        binding.otpEditText.showKeyboard()
    }

    /**
     * Inner so it can call setAutoReadOtp on this fragment; a broadcast without extras throws on
     * the non-null assertion, and that exception is caught and logged.
     */
    inner class SmsReceiver : BroadcastReceiver() {
        public override fun onReceive(context: Context, intent: Intent) {
            try {
                val message = intent.extras!!.getString("message")
                // Forwards the received SMS text so the OTP can be
                // filled into the input field on the screen.
                setAutoReadOtp(message)
            } catch (e: Exception) {
                DominosLog.logError(TAG, e.message)
            }
        }
    }

    companion object {
        val TAG: String = NewLoginOtpFragment::class.java.simpleName
        /**
         * Stores the number under "mobile_no", the key inIt reads back; a null number gives a
         * fragment that shows no number.
         */
        fun newInstance(mobile: String?): NewLoginOtpFragment {
            val otpFragment = NewLoginOtpFragment()
            val args = Bundle()
            args.putString("mobile_no", mobile)
            otpFragment.arguments = args
            return otpFragment
        }
    }
}
