/*
 * Follows an in-house feedback link for order o-5001 through DeeplinkActivity to the
 * recommendation screen and picks a score on its scale. It then checks that the backend state
 * holds that score as NPS feedback and that the thank-you sheet is shown. DeeplinkActivity is
 * settled repeatedly until the recommendation screen's intent appears, and that intent must carry
 * the order id before the screen is launched from it.
 */
package com.Bralenor.inhousefeedback.presentation.activity

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import backend.BackendServer
import com.Bralenor.AppProcess
import com.Bralenor.activity.DeeplinkActivity
import com.Bralenor.inhousefeedback.presentation.bottomsheet.ThankYouBottomSheet
import com.bralenor.srilanka.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NPSActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }
    }

    /**
     * A logged-in user opens the in-house feedback link of a push for their delivered order; the recommendation
     * screen opens, shows the 0..10 scale, the user picks 9 and submits; the stand-in records the score and the
     * thank-you sheet shows.
     */
    @Test
    fun theFeedbackLinkOpensTheRecommendationScreenAndSubmitsTheScore() {
        val app = RuntimeEnvironment.getApplication()
        AppProcess.createProviders()
        AppProcess.logIn("0771234567")
        AppProcess.pickStore("66773", 6.8935, 79.8560)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("shopapp://In_House_Feedback?trackingDetail=NPS&addressList=o-5001&menuDetail=push"))
        link.component = ComponentName(app, DeeplinkActivity::class.java)
        val deeplink = AppProcess.launch(link)
        var next = AppProcess.settle(deeplink)
        while (next != null && next.component!!.className != NPSActivity::class.java.name) next = AppProcess.settle(deeplink)
        // The link's addressList value reaches the screen as its orderid extra.
        assertEquals("o-5001", next!!.getStringExtra("orderid"))

        val nps = AppProcess.launch(next) as AppCompatActivity
        AppProcess.idle()
        val scale = nps.findViewById<LinearLayout>(R.id.container_scale)
        // Eleven cells, one per score from 0 to 10.
        assertEquals(11, scale.childCount)
        // Cell 9 is score 9, since the cells run from score 0 at index 0.
        scale.getChildAt(9).findViewById<View>(R.id.txt_scale).performClick()
        assertEquals("Glad you love us", nps.findViewById<TextView>(R.id.tv_scale_text).text.toString())
        nps.findViewById<View>(R.id.btn_submit_feedback).performClick()
        AppProcess.idle()

        val feedback = BackendServer.shared().state().feedback.values.single()
        assertEquals("NPS", feedback.get("type").asString)
        // The tapped score reaches the backend unchanged: 9 picked, 9 stored.
        assertEquals(9, feedback.getAsJsonObject("overall").get("rating").asInt)
        assertTrue(nps.supportFragmentManager.fragments.any { it is ThankYouBottomSheet })
    }
}
