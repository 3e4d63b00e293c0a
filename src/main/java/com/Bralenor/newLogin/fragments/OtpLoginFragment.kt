/*
 * Runs the phone-number step of an OTP login and starts the OTP request from it. The fragment gets
 * a LoginViewModel scoped to itself and shares a LoginOtpViewModel with its activity, which holds
 * the last number, timer, resend count and sent flag. On view creation it may open the
 * phone-number hint picker, then attaches observers and calls startLoginFlow. A fingerprint-key
 * emission then triggers callRequestOtp, and the OTP response passes the number to the
 * LoginCallback. If the submitted number matches one whose OTP timer is still running, no new
 * request is made, and user actions and outcomes are sent to two analytics pipelines.
 */
package com.Bralenor.newLogin.fragments

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.Bralenor.Constants
import com.Bralenor.GtmConstants
import com.Bralenor.MyApplication
import com.Bralenor.activity.BaseActivity
import com.Bralenor.activity.WebviewActivity
import com.Bralenor.activity.login.LoginCallback
import com.Bralenor.activity.login.LoginOtpViewModel
import com.Bralenor.activity.login.loginvariant.LoginFragment
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.customviews.MobileNumberEdittext
import com.Bralenor.databinding.NewLoginFragmentBinding
import com.Bralenor.models.BaseConfigResponse
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.utils.AnalyticsTracker
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.event.EventBuilder
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.otpSecurity.OrientationTracker
import com.Bralenor.viewModel.login.LoginViewModel
import com.bralenor.srilanka.R
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.Identity

/**
 * screenName starts from the constructor context's login string when one is given. onViewCreated
 * then replaces it with the argument value.
 */
class OtpLoginFragment() : Fragment(), View.OnClickListener {

    /**
     * Runs after the no-arg constructor, so screenName holds the login string until onViewCreated
     * overwrites it from the arguments.
     */
    constructor(mContext: Context) : this() {
        screenName = mContext.getString(R.string.login)
    }

