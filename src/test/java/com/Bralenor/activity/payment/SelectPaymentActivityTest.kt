package com.Bralenor.activity.payment

import android.content.Intent
import android.view.View
import backend.BackendServer
import com.Bralenor.AppProcess
import com.Bralenor.activity.cart.CartOneClickOrderActivity
import com.bralenor.srilanka.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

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

    /**
     * Placing the one-click reorder (the home shortcut's cart, no countdown) opens the payment options for the
     * confirmed order; cash, the one way offered, opens the cash screen, whose confirm places the order and opens
     * the thank-you screen.
     */
    @Test
    fun placingTheOneClickReorderPaysInCashThroughThePaymentOptions() {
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
        val toCash = AppProcess.settle(payment) ?: throw AssertionError("no payment chosen: " + AppProcess.texts(payment))
        assertTrue(AppProcess.texts(payment).toString(), AppProcess.texts(payment).containsAll(listOf("Rs2880", "Payment mode")))
        assertEquals(CodActivity::class.java.name, toCash.component!!.className)

        val cash = AppProcess.launch(toCash)
        val orders = BackendServer.shared().state().orders.size
        cash.findViewById<View>(R.id.confirm_order).performClick()
        val toThanks = AppProcess.settle(cash) ?: throw AssertionError("not placed: " + AppProcess.texts(cash))
        assertEquals(ThankyouActivity::class.java.name, toThanks.component!!.className)
        val order = BackendServer.shared().state().orders.last()
        assertEquals(orders + 1, BackendServer.shared().state().orders.size)
        assertEquals(toPayment.getStringExtra("ordertransactionid"), toThanks.getStringExtra("ordertransactionid"))
        assertEquals("CASH", order.get("paymentMode").asString)
        assertEquals(2880.0, order.get("total").asDouble, 0.0)
    }
}
