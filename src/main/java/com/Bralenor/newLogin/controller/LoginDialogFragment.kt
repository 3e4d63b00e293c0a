/*
 * Full-screen dialog that runs a phone login in one container, which holds either a number-entry
 * child fragment or an OTP-entry child. Both children report back through the shared
 * loginListener, which swaps them, records a screen name in the application's selectedAddressId
 * and closes the dialog when done. A successful login calls the caller's loginSuccess and sends a
 * submit event before dismissing. Any other close reaches the caller as onDismiss from onDestroy.
 * The back key is handled in a dialog key listener set on each resume.
 */
package com.Bralenor.newLogin.controller

import android.content.Context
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
import com.Bralenor.activity.login.LoginCallback
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.databinding.LoginOtpBottomSheetBinding
import com.Bralenor.newLogin.fragments.OtpEntryFragment
import com.Bralenor.newLogin.fragments.OtpLoginFragment
import com.Bralenor.utils.AnalyticsTracker
import com.Bralenor.utils.DominosLog
import com.bralenor.srilanka.R

class LoginDialogFragment(
    private val mContext: Context,
    val callback: LoginDialogCallback?,
    private val screenTitle: String?,
    val loginScreenName: String?,
    val otpScreenName: String?
) : DialogFragment() {

    /** For the system alone, which rebuilds a shown dialog with it; such a dialog closes at once. */
    constructor() : this(MyApplication.getInstance(), null, null, null, null)

    /**
     * Set in onCreateView, so inIt and anything else touching it must run after that.
     */
    private lateinit var binding: LoginOtpBottomSheetBinding

    companion object {
        val TAG: String = LoginDialogFragment::class.java.simpleName
    }

    /**
     * loginSuccess fires once a login completes; onDismiss fires when the dialog is destroyed
     * without one.
     */
    interface LoginDialogCallback{
        fun loginSuccess()
        fun onDismiss()
    }

    override fun getTheme(): Int {
        return R.style.FullScreenDialogFragment
    }

    /**
     * Tapping the content root closes the dialog, which the caller later sees as onDismiss.
     */
    fun inIt() {
        binding.contentRoot.setOnClickListener { dismiss() }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = LoginOtpBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Set just before the success dismiss so onDestroy skips onDismiss; e.g. a login reports only
     * loginSuccess, an outside tap only onDismiss.
     */
    private var loginSucceeded = false

    override fun onDestroy() {
        super.onDestroy()
        if(!loginSucceeded) callback?.onDismiss()
    }

    override fun onResume() {
        super.onResume()
        setupBackKeyListener()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A dialog the system rebuilt has lost its caller's callback and names, so it closes.
        if (savedInstanceState != null) {
            dismiss()
            return
        }
        inIt()
        // Starts at number entry with no prefilled number and the hint requested.
        showLoginFragment(null, true, screenTitle, loginScreenName)
    }

    private fun setupBackKeyListener() {
        dialog?.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                var screenName: String = "Login Screen"
                // With no child, or from number entry, trackScreen records the screen and closes
                // the dialog; from OTP entry it returns to number entry with an empty number and
                // stays open, reporting "Enter OTP Screen".
                if(currentFragment != null) {
                    if (currentFragment is NewLoginFragment) {
                        loginListener.trackScreen("Login Screen")
                    } else if (currentFragment is NewLoginOtpFragment) {
                        (currentFragment as NewLoginOtpFragment).goBackToMobileEntry()
                        loginListener.onNumberEdited("")
                        screenName = "Enter OTP Screen"
                    }
                    // Runs for any non-null child, even after trackScreen has closed the dialog,
                    // so the back click is reported with whichever screen name was chosen.
                    AnalyticsTracker.trackBackClick(
                        MyApplication.getInstance(),
                        screenName,
                        true,
                        screenName,
                        MyApplication.getInstance().selectedAddressId
                    )
                    JFlEvents.getInstance().generalEvents.setScreenName(screenName).setBackPressed(true).sendEvent()
                } else loginListener.trackScreen("Login Screen")
                true
            } else {
                false
            }
        }
    }

    /**
     * Failures are only logged, so analytics errors cannot stop the success path.
     */
    private fun trackLoginSubmit(loginMethod: String?) {
        try {
            JFlEvents.getInstance().generalEvents.setEventCategory("Login").setEventAction(
                "Submit"
            ).setEventLabel("Successful").setScreenName("Enter OTP Screen")
                .setLoginMethod(loginMethod).sendEvent("loginSubmit")
        } catch (e: java.lang.Exception) {
            DominosLog.logError("NewLoginController", e.message)
        }
    }

    /**
     * Last child shown; the back handler picks its action by this value's type.
     */
    private var currentFragment : Fragment? = null
    /*----------Show Login Fragment-------------*/
    fun showLoginFragment(number: String?, requestHint: Boolean, screenTitle : String?, loginScreenName : String?) {
        val loginFragment = OtpLoginFragment.newInstance(mContext, number, requestHint, screenTitle, loginScreenName)
        loginFragment.setCallback(loginListener)
        // replace leaves one child in fl_container; commit is asynchronous, while currentFragment
        // updates at once.
        childFragmentManager.beginTransaction().replace(R.id.fl_container, loginFragment, OtpLoginFragment.TAG).commit()
        currentFragment = loginFragment
    }
    fun showOtpFragment(number: String, otpScreenName: String?) {
        val fragment = OtpEntryFragment.newInstance(mContext, number, otpScreenName)
        fragment.setCallback(loginListener)
        childFragmentManager.beginTransaction().replace(R.id.fl_container, fragment, OtpEntryFragment.getTag()).commit()
        currentFragment = fragment
    }

    /*----------Login Callback to Fragment-------------*/
    private val loginListener = object : LoginCallback {
        override fun onLoginSuccess(loginMethod: String) {
            MyApplication.getInstance().selectedAddressId = "Enter OTP Screen"
            callback?.loginSuccess()
            trackLoginSubmit(loginMethod)
            loginSucceeded = true
            dismiss()
        }

        override fun trackScreen(screenName: String) {
            MyApplication.getInstance().selectedAddressId = screenName
            dismiss()
        }

        override fun onNumberSubmitted(number: String) {
            MyApplication.getInstance().selectedAddressId = "Login Screen"
            showOtpFragment(number, otpScreenName)
        }

        override fun onNumberEdited(number: String) {
            MyApplication.getInstance().selectedAddressId = "Enter OTP Screen"
            // Back to number entry prefilled with the given number and without requesting the
            // hint.
            showLoginFragment(number, false, screenTitle, loginScreenName)
        }
    }
}
