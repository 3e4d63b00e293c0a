/*
 * Drives the OTP entry screen for a mobile number. A fragment-scoped OtpViewModel handles login,
 * OTP requests and the fingerprint-key fetch. The activity-scoped LoginOtpViewModel owns the
 * resend countdown and the isOtpSent flag, which marks an automatic resend in progress.
 * onViewCreated assigns otpViewModel, subscribes the observer fields, wires the OTP field, then
 * starts the countdown and the SMS retriever. Each code the field reports as valid is submitted at
 * once, and the LiveData handlers update the views, send analytics and report to the LoginCallback
 * given through setCallback.
 */
package com.Bralenor.newLogin.fragments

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
import com.Bralenor.activity.login.LoginCallback
import com.Bralenor.activity.login.LoginOtpViewModel
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.customviews.OtpEdittext
import com.Bralenor.databinding.NewOtpFragmentBinding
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
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Screen for entering the OTP sent to the mobile number. It fills the code from a read SMS,
 * submits every valid entry and runs the resend countdown. mContext, when given, is used only to
 * read the default screen name.
 */
class OtpEntryFragment() : Fragment(), View.OnClickListener {

    /**
     * Only sets the default screen name. onViewCreated replaces it with the "otp fragment"
     * argument whenever arguments exist, so a fragment the system recreates through the
     * no-argument constructor gets its name only from there.
     */
    constructor(mContext : Context) : this() {
        screenName = mContext.getString(R.string.text_enter_otp)
    }

    /**
     * Assigned in onCreateView. Every handler that touches a view assumes it is set, so none may
     * run before the view exists.
     */
    private lateinit var binding: NewOtpFragmentBinding
    /**
     * Empty until the secondary constructor or onViewCreated sets it. It is the screen name and
     * dimension on the analytics events, and it is passed to the callback when leaving.
     */
    private var screenName: String = ""
    /**
     * Shared with the activity, so the countdown, its timer value and isOtpSent outlive this
     * fragment's view.
     */
    private val loginOtpViewModel: LoginOtpViewModel by activityViewModels()
    /**
     * Must be set through setCallback before the user taps change or close, or confirms a generic
     * failure dialog. Those paths use it outside any try, so an unset value throws there.
     */
    private lateinit var mCallback: LoginCallback
    /**
     * Created in onViewCreated. It holds the mobile number, the current otp, the fingerprint token
     * and the resendEnabled flag that is read as auto versus manual entry.
     */
    private lateinit var otpViewModel : OtpViewModel
    /**
     * Set by onResume and cleared by onStop. While it is non-null, onResume does not register a
     * second receiver.
     */
    private var smsReceiver : SmsReceiver? = null

    /**
     * Observers are kept in fields so each subscription passes one fixed instance. All are
     * registered against viewLifecycleOwner, so they stop receiving when the view is destroyed.
     */
    private val successObserver = Observer<Void?>(::onOtpSuccess)
    private val errorObserver = Observer<ErrorResponseModel?>(::onOtpFailure)
    private val resendObserver = Observer<BaseResponseModel>(::onResendSuccess)
    private val fingerprintFailureObserver  = Observer<ErrorResponseModel?>(::trackFingerprintFailure)
    private val autoReadObserver  = Observer<String>(::applyAutoReadOtp)
    private val backObserver = Observer<Void?>(::showBackDialog)
    private val noInternetObserver = Observer<Void?>(::showNoInternet)
    private val timerObserver = Observer<Int>(::updateTimerText)
    private val resendEnabledObserver = Observer<Boolean>(::onResendEnabled)
    private val loginFailureObserver = Observer<ErrorResponseModel?>(::navigateBackOnFailure)
    private val loaderObserver = Observer<Boolean>(::updateLoadingState)
    private val loaderCallObserver  = Observer<Boolean>(::updateResendState)

