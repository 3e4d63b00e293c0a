/*
 * Drives enrolment end to end: a logged-in user opens the join screen, taps enroll, and the test
 * follows the intent that tap starts. Success is checked in three places: the next screen is the
 * points activity, the join screen finishes, and both the local pref_user_enrollment flag and the
 * backend customer's loyaltyStatus record the enrolment.
 */
package com.Bralenor.activity.reward

import android.content.Intent
import android.view.View
import backend.BackendServer
import com.Bralenor.AppProcess
import com.Bralenor.utils.PrefUtil
import com.bralenor.srilanka.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EnrollNowRewardActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }
    }

    /** Rewards, opened as the reward link opens them for a user not enrolled yet: enrolling joins the program and opens the points. */
    @Test
    fun aLoggedInUserEnrollsAndIsTakenToTheirPoints() {
        AppProcess.createProviders()
        AppProcess.logIn("0771234567")
        val app = RuntimeEnvironment.getApplication()
        val enroll = AppProcess.launch(Intent(app, EnrollNowRewardActivity::class.java))
        AppProcess.idle()
        val texts = AppProcess.texts(enroll)
        assertTrue(texts.toString(), texts.containsAll(listOf("Join rewards", "How do I earn points?", "Cancelled orders earn no points.")))
        enroll.findViewById<View>(R.id.enroll_now_tv).performClick()
        // settle returns the intent the screen started after the click; the !! fails the test if
        // none was started.
        val toPoints = AppProcess.settle(enroll)!!

        assertEquals(PotpPointsActivity::class.java.name, toPoints.component!!.className)
        assertTrue(enroll.isFinishing)
        // The read defaults to false, so true shows that the screen wrote the flag.
        assertTrue(PrefUtil.getBoolean(app, "pref_user_enrollment", false))
        val customer = BackendServer.shared().state().signIn("0771234567").customer
        assertEquals("ENROLLED", customer.get("loyaltyStatus").asString)
    }
}
