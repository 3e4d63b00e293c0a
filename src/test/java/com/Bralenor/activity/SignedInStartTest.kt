package com.Bralenor.activity

import com.Bralenor.AppProcess
import com.Bralenor.activity.homenextgen.NextGenHomeActivity
import com.Bralenor.utils.PrefUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The start of a customer who logged in before (its own process: the new user's start leaves other statics). */
@RunWith(RobolectricTestRunner::class)
class SignedInStartTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = AppProcess.beforeStart()
    }

    /** The splash renews the session and opens home; the requests home sends meanwhile keep the customer signed in. */
    @Test
    fun aSignedInCustomerStartsStraightToHomeAndStaysSignedIn() {
        AppProcess.createProviders()
        val session = AppProcess.logIn("0771234567")
        val app = RuntimeEnvironment.getApplication()
        val splash = AppProcess.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val toHome = AppProcess.settle(splash)!!
        assertEquals(NextGenHomeActivity::class.java.name, toHome.component!!.className)

        AppProcess.launch(toHome)
        AppProcess.idle()
        assertTrue(PrefUtil.getBoolean(app, "is_login", false))
        assertEquals(session.userId, PrefUtil.getString(app, "user_id", ""))
    }
}
