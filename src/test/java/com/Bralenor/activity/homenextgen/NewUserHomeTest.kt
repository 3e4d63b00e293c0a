package com.Bralenor.activity.homenextgen

import android.view.View
import android.widget.EditText
import backend.LoginEndpoints
import com.Bralenor.AppProcess
import com.Bralenor.activity.homenextgen.NextGenHomeActivityTest.Companion.openDrawer
import com.Bralenor.activity.homenextgen.NextGenHomeActivityTest.Companion.title
import com.bralenor.srilanka.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The home a new user lands on (its own process: the signed-in homes of NextGenHomeActivityTest leave the preferences'
 * statics, which the splash reads); a tall screen, so that the drawer lays out all its rows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
class NewUserHomeTest {

    companion object {
        private const val MOBILE = "0771234567"

        @JvmStatic
        @BeforeClass
        fun startBackend() = AppProcess.beforeStart()
    }

    /**
     * The launcher, login by the OTP texted to the number, then home, which takes the store of the user's IP location
     * after it opens: its drawer lists the signed-in customer's rows.
     */
    @Test
    fun aNewUserLoggedInByOtpFindsTheDrawersRowsOnHome() {
        AppProcess.createProviders()
        val app = RuntimeEnvironment.getApplication()
        val splash = AppProcess.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val login = AppProcess.launch(AppProcess.settle(splash)!!)
        val number = login.findViewById<EditText>(R.id.et_number)
        for (digit in MOBILE) number.append(digit.toString())
        AppProcess.idle()
        val otp = Regex("\\d{6}").find(LoginEndpoints.lastMessage(MOBILE)!!)!!.value
        val boxes = login.findViewById<View>(R.id.otpEditText)
        listOf(R.id.otp_1, R.id.otp_2, R.id.otp_3, R.id.otp_4, R.id.otp_5, R.id.otp_6).forEachIndexed { i, id ->
            boxes.findViewById<EditText>(id).setText(otp.substring(i, i + 1))
        }
        val home = AppProcess.launch(AppProcess.settle(login)!!) as NextGenHomeActivity
        AppProcess.idle()

        assertEquals(listOf("Menu", "Offers", "Veg Favourites", "My Orders"), openDrawer(home).mapNotNull { title(it) })
    }
}
