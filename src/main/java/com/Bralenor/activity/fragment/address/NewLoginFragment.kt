/*
 * Collects the mobile number for login, which can be typed, picked from the Google Play services
 * phone-number hint, or replaced by Truecaller OAuth, and passes it to LoginViewModel to request
 * an OTP. onCreate registers the two result launchers. onViewCreated then gets the view model,
 * subscribes the observers, wires the clicks, fills in any number passed as an argument, and
 * either starts the Truecaller SDK or shows the keyboard. A submission goes through submitLogin.
 * It either reuses an OTP still counting down in the activity-scoped LoginOtpViewModel or starts a
 * new login flow whose outcome returns through the LiveData observers. setCallback must run before
 * any of those events arrive, because the callback is lateinit and most handlers report to it.
 */
package com.Bralenor.activity.fragment.address

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.IntentSender
import android.os.Build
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
import com.Bralenor.databinding.FragmentNewLoginBinding
import com.Bralenor.models.BaseConfigResponse
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.utils.AnalyticsTracker
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.event.EventBuilder
import com.Bralenor.utils.extension.StatusBarUtil
import com.Bralenor.utils.extension.StringExtensions
import com.Bralenor.utils.extension.addInputAttemptListenerInput
import com.Bralenor.utils.extension.showKeyboardInputDelayed
import com.Bralenor.utils.otpSecurity.OrientationTracker
import com.Bralenor.viewModel.login.LoginViewModel
import com.bralenor.srilanka.R
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.material.textfield.TextInputEditText
import com.truecaller.android.sdk.oAuth.TcSdk

class NewLoginFragment : Fragment(), View.OnClickListener {

    companion object {
        /**
         * Simple class name, used as the log tag and also as the screen name of the same-number
         * OTP event in trackOtpResend.
         */
        val TAG: String = NewLoginFragment::class.java.getSimpleName()

        /**
         * The two argument keys are read back in onViewCreated. A non-empty "mobile_no" is filled
         * into the field with the cursor at its end. "request_hint" opens the phone hint only on
         * the keyboard path, meaning Truecaller is disabled in the config or the API is below 24.
         */
        fun newInstance(mobile: String?, requestHint: Boolean): NewLoginFragment = NewLoginFragment().apply {
            arguments = Bundle().apply {
                putString("mobile_no", mobile)
                putBoolean("request_hint", requestHint)
            }
        }

    }

    /**
     * Scoped to this fragment through ViewModelProviders.of(this) in onViewCreated. Every observer
     * and click handler reads it, so none of them may run before that assignment.
     */
    private lateinit var loginViewModel: LoginViewModel
    /**
     * Activity-scoped, so phoneNumber, timer, resendCount and isOtpSent survive this fragment.
     * submitLogin relies on these values to decide whether an earlier OTP can be reused.
     */
    private val otpViewModel: LoginOtpViewModel by activityViewModels()
    /**
     * Lateinit and set only through setCallback. Reaching onOtpSent, submitLogin,
     * onTruecallerSelected or the close button first throws UninitializedPropertyAccessException.
     */
    private lateinit var callback: LoginCallback
    private lateinit var binding: FragmentNewLoginBinding
    /**
     * Launches the phone-number hint IntentSender, and its result goes to onPhoneSelectionResult.
     * onDestroy sets it to null, after which the safe call in requestPhoneHint launches nothing.
     */
    private var intentLauncher: ActivityResultLauncher<IntentSenderRequest>? = null
    /**
     * Handed to the view model for the Truecaller flow, and its result is forwarded to TcSdk in
     * onTruecallerResult.
     */
    private var activityLauncher: ActivityResultLauncher<Intent>? = null

    fun setCallback(callback: LoginCallback) {
        this.callback = callback
    }

    /**
     * Subscribed to getFingerprintKeyEventPublic in subscribeObservers, so the string it receives
     * is that event's value and not a typed number.
     */
    private val numberObserver = Observer<String?> {
        onNumberEntered(it)
    }
    private val otpSentObserver = Observer<BaseResponseModel?> {
        onOtpSent(it)
    }
    /**
     * Fed by getLoadingStatePublic. progressObserver shows and hides the same loading dialog from
     * getLoaderCall, so either source can dismiss a dialog the other one opened.
     */
    private val dialogObserver = Observer<Boolean> {
        toggleLoader(it)
    }
    private val fingerprintErrorObserver = Observer<ErrorResponseModel?> {
        onFingerprintFailure(it)
    }

