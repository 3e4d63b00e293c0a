package com.Bralenor.myorderhistory

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.Bralenor.AppProcess
import com.Bralenor.activity.homenextgen.menu.NextGenMenuActivity
import com.Bralenor.database.CartORM
import com.Bralenor.nextGenCart.NextGenCartActivity
import com.Bralenor.utils.PrefUtil
import com.bralenor.srilanka.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class MyOrderHistoryActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }
    }

    /** The seed's order o-5001 (placed 2024-05-01T12:30:00Z) as the screens print its time. */
    private fun placedAt() = DateTimeFormatter.ofPattern("dd MMM yyyy HH:mm", Locale.getDefault())
        .format(Instant.parse("2024-05-01T12:30:00Z").atZone(ZoneId.systemDefault()))

    /** The history opened as the profile's "My Orders" opens it, for the logged-in customer (Nimal by default). */
    private fun openHistory(mobile: String = "0771234567"): Activity {
        AppProcess.createProviders()
        AppProcess.logIn(mobile)
        val history = AppProcess.launch(Intent(RuntimeEnvironment.getApplication(), MyOrderHistoryActivity::class.java))
        AppProcess.idle()
        return history
    }

    /** The user's past order with its items, total and time. */
    @Test
    fun aLoggedInUserSeesTheirPastOrders() {
        val texts = AppProcess.texts(openHistory())
        assertTrue(texts.contains("Order #o-5001"))
        assertTrue(texts.containsAll(listOf("Delivery", "Margherita", "Garlic Bread", "Rs 2880.0", placedAt())))
    }

    /** Tapping the past order opens its detail, which shows each item's line price and the total. */
    @Test
    fun tappingAPastOrderOpensItsDetail() {
        val history = openHistory()
        val row = history.findViewById<RecyclerView>(R.id.order_listview).getChildAt(0)
        row.findViewById<View>(R.id.card_root).performClick()
        val toDetail = AppProcess.settle(history)!!
        assertEquals(MyOrderDetailActivity::class.java.name, toDetail.component!!.className)
        assertEquals("o-5001", toDetail.getStringExtra("order_id"))

        val detail = AppProcess.launch(toDetail)
        AppProcess.idle()
        val texts = AppProcess.texts(detail)
        assertTrue(texts.contains("Order #o-5001"))
        assertTrue(texts.containsAll(listOf("Margherita", "Rs2290.0", "Garlic Bread", "Rs590.0", "Rs2880.0")))
    }

    /**
     * Set as favourite on the delivered order's detail, confirmed: the stand-in keeps the order as the customer's
     * favourite, and the detail, then the detail opened again, shows its label in place of the button.
     */
    @Test
    fun settingAPastOrderAsFavouriteShowsItsLabel() {
        val history = openHistory()
        history.findViewById<RecyclerView>(R.id.order_listview).getChildAt(0).findViewById<View>(R.id.card_root).performClick()
        val toDetail = AppProcess.settle(history)!!
        val favourites = BackendServer.shared().state().favouriteOrders
        try {
            val detail = AppProcess.launch(toDetail)
            AppProcess.idle()
            detail.findViewById<View>(R.id.setFavouriteBtn).performClick()
            ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.tv_positive).performClick()
            AppProcess.idle()
            assertEquals("o-5001", favourites["u-1001"])
            for (shown in listOf(detail, AppProcess.launch(toDetail).also { AppProcess.idle() })) {
                val texts = AppProcess.texts(shown)
                assertTrue(texts.toString(), texts.contains("This order is marked as your favourite"))
                assertFalse(texts.toString(), texts.contains("Set order as favourite"))
            }
        } finally {
            favourites.clear()
        }
    }

    /**
     * Reorder on the past order opens the cart (a tall phone, so all of it is laid out) with that order's items priced
     * again; they are the cart's own lines then, once each, so a quantity change prices them all again. With the
     * customer's delivery address picked the page prices the cart a second time once the delivery time is in; that
     * pricing, whenever the reorder's answer comes, sends and shows the past order's lines.
     */
    @Test
    @Config(qualifiers = "w411dp-h5000dp")
    fun reorderingAPastOrderOpensTheCartWithItsItems() {
        val history = openHistory()
        AppProcess.pickStore()
        AppProcess.pickAddress()
        val row = history.findViewById<RecyclerView>(R.id.order_listview).getChildAt(0)
        row.findViewById<View>(R.id.btn_re_order).performClick()
        val toCart = AppProcess.settle(history)!!
        assertEquals(NextGenCartActivity::class.java.name, toCart.component!!.className)
        assertEquals("o-5001", toCart.getStringExtra("reorderid"))

        val before = BackendServer.shared().requests().size
        val cart = AppProcess.launch(toCart)
        AppProcess.idle()
        // The page priced the cart again after the reorder's fetch, from the local cart.
        val calls = BackendServer.shared().requests().drop(before)
        assertTrue(calls.toString(), calls.indexOf("POST /nxg-middleware/ext/cart/v1/create") > calls.indexOf("GET /nxg-middleware/ext/cart/v1/reorder/o-5001"))
        assertEquals(listOf("Margherita" to 1, "Garlic Bread" to 1), CartORM.getCartItems().map { it.menuItemModel.name to it.qty })
        // The stand-in keeps the cart as the page's last pricing sent it.
        val priced = BackendServer.shared().state().carts[PrefUtil.getString(cart, "pref_cart_id", "")]!!.getAsJsonArray("items")
        assertEquals(listOf("101-HT-M", "301"), priced.map { it.asJsonObject["sku"].asString })
        assertTrue(AppProcess.texts(cart).toString(), AppProcess.texts(cart).containsAll(listOf("Margherita", "Garlic Bread")))
        assertEquals("Rs 2880", cart.findViewById<TextView>(R.id.tv_abstract_price_total_value).text.toString())

        AppProcess.inRow(cart.window.decorView, "Garlic Bread", R.id.tvIncreaseQuantity)!!.performClick()
        AppProcess.idle()
        assertTrue(AppProcess.texts(cart).toString(), AppProcess.texts(cart).containsAll(listOf("Margherita", "Garlic Bread", "2")))
        assertEquals("Rs 3470", cart.findViewById<TextView>(R.id.tv_abstract_price_total_value).text.toString())
    }

    /**
     * The new customer's Margherita with onion added (menu, customisation, cart), paid cash on delivery, is her
     * history's order: its reorder opens the cart with the pizza's row showing the onion. Her order goes after, as
     * the empty history is hers.
     */
    @Test
    @Config(qualifiers = "w411dp-h5000dp")
    fun reorderingACustomisedPizzaKeepsItsAddedTopping() {
        AppProcess.createProviders()
        AppProcess.logIn("0719876543")
        AppProcess.pickStore()
        val app = RuntimeEnvironment.getApplication()
        CartORM.clearCart(app)
        val orders = BackendServer.shared().state().orders
        val seeded = orders.size
        try {
            val menu = Robolectric.buildActivity(NextGenMenuActivity::class.java, NextGenMenuActivity.create(app)).setup()
            AppProcess.idle()
            AppProcess.firstShown(menu.get().window.decorView, R.id.btnAdd)!!.performClick()
            val customise = AppProcess.launch(AppProcess.settle(menu.get())!!)
            AppProcess.idle()
            fun onion(v: View): View? = if (!v.isShown) null else if (v is TextView && v.text.toString() == "Onion") v
                else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { onion(g.getChildAt(it)) } }
            onion(customise.findViewById(R.id.rvToppings))!!.performClick()
            AppProcess.idle()
            AppProcess.firstShown(customise.window.decorView, R.id.flAddToCart)!!.performClick()
            menu.pause().resume()
            AppProcess.idle()
            AppProcess.firstShown(menu.get().window.decorView, R.id.cart_btn_outer)!!.performClick()
            val cart = AppProcess.launch(AppProcess.settle(menu.get())!!)
            AppProcess.idle()
            AppProcess.firstShown(cart.window.decorView, R.id.btPlaceOrder)!!.performClick()
            val payment = AppProcess.launch(AppProcess.settle(cart)!!)
            repeat(40) { if ((payment.findViewById<RecyclerView>(R.id.payment_module_list).adapter?.itemCount ?: 0) == 0) AppProcess.idle() }
            AppProcess.inRow(payment.window.decorView, "Cash / card on delivery", R.id.parent)!!.performClick()
            AppProcess.idle()
            AppProcess.inRow(payment.window.decorView, "Cash / card on delivery", R.id.place_order_btn)!!.performClick()
            AppProcess.settle(payment)
            assertEquals(AppProcess.texts(payment).toString(), seeded + 1, orders.size)

            val history = AppProcess.launch(Intent(app, MyOrderHistoryActivity::class.java))
            AppProcess.idle()
            history.findViewById<RecyclerView>(R.id.order_listview).getChildAt(0).findViewById<View>(R.id.btn_re_order).performClick()
            val reordered = AppProcess.launch(AppProcess.settle(history)!!)
            AppProcess.idle()
            val added = AppProcess.inRow(reordered.window.decorView, "Margherita", R.id.tvCustomizationsAdded) as TextView?
            assertEquals(AppProcess.texts(reordered).toString(), "Added: Onion", added?.text?.toString())
        } finally {
            orders.subList(seeded, orders.size).clear()
        }
    }

    /** A customer who has ordered nothing yet gets the empty history, not an empty list. */
    @Test
    fun aCustomerWithoutOrdersSeesTheEmptyHistory() {
        val history = openHistory("0719876543")
        assertEquals(View.VISIBLE, history.findViewById<View>(R.id.no_order_content).visibility)
        assertEquals(0, history.findViewById<RecyclerView>(R.id.order_listview).childCount)
    }

    /** The customer without orders picks "All" (a filter with no value): still the empty history, not the filtered one. */
    @Test
    fun pickingAllWithoutOrdersStillShowsTheEmptyHistory() {
        val history = openHistory("0719876543")
        AppProcess.inRow(history.findViewById(R.id.filter_listview), "All", R.id.filter_type_text)!!.performClick()
        AppProcess.idle()
        assertEquals(View.VISIBLE, history.findViewById<View>(R.id.no_order_content).visibility)
    }
}
