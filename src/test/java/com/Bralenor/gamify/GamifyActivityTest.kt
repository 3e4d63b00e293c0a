package com.Bralenor.gamify

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import backend.BackendServer
import com.Bralenor.AppProcess
import com.Bralenor.activity.DeeplinkActivity
import com.Bralenor.gamify.activity.BpgBenefitsActivity
import com.Bralenor.gamify.activity.GamifyActivity
import com.Bralenor.gamify.jsinterface.GamifyJSInterface
import com.Bralenor.newLogin.controller.LoginDialogFragment
import com.Bralenor.newLogin.fragments.OtpEntryFragment
import com.Bralenor.utils.PrefUtil
import com.bralenor.srilanka.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class GamifyActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }
    }

    /** The screen this link action opens, on the stand-in's game page. */
    private fun openPage(action: String, screen: Class<*>): Activity {
        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("shopapp://$action?href=" + Uri.encode("${BackendServer.shared().baseUrl()}/games/spin/xxx")))
        link.component = ComponentName(app, DeeplinkActivity::class.java)
        val deeplink = AppProcess.launch(link)
        var next = AppProcess.settle(deeplink)
        while (next != null && next.component!!.className != screen.name) next = AppProcess.settle(deeplink)
        return AppProcess.launch(next!!)
    }

    /** The game screen on the stand-in's game page, the page asking for the login sheet through its bridge. */
    private fun openLoginSheet(): ActivityController<GamifyActivity> {
        AppProcess.createProviders()
        AppProcess.logIn("0771234567")
        val app = RuntimeEnvironment.getApplication()
        val game = Robolectric.buildActivity(GamifyActivity::class.java, Intent(app, GamifyActivity::class.java)
            .putExtra("extra_data", "${BackendServer.shared().baseUrl()}/games/spin/xxx")).setup()
        val page = game.get().findViewById<WebView>(R.id.web_view_spin)
        (shadowOf(page).getJavascriptInterface("Android") as GamifyJSInterface).gamifyActions("""{"links":[{"action":"loginSheet"}]}""")
        AppProcess.idle()
        return game
    }

    private fun loginSheet(game: ActivityController<GamifyActivity>) =
        game.get().supportFragmentManager.findFragmentByTag(LoginDialogFragment.TAG) as LoginDialogFragment?

    /**
     * The game and best-price-benefits links open their web screens on the link's page, the platform put in place of
     * its xxx; the page shows once the web view starts loading it.
     */
    @Test
    fun aGameLinkOpensItsPageForThisPlatform() {
        AppProcess.createProviders()
        AppProcess.logIn("0771234567")
        AppProcess.pickStore()
        val base = BackendServer.shared().baseUrl()
        for ((action, screen) in listOf("gamifyWebview" to GamifyActivity::class.java, "bpgBenefits" to BpgBenefitsActivity::class.java)) {
            val game = openPage(action, screen)
            val page = game.findViewById<WebView>(R.id.web_view_spin)
            assertEquals("$base/games/spin/android", shadowOf(page).lastLoadedUrl)
            assertNotEquals(View.VISIBLE, page.visibility)

            // A device's WebView loads the page after the screen has set its client, and reports the start to it.
            shadowOf(page).webViewClient.onPageStarted(page, shadowOf(page).lastLoadedUrl, null)
            assertEquals(View.VISIBLE, page.visibility)
        }
    }

    /**
     * What the game page tells the app through its "Android" bridge: on start it is handed the customer's session, a
     * prize won is kept as the offer to apply to the order, and closing the page closes the screen.
     */
    @Test
    fun theGamePagesBridgeGetsTheSessionKeepsThePrizeAndCloses() {
        AppProcess.createProviders()
        val session = AppProcess.logIn("0771234567")
        AppProcess.pickStore()
        val game = openPage("gamifyWebview", GamifyActivity::class.java)
        val page = game.findViewById<WebView>(R.id.web_view_spin)
        val bridge = shadowOf(page).getJavascriptInterface("Android") as GamifyJSInterface

        bridge.gamifyActions("""{"links":[{"action":"pwaInitialize"}]}""")
        AppProcess.idle()
        val handed = shadowOf(page).lastLoadedUrl
        assertTrue(handed, handed.startsWith("javascript:appToPwaHit({") && handed.contains("\"authtoken\":\"${session.accessToken}\""))

        bridge.gamifyActions("""{"links":[{"action":"applyOffer","coupon":{"code":"WELCOME20"}}]}""")
        AppProcess.idle()
        assertEquals("WELCOME20", PrefUtil.getString(RuntimeEnvironment.getApplication(), "pref_selected_deal_id", ""))

        bridge.gamifyActions("""{"links":[{"action":"pageClose"}]}""")
        AppProcess.idle()
        assertTrue(game.isFinishing)
    }

    /** A link on the benefits page to another site opens in the browser, not in the web view that holds the bridge. */
    @Test
    fun aBenefitsPageLinkToAnotherSiteOpensInTheBrowser() {
        AppProcess.createProviders()
        AppProcess.logIn("0771234567")
        AppProcess.pickStore()
        val benefits = openPage("bpgBenefits", BpgBenefitsActivity::class.java)
        val page = benefits.findViewById<WebView>(R.id.web_view_spin)
        val shown = shadowOf(page).lastLoadedUrl
        val link = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://example.com/offer")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }

        assertTrue(shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, link))
        assertEquals(shown, shadowOf(page).lastLoadedUrl)
        val browser = shadowOf(benefits).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://example.com/offer", browser.action to browser.dataString)
    }

    /** The login sheet open when the phone turns: the game screen comes back without it, as the page that asked is gone. */
    @Test
    fun theLoginSheetClosesWhenTheGameScreenIsRecreated() {
        val game = openLoginSheet()
        assertTrue(loginSheet(game) != null)
        game.recreate()
        AppProcess.idle()
        assertNull(loginSheet(game))
    }

    /** The sheet's OTP step, paused and resumed without being stopped (a dialog over it), listens for the SMS once. */
    @Test
    fun theLoginSheetsOtpStepListensForTheSmsOnceAfterAPause() {
        val game = openLoginSheet()
        val sheet = loginSheet(game)!!
        val number = sheet.requireView().findViewById<EditText>(R.id.et_number)
        for (digit in "0771234567") number.append(digit.toString())
        sheet.requireView().findViewById<View>(R.id.submit_button).performClick()
        AppProcess.idle()
        assertTrue(sheet.childFragmentManager.findFragmentById(R.id.fl_container) is OtpEntryFragment)

        game.pause().resume()
        val receivers = shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers
        assertEquals(1, receivers.count { it.intentFilter.hasAction("SmsReceiver") })
    }
}