    /**
     * Called from updateTimerText for every countdown value. The fetch fires for each tick whose
     * value is exactly 35, so a countdown that never shows 35 never triggers it.
     */
    private fun onResendTick(secUntilFinished: Int) {
        // Fetch the fingerprint key once the countdown reaches 35 seconds, if the feature is on
        if (35 == secUntilFinished){
            // A null cached config skips the fetch.
            if (Util.getCachedConfigResponse(activity) != null &&
                Util.getCachedConfigResponse(activity).fingerPrintApiFeatureEnable){
                otpViewModel.fetchFingerprintKey()
            }
        }
    }

    /**
     * Asks Play Services to start SMS retrieval. Success and failure are only logged, and this
     * method does not read any message itself.
     */
    private fun startSmsRetriever() {
        try{
        // Skipped while the activity is finishing. requireActivity throws if the fragment is
        // detached, and the catch below only logs that.
        if (!requireActivity().isFinishing){
            val task = SmsRetriever.getClient(requireActivity()).startSmsRetriever()
            task.addOnSuccessListener(SmsRetrieverSuccessLogger)
            task.addOnFailureListener(::logSmsRetrieverFailure)
        }
    }catch (e:Exception){
        DominosLog.logError(TAG,e.message)
    }
    }

    private fun logSmsRetrieverFailure(it: Exception) = DominosLog.logError(TAG,"SmsRetrieverClient Failed")

    /**
     * Receives SMS text from SmsReceiver. The view model extracts the code, and only a non-empty
     * result is tracked, stored and written into the OTP field; any other result is ignored.
     */
    private fun setAutoReadOtp(message: String?) {
        try {
        val otpMessage = otpViewModel.extractOtpFromMessage(message)
        if(!StringUtils.isEmpty(otpMessage)) {
            EventBuilder
                .createNamed(screenName)
                .withEventCategory("OTP Screen")
                .withEventAction("OTP Filled - Automatically")
                .withDimension3(screenName)
                .withDimension30()
                .track()

            JFlEvents.getInstance().generalEvents
                .withCategory("OTP Screen")
                .withAction("OTP Filled - Automatically")
                .withScreenName(screenName)
                .trackEvent(screenName)

            // otpMessage was checked non-empty above, so the non-null assertion holds here.
            otpViewModel.otp = otpMessage!!
            binding.otpEt.setAutoReadOtp(otpMessage)
        }
    }catch (e:Exception){
        DominosLog.logError(TAG,e.message)
    }
    }

    /**
     * Shows the count, disables resend and sets the starting text. The button stays disabled until
     * timeoutLiveData fires and onResendEnabled runs.
     */
    private fun startResendOtpTimer() {
            ViewUtils.showView(binding.count)
            binding.resendOtp.isEnabled = false
            binding.count.text= getString(R.string._00_45)
        try {
            loginOtpViewModel.startTimer(loginOtpViewModel.getTimerDuration())
        }catch (e:Exception){
            DominosLog.logError(TAG,e.message)
        }
    }

    /**
     * Maps each LiveData to its handler and must run after otpViewModel is assigned. Login success
     * arrives through personalizationDone, login errors through loginError, and OTP request errors
     * through requestOtpError.
     */
    private fun subscribeObservers() {
        otpViewModel.loading.observe(viewLifecycleOwner, loaderObserver)
        otpViewModel.personalizationDone.observe(viewLifecycleOwner, successObserver)
        otpViewModel.otpRequestSent.observe(viewLifecycleOwner, resendObserver)
        otpViewModel.loginError.observe(viewLifecycleOwner, errorObserver)
        otpViewModel.requestOtpError.observe(viewLifecycleOwner, loginFailureObserver)
        otpViewModel.fingerprintError.observe(viewLifecycleOwner, fingerprintFailureObserver)
        otpViewModel.fingerprintResult.observe(viewLifecycleOwner, autoReadObserver)
        otpViewModel.genericFailure.observe(viewLifecycleOwner, backObserver)
        otpViewModel.loaderCall.observe(viewLifecycleOwner, loaderCallObserver)
        otpViewModel.noNetworkEvent.observe(viewLifecycleOwner, noInternetObserver)
        loginOtpViewModel.timerLiveData.observe(viewLifecycleOwner, timerObserver)
        loginOtpViewModel.timeoutLiveData.observe(viewLifecycleOwner, resendEnabledObserver)
    }

