package com.Bralenor.activity.cart

import android.app.Activity
import android.content.Intent
import backend.BackendServer
import android.content.pm.ShortcutManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.AppProcess
import com.Bralenor.activity.MenuDetailActivity
import com.Bralenor.activity.homenextgen.menu.NextGenMenuActivity
import com.Bralenor.activity.home.HomeActivity
import com.Bralenor.activity.payment.ThankyouActivity
import com.Bralenor.utils.PrefUtil
import com.bralenor.srilanka.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h5000dp")
class CartOneClickOrderActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }
    }

    /** The reorder cart the home screen's one-click shortcut opens (its extras), once its cart and address are in. */
    private fun oneClickReorder(): Activity {
        AppProcess.createProviders()
        AppProcess.logIn("0771234567")
        AppProcess.pickStore()
        val app = RuntimeEnvironment.getApplication()
        val cart = AppProcess.launch(Intent(app, CartOneClickOrderActivity::class.java)
            .putExtra("isReorder", true).putExtra("showTimer", true).putExtra("fromOneClick", true))
        AppProcess.idle()
        return cart
    }

    /**
     * The home screen's one-click reorder shortcut (isReorder, showTimer, fromOneClick) for the seeded customer whose
     * last order is a medium Margherita and a Garlic Bread: the cart shows that order priced again with the saved
     * address, counts down and places it as a cash order, then opens the thank-you screen with its transaction, which
     * lists each line at its price.
     */
    @Test
    fun theOneClickReorderShowsTheLastOrderAndPlacesItInCashWhenTheCountdownEnds() {
        val cart = oneClickReorder()
        val texts = AppProcess.texts(cart)
        assertTrue(texts.toString(), texts.containsAll(listOf("2 Items", "Margherita", "Garlic Bread", "Rs 590", "Rs 2880", "Cancel")) && texts.any { it.contains("Galle Road") })
        assertFalse(texts.toString(), texts.any { it in listOf("Your cart is empty", "Remove item", "Yes") })

        val thanks = AppProcess.settle(cart) ?: throw AssertionError("no order placed: " + AppProcess.texts(cart))
        assertEquals(ThankyouActivity::class.java.name, thanks.component!!.className)
        val order = BackendServer.shared().state().orders.last()
        assertEquals(thanks.getStringExtra("ordertransactionid"), order.get("orderTransactionId").asString)
        assertEquals("CASH", order.get("paymentMode").asString)
        assertEquals(2880.0, order.get("total").asDouble, 0.0)
        val thankYou = AppProcess.launch(thanks)
        repeat(10) { if (!AppProcess.texts(thankYou).contains("Rs 590.0")) AppProcess.idle() }
        assertTrue(AppProcess.texts(thankYou).toString(), AppProcess.texts(thankYou).containsAll(listOf("Rs 2290.0", "Rs 590.0")))
    }

    /** Cancelling the countdown leaves the cart on screen and places nothing. */
    @Test
    fun cancellingTheCountdownPlacesNoOrder() {
        val cart = oneClickReorder()
        val orders = BackendServer.shared().state().orders.size
        AppProcess.firstShown(cart.window.decorView, R.id.tv_cancel_timer_order)!!.performClick()
        assertNull(AppProcess.settle(cart))
        assertEquals(orders, BackendServer.shared().state().orders.size)
        assertTrue(AppProcess.texts(cart).containsAll(listOf("Margherita", "Place order")))
        assertFalse(AppProcess.texts(cart).contains("Cancel"))
        // The upsell row offers what the cart lacks, first the menu's Veggie Paradise at its regular size's price.
        assertTrue(AppProcess.texts(cart).toString(), AppProcess.texts(cart).containsAll(listOf("Veggie Paradise", "Rs 1590")))
    }

    /** A saved address with no coordinates gets the store that delivers to the locality it names (its area). */
    @Test
    fun anAddressWithNoCoordinatesGetsTheStoreOfItsLocality() {
        val addresses = BackendServer.shared().state().customers.getValue("u-1001").getAsJsonArray("addresses")
        val saved = addresses[0].deepCopy()
        addresses[0].asJsonObject.apply { remove("latitude"); remove("longitude"); addProperty("area_level1", "Nugegoda") }
        try {
            val cart = oneClickReorder()
            assertEquals(AppProcess.texts(cart).toString(), "66774", PrefUtil.getString(cart, "pref_store_id", ""))
        } finally {
            addresses[0] = saved
        }
    }

    /** The upsell row's add puts that product into the reorder cart beside its lines, and the stand-in prices it. */
    @Test
    fun anUpsellItemsAddPutsItInTheCart() {
        val cart = oneClickReorder()
        AppProcess.firstShown(cart.window.decorView, R.id.tv_cancel_timer_order)!!.performClick()
        AppProcess.idle()
        val upsell = cart.findViewById<RecyclerView>(R.id.rv_upsell_items)
        (0 until upsell.childCount).map { upsell.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_item_name).text.toString() == "Veggie Paradise" }
            .findViewById<View>(R.id.add_btn).performClick()
        AppProcess.idle()

        val rows = cart.findViewById<RecyclerView>(R.id.rv_cart_items)
        assertTrue(AppProcess.texts(cart).toString(), AppProcess.texts(cart).contains("3 Items"))
        assertTrue((0 until rows.childCount).any { rows.getChildAt(it).findViewById<TextView>(R.id.tv_item_name).text.toString() == "Veggie Paradise" })
        assertEquals(3, BackendServer.shared().state().carts.getValue(PrefUtil.getString(cart, "pref_cart_id", "")).getAsJsonArray("items").size())
    }

    /** A pizza's picture opens its detail; back from it unchanged, the cart is read again and still shows its lines. */
    @Test
    fun backFromAPizzasDetailKeepsTheCart() {
        val cart = oneClickReorder()
        AppProcess.inRow(cart.window.decorView, "Margherita", R.id.iv_item)!!.performClick()
        val opened = AppProcess.settle(cart) ?: throw AssertionError("no detail: " + AppProcess.texts(cart))
        assertEquals(MenuDetailActivity::class.java.name, opened.component!!.className)
        val detail = AppProcess.launch(opened)
        detail.onBackPressed()
        shadowOf(cart).receiveResult(opened, shadowOf(detail).resultCode, shadowOf(detail).resultIntent)
        AppProcess.idle()

        val texts = AppProcess.texts(cart)
        assertTrue(texts.toString(), texts.containsAll(listOf("2 Items", "Margherita", "Garlic Bread", "Rs 2880")))
        assertTrue(cart.findViewById<View>(R.id.cv_explore_menu).isShown)
    }

    /** A row's plus adds one of it to the reorder cart: the stand-in prices the cart again and the screen shows it. */
    @Test
    fun aRowsPlusAddsOneAndTheCartIsPricedAgain() {
        val cart = oneClickReorder()
        val rows = cart.findViewById<RecyclerView>(R.id.rv_cart_items)
        val bread = (0 until rows.childCount).map { rows.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tv_item_name).text.toString() == "Garlic Bread" }
        bread.findViewById<View>(R.id.plus_qty_btn).performClick()
        AppProcess.idle()

        val texts = AppProcess.texts(cart)
        assertTrue(texts.toString(), texts.containsAll(listOf("3 Items", "2", "Rs 1180", "Rs 3470")))
        assertEquals(listOf(1, 2), BackendServer.shared().state().carts.getValue(PrefUtil.getString(cart, "pref_cart_id", ""))
            .getAsJsonArray("items").map { it.asJsonObject.get("qty").asInt })
    }

    /**
     * The home screen of a signed-in customer publishes the reorder shortcut; it opens this screen, which asks for
     * the last order again (without the countdown, as the stand-in's config doesn't turn the timer on).
     */
    @Test
    fun theHomeReorderShortcutOpensTheOneClickCartWithTheLastOrder() {
        AppProcess.createProviders()
        AppProcess.logIn("0771234567")
        AppProcess.pickStore()
        val app = RuntimeEnvironment.getApplication()
        AppProcess.launch(Intent(app, HomeActivity::class.java).putExtra("isFromPickUp", true))
        AppProcess.idle()
        val shortcut = app.getSystemService(ShortcutManager::class.java).dynamicShortcuts.single { it.id == "id2" }
        assertEquals(CartOneClickOrderActivity::class.java.name, shortcut.intent!!.component!!.className)

        val cart = AppProcess.launch(shortcut.intent!!)
        AppProcess.idle()
        val texts = AppProcess.texts(cart)
        assertTrue(texts.toString(), texts.containsAll(listOf("Margherita", "Garlic Bread", "Place order")))
        assertFalse(texts.contains("Cancel"))
    }

    /**
     * An advance order takes a time slot: the store's detail carries its advance-order days (from its hours), so the
     * cart offers a later time; the time sheet lists the day's quarter-hour slots, and the one chosen is the time the
     * order is confirmed for, handed to payment and placed for.
     */
    @Test
    fun anAdvanceOrderTakesTheTimeSlotChosenFromTheStoresHours() {
        val cart = oneClickReorder()
        openAdvanceSheet(cart, R.id.rl_time)
        val slots = ShadowDialog.getShownDialogs().mapNotNull { it.findViewById<RecyclerView>(R.id.rv_advance_date_time) }.last()
        assertTrue(slots.adapter!!.itemCount > 1)
        val slot = slots.getChildAt(1)
        val label = slot.findViewById<TextView>(R.id.tv_date).text.toString()
        slot.performClick()
        AppProcess.idle()
        assertEquals(label, cart.findViewById<TextView>(R.id.tv_time).text.toString())

        AppProcess.firstShown(cart.window.decorView, R.id.tv_place_order)!!.performClick()
        val payment = AppProcess.settle(cart) ?: throw AssertionError("no payment: " + AppProcess.texts(cart))
        val time = payment.getStringExtra("advanceTime")!!.toLong()
        assertEquals(label, SimpleDateFormat("h:mm a").format(Date(time * 1000)))
        val confirmed = BackendServer.shared().state().carts.values
            .single { it.has("orderTransactionId") && it.get("orderTransactionId").asString == payment.getStringExtra("ordertransactionid") }
        assertEquals(time, confirmed.get("advancedTime").asLong)

        // Paid cash on delivery, the order is placed for that time.
        val options = AppProcess.launch(payment)
        fun cash(v: View): View? = if (v is TextView && v.text.toString() == "Cash on delivery") v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { cash(g.getChildAt(it)) } }
        repeat(100) { if (cash(options.window.decorView) == null) AppProcess.idle() }
        cash(options.window.decorView)!!.performClick()
        val cod = AppProcess.launch(AppProcess.settle(options)!!)
        cod.findViewById<View>(R.id.confirm_order).performClick()
        AppProcess.settle(cod)
        val order = BackendServer.shared().state().orders.last()
        assertEquals(payment.getStringExtra("ordertransactionid"), order.get("orderTransactionId").asString)
        assertEquals(time, order.get("advancedTime").asLong)
    }

    /**
     * A date and time chosen for an advance order stay chosen when the customer leaves the cart and comes back (the
     * store's slots are read again then): the order is confirmed for that time.
     */
    @Test
    fun anAdvanceTimeChosenBeforeLeavingTheCartIsStillTheOneOrderedFor() {
        AppProcess.createProviders()
        AppProcess.logIn("0771234567")
        AppProcess.pickStore()
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(CartOneClickOrderActivity::class.java, Intent(app, CartOneClickOrderActivity::class.java)
            .putExtra("isReorder", true).putExtra("showTimer", true).putExtra("fromOneClick", true)).setup()
        val cart = screen.get()
        AppProcess.idle()
        openAdvanceSheet(cart, R.id.rl_date)
        fun sheet() = ShadowDialog.getShownDialogs().mapNotNull { it.findViewById<RecyclerView>(R.id.rv_advance_date_time) }.last()
        sheet().getChildAt(0).performClick() // the first day; its time sheet follows
        AppProcess.idle()
        val slot = sheet().getChildAt(1)
        val label = slot.findViewById<TextView>(R.id.tv_date).text.toString()
        slot.performClick()
        AppProcess.idle()

        screen.pause().resume() // back on the cart from another screen
        AppProcess.idle()
        assertEquals(label, cart.findViewById<TextView>(R.id.tv_time).text.toString())
        AppProcess.firstShown(cart.window.decorView, R.id.tv_place_order)!!.performClick()
        val payment = AppProcess.settle(cart) ?: throw AssertionError("no payment: " + AppProcess.texts(cart))
        assertEquals(label, SimpleDateFormat("h:mm a").format(Date(payment.getStringExtra("advanceTime")!!.toLong() * 1000)))
    }

    /** The countdown stopped, an advance order chosen, and the sheet of its date or time field ([field]) opened. */
    private fun openAdvanceSheet(cart: Activity, field: Int) {
        for (control in listOf(R.id.tv_cancel_timer_order, R.id.rl_advance_time, field)) {
            AppProcess.firstShown(cart.window.decorView, control)!!.performClick()
            AppProcess.idle()
        }
    }

    /** In the list row of the last view showing this text (a section may bear its option's name), the view with this id tapped. */
    private fun tapInRow(activity: Activity, text: String, id: Int) {
        fun find(v: View, shown: Boolean): View? = when {
            shown && !v.isShown -> null
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (v.childCount - 1 downTo 0).firstNotNullOfOrNull { find(v.getChildAt(it), shown) }
            else -> null
        }
        val root = activity.window.decorView
        var row = find(root, true) ?: find(root, false) ?: throw AssertionError("no $text in " + AppProcess.texts(activity))
        while (row.parent !is RecyclerView) row = row.parent as View
        row.findViewById<View>(id).performClick()
        AppProcess.idle()
    }

    /**
     * The new customer's Margherita made medium on thin crust with onion (menu, customisation, cart) and paid cash on
     * delivery from the cart's checkout is his last order: the home's reorder opens it with the onion, priced with it.
     */
    @Test
    fun aReorderedCustomisedPizzasRowShowsItsAddedTopping() {
        AppProcess.createProviders()
        AppProcess.logIn("0719876543")
        AppProcess.pickStore()
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(NextGenMenuActivity::class.java, NextGenMenuActivity.create(app)).setup()
        AppProcess.idle()
        AppProcess.firstShown(controller.get().window.decorView, R.id.btnAdd)!!.performClick()
        val customise = AppProcess.launch(AppProcess.settle(controller.get())!!)
        AppProcess.idle()
        for (option in listOf("Medium (Serves 2)", "Thin Crust")) tapInRow(customise, option, R.id.crb_customise_outer)
        fun text(v: View): View? = if (!v.isShown) null else if (v is TextView && v.text.toString() == "Onion") v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { text(g.getChildAt(it)) } }
        text(customise.findViewById(R.id.rvToppings))!!.performClick()
        AppProcess.idle()
        AppProcess.firstShown(customise.window.decorView, R.id.flAddToCart)!!.performClick()
        controller.pause().resume()
        AppProcess.idle()
        AppProcess.firstShown(controller.get().window.decorView, R.id.cart_btn_outer)!!.performClick()
        val cart = AppProcess.launch(AppProcess.settle(controller.get())!!)
        AppProcess.idle()
        AppProcess.firstShown(cart.window.decorView, R.id.btPlaceOrder)!!.performClick()
        val payment = AppProcess.launch(AppProcess.settle(cart)!!)
        repeat(40) { if ((payment.findViewById<RecyclerView>(R.id.payment_module_list).adapter?.itemCount ?: 0) == 0) AppProcess.idle() }
        tapInRow(payment, "Cash / card on delivery", R.id.parent)
        tapInRow(payment, "Cash / card on delivery", R.id.place_order_btn)
        AppProcess.settle(payment)
        assertEquals(AppProcess.texts(payment).toString(), "u-1002", BackendServer.shared().state().orders.last().get("userId").asString)

        val reorder = AppProcess.launch(Intent(app, CartOneClickOrderActivity::class.java).putExtra("isReorder", true).putExtra("fromOneClick", true))
        AppProcess.idle()
        val row = reorder.findViewById<RecyclerView>(R.id.rv_cart_items).getChildAt(0)
        assertEquals(AppProcess.texts(reorder).toString(), "Margherita", row.findViewById<TextView>(R.id.tv_item_name).text.toString())
        assertTrue(row.findViewById<View>(R.id.tv_added_toppings).isShown)
        assertEquals("Onion", row.findViewById<TextView>(R.id.tv_added_toppings).text.toString())
        assertEquals("Rs 2640", row.findViewById<TextView>(R.id.tv_amount).text.toString())
    }
}