    private val failureObserver = Observer<ErrorResponseModel?> {
        onLoginFailure(it)
    }

    /**
     * Void observers are always called with null, so they are only signals and the value is
     * ignored.
     */
    private val genericErrorObserver = Observer<Void?> {
        onGenericError(it)
    }
    private val noInternetObserver = Observer<Void?> {
        showNoInternet(it)
    }

    private val truecallerVisibilityObserver = Observer<Boolean> {
        updateTruecallerVisibility(it)
    }

    private val truecallerSelectedObserver = Observer<Unit> {
        onTruecallerSelected(it)
    }
    private val errorDialogObserver = Observer<ErrorResponseModel?> {
        showSomethingWrongDialog(it)
    }
    private val progressObserver = Observer<Boolean> {
        toggleProgress(it)
    }

    private val hintRequestObserver = Observer<Unit> {
        onHintRequested(it)
    }

    /**
     * Shows the error dialog and records a failed submit. The failure message is model.displayMsg,
     * or null when the model is null.
     */
    private fun onLoginFailure(model: ErrorResponseModel?) {
        Util.showErrorDialog(activity, model)
        trackLoginSubmit(false, model?.displayMsg)
    }

    /**
     * Tracks analytics only and changes no UI. A null model is dropped.
     */
    private fun onFingerprintFailure(model: ErrorResponseModel?) {
        model?.let { trackFingerprintFailure(it) }
    }

    /**
     * The received value goes to setAuthToken, and then an OTP is requested for the phone number
     * already stored in the view model, using FORGOT_PASSWORD_V2_URL. A null value does nothing.
     */
    private fun onNumberEntered(s: String?) {
        s?.let {
            loginViewModel.setAuthToken(it)
            loginViewModel.callRequestOtp(
                loginViewModel.getPhoneNumberValue(),
                Constants.FORGOT_PASSWORD_V2_URL
            )
        }
    }

    /**
     * Shows an error dialog whose lambda calls returnToLoginScreen, and records a failed submit
     * with the generic "something went wrong" text as its message.
     */
    private fun onGenericError(v: Void?) {
        Util.showErrorDialogWithCallback(activity, null, null) {
            returnToLoginScreen()
        }
        trackLoginSubmit(false, getString(R.string.text_something_went_wrong))
    }

    /**
     * Only calls callback.trackScreen with the login screen name. Whatever happens next is up to
     * the callback.
     */
    private fun returnToLoginScreen() {
        callback.trackScreen("Login Screen")
    }

    /**
     * Used only by logPopupError. When isTruecallerPopupSkipped() is true the action is
     * "Truecaller Popup Skip", otherwise it is the generic phone-number-selection action constant.
     */
    private fun getPhoneSelectionAction(): String {
        val isAutoSelectedFromPopup = loginViewModel.isTruecallerPopupSkipped()

        return if (isAutoSelectedFromPopup) {
            "Truecaller Popup Skip"
        } else {
            GtmConstants.EVENT_ACTION_PHONE_NUMBER_SELECTION
        }
    }


    /**
     * Identical to toggleProgress. Two observers drive one shared loading dialog through
     * DialogUtil.
     */
    private fun toggleLoader(show: Boolean) {
        if (show) {
            DialogUtil.showLoading(activity, false)
        } else {
            DialogUtil.dismissLoading()
        }
    }

    /**
     * Always shows the same generic snackbar text, whatever the error model holds.
     */
    private fun showSomethingWrongDialog(model: ErrorResponseModel?) {
        DialogUtil.showSnackbar(
            resources.getString(R.string.text_something_went_wrong), activity
        )
    }

    /**
     * Truecaller success is reported to the callback with the method string "truecaller", followed
     * by the screen-tracking call.
     */
    private fun onTruecallerSelected(it: Unit) {
        callback.onLoginSuccess("truecaller")
        callback.trackScreen("Login Screen")

    }

