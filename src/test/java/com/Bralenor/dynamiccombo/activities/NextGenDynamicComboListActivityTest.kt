/*
 * Drives the dynamic-combo list two ways. The first test runs end to end: from a served config and
 * experiment, through the app's link handling, to the rendered combo list. The second binds
 * MixedSectionAdapter on its own and then binds it again with a shorter list. The first test
 * depends on call order: the backend state is changed before the app fetches its config and before
 * the experiment client initializes. AppProcess.idle drains queued work after each async step, so
 * later reads see settled screens.
 */
package com.Bralenor.dynamiccombo.activities

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.Bralenor.AppProcess
import com.Bralenor.Controllers.GenericApiController
import com.Bralenor.ab.XLabsImplementation
import com.Bralenor.dynamiccombo.adapter.MixedSectionAdapter
import com.Bralenor.activity.homenextgen.menu.NextGenMenuActivity
import com.Bralenor.models.Link
import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.utils.Util
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Gives the list a tall 2000dp screen, room for its rows to be laid out and read.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class NextGenDynamicComboListActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }
    }

    /**
     * With dynamic combos on for the store (the served config's dcEnabledStores) and the user in the experiment's
     * variant, the edv link opens the combo list, which lists the store's combo at its price.
     */
    @Test
    fun anEdvLinkOpensTheComboListWithTheStoresCombo() {
        AppProcess.createProviders()
        val app = RuntimeEnvironment.getApplication()
        val state = BackendServer.shared().state()
        // Must be in place before fetchAppConfig below reads the served config.
        state.config.addProperty("dcEnabledStores", "66773")
        state.xlabsCampaigns.add("YOUR_XLABS_WORKSPACE_ID", JsonParser.parseString(
            """{"Dynamic_combo_experiment": {"variation": {"name": "variant", "identifier": "v-2", "winner": false}}}"""))
        XLabsImplementation.getInstance().initialize(false)
        AppProcess.pickStore()
        GenericApiController.getInstance().fetchAppConfig(null)
        AppProcess.idle()
        val host = AppProcess.launch(NextGenMenuActivity.create(app))
        AppProcess.idle()

        Util.openDeeplink(arrayListOf(Link().apply { action = "edv" }), host, "")
        // settle yields the intent the host started; the !! fails the test if it started none.
        val intent = AppProcess.settle(host)!!
        assertEquals(NextGenDynamicComboListActivity::class.java.name, intent.component!!.className)
        val list = AppProcess.launch(intent)
        AppProcess.idle()

        // The price check below expects (1190 + 590) × 0.8 = 1424.
        val texts = AppProcess.texts(list)
        assertTrue(texts.toString(), texts.contains("Pizza and Side"))
        // 20% off the default Margherita (1190) and Garlic Bread (590).
        assertTrue(texts.toString(), texts.any { it.contains("1424") })
    }

    /** A combo row bound again with fewer items (its holder reused for a shorter section) shows those alone. */
    @Test
    fun aComboRowBoundAgainWithFewerItemsShowsThoseAlone() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Each title becomes a ModuleProps with its explore button shown, so every item puts its
        // title on screen.
        fun items(vararg titles: String) = ArrayList<Any>(titles.map { ModuleProps(comboExploreBtnTitle = it, comboExploreBtnVisible = true) })
        val row = MixedSectionAdapter(host, items("Explore A", "Explore B", "Explore C"), null, 1, "", "") {}
        host.setContentView(RecyclerView(host).apply { layoutManager = LinearLayoutManager(host); adapter = row })
        AppProcess.idle()
        // Binds again with one item where three were shown; if the reused holder kept anything
        // from B or C, it would show as stale text.
        row.updateItems(items("Explore A"), null, 1, "")
        AppProcess.idle()
        // distinct() folds repeats of the same title, so the check fails only if another title is
        // still on screen.
        assertEquals(listOf("Explore A"), AppProcess.texts(host).distinct())
    }
}
