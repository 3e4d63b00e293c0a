/*
 * These Robolectric checks cover the old product detail screen on a 411 by 2000 dp screen. They
 * reach it from a deal's list, close it early, rebind its meal rows and edit from the cart. Each
 * test first creates the providers and picks a store. When a test navigates, screens are chained
 * by passing AppProcess.settle to AppProcess.launch, with an idle after each. Otherwise the detail
 * is built straight through Robolectric.buildActivity. Robolectric does not pass an activity
 * result back on its own, so the test hands the detail's result to the list itself.
 */
package com.Bralenor.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.AppProcess
import com.Bralenor.activity.homenextgen.menu.NextGenMenuActivity
import com.Bralenor.adapters.MealCategoryAdapter
import com.Bralenor.database.CartORM
import com.Bralenor.database.MenuORM
import com.Bralenor.models.Link
import com.Bralenor.models.MakeMealResponse
import com.Bralenor.models.MenuItemModel
import com.Bralenor.utils.Util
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
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class MenuDetailActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // This runs once before the class's tests, ahead of any provider or screen.
            AppProcess.beforeStart()
        }
    }

    /**
     * Tapping a pizza's picture in a deal's list opens the old product detail, which shows the pizza at the list's price;
     * its add hands the pizza back to the deal's list (as Android delivers the result), which puts it in the deal's pair.
     */
    @Test
    fun aDealsPizzasDetailShowsItsPriceAndAddsItToTheDeal() {
        AppProcess.createProviders()
        val app = RuntimeEnvironment.getApplication()
        AppProcess.pickStore()
        val host = AppProcess.launch(NextGenMenuActivity.create(app))
        AppProcess.idle()
        // An "edv" link opened from the menu makes the menu start the deals screen, which settle
        // then returns.
        Util.openDeeplink(arrayListOf(Link().apply { action = "edv" }), host, "")
        val deals = AppProcess.launch(AppProcess.settle(host)!!)
        AppProcess.idle()
        AppProcess.firstShown(deals.window.decorView, R.id.card_view)!!.performClick()
        val list = AppProcess.launch(AppProcess.settle(deals)!!)
        AppProcess.idle()

        val row = list.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0)
        // The row's price is read before leaving, so the detail's price can be compared with it
        // exactly.
        val price = row.findViewById<TextView>(R.id.txt_price).text.toString()
        row.findViewById<View>(R.id.thumbnail).performClick()
        val intent = AppProcess.settle(list)!!
        // The thumbnail must start this exact class, not just any screen.
        assertEquals(MenuDetailActivity::class.java.name, intent.component!!.className)
        val detail = AppProcess.launch(intent)
        AppProcess.idle()
        val texts = AppProcess.texts(detail)
        assertTrue(texts.toString(), texts.contains("Margherita"))
        assertEquals(price, detail.findViewById<TextView>(R.id.txt_price).text.toString())

        detail.findViewById<View>(R.id.add_to_cart_btn).performClick()
        assertTrue(detail.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(detail).resultCode)
        // The result is delivered with the same intent that started the detail, paired with the
        // detail's result intent.
        shadowOf(list).receiveResult(intent, Activity.RESULT_OK, shadowOf(detail).resultIntent)
        AppProcess.idle()
        // The first title of the deal's pair now shows the pizza that came back.
        assertEquals("Margherita", list.findViewById<TextView>(R.id.title_first).text.toString())
    }

    /** Leaving a product's detail before its video starts, a second after it opens, closes it cleanly. */
    @Test
    fun leavingTheDetailWithinASecondClosesIt() {
        AppProcess.createProviders()
        val app = RuntimeEnvironment.getApplication()
        AppProcess.pickStore()
        // The old menu is launched first, so the detail opens with it already running.
        AppProcess.launch(Intent(app, MenuActivity::class.java).putExtra("home", true).putExtra("categoryId", "1"))
        AppProcess.idle()
        // setup drives the detail through create, start and resume, with item 101 as its extra.
        val detail = Robolectric.buildActivity(MenuDetailActivity::class.java,
            Intent(app, MenuDetailActivity::class.java).putExtra("extra_data", MenuORM.getMenuItem(app, "101"))).setup()

        detail.pause().stop().destroy()
        // Running the main looper 2 s past the destroy lets any work set for one second after
        // opening run on a closed screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(detail.get().isDestroyed)
    }

    /** A meal row that showed a category's items, bound again to a category with no items, shows no item. */
    @Test
    fun aMealRowBoundToAnEmptyCategoryShowsNoOldItems() {
        AppProcess.createProviders()
        val app = RuntimeEnvironment.getApplication()
        AppProcess.pickStore()
        val detail = Robolectric.buildActivity(MenuDetailActivity::class.java,
            Intent(app, MenuDetailActivity::class.java).putExtra("extra_data", MenuORM.getMenuItem(app, "101"))).setup().get()
        val meal = MakeMealResponse().apply { name = "Sides"; menuItemModelList = arrayListOf(MenuItemModel().apply { name = "Garlic bread" }) }
        val list = RecyclerView(detail)
        list.layoutManager = LinearLayoutManager(detail)
        list.adapter = MealCategoryAdapter(detail, arrayListOf(meal), detail)
        // A RecyclerView with no parent lays out no children by itself, so it is measured and laid
        // out here at exactly 1000 by 2000 px.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        // The lambda reads child 0 afresh on each call, so it sees the row after it is bound
        // again.
        val items = { list.getChildAt(0).findViewById<ViewGroup>(R.id.fl_meal_items).childCount }
        assertEquals(1, items())

        // Emptying the list and notifying rebinds the same row, so the count must drop from 1 to
        // 0.
        meal.menuItemModelList = ArrayList()
        list.adapter!!.notifyDataSetChanged()
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        assertEquals(0, items())
    }

    /** Editing a deal's pizza from the cart, its same pizzas there three times, keeps all three in the cart. */
    @Test
    fun anOddQuantityOfADealsSamePizzasStaysWholeWhenEditedFromTheCart() {
        AppProcess.createProviders()
        val app = RuntimeEnvironment.getApplication()
        AppProcess.pickStore()
        // The cart is cleared first so that the one added line is all it holds.
        CartORM.clearCart(app)
        val pizza = MenuORM.getMenuItem(app, "101")
        CartORM.addItem(app, "c-1", Util.createGson().toJson(pizza), pizza.id, "k-1", "3", "7", "9", false, true)
        // The detail gets the cart's own lines as the matching deal items, together with the
        // from-cart and same-items flags.
        val detail = Robolectric.buildActivity(MenuDetailActivity::class.java, Intent(app, MenuDetailActivity::class.java)
            .putExtra("extra_data", pizza).putExtra("is_from_next_gen_cart", true).putExtra("EDV_ITEMS_ARE_SAME", true)
            .putExtra("EDV_ITEMS_MATCHING_WITH_SELECTED_CHILD_EDV_ITEM", CartORM.loadCartItems(app))).setup()
        detail.get().findViewById<View>(R.id.add_to_cart_btn).performClick()
        // The quantity is summed over every cart line before teardown.
        val kept = CartORM.loadCartItems(app).sumOf { it.qty }
        detail.pause().stop().destroy()
        // The tap's click guard (ButterKnife's, static) lets taps in again only from the main looper, which the next test would start without
        shadowOf(Looper.getMainLooper()).idle()
        // The cart is cleared before the assertion, so a failing check still leaves later tests an
        // empty cart.
        CartORM.clearCart(app)
        assertEquals(3, kept)
    }
}
