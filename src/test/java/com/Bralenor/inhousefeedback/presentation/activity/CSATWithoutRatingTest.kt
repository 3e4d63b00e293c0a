/*
 * Opens the rating screen from an in-house feedback link with no rating given, then checks that
 * submitting is refused. The backend records no feedback, the rate-your-order prompt stays shown
 * and no thank-you sheet is added. The link goes through DeeplinkActivity, which can start screens
 * in turn; the test settles it repeatedly until the rating screen's intent comes out.
 */
package com.Bralenor.inhousefeedback.presentation.activity

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import backend.BackendServer
import com.Bralenor.AppProcess
import com.Bralenor.activity.DeeplinkActivity
import com.Bralenor.inhousefeedback.presentation.bottomsheet.ThankYouBottomSheet
import com.bralenor.srilanka.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** In its own JVM: the rating screen reads back an order's earlier feedback, which CSATActivityTest leaves. */
@RunWith(RobolectricTestRunner::class)
class CSATWithoutRatingTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }
    }

    /**
     * The feedback link of a push opens the rating screen with no rating; submitting then sends nothing and asks the
     * user to rate the order.
     */
    @Test
    fun submittingWithoutARatingAsksForOneAndSendsNothing() {
        val app = RuntimeEnvironment.getApplication()
        AppProcess.createProviders()
        AppProcess.logIn("0771234567")
        AppProcess.pickStore()
        // trackingDetail=CSAT leads to the rating screen, and addressList carries order o-5001.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("shopapp://In_House_Feedback?trackingDetail=CSAT&addressList=o-5001&menuDetail=push"))
        link.component = ComponentName(app, DeeplinkActivity::class.java)
        val deeplink = AppProcess.launch(link)
        var next = AppProcess.settle(deeplink)
        // If the link never reaches the rating screen, next ends as null and the !! below fails
        // the test.
        while (next != null && next.component!!.className != CSATActivity::class.java.name) next = AppProcess.settle(deeplink)

        val csat = AppProcess.launch(next!!) as AppCompatActivity
        AppProcess.idle()
        assertTrue(csat.findViewById<View>(R.id.tv_rate_your_order).isShown)
        csat.findViewById<View>(R.id.btn_submit_feedback).performClick()
        AppProcess.idle()

        // Zero entries shows that the empty submit sent nothing.
        assertEquals(0, BackendServer.shared().state().feedback.size)
        assertTrue(csat.findViewById<View>(R.id.tv_rate_your_order).isShown)
        assertFalse(csat.supportFragmentManager.fragments.any { it is ThankYouBottomSheet })
    }
}
