package com.Bralenor.activity.home

import android.content.Intent
import android.webkit.WebView
import backend.BackendServer
import com.Bralenor.AppProcess
import com.Bralenor.activity.MenuActivity
import com.Bralenor.utils.PrefUtil
import com.bralenor.srilanka.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URLDecoder

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }
    }

    /** The store map's pick-up choice (FindStoreMapActivity with no location-flow variant) opens the old home. */
    @Test
    fun theOldHomeShowsTheStoresMenuCategoriesAndTheirItems() {
        AppProcess.createProviders()
        val app = RuntimeEnvironment.getApplication()
        AppProcess.pickStore()
        val home = AppProcess.launch(Intent(app, HomeActivity::class.java).putExtra("isFromPickUp", true))
        AppProcess.idle()

        assertTrue(BackendServer.shared().requests().any { it.contains("/66773/home/widgets") })
        val texts = AppProcess.texts(home)
        assertTrue(texts.toString(), texts.containsAll(listOf("Veg Pizza", "Chicken Pizza", "Sides", "Margherita", "Garlic Bread")))
    }

    /**
     * The start leaves the home overlay due (pref_is_home_overlay); when the pick-up choice brings the open old home
     * to the front again (a new intent), it shows the stand-in's overlay alert, a page of the store's categories, and
     * following its first link (gotomenu) opens the old menu at that category, which lists the category's items.
     */
    @Test
    fun theHomeOverlaysMenuLinkOpensTheOldMenuAtItsCategory() {
        AppProcess.createProviders()
        val app = RuntimeEnvironment.getApplication()
        AppProcess.pickStore()
        PrefUtil.putBoolean(app, "pref_is_home_overlay", true)
        val pickUp = Intent(app, HomeActivity::class.java).putExtra("isFromPickUp", true)
        val controller = Robolectric.buildActivity(HomeActivity::class.java, pickUp).setup()
        AppProcess.idle()
        controller.pause().newIntent(Intent(pickUp).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).resume()
        AppProcess.idle()
        val home = controller.get()

        val overlay = ShadowDialog.getLatestDialog().findViewById<WebView>(R.id.wv_overlay)
        val page = URLDecoder.decode(shadowOf(overlay).lastLoadedUrl, "UTF-8")
        val link = Regex("href=\"([^\"]+)\"").find(page)!!.groupValues[1]
        shadowOf(overlay).webViewClient.shouldOverrideUrlLoading(overlay, link)

        val intent = AppProcess.settle(home)!!
        assertEquals(MenuActivity::class.java.name, intent.component!!.className)
        assertEquals("1", intent.getStringExtra("categoryId"))
        val menu = AppProcess.launch(intent)
        AppProcess.idle()
        val texts = AppProcess.texts(menu)
        assertTrue(texts.toString(), texts.containsAll(listOf("Veg Pizza", "Margherita")))
    }

    /** Leaving the old home stops its drawer banner's rotation timer, whose thread would otherwise live on. */
    @Test
    fun leavingTheOldHomeStopsItsDrawerBannerTimer() {
        AppProcess.createProviders()
        val app = RuntimeEnvironment.getApplication()
        AppProcess.pickStore()
        fun timers() = Thread.getAllStackTraces().keys.filter { it.name.startsWith("Timer-") }
        val before = timers()
        val controller = Robolectric.buildActivity(HomeActivity::class.java,
            Intent(app, HomeActivity::class.java).putExtra("isFromPickUp", true)).setup()
        val started = timers() - before.toSet()
        controller.pause().stop().destroy()
        started.forEach { it.join(2000) }
        assertTrue(started.isNotEmpty() && started.none { it.isAlive })
    }
}
