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
import backend.LoginEndpoints
import com.Bralenor.AppProcess
import com.Bralenor.activity.cart.CartOneClickOrderActivity
import com.Bralenor.react.AmazonPayActivity
import com.amazon.apay.hardened.external.AmazonPayStandInActivity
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
        val customer = state.customers["u-1001"]!!
        customer.addProperty("walletBalance", 350.0)
        val payment = openPayment()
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

    /** Fills the card screen with a card (4242…, next year) and pays: the card gateway's page it opens. */
    private fun payByCard(card: Activity): Activity {
        card.findViewById<EditText>(R.id.et_card_number).setText("4242 4242 4242 4242")
        pick(card, R.id.tv_month, "12")
        pick(card, R.id.tv_year, (Year.now().value + 1).toString())
        card.findViewById<EditText>(R.id.et_cvv).setText("123")
        card.findViewById<EditText>(R.id.et_name).setText("Nimal Perera")
        card.findViewById<View>(R.id.tv_bottom_submit).performClick()
        val toPage = AppProcess.settle(card) ?: throw AssertionError("no payment page: " + AppProcess.texts(card))
        assertEquals(PaymentWebViewActivity::class.java.name, toPage.component!!.className)
        return AppProcess.launch(toPage)
    }

    /** The browser posts these form fields to the page at this URL: the gateway's answer. */
    private fun post(url: String, fields: String): JsonObject {
        val post = URL(url).openConnection() as HttpURLConnection
        post.requestMethod = "POST"
        post.doOutput = true
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        post.outputStream.use { it.write(fields.toByteArray()) }
        return Gson().fromJson(post.inputStream.reader().readText(), JsonObject::class.java)
    }

    /** The browser runs the page's form: it posts its fields to the gateway, which answers what comes next. */
    private fun postForm(webView: WebView): JsonObject {
        val form = shadowOf(webView).lastLoadData.data
        val fields = Regex("<input name='([^']*)' type='hidden' value='([^']*)' />").findAll(form)
            .joinToString("&") { it.groupValues[1] + "=" + URLEncoder.encode(it.groupValues[2], "UTF-8") }
        return post(Regex("action='([^']*)'").find(form)!!.groupValues[1], fields)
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
        val orders = state.orders.size
        val page = payByCard(card)
        val webView = page.findViewById<WebView>(R.id.payment_web_view)
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, postForm(webView).get("redirect").asString)
        AppProcess.idle()
        assertTrue(page.isFinishing)
        shadowOf(card).receiveResult(page.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        AppProcess.idle()
        assertEquals("The card ending 4242 was declined: insufficient funds.", dialogMessage())
        assertEquals(orders, state.orders.size)
    }

    /**
     * The app's wallet (350 in it) beside a card: the card gateway takes the rest of the total from the card (funded
     * with just that) with the 3-D Secure code texted, the wallet pays its 350, and the order is placed for the total.
     */
    @Test
    fun theWalletPaysItsShareBesideACardAndTheCardTheRest() {
        val customer = state.customers["u-1001"]!!
        customer.addProperty("walletBalance", 350.0)
        state.cardFunds["4242424242424242"] = 2530.0
        val payment = openPayment()
        payment.findViewById<View>(R.id.check_dominos_wallet).performClick()
        AppProcess.idle()
        val page = payByCard(AppProcess.launch(choose(payment, "Credit / Debit card")))
        val webView = page.findViewById<WebView>(R.id.payment_web_view)
        val codePage = postForm(webView).get("otp").asString
        val code = Regex("\\d{6}").find(LoginEndpoints.lastMessage("0771234567")!!)!!.value
        val back = post(codePage, "otp=$code").get("redirect").asString
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, back)
        val result = AppProcess.settle(page) ?: throw AssertionError("no result screen")
        assertEquals(payment.intent.getStringExtra("ordertransactionid"), result.getStringExtra("ordertransactionid"))
        val order = state.orders.last()
        assertEquals(payment.intent.getStringExtra("ordertransactionid"), order.get("orderTransactionId").asString)
        assertEquals("CARD", order.get("paymentMode").asString)
        assertEquals(2880.0, order.get("total").asDouble, 0.0)
        assertEquals(0.0, state.cardFunds["4242424242424242"]!!, 0.001)
        assertEquals(0.0, customer.get("walletBalance").asDouble, 0.0)
        assertEquals(350.0, customer.getAsJsonArray("walletLedger").last().asJsonObject.get("debited").asDouble, 0.0)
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

    /** Types the code texted to the wallet's number into the wallet screen's six digits and submits it. */
    private fun enterWalletCode(wallet: Activity) {
        val code = Regex("\\d{6}").find(LoginEndpoints.lastMessage("0771234567")!!)!!.value
        listOf(R.id.first_digit, R.id.second_digit, R.id.third_digit, R.id.fourth_digit, R.id.fifth_digit, R.id.six_digit)
            .forEachIndexed { i, id -> wallet.findViewById<EditText>(id).setText(code.substring(i, i + 1)) }
        wallet.findViewById<View>(R.id.submit_button).performClick()
        AppProcess.idle()
    }

    /** The wallet screen's pay: the linked wallet pays the order, which is placed, the thank-you screen opens, and so much is left. */
    private fun payFromWallet(payment: Activity, wallet: Activity, left: Double = 2120.0) {
        assertTrue(AppProcess.texts(wallet).toString(), wallet.findViewById<View>(R.id.pay_now).isShown)
        wallet.findViewById<View>(R.id.pay_now).performClick()
        val toThanks = AppProcess.settle(wallet) ?: throw AssertionError("not placed: " + AppProcess.texts(wallet))
        assertEquals(ThankyouActivity::class.java.name, toThanks.component!!.className)
        assertEquals(payment.intent.getStringExtra("ordertransactionid"), state.orders.last().get("orderTransactionId").asString)
        assertEquals("PAYTM_WALLET", state.orders.last().get("paymentMode").asString)
        assertEquals(left, state.walletFunds["0771234567"]!!, 0.001)
    }

    /**
     * The linkable wallet's card opens the wallet screen; a customer who hasn't linked it asks for a code for their
     * number, links the wallet with the code texted there, and the wallet pays the order.
     */
    @Test
    fun theLinkableWalletIsLinkedWithTheTextedCodeAndPaysTheOrder() {
        val customer = state.customers["u-1001"]!!
        state.walletFunds["0771234567"] = 5000.0
        try {
            val payment = openPayment()
            val wallet = openWallet(payment)
            assertEquals("0771234567", wallet.findViewById<EditText>(R.id.mobile_number).text.toString())
            assertTrue(!wallet.findViewById<View>(R.id.pay_now).isShown)
            wallet.findViewById<View>(R.id.request_otp).performClick()
            AppProcess.idle()
            enterWalletCode(wallet)
            assertEquals("0771234567", customer.get("linkedWallet").asString)
            payFromWallet(payment, wallet)
        } finally {
            customer.remove("linkedWallet")
            state.walletFunds.remove("0771234567")
        }
    }

    /** Cash cards and wallets list the linkable wallet; one the customer has linked pays the order from its screen. */
    @Test
    fun aLinkedWalletFromTheCashCardsListPaysTheOrder() {
        val customer = state.customers["u-1001"]!!
        customer.addProperty("linkedWallet", "0771234567")
        state.walletFunds["0771234567"] = 5000.0
        try {
            val payment = openPayment()
            val toList = choose(payment, "Wallets")
            assertEquals(MultipleOptionPaymentActivity::class.java.name, toList.component!!.className)
            val list = AppProcess.launch(toList)
            AppProcess.idle()
            val toWallet = choose(list, "Paytm")
            assertEquals(PaytmActivity::class.java.name, toWallet.component!!.className)
            payFromWallet(payment, AppProcess.launch(toWallet))
        } finally {
            customer.remove("linkedWallet")
            state.walletFunds.remove("0771234567")
        }
    }

    /** Taps the linkable wallet's card: the wallet screen it opens, launched. */
    private fun openWallet(payment: Activity): Activity {
        payment.findViewById<View>(R.id.paytm_layout).performClick()
        val toWallet = AppProcess.settle(payment) ?: throw AssertionError("nothing opened: " + AppProcess.texts(payment))
        assertEquals(PaytmActivity::class.java.name, toWallet.component!!.className)
        return AppProcess.launch(toWallet)
    }

    /**
     * The app's wallet (350 in it) beside the linked wallet: the linked wallet pays the rest of the total (2530, all
     * it holds), the app's wallet its 350, and the order is placed for the total.
     */
    @Test
    fun theLinkedWalletPaysTheRestBesideTheAppsWallet() {
        val customer = state.customers["u-1001"]!!
        customer.addProperty("walletBalance", 350.0)
        customer.addProperty("linkedWallet", "0771234567")
        state.walletFunds["0771234567"] = 2530.0
        try {
            val payment = openPayment()
            payment.findViewById<View>(R.id.check_dominos_wallet).performClick()
            AppProcess.idle()
            payFromWallet(payment, openWallet(payment), 0.0)
            assertEquals(2880.0, state.orders.last().get("total").asDouble, 0.0)
            assertEquals(0.0, customer.get("walletBalance").asDouble, 0.0)
            assertEquals(350.0, customer.getAsJsonArray("walletLedger").last().asJsonObject.get("debited").asDouble, 0.0)
        } finally {
            customer.remove("linkedWallet")
            state.walletFunds.remove("0771234567")
        }
    }

    /**
     * A linked wallet short of the total (1000 of 2880): the wallet screen's pay opens the wallet's add-money page;
     * once the customer adds what it lacks there, the wallet pays, and the page sends the browser back to the result.
     */
    @Test
    fun aShortLinkedWalletAddsMoneyOnItsPageAndPaysTheOrder() {
        val customer = state.customers["u-1001"]!!
        customer.addProperty("linkedWallet", "0771234567")
        state.walletFunds["0771234567"] = 1000.0
        try {
            val payment = openPayment()
            val wallet = openWallet(payment)
            wallet.findViewById<View>(R.id.pay_now).performClick()
            val toPage = AppProcess.settle(wallet) ?: throw AssertionError("no add-money page: " + AppProcess.texts(wallet))
            assertEquals(PaymentWebViewActivity::class.java.name, toPage.component!!.className)
            val page = AppProcess.launch(toPage)
            val webView = page.findViewById<WebView>(R.id.payment_web_view)
            shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, postForm(webView).get("redirect").asString)
            val result = AppProcess.settle(page) ?: throw AssertionError("no result screen")
            assertTrue(result.component!!.className, result.component!!.className in
                listOf(ThankyouActivity::class.java.name, OrderConfirmationActivity::class.java.name))
            assertEquals(payment.intent.getStringExtra("ordertransactionid"), state.orders.last().get("orderTransactionId").asString)
            assertEquals("PAYTM_WALLET", state.orders.last().get("paymentMode").asString)
            assertEquals(0.0, state.walletFunds["0771234567"]!!, 0.001)
        } finally {
            customer.remove("linkedWallet")
            state.walletFunds.remove("0771234567")
        }
    }

    /**
     * A linked Amazon Pay account: its card shows the balance, and paying with it opens the Amazon Pay screen, which
     * sends the payer to Amazon's page; once Amazon's server reports the payment and the page returns, the order is
     * placed and the thank-you screen opens.
     */
    @Test
    fun aLinkedAmazonPayPaysAtAmazonsPageAndTheOrderIsPlaced() {
        val customer = state.customers["u-1001"]!!
        customer.addProperty("amazonPayAccount", "amzn-grant-3")
        state.amazonPayFunds["amzn-grant-3"] = 5000.0
        try {
            val payment = openPayment()
            repeat(10) { if (!AppProcess.texts(payment).contains("Wallet balance Rs5000.00")) AppProcess.idle() }
            assertTrue(AppProcess.texts(payment).toString(), AppProcess.texts(payment).contains("Wallet balance Rs5000.00"))
            payment.findViewById<View>(R.id.amazon_pay_layout).performClick()
            val toAmazon = AppProcess.settle(payment) ?: throw AssertionError("nothing opened: " + AppProcess.texts(payment))
            assertEquals(AmazonPayActivity::class.java.name, toAmazon.component!!.className)
            val screen = AppProcess.launch(toAmazon)
            val page = shadowOf(screen).nextStartedActivityForResult.intent
            assertEquals(AmazonPayStandInActivity::class.java.name, page.component!!.className)
            val orders = state.orders.size
            val transaction = payment.intent.getStringExtra("ordertransactionid")!!
            state.gatewayPayments[transaction] = 2880.0
            while (shadowOf(screen).nextStartedActivity != null) continue // the page, started for result, stays listed
            shadowOf(screen).receiveResult(page, Activity.RESULT_OK, Intent())
            val toThanks = AppProcess.settle(screen) ?: throw AssertionError("not placed: " + AppProcess.texts(screen))
            assertEquals(ThankyouActivity::class.java.name, toThanks.component!!.className)
            assertEquals(orders + 1, state.orders.size)
            assertEquals(transaction, state.orders.last().get("orderTransactionId").asString)
            assertEquals("AMAZON_PAY", state.orders.last().get("paymentMode").asString)
        } finally {
            customer.remove("amazonPayAccount")
            state.amazonPayFunds.remove("amzn-grant-3")
        }
    }
}