    private fun showNoInternet(v: Void?) {
        DialogUtil.showSnackbar(
            resources.getString(R.string.no_internet), activity
        )
    }

    /**
     * Handles the hint picker result by resultCode. RESULT_OK fills the field and may submit.
     * RESULT_CANCELED and 1001 only send analytics with their own labels. A null result or any
     * other code does nothing.
     */
    private fun handlePhoneSelectionResult(result: ActivityResult?) {
        if (result?.resultCode == Activity.RESULT_OK) {
            val phone =
                Identity.getSignInClient(requireActivity()).getPhoneNumberFromIntent(result.data)
            // A number beginning with "+" is accepted only if it starts with the
            // mobile_number_prefix string, and that string is then removed. For prefix P and
            // picked value P + D, the field receives D. A number without "+" is used unchanged.
            if (phone.startsWith("+")) {
                // replace removes every occurrence of the prefix string, not only the leading one.
                if (phone.startsWith(resources.getString(R.string.mobile_number_prefix))) binding.etNumber.setText(
                    phone.replace(
                        resources.getString(R.string.mobile_number_prefix), ""
                    )
                )
                else {
                    // A number with another country prefix is rejected with an error and a
                    // validation event. Its label is built by Util.getFirstFiveChars(phone)
                    // instead of the full number, and the method returns before the selection
                    // analytics.
                    Util.showErrorMessage(
                        activity,
                        resources.getString(R.string.txt_invalid_mobile_number),
                        null
                    )
                    JFlEvents.getInstance().generalEvents.category(GtmConstants.mobileNoValidationError).label(Util.getFirstFiveChars(phone)).screenName("Login Screen")
                        .sendEvent("Mobile_No_Local_Validation_Error")
                    return
                }
            } else binding.etNumber.setText(
                phone
            )

            val text = binding.etNumber.text
            // Uses the same length check against MyApplication's retryCount that enables the
            // submit buttons. A full-length pick therefore submits at once, without the user
            // pressing submit.
            if (text != null && text.length == MyApplication.getInstance().retryCount
            ) {
                // The cursor is moved in a posted runnable so it runs after the new text is
                // applied to the view.
                binding.etNumber.post { placeCursorAfterArgument(binding.etNumber) }
                loginViewModel.setPhoneNumber(binding.etNumber.text.toString())
                submitLogin()
            }

            // Each popup outcome is sent twice, once through EventBuilder and once through
            // JFlEvents with the Truecaller state fields attached.
            EventBuilder
                .createNamed("Login_Screen_Popup")
                .withEventCategory("Popup")
                .withEventAction("Phone Number Selection")
                .withScreenName("Login Screen")
                .withEventLabel("Number Selected")
                .track()

            JFlEvents.getInstance().generalEvents
                .category("Popup")
                .action("Phone Number Selection")
                .label("Number Selected")
                .screenName("Login Screen")
                .truecallerAvailable(loginViewModel.getTruecallerAvailableValue())
                .truecallerPopupState(loginViewModel.getTruecallerPopupStateValue())
                .truecallerAuthState(loginViewModel.getTruecallerAuthStateValue())
                .sendEvent("Login_Screen_Popup")

        } else if (result?.resultCode == Activity.RESULT_CANCELED) {
            EventBuilder
                .createNamed("Login_Screen_Popup")
                .withEventCategory("Popup")
                .withEventAction("Phone Number Selection")
                .withScreenName("Login Screen")
                .withEventLabel("Touched Blankspace")
                .track()

            // The cancel and 1001 branches also attach the stored "pref_utm_source" preference,
            // which defaults to an empty string.
            JFlEvents.getInstance().generalEvents
                .category("Popup")
                .action("Phone Number Selection")
                .label("Touched Blankspace")
                .screenName("Login Screen")
                .truecallerAvailable(loginViewModel.getTruecallerAvailableValue())
                .truecallerPopupState(loginViewModel.getTruecallerPopupStateValue())
                .truecallerAuthState(loginViewModel.getTruecallerAuthStateValue())
                .utmSource(PrefUtil.getString2(MyApplication.getInstance().applicationContext, "pref_utm_source", ""))
                .sendEvent("Login_Screen_Popup")

        } else if (result?.resultCode == 1001) {
            EventBuilder
                .createNamed("Login_Screen_Popup")
                .withEventCategory("Popup")
                .withEventAction("Phone Number Selection")
                .withScreenName("Login Screen")
                .withEventLabel("None of the above")
                .track()

            JFlEvents.getInstance().generalEvents
                .category("Popup")
                .action("Phone Number Selection")
                .label("None of the above")
                .screenName("Login Screen")
                .truecallerAvailable(loginViewModel.getTruecallerAvailableValue())
                .truecallerPopupState(loginViewModel.getTruecallerPopupStateValue())
                .truecallerAuthState(loginViewModel.getTruecallerAuthStateValue())
                .utmSource(PrefUtil.getString2(MyApplication.getInstance().applicationContext, "pref_utm_source", ""))
                .sendEvent("Login_Screen_Popup")
        }
    }

