/*
 * Robolectric tests that walk the customisation screen as a user reaches it from the menu. Each
 * test goes through customiseFirstPizza, which empties the cart, drops a kept customisation, picks
 * the store, opens the menu, taps a pizza card's add button and launches the intent that tap
 * produces. The tests then tap sizes, toppings, add-to-cart or sheet buttons, and check price
 * text, cart rows or which sheets remain. The cart database lives on between tests in the process,
 * so every test clears it first through the helper.
 */
package com.Bralenor.activity.customization

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.AppProcess
import com.Bralenor.activity.customization.toppings.ReplaceToppingBottomSheetFragment
import com.Bralenor.database.CartORM
import com.Bralenor.database.CustomizedMenuItemORM
import com.Bralenor.models.MenuItemModel
import com.Bralenor.activity.homenextgen.menu.NextGenMenuActivity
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

/** A tall phone, so the whole customisation list is laid out. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class NextGenCustomizationActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // This runs once, before any test in the class, so it comes ahead of the
            // createProviders call that each test makes.
            AppProcess.beforeStart()
        }
    }

    /**
     * Depth-first, parent before children; a view that is not shown cuts off its whole subtree,
     * and only a TextView whose entire text equals the argument matches.
     */
    private fun firstShown(view: View, text: String): View? {
        if (!view.isShown) return null
        if (view is TextView && view.text.toString() == text) return view
        // The first child subtree that returns a match ends the loop through the non-local return
        // inside let.
        if (view is ViewGroup) for (i in 0 until view.childCount) firstShown(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /**
     * Matches on a text prefix and ignores visibility, unlike firstShown, so a label such as
     * "Large (Serves 4)" is found by "Large".
     */
    private fun shows(view: View, start: String): Boolean =
        (view is TextView && view.text.startsWith(start)) ||
            (view is ViewGroup && (0 until view.childCount).any { shows(view.getChildAt(it), start) })

    /** The view with this text, shown or not (a bottom sheet lays out only part of its list). */
    private fun withText(view: View, text: String): View? =
        if (view is TextView && view.text.toString() == text) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { withText(g.getChildAt(it), text) } }

    /** The list row that holds this view. */
    private fun rowOf(view: View): View = if (view.parent is RecyclerView) view else rowOf(view.parent as View)

    /** The stand-in's store picked as the app keeps it, the menu opened, and "add" tapped on that pizza. */
    private fun customiseFirstPizza(pizza: String = "Margherita"): NextGenCustomizationActivity {
        AppProcess.createProviders()
        val app = RuntimeEnvironment.getApplication()
        // An empty cart, and no customisation kept from an earlier test (the menu repeats a kept one).
        CartORM.clearCart(app)
        // Without this, the menu would reopen the pizza with a customisation kept from an earlier
        // test.
        CustomizedMenuItemORM.deleteCustomized("101")
        AppProcess.pickStore()
        val menu = AppProcess.launch(NextGenMenuActivity.create(app))
        AppProcess.idle()
        // The helper starts at the pizza's name and climbs parents until it reaches an ancestor
        // that holds btnAdd, which is that pizza's own card.
        var card: View = firstShown(menu.window.decorView, pizza)!!
        while (AppProcess.firstShown(card, R.id.btnAdd) == null) card = card.parent as View
        AppProcess.firstShown(card, R.id.btnAdd)!!.performClick()
        // The double-bang fails the test if the tap started no activity.
        val intent = AppProcess.settle(menu)!!
        assertEquals(NextGenCustomizationActivity::class.java.name, intent.component!!.className)
        // A copy, as Android hands the screen one; Robolectric would hand it the menu's own (cached) item.
        intent.putExtra("MENU_ITEM", (intent.getSerializableExtra("MENU_ITEM") as MenuItemModel).clone() as MenuItemModel)
        // This launch happens only after the extra is replaced, so the screen edits the copy and
        // not the menu's item.
        val screen = AppProcess.launch(intent) as NextGenCustomizationActivity
        AppProcess.idle()
        return screen
    }

    @Test
    fun theMenusPizzaOpensWithItsSizesCrustsAndPrice() {
        val screen = customiseFirstPizza()

        val texts = AppProcess.texts(screen)
        assertTrue(texts.toString(), texts.containsAll(listOf("Margherita", "Regular | Hand Tossed",
            "Regular (Serves 1)", "Medium (Serves 2)", "Large (Serves 4)", "Onion", "Rs 150")))
        // A prefix check, because the crust row's text may carry more than the crust name.
        assertTrue(shows(screen.findViewById(R.id.rv_crust), "Hand Tossed"))
        // A contains check lets the price text keep a currency prefix or other wording.
        assertTrue(price(screen), price(screen).contains("1190"))
    }

    private fun addOnion(screen: NextGenCustomizationActivity) {
        // Looks inside each section row of the outer toppings list; firstNotNullOf throws if no
        // shown "Onion" exists.
        val onion = screen.findViewById<RecyclerView>(R.id.rvToppings).let { outer ->
            (0 until outer.childCount).map { outer.getChildAt(it) }.firstNotNullOf { firstShown(it, "Onion") }
        }
        onion.performClick()
        AppProcess.idle()
    }

    @Test
    fun addingAToppingAddsItsPriceForTheSize() {
        val screen = customiseFirstPizza()

        addOnion(screen)

        // 1190 for the regular base plus 150 for onion gives 1340.
        assertTrue(price(screen), price(screen).contains("1340"))
        // A text that contains "Onion" but is not the bare label means the selection shows up
        // outside the topping grid too.
        assertTrue(AppProcess.texts(screen).toString(), AppProcess.texts(screen).any { it.contains("Onion") && it != "Onion" })
    }

    @Test
    fun pickingAnotherSizeShowsThatSizesPrice() {
        val screen = customiseFirstPizza()
        val sizes = screen.findViewById<RecyclerView>(R.id.rv_size)
        val large = (0 until sizes.childCount).map { sizes.getChildAt(it) }
            .first { row -> shows(row, "Large") }

        // The click goes to the row's crb_customise_outer and not to the row itself.
        large.findViewById<View>(R.id.crb_customise_outer).performClick()
        AppProcess.idle()

        // Large is 3290, replacing the 1190 regular price rather than adding to it.
        assertTrue(price(screen), price(screen).contains("3290"))
    }

    @Test
    fun addingTheCustomisedPizzaPutsItInTheCart() {
        val screen = customiseFirstPizza()
        addOnion(screen)

        screen.findViewById<View>(R.id.flAddToCart).performClick()
        AppProcess.idle()

        // Adding to the cart also closes the screen.
        assertTrue(screen.isFinishing)
        val cart = CartORM.getCartItems()
        assertEquals(listOf("Margherita"), cart.map { it.menuItemModel.name })
        // Exactly one cart line, with exactly one added topping id.
        assertEquals(listOf("11"), cart.single().menuItemModel.addToppings)
    }

    /** Add+ on the menu for a customised pizza in the cart asks first; repeating it adds a second one. */
    @Test
    fun addingACustomisedPizzaAgainOffersToRepeatIt() {
        val screen = customiseFirstPizza()
        addOnion(screen)
        screen.findViewById<View>(R.id.flAddToCart).performClick()
        AppProcess.idle()

        val menu = AppProcess.launch(NextGenMenuActivity.create(RuntimeEnvironment.getApplication())) as NextGenMenuActivity
        AppProcess.idle()
        var card: View = firstShown(menu.window.decorView, "Margherita")!!
        // With the pizza now in the cart, the card shows the quantity stepper, so the climb looks
        // for ivQtyPlus and not btnAdd.
        while (AppProcess.firstShown(card, R.id.ivQtyPlus) == null) card = card.parent as View
        AppProcess.firstShown(card, R.id.ivQtyPlus)!!.performClick()
        AppProcess.idle()
        // The sheet is added to some fragment's child manager, so every top-level fragment of the
        // menu is searched; firstNotNullOf throws if none holds it.
        val sheet = menu.supportFragmentManager.fragments.firstNotNullOf {
            it.childFragmentManager.findFragmentByTag("AddEditPizzaBottomSheetFragment") as? AddEditPizzaBottomSheetFragment
        }
        sheet.requireView().findViewById<View>(R.id.btnRepeatCustomization).performClick()
        AppProcess.idle()

        // Repeating raises the quantity of the one existing line instead of adding a second line.
        assertEquals(2, CartORM.getCartItems().single().qty)
    }

    /** The repeat sheet open when the phone turns: the screen comes back without it, as its caller is gone. */
    @Test
    fun theRepeatSheetClosesWhenTheMenuIsRecreated() {
        val screen = customiseFirstPizza()
        addOnion(screen)
        screen.findViewById<View>(R.id.flAddToCart).performClick()
        AppProcess.idle()

        // A controller, unlike AppProcess.launch, lets the test call recreate on the same
        // activity.
        val menu = Robolectric.buildActivity(NextGenMenuActivity::class.java,
            NextGenMenuActivity.create(RuntimeEnvironment.getApplication())).setup()
        AppProcess.idle()
        var card: View = firstShown(menu.get().window.decorView, "Margherita")!!
        while (AppProcess.firstShown(card, R.id.ivQtyPlus) == null) card = card.parent as View
        AppProcess.firstShown(card, R.id.ivQtyPlus)!!.performClick()
        AppProcess.idle()
        menu.recreate()
        AppProcess.idle()

        // Passes only if no fragment's child manager still holds the sheet after recreation.
        assertTrue(menu.get().supportFragmentManager.fragments.none {
            it.childFragmentManager.findFragmentByTag("AddEditPizzaBottomSheetFragment") != null
        })
    }

    /** A default topping tapped opens the replace sheet; the topping picked there shows as its replacement. */
    @Test
    fun replacingADefaultToppingShowsItsReplacement() {
        val screen = customiseFirstPizza("Veggie Paradise")
        val sections = screen.findViewById<RecyclerView>(R.id.rvToppings)
        // The section whose shown text includes "Replace topping" holds a nested rvToppings with
        // the default toppings.
        val defaults = (0 until sections.childCount).map { sections.getChildAt(it) }
            .first { firstShown(it, "Replace topping") != null }.findViewById<RecyclerView>(R.id.rvToppings)

        // rowOf climbs to the list row, so the click reaches the row's handler and not just the
        // label.
        rowOf(firstShown(defaults, "Mushroom")!!).performClick()
        AppProcess.idle()
        // This sheet sits on the screen's own fragment manager; the cast fails the test if it is
        // missing.
        val sheet = screen.supportFragmentManager.findFragmentByTag("ReplaceToppingBottomSheetFragment")
            as ReplaceToppingBottomSheetFragment
        assertEquals("Replace Mushroom with", sheet.binding.replaceToppingText.text.toString())
        // withText ignores visibility, since the sheet may not have shown the row for "Chicken
        // Sausage".
        rowOf(withText(sheet.binding.toppingList, "Chicken Sausage")!!).performClick()
        AppProcess.idle()

        assertTrue(AppProcess.texts(screen).toString(), AppProcess.texts(screen).contains("Mushroom replaced with Chicken Sausage"))
        // Picking a replacement also dismisses the sheet.
        assertFalse(sheet.isAdded)
    }

    private fun price(screen: NextGenCustomizationActivity) =
        screen.findViewById<TextView>(R.id.ctvCustomizationPrice).text.toString()
}
