/*
 * Runs a phone-number login step: a mobile-number field whose valid input starts a login flow on
 * LoginViewModel, while LoginOtpViewModel, shared at activity scope, remembers the last number,
 * its OTP timer and a resend count across screens. onCreate registers the phone-hint launcher and
 * onCreateView inflates the binding. onViewCreated then creates loginViewModel, subscribes the
 * LiveData observers and wires the input through inIt; both of those later steps dereference
 * binding and loginViewModel, so this order is required. Results come back only through the
 * observers: a fingerprint key triggers the OTP request, and a sent OTP starts the timer and hands
 * the number to mCallback. Most user actions and outcomes are also reported to two analytics
 * pipelines, EventBuilder and JFlEvents.
 */
package com.Bralenor.activity.login.loginvariant

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.app.PendingIntent
import android.content.ActivityNotFoundException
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
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.customviews.MobileNumberEdittext
import com.Bralenor.databinding.LoginBottomSheetBinding
import com.Bralenor.models.BaseConfigResponse
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.utils.AnalyticsTracker
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.DominosLog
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
 * Variant A of the login bottom sheet
 */
class LoginBottomSheetVariantAFragment : Fragment(), View.OnClickListener {

  companion object {
    /**
     * Used as the log tag and, in trackSameNumberOtpRequest, as the screen name on the same-number
     * event.
     */
    private val TAG = LoginBottomSheetVariantAFragment::class.java.simpleName
  }

  /**
   * lateinit, so setCallback must run before any observer, click or input callback uses it;
   * otherwise Kotlin throws UninitializedPropertyAccessException.
   */
  private lateinit var mCallback: LoginCallback

  fun setCallback(callback: LoginCallback) {
    mCallback = callback
  }

  /**
   * Scoped to the host activity, so the stored number, timer and resend count outlive this
   * fragment and are shared with other fragments of the same activity.
   */
  private val otpViewModelLazy = activityViewModels<LoginOtpViewModel>()
  /**
   * Obtained in onViewCreated with this fragment as owner, so unlike otpViewModel it lives only as
   * long as this fragment.
   */
  private lateinit var loginViewModel: LoginViewModel

  /**
   * Assigned in onCreateView; every view access in this class goes through it, so it must not be
   * touched before that callback.
   */
  private lateinit var binding: com.Bralenor.databinding.LoginBottomSheetBinding

  // OTP Sent Observer
  private val otpSentObserver = Observer<BaseResponseModel> { onOtpSent(it) }

  // Error Observer - for API errors
  private val errorObserver = Observer<ErrorResponseModel> {
    onOtpErrorResponse(it)
  }

  // Fingerprint Error Observer
  private val fingerprintErrorObserver = Observer<ErrorResponseModel> { onFingerprintFailure(it) }

  // Loading State Observer
  private val progressObserver = Observer<Boolean> { onLoadingChanged(it) }

  // Something Went Wrong Observer
  private val somethingWentWrongObserver = Observer<Void?> {
    onSomethingWentWrong(it)
  }

  // Loader Observer
  private val loaderObserver = Observer<Boolean> {
    onLoaderChanged(it)
  }

  // NoInternet Observer
  private val noInternetObserver = Observer<Void?> { onNoInternet(it) }

  // Fingerprint Key Observer - triggers OTP request
  private val fingerprintKeyObserver = Observer<String> {
    onFingerprintKeyReceived(it)
  }

  /**
   * Registered in onCreate and set to null in onDestroy; requestPhoneNumberHint launches only
   * while it is non-null.
   */
  private var hintLauncher: ActivityResultLauncher<IntentSenderRequest>? = null

  /**
   * Resolves the activity-scoped view model on first read, which needs the fragment to be attached
   * to its activity.
   */
  private val otpViewModel: LoginOtpViewModel
    get() = otpViewModelLazy.value

  /**
   * Handles fingerprint key response by triggering OTP request
   */
  private fun onFingerprintKeyReceived(fingerprintKey: String?) {
    // A null key is ignored and nothing is requested. Otherwise the key is stored as the auth
    // token before the OTP call, and the number sent is the one valid() stored through
    // setPhoneNumber.
    if (fingerprintKey != null) {
      loginViewModel.setAuthToken(fingerprintKey)
      loginViewModel.callRequestOtp(
        loginViewModel.getPhoneNumberValue(),
        Constants.FORGOT_PASSWORD_V2_URL
      )
    }
  }

