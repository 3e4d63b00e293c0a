package com.Bralenor.activity.edv

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.Bralenor.AppProcess
import com.Bralenor.Controllers.StoreLocationHelper
import com.Bralenor.activity.homenextgen.menu.NextGenMenuActivity
import com.Bralenor.models.BaseStoreResponse
import com.Bralenor.models.Link
import com.Bralenor.models.StoreResponse
import com.Bralenor.utils.Util
import com.bralenor.srilanka.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class EdvListActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }
    }

    private fun firstShown(view: View, id: Int): View? {
        if (!view.isShown) return null
        if (view.id == id) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) firstShown(view.getChildAt(i), id)?.let { return it }
        return null
    }

    /**
     * The "edv" link that banners and the drawer carry, opened by the app's link router from a screen of
     * the app: the deals screen lists the store's deal, its items fill the deal's two slots at the deal's price.
     */
    @Test
    fun anEdvLinkOpensTheDealsAndTwoPicksFillTheDealsSlotsAtItsPrice() {
        AppProcess.createProviders()
        val app = RuntimeEnvironment.getApplication()
        val response = BaseStoreResponse()
        response.data = Util.getGson().fromJson(BackendServer.shared().state().store("66773"), StoreResponse::class.java)
        StoreLocationHelper(app).saveStoreResponse(response, 6.9106, 79.8507, "gps", false, false)
        val host = AppProcess.launch(NextGenMenuActivity.create(app))
        AppProcess.idle()

        Util.openDeeplink(arrayListOf(Link().apply { action = "edv" }), host, "")
        val dealsIntent = AppProcess.settle(host)!!
        assertEquals(EdvActivity::class.java.name, dealsIntent.component!!.className)
        val deals = AppProcess.launch(dealsIntent)
        AppProcess.idle()
        assertTrue(AppProcess.texts(deals).toString(), AppProcess.texts(deals).contains("Two medium pizzas, 25% off"))
        firstShown(deals.window.decorView, R.id.card_view)!!.performClick()
        val itemsIntent = AppProcess.settle(deals)!!
        val list = AppProcess.launch(itemsIntent) as EdvListActivity
        AppProcess.idle()

        val rows = list.findViewById<RecyclerView>(R.id.recycler_view)
        for (i in 0..1) rows.getChildAt(i).findViewById<View>(R.id.quick_add).performClick()
        AppProcess.idle()

        val texts = AppProcess.texts(list)
        // Medium Margherita (2290) and Veggie Paradise (2890) at 25% off.
        assertTrue(texts.toString(), texts.containsAll(listOf("Margherita", "Veggie Paradise")))
        assertTrue(texts.toString(), texts.any { it.endsWith("1718") } && texts.any { it.endsWith("2168") })
    }
}
