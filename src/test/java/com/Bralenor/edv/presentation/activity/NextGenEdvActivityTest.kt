package com.Bralenor.edv.presentation.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.AppProcess
import com.Bralenor.database.CartORM
import com.Bralenor.nextGenCart.NextGenCartActivity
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
class NextGenEdvActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }
    }

    /**
     * The mix-and-match screen, opened with the intent the app's edvitems link builds for a deal: it lists the
     * deal's pizzas at the deal's price; two picks fill the deal's two cards and go to the cart at that price.
     */
    @Test
    fun twoPicksFillTheDealsCardsAndGoToTheCartAtTheDealsPrice() {
        AppProcess.createProviders()
        AppProcess.logIn("0719876543")
        val app = RuntimeEnvironment.getApplication()
        AppProcess.pickStore()
        val deals = AppProcess.launch(Intent(app, NextGenEdvActivity::class.java).putExtra("url", "6"))
        AppProcess.idle()
        assertTrue(AppProcess.texts(deals).toString(), AppProcess.texts(deals).containsAll(listOf("Margherita", "Veggie Paradise")))

        val rows = deals.findViewById<RecyclerView>(R.id.rvData)
        for (i in 0..1) rows.getChildAt(i).findViewById<View>(R.id.btnAdd).performClick()
        AppProcess.idle()
        deals.findViewById<View>(R.id.btn_go_to_cart).performClick()

        val cartIntent = AppProcess.settle(deals)!!
        assertEquals(NextGenCartActivity::class.java.name, cartIntent.component!!.className)
        val cart = CartORM.getCartItems()
        assertEquals(listOf("Margherita", "Veggie Paradise"), cart.map { it.menuItemModel.name })
        // Medium Margherita (2290) and Veggie Paradise (2890) at 25% off.
        assertEquals(listOf(1718.0, 2168.0), cart.map { it.menuItemModel.getTotalPrice(it.menuItemModel).toDouble() })
        assertTrue(cart.all { it.dealId == "6" })
        // The cart prices the deal as one line at its items' price (1718 + 2168), in the deal's card, not out of stock.
        val cartScreen = AppProcess.launch(cartIntent)
        AppProcess.idle()
        assertTrue(AppProcess.texts(cartScreen).toString(), AppProcess.texts(cartScreen).containsAll(listOf("Margherita x 1", "Veggie Paradise x 1", "Rs 3886")))
    }

    /** One pick of the deal's two: the banner asks for another pizza and the cart button stays off. */
    @Test
    fun onePickAsksForAnotherPizza() {
        AppProcess.createProviders()
        AppProcess.pickStore()
        val deals = AppProcess.launch(Intent(RuntimeEnvironment.getApplication(), NextGenEdvActivity::class.java).putExtra("url", "6"))
        AppProcess.idle()

        deals.findViewById<RecyclerView>(R.id.rvData).getChildAt(0).findViewById<View>(R.id.btnAdd).performClick()
        AppProcess.idle()

        val banner = deals.findViewById<TextView>(R.id.tv_information_edv).text.toString()
        assertTrue(banner, banner.startsWith("You have saved") && banner.endsWith("till now! Add another pizza"))
        assertFalse(deals.findViewById<View>(R.id.btn_go_to_cart).isEnabled)
    }
}
