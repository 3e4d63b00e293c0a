/*
 * Shows the login flow as a full-screen dialog whose child fragment manager swaps a number-entry
 * fragment and an OTP fragment in one container. Both children report through childListener, which
 * records a screen label in MyApplication.selectedAddressId and then swaps children or dismisses
 * the dialog. currentFragment remembers the child last requested, so the back key can act on it.
 * loginSuccess decides whether the host's DismissCallback hears onDismiss when the dialog is
 * destroyed, and setDismissCallback is how the host hears either outcome.
 */
package com.Bralenor.activity.login

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.address.NewLoginFragment
import com.Bralenor.activity.fragment.address.NewLoginOtpFragment
import com.Bralenor.activity.login.loginvariant.LoginBottomSheetVariantAFragment
import com.Bralenor.activity.login.otpvariant.OtpBottomSheetVariantAFragment
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.databinding.LoginOtpBottomSheetBinding
import com.Bralenor.utils.AnalyticsTracker
import com.Bralenor.utils.DominosLog
import com.bralenor.srilanka.R

class LoginOtpBottomSheetController : DialogFragment() {

    private lateinit var binding: LoginOtpBottomSheetBinding
    /**
     * Set true only on a successful login, and before dismiss, so onDestroy then skips onDismiss.
     */
    private var loginSuccess = false
    private var dismissCallback: DismissCallback? = null
    /**
     * Set right after each commit, so it names the requested child even before the asynchronous
     * transaction attaches it. It is the only input to the back-key decision.
     */
    private var currentFragment: Fragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LoginOtpBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getTheme() = R.style.FullScreenDialogFragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inIt()
        showNewLoginFragment(null, true)
    }

    override fun onResume() {
        super.onResume()
        // The dialog is reached through a null-safe call, so nothing is set while it does not
        // exist. Each resume installs a fresh listener in place of the old one.
        setupBackKeyListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The callback also fires when the dialog is no longer attached to an activity, because a
        // null isChangingConfigurations is not true. Only a configuration change or a successful
        // login skips it.
        if (!loginSuccess && activity?.isChangingConfigurations != true) {
            dismissCallback?.onDismiss()
        }
    }

    fun inIt() {
        binding.contentRoot.setOnClickListener(::dismissSheet)
    }

    private val childListener = object : LoginCallback {
        override fun onNumberSubmitted(number: String) {
            MyApplication.getInstance().selectedAddressId = "Login Screen"
            showOtpFragment(number)
        }

        override fun onNumberEdited(number: String) {
            MyApplication.getInstance().selectedAddressId = "Enter OTP Screen"
            showNewLoginFragment(number, false)
        }

        override fun onLoginSuccess(loginMethod: String) {
            MyApplication.getInstance().selectedAddressId = "Enter OTP Screen"
            // The host is told about the login before the event is tracked and the dialog is
            // dismissed.
            dismissCallback?.loginSuccess()
            trackLoginSubmit(true, loginMethod)
            loginSuccess = true
            dismiss()
        }

        override fun trackScreen(screenName: String) {
            MyApplication.getInstance().selectedAddressId = screenName
            dismiss()
        }
    }

    private fun setupBackKeyListener() {
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                val screenName: String
                val currentFrag = currentFragment
                if (currentFrag != null) {
                    when (currentFrag) {
                        is LoginBottomSheetVariantAFragment,
                        is NewLoginFragment -> {
                            screenName = "Login Screen"
                            // trackScreen sets the label before trackBackClick reads it, so "Login
                            // Screen" is both the screen and the last argument, and the dialog is
                            // dismissed.
                            childListener.trackScreen("Login Screen")
                        }
                        is OtpBottomSheetVariantAFragment -> {
                            screenName = "Enter OTP Screen"
                            // Goes back to number entry with an empty number.
                            childListener.onNumberEdited("")
                        }
                        is NewLoginOtpFragment -> {
                            screenName = "Enter OTP Screen"
                            // This child returns to mobile entry itself, and the dialog stays
                            // open.
                            currentFrag.goBackToMobileEntry()
                        }
                        else -> {
                            screenName = "Login Screen"
                        }
                    }

                    AnalyticsTracker.trackBackClick(MyApplication.getInstance(), screenName, true, screenName, MyApplication.getInstance().selectedAddressId)

                    JFlEvents.getInstance().generalEvents
                        .setScreenName(screenName)
                        .setBackClick(true)
                        .sendBackClickEvent()
                } else {
                    // With no recorded child, back just closes the dialog and no back-click
                    // analytics are sent.
                    childListener.trackScreen("Login Screen")
                }
                return@setOnKeyListener true
            }
            false
        }
    }

    private fun dismissSheet(@Suppress("UNUSED_PARAMETER") view: View?) {
        dismiss()
    }

    fun showNewLoginFragment(number: String?, requestHint: Boolean) {
        val f = NewLoginFragment.newInstance(number, requestHint).apply {
            setCallback(childListener)
        }
        childFragmentManager
            .beginTransaction()
            .replace(R.id.fl_container, f, NewLoginFragment.TAG)
            .commit()
        currentFragment = f
    }

    fun showOtpFragment(number: String) {
        val f = NewLoginOtpFragment.newInstance(number).apply {
            setLoginCallback(childListener)
        }
        // Same container and replace as showNewLoginFragment, so the OTP child takes the place of
        // the number-entry child.
        childFragmentManager.beginTransaction().replace(R.id.fl_container, f, NewLoginFragment.TAG).commit()
        currentFragment = f
    }

    private fun trackLoginSubmit(success: Boolean, loginMethod: String) {
        // Any failure while sending the event is only logged, so onLoginSuccess still sets the
        // flag and dismisses.
        try {
            JFlEvents.getInstance().generalEvents
                .setEventCategory("Login")
                .setEventAction("Submit")
                .setEventLabel(if (success) "Successful" else "Not Successful")
                .setScreenName(if (loginMethod == "truecaller") "Login Screen" else "Enter OTP Screen")
                .setSourceScreen(if (loginMethod == "truecaller") "Login Screen" else "Enter OTP Screen")
                .setLoginMethod(loginMethod)
                .sendEvent("loginSubmit")
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    fun setDismissCallback(callback: DismissCallback) {
        dismissCallback = callback
    }

    interface DismissCallback {
        fun onDismiss()
        fun loginSuccess()
    }

    companion object {
        val TAG: String = LoginOtpBottomSheetController::class.java.simpleName

        /**
         * The instance carries no arguments; the callback is attached afterwards with
         * setDismissCallback.
         */
        fun newInstance(): LoginOtpBottomSheetController {
            return LoginOtpBottomSheetController()
        }
    }
}