    /**
     * Called only after setText on this field, so text is expected to be non-null when the !!
     * runs.
     */
    private fun placeCursorAfterArgument(editText: TextInputEditText) {
        editText.setSelection(editText.text!!.length)
    }

    private fun onPhoneSelectionResult(result: ActivityResult) {
        handlePhoneSelectionResult(result)
    }

    /**
     * Skipped when the fragment is no longer attached, because activity is then null. Otherwise
     * the raw resultCode and data go to the Truecaller SDK unchanged.
     */
    private fun onTruecallerResult(result: ActivityResult) {
        activity?.let {
            TcSdk.getInstance().onActivityResultObtained(it, result.resultCode, result.data)
        }
    }

    /**
     * Gets a hint intent from the sign-in client asynchronously. On success it launches the picker
     * through intentLauncher, and on failure it falls back to onHintFailure. The try only covers
     * the synchronous calls here, because the listeners run later, outside it.
     */
    private fun requestPhoneHint() {
        try {
            val request = GetPhoneNumberHintIntentRequest.builder().build()
            val hintRequestIntent = Identity.getSignInClient(requireActivity()).getPhoneNumberHintIntent(request)

            hintRequestIntent.addOnSuccessListener {
                intentLauncher?.launch(IntentSenderRequest.Builder(it.intentSender).build())
                // Sent every time the picker opens, with a null error message, so the same popup
                // event marks both a shown picker and, elsewhere, a failure.
                logPopupError(null)
            }.addOnFailureListener {
                onHintFailure(it)
            }
        } catch (ex: IntentSender.SendIntentException) {
            DominosLog.logError(TAG, ex.message)
            logPopupError(ex.message)
        } catch (ex: ActivityNotFoundException) {
            DominosLog.logError(TAG, ex.message)
            logPopupError(ex.message)
        }
    }

    /**
     * When no hint can be shown, the keyboard is opened so the user can still type a number. The
     * error is logged and tracked.
     */
    private fun onHintFailure(it: Exception) {
        binding.etNumber.showKeyboardInputDelayed(MyApplication.getInstance().applicationContext)
        DominosLog.logError(LoginFragment.TAG, it.message)
        logPopupError(it.message)
    }

    private fun onHintRequested(it: Unit) {
        requestPhoneHint()
    }

    /**
     * Copies the server's timer into the shared OTP view model only while the timer feature is
     * enabled. The callback is told the number even when the model is null, and this call sits
     * outside the try, so tracking errors cannot stop it.
     */
    private fun onOtpSent(model: BaseResponseModel?) {
        model?.let {
            val remainingSeconds = it.timer
            if (UtilKt.isOtpTimerEnabled()) {
                otpViewModel.timer = remainingSeconds
            }
        }
        callback.onNumberSubmitted(loginViewModel.getPhoneNumberValue())

        try {
            EventBuilder
                .createNamed("Login_Screen_Property")
                .withEventCategory("Login Screen")
                .withEventAction("Send OTP")
                .withScreenName("Login Screen")
                .withEventLabel("Clicked - Successful")
                .track()

            // A timer of 0 is reported as absent. For example, timer 30 sends otpTimer 30 with the
            // please-wait text, while timer 0 or a null model sends neither.
            JFlEvents.getInstance().generalEvents
                .category("Login Screen")
                .action("Send OTP")
                .label("Clicked - Successful")
                .otpTimer(model?.timer?.takeIf { it != 0 })
                .otpMessage(
                    if (model != null && model.timer != 0) {
                        getString(R.string.please_wait_for_otp_text)
                    } else {
                        null
                    }
                )
                .screenName("Login Screen")
                .sendEvent("Login_Screen_Property")

            // selectedAddressId is set to the screen name. It is later passed as the last argument
            // of the AnalyticsTracker calls.
            MyApplication.getInstance().selectedAddressId = "Login Screen"
            trackLoginSubmit(true, "")

        } catch (ex: Exception) {
            DominosLog.logError(TAG, ex.message)
        }
    }

