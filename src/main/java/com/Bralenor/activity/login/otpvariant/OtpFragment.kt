/*
 * Drives the one-time-password screen for two flows, logging in with a mobile number or confirming
 * account deletion, chosen by the "from" argument. inIt copies the arguments into OtpViewModel.
 * Digits typed by the user or read from an SMS arrive through the OtpEdittextWithBorder callback,
 * which submits through submitForFlow to either loginWithOtp or confirmDeleteAccountOtp. Results
 * come back as LiveData that subscribeObservers wires to handler methods, which update views, send
 * analytics and call the activity's LoginFlowListener. The resend countdown and the isOtpSent flag
 * live in the activity-scoped LoginOtpViewModel, and that flag decides whether a finished
 * countdown resends automatically or shows the resend link.
 */
package com.Bralenor.activity.login.otpvariant

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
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
import com.Bralenor.activity.login.LoginOtpActivity
import com.Bralenor.activity.login.LoginOtpViewModel
import com.Bralenor.analytics.GeneralEvents
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.customviews.OtpEdittextWithBorder
import com.Bralenor.databinding.OtpLayoutBinding
import com.Bralenor.interfaces.BackPressListener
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
import com.Bralenor.utils.extension.addPaddingFromInsets
import com.Bralenor.utils.extension.getDisplayMessage
import com.Bralenor.utils.otpSecurity.OrientationTracker
import com.Bralenor.viewModel.login.OtpViewModel
import com.bralenor.srilanka.R
import com.google.android.gms.auth.api.phone.SmsRetriever
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Back presses come in through BackPressListener and taps on the four views registered in inIt
 * through View.OnClickListener, so onBackPressed and onClick share the same navigation decisions.
 */
class OtpFragment : Fragment(), View.OnClickListener, BackPressListener {

    /**
     * Assigned in onCreateView and read by every view handler, so handlers must only run while the
     * view exists, which the viewLifecycleOwner observers ensure.
     */
    private lateinit var binding: OtpLayoutBinding
    /**
     * Set only through setOtpCallback; any handler that navigates before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mCallback: LoginOtpActivity.LoginFlowListener
    /**
     * Fragment-scoped state: mobile, entered otp, fingerprintToken and the firstLogin, deleteFlow
     * and resendEnabled flags the handlers below read and flip.
     */
    private lateinit var otpViewModel: OtpViewModel
    /**
     * Non-null only between onResume and onStop, which lets both methods know whether there is a
     * registration to undo.
     */
    private var otpSmsReceiver: SmsOtpReceiver? = null
    /**
     * Holds "deleteAccount" only when that was the "from" argument, otherwise stays null, so each
     * "deleteAccount" == flowSource check selects the login path.
     */
    private var flowSource: String? = null
    /**
     * Shared with the host activity, so countdown state and isOtpSent can outlive this fragment's
     * view.
     */
    private val loginViewModel: LoginOtpViewModel by activityViewModels()