  /**
   * Called for every OTP response. The timer starts only when the response is non-null and the
   * timer feature is enabled, but mCallback is notified even for a null response.
   */
  private fun onOtpSent(baseResponseModel: BaseResponseModel?) {
    if (baseResponseModel != null) {
      val timer = baseResponseModel.timer
      if (UtilKt.isOtpTimerEnabled()) {
        otpViewModel.startTimer(timer)
      }
    }
    // Sits outside the try block, so an exception thrown while tracking cannot stop the number
    // from being handed on.
    mCallback.onNumberSubmitted(loginViewModel.getPhoneNumberValue())
    try {
      EventBuilder.createNamed("Login_Screen_Property")
        .withEventCategory("Login Screen")
        .withEventAction("Send OTP")
        .withDimension3("Login Screen")
        .withEventLabel("Clicked - Successful")
        .track()

      // Timer and wait message are only sent when the response carries a non-zero timer
      JFlEvents.getInstance().general()
        .withCategory("Login Screen")
        .withAction("Send OTP")
        .withLabel("Clicked - Successful")
        .withOtpWaitTime(
          if (baseResponseModel?.timer != null && baseResponseModel.timer != 0) baseResponseModel.timer else null
        )
        .withDisplayMessage(
          if (baseResponseModel?.timer != null && baseResponseModel.timer != 0)
            getString(R.string.please_wait_for_otp_text) else null
        )
        .withScreenName("Login Screen")
        .fireEventByName("Login_Screen_Property")

      // This shared value is later passed as the custom dimension in the AnalyticsTracker calls,
      // for example the failure event in trackLoginSubmit.
      MyApplication.getInstance().selectedAddressId = "Login Screen"
      trackLoginSubmit(true, "")
    } catch (e: java.lang.Exception) {
      // Tracking exceptions are logged and swallowed; the submission has already gone through
      // mCallback.
      DominosLog.logError(TAG, e.message)
    }
  }

  /**
   * Shows the server error to the user, then records a failed submit; a null model produces a null
   * error message in the events.
   */
  private fun onOtpErrorResponse(errorResponseModel: ErrorResponseModel?) {
    Util.showErrorDialog(activity, errorResponseModel)
    trackLoginSubmit(false, errorResponseModel?.displayMsg)
  }

  /**
   * Fingerprint failures are only tracked; no dialog is shown and the input stays as it is.
   */
  private fun onFingerprintFailure(errorResponseModel: ErrorResponseModel?) {
    trackFingerprintFailure(errorResponseModel)
  }

  private fun onSomethingWentWrong(nothing: Void?) {
    // When the dialog's callback runs, navigateBackToLogin reports the login screen through
    // mCallback; the failure is tracked with the generic "something went wrong" text.
    Util.showErrorDialogWithCallback(
      activity,
      null,
      null
    ) { navigateBackToLogin() }
    trackLoginSubmit(false, getString(R.string.text_something_went_wrong))
  }

  private fun navigateBackToLogin() {
    mCallback.trackScreen("Login Screen")
  }

  /**
   * Drives a blocking loading dialog, separate from the inline loading row that onLoadingChanged
   * toggles.
   */
  private fun onLoaderChanged(showLoader: Boolean) {
    if (showLoader) {
      DialogUtil.showLoading(activity, false)
    } else {
      DialogUtil.dismissLoading()
    }
  }

  private fun onNoInternet(nothing: Void?) {
    DialogUtil.showSnackbar(resources.getString(R.string.no_internet), activity)
  }

