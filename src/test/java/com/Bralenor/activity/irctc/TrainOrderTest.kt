package com.Bralenor.activity.irctc

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.AppProcess
import com.Bralenor.activity.homenextgen.menu.NextGenMenuActivity
import com.Bralenor.activity.irctc.CheckPNRActivityTest.Companion.chooseKandy
import com.Bralenor.activity.payment.ThankyouActivity
import com.Bralenor.paymentnexgen.NexGenPaymentActivityTest.Companion.listRow
import com.bralenor.srilanka.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A train order placed from the PNR check, in a class of its own: the app keeps state in statics, one start a process. */
@Config(qualifiers = "h1000dp")
@RunWith(RobolectricTestRunner::class)
class TrainOrderTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = AppProcess.beforeStart()
    }

    /**
     * Nimal, signed in with a store picked, checks his PNR and chooses Kandy; a Garlic Bread from the menu that opens,
     * checked out and paid cash, is placed for his seat: the thank-you screen shows the station and seat, and the PNR
     * screen's train orders list it with its amount and status.
     */
    @Test
    fun aTrainOrderPaidCashIsListedInTheTrainOrders() {
        val sheet = chooseKandy()
        AppProcess.logIn("0771234567")
        AppProcess.pickStore()
        sheet.requireView().findViewById<View>(R.id.submit_btn).performClick()
        val menu = AppProcess.launch(AppProcess.settle(sheet.requireActivity())!!) as NextGenMenuActivity
        AppProcess.idle()
        menu.binding.tlAnchors.getTabAt(2)!!.view.performClick()
        AppProcess.idle()
        listRow(menu.window.decorView, "Garlic Bread").findViewById<View>(R.id.btnAdd).performClick()
        AppProcess.idle()
        AppProcess.firstShown(menu.window.decorView, R.id.cart_btn_outer)!!.performClick()
        val cart = AppProcess.launch(AppProcess.settle(menu)!!)
        AppProcess.idle()
        AppProcess.firstShown(cart.window.decorView, R.id.btPlaceOrder)!!.performClick()
        val payment = AppProcess.launch(AppProcess.settle(cart)!!)
        repeat(40) { if ((payment.findViewById<RecyclerView>(R.id.payment_module_list).adapter?.itemCount ?: 0) == 0) AppProcess.idle() }
        listRow(payment.window.decorView, "Cash / card on delivery").findViewById<View>(R.id.parent).performClick()
        AppProcess.idle()
        AppProcess.firstShown(payment.window.decorView, R.id.place_order_btn)!!.performClick()

        val toThanks = AppProcess.settle(payment)!!
        assertEquals(ThankyouActivity::class.java.name, toThanks.component!!.className)
        val thanks = AppProcess.launch(toThanks)
        AppProcess.idle()
        assertTrue(AppProcess.texts(thanks).toString(), AppProcess.texts(thanks).containsAll(listOf("Kandy", "S2", "14")))

        val check = AppProcess.launch(Intent(RuntimeEnvironment.getApplication(), CheckPNRActivity::class.java))
        AppProcess.idle()
        check.findViewById<View>(R.id.irctc_order_layout).performClick()
        val orders = AppProcess.launch(AppProcess.settle(check)!!)
        AppProcess.idle()
        assertTrue(AppProcess.texts(orders).toString(),
            AppProcess.texts(orders).containsAll(listOf("Kandy", "Garlic Bread", "Order placed", "Rs 590*")))
    }
}
