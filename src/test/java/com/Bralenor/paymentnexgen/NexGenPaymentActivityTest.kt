package com.Bralenor.paymentnexgen

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import backend.LoginEndpoints
import com.Bralenor.AppProcess
import com.Bralenor.MyApplication
import com.Bralenor.activity.homenextgen.menu.NextGenMenuActivity
import com.Bralenor.activity.order.OrderStatusActivity
import com.Bralenor.activity.payment.OrderConfirmationActivity
import com.Bralenor.activity.payment.OrderFailActivity
import com.Bralenor.activity.payment.PaymentWebViewActivity
import com.Bralenor.activity.trackorder.TrackOrderActivity
import com.Bralenor.customviews.CodOtpEdittext
import com.Bralenor.customviews.DynamicOTPEditText
import com.Bralenor.customviews.OtpEdittext
import com.Bralenor.database.CartORM
import com.Bralenor.models.MyAddress
import com.Bralenor.models.UserDetail
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.CartItemsResponse
import com.Bralenor.paymentnexgen.activity.NexGenOnePaymentActivity
import com.Bralenor.paymentnexgen.activity.amazon.NexGenAmazonPayAuthActivity
import com.Bralenor.paymentnexgen.activity.netbanking.NexGenNetBankingActivity
import com.Bralenor.paymentnexgen.activity.payhere.NexGenPayHerePaymentActivity
import com.Bralenor.paymentnexgen.activity.upi.NexGenUpiPaymentActivity
import com.Bralenor.paymentnexgen.dialog.cod.NexGenCodEditContactDetailsDialogFragment
import com.Bralenor.paymentnexgen.dialog.cod.NexGenCodEnterOtpDialogFragment
import com.Bralenor.paymentnexgen.dialog.evoucher.NextGenEVoucherDetailsDialogFragment
import com.Bralenor.paymentnexgen.dialog.evoucher.NextGenEVoucherPinDialogFragment
import com.Bralenor.paymentnexgen.dialog.evoucher.NextGenEnterEVoucherNumberDialogFragment
import com.Bralenor.paymentnexgen.dialog.addcard.NexGenAddNewCardDialogFragment
import com.Bralenor.paymentnexgen.dialog.amazon.NexGenAmazonConfirmationDialogFragment
import com.Bralenor.paymentnexgen.dialog.lastorder.NexGenLastOrderDialogFragment
import com.Bralenor.paymentnexgen.dialog.paytm.NexGenPaytmConfirmationDialogFragment
import com.Bralenor.paymentnexgen.dialog.paytm.NexGenPaytmEnterOtpDialogFragment
import com.Bralenor.paymentnexgen.dialog.paytm.NexGenPaytmLinkWalletDialogFragment
import com.Bralenor.paymentnexgen.dialog.promo.RemoveCouponDialogFragment
import com.Bralenor.paymentnexgen.dialog.retry.NexGenRetryDialogFragment
import com.Bralenor.paymentnexgen.dialog.error.NexGenPaymentErrorDialogFragment
import com.Bralenor.paymentnexgen.dialog.unified.NexGenUnifiedOtpDialogFragment
import com.Bralenor.paymentnexgen.viewmodel.NexGenPaymentViewModel
import com.Bralenor.utils.PrefUtil
import com.airbnb.lottie.LottieAnimationView
import com.amazon.apay.hardened.external.AmazonPayStandInActivity
import com.bralenor.srilanka.R
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale
import lk.payhere.androidsdk.PHMainActivity
import lk.payhere.androidsdk.PHResponse
import lk.payhere.androidsdk.model.InitBaseRequest
import lk.payhere.androidsdk.model.InitPreapprovalRequest
import lk.payhere.androidsdk.model.InitRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NexGenPaymentActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }

        /** The list row (the view below the dialog's RecyclerView) showing this text. */
        fun listRow(view: View, text: String): View {
            fun find(v: View): View? = when {
                v is TextView && v.text.toString() == text -> v
                v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
                else -> null
            }
            var row = find(view)!!
            while (row.parent !is RecyclerView) row = row.parent as View
            return row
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
            addProperty("productId", "101"); addProperty("sku", "101-HT-M"); addProperty("qty", 1); addProperty("price", 2290)
        })
        synchronized(state) { state.carts[session.cartId]!!.add("items", cartItems) } // as the stand-in's handlers change it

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
        // The options load over the network: idle until they are in (a loaded machine takes longer).
        for (i in 0 until 100) {
            if ((payment.findViewById<RecyclerView>(R.id.payment_module_list).adapter?.itemCount ?: 0) > 0) break
            AppProcess.idle()
        }
        return payment
    }

    /** The row of the payment option showing this text (the last view showing it: a section may bear its option's name). */
    private fun row(activity: Activity, text: String): View {
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (view.childCount - 1 downTo 0).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // Rows below the screen aren't laid out: the list scrolls down to them, as the user would.
        val list = activity.findViewById<RecyclerView>(R.id.payment_module_list)
        var found = find(activity.window.decorView)
        // A loaded machine may take more idles before the option's section is in.
        for (attempt in 0 until 10) {
            for (position in 0 until checkNotNull(list.adapter) { "no payment options: ${AppProcess.texts(activity)}" }.itemCount) {
                if (found != null) break
                list.scrollToPosition(position)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                found = find(activity.window.decorView)
            }
            if (found != null) break
            AppProcess.idle()
            found = find(activity.window.decorView)
        }
        var view = found!!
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

    /** Picks the option showing this text and pays with it; the screen the payment opens. */
    private fun pay(payment: Activity, option: String): Intent? {
        row(payment, option).findViewById<View>(R.id.parent).performClick()
        AppProcess.idle()
        row(payment, option).findViewById<View>(R.id.place_order_btn).performClick()
        return AppProcess.settle(payment)
    }

    /**
     * Runs a gateway's screen, which opens the gateway's SDK; the SDK's stand-in answers unpaid and the gateway screen
     * hands its result back to the payment screen. Returns the SDK's request.
     */
    private fun throughGateway(payment: Activity, gateway: Intent, sdk: Class<out Activity>): Intent {
        val screen = AppProcess.launch(gateway)
        val request = shadowOf(screen).nextStartedActivityForResult
        assertEquals(sdk.name, request.intent.component!!.className)
        val answer = shadowOf(Robolectric.buildActivity(sdk, request.intent).setup().get())
        shadowOf(screen).receiveResult(request.intent, answer.resultCode, answer.resultIntent)
        assertTrue(screen.isFinishing)
        shadowOf(payment).receiveResult(gateway, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        AppProcess.idle()
        return request.intent
    }

    /**
     * Paying cash on delivery places the cart as an order; the order confirmation screen shows where it goes and goes
     * on to the order's tracking.
     */
    @Test
    fun cashOnDeliveryPlacesTheOrderAndTheConfirmationGoesOnToTracking() {
        val payment = openPayment()
        val orders = state.orders.size
        val result = pay(payment, "Cash / card on delivery")!!

        assertEquals(orders + 1, state.orders.size)
        val order = state.orders.last()
        assertEquals("CASH", order.get("paymentMode").asString)
        assertEquals(OrderConfirmationActivity::class.java.name, result.component!!.className)
        assertEquals(order.get("orderTransactionId").asString, result.getStringExtra("ordertransactionid"))
        val confirmation = AppProcess.launch(result)
        // The confirmation polls the order's status: on a loaded machine one idle may end before its answer.
        repeat(10) { if (!AppProcess.texts(confirmation).contains("Order placed successfully")) AppProcess.idle() }
        val address = order.getAsJsonObject("address").get("formatted_address").asString
        assertTrue(AppProcess.texts(confirmation).containsAll(listOf("Delivery to", address, "Order placed successfully")))

        val next = AppProcess.settle(confirmation)!!
        assertEquals(OrderStatusActivity::class.java.name, next.component!!.className)
        val tracking = AppProcess.launch(next)
        AppProcess.idle()
        assertTrue(AppProcess.texts(tracking).containsAll(listOf("Order confirmed", order.get("orderId").asString, address)))
    }

    /** With the options call failing (and the remote list missing), the screen lists the bundled options, and cash pays. */
    @Test
    fun theBundledOptionsListWhenTheOptionsCallFailsAndCashPays() {
        state.paymentOptionsDown = true
        try {
            val payment = openPayment()
            val texts = AppProcess.texts(payment)
            assertTrue(texts.containsAll(listOf("Cash / card on delivery", "Credit / Debit card")))
            assertFalse(texts.contains("Wallet cash"))
            val orders = state.orders.size
            val result = pay(payment, "Cash / card on delivery")!!

            assertEquals(OrderConfirmationActivity::class.java.name, result.component!!.className)
            assertEquals(orders + 1, state.orders.size)
            assertEquals("CASH", state.orders.last().get("paymentMode").asString)
        } finally {
            state.paymentOptionsDown = false
        }
    }

    /** While the store hasn't taken the order, the confirmation plays its loader and asks again until it has. */
    @Test
    fun theConfirmationWaitsUntilTheStoreTakesTheOrder() {
        val payment = openPayment()
        val result = pay(payment, "Cash / card on delivery")!!
        val order = state.orders.last()
        order.addProperty("status", "PENDING")
        val confirmation = AppProcess.launch(result)
        // The loader loops, and a looping animation's frames keep the looper busy: tasks run one at a time instead.
        fun runUntil(done: () -> Boolean) {
            for (i in 0 until 20000) {
                if (done()) return
                Thread.sleep(1)
                shadowOf(Looper.getMainLooper()).runOneTask()
            }
        }
        val loader = confirmation.findViewById<LottieAnimationView>(R.id.iv_progress_animation)
        runUntil { loader.composition != null }
        assertNotNull(loader.composition)
        assertTrue(AppProcess.texts(confirmation).contains("Yay! Your order is confirmed"))
        assertFalse(AppProcess.texts(confirmation).contains("Order placed successfully"))

        order.addProperty("status", "PLACED")
        runUntil { AppProcess.texts(confirmation).contains("Order placed successfully") }
        assertTrue(AppProcess.texts(confirmation).contains("Order placed successfully"))
    }

    /** When the store fails the order, the confirmation opens the failure screen, which says the order failed. */
    @Test
    fun aFailedOrderOpensTheFailureScreen() {
        val payment = openPayment()
        val result = pay(payment, "Cash / card on delivery")!!
        state.orders.last().addProperty("status", "FAILED")
        val confirmation = AppProcess.launch(result)

        val next = AppProcess.settle(confirmation)!!
        assertEquals(OrderFailActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("is_order_failed_state", false))
        val failure = AppProcess.launch(next)
        AppProcess.idle()
        assertTrue(AppProcess.texts(failure).contains("Order failed"))
        assertTrue(failure.findViewById<TextView>(R.id.guest_care_id).text.isNotBlank())
        assertFalse(AppProcess.texts(failure).contains("Sorry, we are unable to confirm your order status"))
    }

    /** The app's own wallet pays a total its balance covers through the server: the order is placed and the balance goes down. */
    @Test
    fun theWalletPaysTheOrderFromItsBalance() {
        val payment = openPayment()
        val customer = state.customers.values.first { it.get("mobile").asString == "0771234567" }
        customer.addProperty("walletBalance", 3000)
        val result = pay(payment, "Wallet cash")!!

        assertEquals(OrderConfirmationActivity::class.java.name, result.component!!.className)
        assertEquals("WALLET", state.orders.last().get("paymentMode").asString)
        assertEquals(710.0, customer.get("walletBalance").asDouble, 0.001)
        assertEquals(2290.0, customer.getAsJsonArray("walletLedger").last().asJsonObject.get("debited").asDouble, 0.001)
    }

    /** A card payment opens PayHere's checkout; unpaid, the user is back at the options and nothing is placed. */
    @Test
    fun anUnpaidCardPaymentPlacesNothing() {
        val payment = openPayment()
        val orders = state.orders.size
        row(payment, "Credit / Debit card").performClick()
        val gateway = AppProcess.settle(payment)!!
        assertEquals(NexGenPayHerePaymentActivity::class.java.name, gateway.component!!.className)

        val request = throughGateway(payment, gateway, PHMainActivity::class.java)
        assertNotNull(request.getSerializableExtra("INTENT_EXTRA_DATA") as InitBaseRequest)
        assertEquals(orders, state.orders.size)
        assertFalse(payment.isFinishing)
        assertTrue(AppProcess.texts(payment).containsAll(listOf("Credit / Debit card", "Cash / card on delivery")))
    }

    /**
     * A card paid at PayHere's checkout: the gateway's server reports the payment to the backend and the SDK's screen
     * answers paid; the app polls the transaction, the order is placed and the confirmation says so.
     */
    @Test
    fun aCardPaidAtPayHerePlacesTheOrder() {
        val payment = openPayment()
        row(payment, "Credit / Debit card").performClick()
        val checkout = paidAtPayHere(AppProcess.launch(AppProcess.settle(payment)!!), "CARD")
        assertTrue(checkout.getSerializableExtra("INTENT_EXTRA_DATA") is InitPreapprovalRequest)
    }

    /** PayHere's own checkout, where the payer picks another way to pay that it offers, pays the order the same way. */
    @Test
    fun otherPaymentMethodsPayAtPayHeresOwnCheckout() {
        val payment = openPayment()
        val checkout = paidAtPayHere(AppProcess.launch(pay(payment, "Other payment methods")!!), "OTHERS")
        assertTrue(checkout.getSerializableExtra("INTENT_EXTRA_DATA") is InitRequest)
    }

    /**
     * The PayHere screen's checkout (the SDK's screen) takes the payment: the gateway's server reports it to the backend
     * and the checkout answers paid; the confirmation the app opens shows the order placed in this mode. Returns the
     * checkout's intent.
     */
    private fun paidAtPayHere(screen: Activity, mode: String): Intent {
        val customer = state.customers.values.first { it.get("mobile").asString == "0771234567" }
        val orders = state.orders.size
        val checkout = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(PHMainActivity::class.java.name, checkout.component!!.className)
        val transaction = customer.getAsJsonObject("gatewayPending").get("orderTransactionId").asString
        state.gatewayPayments[transaction] = 2290.0
        shadowOf(screen).receiveResult(checkout, Activity.RESULT_OK, Intent().putExtra("INTENT_EXTRA_RESULT", PHResponse<String>(1, "Payment successful", null)))
        val result = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(OrderConfirmationActivity::class.java.name, result.component!!.className)
        assertEquals(transaction, result.getStringExtra("ordertransactionid"))
        val confirmation = AppProcess.launch(result)
        repeat(10) { if (!AppProcess.texts(confirmation).contains("Order placed successfully")) AppProcess.idle() }
        assertTrue(AppProcess.texts(confirmation).contains("Order placed successfully"))
        assertEquals(orders + 1, state.orders.size)
        assertEquals(mode, state.orders.last().get("paymentMode").asString)
        assertEquals(transaction, state.orders.last().get("orderTransactionId").asString)
        return checkout
    }

    /** The customer's saved cards are listed; one picked with its CVV pays through PayHere, whose unpaid answer places nothing. */
    @Test
    fun aSavedCardPaysThroughTheCardGateway() {
        val payment = openPayment()
        val orders = state.orders.size
        assertTrue(AppProcess.texts(payment).containsAll(listOf("XXXX XXXX XXXX 1111", "XXXX XXXX XXXX 0004")))
        row(payment, "XXXX XXXX XXXX 1111").performClick()
        AppProcess.idle()
        val card = row(payment, "XXXX XXXX XXXX 1111")
        card.findViewById<EditText>(R.id.et_enter_cvv).setText("12")
        assertFalse(card.findViewById<View>(R.id.place_order_btn).isEnabled)
        card.findViewById<EditText>(R.id.et_enter_cvv).setText("123")
        card.findViewById<View>(R.id.place_order_btn).performClick()
        val gateway = AppProcess.settle(payment)!!
        assertEquals(NexGenPayHerePaymentActivity::class.java.name, gateway.component!!.className)

        throughGateway(payment, gateway, PHMainActivity::class.java)
        assertEquals(orders, state.orders.size)
        assertTrue(AppProcess.texts(payment).contains("XXXX XXXX XXXX 1111"))
    }

    /** Amazon Pay first links the account; unlinked (the stand-in's answer), the user is back at the options and nothing is placed. */
    @Test
    fun anUnlinkedAmazonPayPlacesNothing() {
        val payment = openPayment()
        val orders = state.orders.size
        row(payment, "Amazon Pay").findViewById<View>(R.id.parent).performClick()
        val gateway = AppProcess.settle(payment)!!
        assertEquals(NexGenAmazonPayAuthActivity::class.java.name, gateway.component!!.className)

        throughGateway(payment, gateway, AmazonPayStandInActivity::class.java)
        assertEquals(orders, state.orders.size)
        assertFalse(payment.isFinishing)
        assertTrue(AppProcess.texts(payment).contains("Amazon Pay"))
    }

    /**
     * Amazon Pay linked by the account Amazon's sign-in grants: the app hands the auth code on and fetches the balance,
     * confirms the amount during a short wait, then the linked account pays the order and the confirmation opens.
     */
    @Test
    fun aLinkedAmazonPayPaysTheOrder() {
        val payment = openPayment()
        val customer = state.customers.values.first { it.get("mobile").asString == "0771234567" }
        state.amazonPayFunds["amzn-grant-1"] = 5000.0
        try {
            val orders = state.orders.size
            linkAmazonPay(payment, "amzn-grant-1")
            assertEquals(orders, state.orders.size)
            // The linked account's balance covers the total: the amount is confirmed while a short wait runs (the
            // looper runs a task at a time, as the wait's animation may end at once here).
            var confirm: View? = null
            for (i in 0 until 2000) {
                confirm = (payment as FragmentActivity).supportFragmentManager.fragments.firstNotNullOfOrNull { f ->
                    f.childFragmentManager.fragments.firstOrNull { it is NexGenAmazonConfirmationDialogFragment }?.view }
                if (confirm != null) break
                shadowOf(Looper.getMainLooper()).runOneTask()
            }
            assertTrue(AppProcess.texts(payment).toString(), confirm != null && shownTexts(confirm).any { it.contains("2290") })

            val result = AppProcess.settle(payment)!!
            assertEquals(OrderConfirmationActivity::class.java.name, result.component!!.className)
            assertEquals(orders + 1, state.orders.size)
            assertEquals("AMAZON_PAY", state.orders.last().get("paymentMode").asString)
            assertEquals(state.orders.last().get("orderTransactionId").asString, result.getStringExtra("ordertransactionid"))
            assertEquals(2710.0, state.amazonPayFunds["amzn-grant-1"]!!, 0.001)
        } finally {
            customer.remove("amazonPayAccount")
            state.amazonPayFunds.remove("amzn-grant-1")
        }
    }

    /** Backing out of the amount confirmation during its short wait pays nothing: no order is placed, the balance stays. */
    @Test
    fun backingOutOfTheAmazonPayConfirmationPaysNothing() {
        val payment = openPayment()
        val customer = state.customers.values.first { it.get("mobile").asString == "0771234567" }
        state.amazonPayFunds["amzn-grant-5"] = 5000.0
        try {
            val orders = state.orders.size
            linkAmazonPay(payment, "amzn-grant-5")
            var confirm: DialogFragment? = null
            for (i in 0 until 2000) {
                confirm = (payment as FragmentActivity).supportFragmentManager.fragments.firstNotNullOfOrNull { f ->
                    f.childFragmentManager.fragments.firstOrNull { it is NexGenAmazonConfirmationDialogFragment && it.view != null } } as DialogFragment?
                if (confirm != null) break
                shadowOf(Looper.getMainLooper()).runOneTask()
            }
            confirm!!.dialog!!.onBackPressed()
            AppProcess.settle(payment)
            assertEquals(orders, state.orders.size)
            assertEquals(5000.0, state.amazonPayFunds["amzn-grant-5"]!!, 0.001)
        } finally {
            customer.remove("amazonPayAccount")
            state.amazonPayFunds.remove("amzn-grant-5")
        }
    }

    /**
     * Picks Amazon Pay, whose screen opens Amazon's sign-in; the sign-in grants the account of this auth code (the SDK's
     * screen answers with it), and the Amazon screen hands its result back to the payment screen.
     */
    private fun linkAmazonPay(payment: Activity, code: String) {
        row(payment, "Amazon Pay").findViewById<View>(R.id.parent).performClick()
        val gateway = AppProcess.settle(payment)!!
        val screen = AppProcess.launch(gateway)
        val signIn = shadowOf(screen).nextStartedActivity
        assertEquals(AmazonPayStandInActivity::class.java.name, signIn.component!!.className)
        shadowOf(screen).receiveResult(signIn, Activity.RESULT_OK, Intent().putExtra("APAY_AUTH_STATUS", "GRANTED")
            .putExtra("APAY_CLIENT_ID", "amzn1.bralenor").putExtra("APAY_AUTH_CODE", code).putExtra("APAY_REDIRECT_URI", "amzn://bralenor"))
        repeat(10) { if (!screen.isFinishing) AppProcess.idle() }
        assertTrue(screen.isFinishing)
        shadowOf(payment).receiveResult(gateway, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    /**
     * A linked Amazon Pay account short of the total: the charge sends the payer to Amazon's top-up page; once Amazon's
     * server reports the payment and the page returns, the confirmation opens and the order is placed.
     */
    @Test
    fun aShortAmazonPayBalanceIsToppedUpAtAmazonsPageAndPays() {
        val payment = openPayment()
        val customer = state.customers.values.first { it.get("mobile").asString == "0771234567" }
        state.amazonPayFunds["amzn-grant-2"] = 1000.0
        try {
            val orders = state.orders.size
            linkAmazonPay(payment, "amzn-grant-2")
            val screen = AppProcess.launch(AppProcess.settle(payment)!!)
            val page = shadowOf(screen).nextStartedActivity
            assertEquals(AmazonPayStandInActivity::class.java.name, page.component!!.className)
            assertEquals(orders, state.orders.size)
            val transaction = customer.getAsJsonObject("gatewayPending").get("orderTransactionId").asString
            state.gatewayPayments[transaction] = 2290.0
            shadowOf(screen).receiveResult(page, Activity.RESULT_OK, Intent())
            val result = AppProcess.settle(screen)!!
            assertEquals(OrderConfirmationActivity::class.java.name, result.component!!.className)
            val confirmation = AppProcess.launch(result)
            repeat(10) { if (!AppProcess.texts(confirmation).contains("Order placed successfully")) AppProcess.idle() }
            assertTrue(AppProcess.texts(confirmation).contains("Order placed successfully"))
            assertEquals("AMAZON_PAY", state.orders.last().get("paymentMode").asString)
            assertEquals(transaction, state.orders.last().get("orderTransactionId").asString)
        } finally {
            customer.remove("amazonPayAccount")
            state.amazonPayFunds.remove("amzn-grant-2")
        }
    }

    /** The dialog of this type the payment screen shows, once it shows (the looper runs until then, up to 10 s). */
    private inline fun <reified T : Fragment> shown(payment: Activity): View = shown(payment, T::class.java)

    private fun shown(payment: Activity, type: Class<out Fragment>): View {
        fun find(fm: FragmentManager): Fragment? = fm.fragments.firstNotNullOfOrNull { if (type.isInstance(it)) it else find(it.childFragmentManager) }
        for (i in 0 until 100) {
            find((payment as FragmentActivity).supportFragmentManager)?.view?.let { if (it.isAttachedToWindow) return it }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        throw AssertionError("${type.simpleName} not shown")
    }

    private fun shownTexts(view: View): List<String> = when {
        !view.isShown -> listOf()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> listOf()
    }

    /**
     * A customer whose cash orders need an OTP gets one: a wrong OTP is refused on its field and
     * places nothing, the OTP sent places the order and opens the confirmation.
     */
    @Test
    fun cashOnDeliveryAsksForTheOtpSentToTheCustomer() {
        val payment = openPayment()
        val customer = state.customers.values.first { it.get("mobile").asString == "0771234567" }
        customer.addProperty("codOtp", true)
        try {
            val orders = state.orders.size
            row(payment, "Cash / card on delivery").findViewById<View>(R.id.parent).performClick()
            AppProcess.idle()
            row(payment, "Cash / card on delivery").findViewById<View>(R.id.place_order_btn).performClick()
            val dialog = shown<NexGenCodEnterOtpDialogFragment>(payment)
            AppProcess.idle()
            val sent = customer.getAsJsonObject("codOtpPending").get("otp").asString
            dialog.findViewById<CodOtpEdittext>(R.id.otp_et).setAutoReadOtp(if (sent == "1234") "4321" else "1234")
            dialog.findViewById<View>(R.id.button_link_now).performClick()
            AppProcess.idle()
            assertTrue(shownTexts(dialog).contains("Incorrect OTP, please check and try again"))
            assertEquals(orders, state.orders.size)

            dialog.findViewById<CodOtpEdittext>(R.id.otp_et).setAutoReadOtp(sent)
            dialog.findViewById<View>(R.id.button_link_now).performClick()
            val result = AppProcess.settle(payment)!!
            assertEquals(OrderConfirmationActivity::class.java.name, result.component!!.className)
            assertEquals(orders + 1, state.orders.size)
            assertEquals(state.orders.last().get("orderTransactionId").asString, result.getStringExtra("ordertransactionid"))
        } finally {
            customer.remove("codOtp")
        }
    }

    /** From the OTP dialog the customer changes the contact number: the order is asked again and the new OTP goes to that number. */
    @Test
    fun theCashOtpCanBeSentToAnotherNumber() {
        val payment = openPayment()
        val customer = state.customers.values.first { it.get("mobile").asString == "0771234567" }
        customer.addProperty("codOtp", true)
        try {
            row(payment, "Cash / card on delivery").findViewById<View>(R.id.parent).performClick()
            AppProcess.idle()
            row(payment, "Cash / card on delivery").findViewById<View>(R.id.place_order_btn).performClick()
            shown<NexGenCodEnterOtpDialogFragment>(payment).findViewById<View>(R.id.tv_change_number).performClick()
            val edit = shown<NexGenCodEditContactDetailsDialogFragment>(payment)
            MyApplication.getInstance().retryCount = 10 // the mobile length the login screen leaves for a number starting with 0
            edit.findViewById<EditText>(R.id.et_mobile_number).setText("0775550101")
            assertTrue(edit.findViewById<View>(R.id.button_link_now).isEnabled)
            edit.findViewById<View>(R.id.button_link_now).performClick()
            AppProcess.idle()
            val again = shown<NexGenCodEnterOtpDialogFragment>(payment)
            assertEquals("0775550101", again.findViewById<TextView>(R.id.tv_number).text.toString())
        } finally {
            customer.remove("codOtp")
        }
    }

    /** Ordering again soon after the last order asks first, and offers to track the last order. */
    @Test
    fun aSecondOrderSoonAfterTheLastAsksFirstAndOffersToTrackIt() {
        val app = RuntimeEnvironment.getApplication()
        assertNotNull(pay(openPayment(), "Cash / card on delivery"))
        val last = state.orders.last().get("orderId").asString
        // The first screen's calls may still be answered: change the stand-in's state under its lock.
        synchronized(state) { state.config.addProperty("isDuplicateOrderRequired", true) }
        PrefUtil.putString(app, "pref_config_response", synchronized(state) { state.config.toString() }) // as the start leaves the app's config
        PrefUtil.setLong(app, "pref_duplicate_order_time_stamp", 0L)
        try {
            val payment = openPayment()
            row(payment, "Cash / card on delivery").findViewById<View>(R.id.parent).performClick()
            AppProcess.idle()
            row(payment, "Cash / card on delivery").findViewById<View>(R.id.place_order_btn).performClick()
            shown<NexGenLastOrderDialogFragment>(payment).findViewById<View>(R.id.tv_track_order).performClick()
            val track = AppProcess.settle(payment)!!
            assertEquals(TrackOrderActivity::class.java.name, track.component!!.className)
            assertEquals(last, track.getStringExtra("key_track_id"))
            assertEquals(last, state.orders.last().get("orderId").asString)
        } finally {
            synchronized(state) { state.config.remove("isDuplicateOrderRequired") }
            PrefUtil.putString(app, "pref_config_response", synchronized(state) { state.config.toString() })
        }
    }

    /**
     * An e-voucher pays once its number and PIN check out: an unknown number and a wrong PIN are
     * refused on their fields; the right PIN spends the voucher's balance on the order and the
     * confirmation follows the transaction until the order is placed.
     */
    @Test
    fun anEVoucherPaysTheOrderWithItsPin() {
        val payment = openPayment()
        val voucher = state.eVouchers["6001220000001234"]!!
        row(payment, "Gift voucher").findViewById<View>(R.id.parent).performClick()
        val number = shown<NextGenEnterEVoucherNumberDialogFragment>(payment)
        number.findViewById<EditText>(R.id.et_voucher_number).setText("6001220000009999")
        number.findViewById<View>(R.id.button_continue).performClick()
        AppProcess.idle()
        assertEquals("There's no e-voucher with this number", number.findViewById<TextInputLayout>(R.id.input_layout_voucher_number).error?.toString())
        number.findViewById<EditText>(R.id.et_voucher_number).setText("6001220000001234")
        number.findViewById<View>(R.id.button_continue).performClick()
        val details = shown<NextGenEVoucherDetailsDialogFragment>(payment)
        assertTrue(shownTexts(details).any { it.contains("2290") })
        details.findViewById<View>(R.id.button_pay_now).performClick()

        val pin = shown<NextGenEVoucherPinDialogFragment>(payment)
        pin.findViewById<DynamicOTPEditText>(R.id.pin_et).setAutoReadOtp("1111")
        pin.findViewById<View>(R.id.button_submit).performClick()
        AppProcess.idle()
        assertTrue(shownTexts(pin).contains("Incorrect PIN, please check and try again"))
        assertEquals(5000.0, voucher.get("balance").asDouble, 0.001)
        pin.findViewById<DynamicOTPEditText>(R.id.pin_et).setAutoReadOtp("4321")
        pin.findViewById<View>(R.id.button_submit).performClick()
        val result = AppProcess.settle(payment)!!
        assertEquals(OrderConfirmationActivity::class.java.name, result.component!!.className)
        assertTrue(result.getBooleanExtra("is_unified", false))
        assertEquals(2710.0, voucher.get("balance").asDouble, 0.001)
        assertEquals("EVOUCHER", state.orders.last().get("paymentMode").asString)
        val confirmation = AppProcess.launch(result)
        // The confirmation polls the transaction, then fetches the order: a loaded machine may take more than one idle.
        repeat(10) { if (!AppProcess.texts(confirmation).contains("Order placed successfully")) AppProcess.idle() }
        assertTrue(AppProcess.texts(confirmation).contains("Order placed successfully"))
    }

    /**
     * An e-voucher without a PIN pays with the code texted to the customer: a wrong code is refused on its field and
     * spends nothing; the texted code spends the voucher's balance on the order and the confirmation opens.
     */
    @Test
    fun anEVoucherWithoutAPinPaysWithTheTextedOtp() {
        val payment = openPayment()
        val voucher = state.eVouchers["6001220000005678"]!!
        val otp = voucherOtp(payment)
        val code = Regex("\\d{6}").find(LoginEndpoints.lastMessage("0771234567")!!)!!.value
        otp.findViewById<DynamicOTPEditText>(R.id.otp_et).setAutoReadOtp(if (code == "000000") "111111" else "000000")
        otp.findViewById<View>(R.id.button).performClick()
        AppProcess.idle()
        assertTrue(shownTexts(otp).contains("Incorrect OTP, please check and try again"))
        assertEquals(3000.0, voucher.get("balance").asDouble, 0.001)
        otp.findViewById<DynamicOTPEditText>(R.id.otp_et).setAutoReadOtp(code)
        otp.findViewById<View>(R.id.button).performClick()
        val result = AppProcess.settle(payment)!!
        assertEquals(OrderConfirmationActivity::class.java.name, result.component!!.className)
        assertEquals(710.0, voucher.get("balance").asDouble, 0.001)
        assertEquals("EVOUCHER", state.orders.last().get("paymentMode").asString)
    }

    /** Pays with the gift voucher that has no PIN: its number and details lead to the dialog for the texted code. */
    private fun voucherOtp(payment: Activity): View {
        row(payment, "Gift voucher").findViewById<View>(R.id.parent).performClick()
        val number = shown<NextGenEnterEVoucherNumberDialogFragment>(payment)
        number.findViewById<EditText>(R.id.et_voucher_number).setText("6001220000005678")
        number.findViewById<View>(R.id.button_continue).performClick()
        shown<NextGenEVoucherDetailsDialogFragment>(payment).findViewById<View>(R.id.button_pay_now).performClick()
        return shown<NexGenUnifiedOtpDialogFragment>(payment)
    }

    /**
     * Once the texted code's countdown has run, Resend texts the customer a new code in place of the first, which is
     * then refused on its field, and the countdown starts again; the new code pays. The voucher gets its balance back.
     */
    @Test
    fun resendAfterTheCountdownTextsANewCodeThatPays() {
        val payment = openPayment()
        val voucher = state.eVouchers["6001220000005678"]!!
        val balance = voucher.get("balance").asDouble
        try {
            val otp = voucherOtp(payment)
            val first = Regex("\\d{6}").find(LoginEndpoints.lastMessage("0771234567")!!)!!.value
            val resend = otp.findViewById<View>(R.id.resend_otp)
            assertFalse(resend.isEnabled)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(46))
            assertTrue(resend.isEnabled)
            resend.performClick()
            AppProcess.idle()
            assertFalse(resend.isEnabled)
            val code = Regex("\\d{6}").find(LoginEndpoints.lastMessage("0771234567")!!)!!.value
            otp.findViewById<DynamicOTPEditText>(R.id.otp_et).setAutoReadOtp(first)
            otp.findViewById<View>(R.id.button).performClick()
            AppProcess.idle()
            assertTrue(shownTexts(otp).contains("Incorrect OTP, please check and try again"))
            val orders = state.orders.size
            otp.findViewById<DynamicOTPEditText>(R.id.otp_et).setAutoReadOtp(code)
            otp.findViewById<View>(R.id.button).performClick()
            assertEquals(OrderConfirmationActivity::class.java.name, AppProcess.settle(payment)!!.component!!.className)
            assertEquals(orders + 1, state.orders.size)
        } finally {
            voucher.addProperty("balance", balance)
        }
    }

    /**
     * Pays with the gift voucher past its expiry, which the gateway declines; the retry options offer the card, whose
     * pick opens new-card entry: [enter] runs on that sheet, and the voucher gets its expiry back.
     */
    private fun onCardEntryAfterADecline(payment: Activity, enter: (card: View) -> Unit) {
        val voucher = state.eVouchers["6001220000001234"]!!
        val expiry = voucher.get("expiry").asString
        voucher.addProperty("expiry", LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)))
        try {
            row(payment, "Gift voucher").findViewById<View>(R.id.parent).performClick()
            val number = shown<NextGenEnterEVoucherNumberDialogFragment>(payment)
            number.findViewById<EditText>(R.id.et_voucher_number).setText("6001220000001234")
            number.findViewById<View>(R.id.button_continue).performClick()
            shown<NextGenEVoucherDetailsDialogFragment>(payment).findViewById<View>(R.id.button_pay_now).performClick()
            val pin = shown<NextGenEVoucherPinDialogFragment>(payment)
            pin.findViewById<DynamicOTPEditText>(R.id.pin_et).setAutoReadOtp("4321")
            pin.findViewById<View>(R.id.button_submit).performClick()

            val retry = shown<NexGenRetryDialogFragment>(payment)
            // The options list lays out after the dialog shows: a loaded machine may take more than one idle.
            repeat(10) { if (!shownTexts(retry).contains("Pay by card")) AppProcess.idle() }
            assertTrue(shownTexts(retry).contains("Pay by card"))
            assertFalse(shownTexts(retry).contains("Gift voucher"))
            listRow(retry, "Pay by card").findViewById<View>(R.id.parent).performClick()
            AppProcess.idle()
            listRow(retry, "Pay by card").findViewById<View>(R.id.place_order_btn).performClick()
            enter(shown<NexGenAddNewCardDialogFragment>(payment))
        } finally {
            voucher.addProperty("expiry", expiry)
        }
    }

    /**
     * A payment the gateway declines (an e-voucher past its expiry) offers the other ways to pay; the card there opens
     * new-card entry, and a new card pays once its account covers the total and the 3-D Secure code texted to the
     * customer is given: the order is placed and the confirmation opens.
     */
    @Test
    fun aDeclinedPaymentOffersRetryWhereANewCardPays() {
        val payment = openPayment()
        val orders = state.orders.size
        onCardEntryAfterADecline(payment) { card ->
            card.findViewById<EditText>(R.id.et_name_on_card).setText("Nimal Perera")
            card.findViewById<EditText>(R.id.et_card_number).setText("4242 4242 4242 4242")
            card.findViewById<EditText>(R.id.et_expiry_date).setText("12/29")
            card.findViewById<EditText>(R.id.et_enter_cvv).setText("123")
            assertTrue(card.findViewById<View>(R.id.button_place_order).isEnabled)
            state.cardFunds["4242424242424242"] = 5000.0
            card.findViewById<View>(R.id.button_place_order).performClick()
        }
        val otp = shown<NexGenUnifiedOtpDialogFragment>(payment)
        otp.findViewById<DynamicOTPEditText>(R.id.otp_et).setAutoReadOtp(Regex("\\d{6}").find(LoginEndpoints.lastMessage("0771234567")!!)!!.value)
        otp.findViewById<View>(R.id.button).performClick()
        val result = AppProcess.settle(payment)!!
        assertEquals(OrderConfirmationActivity::class.java.name, result.component!!.className)
        assertEquals(orders + 1, state.orders.size)
        assertEquals("CARD", state.orders.last().get("paymentMode").asString)
        assertEquals(2710.0, state.cardFunds["4242424242424242"]!!, 0.001)
    }

    /**
     * New-card entry refuses, each with the other fields right: a number failing its check digit (with the error under
     * it), one too short for a card, a CVV of two digits, an expiry typed only in part or with a slash too many and a
     * month gone by (with the error under it).
     */
    @Test
    fun newCardEntryRefusesABadNumberCvvOrExpiry() {
        onCardEntryAfterADecline(openPayment()) { card ->
            val button = card.findViewById<View>(R.id.button_place_order)
            fun enter(id: Int, text: String) = card.findViewById<EditText>(id).run { setText(""); setText(text) }
            fun error(id: Int) = card.findViewById<TextInputLayout>(id).error?.toString()
            val gone = YearMonth.now().minusMonths(1).format(DateTimeFormatter.ofPattern("MM/yy"))
            val good = mapOf(R.id.et_name_on_card to "Nimal Perera", R.id.et_card_number to "4242 4242 4242 4242",
                R.id.et_expiry_date to YearMonth.now().plusYears(2).format(DateTimeFormatter.ofPattern("MM/yy")), R.id.et_enter_cvv to "123")
            good.forEach { (id, text) -> enter(id, text) }
            assertTrue(button.isEnabled)
            for ((id, bad) in listOf(R.id.et_card_number to "4242 4242 4242 4241", R.id.et_card_number to "4242 42",
                    R.id.et_enter_cvv to "12", R.id.et_expiry_date to "1/", R.id.et_expiry_date to "12//3", R.id.et_expiry_date to gone)) {
                enter(id, bad)
                assertFalse(bad, button.isEnabled)
                enter(id, good[id]!!)
                assertTrue(bad, button.isEnabled)
            }
            enter(R.id.et_card_number, "4242 4242 4242 4241")
            // The number's check runs a second after the last keystroke, off the main thread.
            repeat(250) { if (error(R.id.input_layout_card_number) == null) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
            assertEquals("Incorrect card details", error(R.id.input_layout_card_number))
            assertFalse(button.isEnabled)
            enter(R.id.et_expiry_date, gone)
            assertEquals("Invalid card expiry", error(R.id.input_layout_expiry_date))
        }
    }

    /**
     * With a UPI app installed, UPI pays through it: the app hands the stand-in's upi://pay request to that app and
     * opens the payment's status screen, which opens the confirmation once the payer's bank has reported the payment.
     */
    @Test
    fun upiPaysThroughTheInstalledUpiApp() {
        val upiApp = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "lk.upi.payer"; name = "lk.upi.payer.PayActivity" } }
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("upi://pay")), upiApp)
        val payment = openPayment()
        val orders = state.orders.size
        row(payment, "Pay with UPI app").findViewById<View>(R.id.parent).performClick()
        AppProcess.idle()
        row(payment, "Pay with UPI app").findViewById<View>(R.id.place_order_btn).performClick()
        AppProcess.idle()
        val started = generateSequence { shadowOf(payment).nextStartedActivityForResult?.intent }.toList()
        val chooser = started.first { it.action == Intent.ACTION_CHOOSER }
        val status = started.first { it.component?.className == NexGenUpiPaymentActivity::class.java.name }
        val request = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("lk.upi.payer", request.`package`)
        assertEquals("2290.00", request.data!!.getQueryParameter("am"))

        // The UPI app pays: the payer's bank reports the payment under the request's reference, and the app answers.
        val reference = request.data!!.getQueryParameter("tr")!!
        state.upiPayments[reference] = 2290.0
        shadowOf(payment).receiveResult(chooser, Activity.RESULT_OK, Intent().putExtra("response", "Status=SUCCESS&txnRef=$reference"))
        // The answer reopens the status screen at once; the started-activity queue (one for every activity, newest
        // first) drops what this test's steps started, so that settling reads what the status screen itself opens.
        while (shadowOf(payment).nextStartedActivity != null) continue
        val result = AppProcess.settle(AppProcess.launch(status))!!
        assertEquals(OrderConfirmationActivity::class.java.name, result.component!!.className)
        assertEquals(orders + 1, state.orders.size)
        assertEquals("UPI", state.orders.last().get("paymentMode").asString)
        assertEquals(reference, result.getStringExtra("ordertransactionid"))
    }

    /** A store that has closed refuses the order: nothing is placed, no result screen opens and the screen says why. */
    @Test
    fun aClosedStoreRefusesTheOrder() {
        val payment = openPayment()
        val orders = state.orders.size
        val store = state.stores["66773"]!!
        store.addProperty("online", 0)
        try {
            assertNull(pay(payment, "Cash / card on delivery"))
            assertEquals(orders, state.orders.size)
            assertTrue(shownTexts(shown<NexGenPaymentErrorDialogFragment>(payment)).any { it.contains("isn't taking orders right now") })
        } finally {
            store.addProperty("online", 1)
        }
    }
    /**
     * A coupon for card payments only (CARD10, from LKR 3000) kept from the offers screen prices six Garlic Breads;
     * payment opens on the saved cards it allows. Picking one, then paying another way and picking cash asks to remove
     * the coupon, and removing it prices the order again without it.
     */
    @Test
    fun aCardOnlyCouponIsRemovedWhenPayingAnotherWayAndTheOrderIsPricedAgain() {
        val payment = openOnCardOnlyCoupon()
        val cards = payment.findViewById<RecyclerView>(R.id.rv_cards_list)
        cards.getChildAt(0).findViewById<View>(R.id.parent).performClick()
        AppProcess.idle()
        tap(payment.window.decorView, R.id.payUsingOtherPaymentModeBtn)
        AppProcess.idle()

        row(payment, "Cash / card on delivery").findViewById<View>(R.id.parent).performClick()
        val dialog = shown<RemoveCouponDialogFragment>(payment)
        assertTrue(shownTexts(dialog).any { it.startsWith("CARD10 ") })
        dialog.findViewById<View>(R.id.btn_change_payment).performClick()
        repeat(10) { if (!AppProcess.texts(payment).contains("To pay Rs3540")) AppProcess.idle() }
        assertTrue(AppProcess.texts(payment).toString(), AppProcess.texts(payment).contains("To pay Rs3540"))
    }

    /** With the card-only coupon and no card picked (the cart knows no last payment), paying another way lists every option. */
    @Test
    fun payingAnotherWayWithNoCardPickedListsEveryOption() {
        val payment = openOnCardOnlyCoupon()
        assertNull(NexGenPaymentViewModel.selectedPaymentProvider)
        tap(payment.window.decorView, R.id.payUsingOtherPaymentModeBtn)
        AppProcess.idle()
        assertNotNull(row(payment, "Cash / card on delivery"))
        assertNotNull(row(payment, "Net banking"))
    }

    /**
     * A new card with CARD10 on: the summary takes the coupon's Rs354 off, the card's BIN qualifies for the coupon, and
     * the card form, the 3-D Secure step, the texted code and the charge all pay the same Rs3186.
     */
    @Test
    fun aNewCardPaysTheCardOnlyCouponsTotalThroughout() {
        val payment = openOnCardOnlyCoupon()
        tap(payment.window.decorView, R.id.price_breakup_ll)
        AppProcess.idle()
        assertTrue(AppProcess.texts(payment).toString(), AppProcess.texts(payment).containsAll(listOf("Coupon discount", "- Rs354")))
        val bins = BackendServer.shared().requests().count { it.endsWith("/validateAndFetchBinPGDetails") }
        tap(payment.window.decorView, R.id.add_card_btn)
        val card = shown<NexGenAddNewCardDialogFragment>(payment)
        card.findViewById<EditText>(R.id.et_name_on_card).setText("Nimal Perera")
        card.findViewById<EditText>(R.id.et_card_number).setText("4242 4242 4242 4242")
        card.findViewById<EditText>(R.id.et_expiry_date).setText("12/29")
        card.findViewById<EditText>(R.id.et_enter_cvv).setText("123")
        // The BIN is checked half a second after the last keystroke, off the main thread.
        repeat(250) { if (BackendServer.shared().requests().count { it.endsWith("/validateAndFetchBinPGDetails") } == bins) Thread.sleep(20) }
        AppProcess.idle()
        assertFalse(shownTexts(card).toString(), shownTexts(card).any { it.contains("not applicable") })
        assertEquals("Proceed to pay Rs3186", card.findViewById<TextView>(R.id.button_place_order).text.toString())
        state.cardFunds["4242424242424242"] = 5000.0
        card.findViewById<View>(R.id.button_place_order).performClick()

        val otp = shown<NexGenUnifiedOtpDialogFragment>(payment)
        assertTrue(shownTexts(otp).toString(), shownTexts(otp).contains("Verify and place order Rs3186"))
        val message = LoginEndpoints.lastMessage("0771234567")!!
        assertTrue(message, message.contains("Rs3186"))
        otp.findViewById<DynamicOTPEditText>(R.id.otp_et).setAutoReadOtp(Regex("\\d{6}").find(message)!!.value)
        otp.findViewById<View>(R.id.button).performClick()
        assertEquals(OrderConfirmationActivity::class.java.name, AppProcess.settle(payment)!!.component!!.className)
        assertEquals(5000.0 - 3186, state.cardFunds["4242424242424242"]!!, 0.001)
    }

    private fun tap(v: View, id: Int): Boolean = v.isShown && (v.id == id && v.performClick() || v is ViewGroup && (0 until v.childCount).any { tap(v.getChildAt(it), id) })

    /** Nimal's cart of six Garlic Breads from the menu with CARD10 kept, checked out: the payment screen on the cards it allows. */
    private fun openOnCardOnlyCoupon(): Activity {
        AppProcess.createProviders()
        AppProcess.logIn("0771234567")
        val app = RuntimeEnvironment.getApplication()
        CartORM.clearCart(app)
        AppProcess.pickStore()
        AppProcess.pickAddress()
        val menu = AppProcess.launch(NextGenMenuActivity.create(app)) as NextGenMenuActivity
        AppProcess.idle()
        menu.binding.tlAnchors.getTabAt(2)!!.view.performClick()
        AppProcess.idle()
        listRow(menu.window.decorView, "Garlic Bread").findViewById<View>(R.id.btnAdd).performClick()
        AppProcess.idle()
        PrefUtil.putString(app, "pref_selected_deal_id", "CARD10")
        tap(menu.window.decorView, R.id.cart_btn_outer)
        AppProcess.idle()
        val cart = AppProcess.launch(shadowOf(menu).nextStartedActivity)
        AppProcess.idle()
        val rows = cart.findViewById<RecyclerView>(R.id.recyclerView) // the delivery address widget comes first
        for (i in 0 until rows.adapter!!.itemCount) {
            if (AppProcess.firstShown(rows, R.id.tvIncreaseQuantity) != null) break
            rows.scrollToPosition(i)
            shadowOf(Looper.getMainLooper()).idle()
        }
        repeat(5) { tap(cart.window.decorView, R.id.tvIncreaseQuantity); AppProcess.idle() }
        tap(cart.window.decorView, R.id.btPlaceOrder)
        val payment = AppProcess.launch(AppProcess.settle(cart)!!)
        repeat(40) { if ((payment.findViewById<RecyclerView>(R.id.payment_module_list).adapter?.itemCount ?: 0) == 0) AppProcess.idle() }
        assertTrue(AppProcess.texts(payment).toString(), AppProcess.texts(payment).containsAll(listOf("To pay Rs3186", "Coupon CARD10 is only applicable on Credit / Debit card")))
        return payment
    }
    /**
     * Net banking lists its banks on their own screen; paying with one opens the bank's page, and when the bank's page
     * has taken the payment and sends the browser back to the completion URL, the order confirmation opens.
     */
    @Test
    fun netBankingPaysAtTheBanksPageAndComesBackToTheConfirmation() {
        val payment = openPayment()
        val orders = state.orders.size
        row(payment, "Net banking").findViewById<View>(R.id.parent).performClick()
        val banksIntent = shadowOf(payment).nextStartedActivityForResult.intent
        assertEquals(NexGenNetBankingActivity::class.java.name, banksIntent.component!!.className)
        val banks = AppProcess.launch(banksIntent)
        AppProcess.idle()
        assertTrue(AppProcess.texts(banks).toString(), AppProcess.texts(banks).containsAll(listOf("Select a bank", "Harbour Bank", "Hill Country Bank")))
        listRow(banks.window.decorView, "Harbour Bank").findViewById<View>(R.id.parent).performClick()
        AppProcess.idle()
        listRow(banks.window.decorView, "Harbour Bank").findViewById<View>(R.id.place_order_btn).performClick()
        var started: Intent? = null
        for (i in 0 until 100) {
            started = shadowOf(banks).nextStartedActivityForResult?.intent ?: run { Thread.sleep(20); AppProcess.idle(); null }
            if (started != null) break
        }
        assertEquals(PaymentWebViewActivity::class.java.name, started!!.component!!.className)
        assertEquals(orders, state.orders.size)

        // The bank's page: the customer pays there, and the page sends the browser to the completion URL.
        val page = AppProcess.launch(started)
        val webView = page.findViewById<WebView>(R.id.payment_web_view)
        val bankPage = shadowOf(webView).lastLoadedUrl
        assertTrue(bankPage, bankPage.contains("/netbanking/NB_HARBOUR/"))
        val pay = URL("$bankPage/pay").openConnection() as HttpURLConnection
        pay.requestMethod = "POST"
        val back = Gson().fromJson(pay.inputStream.reader().readText(), JsonObject::class.java).get("redirect").asString
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, back)
        AppProcess.idle()
        val result = shadowOf(page).nextStartedActivity
        assertEquals(OrderConfirmationActivity::class.java.name, result.component!!.className)
        assertEquals(orders + 1, state.orders.size)
        assertEquals("NETBANKING", state.orders.last().get("paymentMode").asString)
        assertEquals(state.orders.last().get("orderTransactionId").asString, result.getStringExtra("ordertransactionid"))
    }

    /**
     * A wallet is linked from its row by the code texted to its number: a wrong code is refused on its field, the
     * right one links it, the row shows its balance and the wallet pays the order once the confirmation's wait ends.
     * The page opened again shows the balance left, and the linked wallet pays without linking again.
     */
    @Test
    fun aWalletLinkedByTheTextedCodePaysTheOrder() {
        val payment = openPayment()
        val customer = state.customers.values.first { it.get("mobile").asString == "0771234567" }
        state.walletFunds["0771234567"] = 5000.0
        try {
            val orders = state.orders.size
            row(payment, "Paytm").findViewById<View>(R.id.parent).performClick()
            val link = shown<NexGenPaytmLinkWalletDialogFragment>(payment)
            assertEquals("0771234567", link.findViewById<EditText>(R.id.et_mobile_number).text.toString())
            link.findViewById<View>(R.id.button_link_now).performClick()
            val otp = shown<NexGenPaytmEnterOtpDialogFragment>(payment)
            val sent = Regex("\\d{6}").find(LoginEndpoints.lastMessage("0771234567")!!)!!.value
            otp.findViewById<OtpEdittext>(R.id.otp_et).setAutoReadOtp(if (sent == "123456") "654321" else "123456")
            otp.findViewById<View>(R.id.button_link_now).performClick()
            repeat(10) { if (!shownTexts(otp).contains("Incorrect OTP, please check and try again")) AppProcess.idle() }
            assertTrue(shownTexts(otp).contains("Incorrect OTP, please check and try again"))
            assertFalse(customer.has("linkedWallet"))

            otp.findViewById<OtpEdittext>(R.id.otp_et).setAutoReadOtp(sent)
            otp.findViewById<View>(R.id.button_link_now).performClick()
            val result = AppProcess.settle(payment)!!
            assertEquals(OrderConfirmationActivity::class.java.name, result.component!!.className)
            assertEquals(orders + 1, state.orders.size)
            assertEquals("PAYTM_WALLET", state.orders.last().get("paymentMode").asString)
            assertEquals(2710.0, state.walletFunds["0771234567"]!!, 0.001)
            assertTrue(AppProcess.texts(payment).contains("Balance: Rs5000"))

            val again = openPayment()
            // The balance loads after the options: a loaded machine may take more than one idle.
            repeat(10) { if (!AppProcess.texts(again).contains("Balance: Rs2710")) { row(again, "Paytm"); AppProcess.idle() } }
            assertTrue(AppProcess.texts(again).contains("Balance: Rs2710"))
            assertEquals(OrderConfirmationActivity::class.java.name, pay(again, "Paytm")!!.component!!.className)
            assertEquals(420.0, state.walletFunds["0771234567"]!!, 0.001)
        } finally {
            customer.remove("linkedWallet")
            state.walletFunds.remove("0771234567")
        }
    }

    /** Tapping the linked wallet's confirmation away during its wait pays nothing and places no order. */
    @Test
    fun tappingTheWalletConfirmationAwayPaysNothing() {
        val customer = state.customers.values.first { it.get("mobile").asString == "0771234567" }
        customer.addProperty("linkedWallet", "0771234567")
        state.walletFunds["0771234567"] = 5000.0
        try {
            val payment = openPayment()
            val orders = state.orders.size
            row(payment, "Paytm").findViewById<View>(R.id.parent).performClick()
            AppProcess.idle()
            row(payment, "Paytm").findViewById<View>(R.id.place_order_btn).performClick()
            shown<NexGenPaytmConfirmationDialogFragment>(payment).performClick()
            assertNull(AppProcess.settle(payment))
            assertEquals(orders, state.orders.size)
            assertEquals(5000.0, state.walletFunds["0771234567"]!!, 0.001)
        } finally {
            customer.remove("linkedWallet")
            state.walletFunds.remove("0771234567")
        }
    }
}
