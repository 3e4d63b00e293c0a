/*
 * Hosts the phone login flow in one container, swapping between a number-entry fragment and an OTP
 * fragment and deciding where to go once the flow ends. onCreate binds the layout and picks the
 * first fragment from the "from" extra. Both fragments report back through one LoginFlowListener,
 * whose methods record a screen label in MyApplication.selectedAddressId. Each method then swaps
 * fragments, finishes after a login, finishes without one, or wipes the session. The "from" and
 * "is_login_required" extras also decide, at the end, whether the activity returns a result or
 * starts another screen before finishing.
 */
package com.Bralenor.activity.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.Bralenor.Controllers.GenericApiController
import com.Bralenor.MyApplication
import com.Bralenor.activity.BaseActivity
import com.Bralenor.activity.homenextgen.NextGenHomeActivity
import com.Bralenor.activity.login.loginvariant.LoginFragment
import com.Bralenor.activity.login.otpvariant.OtpFragment
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.database.CartORM
import com.Bralenor.databinding.LoginOtpActivityBinding
import com.Bralenor.interfaces.BackPressListener
import com.Bralenor.myorderhistory.MyOrderDetailActivity
import com.Bralenor.utils.AnalyticsTracker
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.event.EventBuilder
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R
import com.truecaller.android.sdk.oAuth.TcSdk

class LoginOtpActivity : BaseActivity() {

    /**
     * Assigned in bindViews; because the property is lateinit, any access before bindViews runs
     * throws.
     */
    private lateinit var binding: LoginOtpActivityBinding

    /**
     * Callback from child fragments (LoginFragment / OtpFragment).
     * All methods are called by fragments and route back to host logic.
     */
    interface LoginFlowListener {
        fun onNumberEntered(number: String)
        fun onOtpRequested(phoneNumber: String, clickChangeButton: Boolean)
        fun onLoginMethodSelected(loginMethod: String)
        fun onScreenChanged(screenName: String)
        fun onScreenNavigated(screenName: String)
        fun onDeleteAccountRequested()
    }

    // ── Listener used by fragments ────────────────────────────────────────────
    private val loginListener = object : LoginFlowListener {

        // Number entry opens the OTP screen for that number with no comeFrom, so this is the
        // normal login path and not the delete-account one.
        override fun onNumberEntered(number: String) {
            MyApplication.getInstance().selectedAddressId = "Login Screen"
            showOtpFragment(number)
        }

        // Goes back from the OTP screen to number entry, pre-filling the number and turning the
        // hint request off, unlike the first open from showInitialScreen.
        override fun onOtpRequested(phoneNumber: String, clickChangeButton: Boolean) {
            MyApplication.getInstance().selectedAddressId = "Enter OTP Screen"
            showLoginFragment(requestHint = false, phoneNumber = phoneNumber, clickChangeButton = clickChangeButton)
        }

        // Only the exact value "truecaller" picks the popup label; any other method, for example
        // "otp", records "Enter OTP Screen". The success event is sent before proceedAfterLogin,
        // which then finishes the activity.
        override fun onLoginMethodSelected(loginMethod: String) {
            MyApplication.getInstance().selectedAddressId = if (loginMethod.isNotBlankString() && loginMethod == "truecaller")
                "Truecaller Popup Screen"
            else
                "Enter OTP Screen"
            trackLoginSubmit(true, loginMethod)
            proceedAfterLogin()
        }

        // Both this and onScreenNavigated record the given label and leave without a login,
        // through finishWithResult.
        override fun onScreenChanged(screenName: String) {
            MyApplication.getInstance().selectedAddressId = screenName
            finishWithResult()
        }

        override fun onScreenNavigated(screenName: String) {
            MyApplication.getInstance().selectedAddressId = screenName
            finishWithResult()
        }

        // Wipes the local session and opens the home screen; this path does not call finish
        // itself.
        override fun onDeleteAccountRequested() {
            MyApplication.getInstance().selectedAddressId = "DELETE ACCOUNT OTP Screen"
            clearSessionAndGoHome()
        }
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        // The animation is turned off before super.onCreate, and only when the activity was opened
        // with "from" equal to "splashLocation", compared without case.
        if (intent.hasExtra("from") && intent.getStringExtra("from").equals("splashLocation", ignoreCase = true)) {
          disableEnterExitAnimation()
        }
        super.onCreate(savedInstanceState)
        // bindViews must run before setView, because setView reads the lateinit binding.
        bindViews()
        setView(binding.constraintContainer)
        updateAppLaunchOldFlow(false)
        // The first fragment is added last, after the layout that holds its container exists.
        showInitialScreen()
    }

    override fun onDestroy() {
        // A failure while clearing the Truecaller SDK is only logged, so super.onDestroy still
        // runs.
        try { TcSdk.clear() } catch (e: Exception) { DominosLog.logError(TAG, e.message) }
        super.onDestroy()
    }