    fun setCallback(callback: LoginCallback) {
        this.mCallback = callback
    }

    /**
     * Reads the mobile number from arguments, wires the buttons and the field callbacks, then
     * opens the keyboard. A missing or empty number leaves the view model's value and the label
     * untouched.
     */
    fun inIt() {
        arguments?.takeIf { StringUtils.isNotEmpty(it.getString("mobile_no")) }
            ?.let {
                otpViewModel.mobile = it.getString("mobile_no")!!
                binding.number.text = otpViewModel.mobile
            }
        Util.setClickListeners(this,
            binding.submitButton,binding.resendOtp,binding.changeBtn, binding.closeButton)
        binding.otpEt.setCallback(object : OtpEdittext.OtpCallback {
            // An entry the field reports as invalid clears the stored code and disables submit.
            override fun inValid() {
                otpViewModel.otp=""
                binding.submitButton.isEnabled = false
            }

            override fun valid(otp: String, isFromAutoRead: Boolean) {
                // resendEnabled records whether the code came from auto-read. onOtpSuccess and
                // onOtpFailure read it to label the login as automatic or manual.
                otpViewModel.resendEnabled = isFromAutoRead
                otpViewModel.otp = otp
                binding.submitButton.isEnabled = true
                if (!isFromAutoRead) {
                    EventBuilder
                        .createNamed(screenName)
                        .withEventCategory("OTP Screen")
                        .withEventAction("OTP Filled - Manually")
                        .withDimension3(screenName)
                        .withDimension30()
                        .track()

                    JFlEvents.getInstance().generalEvents
                        .withCategory("OTP Screen")
                        .withAction("OTP Filled - Manually")
                        .withScreenName(screenName)
                        .trackEvent(screenName)
                }
                // Each valid entry is submitted right away, without waiting for the submit button.
                autoSubmitOtp()
            }
        })
        binding.otpEt.showKeyboard()
    }

    /**
     * Shared by the valid callback and the submit button. It logs the auto-submit events and then
     * starts the login, whose result returns through personalizationDone or loginError. Exceptions
     * are logged, not rethrown.
     */
    private fun autoSubmitOtp() = try {
            EventBuilder
                .createNamed(GtmConstants.EVENT_AUTO_SUBMIT_OTP)
                .withEventCategory(GtmConstants.EVENT_AUTO_SUBMIT_OTP)
                .withEventAction("Auto Login")
                .withDimension3(screenName)
                .withEventLabel("OTP Screen")
                .track()

            JFlEvents.getInstance().generalEvents
                .withCategory(GtmConstants.EVENT_AUTO_SUBMIT_OTP)
                .withAction("Auto Login")
                .withLabel("OTP Screen")
                .withScreenName(screenName)
                .trackEvent(GtmConstants.EVENT_AUTO_SUBMIT_OTP)

            otpViewModel.loginWithOtp()
    }catch (e:Exception){
        DominosLog.logError(TAG,e.message)
    }

    /**
     * Handles fingerprintResult. A non-null value is saved as the fingerprint token, and a new OTP
     * request goes to Constants.FORGOT_PASSWORD_V2_URL; a null value is ignored.
     */
    private fun applyAutoReadOtp(s: String?) {
        s?.let {
            otpViewModel.fingerprintToken = it
            otpViewModel.requestOtp(Constants.FORGOT_PASSWORD_V2_URL)
        }
    }