    companion object {
        val TAG: String = OtpLoginFragment::class.java.simpleName

        /**
         * Builds the fragment through the context constructor and stores every input in the
         * arguments Bundle, which the framework keeps when it recreates the fragment with the
         * no-arg constructor.
         */
        fun newInstance(
            mContext: Context,
            mobileNumber: String?,
            requestHint: Boolean,
            toolbarTitle: String?,
            loginScreenName: String?
        ): OtpLoginFragment {
            val fragment = OtpLoginFragment(mContext)
            val args = Bundle()
            args.putString("mobile_no", mobileNumber)
            args.putBoolean("request_hint", requestHint)
            args.putString("toolbar title", toolbarTitle)
            // Fallback screen name: an empty or null loginScreenName is replaced by the login
            // string, so "" and null both lead to the same key value.
            val defaultScreenNameLogin = mContext.getString(R.string.login)
            val loginFragment =
                if (StringUtils.isNotEmpty(loginScreenName)) loginScreenName else defaultScreenNameLogin
            args.putString("login fragment", loginFragment)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Shared with the host activity through activityViewModels, so its phone number, timer,
     * resendCount and isOtpSent outlive this fragment and let a later submit of the same number
     * reuse a running OTP.
     */
    private val otpViewModel: LoginOtpViewModel by activityViewModels()

    private lateinit var binding: NewLoginFragmentBinding
    private lateinit var mCallback: LoginCallback
    /**
     * Assigned in onViewCreated before subscribeObservers and inIt run, because both of them, and
     * the number callbacks, read it.
     */
    private lateinit var loginViewModel: LoginViewModel
    /**
     * Registered in onCreate and cleared in onDestroy; callers use ?.launch, so a hint result that
     * arrives after destruction launches nothing.
     */
    private var activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>? = null
    /**
     * Last number reported valid by the input view, kept untrimmed; onClick trims it before it
     * reaches the view model.
     */
    private var phoneNumber: String =""
    private var screenName:String= ""

    /**
     * Must be called before any click or observer emission, since mCallback is lateinit and is
     * read there without a check.
     */
    fun setCallback(callback: LoginCallback) {
        mCallback = callback
    }

    /**
     * Needs binding and loginViewModel to be ready, so onViewCreated calls it last.
     */
    fun inIt() {
        Util.setClickListeners(this, binding.closeButton, binding.termsTv, binding.submitButton)
        // Submit stays disabled until the input view first reports a valid number through
        // Callback2.valid.
        binding.submitButton.isEnabled = false
        binding.mobileNumberEdit.setCallback(object : MobileNumberEdittext.Callback2 {
            override fun valid(number: String) {
                EventBuilder.createNamed(GtmConstants.EVENT_AUTO_SUBMIT_LOGIN)
                    .withEventCategory("Auto Submit Login")
                    .withEventAction("Auto Login")
                    .withDimension3(screenName)
                    .withEventLabel("Login Screen")
                    .track()
                JFlEvents.create().generalEvents
                    .setEventCategory("Auto Submit Login")
                    .setEventAction("Auto Login")
                    .setEventLabel("Login Screen")
                    .setScreenName(screenName)
                    .setFingerprintKey(loginViewModel.getFingerprintKeyEventPublic().value)
                    .fireEventByName(GtmConstants.EVENT_AUTO_SUBMIT_LOGIN)

                // The number is stored in two places: the view model and the phoneNumber field,
                // which onClick reads again after trimming.
                loginViewModel.setPhoneNumber(number)
                phoneNumber = number
                binding.submitButton.isEnabled = true
            }

            // Only records an input attempt; the submit button is not disabled here, so it keeps
            // whatever state an earlier valid entry set.
            override fun inValid() {
                AnalyticsTracker.trackEventWithCd3(
                    activity,
                    "inputAttempt",
                    "Login",
                    "phone number",
                    "input attempted",
                    screenName,
                    MyApplication.getInstance().selectedAddressId
                )
                JFlEvents.create().generalEvents
                    .setEventCategory("Login")
                    .setEventAction("phone number")
                    .setEventLabel("input attempted")
                    .setScreenName(screenName)
                    .fireEventByName("inputAttempt")
            }
        })
        // Also registered in onResume and unregistered in onPause and onDestroyView, so the
        // sensors follow the visible lifecycle.
        OrientationTracker.registerSensors()
        // Starts the login flow as soon as the view exists; its fingerprint-key emission reaches
        // phoneNumberObserver, which requests the OTP.
        loginViewModel.startLoginFlow()
    }

    /**
     * Handles the three views given listeners in inIt; any other id falls through the when and
     * does nothing.
     */
    override fun onClick(v: View) {

        when (v.id) {
            R.id.submit_button -> {
                // The number is trimmed before the comparisons below, so a stored number and a
                // newly typed one are compared in the same form.
                loginViewModel.setPhoneNumber(Util.trimZeroInPhoneNumber(phoneNumber))

                // Runs before the branch below, so it sees the timer still running; in the else
                // branch cancelTimer would otherwise change isTimerFinished.
                trackSameNumberOtpRequest()

                // Reuse case: same non-blank number as the shared view model and an unfinished
                // timer, so the OTP screen is shown again with no new request.
                if (isNotBlankString(otpViewModel.phoneNumber) &&
                    otpViewModel.phoneNumber == loginViewModel.getPhoneNumberValue() &&
                    !otpViewModel.isTimerFinished()
                ) {
                    otpViewModel.isOtpSent = true
                    mCallback.onNumberSubmitted(loginViewModel.getPhoneNumberValue())
                    MyApplication.getInstance().selectedAddressId = "Login Screen"
                    trackLoginSubmit(true, "")
                } else {
                    // New request path: a different number or an expired timer cancels the old
                    // countdown first.
                    otpViewModel.cancelTimer()

                    // The number and the unsent flag are stored only when the timer feature is on;
                    // otherwise the shared view model keeps its old number.
                    if (UtilKt.isOtpTimerEnabled()) {
                        otpViewModel.phoneNumber = loginViewModel.getPhoneNumberValue()
                        otpViewModel.isOtpSent = false
                    }

                    // Restarts the flow; the OTP is requested only after the fingerprint key comes
                    // back through phoneNumberObserver.
                    loginViewModel.startLoginFlow()
                }
            }

            // Only records analytics and tells the callback which screen to track; this branch
            // does not close or pop the fragment itself.
            R.id.close_button -> {
                EventBuilder.createNamed(GtmConstants.EVENT_BACK_BUTTON_AT_LOGIN)
                    .withEventCategory("Login Screen")
                    .withEventAction("back button")
                    .withDimension3(screenName)
                    .withEventLabel("Clicked")
                    .track()
                JFlEvents.create().generalEvents
                    .setEventCategory("Login Screen")
                    .setEventAction("back button")
                    .setEventLabel("Clicked")
                    .setScreenName(screenName)
                    .fireEventByName(GtmConstants.EVENT_BACK_BUTTON_AT_LOGIN)
                mCallback.trackScreen("Login Screen")
            }

            // Any exception in this branch, including one thrown while reading the config, is
            // logged, and if it comes before startActivity the terms page is not opened.
            R.id.terms_tv -> try {
                val configResponse: BaseConfigResponse =
                    Util.getConfigResponse(activity)
                EventBuilder.createNamed(screenName)
                    .withEventCategory("Login Screen")
                    .withEventAction("Terms & Condition")
                    .withDimension3(screenName)
                    .withEventLabel("Clicked")
                    .track()
                JFlEvents.create().generalEvents
                    .setEventCategory("Login Screen")
                    .setEventAction("Terms & Condition")
                    .setEventLabel("Clicked")
                    .setScreenName(screenName)
                    .fireEventByName(screenName)
                MyApplication.getInstance().selectedAddressId = "Login Screen"
                startActivity(
                    Intent(activity, WebviewActivity::class.java)
                        .putExtra(
                            "extra_data",
                            configResponse.tnclink
                        )
                        .putExtra(
                            "extra_title",
                            "Terms & Conditions"
                        )
                )
            } catch (e: Exception) {
                DominosLog.logError(TAG, e.message)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because the Activity Result API requires registration before the
        // fragment reaches STARTED; the callback routes every hint outcome to
        // handlePhoneHintResult.
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result ->
            handlePhoneHintResult(result)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NewLoginFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Nulling the launcher makes a late hint success listener a no-op instead of launching on
        // a destroyed fragment.
        activityResultLauncher = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters again when the view goes, matching the registration done in inIt.
        OrientationTracker.unregisterSensors()
    }

    override fun onPause() {
        super.onPause()
        OrientationTracker.unregisterSensors()
    }

    /**
     * Re-registers sensors and re-sends a screen view each time the fragment returns to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        BaseActivity.sendScreenViewEvent(screenName)
        OrientationTracker.registerSensors()
    }

    /**
     * Order matters: arguments set screenName before analytics use it, loginViewModel is created
     * before observers, and inIt runs last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // With request_hint the picker opens and the keyboard is shown later by
            // handlePhoneHintResult; otherwise the keyboard opens at once.
            if (it.getBoolean("request_hint", false)) {
                requestPhoneHint()
            } else {
                binding.mobileNumberEdit.showKeyboard()
            }

            // An empty or missing toolbar title falls back to the login string.
            if (StringUtils.isNotEmpty(it.getString("toolbar title"))) {
                binding.header.text = it.getString("toolbar title")
            } else {
                binding.header.text = context?.getString(R.string.login)
            }
            // Overrides the screen name set by the constructor with the value newInstance stored,
            // so all later events use the argument value.
            screenName = it.getString("login fragment")!!
        }
        AnalyticsTracker.postScreenViewWithCustomisation(
            activity,
            screenName,
            MyApplication.getInstance().selectedAddressId
        )
        JFlEvents.create().screenViewEvents.setScreenName(screenName).send()
        // Scoped to this fragment rather than the activity, so its events and phone number reset
        // whenever a new instance of this fragment is created.
        loginViewModel = ViewModelProviders.of(this)[LoginViewModel::class.java]
        // Turned off while this screen is shown.
        otpViewModel.isTimeoutNotifyEnabled = false
        subscribeObservers()
        inIt()
    }

    /**
     * All observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
     * are attached again on the next onViewCreated.
     */
    private fun subscribeObservers() {
        // loginErrorEvent is observed once. Each emission fires EVENT_FINGERPRINT_FAILURE with
        // "Login Screen".
        loginViewModel.getOtpResponseEventPublic().observe(viewLifecycleOwner, otpSentObserver)
        loginViewModel.getOtpErrorEventPublic().observe(viewLifecycleOwner, loginErrorObserver)
        loginViewModel.getLoginErrorEventPublic().observe(viewLifecycleOwner, resultErrorObserver)
        loginViewModel.getLoadingStatePublic().observe(viewLifecycleOwner, loadingObserver)
        loginViewModel.getRetryEventPublic().observe(viewLifecycleOwner,somethingWentWrongObserver)
        loginViewModel.getNetworkErrorEventPublic().observe(viewLifecycleOwner, noInternetObserver)
        // The fingerprint-key stream triggers the OTP request; trackLoginSubmit also reads its
        // current value for analytics.
        loginViewModel.getFingerprintKeyEventPublic().observe(viewLifecycleOwner, phoneNumberObserver)
    }

    /**
     * Runs on each OTP response, including a null one. It stores the server timer only when the
     * feature is on, then always passes the number to the callback.
     */
    private val otpSentObserver:Observer<BaseResponseModel?> = Observer { otpSentRep->
        var otpSentRepVar:BaseResponseModel?=null
        if (otpSentRep != null) {
            otpSentRepVar=otpSentRep;
            val timer = otpSentRepVar.timer
            if (UtilKt.isOtpTimerEnabled()) {
                otpViewModel.timer = timer
            }
        }

        mCallback.onNumberSubmitted(loginViewModel.getPhoneNumberValue())
        try {
            EventBuilder.createNamed(screenName)
                .withEventCategory("Login Screen")
                .withEventAction("Send OTP")
                .withDimension3(screenName)
                .withEventLabel("Clicked - Successful")
                .track()
            JFlEvents.create().generalEvents
                .setEventCategory("Login Screen")
                .setEventAction("Send OTP")
                .setEventLabel("Clicked - Successful")
                .setOtpTimer(if (otpSentRepVar != null && otpSentRepVar.timer != 0) otpSentRepVar.timer else null)
                .setOtpMessage(if (otpSentRepVar != null && otpSentRepVar.timer != 0) getString(R.string.please_wait_for_otp_text) else null)
                .setScreenName(screenName)
                .fireEventByName(screenName)
            MyApplication.getInstance().selectedAddressId = "Login Screen"
            trackLoginSubmit(true, "")
        } catch (e: java.lang.Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * Despite the name, it also runs on success with a null error to record that the picker
     * appeared; only the second pipeline gets the message.
     */
    private fun trackLoginPopupError(error: String?) {

        EventBuilder.createNamed("Login_Screen_Popup")
            .withEventCategory("Popup")
            .withEventAction(GtmConstants.phoneNumberSelection)
            .withDimension3("Login Screen")
            .withEventLabel(GtmConstants.appear)
            .track()
        JFlEvents.create().generalEvents
            .setEventCategory("Popup")
            .setErrorMessage(error)
            .setEventAction(GtmConstants.phoneNumberSelection)
            .setEventLabel(GtmConstants.appear)
            .setScreenName("Login Screen")
            .fireEventByName("Login_Screen_Popup")
    }

    /**
     * Called only for non-null errors; analytics failures are reported to the crash logger instead
     * of being thrown.
     */
    private fun trackLoginFingerprintFailure(errorResponseModel: ErrorResponseModel) {
        try {
            JFlEvents.create().generalEvents
                .setEventCategory(GtmConstants.failure)
                .setEventAction(GtmConstants.loginFailure)
                .setEventLabel(GtmConstants.otp)
                .setScreenName("Login Screen")
                .setErrorMessage(errorResponseModel.displayMsg)
                .fireEventByName(GtmConstants.EVENT_FINGERPRINT_FAILURE)
        } catch (e: Exception) {
            Util.logCrash(e)
        }
    }

    /**
     * Fires only when the trimmed number equals the shared view model's non-blank number, and
     * counts a resend only if the earlier timer has expired.
     */
    private fun trackSameNumberOtpRequest() {
        try {
            if (isNotBlankString(otpViewModel.phoneNumber)
                && otpViewModel.phoneNumber == loginViewModel.getPhoneNumberValue()
            ) {
                val configResponse = Util.getConfigResponse(activity)
                if (otpViewModel.isTimerFinished()) {
                    // Example: resendCount 2 with an expired timer and no otpTimer in config gives
                    // resendCount 3 and timerSeconds 45; with the timer still running the count
                    // stays 2 and the remaining otpViewModel.timer is sent.
                    otpViewModel.resendCount = otpViewModel.resendCount + 1
                }
                JFlEvents.create().generalEvents
                    .setEventAction(GtmConstants.otpRequestSameNumber)
                    .setScreenName(TAG)
                    .setTimerSeconds(if (otpViewModel.isTimerFinished()) configResponse?.otpTimer ?: 45 else otpViewModel.timer)
                    .setResendCount(otpViewModel.resendCount)
                    .fireEventByName(GtmConstants.EVENT_OTP_REQUEST_FROM_SAME_NUMBER)
            }
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * Always sends loginSubmit to both pipelines, labelled by success; a failure also sends the
     * login-failure events with the same error message.
     */
    private fun trackLoginSubmit(success: Boolean, errorMsg: String?) {
        EventBuilder.createNamed("loginSubmit")
            .withDimension3(screenName)
            .withEventCategory("Login")
            .withEventAction("Submit")
            .withEventLabel(if (success) "Successful" else "Not Successful")
            .track()
        JFlEvents.create().generalEvents
            .setEventCategory("Login")
            .setEventAction("Submit")
            .setEventLabel(if (success) "Successful" else "Not Successful")
            .setScreenName(screenName)
            .setErrorMessage(errorMsg)
            .setFingerprintKey(loginViewModel.getFingerprintKeyEventPublic().value)
            .fireEventByName("loginSubmit")
        if (!success) {
            AnalyticsTracker.trackEventWithCd3(
                activity,
                GtmConstants.EVENT_LOGIN_FAILURE,
                "Failure",
                "Login Failure",
                "OTP",
                screenName,
                MyApplication.getInstance().selectedAddressId
            )
            JFlEvents.create().generalEvents
                .setEventCategory("Failure")
                .setEventAction("Login Failure")
                .setEventLabel("OTP")
                .setErrorMessage(errorMsg)
                .setFingerprintKey(loginViewModel.getFingerprintKeyEventPublic().value)
                .setScreenName(screenName)
                .fireEventByName(GtmConstants.EVENT_LOGIN_FAILURE)
        }
    }

     /**
      * Fed by the login-error event; null emissions are ignored.
      */
     private val resultErrorObserver:Observer<ErrorResponseModel?> = Observer { error ->
        if (error != null) {
            trackLoginFingerprintFailure(error)
        }
    }

    /**
     * The dialog callback only reports the screen; the failed submit is recorded at once, without
     * waiting for the dialog.
     */
    private val somethingWentWrongObserver:Observer<Void?> = Observer {
        Util.showErrorDialogWithCallback(activity, null, null) {
            mCallback.trackScreen("Login Screen")
        }
        trackLoginSubmit(false, getString(R.string.text_something_went_wrong))
    }

    private val noInternetObserver:Observer<Void?> = Observer {
        DialogUtil.showSnackbar(resources.getString(R.string.no_internet), activity)
    }

    /**
     * The emitted value comes from the fingerprint-key event despite the parameter name; it
     * becomes the auth token, and the OTP is then requested for the stored phone number.
     */
    private val phoneNumberObserver:Observer<String?> = Observer { phoneNumber ->
        if (phoneNumber != null) {
            loginViewModel.setAuthToken(phoneNumber)
            loginViewModel.callRequestOtp(
                loginViewModel.getPhoneNumberValue(),
                Constants.FORGOT_PASSWORD_V2_URL
            )
        }
    }

    /**
     * Runs for OTP request errors: it shows the dialog for the model and records a failed submit,
     * with a null message when the error itself is null.
     */
    private val loginErrorObserver:Observer<ErrorResponseModel?> = Observer {error->
        Util.showErrorDialog(activity, error)
        trackLoginSubmit(false, error?.displayMsg)
    }

    /**
     * While loading, the overlay is shown and the input is styled as disabled; false reverses
     * both.
     */
    private val loadingObserver:Observer<Boolean> = Observer{ isVisible ->
        if (isVisible) {
            ViewUtils.showView(binding.loadingLl)
            binding.mobileNumberEdit.applyDisabledStyle()
        } else {
            ViewUtils.hide(binding.loadingLl)
            binding.mobileNumberEdit.applyEnabledStyle()
        }
    }

    /**
     * Sorts the picker result by code: OK fills the number, CANCELED and the "None of the above"
     * case record the choice and open the keyboard, and a null result or any other code only opens
     * the keyboard.
     */
    private fun handlePhoneHintResult(result: ActivityResult?) {
        if (result != null && result.resultCode == Activity.RESULT_OK) {
            val phoneNumber = Identity.getSignInClient(
                requireActivity()
            ).getPhoneNumberFromIntent(result.data)
            // For numbers starting with "+", every occurrence of the prefix resource is removed,
            // not only a leading one; a "+" number that lacks the prefix is passed through
            // unchanged.
            if (phoneNumber.startsWith("+")) {
                val finalNumber: String = phoneNumber.replace(
                    resources.getString(R.string.mobile_number_prefix),
                    ""
                )
                binding.mobileNumberEdit.setMobileNumber(finalNumber)
            } else {
                binding.mobileNumberEdit.setMobileNumber(phoneNumber)
            }
            EventBuilder.createNamed("Login_Screen_Popup")
                .withEventCategory("Popup")
                .withEventAction("Phone Number Selection")
                .withDimension3(screenName)
                .withEventLabel("Number Selected")
                .track()
            JFlEvents.create().generalEvents
                .setEventCategory("Popup")
                .setEventAction("Phone Number Selection")
                .setEventLabel("Number Selected")
                .setScreenName(screenName)
                .fireEventByName("Login_Screen_Popup")
        } else if (result != null && result.resultCode == Activity.RESULT_CANCELED) {
            EventBuilder.createNamed(screenName)
                .withEventCategory("Popup")
                .withEventAction("Phone Number Selection")
                .withDimension3(screenName)
                .withEventLabel("Touched Blankspace")
                .track()
            JFlEvents.create().generalEvents
                .setEventCategory("Popup")
                .setEventAction("Phone Number Selection")
                .setEventLabel("Touched Blankspace")
                .setScreenName(screenName)
                .fireEventByName(screenName)
            binding.mobileNumberEdit.showKeyboard()
        } else if (result != null && result.resultCode == 1001) {
            /**
             * None of the above option is select;
             */
            EventBuilder.createNamed(screenName)
                .withEventCategory("Popup")
                .withEventAction("Phone Number Selection")
                .withDimension3(screenName)
                .withEventLabel("None of the above")
                .track()
            JFlEvents.create().generalEvents
                .setEventCategory("Popup")
                .setEventAction("Phone Number Selection")
                .setEventLabel("None of the above")
                .setScreenName(screenName)
                .fireEventByName(screenName)
            binding.mobileNumberEdit.showKeyboard()
        } else {
            binding.mobileNumberEdit.showKeyboard()
        }
    }

    /**
     * Asks the Identity sign-in client for a hint intent; success launches the picker through the
     * launcher, and failure hides the keyboard and records the error.
     */
    private fun requestPhoneHint() {
        try {
            val request = GetPhoneNumberHintIntentRequest.builder().build()
            Identity.getSignInClient(requireActivity())
                .getPhoneNumberHintIntent(request)
                .addOnSuccessListener { result ->
                    activityResultLauncher?.launch(
                        IntentSenderRequest.Builder(result.intentSender).build()
                    )
                    // Records the popup as shown with no error message, right after the launch
                    // call returns rather than when the user chooses a number.
                    trackLoginPopupError(null)
                }.addOnFailureListener {
                    // Logged with LoginFragment's tag, while the catch blocks below use this
                    // class's TAG.
                    DominosLog.logError(LoginFragment.TAG, it.message)
                    binding.mobileNumberEdit.hideKeyboard()
                    trackLoginPopupError(it.message)
                }
        } catch (e: IntentSender.SendIntentException) {
            DominosLog.logError(TAG, e.message)
            binding.mobileNumberEdit.showKeyboard()
            trackLoginPopupError(e.message)
        } catch (e: ActivityNotFoundException) {
            DominosLog.logError(TAG, e.message)
            binding.mobileNumberEdit.showKeyboard()
            trackLoginPopupError(e.message)
        }
    }
}