    /**
     * A null errorMsg marks a picker that was shown, and a non-null one marks a failure message.
     * Only IntentSender.SendIntentException is caught here, so any other exception from the
     * tracking calls reaches the caller.
     */
    private fun logPopupError(errorMsg: String?) {
        try {
            EventBuilder
                .createNamed("Login_Screen_Popup")
                .withEventCategory("Popup")
                .withEventAction(GtmConstants.EVENT_ACTION_PHONE_NUMBER_SELECTION)
                .withScreenName("Login Screen")
                .withEventLabel(GtmConstants.defaultValue)
                .track()

            JFlEvents.getInstance().generalEvents
                .category("Popup")
                .errorMessage(errorMsg)
                .action(getPhoneSelectionAction())
                .label(GtmConstants.defaultValue)
                .screenName("Login Screen")
                .truecallerAvailable(loginViewModel.getTruecallerAvailableValue())
                .truecallerPopupState(loginViewModel.getTruecallerPopupStateValue())
                .truecallerAuthState(loginViewModel.getTruecallerAuthStateValue())
                .utmSource(PrefUtil.getString2(MyApplication.getInstance().applicationContext, "pref_utm_source", ""))
                .sendEvent("Login_Screen_Popup")

        } catch (ex: IntentSender.SendIntentException) {
            DominosLog.logError(LoginFragment.TAG, ex.message)
        }
    }

    /**
     * Sends one fingerprint-failure event with the model's displayMsg. No UI is shown.
     */
    private fun trackFingerprintFailure(errorResponseModel: ErrorResponseModel) {
        val generalProps = JFlEvents
            .getInstance()
            .generalEvents
            .category(GtmConstants.failure)
            .action(GtmConstants.loginFailure)
            .label(GtmConstants.otp)
            .screenName("Login Screen")
            .errorMessage(errorResponseModel.displayMsg)
        generalProps.sendEvent(GtmConstants.EVENT_FINGERPRINT_FAILURE)
    }

    /**
     * Runs only when the OTP view model holds a non-blank number equal to the current one, meaning
     * a repeat request for the same number. If the earlier timer has finished, resendCount is
     * raised first. For example, 1 becomes 2, and the time left sent is the config's otpTimer, or
     * 45 when the config is null. If the timer is still running, the remaining otpViewModel.timer
     * is sent instead.
     */
    private fun trackOtpResend() {
        try {
            if (StringExtensions.isNotBlankString(otpViewModel.phoneNumber)) {
                if (otpViewModel.phoneNumber == loginViewModel.getPhoneNumberValue()) {
                    val baseConfigResponse: BaseConfigResponse? = Util.getConfigResponse(activity)
                    if (otpViewModel.isTimerFinished()) {
                        otpViewModel.resendCount = otpViewModel.resendCount+1
                    }
                    val eventTimeLeft = baseConfigResponse?.otpTimer ?: 45

                    val generalProps = JFlEvents
                        .getInstance()
                        .generalEvents
                        .action(GtmConstants.otpRequestSameNumber)
                        .screenName(TAG)
                        .otpTimeLeft(
                            if (otpViewModel.isTimerFinished()) {
                                eventTimeLeft
                            } else {
                                otpViewModel.timer
                            }
                        )
                        .resendCount(otpViewModel.resendCount)
                    generalProps.sendEvent(GtmConstants.EVENT_OTP_REQUEST_FROM_SAME_NUMBER)
                }
            }
        } catch (ex: Exception) {
            DominosLog.logError(TAG, ex.message)
        }
    }