  /**
   * Branches on the hint result code: RESULT_OK fills the field, while RESULT_CANCELED and 1001
   * are each tracked with their own label and then open the keyboard. Any other code, or a null
   * result, only opens the keyboard.
   */
  private fun handlePhoneNumberResult(result: ActivityResult?) {
    if (result != null && result.resultCode == RESULT_OK) {
      val phoneNumberResponse =
        Identity.getSignInClient(requireActivity()).getPhoneNumberFromIntent(result.data)
      // Strip the country prefix from a number that starts with "+"
      if (phoneNumberResponse.startsWith("+")) {
        // replace removes every occurrence of the prefix string, not only a leading one; a "+"
        // number that does not contain the configured prefix is set unchanged, "+" included.
        binding.mobileNumberInput.setMobileNumber(
          phoneNumberResponse.replace(
            getResources().getString(R.string.mobile_number_prefix),
            ""
          )
        )
      } else {
        // Numbers without a leading "+" are set exactly as returned.
        binding.mobileNumberInput.setMobileNumber(phoneNumberResponse)
      }

      // Track that a number was selected from the popup
      EventBuilder.createNamed("Login_Screen_Popup")
        .withEventCategory("Popup")
        .withEventAction("Phone Number Selection")
        .withDimension3("Login Screen")
        .withEventLabel("Number Selected")
        .track()

      JFlEvents.getInstance().general()
        .withCategory("Popup")
        .withAction("Phone Number Selection")
        .withLabel("Number Selected")
        .withScreenName("Login Screen")
        .fireEventByName("Login_Screen_Popup")
    } else if (result != null && result.resultCode == RESULT_CANCELED) {

      // Canceled a popup of phone list
      EventBuilder.createNamed("Login_Screen_Popup")
        .withEventCategory("Popup")
        .withEventAction("Phone Number Selection")
        .withDimension3("Login Screen")
        .withEventLabel("Touched Blankspace")
        .track()

      JFlEvents.getInstance().general()
        .withCategory("Popup")
        .withAction("Phone Number Selection")
        .withLabel("Touched Blankspace")
        .withScreenName("Login Screen")
        .fireEventByName("Login_Screen_Popup")

      // If canceled tell user to manually enter mobile number
      binding.mobileNumberInput.showKeyboard()
    } else if (result != null && result.resultCode == 1001) {

      // None of the above was selected from the phone list popup
      EventBuilder.createNamed("Login_Screen_Popup")
        .withEventCategory("Popup")
        .withEventAction("Phone Number Selection")
        .withDimension3("Login Screen")
        .withEventLabel("None of the above")
        .track()

      JFlEvents.getInstance().general()
        .withCategory("Popup")
        .withAction("Phone Number Selection")
        .withLabel("None of the above")
        .withScreenName("Login Screen")
        .fireEventByName("Login_Screen_Popup")

      // If canceled tell user to manually enter mobile number
      binding.mobileNumberInput.showKeyboard()
    } else {
      // If canceled tell user to manually enter mobile number
      binding.mobileNumberInput.showKeyboard()
    }
  }

  /**
   * Shows the inline loading row and greys out the input while a request runs, and reverses both
   * when loading ends.
   */
  private fun onLoadingChanged(loading: Boolean) {
    if (loading) {
      ViewUtils.showView(binding.loadingLl)
      binding.mobileNumberInput.applyDisabledStyle()
    } else {
      ViewUtils.makeInvisible((binding.loadingLl))
      binding.mobileNumberInput.applyEnabledStyle()


    }
  }

  /**
   * Works asynchronously: it asks the sign-in client for a hint PendingIntent, and on success
   * launches it through hintLauncher, whose result reaches handlePhoneNumberResult. The catch
   * blocks cover only the synchronous calls made here, because the listeners run later.
   */
  private fun requestPhoneNumberHint() {
    try {
      val request = GetPhoneNumberHintIntentRequest.builder().build()
      val intentTask = Identity.getSignInClient(requireActivity()).getPhoneNumberHintIntent(request)
      intentTask.addOnSuccessListener(
        { intent: PendingIntent? ->
          if (hintLauncher != null) {
            hintLauncher!!.launch(
              IntentSenderRequest.Builder(
                intent!!.intentSender
              ).build()
            )
          }
          // On success the popup's appearance is tracked with a null error message.
          trackPhoneHintError(null)
        })
        .addOnFailureListener({ e: java.lang.Exception ->
          DominosLog.logError(LoginFragment.TAG, e.message)
          binding.mobileNumberInput.hideKeyboard()
          // On failure the keyboard is hidden and the failure message is attached to the same
          // appear event.
          trackPhoneHintError(e.message)
        })
    } catch (exception: IntentSender.SendIntentException) {
      DominosLog.logError(TAG, exception.message)
      binding.mobileNumberInput.showKeyboard()
      trackPhoneHintError(exception.message)
    } catch (e: ActivityNotFoundException) {
      DominosLog.logError(TAG, e.message)
      trackPhoneHintError(e.message)
    }
  }

