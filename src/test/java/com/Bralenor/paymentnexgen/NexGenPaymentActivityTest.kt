package com.Bralenor.paymentnexgen

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.Bralenor.AppProcess
import com.Bralenor.activity.payment.OrderConfirmationActivity
import com.Bralenor.models.MyAddress
import com.Bralenor.models.UserDetail
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.CartItemsResponse
import com.Bralenor.paymentnexgen.activity.NexGenOnePaymentActivity
import com.Bralenor.utils.PrefUtil
import com.bralenor.srilanka.R
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NexGenPaymentActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }
    }

    private val state get() = BackendServer.shared().state()

    /**
     * Nimal logged in for delivery from the Kollupitiya store to his home, with a medium Margherita in his cart, and the
     * payment screen opened with the extras the cart's checkout (openNexGenPaymentCoroutine) gives it.
     */
    private fun openPayment(): Activity {
        AppProcess.createProviders()
        val app = RuntimeEnvironment.getApplication()
        val session = AppProcess.logIn("0771234567")
        PrefUtil.putString(app, "pref_store_id", "66773")
        PrefUtil.putBoolean(app, "pref_is_delivery", true)
        val cartItems = JsonArray()
        cartItems.add(JsonObject().apply {
            addProperty("productId", "PZ101"); addProperty("sku", "PZ101-HT-M"); addProperty("qty", 1); addProperty("price", 2290)
        })
        state.carts[session.cartId]!!.add("items", cartItems)

        val gson = Gson()
        val total = """{"key": "grand_total", "label": "Grand Total", "value": "2290", "roundedValue": "2290", "effectiveValue": "2290"}"""
        val user = gson.fromJson(gson.toJson(session.customer), UserDetail::class.java)
        val address = gson.fromJson(state.addresses(session.userId)[0], MyAddress::class.java).apply { userDetail = user }
        val cart = gson.fromJson(
            """{"cartId": ${session.cartId.filter(Char::isDigit)}, "calculations": [$total], "baseCalculationsMap": {"grand_total": $total}}""",
            CartItemsResponse::class.java
        )
        val intent = Intent(app, NexGenOnePaymentActivity::class.java)
            .putExtra("previous_screen", "Cart Screen").putExtra("current_screen", "Cart Screen")
            .putExtra("is_from_nex_gen_cart", true).putExtra("nex_gen_cart_data", cart)
            .putExtra("user_latitude", 6.911).putExtra("user_longitude", 79.849)
            .putExtra("selected_address", address).putExtra("user_details", user)
            .putExtra("delivery_instructions", "").putExtra("gps_status", true)
        val payment = AppProcess.launch(intent)
        AppProcess.idle()
        return payment
    }

    /** The row of the payment option showing this text. */
    private fun row(activity: Activity, text: String): View {
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var view = find(activity.window.decorView)!!
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }

    /** The stand-in's payment options load for the cart, and picking cash on delivery offers to pay the cart's total. */
    @Test
    fun thePaymentOptionsLoadAndCashOnDeliveryOffersToPay() {
        val payment = openPayment()
        assertTrue(AppProcess.texts(payment).containsAll(listOf("To pay Rs2290", "Cash on delivery", "Cash / card on delivery", "Credit / Debit card")))
        row(payment, "Cash / card on delivery").findViewById<View>(R.id.parent).performClick()
        AppProcess.idle()
        assertTrue(row(payment, "Cash / card on delivery").findViewById<View>(R.id.place_order_btn).isShown)
        assertTrue(AppProcess.texts(payment).contains("Pay Rs2290"))
    }

    /** Paying cash on delivery places the cart as an order, and the order confirmation screen shows where it goes. */
    @Test
    fun cashOnDeliveryPlacesTheOrderAndTheConfirmationShowsIt() {
        val payment = openPayment()
        val orders = state.orders.size
        row(payment, "Cash / card on delivery").findViewById<View>(R.id.parent).performClick()
        AppProcess.idle()
        row(payment, "Cash / card on delivery").findViewById<View>(R.id.place_order_btn).performClick()
        val result = AppProcess.settle(payment)!!

        assertEquals(orders + 1, state.orders.size)
        val order = state.orders.last()
        assertEquals("CASH", order.get("paymentMode").asString)
        assertEquals(OrderConfirmationActivity::class.java.name, result.component!!.className)
        assertEquals(order.get("orderTransactionId").asString, result.getStringExtra("ordertransactionid"))
        val confirmation = AppProcess.launch(result)
        AppProcess.idle()
        val address = order.getAsJsonObject("address").get("formatted_address").asString
        assertTrue(AppProcess.texts(confirmation).containsAll(listOf("Delivery to", address, "Order placed successfully")))
    }

    /** A store that has closed refuses the order: nothing is placed, no result screen opens and the screen says why. */
    @Test
    fun aClosedStoreRefusesTheOrder() {
        val payment = openPayment()
        val orders = state.orders.size
        val store = state.stores["66773"]!!
        store.addProperty("online", 0)
        try {
            row(payment, "Cash / card on delivery").findViewById<View>(R.id.parent).performClick()
            AppProcess.idle()
            row(payment, "Cash / card on delivery").findViewById<View>(R.id.place_order_btn).performClick()

            assertNull(AppProcess.settle(payment))
            assertEquals(orders, state.orders.size)
            assertTrue(AppProcess.texts(payment).any { it.contains("isn't taking orders right now") })
        } finally {
            store.addProperty("online", 1)
        }
    }
}