    /**
     * Always sends the submit event to both analytics paths, with the current fingerprint-key
     * value. On failure it also sends a login-failure event to AnalyticsTracker and JFlEvents
     * carrying errorMsg, which is ignored on success.
     */
    private fun trackLoginSubmit(isSuccess: Boolean, errorMsg: String?) {
        EventBuilder
            .createNamed("loginSubmit")
            .withScreenName("Login Screen")
            .withEventCategory("Login")
            .withEventAction("Submit")
            .withEventLabel(if (isSuccess) "Successful" else "Not Successful")
            .track()

        val jflEvents = JFlEvents.getInstance()
        val generalProps = jflEvents
            .generalEvents
            .category("Login")
            .action("Submit")
            .fingerprintKey(loginViewModel.getFingerprintKeyEventPublic().value)
            .label(if (isSuccess) "Successful" else "Not Successful")
            .screenName("Login Screen")
        generalProps.sendEvent("loginSubmit")

        if (!isSuccess) {
            AnalyticsTracker.trackEvent(
                activity,
                GtmConstants.EVENT_LOGIN_FAILURE,
                "Failure",
                "Login Failure",
                "OTP",
                "Login Screen",
                MyApplication.getInstance().selectedAddressId
            )

            val loginFailureProps = JFlEvents.getInstance()
                .generalEvents
                .category("Failure")
                .action("Login Failure")
                .label("OTP")
                .errorMessage(errorMsg)
                .fingerprintKey(loginViewModel.getFingerprintKeyEventPublic().value)
                .screenName("Login Screen")
            loginFailureProps.sendEvent(GtmConstants.EVENT_LOGIN_FAILURE)
        }
    }

    /**
     * Expects the phone number to be set in loginViewModel already. trackOtpResend runs first so
     * its resendCount reflects this attempt. If the same non-blank number still has a running
     * timer, no new request is made and the callback moves straight on with isOtpSent = true.
     * Otherwise the timer is cancelled and a new login flow starts, and this fragment reacts to
     * what follows only through the observers in subscribeObservers.
     */
    private fun submitLogin() {
        try {
            trackOtpResend()
            if (StringExtensions.isNotBlankString(otpViewModel.phoneNumber) && otpViewModel.phoneNumber == loginViewModel.getPhoneNumberValue()
                && !otpViewModel.isTimerFinished()
            ) {
                callback.onNumberSubmitted(loginViewModel.getPhoneNumberValue())
                otpViewModel.isOtpSent = true
                MyApplication.getInstance().selectedAddressId = "Login Screen"
                trackLoginSubmit(true, "")
            } else {
                otpViewModel.cancelTimer()
                if (UtilKt.isOtpTimerEnabled()) {
                    // The number is remembered only while the timer feature is enabled. When it is
                    // disabled, the reuse check in the branch above cannot match on a later submit
                    // unless the number was stored by another path.
                    otpViewModel.phoneNumber = loginViewModel.getPhoneNumberValue()
                    otpViewModel.isOtpSent = false
                }
                loginViewModel.startLoginFlow()
            }
        } catch (ex: Exception) {
            DominosLog.logError(TAG, ex.message)
        }
    }

    private fun toggleProgress(show: Boolean) {
        if (show) {
            DialogUtil.showLoading(activity, false)
        } else {
            DialogUtil.dismissLoading()
        }
    }

