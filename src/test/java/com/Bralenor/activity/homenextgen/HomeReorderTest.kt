package com.Bralenor.activity.homenextgen

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import backend.BackendState
import com.Bralenor.AppProcess
import com.Bralenor.Controllers.GenericApiController
import com.Bralenor.ab.XLabsImplementation
import com.Bralenor.dynamiccombo.activities.NextGenDynamicComboBuilderActivity
import com.Bralenor.database.CartORM
import com.Bralenor.dynamiccombo.fragments.ComboRepeatOutOfStockBottomSheetFragment
import com.Bralenor.dynamiccombo.fragments.FragmentAddEditComboBottomSheet
import com.bralenor.srilanka.R
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
    /** Dynamic combos on for the store and the customer (signed in) in the experiment's variant. */
    private fun signInWithCombosOn(mobile: String): BackendState.Session {
        AppProcess.createProviders()
        val state = BackendServer.shared().state()
        state.config.addProperty("dcEnabledStores", "66773")
        state.xlabsCampaigns.add("YOUR_XLABS_WORKSPACE_ID", JsonParser.parseString(
            """{"Dynamic_combo_experiment": {"variation": {"name": "variant", "identifier": "v-2", "winner": false}}}"""))
        XLabsImplementation.getInstance().initialize(false)
        return AppProcess.logIn(mobile)
    }

    /** The order a cash payment of the combo (a Margherita and a Choco Lava Cake) leaves: the cart's kept lines. */
    private fun pastComboOrder(session: BackendState.Session, orderId: String) {
        BackendServer.shared().state().orders.add(JsonParser.parseString("""{"orderId": "$orderId", "userId": "${session.userId}",
            "storeId": "66773", "orderType": "D", "status": "DELIVERED", "placedAt": "2024-06-01T12:30:00Z", "paymentMode": "CASH",
            "total": 1344, "items": [{"productId": "101", "sku": "101-HT-R", "qty": 1, "price": 952, "comboId": "501", "groupId": "G1"},
                {"productId": "303", "sku": "303", "qty": 1, "price": 392, "comboId": "501", "groupId": "G2"}]}""").asJsonObject)
    }

    /** The reorder row's card of that combo, once the row shows it. */
    private fun comboCard(home: Activity): View {
        var card: View? = null
        repeat(100) {
            val row = AppProcess.firstShown(home.findViewById(R.id.rvHome), R.id.rvReorder) as RecyclerView?
            card = row?.findViewHolderForAdapterPosition(0)?.itemView
            if (card == null) AppProcess.idle()
        }
        assertEquals("Pizza and Side", card!!.findViewById<TextView>(R.id.tvProductName).text.toString())
        return card!!
    }

    private fun openHome(): Activity {
        AppProcess.pickStore()
        GenericApiController.getInstance().fetchAppConfig(null)
        AppProcess.idle()
        val home = AppProcess.launch(NextGenHomeActivity.createIntent(RuntimeEnvironment.getApplication()))
        AppProcess.idle()
        return home
    }

    @Test
    fun theReorderRowListsThePastOrdersItemsAndItsAddPutsOneInTheCart() {
        signInWithCombosOn("0771234567")
        val home = openHome()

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

    /**
     * A past order's combo whose side the store has since run out of: the combo's add on the reorder row opens the
     * combo builder, whose out-of-stock sheet names that side.
     */
    @Test
    fun aReorderedComboWithAnOutOfStockSideOpensTheBuilderOnItsOutOfStockSheet() {
        pastComboOrder(signInWithCombosOn("0719876543"), "o-7101")
        // then the store runs out of the side
        BackendServer.shared().state().stores["66773"]!!.getAsJsonArray("unavailableProducts").add("303")
        val home = openHome()

        comboCard(home).findViewById<View>(R.id.btnAdd).performClick()
        val intent = AppProcess.settle(home)!!
        assertEquals(NextGenDynamicComboBuilderActivity::class.java.name, intent.component!!.className)
        val builder = AppProcess.launch(intent) as NextGenDynamicComboBuilderActivity
        var sheet: ComboRepeatOutOfStockBottomSheetFragment? = null
        repeat(100) {
            sheet = builder.supportFragmentManager.findFragmentByTag("ComboRepeatOutOfStockBottomSheetFragment") as ComboRepeatOutOfStockBottomSheetFragment?
            if (sheet?.view == null) AppProcess.idle()
        }
        val text = sheet!!.binding.inactiveText.text.toString()
        assertTrue(text, text.startsWith("\"Choco Lava Cake\"") && text.contains("is currently out of stock"))
    }

    /**
     * A past order's combo still all in stock: the combo's add on the reorder row offers to repeat the last combo, and
     * repeating it puts the combo in the cart, whose count the bottom bar shows.
     */
    @Test
    fun aReorderedComboAllInStockIsRepeatedIntoTheCartFromItsSheet() {
        pastComboOrder(signInWithCombosOn("0719876543"), "o-7102")
        BackendServer.shared().state().stores["66773"]!!.getAsJsonArray("unavailableProducts").remove(JsonPrimitive("303"))
        // an empty cart: none an earlier test left
        CartORM.clearCart(RuntimeEnvironment.getApplication())
        val home = openHome() as NextGenHomeActivity

        comboCard(home).findViewById<View>(R.id.btnAdd).performClick()
        var sheet: FragmentAddEditComboBottomSheet? = null
        repeat(100) {
            sheet = home.supportFragmentManager.findFragmentByTag("FragmentAddEditComboBottomSheet") as FragmentAddEditComboBottomSheet?
            if (sheet?.view == null) AppProcess.idle()
        }
        assertEquals("Pizza and Side", sheet!!.binding.tvComboName.text.toString())
        sheet!!.binding.btnRepeatCustomization.performClick()
        repeat(100) { if (CartORM.getCartItems().isEmpty()) AppProcess.idle() }
        assertEquals(listOf("Pizza and Side" to 1), CartORM.getCartItems().map { it.menuItemModel.name to it.qty })
        val count = home.findViewById<View>(R.id.bottom_nav).findViewById<TextView>(R.id.tvCartCount)
        repeat(100) { if (count.text.toString() != "1") AppProcess.idle() }
        assertEquals("1", count.text.toString())
    }
}
