package com.Bralenor.gamify

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import backend.BackendServer
import com.Bralenor.AppProcess
import com.Bralenor.activity.DeeplinkActivity
import com.Bralenor.gamify.activity.BpgBenefitsActivity
import com.Bralenor.gamify.activity.GamifyActivity
import com.bralenor.srilanka.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GamifyActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }
    }

    /**
     * The game and best-price-benefits links open their web screens on the link's page, the platform put in place of
     * its xxx; the page shows once the web view starts loading it.
     */
    @Test
    fun aGameLinkOpensItsPageForThisPlatform() {
        val app = RuntimeEnvironment.getApplication()
        AppProcess.createProviders()
        AppProcess.logIn("0771234567")
        AppProcess.pickStore()
        val base = BackendServer.shared().baseUrl()
        for ((action, screen) in listOf("gamifyWebview" to GamifyActivity::class.java, "bpgBenefits" to BpgBenefitsActivity::class.java)) {
            val link = Intent(Intent.ACTION_VIEW, Uri.parse("shopapp://$action?href=" + Uri.encode("$base/games/spin/xxx")))
            link.component = ComponentName(app, DeeplinkActivity::class.java)
            val deeplink = AppProcess.launch(link)
            var next = AppProcess.settle(deeplink)
            while (next != null && next.component!!.className != screen.name) next = AppProcess.settle(deeplink)
            val game = AppProcess.launch(next!!)
            val page = game.findViewById<WebView>(R.id.web_view_spin)
            assertEquals("$base/games/spin/android", shadowOf(page).lastLoadedUrl)
            assertNotEquals(View.VISIBLE, page.visibility)

            // A device's WebView loads the page after the screen has set its client, and reports the start to it.
            shadowOf(page).webViewClient.onPageStarted(page, shadowOf(page).lastLoadedUrl, null)
            assertEquals(View.VISIBLE, page.visibility)
        }
    }
}
