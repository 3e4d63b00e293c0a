/*
 * Runs the profile's delete-account flow under Robolectric: a logged-in user taps delete, confirms
 * in the dialog, and the screen the profile then starts is launched as the OTP screen. The code
 * texted to the number is read back and typed one digit per box, then submitted. The test checks
 * that home opens, the backend no longer signs in the number, and the app's login flag is cleared.
 */
package com.Bralenor.activity.login.otpvariant

import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import backend.LoginEndpoints
import com.Bralenor.AppProcess
import com.Bralenor.activity.fragment.NextGenErrorDialogFragment.NextGenErrorDialogFragment
import com.Bralenor.activity.homenextgen.NextGenHomeActivity
import com.Bralenor.activity.profile.MyProfileActivity
import com.Bralenor.utils.PrefUtil
import com.bralenor.srilanka.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OtpFragmentTest {

    companion object {
        private const val MOBILE = "0771234567"

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Runs once before any test in the class, so the backend is up before createProviders
            // and logIn are called.
            AppProcess.beforeStart()
        }
    }

    /** The profile's delete-account path: the OTP texted to the number confirms it, the stand-in deletes the account, the user is logged out to home. */
    @Test
    fun aConfirmedDeleteRemovesTheAccountAndLogsTheUserOut() {
        AppProcess.createProviders()
        AppProcess.logIn(MOBILE)
        val app = RuntimeEnvironment.getApplication()
        val profile = AppProcess.launch(android.content.Intent(app, MyProfileActivity::class.java))
        profile.findViewById<View>(R.id.tv_delete_my_account).performClick()
        AppProcess.idle()
        // The confirmation is looked up by the dialog fragment's TAG; the cast throws if no
        // fragment with that tag is showing.
        val confirm = (profile as FragmentActivity).supportFragmentManager.findFragmentByTag(NextGenErrorDialogFragment.TAG) as DialogFragment
        confirm.requireView().findViewById<View>(R.id.btn_action).performClick()
        // settle gives the intent the profile started after the confirm; the !! fails the test if
        // nothing was opened.
        val otp = AppProcess.launch(AppProcess.settle(profile)!!)
        AppProcess.idle()

        // Takes the first run of six digits in the last message sent to the number; either !!
        // fails if no message was sent or it holds no such run.
        val code = Regex("\\d{6}").find(LoginEndpoints.lastMessage(MOBILE)!!)!!.value
        val boxes = otp.findViewById<View>(R.id.otpEditText)
        // Box i gets code.substring(i, i + 1): for the code 482917, otp_3 gets "2".
        listOf(R.id.otp_1, R.id.otp_2, R.id.otp_3, R.id.otp_4, R.id.otp_5, R.id.otp_6).forEachIndexed { i, id ->
            boxes.findViewById<EditText>(id).setText(code.substring(i, i + 1))
        }
        otp.findViewById<View>(R.id.submit_button).performClick()
        val toHome = AppProcess.settle(otp)!!

        assertEquals(NextGenHomeActivity::class.java.name, toHome.component!!.className)
        // A null sign-in for the number shows the backend no longer holds the account.
        assertNull(BackendServer.shared().state().signIn(MOBILE))
        assertFalse(PrefUtil.getBoolean(app, "is_login", false))
    }
}