  /**
   * Records the hint popup's appear event in both pipelines; only the JFlEvents copy carries
   * errorMsg, which is null when the popup was shown.
   */
  private fun trackPhoneHintError(errorMsg: String?) {
    EventBuilder.createNamed("Login_Screen_Popup")
      .withEventCategory("Popup")
      .withEventAction(GtmConstants.phoneNumberSelection)
      .withDimension3("Login Screen")
      .withEventLabel(GtmConstants.appear)
      .track()

    JFlEvents.getInstance().general()
      .withCategory("Popup")
      .withErrorMessage(errorMsg)
      .withAction(GtmConstants.phoneNumberSelection)
      .withLabel(GtmConstants.appear)
      .withScreenName("Login Screen")
      .fireEventByName("Login_Screen_Popup")
  }

  /**
   * Track fingerprint failure event
   */
  private fun trackFingerprintFailure(errorResponseModel: ErrorResponseModel?) {

    // Sent only through JFlEvents, with the server's display message when one exists.
    JFlEvents.getInstance().general()
      .withCategory(GtmConstants.failure)
      .withAction(GtmConstants.loginFailure)
      .withLabel(GtmConstants.otp)
      .withScreenName("Login Screen")
      .withErrorMessage(errorResponseModel?.displayMsg)
      .fireEventByName(GtmConstants.EVENT_FINGERPRINT_FAILURE)
  }

  /**
   * Tracks OTP requests repeated for the same number
   */
  private fun trackSameNumberOtpRequest() {
    // Must run after setPhoneNumber and before valid() overwrites otpViewModel.phoneNumber,
    // because it compares the previous number with the new one. Any exception is logged and
    // ignored.
    try {
      if (otpViewModel.phoneNumber.isNotBlankString()) {
        val previousNumber = otpViewModel.phoneNumber

        // Check if user is requesting OTP for the same number
        if (previousNumber == loginViewModel.getPhoneNumberValue()) {
          val configResponse: BaseConfigResponse? = Util.getConfigResponse(activity)

          // Increment resend counter only when timer has finished
          if (otpViewModel.isTimerFinished())
            // Only resends after the countdown has ended are counted, so submitting again while
            // the timer runs does not raise the count.
            otpViewModel.resendCount = otpViewModel.resendCount + 1

          // Config timer (45 if missing) once the timer has finished, otherwise the remaining seconds
          val timerValue =
            if (otpViewModel.isTimerFinished()) configResponse?.otpTimer ?: 45 else otpViewModel.timer

          JFlEvents.getInstance().general()
            .withAction(GtmConstants.otpRequestSameNumber)
            .withScreenName(TAG)
            .withOtpTimer(timerValue)
            .withResendCount(otpViewModel.resendCount)
            .fireEventByName(GtmConstants.EVENT_OTP_REQUEST_FROM_SAME_NUMBER)
        }
      }
    } catch (e: java.lang.Exception) {
      DominosLog.logError(TAG, e.message)
    }
  }

  /**
   * Track login events
   */
  private fun trackLoginSubmit(success: Boolean, errorMessage: String?) {
    // Every submit outcome goes to both pipelines with a Successful or Not Successful label and
    // the current phone number; failures add the extra failure events below.
    EventBuilder.createNamed("loginSubmit")
      .withDimension3("Login Screen")
      .withEventCategory("Login")
      .withEventAction("Submit")
      .withEventLabel(if (success) "Successful" else "Not Successful")
      .track()


    JFlEvents.getInstance().general()
      .withCategory("Login")
      .withAction("Submit")
      .withLabel(if (success) "Successful" else "Not Successful")
      .withScreenName("Login Screen")
      .withPhoneNumber(loginViewModel.getPhoneNumberValue())

      .fireEventByName("loginSubmit")

    // Failure events carry errorMessage and the shared selectedAddressId value as the custom
    // dimension.
    if (!success) {
      // Failure events
      AnalyticsTracker.trackEventWithCd3(
        activity,
        GtmConstants.EVENT_LOGIN_FAILURE,
        "Failure",
        "Login Failure",
        "OTP",
        "Login Screen",
        MyApplication.getInstance().selectedAddressId
      )

      JFlEvents.getInstance().general()
        .withCategory("Failure")
        .withAction("Login Failure")
        .withLabel("OTP")
        .withErrorMessage(errorMessage)
        .withPhoneNumber(loginViewModel.getPhoneNumberValue())
        .withScreenName("Login Screen")
        .fireEventByName(GtmConstants.EVENT_LOGIN_FAILURE)
    }
  }