    /**
     * Only records analytics; the failure leaves the screen unchanged.
     */
    private fun trackFingerprintFailure(errorResponse: ErrorResponseModel?) = try {
        JFlEvents.getInstance().generalEvents
            .withCategory(GtmConstants.FINGERPRINT_CATEGORY)
            .withAction(GtmConstants.FINGERPRINT_ACTION)
            .withLabel(GtmConstants.FINGERPRINT_LABEL)
            .withScreenName(screenName)
            .withErrorMessage(errorResponse?.displayMsg)
            .trackEvent(GtmConstants.EVENT_FINGERPRINT_FAILURE)
    }catch (e:Exception){
        Util.logCrash(e)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.submit_button -> autoSubmitOtp()
            R.id.resend_otp -> resendOtp()
            R.id.change_btn -> {
                EventBuilder
                    .createNamed(screenName)
                    .withEventCategory("OTP Screen")
                    .withEventAction("Change")
                    .withDimension3(screenName)
                    .withDimension30()
                    .track()

                JFlEvents.getInstance().generalEvents
                    .withCategory("OTP Screen")
                    .withAction("Change")
                    .withScreenName(screenName)
                    .trackEvent(screenName)
                // selectedAddressId carries this label into later analytics calls, such as
                // postScreenViewWithCustomisation and trackEventWithCd3.
                MyApplication.getInstance().selectedAddressId = "Enter OTP Screen"
                mCallback.onNumberEdited(otpViewModel.mobile)
            }

            R.id.close_button -> {
                EventBuilder
                    .createNamed(screenName)
                    .withEventCategory("OTP Screen")
                    .withEventAction("Back Button")
                    .withDimension3(screenName)
                    .withEventLabel("Device Back")
                    .withDimension30()
                    .track()

                JFlEvents.getInstance().generalEvents
                    .withCategory("OTP Screen")
                    .withAction("Back Button")
                    .withLabel("Device Back")
                    .withScreenName(screenName)
                    .trackEvent(screenName)
                // Close leaves through onNumberSubmitted with the screen name, the same exit that
                // navigateBack uses after a generic failure.
                MyApplication.getInstance().selectedAddressId = screenName
                mCallback.onNumberSubmitted(screenName)
            }
        }
    }

    /**
     * Both manual and automatic resends come here. The countdown is cancelled first and restarts
     * only when onResendSuccess handles otpRequestSent. Unlike applyAutoReadOtp, no URL is passed
     * to requestOtp.
     */
    private fun resendOtp() {
        loginOtpViewModel.cancelTimer()
        otpViewModel.requestOtp()
        EventBuilder
            .createNamed("OTP_Event")
            .withEventCategory("OTP Screen")
            .withEventAction("Resend OTP")
            .withDimension3(screenName)
            .withDimension30()
            .track()

        JFlEvents.getInstance().generalEvents
            .withCategory("OTP Screen")
            .withAction("Resend OTP")
            .withScreenName(screenName)
            .trackEvent("OTP_Event")
    }

    /**
     * Handles requestOtpError. If isOtpSent marks an automatic resend, the flag is cleared and the
     * auto-read title, the progress view and an enabled resend button are restored, so the user
     * can retry by hand. The failure is tracked in every case.
     */
    private fun navigateBackOnFailure(it: ErrorResponseModel?) {
        Util.showErrorDialog(activity, it)
        val isAutoRead = loginOtpViewModel.isOtpSent

        if (isAutoRead) {
            trackAutoResend()
            loginOtpViewModel.isOtpSent = false
            binding.loadingTitle.text = getString(R.string.trying_to_auto_read_your_otp)
            ViewUtils.showView(binding.loadingProgress)
            binding.resendOtp.isEnabled = true
        }
        AnalyticsTracker.trackEventWithCd3(
            activity,
            GtmConstants.EVENT_LOGIN_FAILURE,
            "Failure",
            "Login Failure",
            "OTP",
            screenName,
            MyApplication.getInstance().selectedAddressId
        )

        JFlEvents.getInstance().generalEvents
            .withCategory("Failure")
            .withAction("Login Failure")
            .withLabel("OTP")
            .withScreenName(screenName)
            .withErrorMessage(it?.displayMsg)
            .trackEvent(GtmConstants.EVENT_LOGIN_FAILURE)
    }

    private fun trackAutoResend() = try{
        JFlEvents.getInstance().generalEvents
            .withScreenName(TAG)
            .trackEvent(GtmConstants.EVENT_AUTO_RESEND_OTP)
    }catch (e:Exception){
        DominosLog.logError(TAG,e.message)
    }

    /**
     * Handles otpRequestSent. If shouldShowForUser holds, the response's timer is copied into the
     * shared view model before the countdown restarts.
     */
    private fun onResendSuccess(baseResponseModel: BaseResponseModel?) {
        baseResponseModel?.let { if (UtilKt.shouldShowForUser()) loginOtpViewModel.timer = it.timer }
        // 3000 ms keeps the "sent again" message up for 3 seconds, but only after an automatic
        // resend.
        showHideAutoResendOtpMessage(3000)
        startResendOtpTimer()
        MyApplication.getInstance().selectedAddressId = screenName
    }

    /**
     * Handles personalizationDone. It tracks the submit, passes the login response attributes and
     * the number to Util.onLoginSuccess, then notifies the callback. Any exception, including an
     * unset callback, is logged instead of thrown.
     */
    private fun onOtpSuccess(void: Void?) = try {
        MyApplication.getInstance().selectedAddressId = "Enter OTP Screen"
        trackLoginSubmit(true)
        MoengageUtils.trackOtpSuccess(otpViewModel.otp,"Enter OTP Screen")
        Util.onLoginSuccess((activity as AppCompatActivity?), otpViewModel.loginResponse?.attributes,
            "otp", otpViewModel.mobile)
        EventBuilder
            .createNamed("OTP_Event")
            .withEventCategory("OTP Screen")
            .withEventAction(if(otpViewModel.resendEnabled)"Login - Automatically"
            else "Login - Manually")
            .withDimension3(screenName)
            .withEventLabel("Success")
            .withDimension30()
            .track()

        JFlEvents.getInstance().generalEvents
            .withCategory("OTP Screen")
            .withAction(if(otpViewModel.resendEnabled)"Login - Automatically" else "Login - Manually")
            .withLabel("Success")
            .withScreenName(screenName)
            .trackEvent("OTP_Event")
        mCallback.onLoginSuccess()
    }catch (e:Exception){
        DominosLog.logError(TAG,e.message)
    }

    /**
     * Handles genericFailure. The dialog gets no error model, and its callback leaves the screen
     * through navigateBack.
     */
    private fun showBackDialog(void: Void?) {
        Util.showErrorDialogWithCallback(
            activity,
            null,
            null
        ) { navigateBack() }
    }

    private fun navigateBack() = mCallback.onNumberSubmitted(screenName)

    private fun showNoInternet(void: Void?) {
        DialogUtil.showSnackbar(resources.getString(R.string.no_internet), activity)
    }

    /**
     * While loading, the texts are greyed and the field and resend button are disabled. When
     * loading ends, the colours come back, both are re-enabled and the auto-read title returns.
     * Both branches hide the count and reset its text.
     */
    private fun updateLoadingState(loading: Boolean) {
        if (loading) {
            binding.loadingTitle.text = getString(R.string.logging_in_title)
            binding.otpEt.showDisabledState()
            binding.titleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.silver))
            binding.subText.setTextColor(ContextCompat.getColor(requireContext(), R.color.silver))
           binding.number.setTextColor(ContextCompat.getColor(requireContext(), R.color.silver))
            binding.changeBtn.setTextColor(ContextCompat.getColor(requireContext(), R.color.silver))
            binding.count.text = getString(R.string._0_0)
            ViewUtils.hide(binding.count)
            binding.resendOtp.isEnabled = false
            binding.resendOtp.setTextColor(ContextCompat.getColor(requireContext(), R.color.silver))
        } else {
            binding.loadingTitle.text = getString(R.string.trying_to_auto_read_your_otp)
            binding.otpEt.showEnabledState()
            binding.titleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.dominos_charcol_grey))
            binding.subText.setTextColor(ContextCompat.getColor(requireContext(), R.color.slate_gray))
            binding.number.setTextColor(ContextCompat.getColor(requireContext(), R.color.slate_gray))
            binding.changeBtn.setTextColor(ContextCompat.getColor(requireContext(), R.color.dominos_blue))
            binding.count.text = getString(R.string._0_0)
            ViewUtils.hide(binding.count)
            binding.resendOtp.isEnabled = true
            binding.resendOtp.setTextColor(ContextCompat.getColor(requireContext(), R.color.dominos_blue))
        }
    }

    /**
     * Handles loginError by showing the error and tracking the failure. getDisplayMessage is
     * called on the possibly null model to build the label.
     */
    private fun onOtpFailure(it: ErrorResponseModel?) {
        Util.showErrorDialog(activity, it)
        trackLoginSubmit(false)
        MoengageUtils.trackOtpFailed(otpViewModel.otp,null,"Enter OTP Screen")
        Util.trackLoginFailure("otp")
        EventBuilder
            .createNamed("OTP_Event")
            .withEventCategory("OTP Screen")
            .withEventAction(if(otpViewModel.resendEnabled)"Login - Automatically"
            else "Login - Manually")
            .withDimension3(screenName)
            .withEventLabel("Failed - " + it.getDisplayMessage())
            .withDimension30()
            .track()

        JFlEvents.getInstance().generalEvents
            .withCategory("OTP Screen")
            .withAction(if(otpViewModel.resendEnabled)"Login - Automatically"
            else "Login - Manually")
            .withLabel("Failed - " + it.getDisplayMessage())
            .withScreenName(screenName)
            .trackEvent("OTP_Event")
    }

    /**
     * Called on both success and failure. The second event also carries the current
     * fingerprintResult value, which is null if no key result has arrived.
     */
    private fun trackLoginSubmit(success: Boolean) {
        EventBuilder
            .createNamed("loginSubmit")
            .withDimension3(screenName)
            .withEventCategory("Login")
            .withEventAction("Submit")
            .withEventLabel(if(success) "Successful" else "Not Successful")
            .track()

        JFlEvents.getInstance().generalEvents
            .withCategory("Login")
            .withAction("Submit")
            .withScreenName(screenName)
            .withFingerprintResult(otpViewModel.fingerprintResult.value)
            .withLabel(if(success) "Successful" else "Not Successful")
            .trackEvent("loginSubmit")
    }

    /**
     * Runs when timeoutLiveData fires at the end of the countdown. The count view is collapsed and
     * its text reset to the starting value for the next countdown.
     */
    private fun onResendEnabled(it: Boolean) = try {
        ViewUtils.collapse(binding.count)
        binding.count.text = getString(R.string._00_45)

        // An automatic resend is pending: request a new OTP instead of enabling the button. The
        // flag stays set until the answer, whose handlers clear it.
        if (loginOtpViewModel.isOtpSent) {
            resendOtp()
        } else
            binding.resendOtp.isEnabled = true
    }catch (e:Exception){
        DominosLog.logError(TAG, e.message)
    }

    /**
     * Handles each timerLiveData value by formatting it with remaining_time, then checks the
     * fingerprint trigger. context is null once the fragment is detached, which leaves the text
     * null.
     */
    private fun updateTimerText(showTime: Int) {
        binding.count.text = context?.getString(R.string.remaining_time, showTime)
        onResendTick(showTime)
    }

    /**
     * Acts only during an automatic resend. The coroutine runs in the view's lifecycle scope, so
     * it is cancelled with the view. isOtpSent is cleared right after launch, while the message
     * stays for delayTime ms.
     */
    private fun showHideAutoResendOtpMessage(delayTime: Long) {
        if (loginOtpViewModel.isOtpSent) {
            viewLifecycleOwner.lifecycleScope.launch {
                ViewUtils.hide( binding.count)
                binding.loadingTitle.text = getString(R.string.we_have_sent_the_otp_again)
                ViewUtils.hide(binding.loadingProgress)
                delay(delayTime)
                ViewUtils.showView(binding.loadingProgress)
                binding.loadingTitle.text = getString(R.string.trying_to_auto_read_your_otp)
                ViewUtils.showView( binding.count)
            }
            loginOtpViewModel.isOtpSent = false
        }
    }

    /**
     * Handles loaderCall. A manual request shows a blocking loading dialog. Otherwise the dialog
     * is dismissed, and during an automatic resend the inline "sent again" message replaces the
     * count and progress.
     */
    private fun updateResendState(it: Boolean) {
        if (it && !loginOtpViewModel.isOtpSent) {
            DialogUtil.showLoading(activity, false)
        } else {
            DialogUtil.dismissLoading()
            if (loginOtpViewModel.isOtpSent) {
                ViewUtils.hide(binding.count)
                binding.loadingTitle.text = getString(R.string.we_have_sent_the_otp_again)
                ViewUtils.hide(binding.loadingProgress)
            }
        }
    }

    companion object {
        /**
         * Also used by SmsReceiver and SmsRetrieverSuccessLogger for their log lines.
         */
        private val TAG: String = OtpEntryFragment::class.java.simpleName
        fun getTag(): String {
            return TAG
        }

        /**
         * Stores the number under "mobile_no" and the screen name under "otp fragment". A null or
         * empty screen name becomes the default text, so the key is always present for
         * onViewCreated.
         */
        fun newInstance(mContext : Context, mobileNo: String?, screenName: String?): OtpEntryFragment = OtpEntryFragment(mContext).apply {
            arguments = Bundle().apply {
                putString("mobile_no", mobileNo)
                putString("otp fragment", if (!StringUtils.isNotEmpty(screenName))
                    mContext.getString(R.string.text_enter_otp)
                else screenName)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = NewOtpFragmentBinding.inflate(inflater,container,false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        OrientationTracker.unregisterSensors()
        // When shouldShowForUser holds, the activity-scoped countdown keeps running after the view
        // is gone.
        if(UtilKt.shouldShowForUser().not())
        loginOtpViewModel.cancelTimer()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with registerSensors in onResume, so the sensors run only while the screen is
        // resumed.
        OrientationTracker.unregisterSensors()
    }

    /**
     * A receiver is created and registered on resume unless the one from an earlier resume is still
     * registered (no stop since). RECEIVER_NOT_EXPORTED limits it to broadcasts from this app with
     * action "SmsReceiver".
     */
    override fun onResume() {
        try {
            BaseActivity.sendScreenViewEvent(screenName)
            if (smsReceiver == null) {
                val receiver = SmsReceiver()
                smsReceiver = receiver
                activity?.let {
                    ContextCompat.registerReceiver(it, receiver, IntentFilter("SmsReceiver"),
                        ContextCompat.RECEIVER_NOT_EXPORTED)
                }
            }
            OrientationTracker.registerSensors()
        }catch (e:Exception){
            DominosLog.logError(TAG,e.message)
        }
        super.onResume()
    }

    override fun onStop() {
        try {
            // Unregisters the receiver stored by onResume, so the next resume registers a new one.
            if (smsReceiver!=null && activity!=null)
                activity?.unregisterReceiver(smsReceiver)
            smsReceiver = null
        }catch (e:Exception){
            DominosLog.logError(TAG,e.message)
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments that lack this key would throw on the assertion; newInstance always sets it.
        arguments?.let { screenName = it.getString("otp fragment")!! }
        AnalyticsTracker.postScreenViewWithCustomisation(activity,
            screenName,MyApplication.getInstance().selectedAddressId)
        JFlEvents.getInstance().screenViewEvents
            .setScreenName(screenName).send()
        // Must be assigned before subscribeObservers and inIt, which both use it.
        otpViewModel = ViewModelProviders.of(this).get(OtpViewModel::class.java)
        loginOtpViewModel.isTimeoutNotifyEnabled = true
        subscribeObservers()
        inIt()
        startResendOtpTimer()
        startSmsRetriever()
    }

    /**
     * Inner so it can call setAutoReadOtp. An intent without extras throws on the non-null
     * assertion, and the exception is only logged.
     */
    inner class SmsReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                val bundle = intent.extras
                val message = bundle!!.getString("message")
                setAutoReadOtp(message)
            }catch (e:Exception){
                DominosLog.logError(OtpEntryFragment.getTag(),e.message)
            }
        }
    }
}
