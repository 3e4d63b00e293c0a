/*
 * Checks that paying for a delivery order while the NextGen tracking variant is on leads from the
 * order confirmation to NextGen tracking. The test logs a customer in, adds the experiment's
 * campaign, initializes the experiment client and adds a cash order to the backend state. It then
 * launches the confirmation with that order's transaction id, follows the activity it settles on,
 * and launches that screen.
 */
package com.Bralenor.paymentnexgen

import android.content.Intent
import backend.BackendServer
import com.Bralenor.AppProcess
import com.Bralenor.ab.XLabsImplementation
import com.Bralenor.activity.payment.OrderConfirmationActivity
import com.Bralenor.nextGenPostOrderTracking.presentation.activity.NextGenOrderTrackingActivity
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.Instant

/** The order confirmation in the NextGen tracking experiment (its own JVM: the app keeps a variant once it has read it). */
@RunWith(RobolectricTestRunner::class)
class ConfirmationTrackingExperimentTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }
    }

    /** A delivery order just paid for opens the NextGen tracking of that order, which shows its status. */
    @Test
    fun theConfirmationOpensTheNextGenTrackingOfTheOrder() {
        val app = RuntimeEnvironment.getApplication()
        val state = BackendServer.shared().state()
        AppProcess.createProviders()
        val session = AppProcess.logIn("0771234567")
        // The campaign is added before initialize(false) below, so that its fetch sees the
        // nxg_order_tracking variation.
        state.xlabsCampaigns.add("YOUR_XLABS_WORKSPACE_ID", JsonParser.parseString(
            """{"nxg_order_tracking": {"variation": {"name": "nxg_trackorder", "identifier": "v-2", "winner": false}}}"""))
        XLabsImplementation.getInstance().initialize(false)
        AppProcess.idle()
        // The order a cash payment leaves (PaymentEndpoints' shape).
        state.orders.add(JsonParser.parseString("""{"orderId": "o-7001", "orderTransactionId": "t-7001",
            "userId": "${session.userId}", "storeId": "66773", "orderType": "D", "status": "PLACED",
            "placedAt": "${Instant.now()}", "paymentMode": "CASH", "total": 2290,
            "items": [{"productId": "101", "sku": "101-HT-M", "qty": 1, "price": 2290}]}""").asJsonObject)

        // The extra carries orderTransactionId "t-7001", the key the confirmation is given for the
        // order.
        val confirmation = AppProcess.launch(Intent(app, OrderConfirmationActivity::class.java).putExtra("ordertransactionid", "t-7001"))
        val next = AppProcess.settle(confirmation)!!
        assertEquals(NextGenOrderTrackingActivity::class.java.name, next.component!!.className)
        // Tracking is keyed by orderId "o-7001", not by the transaction id the confirmation
        // received.
        assertEquals("o-7001", next.getStringExtra("tracking_id"))
        val tracking = AppProcess.launch(next)
        AppProcess.idle()
        // The screen's texts double as the failure message, showing what it displayed instead.
        assertTrue(AppProcess.texts(tracking).toString(), AppProcess.texts(tracking).contains("Order confirmed"))
    }
}
