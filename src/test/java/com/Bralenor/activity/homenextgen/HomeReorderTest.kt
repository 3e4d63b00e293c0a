package com.Bralenor.activity.homenextgen

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.Bralenor.AppProcess
import com.Bralenor.Controllers.GenericApiController
import com.Bralenor.ab.XLabsImplementation
import com.bralenor.srilanka.R
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Its own class: the dynamic-combo experiment it turns on is the stand-in's and the process's for the whole class. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h6000dp")
class HomeReorderTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }
    }

    /**
     * With dynamic combos on for the store and the customer in the experiment's variant, the home's previous-orders
     * row lists the lines of their past order (the stand-in's state: a medium Margherita and a Garlic Bread), one card
     * a screen; the Garlic Bread's add puts it in the cart and the bottom bar's count shows it.
     */
    @Test
    fun theReorderRowListsThePastOrdersItemsAndItsAddPutsOneInTheCart() {
        AppProcess.createProviders()
        val state = BackendServer.shared().state()
        state.config.addProperty("dcEnabledStores", "66773")
        state.xlabsCampaigns.add("YOUR_XLABS_WORKSPACE_ID", JsonParser.parseString(
            """{"Dynamic_combo_experiment": {"variation": {"name": "variant", "identifier": "v-2", "winner": false}}}"""))
        XLabsImplementation.getInstance().initialize(false)
        AppProcess.logIn("0771234567")
        AppProcess.pickStore()
        GenericApiController.getInstance().fetchAppConfig(null)
        AppProcess.idle()
        val home = AppProcess.launch(NextGenHomeActivity.createIntent(RuntimeEnvironment.getApplication()))
        AppProcess.idle()

        val row = AppProcess.firstShown(home.findViewById(R.id.rvHome), R.id.rvReorder) as RecyclerView
        fun card(position: Int) = row.findViewHolderForAdapterPosition(position)!!.itemView
        fun name(card: View) = card.findViewById<TextView>(R.id.tvProductName).text.toString()
        assertEquals(2, row.adapter!!.itemCount)
        assertEquals("Margherita", name(card(0)))
        // swiped along, as a user swipes to the next card
        row.scrollBy(row.width, 0)
        AppProcess.idle()
        assertEquals("Garlic Bread", name(card(1)))

        card(1).findViewById<View>(R.id.btnAdd).performClick()
        AppProcess.idle()
        val bar = home.findViewById<View>(R.id.bottom_nav)
        assertEquals(View.VISIBLE, bar.findViewById<View>(R.id.cart_btn).visibility)
        assertEquals("1", bar.findViewById<TextView>(R.id.tvCartCount).text.toString())
    }
}
