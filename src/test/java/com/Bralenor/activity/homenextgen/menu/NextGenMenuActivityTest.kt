/*
 * Robolectric tests that open the menu screen for a picked store against a shared in-process
 * backend, then check its category tabs, items, filter chip, sort sheet and category sheet. Each
 * test gets its screen from menuOfPickedStore, which creates providers, picks one store at fixed
 * coordinates, launches the activity and idles the main looper. Assertions read the texts the
 * screen shows through AppProcess.texts, or the tab layout's selection. The veg and sort tests run
 * on a tall screen, so that items of several categories are laid out at once.
 */
package com.Bralenor.activity.homenextgen.menu

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.Bralenor.AppProcess
import com.Bralenor.Controllers.StoreLocationHelper
import com.Bralenor.activity.fragment.bottomsheet.MenuCategoryBottomSheet
import com.Bralenor.models.Link
import com.Bralenor.utils.Util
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class NextGenMenuActivityTest {

    companion object {
        /**
         * The store id every test picks, passed to pickStore with the same latitude and longitude
         * each time.
         */
        private const val STORE = "66773"

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Runs once before the class's tests; @JvmStatic makes the companion method static,
            // which JUnit requires of a @BeforeClass method.
            AppProcess.beforeStart()
        }
    }

    /**
     * The stand-in's store kept as the app keeps a picked one (StoreLocationHelper.saveStoreResponse: pref_store_id,
     * address and time details), then the menu opened with the intent the app's menu links build.
     */
    private fun menuOfPickedStore(open: (Application) -> Intent = { NextGenMenuActivity.create(it) }): NextGenMenuActivity {
        AppProcess.createProviders()
        val app = RuntimeEnvironment.getApplication()
        AppProcess.pickStore(STORE, 6.9106, 79.8507)
        // The cast means an intent from open that starts another activity fails here with a
        // ClassCastException.
        val menu = AppProcess.launch(open(app)) as NextGenMenuActivity
        // Runs the main looper's pending work, so the menu's data request is answered and its
        // views are laid out before any assertion.
        AppProcess.idle()
        return menu
    }

    /**
     * Reads the text of every tab in order; getTabAt is non-null for each index below tabCount.
     */
    private fun tabTitles(menu: NextGenMenuActivity) =
        (0 until menu.binding.tlAnchors.tabCount).map { menu.binding.tlAnchors.getTabAt(it)!!.text.toString() }

    @Test
    fun theMenuShowsTheStoresCategoriesAsTabsAndItsItemsFromTheFirst() {
        val menu = menuOfPickedStore()

        // The backend's request log must hold a call to the menu-data path, so the tabs below came
        // from that response.
        assertTrue(BackendServer.shared().requests().any { it.contains("/load-data-mobile") })
        assertEquals(listOf("Veg Pizza", "Chicken Pizza", "Sides", "Beverages", "Combos"), tabTitles(menu))
        // The first tab starts selected, so the items shown are the first category's: Margherita
        // at Rs 1190.
        assertEquals(0, menu.binding.tlAnchors.selectedTabPosition)
        val texts = AppProcess.texts(menu)
        assertTrue(texts.containsAll(listOf("Veg Pizza", "Margherita", "Tomato sauce and mozzarella.", "Rs 1190")))
    }

    @Test
    fun tappingACategoryTabScrollsTheListToThatCategory() {
        val menu = menuOfPickedStore()

        // Index 2 is the third tab, Sides, in the order asserted in the test above.
        menu.binding.tlAnchors.getTabAt(2)!!.view.performClick()
        AppProcess.idle()

        assertEquals(2, menu.binding.tlAnchors.selectedTabPosition)
        val texts = AppProcess.texts(menu)
        assertTrue(texts.contains("Garlic Bread"))
        // Margherita no longer being among the texts shows the list moved away from the first
        // category.
        assertFalse(texts.contains("Margherita"))
    }

    /** A menu link naming a category (Util.openDeeplink, action "menu", href the category id) opens the menu there. */
    @Test
    fun aMenuLinkToACategoryOpensTheMenuAtThatCategory() {
        // The intent is not built directly: the app's link handling runs from a host activity, and
        // the intent it started is taken as the one to launch.
        val menu = menuOfPickedStore {
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            val link = Link()
            link.action = "menu"
            link.href = "3"
            link.url = "/menu/3"
            Util.openDeeplink(arrayListOf(link), host, "")
            shadowOf(host).nextStartedActivity
        }

        assertEquals("Sides", tabTitles(menu)[menu.binding.tlAnchors.selectedTabPosition])
        val texts = AppProcess.texts(menu)
        assertTrue(texts.contains("Garlic Bread"))
        assertFalse(texts.contains("Margherita"))
    }

    /** The filter chip with this title. */
    private fun chip(menu: NextGenMenuActivity, title: String): View {
        val chips = menu.binding.rvFilters
        for (i in 0 until chips.adapter!!.itemCount) {
            // Each position is scrolled into view first, since findViewHolderForAdapterPosition
            // returns null for a position that is not laid out.
            chips.scrollToPosition(i)
            AppProcess.idle()
            val chip = chips.findViewHolderForAdapterPosition(i)!!.itemView
            if (chip.findViewById<TextView>(R.id.tvFilterType).text.toString() == title) return chip
        }
        // Reached only when no chip's title matches, which fails the test with the missing title.
        throw AssertionError("no chip $title")
    }

    /** The veg chip leaves only the veg items of every category; tapping it again brings the rest back. */
    @Test
    @Config(qualifiers = "h3000dp")
    fun theVegFilterLeavesOnlyVegItems() {
        val menu = menuOfPickedStore()

        chip(menu, "Veg").performClick()
        AppProcess.idle()

        val texts = AppProcess.texts(menu)
        assertTrue(texts.toString(), texts.containsAll(listOf("Margherita", "Veggie Paradise", "Sides", "Garlic Bread")))
        // The Chicken Pizza heading is gone too, not just its items: a category left with no veg
        // items is not shown.
        assertFalse(texts.contains("Chicken Pizza"))
        assertFalse(texts.contains("Chicken Tikka"))
    }

    /** Sorting by price, high to low, orders the items within each category (Veggie Paradise before Margherita). */
    @Test
    @Config(qualifiers = "h3000dp")
    fun sortingHighToLowOrdersEachCategoryByPrice() {
        val menu = menuOfPickedStore()

        chip(menu, "Sort by").performClick()
        AppProcess.idle()
        val sheet = menu.supportFragmentManager.findFragmentByTag("SortingBottomSheet") as DialogFragment
        sheet.requireView().findViewById<View>(R.id.tvHTL).performClick()
        AppProcess.idle()

        val texts = AppProcess.texts(menu)
        // Filtering keeps the texts in their shown order, so the list equality checks the order of
        // the two pizzas.
        assertEquals(texts.toString(), listOf("Veggie Paradise", "Margherita"), texts.filter { it in listOf("Margherita", "Veggie Paradise") })
    }

    /** The all-categories icon opens the category sheet, which lists the store's categories; choosing one shows its items. */
    @Test
    fun theCategorySheetListsTheCategoriesAndChoosingOneShowsItsItems() {
        val menu = menuOfPickedStore()

        menu.binding.ivAllCategory.performClick()
        AppProcess.idle()
        val sheet = menu.supportFragmentManager.findFragmentByTag(MenuCategoryBottomSheet.TAG) as DialogFragment
        val rows = sheet.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val titles = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
        // The count comes from the adapter, since childCount counts only laid-out rows; five
        // matches the five tabs.
        assertEquals(5, rows.adapter!!.itemCount)
        // startsWith allows a row title that carries more text after the category name.
        assertTrue(titles.toString(), titles[0].startsWith("Veg Pizza"))
        rows.getChildAt(titles.indexOfFirst { it.startsWith("Sides") }).performClick()
        AppProcess.idle()

        // Choosing a row dismisses the sheet before the menu moves to that category.
        assertFalse(sheet.isAdded)
        assertEquals("Sides", tabTitles(menu)[menu.binding.tlAnchors.selectedTabPosition])
        val texts = AppProcess.texts(menu)
        assertTrue(texts.contains("Garlic Bread"))
        assertFalse(texts.contains("Margherita"))
    }
}
