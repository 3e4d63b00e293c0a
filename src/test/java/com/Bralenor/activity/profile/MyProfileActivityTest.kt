package com.Bralenor.activity.profile

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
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
            AppProcess.beforeStart()
        }
    }

    /** A login, with the names the login keeps from the stand-in's customer. */
    private fun logIn(mobile: String) {
        val session = AppProcess.logIn(mobile)
        val app = RuntimeEnvironment.getApplication()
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
        assertEquals("Nimal Perera", profile.findViewById<TextView>(R.id.et_first_name).text.toString())
        assertEquals("N", profile.findViewById<TextView>(R.id.tv_first_letter).text.toString())
    }

    /** A saved name edit reaches the customer's account and shows as the new full name. */
    @Test
    fun aSavedNameEditUpdatesTheAccountAndTheScreen() {
        val profile = openProfile("0719876543")
        profile.findViewById<View>(R.id.iv_edit_name).performClick()
        profile.findViewById<EditText>(R.id.et_first_name).setText("Kavi")
        profile.findViewById<View>(R.id.tv_save).performClick()
        AppProcess.idle()
        assertEquals("Kavi Raj", profile.findViewById<TextView>(R.id.et_first_name).text.toString())
        val customer = BackendServer.shared().state().signIn("0719876543").customer
        assertEquals("Kavi", customer.get("firstName").asString)
    }
}
