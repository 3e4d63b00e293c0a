/*
 * Checks that, in the collections experiment's variant, the home drawer offers a collection that
 * opens its landing page. The campaign is seeded into the backend once for the class. The test
 * then starts the experiment client, logs in, picks a store and fetches the app config, all before
 * launching home. Next it opens the drawer from the feed's profile icon, steps the drawer's
 * animation by hand, and taps the row titled "Veg Favourites", following the intent that tap
 * starts.
 */
package com.Bralenor.collections

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.Bralenor.AppProcess
import com.Bralenor.Controllers.GenericApiController
import com.Bralenor.ab.XLabsImplementation
import com.Bralenor.activity.homenextgen.NextGenHomeActivity
import com.bralenor.srilanka.R
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** A tall screen, so that the drawer lays out all its rows. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
class CollectionsLandingActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
            // Seeds a campaign whose collection_home experiment returns the variation named
            // "variant" with identifier c1; it is in place before the test initialises the
            // experiment client.
            BackendServer.shared().state().xlabsCampaigns.add(
                "YOUR_XLABS_WORKSPACE_ID",
                JsonParser.parseString("""{"collection_home": {"variation": {"name": "variant", "identifier": "c1", "winner": false}}}""")
            )
        }
    }

    /**
     * In the collections experiment's variant, the drawer's collection entry (a collections_list link) opens the
     * collection's page, which lists the node's products the store sells.
     */
    @Test
    fun theDrawersCollectionOpensItsPageWithItsProducts() {
        AppProcess.createProviders()
        XLabsImplementation.getInstance().initialize(false)
        AppProcess.logIn("0771234567")
        val app = RuntimeEnvironment.getApplication()
        AppProcess.pickStore()
        // The app config is fetched and the looper idled before home is launched, so the config is
        // loaded by the time home builds from it.
        GenericApiController.getInstance().fetchAppConfig(null)
        AppProcess.idle()
        val home = AppProcess.launch(NextGenHomeActivity.createIntent(app))
        AppProcess.idle()

        val feed = home.findViewById<RecyclerView>(R.id.rvHome)
        (0 until feed.childCount).firstNotNullOf { feed.getChildAt(it).findViewById<View>(R.id.ivProfile) }.performClick()
        val drawer = home.findViewById<DrawerLayout>(R.id.container)
        // The drawer opens by scrolling. Fifty rounds of computeScroll, each followed by 20 ms of
        // main-looper time, advance it through one simulated second.
        repeat(50) {
            drawer.computeScroll()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        AppProcess.idle()
        val list = home.findViewById<RecyclerView>(R.id.left_menu_list)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.title_txt)?.text?.toString() == "Veg Favourites" }
            .findViewById<View>(R.id.cl_container).performClick()

        val intent = AppProcess.settle(home)!!
        assertEquals(CollectionsLandingActivity::class.java.name, intent.component!!.className)
        val page = AppProcess.launch(intent)
        AppProcess.idle()
        val texts = AppProcess.texts(page)
        assertTrue(texts.toString(), texts.containsAll(listOf("Veg Favourites", "Margherita", "Garlic Bread", "Choco Lava Cake")))
        // Chicken Wings must be absent, as the page lists only the collection node's products.
        assertFalse(texts.toString(), texts.contains("Chicken Wings"))
    }
}