    // ── Back press ────────────────────────────────────────────────────────────

    override fun onBackPressed() {
        // When no fragment is in the container the result is null, which falls to the else branch
        // just like the login screen.
        when (val current = supportFragmentManager.findFragmentById(R.id.fl_container)) {
            is OtpFragment -> {
                (current as BackPressListener).onBackPressed()
                AnalyticsTracker.trackBackClick(
                    this, "Enter OTP Screen", true,
                    "Enter OTP Screen",
                    MyApplication.getInstance().selectedAddressId
                )
                JFlEvents.getInstance().generalEvents
                    .setScreenName("Enter OTP Screen")
                    .setBackClick(true)
                    .sendBackClickEvent()
            }
            else -> {
                // From the login screen or an empty container, back sends its analytics and then
                // leaves through finishWithResult, so the same return rules apply as for every
                // other exit without a login.
                AnalyticsTracker.trackBackClick(
                    this, "Login Screen", true,
                    "Login Screen",
                    MyApplication.getInstance().selectedAddressId
                )
                JFlEvents.getInstance().generalEvents
                    .setScreenName("Login Screen")
                    .setBackClick(true)
                    .sendBackClickEvent()
                finishWithResult()
            }
        }
    }

    // ── View binding ──────────────────────────────────────────────────────────

    private fun bindViews() {
        binding = LoginOtpActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
    }

    // ── Fragment navigation ───────────────────────────────────────────────────

    /**
     * Shows LoginFragment inside container.
     *
     * @param requestHint       passed on to LoginFragment
     * @param phoneNumber       pre-filled when switching back from OTP screen; empty for normal open
     * @param clickChangeButton passed on to LoginFragment
     */
    fun showLoginFragment(requestHint: Boolean, phoneNumber: String, clickChangeButton: Boolean) {
        // The shared listener is attached before the transaction, so the fragment can call back as
        // soon as it is created.
        val f = LoginFragment.newInstance(requestHint, phoneNumber, clickChangeButton).apply {
            setLoginFlowListener(loginListener)
        }
        // replace keeps a single fragment in the container and nothing goes on the back stack, so
        // system back never pops fragments; onBackPressed decides instead.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container, f, LoginFragment.TAG)
            .commit()
    }

