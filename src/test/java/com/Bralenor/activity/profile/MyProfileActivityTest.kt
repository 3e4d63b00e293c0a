/*
 * Robolectric tests of the profile screen for customers logged in against BackendServer. logIn and
 * openProfile set up a session, copy the names into preferences and launch MyProfileActivity.
 * Tests then click the edit icons, type, save and compare the screen, the preferences and the
 * customer the backend finds by mobile number. One test reaches the profile through the home
 * drawer instead, and one logs out through the confirm dialog.
 */
package com.Bralenor.activity.profile

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.os.Looper
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.Controllers.GenericApiController
import com.Bralenor.activity.homenextgen.NextGenHomeActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration
import backend.BackendServer
import com.Bralenor.AppProcess
import com.Bralenor.utils.PrefUtil
import com.bralenor.srilanka.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MyProfileActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Runs once before any test in the class; JvmStatic supplies the static method JUnit
            // requires for BeforeClass.
            AppProcess.beforeStart()
        }
    }

    /** A login, with the names the login keeps from the stand-in's customer. */
    private fun logIn(mobile: String) {
        val session = AppProcess.logIn(mobile)
        val app = RuntimeEnvironment.getApplication()
        // Copies the backend customer's first and last names into the preferences a login keeps
        // them in, so screens reading the names from there find them.
        PrefUtil.putString(app, "pref_first_name", session.customer.get("firstName").asString)
        PrefUtil.putString(app, "pref_last_name", session.customer.get("lastName").asString)
    }

    /** The profile opened as the drawer's header opens it, for the logged-in customer with this number. */
    private fun openProfile(mobile: String): Activity {
        AppProcess.createProviders()
        logIn(mobile)
        val profile = AppProcess.launch(Intent(RuntimeEnvironment.getApplication(), MyProfileActivity::class.java))
        AppProcess.idle()
        return profile
    }

    /** The customer's full name and its initial. */
    @Test
    fun aLoggedInUserSeesTheirNameOnTheProfile() {
        val profile = openProfile("0771234567")
        // The first-name field shows the first and last names joined by one space, and
        // tv_first_letter holds only the first letter.
        assertEquals("Nimal Perera", profile.findViewById<TextView>(R.id.et_first_name).text.toString())
        assertEquals("N", profile.findViewById<TextView>(R.id.tv_first_letter).text.toString())
    }

    /** A saved name edit reaches the customer's account and shows as the new full name. */
    @Test
    fun aSavedNameEditUpdatesTheAccountAndTheScreen() {
        val profile = openProfile("0719876543")
        // The edit icon opens the name for editing; the save button then sends it.
        profile.findViewById<View>(R.id.iv_edit_name).performClick()
        profile.findViewById<EditText>(R.id.et_first_name).setText("Kavi")
        profile.findViewById<View>(R.id.tv_save).performClick()
        AppProcess.idle()
        // Only the first name was typed, so the last name shown after the space comes from the
        // account unchanged.
        assertEquals("Kavi Raj", profile.findViewById<TextView>(R.id.et_first_name).text.toString())
        // Looks the customer up again by mobile number to read what the backend stored.
        val customer = BackendServer.shared().state().signIn("0719876543").customer
        assertEquals("Kavi", customer.get("firstName").asString)
    }

    /** A saved e-mail edit reaches the customer's account, is kept for the app, and shows on the screen. */
    @Test
    fun aSavedEmailEditUpdatesTheAccountAndTheScreen() {
        val profile = openProfile("0761112233")
        profile.findViewById<View>(R.id.iv_edit_email).performClick()
        profile.findViewById<EditText>(R.id.et_email).setText("sunil.s@mail.example")
        profile.findViewById<View>(R.id.tv_save).performClick()
        AppProcess.idle()
        assertEquals("sunil.s@mail.example", profile.findViewById<TextView>(R.id.et_email).text.toString())
        // A successful save hides the save button again.
        assertEquals(View.GONE, profile.findViewById<View>(R.id.tv_save).visibility)
        assertEquals("sunil.s@mail.example", PrefUtil.getString(RuntimeEnvironment.getApplication(), "pref_email", ""))
        val customer = BackendServer.shared().state().signIn("0761112233").customer
        assertEquals("sunil.s@mail.example", customer.get("email").asString)
    }

    /** A name saved while the e-mail is open for editing too reaches the customer's account. */
    @Test
    fun aNameSavedWithTheEmailAlsoOpenUpdatesTheAccount() {
        val profile = openProfile("0761112233")
        profile.findViewById<View>(R.id.iv_edit_name).performClick()
        // Both edit icons are open before one save, and only the name is then checked in the
        // account.
        profile.findViewById<View>(R.id.iv_edit_email).performClick()
        profile.findViewById<EditText>(R.id.et_first_name).setText("Sunela")
        profile.findViewById<EditText>(R.id.et_email).setText("sunil.s@mail.example")
        profile.findViewById<View>(R.id.tv_save).performClick()
        AppProcess.idle()
        val customer = BackendServer.shared().state().signIn("0761112233").customer
        assertEquals("Sunela", customer.get("firstName").asString)
    }

    /**
     * The home's drawer, opened from the address bar's profile icon, heads with the logged-in customer's name and
     * number; tapping that header opens the profile, which shows the wallet points the home loaded.
     */
    @Test
    fun theDrawerShowsTheCustomerAndOpensTheProfile() {
        AppProcess.createProviders()
        logIn("0771234567")
        AppProcess.pickStore()
        // The app config is fetched and the looper idled before the home screen is launched.
        GenericApiController.getInstance().fetchAppConfig(null)
        AppProcess.idle()
        val home = AppProcess.launch(NextGenHomeActivity.createIntent(RuntimeEnvironment.getApplication()))
        AppProcess.idle()
        val feed = home.findViewById<RecyclerView>(R.id.rvHome)
        (0 until feed.childCount).firstNotNullOf { feed.getChildAt(it).findViewById<View>(R.id.ivProfile) }.performClick()
        val drawer = home.findViewById<DrawerLayout>(R.id.container)
        // Advances the drawer's slide by hand: 50 steps of 20 ms give one second of main-looper
        // time, and each step calls computeScroll to move the drawer.
        repeat(50) {
            drawer.computeScroll()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }

        val header = home.findViewById<View>(R.id.profile_row)
        assertEquals("Nimal Perera", header.findViewById<TextView>(R.id.user_name).text.toString())
        assertEquals("0771234567", header.findViewById<TextView>(R.id.user_number).text.toString())
        header.performClick()
        val toProfile = AppProcess.settle(home)!!
        assertEquals(MyProfileActivity::class.java.name, toProfile.component!!.className)
        val profile = AppProcess.launch(toProfile)
        AppProcess.idle()
        // The wallet balance shown is the one the home screen loaded from the backend, formatted
        // with the word "points".
        assertEquals("350 points", profile.findViewById<TextView>(R.id.tv_wallet_amount).text.toString())
    }

    /** Logging out, once confirmed, ends the customer's session: the app holds a guest's tokens and the profile closes. */
    @Test
    fun aConfirmedLogoutEndsTheSession() {
        val profile = openProfile("0771234567")
        val app = RuntimeEnvironment.getApplication()
        // The token from before the logout is kept to compare with the one afterwards.
        val token = PrefUtil.getString(app, "auth_token", "")
        profile.findViewById<View>(R.id.tv_logout).performClick()
        // Confirms the logout through the latest alert dialog's positive button.
        ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.tv_positive).performClick()
        AppProcess.idle()

        // The default is true, so a missing flag also fails this check.
        assertFalse(PrefUtil.getBoolean(app, "is_login", true))
        assertEquals("", PrefUtil.getString(app, "pref_first_name", ""))
        // The new token must be a backend session with no customer attached, which is a guest.
        val guest = BackendServer.shared().state().session(PrefUtil.getString(app, "auth_token", ""))
        assertNotEquals(token, PrefUtil.getString(app, "auth_token", ""))
        assertNull(guest.customer)
        assertTrue(profile.isFinishing)
    }
}
