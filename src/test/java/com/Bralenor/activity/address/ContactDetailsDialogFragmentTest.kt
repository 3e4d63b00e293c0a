/*
 * Drives a guest's pick-up payment by net banking until the order is placed. The test writes the
 * guest's tokens and cart into the prefs and the backend's shared state. It then opens the payment
 * screen with a cart response built from JSON. Choosing a bank and placing the order must show the
 * contact dialog before any submit request. Saving the dialog sends exactly one submit. The bank
 * page's pay call then returns a redirect, and feeding that redirect to the web view client leads
 * to the thank-you screen. Finally the test checks the order and the customer record kept on the
 * backend.
 */
package com.Bralenor.activity.address

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.Bralenor.AppProcess
import com.Bralenor.activity.payment.PaymentWebViewActivity
import com.Bralenor.activity.payment.ThankyouActivity
import com.Bralenor.models.MyAddress
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.CartItemsResponse
import com.Bralenor.paymentnexgen.activity.NexGenOnePaymentActivity
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.bralenor.srilanka.R
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ContactDetailsDialogFragmentTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }
    }

    /**
     * A guest (login skipped at the start, so no mobile is kept, only the names given before) picking up from Kollupitiya
     * pays by net banking: before the order goes to the server the contact details are asked for; saving keeps the name
     * and number and the order goes on to the server with the guest's first and last name.
     */
    @Test
    fun aGuestPayingGivesTheirContactDetailsFirst() {
        AppProcess.createProviders()
        val app = RuntimeEnvironment.getApplication()
        // The backend's shared in-memory state, which the test reads and changes directly to seed
        // the guest and the cart.
        val state = BackendServer.shared().state()
        val guest = state.newGuestSession() // what the start's anonymous login leaves
        // These prefs make the app act as this guest: not logged in, but holding the guest's
        // tokens and cart.
        PrefUtil.putBoolean(app, "is_login", false)
        PrefUtil.putString(app, "user_id", guest.userId)
        PrefUtil.putString(app, "auth_token", guest.accessToken)
        PrefUtil.putString(app, "refresh_token", guest.refreshToken)
        PrefUtil.putString(app, "pref_cart_id", guest.cartId)
        PrefUtil.putString(app, "pref_first_name", "Kamal") // the names a guest gave before
        PrefUtil.putString(app, "pref_last_name", "Silva")
        AppProcess.pickStore()
        PrefUtil.putBoolean(app, "pref_is_delivery", false) // as the take-away choice leaves it
        PrefUtil.putString(app, "order_type", "P")
        // One line of quantity 1 at 2290, which matches the grand total given to the payment
        // screen.
        state.carts[guest.cartId]!!.add("items", JsonArray().apply {
            add(JsonObject().apply {
                addProperty("productId", "101"); addProperty("sku", "101-HT-M"); addProperty("qty", 1); addProperty("price", 2290)
            })
        })

        // The payment screen with the extras the cart's checkout gives a pick-up order (openNexGenPaymentCoroutine).
        val total = """{"key": "grand_total", "label": "Grand Total", "value": "2290", "roundedValue": "2290", "effectiveValue": "2290"}"""
        // Only the digits of the cart id are kept, so an id such as "c-7" would become 7. The
        // total is set in both the list and the map, so both hold 2290.
        val cart = Gson().fromJson(
            """{"cartId": ${guest.cartId.filter(Char::isDigit)}, "calculations": [$total], "baseCalculationsMap": {"grand_total": $total}}""",
            CartItemsResponse::class.java
        )
        val user = Util.getUser(app)
        val payment = AppProcess.launch(Intent(app, NexGenOnePaymentActivity::class.java)
            .putExtra("previous_screen", "Cart Screen").putExtra("current_screen", "Cart Screen")
            .putExtra("is_from_nex_gen_cart", true).putExtra("nex_gen_cart_data", cart)
            .putExtra("selected_address", MyAddress("", "", user)).putExtra("user_details", user)
            .putExtra("delivery_instructions", "").putExtra("gps_status", true))
        AppProcess.idle()
        // The row helper returns the row's item view; clicking its parent control selects that
        // payment option.
        row(payment, "Net banking").findViewById<View>(R.id.parent).performClick()
        // The bank list is started for a result and is launched by hand; the cast gives access to
        // its fragment manager for the dialog lookup.
        val banks = AppProcess.launch(shadowOf(payment).nextStartedActivityForResult.intent) as FragmentActivity
        AppProcess.idle()
        row(banks, "Harbour Bank").findViewById<View>(R.id.parent).performClick()
        AppProcess.idle()
        // Placing the order comes from a button inside the same bank row.
        row(banks, "Harbour Bank").findViewById<View>(R.id.place_order_btn).performClick()
        AppProcess.idle()

        // single() fails unless exactly one contact dialog is attached; requireView() fails if its
        // view was never created.
        val dialog = banks.supportFragmentManager.fragments.filterIsInstance<ContactDetailsDialogFragment>().single().requireView()
        // Submit requests so far, a baseline: it must still be zero while the dialog is open and
        // grow by exactly one after saving.
        val submits = BackendServer.shared().requests().count { it.endsWith("/orders/submit") }
        val save = dialog.findViewById<View>(R.id.save_button)
        dialog.findViewById<EditText>(R.id.et_name).setText("Kamal")
        dialog.findViewById<EditText>(R.id.et_number).setText("07712")
        // A five-digit number leaves save disabled; the ten-digit number that follows is the one
        // saved.
        assertFalse(save.isEnabled)
        dialog.findViewById<EditText>(R.id.et_number).setText("0779876543")
        assertEquals(0, submits)
        save.performClick()
        // The mobile is kept without the number's leading 0.
        assertEquals("Kamal|779876543", PrefUtil.getString(app, "pref_first_name", "") + "|" + PrefUtil.getString(app, "pref_user_mobile", ""))
        AppProcess.idle()
        assertTrue(banks.supportFragmentManager.fragments.none { it is ContactDetailsDialogFragment })
        assertEquals(submits + 1, BackendServer.shared().requests().count { it.endsWith("/orders/submit") })

        // The order goes to the bank's page; once the bank takes the payment it is placed for the guest's contact.
        var started: Intent? = null
        // Waits for the bank page to be started, up to 100 tries of a 20 ms sleep plus a
        // main-looper idle, about 2 seconds in all.
        for (i in 0 until 100) {
            started = shadowOf(banks).nextStartedActivityForResult?.intent ?: run { Thread.sleep(20); AppProcess.idle(); null }
            if (started != null) break
        }
        assertEquals(PaymentWebViewActivity::class.java.name, started!!.component!!.className)
        val page = AppProcess.launch(started)
        val webView = page.findViewById<WebView>(R.id.payment_web_view)
        // A real HTTP POST to the backend's pay path for the loaded page; its JSON answer names
        // the redirect URL.
        val pay = URL(shadowOf(webView).lastLoadedUrl + "/pay").openConnection() as HttpURLConnection
        pay.requestMethod = "POST"
        val back = Gson().fromJson(pay.inputStream.reader().readText(), JsonObject::class.java).get("redirect").asString
        // Handing the redirect to the web view client acts as if the page had navigated there,
        // which ends the payment.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, back)
        AppProcess.idle()
        val result = shadowOf(page).nextStartedActivity
        assertEquals(ThankyouActivity::class.java.name, result.component!!.className) // a pick-up order's confirmation
        val order = state.orders.last()
        assertEquals(order.get("orderTransactionId").asString, result.getStringExtra("ordertransactionid"))
        assertEquals(guest.userId + "|P", order.get("userId").asString + "|" + order.get("orderType").asString)
        val contact = state.customers[guest.userId]!!
        // The first name comes from the dialog, the last name from the prefs, and the mobile is
        // stored without its leading 0.
        assertEquals("Kamal|Silva|779876543", listOf("firstName", "lastName", "mobile").joinToString("|") { contact.get(it).asString })
    }

    /**
     * The list row showing this text, the last one showing it on the payment screen (a section may bear its option's
     * name), scrolling the payment list to it as the user would.
     */
    private fun row(activity: Activity, text: String): View {
        // Null on screens without the payment list. In that case, the search runs children first
        // to last and does no scrolling.
        val list = activity.findViewById<RecyclerView>(R.id.payment_module_list)
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            // With the list present, children are searched last to first, so the match met first
            // is the last one shown.
            v is ViewGroup -> (if (list != null) v.childCount - 1 downTo 0 else 0 until v.childCount)
                .firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var found = find(activity.window.decorView)
        // Off-screen rows are not bound, so the list is scrolled one position at a time, with the
        // main looper run for 100 ms each time, until the text appears.
        if (found == null && list != null) for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            found = find(activity.window.decorView) ?: continue
            break
        }
        // Throws if the text was never found, even after scrolling.
        var view = found!!
        // Climbs until the direct child of the RecyclerView, which is the row's item view; a text
        // outside any RecyclerView fails the cast at the root.
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }
}