    /**
     * Shows OtpFragment inside container.
     *
     * @param number    mobile number to verify
     * @param comeFrom  pass "deleteAccount" for the delete-account flow
     */
    fun showOtpFragment(number: String, comeFrom: String? = null) {
        // Returns early when the activity is already finishing. Any exception from building or
        // committing the transaction is only logged.
        if (isFinishing) return
        try {
            val f = OtpFragment.newInstance(number, comeFrom).apply {
                setOtpCallback(loginListener)
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, f, OtpFragment.TAG)
                .commit()
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    // ── Private helpers ───────────────────────────────────────────────────────

    /** Decides which first fragment to show based on intent "from" extra. */
    private fun showInitialScreen() {
        // This match is exact and case-sensitive, unlike the other "from" checks; a missing extra
        // is null and leads to the login screen.
        if ("deleteAccount" == intent.getStringExtra("from")) {
            // Uses the mobile number saved in preferences as the number to verify, or an empty
            // string when none is stored.
            val saved: String = PrefUtil.getString(this, "pref_user_mobile", "")
            showOtpFragment(saved, "deleteAccount")
        } else {
            // Normal open, with an empty number and a hint request, as opposed to coming back from
            // the OTP screen.
            showLoginFragment(requestHint = true, phoneNumber = "", clickChangeButton = false)
        }
    }

    /**
     * Runs only after a login method reports success. It updates the analytics user properties,
     * sends the user on according to how the activity was opened, and always finishes.
     */
    private fun proceedAfterLogin() {
        JFlEvents.getInstance().userPropertyBuilder
            .setUserDetails()
            .setLoginState()
            .sendAmplitudeEvent()

        MyApplication.getInstance().selectedAddressId = "Login Screen"

        when {
            // is_login_required is checked first, so a caller waiting for a result gets RESULT_OK
            // with copied feedback extras. No new screen is started, even if "from" is also set.
            intent.getBooleanExtra("is_login_required", false) -> {
                setResult(RESULT_OK, Util.copyFeedbackExtras(intent, true))
            }

            // Each "from" comparison ignores case: for example "SPLASH" starts home with
            // CLEAR_TOP, while an unknown value starts nothing and the activity just finishes.
            intent.hasExtra("from") -> when {
                intent.getStringExtra("from").equals("splash", ignoreCase = true)
                        || intent.getStringExtra("from").equals("nghHome", ignoreCase = true) -> {
                    startActivity(
                        Intent(this, NextGenHomeActivity::class.java)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    )
                }

                // The splashLocation path rewrites "from" to "splash" and asks the home screen to
                // get the current location.
                intent.getStringExtra("from").equals("splashLocation", ignoreCase = true) -> {
                    startActivity(
                        Intent(this, NextGenHomeActivity::class.java)
                            .putExtra("from", "splash")
                            .putExtra("need_to_get_current_location", true)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    )
                }

                intent.getStringExtra("from").equals("MyOrderDetail", ignoreCase = true) -> {
                    // Without an order_id extra nothing is started for MyOrderDetail, and the
                    // activity still finishes.
                    if (intent.hasExtra("order_id")) {
                        val orderId = intent.getStringExtra("order_id")
                        startActivity(
                            Intent(this, MyOrderDetailActivity::class.java)
                                .putExtra("order_id", orderId)
                        )
                    }
                }
            }
        }
        finish()
    }

    private fun clearSessionAndGoHome() {
        // The clearing steps run in order inside one try, so an exception skips the remaining
        // steps and is logged, and the home screen is still started.
        try {
            JFlEvents.getInstance().userPropertyBuilder.setAnalyticsUserId(null).sendAmplitudeEvent()
            CartORM.clearCart(this)
            PrefUtil.clearUserData(this)
            // The timestamp is reset to 0L, and the two cached collections are cleared only when
            // they are non-null, through the safe calls.
            MyApplication.getInstance().lastLocationTimestamp = 0L
            MyApplication.getInstance().menuItemsByCategory?.clear()
            GenericApiController.previousOrderProductIds?.clear()
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
        startActivity(
            Intent(this, NextGenHomeActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )
    }

    /**
     * Leaves without a login. Unlike proceedAfterLogin, the "from" values splash, splashLocation
     * and nghHome are checked before is_login_required, and the feedback extras are copied with
     * false instead of true.
     */
    private fun finishWithResult() {
        try {
            when {
                intent.hasExtra("from") && (intent.getStringExtra("from").equals("splash", ignoreCase = true) ||
                        intent.getStringExtra("from").equals("splashLocation", ignoreCase = true) ||
                        intent.getStringExtra("from").equals("nghHome", ignoreCase = true)) -> {
                    when {
                        intent.getStringExtra("from").equals("splash", ignoreCase = true) ||
                                intent.getStringExtra("from").equals("nghHome", ignoreCase = true) -> {
                            startActivity(
                                Intent(this, NextGenHomeActivity::class.java)
                                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            )
                        }
                        intent.getStringExtra("from").equals("splashLocation", ignoreCase = true) -> {
                            startActivity(
                                Intent(this, NextGenHomeActivity::class.java)
                                    .putExtra("from", "splash")
                                    .putExtra("need_to_get_current_location", true)
                                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            )
                        }
                    }
                }
                // Reached only when "from" is none of the three splash or home values.
                intent.getBooleanExtra("is_login_required", false) -> {
                    setResult(RESULT_OK, Util.copyFeedbackExtras(intent, false))
                }
            }

            // Checked after the branches above, so while location search is active this
            // RESULT_CANCELED with is_language_changed replaces any RESULT_OK set earlier.
            if (MyApplication.getInstance().isLocationSearchActive) {
                setResult(RESULT_CANCELED, Intent().apply {
                    putExtra("is_language_changed", true)
                })
            }
        } catch (e: Exception) {
            // An exception here is only logged, and the label reset and finish below still run.
            DominosLog.logError(TAG, e.message)
        }
        MyApplication.getInstance().selectedAddressId = "Login Screen"
        finish()
    }

    /**
     * Sends the submit event through two analytics paths. The only caller passes success true, so
     * the label is "Successful". loginMethod "truecaller" sets screen and source to "Login Screen"
     * and any other value sets them to "Enter OTP Screen", while dimension 3 is always "Enter OTP
     * Screen".
     */
    private fun trackLoginSubmit(success: Boolean, loginMethod: String) {
        EventBuilder.createNamed("loginSubmit")
            .withDimension3("Enter OTP Screen")
            .withEventCategory("Login")
            .withEventAction("Submit")
            .withEventLabel(if (success) "Successful" else "Not Successful")
            .track()

        JFlEvents.getInstance().generalEvents
            .setEventCategory("Login")
            .setEventAction("Submit")
            .setEventLabel(if (success) "Successful" else "Not Successful")
            .setScreenName(if (loginMethod == "truecaller") "Login Screen" else "Enter OTP Screen")
            .setSourceScreen(if (loginMethod == "truecaller") "Login Screen" else "Enter OTP Screen")
            .setLoginMethod(loginMethod)
            .sendEvent("loginSubmit")
    }

    companion object {
        private val TAG: String = LoginOtpActivity::class.java.simpleName
    }
}
