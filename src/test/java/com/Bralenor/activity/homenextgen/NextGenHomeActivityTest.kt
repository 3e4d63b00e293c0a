package com.Bralenor.activity.homenextgen

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.Bralenor.AppProcess
import com.Bralenor.Controllers.GenericApiController
import com.Bralenor.activity.customization.NextGenCustomizationActivity
import com.Bralenor.activity.fragment.next_gen_home.NextGenChooseLanguageBottomSheet
import com.Bralenor.activity.fragment.next_gen_home.modules.inhouse_feedback.FeedbackWidgetViewHolder
import com.Bralenor.activity.fragment.next_gen_home.modules.product.TopProductsAdapter
import com.Bralenor.activity.homenextgen.menu.NextGenMenuActivity
import com.Bralenor.database.CartORM
import com.Bralenor.databinding.NpsWidgetBinding
import com.Bralenor.inhousefeedback.data.response.FeedBackWidgetResponse
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.next_gen_home.FeedbackwidgetData
import com.Bralenor.nexgencoupons.presentation.activity.NextGenOffersActivity
import com.Bralenor.myorderhistory.MyOrderHistoryActivity
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.bralenor.srilanka.R
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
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

/** A tall screen, so that the drawer lays out all its rows. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
class NextGenHomeActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }

        /** Opens the drawer from the profile icon on the address bar, stepping its slide as drawing passes would. */
        fun openDrawer(home: NextGenHomeActivity): List<View> {
            val drawer = home.findViewById<DrawerLayout>(R.id.container)
            drawer.closeDrawer(GravityCompat.START, false)
            val feed = home.findViewById<RecyclerView>(R.id.rvHome)
            (0 until feed.childCount).firstNotNullOf { feed.getChildAt(it).findViewById<View>(R.id.ivProfile) }.performClick()
            // Robolectric draws no frames, so the drawer's slide is stepped as each drawing pass would step it.
            repeat(50) {
                drawer.computeScroll()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            }
            AppProcess.idle()
            assertTrue(drawer.isDrawerOpen(GravityCompat.START))
            val list = home.findViewById<RecyclerView>(R.id.left_menu_list)
            return (0 until list.childCount).map { list.getChildAt(it) }
        }

        fun title(row: View) = row.findViewById<TextView>(R.id.title_txt)?.text?.toString()
    }

    /**
     * A signed-in customer's home, opened as login opens it, with the stand-in's store picked and the app's config
     * loaded as the splash loads it.
     */
    private fun homeOfSignedInCustomer(): NextGenHomeActivity {
        AppProcess.createProviders()
        AppProcess.logIn("0771234567")
        val app = RuntimeEnvironment.getApplication()
        // an empty cart: none an earlier test left
        CartORM.clearCart(app)
        AppProcess.pickStore()
        GenericApiController.getInstance().fetchAppConfig(null)
        AppProcess.idle()
        val home = AppProcess.launch(NextGenHomeActivity.createIntent(app)) as NextGenHomeActivity
        AppProcess.idle()
        return home
    }

    /** With no tabs in the page, the bottom bar's first tab is the menu, and tapping it opens the menu. */
    @Test
    fun tappingTheMenuTabOpensTheMenu() {
        val home = homeOfSignedInCustomer()
        assertEquals(home.getString(R.string.menu_title), home.findViewById<TextView>(R.id.title_tab_1).text.toString())

        home.findViewById<View>(R.id.tab_1).performClick()

        assertEquals(NextGenMenuActivity::class.java.name, AppProcess.settle(home)!!.component!!.className)
    }

    /**
     * The drawer lists the stand-in's items for a signed-in customer, and each opens its screen: the menu, the
     * offers and the order history.
     */
    @Test
    fun eachDrawerEntryOpensItsScreen() {
        val home = homeOfSignedInCustomer()
        val titles = openDrawer(home).mapNotNull { title(it) }
        assertEquals(listOf("Menu", "Offers", "Veg Favourites", "My Orders"), titles)

        // Veg Favourites opens its collection when the collections experiment runs: CollectionsLandingActivityTest.
        val opened = (titles - "Veg Favourites").map { entry ->
            openDrawer(home).first { title(it) == entry }.findViewById<View>(R.id.cl_container).performClick()
            AppProcess.settle(home)?.component?.className
        }

        assertEquals(listOf(NextGenMenuActivity::class.java.name, NextGenOffersActivity::class.java.name,
            MyOrderHistoryActivity::class.java.name), opened)
    }

    /**
     * The drawer's language entry opens the language sheet; choosing English there in place of Sinhala switches the
     * app to English and opens the home again.
     */
    @Test
    fun theLanguageSheetSwitchesTheAppToTheChosenLanguage() {
        val entry = JsonObject().apply {
            addProperty("title", "Language"); addProperty("groupId", 2); addProperty("action", "languages")
        }
        val leftMenu = BackendServer.shared().state().leftMenu
        leftMenu.add(entry)
        try {
            val home = homeOfSignedInCustomer()
            PrefUtil.setString(home, "selected_language_code", "si")
            openDrawer(home).first { title(it) == "Language" }.findViewById<View>(R.id.cl_container).performClick()
            AppProcess.idle()
            val sheet = home.supportFragmentManager.findFragmentByTag("NextGenChooseLanguageBottomSheet") as NextGenChooseLanguageBottomSheet
            while (shadowOf(home).nextStartedActivity != null) {}

            sheet.binding.englishRadio.performClick()
            sheet.binding.continueButton.performClick()

            assertEquals(NextGenHomeActivity::class.java.name, AppProcess.settle(home)!!.component!!.className)
            assertEquals("en", PrefUtil.getString2(home, "selected_language_code", ""))
        } finally {
            leftMenu.remove(entry)
        }
    }

    /**
     * The picked store is offline for delivery and offers takeaway and dine-in near the user: the home's store card
     * says so and offers both.
     */
    @Test
    fun anOfflineStoresCardOffersTakeawayAndDineIn() {
        val stores = BackendServer.shared().state().stores
        val seeded = stores.getValue("66773")
        stores["66773"] = seeded.deepCopy().apply {
            addProperty("online", 0); getAsJsonArray("allowedDeliveryTypeCodes").add("DINEIN")
        }
        try {
            // the device's location, as the location manager keeps it
            DominosPreferences.getInstance().putDouble("pref_current_lat", 6.9106).putDouble("pref_current_long", 79.8507)
            val texts = AppProcess.texts(homeOfSignedInCustomer())
            assertTrue(texts.toString(), texts.containsAll(listOf("The restaurant is offline right now",
                "Please try again later or choose takeaway / dine-in")))
        } finally {
            stores["66773"] = seeded
        }
    }

    /** The deepest view holding both a text with this name and a view with this id: that view. */
    private fun inCardOf(view: View, name: String, id: Int): View? {
        if (view is ViewGroup) for (i in 0 until view.childCount) inCardOf(view.getChildAt(i), name, id)?.let { return it }
        val texts = ArrayList<String>()
        fun collect(v: View) {
            if (v is TextView) texts.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(view)
        return if (name in texts) view.findViewById(id) else null
    }

    /**
     * The home shows the store's banner, the offers the customer may use (not the first-order one: they have
     * ordered), and their past orders' pizza as a pick; its add opens its customisation (a size to choose), and
     * the banner opens its link, the menu.
     */
    @Test
    @Config(qualifiers = "w1200dp-h6000dp")
    fun theHomeShowsBannerOffersAndPicksWhosePizzaOpensItsCustomisationAndTheBannerOpensItsLink() {
        val home = homeOfSignedInCustomer()
        val texts = AppProcess.texts(home)
        assertTrue(texts.toString(), texts.containsAll(listOf("Offers for you", "FREEGARLIC", "Picked for you", "Margherita")))
        assertFalse(texts.contains("WELCOME20"))

        val feed = home.findViewById<RecyclerView>(R.id.rvHome)
        inCardOf(feed, "Margherita", R.id.btnAdd)!!.performClick()
        AppProcess.idle()
        assertEquals(NextGenCustomizationActivity::class.java.name, AppProcess.settle(home)!!.component!!.className)

        AppProcess.firstShown(feed, R.id.card_view)!!.performClick()
        assertEquals(NextGenMenuActivity::class.java.name, AppProcess.settle(home)!!.component!!.className)
    }

    /** The shown card holding this name, scrolled down to as a user scrolls: its view with this id. */
    private fun scrolledTo(feed: RecyclerView, name: String, id: Int): View {
        for (step in 0 until 40) {
            inCardOf(feed, name, id)?.let { return it }
            feed.scrollBy(0, feed.height / 2)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return inCardOf(feed, name, id)!!
    }

    /**
     * A side has nothing to choose: its add on the home's Sides row puts it in the cart, and its + one more; the bar's
     * count and the card's show each.
     */
    @Test
    fun addingASideFromTheHomePutsItInTheCartAndTheCountShowsIt() {
        val home = homeOfSignedInCustomer()
        val bar = home.findViewById<View>(R.id.bottom_nav)
        assertNotEquals(View.VISIBLE, bar.findViewById<View>(R.id.cart_btn).visibility)
        val feed = home.findViewById<RecyclerView>(R.id.rvHome)

        for ((control, count) in listOf(R.id.btnAdd to "1", R.id.ivQtyPlus to "2")) {
            scrolledTo(feed, "Choco Lava Cake", control).performClick()
            AppProcess.idle()
            assertEquals(View.VISIBLE, bar.findViewById<View>(R.id.cart_btn).visibility)
            assertEquals(count, bar.findViewById<TextView>(R.id.tvCartCount).text.toString())
            assertEquals(count, (scrolledTo(feed, "Choco Lava Cake", R.id.tvQty) as TextView).text.toString())
        }
    }

    /** The − on the card of a side in the cart takes it out: the card offers its add again and the bar's cart goes. */
    @Test
    fun theMinusOnASidesCardTakesItOutOfTheCart() {
        val home = homeOfSignedInCustomer()
        val bar = home.findViewById<View>(R.id.bottom_nav)
        val feed = home.findViewById<RecyclerView>(R.id.rvHome)
        scrolledTo(feed, "Garlic Bread", R.id.btnAdd).performClick()
        AppProcess.idle()

        scrolledTo(feed, "Garlic Bread", R.id.ivQtyMinus).performClick()
        AppProcess.idle()

        assertEquals(View.VISIBLE, scrolledTo(feed, "Garlic Bread", R.id.btnAdd).visibility)
        assertNotEquals(View.VISIBLE, bar.findViewById<View>(R.id.cart_btn).visibility)
    }

    /** A home opened again within the config's refresh time (a new screen, as a login or a language opens) has them too. */
    @Test
    fun aHomeOpenedAgainSoonListsTheDrawersRows() {
        homeOfSignedInCustomer()
        val again = AppProcess.launch(NextGenHomeActivity.createIntent(RuntimeEnvironment.getApplication()))
        AppProcess.idle()

        assertEquals(listOf("Menu", "Offers", "Veg Favourites", "My Orders"),
            openDrawer(again as NextGenHomeActivity).mapNotNull { title(it) })
    }

    /** The home's NPS card, bound again as a refreshed feed binds its row, shows its 0 to 10 scale once. */
    @Test
    fun theNpsCardBoundAgainShowsItsScaleOnce() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val binding = NpsWidgetBinding.inflate(LayoutInflater.from(context), FrameLayout(context), false)
        val card = FeedbackWidgetViewHolder({}, binding)
        val nps = FeedbackwidgetData(Util.getGson().fromJson("{\"type\":\"NPS\"}", FeedBackWidgetResponse::class.java), null)

        card.bind(nps)
        card.bind(nps)

        val scale = binding.containerScale
        assertEquals((0..10).map { it.toString() },
            (0 until scale.childCount).map { scale.getChildAt(it).findViewById<TextView>(R.id.txt_scale).text.toString() })
    }

    /** The top-10 rail, given fewer products than it shows (the home refreshed), shows those alone. */
    @Test
    fun theTop10RailGivenFewerProductsShowsThoseAlone() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        PrefUtil.putString(host, "pref_config_response", BackendServer.shared().state().config.toString()) // as the start leaves the app's config
        fun items(vararg names: String) = names.mapTo(ArrayList()) { MenuItemModel().apply { id = it; name = it } }
        val top = TopProductsAdapter(host, items("Margherita", "Pepperoni", "Veggie"), null, 0, {})
        val rail = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host); adapter = top }
        host.setContentView(rail)
        AppProcess.idle()
        top.updateItems(items("Margherita"), null, 0)
        AppProcess.idle()
        assertEquals(1, rail.childCount)
    }
}
