package com.Bralenor.fcm

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.widget.FrameLayout
import android.widget.TextView
import backend.BackendServer
import com.Bralenor.AppProcess
import com.Bralenor.ab.XLabsImplementation
import com.Bralenor.activity.DeeplinkActivity
import com.Bralenor.activity.cart.CartOneClickOrderActivity
import com.Bralenor.activity.payment.ThankyouActivity
import com.Bralenor.nextGenPostOrderTracking.presentation.activity.NextGenOrderTrackingActivity
import com.bralenor.srilanka.R
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }
    }

    /**
     * Sunil, with his store chosen and the next-gen tracking experiment fetched, gets his order's status push: it is
     * posted as a live notification whose tap opens the order's tracking.
     */
    @Test
    fun anOrderStatusPushPostsANotificationThatOpensTracking() {
        AppProcess.createProviders()
        AppProcess.logIn("0761112233")
        AppProcess.pickStore("66773", 6.8935, 79.8560)
        BackendServer.shared().state().xlabsCampaigns.add("YOUR_XLABS_WORKSPACE_ID", JsonParser.parseString(
            """{"nxg_order_tracking": {"variation": {"name": "nxg_trackorder", "identifier": "v-2", "winner": false}}}"""))
        XLabsImplementation.getInstance().initialize(false)
        AppProcess.idle()

        receive("2")

        assertEquals("5002", openTracking().getStringExtra("tracking_id"))
    }

    /**
     * Nimal's one-click reorder, placed in cash, gets its status push linking to the next-gen tracking page: the push
     * for the order as the stand-in numbered it posts a notification whose tap opens that order's tracking.
     */
    @Test
    fun aPushForAPlacedOrderOpensItsTracking() {
        AppProcess.createProviders()
        AppProcess.logIn("0771234567")
        AppProcess.pickStore()
        val cart = AppProcess.launch(Intent(RuntimeEnvironment.getApplication(), CartOneClickOrderActivity::class.java)
            .putExtra("isReorder", true).putExtra("showTimer", true).putExtra("fromOneClick", true))
        AppProcess.idle()
        assertEquals(ThankyouActivity::class.java.name, AppProcess.settle(cart)!!.component!!.className)
        val orderId = BackendServer.shared().state().orders.last().get("orderId").asString

        receive("2", "shopapp://ng_post_order/$orderId", orderId = orderId)

        val toTracking = openTracking()
        assertEquals("live_notifications", toTracking.getStringExtra("source"))
        val tracking = AppProcess.launch(toTracking)
        AppProcess.idle()
        assertTrue(AppProcess.texts(tracking).toString(), AppProcess.texts(tracking).contains("Order #$orderId"))
    }

    /** Taps the posted notification: its link opens the link screen, which goes on to the tracking screen's intent. */
    private fun openTracking(): Intent {
        val app = RuntimeEnvironment.getApplication()
        val tap = shadowOf(posted().single().contentIntent).savedIntent
        assertEquals(Intent.ACTION_VIEW, tap.action)
        tap.component = app.packageManager.resolveActivity(tap, 0)!!.activityInfo.let { ComponentName(it.packageName, it.name) }
        assertEquals(DeeplinkActivity::class.java.name, tap.component!!.className)
        val deeplink = AppProcess.launch(tap)
        var next = AppProcess.settle(deeplink)
        while (next != null && next.component!!.className != NextGenOrderTrackingActivity::class.java.name) next = AppProcess.settle(deeplink)
        return next!!
    }

    /** A late push for a stage the order has already passed doesn't take the place of the later one. */
    @Test
    fun aPushForAnEarlierStageDoesNotReplaceALaterOne() {
        receive("4")
        receive("2")
        val shown = shadowOf(posted().single().contentIntent).savedIntent.getStringExtra("notification_data")!!
        assertTrue(shown, shown.contains("\"orderState\":\"4\""))
    }

    /** The order's next stage updates its one live notification, which now shows the new status. */
    @Test
    fun aPushForALaterStageUpdatesTheNotification() {
        receive("2", subTitle = "Your order is being baked")
        receive("4", subTitle = "Your order is out for delivery")
        val app = RuntimeEnvironment.getApplication()
        val shown = posted().single().contentView.apply(app, FrameLayout(app))
        assertEquals("Your order is out for delivery", shown.findViewById<TextView>(R.id.notification_message).text.toString())
    }

    /** The order's (5002's) live status push for the stage (the tracker's status code), as the in-house sender sends it. */
    private fun receive(stage: String, link: String = "shopapp://tracking/5002", subTitle: String = "Your order is on its way",
                        orderId: String = "5002") {
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(
            RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(
                "unique_id" to "dominos_in_house_notifications", "notification_type" to "LIVE",
                "orderId" to orderId, "order_state" to stage, "showProgress" to "true", "progressState" to "40",
                "title" to "Order $orderId", "subTitle" to subTitle,
                "primary_action" to link)).build())
    }

    private fun posted() =
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications
}
