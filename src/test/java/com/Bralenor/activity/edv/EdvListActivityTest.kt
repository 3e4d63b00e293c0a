package com.Bralenor.activity.edv

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.AppProcess
import com.Bralenor.activity.homenextgen.menu.NextGenMenuActivity
import com.Bralenor.models.Link
import com.Bralenor.nextGenCart.NextGenCartActivity
import com.Bralenor.utils.Util
import com.bralenor.srilanka.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

    /**
     * The "edv" link that banners and the drawer carry, opened by the app's link router from a screen of
     * the app: the deals screen lists the store's deal, its items fill the deal's two slots at the deal's price.
     */
    private fun openDealsList(): EdvListActivity {
        AppProcess.createProviders()
        AppProcess.logIn("0719876543")
        val app = RuntimeEnvironment.getApplication()
        AppProcess.pickStore()
        val host = AppProcess.launch(NextGenMenuActivity.create(app))
        AppProcess.idle()

        Util.openDeeplink(arrayListOf(Link().apply { action = "edv" }), host, "")
        val dealsIntent = AppProcess.settle(host)!!
        assertEquals(EdvActivity::class.java.name, dealsIntent.component!!.className)
        val deals = AppProcess.launch(dealsIntent)
        AppProcess.idle()
        assertTrue(AppProcess.texts(deals).toString(), AppProcess.texts(deals).contains("Two medium pizzas, 25% off"))
        AppProcess.firstShown(deals.window.decorView, R.id.card_view)!!.performClick()
        val itemsIntent = AppProcess.settle(deals)!!
        val list = AppProcess.launch(itemsIntent) as EdvListActivity
        AppProcess.idle()
        return list
    }

    @Test
    fun anEdvLinkOpensTheDealsAndTwoPicksFillTheDealsSlotsAtItsPrice() {
        val list = openDealsList()
        val rows = list.findViewById<RecyclerView>(R.id.recycler_view)
        for (i in 0..1) rows.getChildAt(i).findViewById<View>(R.id.quick_add).performClick()
        AppProcess.idle()

        val texts = AppProcess.texts(list)
        // Medium Margherita (2290) and Veggie Paradise (2890) at 25% off.
        assertTrue(texts.toString(), texts.containsAll(listOf("Margherita", "Veggie Paradise")))
        assertTrue(texts.toString(), texts.any { it.endsWith("1718") } && texts.any { it.endsWith("2168") })

        // Added to the cart, the pair is priced there as the deal's line (1718 + 2168), in its card, not out of stock.
        list.findViewById<View>(R.id.add_to_cart_btn).performClick()
        val cart = AppProcess.launch(Intent(list, NextGenCartActivity::class.java))
        AppProcess.idle()
        assertTrue(AppProcess.texts(cart).toString(), AppProcess.texts(cart).containsAll(listOf("Margherita x 1", "Veggie Paradise x 1", "Rs 3886")))
    }

    /** One pick of the deal's two: the screen asks for the second item and can't add the deal to the cart yet. */
    @Test
    fun onePickAsksForTheSecondItem() {
        val list = openDealsList()

        list.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).findViewById<View>(R.id.quick_add).performClick()
        AppProcess.idle()

        val texts = AppProcess.texts(list)
        assertTrue(texts.toString(), texts.any { it.startsWith("You saved") && it.endsWith("till now. Add a second item") })
        assertTrue(texts.toString(), texts.contains("Add a second item"))
        assertFalse(list.findViewById<View>(R.id.add_to_cart_btn).isEnabled)
    }
}
