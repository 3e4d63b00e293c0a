/*
 * Robolectric tests that take a pick-up order paid in cash from the payment screen to the
 * thank-you screen, run against the in-process BackendServer, then check what that screen shows
 * and where its rating bar leads. payPickUpOrderInCash seeds the session, store preferences and
 * cart. It then launches the payment screen and taps the cash row and its place-order button.
 * thankYou checks the intent that results and launches it. Each test starts from thankYou and
 * compares the screen with the backend state: its orders, feedback reports and recorded requests.
 */
package com.Bralenor.activity.payment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.Bralenor.AppProcess
import com.Bralenor.activity.feedback.presentation.activity.UCRFeedbackActivity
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
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ThankyouActivityTest {

    companion object {
        /**
         * JUnit needs a static method for BeforeClass, hence JvmStatic, so the backend is prepared
         * once before any test of the class runs.
         */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }
    }

    /**
     * A getter rather than a stored value, so every read calls BackendServer.shared().state()
     * after whatever the app has just done.
     */
    private val state get() = BackendServer.shared().state()

    /**
     * Nimal, logged in for pick-up at the Kollupitiya store with a medium Margherita in his cart, pays cash on the payment
     * screen the cart's checkout opens (openNexGenPaymentCoroutine's extras, the pick-up address); the screen it opens.
     */
    private fun payPickUpOrderInCash(): Intent {
        AppProcess.createProviders()
        val app = RuntimeEnvironment.getApplication()
        val session = AppProcess.logIn("0771234567")
        AppProcess.pickStore()
        // These three preferences mark the order as pick-up: the delivery flag is false, the order
        // type is "P", and the selected store is backend store 66773 written as a JSON string.
        PrefUtil.putBoolean(app, "pref_is_delivery", false)
        PrefUtil.putString(app, "order_type", "P")
        PrefUtil.putString(app, "pref_selected_pick_up_store_data", state.store("66773").toString())
        // Puts one line item into the backend cart for this session; the !! fails the test if no
        // cart exists under session.cartId.
        state.carts[session.cartId]!!.add("items", JsonArray().apply {
            add(JsonObject().apply {
                addProperty("productId", "101"); addProperty("sku", "101-HT-M"); addProperty("qty", 1); addProperty("price", 2290)
            })
        })
        val gson = Gson()
        // One calculation row is used in both the calculations list and baseCalculationsMap, so
        // both report the same 2290 grand total as the single item's price.
        val total = """{"key": "grand_total", "label": "Grand Total", "value": "2290", "roundedValue": "2290", "effectiveValue": "2290"}"""
        // Round-trips the backend customer through JSON to turn it into the app's UserDetail
        // model.
        val user = gson.fromJson(gson.toJson(session.customer), UserDetail::class.java)
        val cart = gson.fromJson(
            """{"cartId": ${session.cartId.filter(Char::isDigit)}, "calculations": [$total], "baseCalculationsMap": {"grand_total": $total}}""",
            CartItemsResponse::class.java
        )
        val address = MyAddress("Colombo", "Kollupitiya", user).apply { mobile_no = "0771234567" }
        // These extras are the ones the cart's checkout passes. The address and user are the
        // pick-up details built above.
        val payment = AppProcess.launch(
            Intent(app, NexGenOnePaymentActivity::class.java)
                .putExtra("previous_screen", "Cart Screen").putExtra("current_screen", "Cart Screen")
                .putExtra("is_from_nex_gen_cart", true).putExtra("nex_gen_cart_data", cart)
                .putExtra("user_latitude", 6.911).putExtra("user_longitude", 79.849)
                .putExtra("selected_address", address).putExtra("user_details", user)
                .putExtra("delivery_instructions", "").putExtra("gps_status", true)
        )
        AppProcess.idle()
        // The payment options are found by their label. The first click selects the cash row, and
        // idling lets it redraw before its place-order button is clicked.
        row(payment, "Cash / card on delivery").findViewById<View>(R.id.parent).performClick()
        AppProcess.idle()
        row(payment, "Cash / card on delivery").findViewById<View>(R.id.place_order_btn).performClick()
        // settle returns the intent the payment screen started; the !! fails the test if it
        // started none.
        return AppProcess.settle(payment)!!
    }

    /**
     * Depth-first search in child order for the first TextView whose text matches exactly.
     * Visibility is not checked, and the result is null when nothing matches.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** The row of the list showing this text. */
    private fun row(activity: Activity, text: String): View {
        var view = find(activity.window.decorView, text)!!
        // Climbs until the view is a direct child of a RecyclerView, which is the list item.
        // Reaching the decor view without finding one fails the cast, because the decor view's
        // parent is not a View.
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }

    /** The thank-you screen after a pick-up order paid in cash. */
    private fun thankYou(): Activity {
        val result = payPickUpOrderInCash()
        // The payment screen must open ThankyouActivity with the transaction id of the newest
        // order the backend recorded.
        assertEquals(ThankyouActivity::class.java.name, result.component!!.className)
        assertEquals(state.orders.last().get("orderTransactionId").asString, result.getStringExtra("ordertransactionid"))
        val thankYou = AppProcess.launch(result)
        AppProcess.idle()
        return thankYou
    }

    /**
     * A pick-up order paid in cash opens the thank-you screen, which asks the stand-in for the order under its transaction
     * and shows it as received, with its store's order number and the rating bar.
     */
    @Test
    fun aPickUpOrderPaidInCashOpensTheThankYouScreen() {
        val thankYou = thankYou()
        val transactionId = state.orders.last().get("orderTransactionId").asString
        // The backend records each request as "METHOD path", so this checks that the screen
        // fetched the order by its transaction id.
        assertTrue(BackendServer.shared().requests().contains("GET /order-service/ve3/orders/transaction/$transactionId"))
        assertTrue(thankYou.findViewById<View>(R.id.order_status_confirmed).isShown)
        assertTrue(thankYou.findViewById<View>(R.id.rate_layout).isShown)
        val orderId = state.orders.last().get("orderId").asString
        // The order line begins with the order number followed by " |", and other text comes after
        // it.
        assertTrue(AppProcess.texts(thankYou).any { it.startsWith("Order No. $orderId |") })
    }

    /**
     * Three stars or fewer open the issue form on the order: its issues load from the stand-in, and reporting one with a
     * comment registers a ticket on the order, which the form's last page shows.
     */
    @Test
    fun aLowRatingOpensTheIssueFormWhichRegistersATicket() {
        val thankYou = thankYou()
        val orderId = state.orders.last().get("orderId").asString
        // Setting the rating from code is enough to make the screen start its next activity, so no
        // touch is simulated.
        thankYou.findViewById<RatingBar>(R.id.ratingBar).rating = 2f
        val next = shadowOf(thankYou).nextStartedActivity
        assertEquals(UCRFeedbackActivity::class.java.name, next.component!!.className)
        // The stars arrive as an int extra. The default of 0 would show that the extra is missing.
        assertEquals(2, next.getIntExtra("rating", 0))

        val form = AppProcess.launch(next)
        AppProcess.idle()
        // The first click picks the issue category and the second picks an issue inside it; idling
        // in between lets each list load.
        find(form.window.decorView, "Late delivery")!!.performClick()
        AppProcess.idle()
        find(form.window.decorView, "Order arrived late")!!.performClick()
        AppProcess.idle()
        form.findViewById<EditText>(R.id.comment).setText("It came cold after a long wait")
        form.findViewById<View>(R.id.submit_btn).performClick()
        AppProcess.idle()
        val texts = AppProcess.texts(form)

        // Takes the newest report as the last of the feedback map's values.
        val report = state.feedback.values.last()
        assertEquals("UCR", report.get("type").asString)
        assertEquals(orderId, report.get("orderId").asString)
        assertEquals("Order arrived late", report.get("issue").asString)
        assertEquals("It came cold after a long wait", report.get("comments").asString)
        assertTrue(texts.contains("We have registered your complaint"))
        // The ticket number issued by the backend must appear within some text on the form's last
        // page.
        assertTrue(texts.any { it.contains(report.get("ticket").asString) })
    }

    /** Four stars or more ask for a rating on the app's store page. */
    @Test
    fun aHighRatingOpensTheStorePage() {
        val thankYou = thankYou()
        thankYou.findViewById<RatingBar>(R.id.ratingBar).rating = 5f
        val next = shadowOf(thankYou).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, next.action)
        // A rating of 5 opens a view intent on the store page URI built from this app's package
        // name.
        assertEquals(Uri.parse("market://details?id=" + thankYou.packageName), next.data)
    }
}
