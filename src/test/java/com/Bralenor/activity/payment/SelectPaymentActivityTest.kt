package com.Bralenor.activity.payment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.Bralenor.AppProcess
import com.Bralenor.activity.cart.CartOneClickOrderActivity
import com.bralenor.srilanka.R
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Year
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The older payment screens, which the one-click reorder cart opens. A tall phone, so the cart is laid out whole. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h5000dp")
class SelectPaymentActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }
    }

    private val state get() = BackendServer.shared().state()

    /** Places the one-click reorder (the home shortcut's cart, no countdown): the payment options for the confirmed order. */
    private fun openPayment(): Activity {
        AppProcess.createProviders()
        AppProcess.logIn("0771234567")
        AppProcess.pickStore()
        val app = RuntimeEnvironment.getApplication()
        val cart = AppProcess.launch(Intent(app, CartOneClickOrderActivity::class.java)
            .putExtra("isReorder", true).putExtra("showTimer", false).putExtra("fromOneClick", true))
        AppProcess.idle()
        AppProcess.firstShown(cart.window.decorView, R.id.tv_place_order)!!.performClick()
        val toPayment = AppProcess.settle(cart) ?: throw AssertionError("nothing opened: " + AppProcess.texts(cart))
        assertEquals(SelectPaymentActivity::class.java.name, toPayment.component!!.className)
        val payment = AppProcess.launch(toPayment)
        AppProcess.idle()
        assertTrue(AppProcess.texts(payment).toString(), AppProcess.texts(payment).containsAll(listOf("Rs2880", "Cash on delivery")))
        return payment
    }

    private fun shownText(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shownText(view.getChildAt(it), text) }
        else -> null
    }

    /** Taps the payment option with this label: the screen it opens. */
    private fun choose(payment: Activity, label: String): Intent {
        (shownText(payment.window.decorView, label) ?: throw AssertionError("no $label: " + AppProcess.texts(payment))).performClick()
        return AppProcess.settle(payment) ?: throw AssertionError("$label opened nothing")
    }

    private fun dialogMessage(): String = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_message).text.toString()

    /** Cash opens the cash screen, whose confirm places the order and opens the thank-you screen. */
    @Test
    fun placingTheOneClickReorderPaysInCashThroughThePaymentOptions() {
        val payment = openPayment()
        val toCash = choose(payment, "Cash on delivery")
        assertEquals(CodActivity::class.java.name, toCash.component!!.className)

        val cash = AppProcess.launch(toCash)
        val orders = state.orders.size
        cash.findViewById<View>(R.id.confirm_order).performClick()
        val toThanks = AppProcess.settle(cash) ?: throw AssertionError("not placed: " + AppProcess.texts(cash))
        assertEquals(ThankyouActivity::class.java.name, toThanks.component!!.className)
        val order = state.orders.last()
        assertEquals(orders + 1, state.orders.size)
        assertEquals(payment.intent.getStringExtra("ordertransactionid"), toThanks.getStringExtra("ordertransactionid"))
        assertEquals("CASH", order.get("paymentMode").asString)
        assertEquals(2880.0, order.get("total").asDouble, 0.0)
    }

    /**
     * The app's wallet (350 in it) applied to the order pays what it holds and leaves the rest to pay: cash pays the
     * rest, the order is placed and the thank-you screen opens; the wallet is emptied by the order.
     */
    @Test
    fun theWalletPaysWhatItHoldsAndCashTheRest() {
        val payment = openPayment()
        val customer = state.customers["u-1001"]!!
        payment.findViewById<View>(R.id.check_dominos_wallet).performClick()
        AppProcess.idle()
        assertTrue(AppProcess.texts(payment).toString(), AppProcess.texts(payment).containsAll(listOf("- Rs350", "Rs2530")))
        assertTrue(!payment.findViewById<View>(R.id.make_payment).isShown)
        val toCash = choose(payment, "Cash on delivery")
        assertEquals("2530.0", toCash.getStringExtra("price"))

        val cash = AppProcess.launch(toCash)
        cash.findViewById<View>(R.id.confirm_order).performClick()
        val toThanks = AppProcess.settle(cash) ?: throw AssertionError("not placed: " + AppProcess.texts(cash))
        assertEquals(ThankyouActivity::class.java.name, toThanks.component!!.className)
        val order = state.orders.last()
        assertEquals(payment.intent.getStringExtra("ordertransactionid"), order.get("orderTransactionId").asString)
        assertEquals(2880.0, order.get("total").asDouble, 0.0)
        assertEquals(0.0, customer.get("walletBalance").asDouble, 0.0)
        val debit = customer.getAsJsonArray("walletLedger").last().asJsonObject
        assertEquals(order.get("orderId").asString, debit.get("orderId").asString)
        assertEquals(350.0, debit.get("debited").asDouble, 0.0)
    }

    /** Picks the value from the sheet the card screen opens for this field. */
    private fun pick(card: Activity, field: Int, value: String) {
        card.findViewById<View>(field).performClick()
        AppProcess.idle()
        var row = shownText(ShadowDialog.getLatestDialog().window!!.decorView, value) ?: throw AssertionError("no $value to pick")
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        AppProcess.idle()
        assertEquals(value, card.findViewById<TextView>(field).text.toString())
    }

    /**
     * A card is posted from the card screen to the card gateway's page; a card whose account can't pay the total is
     * declined there, the page sends the browser back with the decline, and the card screen shows it. Nothing is placed.
     */
    @Test
    fun aCardTheGatewayDeclinesShowsTheDeclineOnTheCardScreen() {
        val payment = openPayment()
        val toCard = choose(payment, "Credit / Debit card")
        assertEquals(CardDetailActivity::class.java.name, toCard.component!!.className)
        val card = AppProcess.launch(toCard)
        card.findViewById<EditText>(R.id.et_card_number).setText("4242 4242 4242 4242")
        pick(card, R.id.tv_month, "12")
        pick(card, R.id.tv_year, (Year.now().value + 1).toString())
        card.findViewById<EditText>(R.id.et_cvv).setText("123")
        card.findViewById<EditText>(R.id.et_name).setText("Nimal Perera")
        val orders = state.orders.size
        card.findViewById<View>(R.id.tv_bottom_submit).performClick()
        val toPage = AppProcess.settle(card) ?: throw AssertionError("no payment page: " + AppProcess.texts(card))
        assertEquals(PaymentWebViewActivity::class.java.name, toPage.component!!.className)

        // The browser runs the page's form: it posts its fields to the gateway, which answers where the browser goes next.
        val page = AppProcess.launch(toPage)
        val webView = page.findViewById<WebView>(R.id.payment_web_view)
        val form = shadowOf(webView).lastLoadData.data
        val fields = Regex("<input name='([^']*)' type='hidden' value='([^']*)' />").findAll(form)
            .joinToString("&") { it.groupValues[1] + "=" + URLEncoder.encode(it.groupValues[2], "UTF-8") }
        val post = URL(Regex("action='([^']*)'").find(form)!!.groupValues[1]).openConnection() as HttpURLConnection
        post.requestMethod = "POST"
        post.doOutput = true
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        post.outputStream.use { it.write(fields.toByteArray()) }
        val back = Gson().fromJson(post.inputStream.reader().readText(), JsonObject::class.java).get("redirect").asString
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, back)
        AppProcess.idle()
        assertTrue(page.isFinishing)
        shadowOf(card).receiveResult(toPage, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        AppProcess.idle()
        assertEquals("The card ending 4242 was declined: insufficient funds.", dialogMessage())
        assertEquals(orders, state.orders.size)
    }

    /**
     * An e-voucher's number shows its balance against the total; a wrong PIN is refused, and the right one spends the
     * balance, places the order and opens the thank-you screen.
     */
    @Test
    fun anEVoucherPaysTheOrderWithItsPinAndAWrongPinIsRefused() {
        val payment = openPayment()
        val toVoucher = choose(payment, "E-vouchers")
        assertEquals(EvoucherActivity::class.java.name, toVoucher.component!!.className)
        val screen = AppProcess.launch(toVoucher)
        val voucher = state.eVouchers["6001220000001234"]!!
        screen.findViewById<EditText>(R.id.evoucher_value).setText("6001220000001234")
        screen.findViewById<View>(R.id.submit).performClick()
        AppProcess.idle()
        assertTrue(AppProcess.texts(screen).toString(), AppProcess.texts(screen).contains("-Rs2880"))
        screen.findViewById<View>(R.id.make_payment).performClick()
        AppProcess.idle()
        assertTrue(screen.findViewById<View>(R.id.otp).isShown)
        screen.findViewById<EditText>(R.id.otp).setText("1111")
        screen.findViewById<View>(R.id.submit_button).performClick()
        AppProcess.idle()
        assertEquals("Incorrect PIN, please check and try again", dialogMessage())
        assertEquals(5000.0, voucher.get("balance").asDouble, 0.001)

        screen.findViewById<EditText>(R.id.otp).setText("4321")
        screen.findViewById<View>(R.id.submit_button).performClick()
        val toThanks = AppProcess.settle(screen) ?: throw AssertionError("not placed: " + AppProcess.texts(screen))
        assertEquals(ThankyouActivity::class.java.name, toThanks.component!!.className)
        assertEquals(payment.intent.getStringExtra("ordertransactionid"), state.orders.last().get("orderTransactionId").asString)
        assertEquals("EVOUCHER", state.orders.last().get("paymentMode").asString)
        assertEquals(2120.0, voucher.get("balance").asDouble, 0.001)
    }

    /**
     * Net banking lists its banks; paying with one opens the bank's page, and when the bank has taken the payment and
     * sends the browser back, the order is placed and its result screen opens.
     */
    @Test
    fun netBankingPaysAtTheBanksPage() {
        val payment = openPayment()
        val toBanks = choose(payment, "Net banking")
        assertEquals(MultipleOptionPaymentActivity::class.java.name, toBanks.component!!.className)
        val banks = AppProcess.launch(toBanks)
        AppProcess.idle()
        val orders = state.orders.size
        val toPage = choose(banks, "Harbour Bank")
        assertEquals(PaymentWebViewActivity::class.java.name, toPage.component!!.className)
        assertEquals(orders, state.orders.size)

        // The bank's page: the customer pays there, and the page sends the browser to the completion URL.
        val page = AppProcess.launch(toPage)
        val webView = page.findViewById<WebView>(R.id.payment_web_view)
        val bankPage = shadowOf(webView).lastLoadedUrl
        assertTrue(bankPage, bankPage.contains("/netbanking/NB_HARBOUR/"))
        val pay = URL("$bankPage/pay").openConnection() as HttpURLConnection
        pay.requestMethod = "POST"
        val back = Gson().fromJson(pay.inputStream.reader().readText(), JsonObject::class.java).get("redirect").asString
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, back)
        val result = AppProcess.settle(page) ?: throw AssertionError("no result screen")
        assertTrue(result.component!!.className, result.component!!.className in
            listOf(ThankyouActivity::class.java.name, OrderConfirmationActivity::class.java.name))
        assertEquals(orders + 1, state.orders.size)
        assertEquals("NETBANKING", state.orders.last().get("paymentMode").asString)
        assertEquals(payment.intent.getStringExtra("ordertransactionid"), result.getStringExtra("ordertransactionid"))
    }
}