  /**
   * Observes with viewLifecycleOwner, so the observers are removed when the view is destroyed and
   * added again on the next onViewCreated. This method must run after loginViewModel is assigned.
   */
  private fun subscribeObservers() {
    // OTP Response from API
    loginViewModel.getOtpResponseEventPublic().observe(viewLifecycleOwner, otpSentObserver)

    // OTP Error Response
    loginViewModel.getOtpErrorEventPublic().observe(viewLifecycleOwner, errorObserver)

    // Fingerprint Error
    loginViewModel.getLoginErrorEventPublic().observe(viewLifecycleOwner, fingerprintErrorObserver)

    // Loading State
    loginViewModel.getLoadingStatePublic().observe(viewLifecycleOwner, progressObserver)

    // Something Went Wrong
    loginViewModel.getRetryEventPublic().observe(viewLifecycleOwner, somethingWentWrongObserver)

    // Loader
    loginViewModel.getLoaderCall().observe(viewLifecycleOwner, loaderObserver)

    // No Internet
    loginViewModel.getNetworkErrorEventPublic().observe(viewLifecycleOwner, noInternetObserver)

    // Fingerprint Key Response
    loginViewModel.getFingerprintKeyEventPublic().observe(viewLifecycleOwner, fingerprintKeyObserver)
  }

  /**
   * Hooks the close and terms views to onClick and installs the input callback; binding must
   * already be inflated.
   */
  fun inIt() {
    Util.setClickListeners(this, binding.closeButton, binding.termsTv)

    binding.mobileNumberInput.setCallback(object : MobileNumberEdittext.Callback2 {
      override fun valid(number: String) {
        EventBuilder.createNamed(GtmConstants.EVENT_AUTO_SUBMIT_LOGIN)
          .withEventCategory("Auto Submit Login")
          .withEventAction("Auto Login")
          .withDimension3("Login Screen")
          .withEventLabel("Login Screen")
          .track()

        JFlEvents.getInstance().general()
          .withCategory("Auto Submit Login")
          .withAction("Auto Login")
          .withLabel("Login Screen")
          .withPhoneNumber(number)
          .withScreenName("Login Screen")
          .fireEventByName(GtmConstants.EVENT_AUTO_SUBMIT_LOGIN)
        // Stored first, because the same-number tracking, the early-return check and the OTP
        // request all read the number back through getPhoneNumberValue.
        loginViewModel.setPhoneNumber(number)

        // Re-registers the orientation sensors at submission, in addition to the registration in
        // onResume.
        OrientationTracker.registerSensors()
        trackSameNumberOtpRequest()

        // Check if we should use existing OTP (same number within timeout)
        if (otpViewModel.phoneNumber.isNotBlankString()) {
          val previousNumber = otpViewModel.phoneNumber
          if (previousNumber == loginViewModel.getPhoneNumberValue() && !otpViewModel.isTimerFinished()) {
            // Same number, timer not finished - just notify, no API call
            otpViewModel.isOtpSent = true
            mCallback.onNumberSubmitted(loginViewModel.getPhoneNumberValue())
            return
          }
        }


        // The number is remembered only when the timer feature is enabled; otherwise the stored
        // number keeps its old value and the check above compares against that.
        if (UtilKt.isOtpTimerEnabled()) {
          otpViewModel.phoneNumber = loginViewModel.getPhoneNumberValue()
          otpViewModel.isOtpSent = false
        }
        // Any running countdown is stopped before a new flow starts; a fresh one is started in
        // onOtpSent when a response carries a timer.
        otpViewModel.cancelTimer()

        // Its outcomes reach this fragment only through the LiveData observers registered in
        // subscribeObservers.
        loginViewModel.startLoginFlow()

      }

      // Invalid input is only tracked as an input attempt; no view model state changes.
      override fun inValid() {
        AnalyticsTracker.trackEventWithCd3(
          activity,
          "inputAttempt",
          "Login",
          "phone number",
          "input attempted",
          "Login Screen",
          MyApplication.getInstance().selectedAddressId
        )


        JFlEvents.getInstance().general()
          .withCategory("Login")
          .withAction("phone number")
          .withLabel("input attempted")
          .withScreenName("Login Screen")
          .fireEventByName("inputAttempt")
      }
    })
  }

