package com.Bralenor.activity

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.AppProcess
import com.Bralenor.MyApplication
import com.Bralenor.database.CartORM
import com.Bralenor.models.BaseConfigResponse
import com.facebook.shimmer.ShimmerFrameLayout
import com.bralenor.srilanka.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MenuActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }
    }

    /**
     * The old menu, as the old home's overlay link opens it at a category: a pizza row's add puts the pizza in the
     * cart, and the cart bar shows the cart's count.
     */
    @Test
    fun aPizzaRowsAddPutsItInTheCartAndTheCartBarShowsIt() {
        AppProcess.createProviders()
        val app = RuntimeEnvironment.getApplication()
        AppProcess.pickStore()
        val menu = AppProcess.launch(Intent(app, MenuActivity::class.java).putExtra("home", true).putExtra("categoryId", "1"))
        AppProcess.idle()
        assertTrue(!menu.findViewById<View>(R.id.cart_bar).isShown)

        val list = AppProcess.firstShown(menu.window.decorView, R.id.recycler_view) as RecyclerView
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.title_txt).text == "Margherita" }
        row.findViewById<View>(R.id.quick_add).performClick()
        AppProcess.idle()

        assertEquals(listOf("Margherita" to 1), CartORM.loadCartItems(app).map { it.menuItemModel.name to it.qty })
        assertTrue(menu.findViewById<View>(R.id.cart_bar).isShown)
        assertTrue(AppProcess.texts(menu).toString(), AppProcess.texts(menu).contains("1 item in cart"))
    }

    /**
     * The sides carousel the old menu builds without server picks, under a config that shows up to five: it holds
     * the store's one side.
     */
    @Test
    fun theSidesCarouselWithoutServerPicksHoldsTheStoresSides() {
        AppProcess.createProviders()
        val app = RuntimeEnvironment.getApplication()
        AppProcess.pickStore()
        MyApplication.getInstance().configResponse = BaseConfigResponse()
        val menu = AppProcess.launch(Intent(app, MenuActivity::class.java).putExtra("home", true).putExtra("categoryId", "1")) as MenuActivity
        AppProcess.idle()

        val sides = RecyclerView(menu)
        menu.onCrossSellRequested(sides, CardView(menu), LinearLayout(menu), ShimmerFrameLayout(menu), null)
        assertEquals(1, sides.adapter?.itemCount)
    }
}