    /**
     * Only one submit button is visible at a time. With Truecaller usable, the CTA and
     * submitButtonNew show and the terms block gets a 12 bottom margin. Otherwise submitButton
     * shows and the margin is 0. Both buttons share the same enable rule and click handling.
     */
    private fun updateTruecallerVisibility(isVisible: Boolean) {
        if (isVisible) {
            ViewUtils.showView(binding.truecallerText.truecallerCta)
            ViewUtils.hide(binding.submitButton)
            ViewUtils.showView(binding.submitButtonNew)
            UtilKt.setBottomMargin(binding.llTnc, 12)
        } else {
            ViewUtils.hide(binding.truecallerText.truecallerCta)
            ViewUtils.showView(binding.submitButton)
            ViewUtils.hide(binding.submitButtonNew)
            UtilKt.setBottomMargin(binding.llTnc, 0)
        }
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it detaches when the view is destroyed and
     * is added again on the next onViewCreated. This must run after loginViewModel is assigned.
     */
    private fun subscribeObservers() {
        loginViewModel.getOtpResponseEventPublic().observe(viewLifecycleOwner, otpSentObserver)
        loginViewModel.getOtpErrorEventPublic().observe(viewLifecycleOwner, failureObserver)
        loginViewModel.getLoginErrorEventPublic().observe(viewLifecycleOwner, fingerprintErrorObserver)
        loginViewModel.getRetryEventPublic().observe(viewLifecycleOwner, genericErrorObserver)
        loginViewModel.getLoadingStatePublic().observe(viewLifecycleOwner, dialogObserver)
        loginViewModel.getNetworkErrorEventPublic().observe(viewLifecycleOwner, noInternetObserver)
        loginViewModel.getFingerprintKeyEventPublic().observe(viewLifecycleOwner, numberObserver)
        loginViewModel.getOAuthUsableEventPublic().observe(viewLifecycleOwner, truecallerVisibilityObserver)
        loginViewModel.getNavigateEventPublic().observe(viewLifecycleOwner, truecallerSelectedObserver)
        loginViewModel.getErrorEventPublic().observe(viewLifecycleOwner, errorDialogObserver)
        loginViewModel.getLoaderCall().observe(viewLifecycleOwner, progressObserver)
        loginViewModel.getVerificationRequiredEventPublic().observe(viewLifecycleOwner, hintRequestObserver)
    }

    /**
     * Both submit buttons start disabled, and the input listener re-evaluates them from the field
     * text. The first lambda sends the input-attempt analytics to both analytics paths.
     */
    fun inIt() {
        binding.submitButton.isEnabled = false
        binding.submitButtonNew.isEnabled = false
        Util.setClickListeners(
            this,
            binding.closeButton,
            binding.submitButton,
            binding.termsTv,
            binding.submitButtonNew,
            binding.truecallerText.clTruecaller
        )

        binding.etNumber.addInputAttemptListenerInput({
            AnalyticsTracker.trackEvent(
                activity,
                "inputAttempt",
                "Login",
                "phone number",
                "input attempted",
                "Login Screen",
                MyApplication.getInstance().selectedAddressId
            )
            JFlEvents
                .getInstance()
                .generalEvents
                .category("Login")
                .action("phone number")
                .label("input attempted")
                .screenName("Login Screen")
                .sendEvent("inputAttempt")
        }, {
            // Submit is enabled only once the full mobile number length is typed
            binding.submitButton.isEnabled = it.length == MyApplication.getInstance().retryCount
            binding.submitButtonNew.isEnabled = it.length == MyApplication.getInstance().retryCount
        })

        // Sensors are registered here and in onResume, and unregistered in onPause and
        // onDestroyView.
        OrientationTracker.registerSensors()
    }

    /**
     * The Truecaller CTA starts OAuth with activityLauncher, whose result returns through
     * onTruecallerResult. Close only reports the screen. Both submit buttons read the field into
     * the view model and call submitLogin. Terms opens the configured link in WebviewActivity.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.cl_truecaller -> {
                activity?.let {
                    loginViewModel.startTruecallerOAuth(it, activityLauncher)
                }
                try {
                    JFlEvents
                        .getInstance()
                        .generalEvents
                        .category("Login Screen")
                        .action(GtmConstants.truecallerCtaClick)
                        .screenName("Login Screen")
                        .label("Clicked")
                        .sendEvent("Login_Screen_Property")

                } catch (ex: Exception) {
                    // A tracking failure after starting OAuth is logged as a crash and does not
                    // undo the OAuth start.
                    Util.logCrash(ex)
                }
            }

            R.id.close_button -> callback.trackScreen("Login Screen")
            R.id.submit_button, R.id.submit_button_new -> {
                loginViewModel.setPhoneNumber(binding.etNumber.getText().toString())
                submitLogin()
            }

            // Any exception from reading the config, tracking or starting the activity is caught
            // and logged, so the terms tap then does nothing visible.
            R.id.terms_tv -> try {
                val baseConfigResponse: BaseConfigResponse =
                    Util.getConfigResponse(activity)
                EventBuilder
                    .createNamed("Login_Screen_Property")
                    .withEventCategory("Login Screen")
                    .withEventAction("Terms & Condition")
                    .withScreenName("Login Screen")
                    .withEventLabel("Clicked")
                    .track()

                JFlEvents
                    .getInstance()
                    .generalEvents
                    .category("Login Screen")
                    .action("Terms & Condition")
                    .label("Clicked")
                    .screenName("Login Screen")
                    .sendEvent("Login_Screen_Property")

                MyApplication.getInstance().selectedAddressId = "Login Screen"
                startActivity(
                    Intent(
                        activity,
                        WebviewActivity::class.java,
                    )
                        .putExtra("extra_data", baseConfigResponse.tnclink)
                        .putExtra("extra_title", "Terms & Conditions")
                )
            } catch (ex: Exception) {
                DominosLog.logError(TAG, ex.message)
            }
        }
    }


    /**
     * Both launchers are registered during creation, as the Activity Result API requires them to
     * be registered before the fragment is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intentLauncher =
            registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
                onPhoneSelectionResult(result)
            }

        activityLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onTruecallerResult(result)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentNewLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Only intentLauncher is cleared, so later hint launches become no-ops while activityLauncher
     * stays set.
     */
    override fun onDestroy() {
        super.onDestroy()
        intentLauncher = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        OrientationTracker.unregisterSensors()
    }

    /**
     * Pairs with onResume, so sensors listen only while the fragment is resumed or has just run
     * inIt.
     */
    override fun onPause() {
        super.onPause()
        OrientationTracker.unregisterSensors()
    }

    override fun onResume() {
        super.onResume()
        // A screen-view event is sent on every resume, in addition to the two sent from
        // onViewCreated.
        BaseActivity.sendScreenViewEvent("Login Screen")
        OrientationTracker.registerSensors()
    }

    /**
     * The view model is obtained before subscribeObservers and inIt, because both use it.
     * isTimeoutNotifyEnabled is switched off on the shared OTP view model each time the view is
     * created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsTracker.trackScreenView(
            activity, "Login Screen", MyApplication.getInstance().selectedAddressId
        )
        JFlEvents.getInstance().getScreenViewEvents().setScreenName("Login Screen").send()
        loginViewModel = ViewModelProviders.of(this).get(
            LoginViewModel::class.java
        )
        otpViewModel.isTimeoutNotifyEnabled = false
        StatusBarUtil.setupStatusBar(binding)
        subscribeObservers()
        inIt()

        val arguments = arguments
        if (arguments != null && StringUtils.isNotEmpty(arguments.getString("mobile_no"))) {
            binding.etNumber.setText(
                arguments.getString("mobile_no")
            )
            // Posted so the selection is set after the view has taken the new text. The !! holds
            // because the same key was just checked to be non-empty.
            binding.etNumber.post {
                binding.etNumber.setSelection(arguments.getString("mobile_no")!!.length)
            }
        }
        // Truecaller login is offered only on API 24+ unless disabled in the config
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val config = Util.getConfigResponse(MyApplication.getInstance().applicationContext)
            // A null config counts as Truecaller enabled and goes to SDK initialisation. Only an
            // explicit disabled flag shows the keyboard and the optional hint.
            if (config != null && config.isTrueCallerLoginDisabled) {
                binding.etNumber.showKeyboardInputDelayed(MyApplication.getInstance().applicationContext)
                if (this.arguments?.getBoolean("request_hint", false) == true) {
                    requestPhoneHint()
                }
            } else {
                activity?.let { loginViewModel.initTruecallerSdk(it, activityLauncher) }
            }
        } else {
            binding.etNumber.showKeyboardInputDelayed(MyApplication.getInstance().applicationContext)
            if (this.arguments?.getBoolean("request_hint", false) == true) {
                requestPhoneHint()
            }
        }
    }
}
