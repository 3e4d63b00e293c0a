/*
 * Drives the phone-number step of a login screen: it collects a mobile number by typing, from the
 * Google phone-number hint picker or from Truecaller, asks LoginViewModel to start the OTP
 * request, and passes the number to the host through LoginOtpActivity.LoginFlowListener. Results
 * come back as LiveData events, and the observer fields turn them into dialogs, button state,
 * keyboard changes and navigation. LoginOtpViewModel is shared with the activity, so a running OTP
 * timer for the same number lets a submit skip a new request. An optional carousel of BpgItemData
 * pages sits above the form and auto-scrolls on a Handler when the cached config gives a positive
 * delay. Most actions and outcomes are reported twice, through EventBuilder and JFlEvents, and
 * setLoginFlowListener must be called before any response or click arrives.
 */
package com.Bralenor.activity.login.loginvariant

import android.app.Activity
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.IntentSender
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager2.widget.ViewPager2
import com.Bralenor.Constants
import com.Bralenor.GtmConstants
import com.Bralenor.MyApplication
import com.Bralenor.activity.BaseActivity
import com.Bralenor.activity.WebviewActivity
import com.Bralenor.activity.login.LoginOtpActivity
import com.Bralenor.activity.login.LoginOtpViewModel
import com.Bralenor.viewModel.login.LoginViewModel
import com.Bralenor.adapters.BpgItemAdapter
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.customviews.MobileNumberEdittext
import com.Bralenor.databinding.LoginLayoutBinding
import com.Bralenor.models.BaseConfigResponse
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.bpg.BpgItemData
import com.Bralenor.utils.AnalyticsTracker
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.event.EventBuilder
import com.Bralenor.utils.extension.addPaddingFromInsets
import com.Bralenor.utils.extension.isNotNullOrEmpty
import com.Bralenor.utils.otpSecurity.OrientationTracker
import com.bralenor.srilanka.R
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.truecaller.android.sdk.oAuth.TcSdk

/**
 * Handles its own clicks through View.OnClickListener; inIt registers this fragment as the
 * listener for the back, skip, terms, both submit and Truecaller views.
 */
class LoginFragment : Fragment(), View.OnClickListener {

    /**
     * Index of the carousel page last selected. onPageSelected keeps it in step with swipes, so
     * autoScrollTask advances from whatever page the user left visible.
     */
    private var currentPage = 0
    /**
     * Shared with the host activity through activityViewModels, so its phone number, sent flag,
     * timer and resend count outlive this fragment's view and are visible to other fragments of
     * the same activity.
     */
    private val otpViewModel by activityViewModels<LoginOtpViewModel>()

    /**
     * Set only through setLoginFlowListener. Because it is lateinit, any observer or click that
     * reaches it before the host sets it throws UninitializedPropertyAccessException.
     */
    private lateinit var callback: LoginOtpActivity.LoginFlowListener
    /**
     * Registered in onCreate and cleared in onDestroy. requestPhoneHint launches through a safe
     * call, so a hint intent that resolves after destruction launches nothing.
     */
    private var phoneHintLauncher: ActivityResultLauncher<IntentSenderRequest>? = null
    /**
     * Passed to LoginViewModel both for SDK initialisation and for starting OAuth; its results are
     * forwarded to TcSdk by the callback registered in onCreate.
     */
    private var truecallerLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Main-thread handler for autoScrollTask. startAutoScroll removes any pending task before
     * posting, so repeated starts do not stack tasks.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Becomes true once the carousel is shown with a positive configured delay. onResume and
     * onPause restart or stop auto-scroll only when it is true.
     */
    private var autoScrollEnabled = false

    /**
     * Scoped to this fragment, unlike otpViewModel. It is created in onViewCreated before inIt and
     * getDataFromBundle, which both read it.
     */
    private lateinit var loginViewModel: LoginViewModel
    private lateinit var binding: LoginLayoutBinding

    /**
     * Any non-null number from getPhoneNumberEvent is stored, and a login request is sent at once
     * with Constants.TRUECALLER_LOGIN_TYPE using the value just stored. Null emissions are
     * ignored.
     */
    private val phoneNumberObserver = Observer<String?> { phoneNumber ->
        if (phoneNumber != null) {
            loginViewModel.setPhoneNumber(phoneNumber)
            loginViewModel.requestLogin(loginViewModel.getPhoneNumberValue(), Constants.TRUECALLER_LOGIN_TYPE)
        }
    }

    /**
     * While loading, the inline loading row is shown with the keyboard up; when loading ends, both
     * are hidden.
     */
    private val loadingObserver = Observer<Boolean> { isLoading ->
        if (isLoading) {
            ViewUtils.show(binding.loadingLl)
            binding.mobileNumberEt.showKeyboard()
        } else {
            ViewUtils.hide(binding.loadingLl)
            binding.mobileNumberEt.hideKeyboard()
        }
    }