  /**
   * Only the close and terms views are registered, so other ids fall through without action.
   */
  override fun onClick(v: View) {
    val id = v.id
    when (id) {
      R.id.close_button -> {
        EventBuilder.createNamed(GtmConstants.EVENT_BACK_BUTTON_AT_LOGIN)
          .withEventCategory("Login Screen")
          .withEventAction("back button")
          .withDimension3("Login Screen")
          .withEventLabel("Clicked")
          .track()

        JFlEvents.getInstance().general()
          .withCategory("Login Screen")
          .withAction("back button")
          .withLabel("Clicked")
          .withScreenName("Login Screen")
          .fireEventByName(GtmConstants.EVENT_BACK_BUTTON_AT_LOGIN)
        // Closing only tracks the tap and reports the screen through mCallback; this fragment does
        // not remove itself here.
        mCallback.trackScreen("Login Screen")
      }

      // Any exception in the config lookup, the tracking or starting the activity is logged, and
      // the tap then does nothing more.
      R.id.terms_tv -> try {
        val configResponse: BaseConfigResponse = Util.getConfigResponse(activity)

        EventBuilder.createNamed("Login_Screen_Property")
          .withEventCategory("Login Screen")
          .withEventAction("Terms & Condition")
          .withDimension3("Login Screen")
          .withEventLabel("Clicked")
          .track()

        JFlEvents.getInstance().general()
          .withCategory("Login Screen")
          .withAction("Terms & Condition")
          .withLabel("Clicked")
          .withScreenName("Login Screen")
          .fireEventByName("Login_Screen_Property")

        MyApplication.getInstance().selectedAddressId = "Login Screen"
        // Opens the web view with the configured terms link as "extra_data" and a fixed title as
        // "extra_title".
        startActivity(
          Intent(
            activity,
            WebviewActivity::class.java
          ).putExtra("extra_data", configResponse.tnclink)
            .putExtra("extra_title", "Terms & Conditions")
        )
      } catch (e: java.lang.Exception) {
        DominosLog.logError(TAG, e.message)
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Registered in onCreate because the Activity Result API needs launchers to be registered
    // before the fragment is started.
    hintLauncher = registerForActivityResult<IntentSenderRequest, ActivityResult>(
      ActivityResultContracts.StartIntentSenderForResult()
    ) { result: ActivityResult -> handlePhoneNumberResult(result) }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = com.Bralenor.databinding.LoginBottomSheetBinding.inflate(inflater, container, false)
    return binding.getRoot()
  }

  override fun onDestroy() {
    super.onDestroy()
    // Cleared so that no later hint request launches through it after destruction.
    hintLauncher = null
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Sensors are released both on pause and when the view goes; onResume and valid() register
    // them again.
    OrientationTracker.unregisterSensors()
  }

  override fun onPause() {
    super.onPause()
    OrientationTracker.unregisterSensors()
  }

  override fun onResume() {
    super.onResume()
    BaseActivity.sendScreenViewEvent("Login Screen")
    OrientationTracker.registerSensors()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    AnalyticsTracker.postScreenViewWithCustomisation(
      activity,
      "Login Screen",
      MyApplication.getInstance().selectedAddressId
    )

    // Track screen view
    JFlEvents.getInstance().screenView()
      .setScreenName("Login Screen")
      .send()

    // Initialize ViewModel
    loginViewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)
    otpViewModel.isTimeoutNotifyEnabled = false

    subscribeObservers()
    inIt()

    // Check if hint should be requested (from arguments)
    val args = getArguments()
    // Without arguments, neither the hint popup nor the keyboard is opened; "request_hint" true
    // shows the popup, and false opens the keyboard for manual entry.
    if (args != null) {
      val requestHint = args.getBoolean("request_hint", false)
      if (requestHint) {
        requestPhoneNumberHint()
      } else {
        binding.mobileNumberInput.showKeyboard()

      }
    }
  }
}