    companion object {
        val TAG = OtpFragment::class.java.simpleName

        // The keys "mobile_no" and "from" must match the ones inIt reads; null values are stored
        // and later treated as absent.
        fun newInstance(mobile: String?, comeFrom: String?): OtpFragment {
            val fragment = OtpFragment()
            val bundle = Bundle()
            bundle.putString("mobile_no", mobile)
            bundle.putString("from", comeFrom)
            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * Deletion flow closes the whole activity; the login flow asks the activity to go back to
     * number entry with the current mobile and true.
     */
    override fun onBackPressed() {
        // Records the screen name in the application-wide selectedAddressId, which trackScreenView
        // and handleLoginFailure pass on as a custom analytics value.
        MyApplication.getInstance().selectedAddressId = "Enter OTP Screen"
        if ("deleteAccount" == flowSource) {
            activity?.finish()
            return
        }
        mCallback.onOtpRequested(otpViewModel.mobile, true)
    }

    /**
     * Observers are kept as fields so subscribeObservers registers these exact instances; each one
     * only forwards its value to a handler method below.
     */
    private val fingerprintFailureObserver = Observer<ErrorResponseModel?> { error ->
        handleFingerprintFailure(error)
    }

    private val autoReadOtpObserver = Observer<String?> { fingerprintToken ->
        handleAutoReadOtp(fingerprintToken)
    }

    private val loginFailureObserver = Observer<ErrorResponseModel?> { error ->
        handleLoginFailure(error)
    }

    private val autoReadStateObserver = Observer<Boolean> { autoReading ->
        updateAutoReadState(autoReading)
    }

    private val loaderObserver = Observer<Boolean> { loading ->
        handleLoaderChanged(loading)
    }

    /**
     * Void? events carry no payload, so the handler only reacts to the emission itself.
     */
    private val retryObserver = Observer<Void?> {
        handleRetryRequest(it)
    }

    private val noInternetObserver = Observer<Void?> {
        handleNoInternet(it)
    }

    private val timerObserver = Observer<Int> { seconds ->
        updateTimerText(seconds)
    }

    private val autoResendObserver = Observer<Boolean> {
        handleResendTimerFinished(it)
    }

    private val loginSuccessObserver = Observer<Void?> { handleLoginSuccess(it) }

    private val otpErrorObserver = Observer<ErrorResponseModel?> {
        handleLoginError(it)
    }

    private val resendSuccessObserver = Observer<BaseResponseModel?> { handleResendSuccess(it) }

    private val deleteAccountFailureObserver = Observer<ErrorResponseModel?> { handleDeleteAccountFailure(it) }

    private val otpVerifiedObserver = Observer<BaseResponseModel?> { handleOtpVerified(it) }

    private val deleteAccountErrorObserver = Observer<ErrorResponseModel?> { handleDeleteAccountError(it) }

    private val resendTimerObserver = Observer<BaseResponseModel?> { startTimerFromResponse(it) }

    /**
     * Fetches the general events builder from the JFlEvents singleton on each call; every chain
     * built on it ends in fireEventByName.
     */
    private fun eventQueue(): GeneralEvents = JFlEvents.getInstance().generalEvents()

    /**
     * Pulls the code out of the raw SMS text through the view model; a null or empty result leaves
     * input and state unchanged, and any exception is logged and swallowed.
     */
    private fun setAutoReadOtp(message: String?) {
        try {
            val autoReadOtp = otpViewModel.extractOtpFromMessage(message)
            if (!StringUtils.isNullOrEmpty(autoReadOtp)) {
                EventBuilder.createNamed("OTP_Event")
                    .withEventCategory(GtmConstants.CATEGORY_OTP)
                    .withEventAction(GtmConstants.ACTION_OTP_AUTO_READ)
                    .withDimension3("Enter OTP Screen")
                    .withDimension30()
                    .track()
                eventQueue()
                    .setCategory(GtmConstants.CATEGORY_OTP)
                    .setAction(GtmConstants.ACTION_OTP_AUTO_READ)
                    .setScreenName("Enter OTP Screen")
                    .fireEventByName("OTP_Event")

                // The non-null assertion holds because the check above already rejected null; the
                // view model gets the code before the input view is filled.
                otpViewModel.otp = autoReadOtp!!
                binding.otpEditText.setAutoReadOtp(autoReadOtp)
            }
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * Inner so it can reach setAutoReadOtp on this fragment instance; registered in onResume for
     * Constants.OTP_ACTION. An intent without extras makes the assertion throw, which the catch
     * only logs.
     */
    inner class SmsOtpReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                val message = intent.extras!!.getString(Constants.SMS_EXTRA_NAME)
                setAutoReadOtp(message)
            } catch (e: Exception) {
                DominosLog.logError(TAG, e.message)
            }
        }
    }


    /**
     * Inflates the Layout
     *
     * @param inflater           use to inflate the layout
     * @param container          passed container that we can pass to inflate the layout
     * @return View from which the layout will be inflated
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = OtpLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }


    /**
     * A persistent resend timer is left running in the activity view model so the countdown
     * continues when the view is recreated; otherwise it stops with the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (!UtilKt.isResendTimerPersistent()) {
            loginViewModel.cancelTimer()
        }
        OrientationTracker.unregisterSensors()
    }

    /**
     * Paired with registerSensors in onResume so orientation sensors only run while the screen is
     * in the foreground.
     */
    override fun onPause() {
        super.onPause()
        OrientationTracker.unregisterSensors()
    }

    /**
     * Any exception inside the try skips the rest of registration, including sensors, but
     * super.onResume still runs afterwards.
     */
    override fun onResume() {
        try {
            BaseActivity.sendScreenViewEvent("Enter OTP Screen")

            // A new receiver is created on every resume, replacing any still registered one, and
            // unregistered in onStop; an unregister failure is caught and logged.
            otpSmsReceiver?.let { activity?.unregisterReceiver(it) }
            otpSmsReceiver = SmsOtpReceiver()
            // From Android 13 the platform call accepts RECEIVER_NOT_EXPORTED directly; older
            // versions go through ContextCompat with the same flag, so outside apps cannot send
            // this action to the receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity?.registerReceiver(otpSmsReceiver, IntentFilter(Constants.OTP_ACTION), Context.RECEIVER_NOT_EXPORTED)
            } else {
                activity?.let {
                    ContextCompat.registerReceiver(it, otpSmsReceiver, IntentFilter(Constants.OTP_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED)
                }
            }
            // Undone in both onPause and onDestroyView.
            OrientationTracker.registerSensors()
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
        super.onResume()
    }

    /**
     * Failure to unregister is logged, and the field is cleared regardless so the next onResume
     * does not try to unregister the same receiver again.
     */
    override fun onStop() {
        try {
            otpSmsReceiver?.let { activity?.unregisterReceiver(it) }
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
        otpSmsReceiver = null
        super.onStop()
    }

    /**
     * Order matters: otpViewModel must exist before inIt and subscribeObservers use it, and inIt
     * sets flowSource before updateHeaderForFlow reads it; the countdown and SMS retriever start
     * last, once observers are in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.addPaddingFromInsets()

        loginViewModel.isTimeoutNotifyEnabled = true
        trackScreenView()

        // Created with this fragment as owner, so OTP state is not shared with the activity,
        // unlike loginViewModel.
        otpViewModel = ViewModelProviders.of(this).get(OtpViewModel::class.java)

        inIt()
        subscribeObservers()
        updateHeaderForFlow()
        startResendOtpTimer()
        startSmsRetriever()
    }


    /**
     * Setting callbacks from the activity
     *
     * @param callback implemented callback from activity
     */
    fun setOtpCallback(callback: LoginOtpActivity.LoginFlowListener) {
        this.mCallback = callback
    }


    /**
     * Setting the intilization to the neccessary views
     */
    fun inIt() {
        // A missing or empty mobile leaves otpViewModel.mobile and the number text untouched.
        arguments?.let { args ->
            if (StringUtils.isNotNullOrEmpty(args.getString("mobile_no"))) {
                otpViewModel.mobile = args.getString("mobile_no")!!
                binding.number.text = getString(R.string.txt_mobile_no, otpViewModel.mobile)
            }
            if ("deleteAccount" == args.getString("from")) {
                flowSource = args.getString("from")
                otpViewModel.requestDeleteAccountOtp()
            }
        }

        binding.otpEditText.initCallbacksForOtp()
        binding.otpEditText.resetFirstBoxBackground()
        // helpTextView is the back button and notNowTextView the change button; both are routed
        // through onClick by id.
        val helpTextView: ImageView = binding.backButton
        val notNowTextView = binding.changeBtn

        // These four views are the ones onClick handles by id, with this fragment passed as the
        // listener.
        Util.setClickListeners(this, binding.resendOtp, helpTextView, notNowTextView, binding.submitButton)

        binding.otpEditText.setCallback(object : OtpEdittextWithBorder.OtpCallback {
            // Clearing otp and disabling submit keeps an incomplete code from being sent; box
            // backgrounds are reset only while firstLogin is true.
            override fun inValid() {
                otpViewModel.otp = ""
                ViewUtils.hide(binding.errorText)
                if (otpViewModel.firstLogin)
                    binding.otpEditText.resetAllBoxesBackground()
                binding.submitButton.isEnabled = false
            }

            // resendEnabled records whether the code came from auto-read; the submit analytics
            // later use it to pick the auto or manual action. Submit turns on only for exactly six
            // characters, so "12345" leaves it disabled.
            override fun valid(otp: String, isFromAutoRead: Boolean) {
                otpViewModel.resendEnabled = isFromAutoRead
                otpViewModel.otp = otp
                binding.submitButton.isEnabled = otpViewModel.otp.length == 6
                if (!isFromAutoRead) {
                    EventBuilder.createNamed("OTP_Event")
                        .withEventCategory(GtmConstants.CATEGORY_OTP)
                        .withEventAction(GtmConstants.ACTION_OTP_ENTERED)
                        .withDimension3("Enter OTP Screen")
                        .withDimension30()
                        .track()
                    eventQueue()
                        .setCategory(GtmConstants.CATEGORY_OTP)
                        .setAction(GtmConstants.ACTION_OTP_ENTERED)
                        .setScreenName("Enter OTP Screen")
                        .fireEventByName("OTP_Event")

                    binding.otpEditText.setDisabledBackground()
                    ViewUtils.hide(binding.loadingTitle)
                    ViewUtils.hide(binding.errorText)
                    ViewUtils.hide(binding.loadingProgress)
                }
                // While deleteFlow is true the code is not sent automatically and the user must
                // tap submit; updateAutoReadState(false) sets it, updateAutoReadState(true) and
                // resetOtpState clear it.
                if (otpViewModel.deleteFlow) {
                    binding.otpEditText.resetAllBoxesBackground()
                    binding.submitButton.isEnabled = true
                    return
                }
                // Otherwise a complete code is submitted at once for the current flow.
                submitForFlow()
            }

        })
    }


    /**
     * All observers are bound to viewLifecycleOwner, so they detach when the view is destroyed.
     * Names and sources differ: loading drives updateAutoReadState and otpRequestSent drives
     * startTimerFromResponse; the timer and timeout streams come from the activity-scoped model.
     */
    private fun subscribeObservers() {
        otpViewModel.apply {
            loading.observe(viewLifecycleOwner, autoReadStateObserver)
            personalizationDone.observe(viewLifecycleOwner, loginSuccessObserver)
            otpRequestSent.observe(viewLifecycleOwner, resendTimerObserver)
            loginError.observe(viewLifecycleOwner, otpErrorObserver)
            requestOtpError.observe(viewLifecycleOwner, loginFailureObserver)
            fingerprintError.observe(viewLifecycleOwner, fingerprintFailureObserver)
            fingerprintResult.observe(viewLifecycleOwner, autoReadOtpObserver)
            genericFailure.observe(viewLifecycleOwner, retryObserver)
            loaderCall.observe(viewLifecycleOwner, loaderObserver)
            noNetworkEvent.observe(viewLifecycleOwner, noInternetObserver)
            loginViewModel.apply {
                timerLiveData.observe(viewLifecycleOwner, timerObserver)
                timeoutLiveData.observe(viewLifecycleOwner, autoResendObserver)
            }
            deleteOtpSent.observe(viewLifecycleOwner, resendSuccessObserver)
            deleteOtpError.observe(viewLifecycleOwner, deleteAccountFailureObserver)
            accountDeleted.observe(viewLifecycleOwner, otpVerifiedObserver)
            deleteConfirmError.observe(viewLifecycleOwner, deleteAccountErrorObserver)
        }
    }

    /**
     * Shows the countdown row and hides the resend link; ticks then arrive through timerLiveData
     * into updateTimerText and the end through timeoutLiveData into handleResendTimerFinished.
     */
    private fun startResendOtpTimer() {
        try {
            ViewUtils.showView(binding.llOtpTimer)
            ViewUtils.hide(binding.resendOtp)
            binding.count.text = getString(R.string._0_0)
            loginViewModel.startTimer(loginViewModel.getTimerDuration())
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * Deletion flow hides the change-number button, since no other number can be entered there;
     * the login flow shows it again.
     */
    private fun updateHeaderForFlow() {
        if ("deleteAccount" == flowSource) {
            binding.titleText.text = getString(R.string.enter_otp_for_account_deletion)
            binding.submitButton.text = getString(R.string.verify_and_delete)
            ViewUtils.hide(binding.changeBtn)
        } else {
            binding.titleText.text = getString(R.string.otp_verification)
            binding.submitButton.text = getString(R.string.login)
            ViewUtils.showView(binding.changeBtn)
        }
    }

    // Shows the "sent again" message for the given time, then returns to the auto-read state
    private fun showAutoResendMessage(c: Long) {
        // Only runs after an automatic resend set isOtpSent; otherwise nothing is shown.
        if (!loginViewModel.isOtpSent) return
        // Tied to the view lifecycle, so the delay and the view updates after it are cancelled if
        // the view is destroyed while waiting; with c = 3000 the "sent again" text shows for three
        // seconds.
        viewLifecycleOwner.lifecycleScope.launch {
            ViewUtils.hide(binding.llOtpTimer)
            binding.loadingTitle.text = getString(R.string.we_have_sent_the_otp_again)
            ViewUtils.hide(binding.loadingProgress)
            delay(c)
            ViewUtils.showView(binding.loadingProgress)
            binding.loadingTitle.text = getString(R.string.trying_to_auto_read_your_otp)
            ViewUtils.showView(binding.llOtpTimer)
        }
        // Cleared right after launching, before the delay ends, so a second call returns at the
        // guard above.
        loginViewModel.isOtpSent = false
    }

    /**
     * When isOtpSent is true the code is requested again at once through resetOtpState; otherwise
     * the resend link appears for a manual retry.
     */
    private fun handleResendTimerFinished(isSuccess: Boolean) {
        try {
            ViewUtils.hide(binding.llOtpTimer)
            binding.count.text = getString(R.string._0_0)
            if (loginViewModel.isOtpSent) {
                resetOtpState()
                sendAutoResendEvent()
            } else {
                ViewUtils.showView(binding.resendOtp)
            }
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    private fun sendAutoResendEvent() {
        try {
            eventQueue()
                .setScreenName("Enter OTP Screen")
                .fireEventByName(GtmConstants.EVENT_AUTO_RESEND_OTP)
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * If the fragment is detached, context is null and the count text is set to null.
     */
    private fun updateTimerText(seconds: Int) {
        binding.count.text =
            context?.getString(R.string.remaining_timer_time, seconds)
    }

    /**
     * Runs when otpRequestSent emits; in persistent-timer mode the server's timer value is stored
     * in loginViewModel.timer first. A null response skips that step but still restarts the
     * countdown and shows the three-second message.
     */
    private fun startTimerFromResponse(resendRes: BaseResponseModel?) {
        resendRes?.let {
            val timeInSeconds = it.timer

            if (UtilKt.isResendTimerPersistent()) {
                loginViewModel.timer = timeInSeconds
            }
        }

        startResendOtpTimer()
        showAutoResendMessage(3000)

        MyApplication.getInstance().selectedAddressId = "Enter OTP Screen"
    }

    /**
     * Only reports the failure to analytics; the screen state is not changed, and exceptions go to
     * the crash logger.
     */
    private fun handleFingerprintFailure(error: ErrorResponseModel?) {
        try {
            eventQueue()
                .setCategory(GtmConstants.CATEGORY_FAILURE)
                .setAction(GtmConstants.ACTION_LOGIN_FAILURE)
                .setLabel(GtmConstants.LABEL_FAILURE)
                .setScreenName("Enter OTP Screen")
                .setErrorMessage(error?.displayMsg)
                .fireEventByName(GtmConstants.EVENT_FINGERPRINT_FAILURE)
        } catch (e: Exception) {
            Util.logCrash(e)
        }
    }


    /**
     * The dialog is shown with null arguments, and its callback sends the user back through
     * onScreenChanged; submit is re-enabled so the user can try again.
     */
    private fun handleRetryRequest(it: Void?) {
        Util.showErrorDialogWithCallback(activity,
            null,
            null) { navigateToEnterMobile() }
        binding.submitButton.isEnabled = true
    }

    private fun navigateToEnterMobile() {
        mCallback.onScreenChanged("Enter OTP Screen")
    }

    /**
     * A non-null token is stored on the view model and the OTP request is sent with
     * USE_SMS_AUTO_FILL; a null result is ignored.
     */
    private fun handleAutoReadOtp(it: String?) {
        it?.let {
            otpViewModel.fingerprintToken = it
            otpViewModel.requestOtp(Constants.USE_SMS_AUTO_FILL)
        }
    }

    /**
     * The blocking loader appears only when loading starts and no automatic resend is pending.
     * With loading true and isOtpSent true, the else branch dismisses it and shows the "sent
     * again" text instead.
     */
    private fun handleLoaderChanged(loading: Boolean) {
        if (loading && !loginViewModel.isOtpSent) {
            DialogUtil.showLoading(activity, false)
        } else {
            DialogUtil.dismissLoading()
            if (loginViewModel.isOtpSent) {
                ViewUtils.hide(binding.llOtpTimer)
                binding.loadingTitle.text = getString(R.string.we_have_sent_the_otp_again)
                ViewUtils.hide(binding.loadingProgress)
            }
        }
    }

    /**
     * Re-enables submit and shows the server message in red in place of the loading text, then
     * reports the failed submit to each tracker.
     */
    private fun handleLoginError(it: ErrorResponseModel?) {
        binding.submitButton.isEnabled = true
        ViewUtils.hide(binding.loadingTitle)
        ViewUtils.hide(binding.loadingProgress)
        ViewUtils.showView(binding.errorText)
        binding.errorText.text = it?.displayMsg
        binding.errorText.setTextColor(ContextCompat.getColor(requireContext(), R.color.dominos_red))

        trackSubmit(false)
        MoengageUtils.trackOtpFailed(otpViewModel.otp, null, "Enter OTP Screen")
        Util.trackLoginFailure(Constants.USE_MY_NUMBER)
        // resendEnabled, set in valid, picks the auto or manual submit action; the label is the
        // failure prefix plus the error's display message.
        EventBuilder.createNamed("OTP_Event").withEventCategory(GtmConstants.CATEGORY_OTP)
            .withEventAction(
                if (otpViewModel.resendEnabled) GtmConstants.ACTION_OTP_AUTO_SUBMIT
                else GtmConstants.ACTION_OTP_MANUAL_SUBMIT
            )
            .withDimension3("Enter OTP Screen")
            .withEventLabel(GtmConstants.LABEL_FAILURE_PREFIX + it.getDisplayMessage())
            .withDimension30()
            .track()
        eventQueue()
            .setCategory(GtmConstants.CATEGORY_OTP)
            .setAction(
                if (otpViewModel.resendEnabled) GtmConstants.ACTION_OTP_AUTO_SUBMIT
                else GtmConstants.ACTION_OTP_MANUAL_SUBMIT
            )
            .setLabel(GtmConstants.LABEL_FAILURE_PREFIX + it.getDisplayMessage())
            .setScreenName("Enter OTP Screen")
            .fireEventByName("OTP_Event")
    }

    /**
     * A failure in any step is logged, and the steps after it are skipped, including navigation by
     * onLoginMethodSelected("default").
     */
    private fun handleLoginSuccess(it: Void?) {
        try {
            MyApplication.getInstance().selectedAddressId = "Enter OTP Screen"
            trackSubmit(true)
            MoengageUtils.trackOtpSuccess(otpViewModel.otp, "Enter OTP Screen")
            // Passes the attributes of the stored login response along with the sign-in method and
            // mobile.
            Util.onLoginSuccess(activity as AppCompatActivity?, otpViewModel.loginResponse?.attributes, Constants.USE_MY_NUMBER, otpViewModel.mobile)
            EventBuilder.createNamed("OTP_Event").withEventCategory(GtmConstants.CATEGORY_OTP)
                .withEventAction(
                    if (otpViewModel.resendEnabled) GtmConstants.ACTION_OTP_AUTO_SUBMIT
                    else GtmConstants.ACTION_OTP_MANUAL_SUBMIT
                )
                .withDimension3("Enter OTP Screen")
                .withEventLabel(GtmConstants.LABEL_SUCCESS)
                .withDimension30()
                .track()
            eventQueue()
                .setCategory(GtmConstants.CATEGORY_OTP)
                .setAction(
                    if (otpViewModel.resendEnabled) GtmConstants.ACTION_OTP_AUTO_SUBMIT
                    else GtmConstants.ACTION_OTP_MANUAL_SUBMIT
                )
                .setLabel(GtmConstants.LABEL_SUCCESS)
                .setScreenName("Enter OTP Screen")
                .fireEventByName("OTP_Event")
            mCallback.onLoginMethodSelected("default")
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * Shows only a snackbar; views and flags stay as they were.
     */
    private fun handleNoInternet(it: Void?) {
        DialogUtil.showSnackbar(resources.getString(R.string.no_internet), activity)
    }

    /**
     * Shared by the manual resend tap and the automatic resend when the countdown ends: clears the
     * entered code, cancels the countdown and starts a fresh OTP request.
     */
    private fun resetOtpState() {
        // With firstLogin false, inValid no longer resets all box backgrounds.
        otpViewModel.firstLogin = false
        ViewUtils.showView(binding.loadingTitle)
        ViewUtils.hide(binding.errorText)
        ViewUtils.showView(binding.loadingProgress)
        binding.otpEditText.clearOtp()
        binding.otpEditText.setDisabledSpaceBackground()
        binding.otpEditText.resetFirstBoxBackground()
        loginViewModel.cancelTimer()
        // Clearing deleteFlow means the next complete code is submitted automatically in valid.
        otpViewModel.deleteFlow = false
        otpViewModel.startOtpFlow()

        EventBuilder.createNamed("OTP_Event").withEventCategory(GtmConstants.CATEGORY_OTP).withEventAction(GtmConstants.ACTION_RESEND_OTP).withDimension3("Enter OTP Screen").withDimension30().track()
        eventQueue().setCategory(GtmConstants.CATEGORY_OTP).setAction(GtmConstants.ACTION_RESEND_OTP).setScreenName("Enter OTP Screen").fireEventByName("OTP_Event")
    }

    /**
     * Same error display as handleLoginError, but reported with deletion-specific actions chosen
     * by resendEnabled.
     */
    private fun handleDeleteAccountError(it: ErrorResponseModel?) {
        binding.submitButton.isEnabled = true
        ViewUtils.hide(binding.loadingTitle)
        ViewUtils.hide(binding.loadingProgress)
        ViewUtils.showView(binding.errorText)
        binding.errorText.text = it?.displayMsg
        binding.errorText.setTextColor(ContextCompat.getColor(requireContext(), R.color.dominos_red))
        trackSubmit(false)
        eventQueue().setCategory(GtmConstants.CATEGORY_OTP).setAction(if (otpViewModel.resendEnabled) "Delete Account - Automatically" else "Delete Account - Manually").setLabel(GtmConstants.LABEL_FAILURE_PREFIX + it.getDisplayMessage()).setScreenName("Enter OTP Screen").fireEventByName("OTP_Event")
    }

    /**
     * Handles a failed request for the deletion OTP, so the user gets a dialog instead of an
     * inline error.
     */
    private fun handleDeleteAccountFailure(it: ErrorResponseModel?) {
        Util.showErrorDialog(activity, it)
        eventQueue().setCategory(GtmConstants.CATEGORY_FAILURE).setAction("Delete Account Failure").setLabel(GtmConstants.LABEL_FAILURE).setScreenName("Enter OTP Screen").setErrorMessage(it?.displayMsg).fireEventByName("deleteAccountFailure")
    }

    /**
     * A new deletion OTP was sent, so the countdown restarts.
     */
    private fun handleResendSuccess(it: BaseResponseModel?) {
        startResendOtpTimer()
        MyApplication.getInstance().selectedAddressId = "Enter OTP Screen"
    }

    /**
     * Runs when accountDeleted emits; after tracking success, the activity takes over through
     * onDeleteAccountRequested.
     */
    private fun handleOtpVerified(it: BaseResponseModel?) {
        try {
            MyApplication.getInstance().selectedAddressId = "Enter OTP Screen"
            trackSubmit(true)

            mCallback.onDeleteAccountRequested()
        } catch (e: Exception) {
            DominosLog.logError(tag, e.message)
        }
    }


    /**
     * Driven by the view model's loading value. true locks the screen during submission: silver
     * texts, disabled submit and resend. false restores colours and controls, shows the error area
     * and sets deleteFlow so later codes wait for a submit tap.
     */
    private fun updateAutoReadState(autoReading: Boolean) {
        if (autoReading) {
            ViewUtils.showView(binding.loadingTitle)
            ViewUtils.showView(binding.loadingProgress)
            ViewUtils.hide(binding.errorText)
            binding.loadingTitle.text = getString(R.string.logging_in_title)
            binding.otpEditText.setDisabledBackground()
            binding.subText.setTextColor(ContextCompat.getColor(requireContext(), R.color.silver))
            binding.number.setTextColor(ContextCompat.getColor(requireContext(), R.color.silver))
            binding.changeBtn.setTextColor(ContextCompat.getColor(requireContext(), R.color.silver))
            binding.submitButton.isEnabled = false
            binding.count.text = getString(R.string._0_0)
            ViewUtils.hide(binding.llOtpTimer)
            binding.resendOtp.isEnabled = false
            ViewUtils.showView(binding.resendOtp)
            binding.resendOtp.setTextColor(ContextCompat.getColor(requireContext(), R.color.silver))
            otpViewModel.deleteFlow = false
            otpViewModel.firstLogin = false
        } else {
            // Makes inValid reset all box backgrounds once the user edits the rejected code.
            otpViewModel.firstLogin = true
            ViewUtils.hide(binding.loadingTitle)
            ViewUtils.hide(binding.loadingProgress)
            ViewUtils.showView(binding.errorText)
            binding.loadingTitle.text = getString(R.string.trying_to_auto_read_your_otp)
            binding.otpEditText.showInvalidState()
            otpViewModel.deleteFlow = true

            binding.titleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.dominos_charcol_grey))
            binding.subText.setTextColor(ContextCompat.getColor(requireContext(), R.color.slate_gray))
            binding.number.setTextColor(ContextCompat.getColor(requireContext(), R.color.slate_gray))
            binding.changeBtn.setTextColor(ContextCompat.getColor(requireContext(), R.color.dominos_blue))
            binding.submitButton.isEnabled = true
            binding.count.text = getString(R.string._0_0)
            ViewUtils.hide(binding.llOtpTimer)
            ViewUtils.showView(binding.resendOtp)
            binding.resendOtp.isEnabled = true
            binding.resendOtp.setTextColor(ContextCompat.getColor(requireContext(), R.color.dominos_blue))
        }
    }


    /**
     * Handles a failed OTP request. If an automatic resend was pending, the flag is cleared and
     * the resend link shown so the user can retry by hand.
     */
    private fun handleLoginFailure(it: ErrorResponseModel?) {
        Util.showErrorDialog(activity, it)
        if (loginViewModel.isOtpSent) {
            loginViewModel.isOtpSent = false
            binding.loadingTitle.text = getString(R.string.trying_to_auto_read_your_otp)
            ViewUtils.showView(binding.loadingProgress)
            ViewUtils.hide(binding.llOtpTimer)
            ViewUtils.showView(binding.resendOtp)
        }
        // Sends the application-wide selectedAddressId as the extra custom value, which the
        // handlers above set to the screen name.
        AnalyticsTracker.trackEventWithCd3(activity, GtmConstants.EVENT_LOGIN_FAILURE, GtmConstants.CATEGORY_FAILURE, GtmConstants.ACTION_LOGIN_FAILURE, GtmConstants.LABEL_FAILURE, "Enter OTP Screen", MyApplication.getInstance().selectedAddressId)

        eventQueue().setCategory(GtmConstants.CATEGORY_FAILURE).setAction(GtmConstants.ACTION_LOGIN_FAILURE).setLabel(GtmConstants.LABEL_FAILURE).setScreenName("Enter OTP Screen").setErrorMessage(it?.displayMsg).fireEventByName(GtmConstants.EVENT_LOGIN_FAILURE)
    }

    /**
     * Called once from onViewCreated; onResume sends its own screen-view event separately.
     */
    private fun trackScreenView() {
        AnalyticsTracker.postScreenViewWithCustomisation(activity, "Enter OTP Screen", MyApplication.getInstance().selectedAddressId)
        JFlEvents.getInstance().screenViewEvents().withScreenName("Enter OTP Screen").send()
    }

    /**
     * Event name and category follow the flow: a successful deletion submit fires
     * "deleteAccountSubmit" in "Delete Account" with label "Successful". The current fingerprint
     * result value is attached, and may be null.
     */
    private fun trackSubmit(isSuccess: Boolean) {
        val isDeleteFlow = "deleteAccount" == flowSource
        val eventAction = if (isDeleteFlow) "deleteAccountSubmit" else "loginSubmit"
        val eventCategory = if (isDeleteFlow) "Delete Account" else "Login"
        EventBuilder.createNamed(eventAction)
            .withDimension3("Enter OTP Screen")
            .withEventCategory(eventCategory)
            .withEventAction("Submit")
            .withEventLabel(if (isSuccess) "Successful" else "Not Successful")
            .track()

        eventQueue()
            .setCategory(eventCategory)
            .setAction("Submit")
            .setScreenName("Enter OTP Screen")
            .setFingerprintResult(otpViewModel.fingerprintResult.value)
            .setLabel(if (isSuccess) "Successful" else "Not Successful")
            .setSubmitSource(GtmConstants.SUBMIT_SOURCE)
            .fireEventByName(eventAction)
    }

    /**
     * Starts the Play services SMS Retriever so a matching SMS can be delivered without the SMS
     * permission. Skipped while the activity is finishing; success and failure are only logged.
     */
    private fun startSmsRetriever() {
        try {
            if (!requireActivity().isFinishing) {
                val client = SmsRetriever.getClient(requireActivity())
                val task = client.startSmsRetriever()
                task.addOnSuccessListener { _ ->
                    DominosLog.logError(TAG, Constants.RETRIEVER_API_READY)
                }
                task.addOnFailureListener { e ->
                    DominosLog.logError(TAG, Constants.RETRIEVER_API_FAIL)
                }
            }
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * Shared by auto-submit in valid and the submit button, so both reach the same endpoint for
     * the current flow.
     */
    private fun submitForFlow() {
        if ("deleteAccount" == flowSource)
            submitDeleteAccount()
        else
            submitLogin()
    }

    /**
     * Fires the auto-submit event before asking the view model to confirm deletion with the stored
     * otp; the result comes back through accountDeleted or deleteConfirmError.
     */
    private fun submitDeleteAccount() {
        try {
            eventQueue()
                .setCategory(GtmConstants.CATEGORY_AUTO_SUBMIT)
                .setAction("Auto DELETE_ACCOUNT")
                .setLabel(GtmConstants.CATEGORY_OTP)
                .setScreenName("Enter OTP Screen")
                .fireEventByName(GtmConstants.EVENT_AUTO_SUBMIT_OTP)
            otpViewModel.confirmDeleteAccountOtp()
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * The result comes back through personalizationDone or loginError; exceptions thrown while
     * sending are logged and the request is dropped.
     */
    private fun submitLogin() {
        try {
            EventBuilder.createNamed(GtmConstants.EVENT_AUTO_SUBMIT_OTP)
                .withEventCategory(GtmConstants.CATEGORY_AUTO_SUBMIT)
                .withEventAction(GtmConstants.ACTION_AUTO_LOGIN)
                .withDimension3("Enter OTP Screen")
                .withEventLabel(GtmConstants.CATEGORY_OTP)
                .track()
            eventQueue()
                .setCategory(GtmConstants.CATEGORY_AUTO_SUBMIT)
                .setAction(GtmConstants.ACTION_AUTO_LOGIN)
                .setLabel(GtmConstants.CATEGORY_OTP)
                .setScreenName("Enter OTP Screen")
                .fireEventByName(GtmConstants.EVENT_AUTO_SUBMIT_OTP)
            otpViewModel.loginWithOtp()
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }


    /**
     * Handles the four views registered in inIt; any other id does nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.back_button -> {
                EventBuilder.createNamed("OTP_Event")
                    .withEventCategory(GtmConstants.CATEGORY_OTP)
                    .withEventAction(GtmConstants.ACTION_BACK)
                    .withDimension3("Enter OTP Screen")
                    .withEventLabel("Device Back")
                    .withDimension30()
                    .track()
                eventQueue()
                    .setCategory(GtmConstants.CATEGORY_OTP)
                    .setAction(GtmConstants.ACTION_BACK)
                    .setLabel("Device Back")
                    .setScreenName("Enter OTP Screen")
                    .fireEventByName("OTP_Event")
                MyApplication.getInstance().selectedAddressId = "Enter OTP Screen"
                // Same destination as onBackPressed: deletion closes the activity, login returns
                // to number entry.
                if ("deleteAccount" == flowSource) activity?.finish() else mCallback.onOtpRequested(otpViewModel.mobile, true)
            }

            R.id.change_btn -> {
                EventBuilder.createNamed("OTP_Event")
                    .withEventCategory(GtmConstants.CATEGORY_OTP)
                    .withEventAction("Change")
                    .withDimension3("Enter OTP Screen")
                    .withDimension30()
                    .track()
                eventQueue()
                    .setCategory(GtmConstants.CATEGORY_OTP)
                    .setAction("Change")
                    .setScreenName("Enter OTP Screen")
                    .fireEventByName("OTP_Event")
                MyApplication.getInstance().selectedAddressId = "Enter OTP Screen"
                // Always returns to number entry, since the button is hidden in the deletion flow.
                mCallback.onOtpRequested(otpViewModel.mobile, true)
            }

            R.id.resend_otp -> {
                // In the deletion flow a new deletion OTP is requested and handleResendSuccess
                // restarts the countdown; the login path resets input and requests a new code
                // through resetOtpState.
                if ("deleteAccount" == flowSource) otpViewModel.requestDeleteAccountOtp()
                else resetOtpState()
            }

            R.id.submit_button -> {
                submitForFlow()
            }

        }
    }
}