    /**
     * Runs for every OTP response event, including a null one. The timer starts only for a
     * non-null model with the new OTP flow enabled, but the listener is told the number was
     * entered in either case.
     */
    private val otpResponseObserver = Observer<BaseResponseModel?> { baseResponseModel ->
        if (baseResponseModel != null) {
            val timer = baseResponseModel.timer
            if (UtilKt.isNewOtpFlowEnabled()) {
                otpViewModel.startTimer(timer)
            }
        }
        callback.onNumberEntered(loginViewModel.getPhoneNumberValue())
        try {
            EventBuilder.createNamed("Login_Screen_Property")
                .withEventCategory("Login Screen")
                .withEventAction(GtmConstants.EVENT_ACTION_GET_OTP)
                .withScreenName("Login Screen")
                .withEventLabel(GtmConstants.EVENT_LABEL_OTP_SENT)
                .track()
            // Timer and wait message are reported only for a non-null, non-zero timer. For
            // example, a timer of 30 logs 30 plus the please-wait text, while 0 or null logs null
            // for both.
            JFlEvents.getInstance().generalEvents()
                .eventCategory("Login Screen")
                .eventAction(GtmConstants.EVENT_ACTION_GET_OTP)
                .eventLabel(GtmConstants.EVENT_LABEL_OTP_SENT)
                .timer(
                    if (baseResponseModel?.timer != null && baseResponseModel.timer != 0) {
                        baseResponseModel.timer
                    } else {
                        null
                    }
                )
                .waitMessage(
                    if (baseResponseModel?.timer != null && baseResponseModel.timer != 0) {
                        getString(R.string.please_wait_for_otp_text)
                    } else {
                        null
                    }
                )
                .screenName("Login Screen")
                .bpgVisible(
                    if (binding.loginBpg.visibility == View.VISIBLE) {
                        requireContext().getString(R.string.True)
                    } else {
                        requireContext().getString(R.string.False)
                    }
                )
                .logEvent("Login_Screen_Property")
            // Stores the screen name in the application-wide selectedAddressId, the value this
            // class later passes to AnalyticsTracker calls.
            MyApplication.getInstance().selectedAddressId = "Login Screen"
            logLoginSubmit(true, "")
        } catch (e: Exception) {
            Util.logCrash(e)
        }
    }

    /**
     * Drives the blocking progress dialog, which is separate from the inline loading row that
     * loadingObserver controls.
     */
    private val loaderObserver = Observer<Boolean> { visible ->
        if (visible) {
            DialogUtil.showProgressDialog(activity, false)
        } else {
            DialogUtil.hideProgressDialog()
        }
    }

    /**
     * Only logs the event; no dialog or button change follows a fingerprint failure.
     */
    private val fingerprintFailureObserver = Observer<ErrorResponseModel?> { errorResponseModel ->
        logFingerprintFailure(errorResponseModel)
    }

    /**
     * Re-enables both submit buttons, which auto-submit in inIt disables. It also sets the
     * fingerprint-prompted flag, so later valid input only enables the buttons instead of starting
     * the flow again, and the user must tap submit.
     */
    private val otpErrorObserver = Observer<ErrorResponseModel?> { errorResponseModel ->
        binding.submitButton.isEnabled = true
        binding.submitButtonNew.isEnabled = true
        loginViewModel.setFingerPrintPrompted(true)
        Util.showErrorDialog(activity, errorResponseModel)
        logLoginSubmit(false, errorResponseModel?.displayMsg)
    }

    /**
     * Same recovery as otpErrorObserver, but the dialog's action reports a screen change to the
     * listener, and the failure is logged with the generic something-went-wrong text.
     */
    private val retryObserver = Observer<Void?> {
        loginViewModel.setFingerPrintPrompted(true)
        binding.submitButton.isEnabled = true
        binding.submitButtonNew.isEnabled = true
        Util.showSomethingWentWrongDialog(activity, null, null) {
            callback.onScreenChanged("Login Screen")
        }
        logLoginSubmit(false, getString(R.string.text_something_went_wrong))
    }

    /**
     * A network error only shows a message; the button state is left unchanged.
     */
    private val noInternetObserver = Observer<Void?> {
        DialogUtil.showMessageDialog(
            resources.getString(R.string.no_internet),
            activity
        )
    }

    /**
     * A navigate event from LoginViewModel is reported to the listener as a Truecaller login
     * choice.
     */
    private val truecallerLoginObserver = Observer<Unit> {
        callback.onLoginMethodSelected("truecaller")
    }

    /**
     * The payload is ignored; the dialog always shows the generic something-went-wrong message.
     */
    private val genericErrorObserver = Observer<ErrorResponseModel?> {
        DialogUtil.showMessageDialog(
            resources.getString(R.string.text_something_went_wrong),
            activity
        )
    }

    /**
     * Shows the Truecaller call-to-action only while the view model reports OAuth as usable.
     */
    private val truecallerCtaObserver = Observer<Boolean> { shouldShow ->
        if (shouldShow) {
            ViewUtils.show(binding.truecallerText.truecallerCta)
        } else {
            ViewUtils.hide(binding.truecallerText.truecallerCta)
        }
    }

    /**
     * A verification-required event falls back to the phone-number hint picker, the same one
     * onViewCreated opens when Truecaller is not initialised.
     */
    private val phoneHintObserver = Observer<Unit> {
        requestPhoneHint()
    }

