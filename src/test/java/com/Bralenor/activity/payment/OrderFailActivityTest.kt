package com.Bralenor.activity.payment

import android.content.Intent
import android.view.View
import backend.BackendServer
import com.Bralenor.AppProcess
import com.Bralenor.activity.homenextgen.NextGenHomeActivity
import com.Bralenor.models.orders.TrackOrderResponse
import com.bralenor.srilanka.R
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
class OrderFailActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }
    }

    /** What the confirmation opens for the logged-in customer's cash order [number] that the store failed. */
    private fun failedOrdersConfirmation(number: String): Intent {
        val app = RuntimeEnvironment.getApplication()
        AppProcess.createProviders()
        val session = AppProcess.logIn("0771234567")
        // The order a cash payment leaves (PaymentEndpoints' shape), which the store then failed.
        BackendServer.shared().state().orders.add(JsonParser.parseString("""{"orderId": "o-$number", "orderTransactionId": "t-$number",
            "userId": "${session.userId}", "storeId": "66773", "orderType": "D", "status": "FAILED",
            "placedAt": "${Instant.now()}", "paymentMode": "CASH", "total": 590,
            "items": [{"productId": "301", "sku": "301", "qty": 1, "price": 590}]}""").asJsonObject)
        val confirmation = AppProcess.launch(Intent(app, OrderConfirmationActivity::class.java).putExtra("ordertransactionid", "t-$number"))
        return AppProcess.settle(confirmation)!!
    }

    /**
     * The failure screen the confirmation opens for an order the store failed: its chat and help call the support
     * line (the store gives no number of its own), and its close goes back home to order again.
     */
    @Test
    fun theFailureScreensChatHelpAndCloseWork() {
        val toFailure = failedOrdersConfirmation("7002")
        assertEquals(OrderFailActivity::class.java.name, toFailure.component!!.className)
        val failure = AppProcess.launch(toFailure)
        AppProcess.idle()
        assertEquals(1, AppProcess.texts(failure).count { it == "Chat with us" })

        for (control in listOf(R.id.chat_with_us_failed, R.id.helpBtn)) {
            failure.findViewById<View>(control).performClick()
            val call = shadowOf(failure).nextStartedActivity
            assertEquals(Intent.ACTION_DIAL, call.action)
            assertEquals("+94 11 000 0000", call.data!!.schemeSpecificPart)
        }
        failure.findViewById<View>(R.id.closeBtn).performClick()
        assertEquals(NextGenHomeActivity::class.java.name, shadowOf(failure).nextStartedActivity.component!!.className)
    }

    /** A failed order whose status carries no failure details still lets the customer chat with support. */
    @Test
    fun chatWorksWhenTheFailureCarriesNoDetails() {
        val toFailure = failedOrdersConfirmation("7003")
        val status = toFailure.getSerializableExtra("order_status_response") as TrackOrderResponse
        status.orderFailure = null
        toFailure.putExtra("order_status_response", status)
        val failure = AppProcess.launch(toFailure)
        AppProcess.idle()
        failure.findViewById<View>(R.id.chat_with_us_failed).performClick()
        assertEquals(Intent.ACTION_DIAL, shadowOf(failure).nextStartedActivity.action)
    }
}
