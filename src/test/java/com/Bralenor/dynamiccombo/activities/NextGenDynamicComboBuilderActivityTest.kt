package com.Bralenor.dynamiccombo.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.AppProcess
import com.Bralenor.database.CartORM
import com.Bralenor.activity.homenextgen.menu.NextGenMenuActivity
import com.Bralenor.nextGenCart.NextGenCartActivity
import com.bralenor.srilanka.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class NextGenDynamicComboBuilderActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }
    }

    private fun buildTheMenusCombo(): NextGenDynamicComboBuilderActivity {
        AppProcess.createProviders()
        AppProcess.logIn("0719876543")
        val app = RuntimeEnvironment.getApplication()
        AppProcess.pickStore()
        val menu = AppProcess.launch(NextGenMenuActivity.create(app))
        AppProcess.idle()
        val products = menu.findViewById<RecyclerView>(R.id.rvProducts)
        products.scrollToPosition(products.adapter!!.itemCount - 1)
        AppProcess.idle()

        AppProcess.firstShown(menu.window.decorView, R.id.btn_build_combo)!!.performClick()
        val intent = AppProcess.settle(menu)!!
        assertEquals(NextGenDynamicComboBuilderActivity::class.java.name, intent.component!!.className)
        val builder = AppProcess.launch(intent) as NextGenDynamicComboBuilderActivity
        AppProcess.idle()
        return builder
    }

    /** The menu's combo, built: its groups' first items fill the slots at the combo's price for them. */
    @Test
    fun buildingTheMenusComboFillsItsSlotsWithTheirPrice() {
        val builder = buildTheMenusCombo()

        val texts = AppProcess.texts(builder)
        assertTrue(texts.toString(), texts.containsAll(listOf("Margherita", "Garlic Bread")))
        // 20% off Margherita (1190) and Garlic Bread (590).
        assertTrue(texts.toString(), texts.any { it.contains("1424") })
    }

    /** The builder tells the combo's saving; "add combo" puts it in the cart and says it was added. */
    @Test
    fun addingTheBuiltComboShowsItsSavingsAndPutsItInTheCart() {
        val builder = buildTheMenusCombo()
        // 20% of Margherita (1190) and Garlic Bread (590).
        assertTrue(AppProcess.texts(builder).toString(), AppProcess.texts(builder).contains("You are saving Rs 356 with this combo"))

        builder.findViewById<View>(R.id.layout_add_combo).findViewById<View>(R.id.btn_add_combo).performClick()
        AppProcess.idle()
        assertNotNull(builder.supportFragmentManager.findFragmentByTag("ComboSavingsBottomSheetFragment"))

        // The combo is stored off the main thread; on a loaded machine that can take longer than one idle.
        repeat(10) { if (CartORM.getCartItems().isEmpty()) AppProcess.idle() }
        assertEquals(listOf("Pizza and Side"), CartORM.getCartItems().map { it.menuItemModel.name })
        // The cart prices the built combo as one line at the combo's price, not out of stock.
        val cart = AppProcess.launch(Intent(builder, NextGenCartActivity::class.java))
        AppProcess.idle()
        assertTrue(AppProcess.texts(cart).toString(), AppProcess.texts(cart).containsAll(listOf("Pizza and Side", "Rs 1424")))
    }

    /**
     * The pizza slot changed to Chicken Tikka on the product list comes back to the builder as chosen: the builder
     * shows it at the combo's price for it, and "add combo" puts that combo in the cart.
     */
    @Test
    fun aSlotsChosenItemIsKeptAndAdded() {
        val builder = buildTheMenusCombo()
        CartORM.clearCart(builder)
        AppProcess.inRow(builder.window.decorView, "Margherita", R.id.clProduct)!!.performClick()
        val toList = AppProcess.settle(builder)!!
        assertEquals(NextGenDynamicComboProductActivity::class.java.name, toList.component!!.className)
        val list = AppProcess.launch(toList)
        AppProcess.idle()
        AppProcess.inRow(list.window.decorView, "Chicken Tikka", R.id.btn_select)!!.performClick()
        AppProcess.idle()
        assertEquals(Activity.RESULT_OK, shadowOf(list).resultCode)
        shadowOf(builder).receiveResult(toList, shadowOf(list).resultCode, shadowOf(list).resultIntent)
        AppProcess.idle()

        val texts = AppProcess.texts(builder)
        assertTrue(texts.toString(), texts.containsAll(listOf("Chicken Tikka", "Garlic Bread")) && "Margherita" !in texts)
        // 20% off Chicken Tikka (1690) and Garlic Bread (590).
        assertTrue(texts.toString(), texts.any { it.contains("1824") })

        builder.findViewById<View>(R.id.layout_add_combo).findViewById<View>(R.id.btn_add_combo).performClick()
        repeat(10) { if (CartORM.getCartItems().isEmpty()) AppProcess.idle() }
        assertEquals(listOf("Pizza and Side"), CartORM.getCartItems().map { it.menuItemModel.name })
        val cart = AppProcess.launch(Intent(builder, NextGenCartActivity::class.java))
        AppProcess.idle()
        assertTrue(AppProcess.texts(cart).toString(), AppProcess.texts(cart).containsAll(listOf("Pizza and Side", "Rs 1824")))
    }

    /** A slot whose group has no name still opens its product list, titled by the slot's item. */
    @Test
    fun aSlotWithoutAGroupNameOpensItsProductList() {
        val builder = buildTheMenusCombo()
        AppProcess.inRow(builder.window.decorView, "Margherita", R.id.clProduct)!!.performClick()
        val toList = AppProcess.settle(builder)!!
        toList.removeExtra("EXTRA_GROUP_NAME")
        val list = AppProcess.launch(toList)
        AppProcess.idle()
        assertTrue(AppProcess.texts(list).toString(), AppProcess.texts(list).contains("Select a Regular pizza"))
    }
}