    /**
     * A non-empty list swaps the header and llContainer for the carousel and moves the form below
     * it with a RelativeLayout BELOW rule. An empty list restores the header and hides the
     * carousel.
     */
    private val bpgItemsObserver = Observer<ArrayList<BpgItemData>> { items ->
        if (items.isNotEmpty()) {
            ViewUtils.hide(binding.header)
            ViewUtils.hide(binding.llContainer)
            binding.viewPager.adapter = BpgItemAdapter(items)
            ViewUtils.show(binding.loginBpg)
            val params = binding.loginFormContainer.layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.BELOW, R.id.loginBpg)
            binding.loginFormContainer.layoutParams = params
            setupTabs()
            val baseConfigResponse = Util.getCachedConfigResponse(MyApplication.getInstance())
            // Auto-scroll starts only for a positive configured delay. A missing, zero or negative
            // value leaves the carousel static and autoScrollEnabled false.
            if (baseConfigResponse?.bpgLoginAutoScroll != null) {
                val autoScrollDelay: Long = baseConfigResponse.bpgLoginAutoScroll
                if (autoScrollDelay > 0L) {
                    autoScrollEnabled = true
                    listenToPageChanges()
                    startAutoScroll()
                }
            }
        } else {
            ViewUtils.show(binding.header)
            ViewUtils.show(binding.llContainer)
            ViewUtils.hide(binding.loginBpg)
        }
        // Scrolls the form into view once the soft keyboard covers more than 15% of the screen
        binding.scrollView.viewTreeObserver.addOnGlobalLayoutListener {
            val rect = Rect()
            binding.scrollView.getWindowVisibleDisplayFrame(rect)
            val screenHeight = binding.scrollView.rootView.height
            // Example: with a root height of 2000 and the visible frame ending at 1500, 500 is
            // hidden. That is above the 300 threshold, so the form is scrolled to contentLayout's
            // bottom.
            if (screenHeight - rect.bottom > screenHeight * 0.15) {
                // Posting defers the scroll until the current layout pass has finished.
                binding.scrollView.post {
                    binding.scrollView.smoothScrollTo(0, binding.contentLayout.bottom)
                }
            }
        }
    }

    /**
     * Both launchers are registered here because the Activity Result API requires registration
     * before the fragment reaches STARTED. Registering later, for example from a click, throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        phoneHintLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { activityResult: ActivityResult -> handlePhoneHintResult(activityResult) }

        truecallerLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            activity?.let {
                // Hands the Truecaller activity result back to the SDK. Failures are only logged,
                // and nothing else on the screen changes.
                try {
                    TcSdk.getInstance().onActivityResultObtained(it, result.resultCode, result.data)
                } catch (e: Exception) {
                    DominosLog.logError(TAG, e.message)
                }
            }
        }
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = LoginLayoutBinding.inflate(layoutInflater, viewGroup, false)
        return binding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        binding.addPaddingFromInsets()

        AnalyticsTracker.postScreenViewWithCustomisation(
            activity,
            "Login Screen",
            MyApplication.getInstance().selectedAddressId
        )
        JFlEvents.getInstance().screenViewEvents().setScreenName("Login Screen").send()

        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)
        // Starts the carousel load. The items arrive through getBpgItemsLiveData once
        // subscribeObservers runs, since LiveData delivers its latest value to a newly added
        // observer.
        loginViewModel.loadLoginBpgIfEnabled()
        otpViewModel.isTimeoutNotifyEnabled = false

        // getDataFromBundle runs after inIt, so the validation callback is already attached when
        // the saved number is put into the field.
        inIt()
        getDataFromBundle()

        subscribeObservers()

        // On Android N and later, Truecaller is initialised unless the config disables it; a null
        // config counts as enabled. The method then returns early, so neither the hint picker nor
        // the keyboard is requested here, though phoneHintObserver may still open the picker
        // later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val baseConfigResponse = Util.loadConfigResponse()
            if (baseConfigResponse == null || !baseConfigResponse.isTrueCallerLoginDisabled) {
                activity?.let { loginViewModel.initTruecallerSdk(it, truecallerLauncher) }
                return
            }
        }
        // On older versions, or with Truecaller disabled, the hint picker opens unless the
        // fingerprint-prompted flag from the arguments is set. In that case the keyboard is shown
        // for manual entry.
        if (!loginViewModel.isFingerPrintPrompted()) {
            requestPhoneHint()
        } else {
            binding.mobileNumberEt.showKeyboard()
        }
    }

    override fun onResume() {
        super.onResume()
        BaseActivity.sendScreenViewEvent("Login Screen")
        // Orientation sensors are tied to the resumed state here; they are released in onPause and
        // again in onDestroyView.
        OrientationTracker.registerSensors()
        // Resumes the carousel from currentPage after onPause stopped it.
        if (autoScrollEnabled) {
            startAutoScroll()
        }
    }

    override fun onPause() {
        super.onPause()
        OrientationTracker.unregisterSensors()
        if (autoScrollEnabled) {
            stopAutoScroll()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        OrientationTracker.unregisterSensors()
    }

    override fun onDestroy() {
        super.onDestroy()
        phoneHintLauncher = null
    }

    fun setLoginFlowListener(callback: LoginOtpActivity.LoginFlowListener) {
        this.callback = callback
    }

    /**
     * Dispatches the clicks wired in inIt; both submit buttons share one branch.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.cl_truecaller -> {
                // OAuth starts only while the fragment is attached to an activity. The analytics
                // below are sent either way, and their failures are only recorded as crashes.
                activity?.let { loginViewModel.startTruecallerOAuth(it, truecallerLauncher) }
                try {
                    JFlEvents.getInstance()
                        .generalEvents()
                        .eventCategory("Login Screen")
                        .eventAction(GtmConstants.EVENT_ACTION_TRUECALLER)
                        .screenName("Login Screen")
                        .eventLabel("Clicked")
                        .bpgVisible(
                            if (binding.loginBpg.visibility == View.VISIBLE) {
                                requireContext().getString(R.string.True)
                            } else {
                                requireContext().getString(R.string.False)
                            }
                        )
                        .logEvent("Login_Screen_Property")
                } catch (e: Exception) {
                    Util.logCrash(e)
                }
            }

            R.id.skip_login -> {
                // The finally block makes sure the listener hears about the skip even if logging
                // throws.
                try {

                    EventBuilder
                        .createNamed("Login_Screen_Property")
                        .withEventCategory("Login Screen")
                        .withEventAction(GtmConstants.EVENT_ACTION_SKIP)
                        .withScreenName("Login Screen")
                        .withEventLabel("Clicked")
                        .track()

                    JFlEvents.getInstance()
                        .generalEvents()
                        .eventCategory("Login Screen")
                        .eventAction(GtmConstants.EVENT_ACTION_SKIP)
                        .screenName("Login Screen")
                        .eventLabel("Clicked")
                        .bpgVisible(
                            if (binding.loginBpg.visibility == View.VISIBLE) {
                                requireContext().getString(R.string.True)
                            } else {
                                requireContext().getString(R.string.False)
                            }
                        )
                        .logEvent("Login_Screen_Property")
                } catch (e: Exception) {
                    DominosLog.logError(TAG, e.message)
                } finally {
                    callback.onScreenNavigated("Login Screen")
                }
            }

            R.id.submit_button, R.id.submit_button_new -> onPhoneNumberSubmitted()

            R.id.terms_tv -> {
                try {
                    // A failure anywhere in this branch, including the config lookup, is logged,
                    // and the web page is not opened.
                    val baseConfigResponse: BaseConfigResponse = Util.getCachedConfigResponse(activity)

                    EventBuilder
                        .createNamed("Login_Screen_Property")
                        .withEventCategory("Login Screen")
                        .withEventAction(GtmConstants.EVENT_ACTION_TERMS)
                        .withScreenName("Login Screen")
                        .withEventLabel("Clicked")
                        .track()

                    JFlEvents.getInstance()
                        .generalEvents()
                        .eventCategory("Login Screen")
                        .eventAction(GtmConstants.EVENT_ACTION_TERMS)
                        .eventLabel("Clicked")
                        .screenName("Login Screen")
                        .bpgVisible(
                            if (binding.loginBpg.visibility == View.VISIBLE) {
                                requireContext().getString(R.string.True)
                            } else {
                                requireContext().getString(R.string.False)
                            }
                        )
                        .logEvent("Login_Screen_Property")

                    MyApplication.getInstance().selectedAddressId = "Login Screen"
                    // The terms link from the cached config and the terms title are passed to
                    // WebviewActivity as extras.
                    startActivity(
                        Intent(activity, WebviewActivity::class.java)
                            .putExtra("extra_data", baseConfigResponse.tnclink)
                            .putExtra("extra_title", GtmConstants.EVENT_ACTION_TERMS)
                    )
                } catch (e: Exception) {
                    DominosLog.logError(TAG, e.message)
                }
            }

            R.id.back_button -> {
                EventBuilder
                    .createNamed(GtmConstants.EVENT_BACK_BUTTON_AT_LOGIN)
                    .withEventCategory("Login Screen")
                    .withEventAction(GtmConstants.EVENT_ACTION_BACK)
                    .withScreenName("Login Screen")
                    .withEventLabel("Clicked")
                    .track()

                JFlEvents.getInstance()
                    .generalEvents()
                    .eventCategory("Login Screen")
                    .eventAction(GtmConstants.EVENT_ACTION_BACK)
                    .eventLabel("Clicked")
                    .screenName("Login Screen")
                    .logEvent(GtmConstants.EVENT_BACK_BUTTON_AT_LOGIN)

                callback.onScreenChanged("Login Screen")
            }
        }
    }

    /**
     * Sets up static UI and the number field's validation callback. It reads both binding and
     * loginViewModel, so it may run only after both exist.
     */
    fun inIt() {
        setCurrencyIcon()
        updateLoyaltyVisibility()
        Util.setClickListeners(
            this,
            binding.backButton,
            binding.skipLogin,
            binding.termsTv,
            binding.submitButton,
            binding.submitButtonNew,
            binding.truecallerText.clTruecaller
        )

        // Only submitButtonNew is visible, though every place in this class that enables or
        // disables one button does the same to the other.
        ViewUtils.hide(binding.submitButton)
        ViewUtils.show(binding.submitButtonNew)

        UtilKt.increaseTouchArea(binding.llTnc, 12)

        // Validation drives auto-submit. A valid number starts the login flow without a tap unless
        // the fingerprint-prompted flag is set, and an invalid one disables submit.
        binding.mobileNumberEt.setCallback(object : MobileNumberEdittext.ValidationCallback {
            override fun valid(number: String) {
                EventBuilder.createNamed(GtmConstants.EVENT_AUTO_SUBMIT_LOGIN)
                    .withEventCategory(GtmConstants.EVENT_CATEGORY_AUTO_SUBMIT)
                    .withEventAction(GtmConstants.EVENT_ACTION_AUTO_SUBMIT)
                    .withScreenName("Login Screen")
                    .withEventLabel("Login Screen")
                    .track()

                JFlEvents.getInstance().generalEvents()
                    .eventCategory(GtmConstants.EVENT_CATEGORY_AUTO_SUBMIT)
                    .eventAction(GtmConstants.EVENT_ACTION_AUTO_SUBMIT)
                    .eventLabel("Login Screen")
                    .mobileNumber(loginViewModel.getPhoneNumberValue())
                    .screenName("Login Screen")
                    .logEvent(GtmConstants.EVENT_AUTO_SUBMIT_LOGIN)

                // The number is stored first, so the otpViewModel.phoneNumber copy below reads the
                // new value.
                loginViewModel.setPhoneNumber(number)
                OrientationTracker.registerSensors()
                if (!loginViewModel.isFingerPrintPrompted()) {
                    if (UtilKt.isNewOtpFlowEnabled()) {
                        otpViewModel.phoneNumber = loginViewModel.getPhoneNumberValue()
                        otpViewModel.isOtpSent = false
                    }

                    // Both buttons are disabled while the request runs; otpErrorObserver and
                    // retryObserver enable them again on failure.
                    loginViewModel.startLoginFlow()
                    binding.submitButton.isEnabled = false
                    binding.submitButtonNew.isEnabled = false
                    return
                }

                // With the flag set, no request is sent. Enabling the buttons leaves the submit to
                // the user, which goes through onPhoneNumberSubmitted.
                binding.submitButton.isEnabled = true
                binding.submitButtonNew.isEnabled = true
            }

            // An invalid or incomplete number is logged as an input attempt and blocks both submit
            // buttons.
            override fun inValid() {
                AnalyticsTracker.sendEvent(
                    activity,
                    GtmConstants.EVENT_INPUT_ATTEMPT,
                    "Login",
                    GtmConstants.EVENT_ACTION_INPUT_ATTEMPT,
                    GtmConstants.EVENT_LABEL_INPUT_ATTEMPT,
                    "Login Screen",
                    MyApplication.getInstance().selectedAddressId
                )
                JFlEvents.getInstance().generalEvents()
                    .eventCategory("Login")
                    .eventAction(GtmConstants.EVENT_ACTION_INPUT_ATTEMPT)
                    .eventLabel(GtmConstants.EVENT_LABEL_INPUT_ATTEMPT)
                    .screenName("Login Screen")
                    .logEvent(GtmConstants.EVENT_INPUT_ATTEMPT)
                binding.submitButton.isEnabled = false
                binding.submitButtonNew.isEnabled = false
            }
        })
    }

    /**
     * Puts the currency drawable on the left of iconPaymenr, with no top, right or bottom
     * drawable.
     */
    private fun setCurrencyIcon() {
        binding.iconPaymenr.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_onboarding_currency_sl,
            0,
            0,
            0
        )
    }

    /**
     * Any exception while reading the cached config is recorded, and the loyalty text is hidden.
     */
    private fun updateLoyaltyVisibility() {
        try {
            val baseConfigResponse: BaseConfigResponse =
                Util.getCachedConfigResponse(MyApplication.getInstance())

            if (baseConfigResponse.isLoyaltyEnable) {
                ViewUtils.show(binding.tvLoyaltyRewards)
            } else {
                ViewUtils.hide(binding.tvLoyaltyRewards)
            }
        } catch (exception: Exception) {
            Util.logCrash(exception)
            ViewUtils.hide(binding.tvLoyaltyRewards)
        }
    }

    /**
     * Reads the arguments set by newInstance. click_change_button, false when absent, becomes the
     * fingerprint-prompted flag, and mobile_no, empty when absent, prefills the field.
     */
    private fun getDataFromBundle() {
        val arguments = getArguments()
        if (arguments != null) {
            loginViewModel.setFingerPrintPrompted(arguments.getBoolean("click_change_button"))
            val mobileNo: String = arguments.getString("mobile_no", "")
            binding.mobileNumberEt.setMobileNumber(mobileNo)
        }
    }

    /**
     * Every stream is bound to viewLifecycleOwner, so the observers detach when the view is
     * destroyed and are added again for a new view in onViewCreated. Observers that touch binding
     * therefore never run without a view.
     */
    private fun subscribeObservers() {
        loginViewModel.getOtpResponseEventPublic().observe(viewLifecycleOwner, otpResponseObserver)
        loginViewModel.getOtpErrorEventPublic().observe(viewLifecycleOwner, otpErrorObserver)
        loginViewModel.getLoginErrorEventPublic().observe(viewLifecycleOwner, fingerprintFailureObserver)
        loginViewModel.getLoadingStatePublic().observe(viewLifecycleOwner, loadingObserver)
        loginViewModel.getPhoneNumberEvent().observe(viewLifecycleOwner, phoneNumberObserver)
        loginViewModel.getRetryEventPublic().observe(viewLifecycleOwner, retryObserver)
        loginViewModel.getLoaderCall().observe(viewLifecycleOwner, loaderObserver)
        loginViewModel.getNetworkErrorEventPublic().observe(viewLifecycleOwner, noInternetObserver)
        loginViewModel.getNavigateEventPublic().observe(viewLifecycleOwner, truecallerLoginObserver)
        loginViewModel.getErrorEventPublic().observe(viewLifecycleOwner, genericErrorObserver)
        loginViewModel.getOAuthUsableEventPublic().observe(viewLifecycleOwner, truecallerCtaObserver)
        loginViewModel.getVerificationRequiredEventPublic().observe(viewLifecycleOwner, phoneHintObserver)
        loginViewModel.getBpgItemsLiveData().observe(viewLifecycleOwner, bpgItemsObserver)
    }

    /**
     * Skips a new OTP request when the field still holds the number otpViewModel already sent to
     * and its timer is still running; the user goes straight on with isOtpSent true. Example: the
     * same number is submitted again while the timer is running, so no request is sent. Otherwise
     * the timer is cancelled and a fresh flow starts.
     */
    private fun onPhoneNumberSubmitted() {
        // Logged before any state changes, so it sees the old timer and counts a resend only when
        // that timer has finished.
        logOtpResend()
        if (otpViewModel.phoneNumber.isNotNullOrEmpty() &&
            loginViewModel.getPhoneNumberValue() == otpViewModel.phoneNumber &&
            !otpViewModel.isTimerFinished()
        ) {
            otpViewModel.isOtpSent = true
            MyApplication.getInstance().selectedAddressId = "Login Screen"
            logLoginSubmit(true, "")
            callback.onNumberEntered(loginViewModel.getPhoneNumberValue())
            return
        }
        // With the new OTP flow, the shared model is primed with the number and marked unsent
        // before the request goes out.
        if (UtilKt.isNewOtpFlowEnabled()) {
            otpViewModel.phoneNumber = loginViewModel.getPhoneNumberValue()
            otpViewModel.isOtpSent = false
        }
        // A timer still running for an earlier number is cancelled before the new request.
        otpViewModel.cancelTimer()
        loginViewModel.startLoginFlow()
    }

    /**
     * Asks the sign-in client for a phone-number hint intent asynchronously. Success launches the
     * picker through phoneHintLauncher. A failure, whether reported by the task or thrown
     * synchronously, falls back to the keyboard and is logged as a popup error.
     */
    private fun requestPhoneHint() {
        try {
            val hintRequest = GetPhoneNumberHintIntentRequest.builder().build()
            Identity.getSignInClient(requireActivity())
                .getPhoneNumberHintIntent(hintRequest)
                .addOnSuccessListener { hintPendingIntent: PendingIntent ->
                    phoneHintLauncher?.launch(
                        IntentSenderRequest.Builder(hintPendingIntent.intentSender).build()
                    )
                    logPopupError(null)
                }
                .addOnFailureListener { hintFailure: Exception ->
                    DominosLog.logError(TAG, hintFailure.message)
                    binding.mobileNumberEt.showKeyboard()
                    logPopupError(hintFailure.message)
                }
        } catch (e: IntentSender.SendIntentException) {
            DominosLog.logError(TAG, e.message)
            binding.mobileNumberEt.showKeyboard()
            logPopupError(e.message)
        } catch (e: ActivityNotFoundException) {
            DominosLog.logError(TAG, e.message)
            logPopupError(e.message)
            binding.mobileNumberEt.showKeyboard()
        }
    }

    /**
     * Handles the picker result. OK with at least nine characters fills the field, and shorter
     * results show an invalid-number error. Cancel and code 1001 are logged with their own labels,
     * and any other case, a null result included, only shows the keyboard.
     */
    private fun handlePhoneHintResult(result: ActivityResult?) {
        if (result != null && result.resultCode == Activity.RESULT_OK) {
            val phoneNumber: String =
                Identity.getSignInClient(requireActivity()).getPhoneNumberFromIntent(result.data)
            // Example: a returned +1112223334 has 11 characters, so substring(2) keeps 112223334.
            // A 7-character result goes to the error path instead.
            if (phoneNumber.length >= 9) {
                // Keeps only the last nine digits of the selected number
                val mobileNumber = phoneNumber.substring(phoneNumber.length - 9)
                binding.mobileNumberEt.setMobileNumber(mobileNumber)
                EventBuilder.createNamed("Login_Screen_Popup")
                    .withEventCategory("Popup")
                    .withEventAction(GtmConstants.EVENT_ACTION_PHONE_NUMBER_SELECTION)
                    .withScreenName("Login Screen")
                    .withEventLabel(GtmConstants.EVENT_LABEL_NUMBER_SELECTED)
                    .track()
                JFlEvents.getInstance().generalEvents()
                    .eventCategory("Popup")
                    .eventAction(GtmConstants.EVENT_ACTION_PHONE_NUMBER_SELECTION)
                    .eventLabel(GtmConstants.EVENT_LABEL_NUMBER_SELECTED)
                    .screenName("Login Screen")
                    .entrySource(loginViewModel.getEntrySource())
                    .entryMedium(loginViewModel.getEntryMedium())
                    .utmSource(
                        PrefUtil.getString(
                            MyApplication.getInstance().applicationContext,
                            "pref_utm_source",
                            ""
                        )
                    )
                    .entryCampaign(loginViewModel.getEntryCampaign())
                    .logEvent("Login_Screen_Popup")
                return
            }
            binding.mobileNumberEt.showKeyboard()
            Util.showErrorMessage(
                activity,
                resources.getString(R.string.txt_invalid_mobile_number),
                null
            )
            // The rejected number is masked before it is sent as the event label.
            JFlEvents.getInstance().generalEvents()
                .eventCategory(GtmConstants.EVENT_CATEGORY_VALIDATION_ERROR)
                .eventLabel(Util.maskMobileNumber(phoneNumber))
                .screenName("Login Screen")
                .entrySource(loginViewModel.getEntrySource())
                .entryMedium(loginViewModel.getEntryMedium())
                .utmSource(
                    PrefUtil.getString(
                        MyApplication.getInstance().applicationContext,
                        "pref_utm_source",
                        ""
                    )
                )
                .entryCampaign(loginViewModel.getEntryCampaign())
                .logEvent("Mobile_No_Local_Validation_Error")
            return
        }
        if (result != null && result.resultCode == Activity.RESULT_CANCELED) {
            logPhoneHintOutcome(GtmConstants.EVENT_LABEL_POPUP_DISMISSED)
            binding.mobileNumberEt.showKeyboard()
            return
        }
        // Result code 1001 is logged under the none-of-the-above label; other codes fall through
        // to showing the keyboard.
        if (result != null && result.resultCode == 1001) {
            logPhoneHintOutcome(GtmConstants.EVENT_LABEL_NONE_OF_THE_ABOVE)
            binding.mobileNumberEt.showKeyboard()
            return
        }
        binding.mobileNumberEt.showKeyboard()
    }

    /**
     * Sends one picker outcome label to both analytics systems. The JFlEvents copy also carries
     * the entry source, medium and campaign, plus the stored pref_utm_source value.
     */
    private fun logPhoneHintOutcome(eventLabel: String) {
        EventBuilder.createNamed("Login_Screen_Popup")
            .withEventCategory("Popup")
            .withEventAction(GtmConstants.EVENT_ACTION_PHONE_NUMBER_SELECTION)
            .withScreenName("Login Screen")
            .withEventLabel(eventLabel)
            .track()
        JFlEvents.getInstance().generalEvents()
            .eventCategory("Popup")
            .eventAction(GtmConstants.EVENT_ACTION_PHONE_NUMBER_SELECTION)
            .eventLabel(eventLabel)
            .screenName("Login Screen")
            .entrySource(loginViewModel.getEntrySource())
            .entryMedium(loginViewModel.getEntryMedium())
            .utmSource(
                PrefUtil.getString(
                    MyApplication.getInstance().applicationContext,
                    "pref_utm_source",
                    ""
                )
            )
            .entryCampaign(loginViewModel.getEntryCampaign())
            .logEvent("Login_Screen_Popup")
    }

    /**
     * A drag pauses auto-scroll, and returning to idle restarts it with a full delay. Programmatic
     * scrolls by autoScrollTask also end in idle, and that restart replaces the task's own repost,
     * because startAutoScroll removes the pending task first.
     */
    private fun listenToPageChanges() {
        binding.viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {

                override fun onPageScrollStateChanged(state: Int) {
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        startAutoScroll()
                    } else if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                        stopAutoScroll()
                    }
                }

                // Keeps currentPage in step with swipes and tab taps, so the next automatic step
                // starts from the visible page.
                override fun onPageSelected(position: Int) {
                    currentPage = position
                }
            }
        )
    }

    /**
     * Links the tab row to the pager, pads each tab view and replaces the default icons with
     * ImageView dots. The first dot is selected to match page 0.
     */
    private fun setupTabs() {
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, _ ->
            tab.setIcon(R.drawable.unselected_indicator)
        }.attach()

        // The tab row's first child holds one view per tab, and each gets 8 pixels of horizontal
        // padding.
        for (i in 0 until binding.tabLayout.tabCount) {
            val tab = binding.tabLayout.getChildAt(0) as ViewGroup
            val tabView = tab.getChildAt(i) as ViewGroup

            tabView.setPadding(8, 0, 8, 0)
        }

        for (i in 0 until binding.tabLayout.tabCount) {
            val tab = binding.tabLayout.getTabAt(i)

            tab?.let {
                val indicator = ImageView(requireContext()).apply {
                    if (i == 0) {
                        setImageResource(R.drawable.selected_indicator)
                    } else {
                        setImageResource(R.drawable.unselected_indicator)
                    }
                }

                it.customView = indicator
            }
        }

        // Only selection changes repaint the dots. Unselect and reselect need no handling because
        // updateIndicators resets every tab.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let { updateIndicators(it.position) }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * Repaints every tab's dot: the tab at position gets the selected drawable and all others the
     * unselected one. Tabs whose custom view is null are skipped.
     */
    private fun updateIndicators(position: Int) {
        for (i in 0 until binding.tabLayout.tabCount) {
            val tab = binding.tabLayout.getTabAt(i)

            if (i == position) {
                (tab?.customView as ImageView?)?.setImageResource(R.drawable.selected_indicator)
            } else {
                (tab?.customView as ImageView?)?.setImageResource(R.drawable.unselected_indicator)
            }
        }
    }

    /**
     * Removing first keeps a single pending task. The delay is reread from the cached config each
     * time and falls back to 0 when the config or its value is missing.
     */
    private fun startAutoScroll() {
        stopAutoScroll()

        val baseConfigResponse = Util.getCachedConfigResponse(MyApplication.getInstance())
        handler.postDelayed(
            autoScrollTask,
            baseConfigResponse?.bpgLoginAutoScroll ?: 0L
        )
    }

    private fun stopAutoScroll() {
        handler.removeCallbacks(autoScrollTask)
    }

    /**
     * Advances one page with wrap-around and reposts itself. Example: with 3 pages and currentPage
     * 2, (2 + 1) % 3 = 0, so the pager smooth-scrolls back to the first page. With no adapter or
     * no items, or after a caught exception, it does not repost, and the loop stops until
     * startAutoScroll runs again.
     */
    private val autoScrollTask: Runnable = object : Runnable {
        override fun run() {
            try {
                val itemCount: Int = binding.viewPager.adapter?.itemCount ?: 0

                if (itemCount == 0) {
                    return
                }

                currentPage = (currentPage + 1) % itemCount

                binding.viewPager.setCurrentItem(
                    currentPage,
                    true
                )

                val baseConfigResponse = Util.getCachedConfigResponse(MyApplication.getInstance())
                handler.postDelayed(
                    this,
                    baseConfigResponse?.bpgLoginAutoScroll ?: 0L
                )
            } catch (e: Exception) {
                DominosLog.logError(TAG, e.message)
            }
        }
    }

    /**
     * Logs the submit outcome to both systems with a Successful or Not Successful label. A failure
     * also sends a login-failure error event carrying errorMsg. Exceptions are recorded rather
     * than passed to callers.
     */
    private fun logLoginSubmit(success: Boolean, errorMsg: String?) {
        try {
            EventBuilder.createNamed("loginSubmit")
                .withScreenName("Login Screen")
                .withEventCategory("Login")
                .withEventAction("Submit")
                .withEventLabel(if (success) "Successful" else "Not Successful")
                .track()
            JFlEvents.getInstance()
                .generalEvents()
                .eventCategory("Login")
                .eventAction("Submit")
                .eventLabel(if (success) "Successful" else "Not Successful")
                .screenName("Login Screen")
                .mobileNumber(loginViewModel.getPhoneNumberValue())
                .logEvent("loginSubmit")
            if (!success) {
                AnalyticsTracker.sendEvent(
                    activity,
                    GtmConstants.EVENT_LOGIN_FAILURE,
                    GtmConstants.EVENT_CATEGORY_ERROR,
                    GtmConstants.EVENT_ACTION_ERROR,
                    GtmConstants.EVENT_LABEL_ERROR,
                    "Login Screen",
                    MyApplication.getInstance().selectedAddressId
                )
                JFlEvents.getInstance().generalEvents()
                    .eventCategory(GtmConstants.EVENT_CATEGORY_ERROR)
                    .eventAction(GtmConstants.EVENT_ACTION_ERROR)
                    .eventLabel(GtmConstants.EVENT_LABEL_ERROR)
                    .screenName("Login Screen")
                    .errorMessage(errorMsg)
                    .mobileNumber(loginViewModel.getPhoneNumberValue())
                    .logEvent(GtmConstants.EVENT_LOGIN_FAILURE)
            }
        } catch (e: Exception) {
            Util.logCrash(e)
        }
    }

    /**
     * Reports an OTP request for the number otpViewModel already holds. If its timer has finished,
     * the resend count goes up by one and the config's otpTimer is reported, or 45 when the config
     * or value is missing. Otherwise the timer's current value is reported and the count is left
     * unchanged.
     */
    private fun logOtpResend() {
        try {
            if (otpViewModel.phoneNumber.isNotEmpty() &&
                loginViewModel.getPhoneNumberValue() == otpViewModel.phoneNumber
            ) {
                val baseConfigResponse = Util.getCachedConfigResponse(activity)
                if (otpViewModel.isTimerFinished()) {
                    otpViewModel.resendCount = otpViewModel.resendCount + 1
                }
                JFlEvents.getInstance()
                    .generalEvents()
                    .eventAction(GtmConstants.EVENT_ACTION_OTP_RESEND)
                    .screenName("Login Screen")
                    .otpTimer(
                        if (otpViewModel.isTimerFinished()) {
                            baseConfigResponse?.otpTimer ?: 45
                        } else {
                            otpViewModel.timer
                        }
                    )
                    .resendCount(otpViewModel.resendCount)
                    .logEvent(GtmConstants.EVENT_OTP_REQUEST_FROM_SAME_NUMBER)
            }
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * EventBuilder receives the phone-number-selection action, while the JFlEvents copy takes its
     * action from eventAction and also carries errorMsg.
     */
    private fun logPopupError(errorMsg: String?) {
        try {
            EventBuilder
                .createNamed("Login_Screen_Popup")
                .withEventCategory("Popup")
                .withEventAction(GtmConstants.EVENT_ACTION_PHONE_NUMBER_SELECTION)
                .withScreenName("Login Screen")
                .withEventLabel(GtmConstants.EVENT_LABEL_POPUP_ERROR)
                .track()

            JFlEvents.getInstance()
                .generalEvents()
                .eventCategory("Popup")
                .errorMessage(errorMsg)
                .eventAction(eventAction)
                .eventLabel(GtmConstants.EVENT_LABEL_POPUP_ERROR)
                .screenName("Login Screen")
                .entrySource(loginViewModel.getEntrySource())
                .entryMedium(loginViewModel.getEntryMedium())
                .utmSource(
                    PrefUtil.getString(
                        MyApplication.getInstance().applicationContext,
                        "pref_utm_source",
                        ""
                    )
                )
                .entryCampaign(loginViewModel.getEntryCampaign())
                .logEvent("Login_Screen_Popup")
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * Chooses the popup action label according to whether the view model reports Truecaller as
     * skipped.
     */
    private val eventAction: String
        get() = if (loginViewModel.isTruecallerSkipped()) {
            "Truecaller Popup Skip"
        } else {
            GtmConstants.EVENT_ACTION_PHONE_NUMBER_SELECTION
        }

    /**
     * Reports the fingerprint failure with its display message; a null model logs a null message.
     */
    private fun logFingerprintFailure(fingerPrintFailVMOModel: ErrorResponseModel?) {
        try {
            JFlEvents.getInstance().generalEvents()
                .eventCategory(GtmConstants.EVENT_CATEGORY_ERROR)
                .eventAction(GtmConstants.EVENT_ACTION_ERROR)
                .eventLabel(GtmConstants.EVENT_LABEL_ERROR)
                .screenName("Login Screen")
                .errorMessage(fingerPrintFailVMOModel?.displayMsg)
                .logEvent(GtmConstants.EVENT_FINGERPRINT_FAILURE)
        } catch (e: Exception) {
            Util.logCrash(e)
        }
    }

    companion object {
        val TAG: String = LoginFragment::class.java.simpleName

        /**
         * Builds the fragment with the argument keys that getDataFromBundle reads back.
         */
        fun newInstance(
            requestHint: Boolean,
            phoneNumber: String,
            clickChangeButton: Boolean
        ): LoginFragment = LoginFragment().apply {
            arguments = Bundle().apply {
                putBoolean("request_hint", requestHint)
                putString("mobile_no", phoneNumber)
                putBoolean("click_change_button", clickChangeButton)
            }
        }
    }
}
