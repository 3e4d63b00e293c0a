package com.Bralenor.activity.login

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import backend.BackendServer
import backend.LoginEndpoints
import com.Bralenor.AppProcess
import com.Bralenor.activity.MenuActivity
import com.Bralenor.activity.MenuDetailActivity
import com.Bralenor.activity.homenextgen.NextGenHomeActivity
import com.Bralenor.activity.login.otpvariant.OtpFragment
import com.Bralenor.activity.profile.MyProfileActivity
import com.Bralenor.database.MenuORM
import com.Bralenor.utils.PrefUtil
import com.bralenor.srilanka.R
import com.truecaller.android.sdk.oAuth.TcSdk
import com.truecaller.oauth.TruecallerOAuthServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class LoginOtpActivityTest {

    companion object {
        private const val MOBILE = "0771234567"

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }
    }

    /**
     * The login screen opened as SplashActivity.goToLogin opens it for a new user, the number typed digit by digit: the
     * whole number requests the OTP.
     */
    private fun otpRequested(login: Activity = openLogin()): Activity {
        val number = login.findViewById<EditText>(R.id.et_number)
        for (digit in MOBILE) number.append(digit.toString())
        AppProcess.idle()
        assertTrue(otpScreenShown(login))
        return login
    }

    private fun openLogin(): Activity {
        AppProcess.createProviders()
        val app = RuntimeEnvironment.getApplication()
        return AppProcess.launch(Intent(app, LoginOtpActivity::class.java).putExtra("from", "splashLocation"))
    }

    private fun otpScreenShown(login: Activity) =
        (login as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fl_container) is OtpFragment

    /** The six digits typed into the OTP boxes; the sixth submits. */
    private fun typeOtp(login: Activity, otp: String) {
        val boxes = login.findViewById<View>(R.id.otpEditText)
        listOf(R.id.otp_1, R.id.otp_2, R.id.otp_3, R.id.otp_4, R.id.otp_5, R.id.otp_6).forEachIndexed { i, id ->
            boxes.findViewById<EditText>(id).setText(otp.substring(i, i + 1))
        }
    }

    /** The code in the text message the stand-in sent to the number. */
    private fun sentOtp() = Regex("\\d{6}").find(LoginEndpoints.lastMessage(MOBILE)!!)!!.value

    @Test
    fun aNewUserLogsInWithTheOtpSentToTheirNumberAndLandsOnHome() {
        val login = otpRequested()
        typeOtp(login, sentOtp())

        val toHome = AppProcess.settle(login)!!
        assertEquals(NextGenHomeActivity::class.java.name, toHome.component!!.className)
        assertEquals("splash", toHome.getStringExtra("from"))
        assertTrue(login.isFinishing)
        val app = RuntimeEnvironment.getApplication()
        assertTrue(PrefUtil.getBoolean(app, "is_login", false))
        assertEquals("u-1001", PrefUtil.getString(app, "user_id", ""))
        assertEquals("Nimal", PrefUtil.getString(app, "pref_first_name", ""))
    }

    @Test
    fun aWrongOtpIsRefusedOnTheOtpScreen() {
        val login = otpRequested()
        typeOtp(login, "%06d".format((sentOtp().toInt() + 1) % 1_000_000))
        AppProcess.idle()

        assertTrue(otpScreenShown(login))
        assertFalse(login.isFinishing)
        assertNull(shadowOf(login).nextStartedActivity)
        assertFalse(PrefUtil.getBoolean(RuntimeEnvironment.getApplication(), "is_login", false))
        assertTrue(AppProcess.texts(login).contains("The OTP you entered is incorrect. Please try again."))
    }

    /** Skip on the login screen leaves as a guest: home opens as after the start, and the customer's data stays. */
    @Test
    fun skippingLoginGoesHomeAsAGuest() {
        val login = openLogin()
        PrefUtil.setString(login, "pref_user_mobile", MOBILE)
        login.findViewById<View>(R.id.skip_login).performClick()

        val toHome = AppProcess.settle(login)!!
        assertTrue(toHome.getBooleanExtra("need_to_get_current_location", false))
        assertTrue(login.isFinishing)
        assertEquals(MOBILE, PrefUtil.getString(login, "pref_user_mobile", ""))
    }

    /**
     * Submitting with no number asks the stand-in for an OTP and shows its refusal; a number too short to be whole
     * keeps the submit button off, so nothing is sent.
     */
    @Test
    fun anEmptyNumberIsRefusedAndAShortOneCannotBeSubmitted() {
        val login = openLogin()
        val submit = login.findViewById<View>(R.id.submit_button_new)
        submit.performClick()
        AppProcess.idle()
        assertFalse(otpScreenShown(login))
        val refusal = ShadowAlertDialog.getLatestAlertDialog().findViewById<TextView>(R.id.tv_message)
        assertEquals("Please enter a valid mobile number.", refusal.text.toString())

        login.findViewById<EditText>(R.id.et_number).append("07712")
        AppProcess.idle()
        assertFalse(submit.isEnabled)
        assertFalse(otpScreenShown(login))
    }

    /**
     * With the Truecaller app on the device (it answers the SDK's authorization intent), the login screen asks it for
     * consent; signed in as a new customer's profile, it hands back a code from Truecaller's server, which the stand-in
     * backend trades (with the app's code verifier) for the profile: the number is registered and the customer lands
     * on home, signed in under the profile's name.
     */
    @Test
    fun theLoginScreenSignsInThroughTheTruecallerApp() {
        AppProcess.createProviders()
        val app = RuntimeEnvironment.getApplication()
        val truecaller = ComponentName("com.truecaller", "com.truecaller.AuthorizeActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(truecaller)
        shadowOf(app.packageManager).addIntentFilterForActivity(truecaller,
            IntentFilter(TcSdk.ACTION_AUTHORIZE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        val login = openLogin()
        val consent = shadowOf(login).nextStartedActivityForResult.intent
        val code = TruecallerOAuthServer.authorize(consent.getStringExtra(TcSdk.EXTRA_CODE_CHALLENGE),
            mapOf("phone_number" to "+94775550123", "given_name" to "Kamala", "family_name" to "Perera"))
        shadowOf(login).receiveResult(consent, Activity.RESULT_OK,
            Intent().putExtra(TcSdk.EXTRA_CODE, code).putExtra(TcSdk.EXTRA_STATE, consent.getStringExtra(TcSdk.EXTRA_STATE)))

        val toHome = AppProcess.settle(login)!!
        assertEquals(NextGenHomeActivity::class.java.name, toHome.component!!.className)
        assertTrue(PrefUtil.getBoolean(app, "is_login", false))
        assertEquals("0775550123", PrefUtil.getString(app, "pref_user_mobile", ""))
        assertEquals("Kamala", PrefUtil.getString(app, "pref_first_name", ""))
    }

    /**
     * A product marked favourite on its detail is sent with the old menu's Favourite category and kept for the
     * customer; after a logout from the profile and a login by OTP, the Favourite category still lists it.
     */
    @Test
    fun aFavouriteProductSurvivesLogoutAndLogin() {
        AppProcess.createProviders()
        val app = RuntimeEnvironment.getApplication()
        AppProcess.logIn(MOBILE)
        AppProcess.pickStore()
        val favourites = Intent(app, MenuActivity::class.java).putExtra("home", true).putExtra("categoryId", "0")
        AppProcess.launch(favourites)
        AppProcess.idle()
        AppProcess.launch(Intent(app, MenuDetailActivity::class.java).putExtra("extra_data", MenuORM.getMenuItem(app, "101")))
            .findViewById<View>(R.id.like_btn).performClick()
        AppProcess.launch(favourites)
        AppProcess.idle()
        assertEquals(setOf("101"), BackendServer.shared().state().favouriteProducts["u-1001"])

        val profile = AppProcess.launch(Intent(app, MyProfileActivity::class.java))
        AppProcess.idle()
        profile.findViewById<View>(R.id.tv_logout).performClick()
        ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.tv_positive).performClick()
        AppProcess.idle()
        val login = otpRequested(AppProcess.launch(Intent(app, LoginOtpActivity::class.java).putExtra("from", "splashLocation")))
        typeOtp(login, sentOtp())
        assertNotNull(AppProcess.settle(login))

        val pager = AppProcess.launch(favourites).findViewById<ViewPager>(R.id.viewpager)
        AppProcess.idle()
        assertEquals("Favourite", pager.adapter!!.getPageTitle(pager.currentItem).toString())
        val page = (pager.adapter as FragmentPagerAdapter).getItem(pager.currentItem).requireView()
        assertNotNull(AppProcess.inRow(page, "Margherita", R.id.title_txt))
    }
}
