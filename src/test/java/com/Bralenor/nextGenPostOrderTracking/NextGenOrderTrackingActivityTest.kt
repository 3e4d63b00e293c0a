package com.Bralenor.nextGenPostOrderTracking

import android.Manifest
import android.app.Activity
import android.app.KeyguardManager
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.Bralenor.AppProcess
import com.Bralenor.Controllers.AddressController
import com.Bralenor.ab.XLabsImplementation
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.MyAddress
import com.Bralenor.models.UserDetail
import com.Bralenor.myorderhistory.MyOrderHistoryActivity
import androidx.fragment.app.FragmentActivity
import com.Bralenor.nextGenPostOrderTracking.data.DeliveryInstructionData
import com.Bralenor.nextGenPostOrderTracking.presentation.activity.NextGenOrderTrackingActivity
import com.Bralenor.nextGenPostOrderTracking.presentation.adapters.DeliveryInstructionsAdapter
import com.Bralenor.nextGenPostOrderTracking.presentation.fragments.NextGenServiceGuaranteeFragment
import com.Bralenor.webrtc.presentation.activity.CallActivity
import com.bralenor.srilanka.R
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowChoreographer
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
class NextGenOrderTrackingActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }
    }

    /**
     * Sunil taps his current order (5002, two Margheritas, being baked) in his order history, with the next-gen
     * tracking experiment running as the start fetched it: tracking shows the order's status and summary, and
     * once the order is out for delivery, leaving the screen and coming back shows that, and the rider's card calls the rider.
     */
    @Test
    fun aCurrentOrderOpensTrackingWithItsStatusAndSummaryAndFollowsItsStatus() {
        val app = RuntimeEnvironment.getApplication()
        val order = BackendServer.shared().state().orders.first { it.get("orderId").asString == "5002" }
        val tracking = openTracking()
        val texts = AppProcess.texts(tracking.get())
        assertTrue(texts.toString(), texts.containsAll(listOf("Your order is being baked", "Order #5002",
            "7 Duplication Road, Bambalapitiya, Colombo", "Rs4580 | 2 items: 2x Margherita")))

        order.addProperty("status", "OUT_FOR_DELIVERY")
        tracking.pause().resume()
        AppProcess.idle()
        val later = AppProcess.texts(tracking.get())
        assertTrue(later.toString(), later.contains("Your order is out for delivery") && !later.contains("Your order is being baked"))

        // On its way, the rider's card calls the rider through the calling service's web call.
        tracking.get().findViewById<RecyclerView>(R.id.recycler_view_order_tracking).findViewById<View>(R.id.button).performClick()
        val toCall = AppProcess.settle(tracking.get())!!
        assertEquals(CallActivity::class.java.name, toCall.component!!.className)
        assertEquals(BackendServer.shared().baseUrl() + "/rider-call/5002", toCall.getStringExtra("LINK"))

        // With the microphone allowed, the call screen loads the call's page and shows its loading cards until the
        // page shows. The phone is locked: unlocked, Robolectric's keyguard calls requestDismissKeyguard's callback,
        // and the screen passes none (a device allows that).
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS)
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        val call = Robolectric.buildActivity(CallActivity::class.java, toCall).setup().get()
        val page = call.findViewById<WebView>(R.id.webview)
        assertEquals(toCall.getStringExtra("LINK"), shadowOf(page).lastLoadedUrl)
        assertTrue(call.findViewById<View>(R.id.shimmer).isShown && !page.isShown)

        // The call's page is the calling service's, and Robolectric's web view runs none: the test plays its part.
        // Once it shows, the page takes the place of the loading cards; when the call ends, it tells the screen
        // through its AndroidInterface, and the screen closes with a successful call.
        shadowOf(page).webViewClient.onPageCommitVisible(page, toCall.getStringExtra("LINK"))
        assertTrue(page.isShown && !call.findViewById<View>(R.id.shimmer).isShown)
        val bridge = shadowOf(page).getJavascriptInterface("AndroidInterface")
        bridge.javaClass.getMethod("freeCallEndHandleEvent", String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(bridge, "Call ended", "The call ended", "ENDED_SUCCESSFULLY")
        assertTrue(call.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(call).resultCode)
        assertTrue(shadowOf(call).resultIntent.getBooleanExtra("CALL_SUCCESS", false))
    }

    /**
     * The order comes from a store with a 30-minute delivery guarantee: once loaded, the status card shows its
     * guarantee in place of its loading shimmer, and a tap on it opens the guarantee page for that time. (The
     * card's guarantee animates without end: Robolectric's vsync then waits for the clock instead of running each
     * frame at once.)
     */
    @Test
    fun theDeliveryGuaranteeOpensItsPageForTheOrdersTime() {
        ShadowChoreographer.setPostFrameCallbackDelay(16)
        BackendServer.shared().state().stores.getValue("66773").addProperty("serviceGuaranteeMins", 30)
        val tracking = openTracking().get()
        val card = tracking.findViewById<View>(R.id.floating_widget)
        val strip = card.findViewById<View>(R.id.cl_sg_container)
        assertTrue(!card.findViewById<View>(R.id.order_status_shimmer).isShown && strip.isShown)
        assertTrue(strip.findViewById<View>(R.id.tv_delivery_guarantee).isShown)
        assertEquals("30 Mins ", strip.findViewById<TextView>(R.id.tv_delivery_time).takeIf { it.isShown }?.text.toString())
        strip.performClick()
        AppProcess.idle()
        val page = (tracking as FragmentActivity).supportFragmentManager.fragments
            .single { it is NextGenServiceGuaranteeFragment }.requireView().findViewById<WebView>(R.id.web_view)
        assertTrue(shadowOf(page).lastLoadedUrl, shadowOf(page).lastLoadedUrl.endsWith("/serviceGuarantee.html?sgTime=30"))
    }

    /**
     * The same order is delivered without its guarantee being met: the delivered card still shows its guarantee
     * strip, the way to the guarantee page.
     */
    @Test
    fun aDeliveryOutsideItsGuaranteeKeepsTheGuaranteeStrip() {
        ShadowChoreographer.setPostFrameCallbackDelay(16)
        BackendServer.shared().state().stores.getValue("66773").addProperty("serviceGuaranteeMins", 30)
        val tracking = openTracking()
        BackendServer.shared().state().orders.first { it.get("orderId").asString == "5002" }.addProperty("status", "DELIVERED")
        tracking.pause().resume()
        AppProcess.idle()
        val list = tracking.get().findViewById<RecyclerView>(R.id.recycler_view_order_tracking)
        assertTrue(list.findViewById<View>(R.id.sg_container).isShown)
    }

    @After
    fun noGuarantee() {
        BackendServer.shared().state().stores.getValue("66773").remove("serviceGuaranteeMins")
    }

    /**
     * Kavya saved her address on the map (as its save sends it: the place in the street field, its store's area as the
     * components) and has an order being baked there: tracking shows that address written out where it delivers.
     */
    @Test
    fun trackingShowsTheAddressSavedOnTheMapWhereItDelivers() {
        AppProcess.createProviders()
        AppProcess.logIn("0719876543")
        val address = MyAddress(UserDetail().apply { firstName = "Kavya"; mobile = "0719876543" }).apply {
            building_number = "5"; street_name = "Nugegoda, Colombo"; latitude = "6.8747"; longitude = "79.8605"
            address_components = hashMapOf("city_region" to "Nugegoda", "city" to "Colombo")
        }
        AddressController().saveAddress(address, object : AddressController.SaveAddressListener {
            override fun onSuccess(myAddress: MyAddress) {}
            override fun onError(errorResponseModel: ErrorResponseModel?) {}
            override fun onNoNetwork() {}
        })
        AppProcess.idle()
        BackendServer.shared().state().orders.add(JsonParser.parseString("""{"orderId": "5004", "userId": "u-1002",
            "storeId": "66774", "orderType": "D", "placedAt": "${Instant.now()}", "total": 590,
            "items": [{"productId": "301", "sku": "301", "qty": 1, "price": 590}]}""").asJsonObject)
        val texts = AppProcess.texts(openTracking("0719876543", "5004").get())
        assertTrue(texts.toString(), texts.contains("5 Nugegoda, Colombo"))
    }

    /**
     * The customer taps their current order (Sunil's 5002, two Margheritas) in their order history, with it being baked
     * and the next-gen tracking experiment running as the start fetched it; the tracking screen that opens.
     */
    private fun openTracking(mobile: String = "0761112233", orderId: String = "5002"): ActivityController<NextGenOrderTrackingActivity> {
        AppProcess.createProviders()
        AppProcess.logIn(mobile)
        BackendServer.shared().state().xlabsCampaigns.add("YOUR_XLABS_WORKSPACE_ID", JsonParser.parseString(
            """{"nxg_order_tracking": {"variation": {"name": "nxg_trackorder", "identifier": "v-2", "winner": false}}}"""))
        XLabsImplementation.getInstance().initialize(false)
        BackendServer.shared().state().orders.first { it.get("orderId").asString == orderId }.addProperty("status", "BAKING")

        val history = AppProcess.launch(Intent(RuntimeEnvironment.getApplication(), MyOrderHistoryActivity::class.java))
        AppProcess.idle()
        history.findViewById<RecyclerView>(R.id.order_listview).getChildAt(0).findViewById<View>(R.id.card_root).performClick()
        val toTracking = AppProcess.settle(history)!!
        assertEquals(NextGenOrderTrackingActivity::class.java.name, toTracking.component!!.className)
        assertEquals(orderId, toTracking.getStringExtra("tracking_id"))
        val tracking = Robolectric.buildActivity(NextGenOrderTrackingActivity::class.java, toTracking).setup()
        AppProcess.idle()
        return tracking
    }

    /**
     * Refusing the call screen the microphone for good offers the app's settings; cancelling there ends the call as
     * failed, the result tracking falls back on.
     */
    @Test
    fun refusingTheMicrophoneEndsTheCallAsFailed() {
        val app = RuntimeEnvironment.getApplication()
        AppProcess.createProviders()
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        val call = Robolectric.buildActivity(CallActivity::class.java, Intent(app, CallActivity::class.java)
            .putExtra("ORDER_ID", "5002").putExtra("LINK", BackendServer.shared().baseUrl() + "/rider-call/5002")).setup().get()
        val asked = shadowOf(call).lastRequestedPermission
        call.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(call.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(call).resultCode)
        assertTrue(shadowOf(call).resultIntent.getBooleanExtra("CALL_FAILED", false))
    }

    /** A press on the record row that the list then takes for a scroll stops the recording, as a release does. */
    @Test
    fun aRecordPressTakenByTheListStopsTheRecording() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val list = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host) }
        list.adapter = DeliveryInstructionsAdapter(host, list, arrayListOf(DeliveryInstructionData(viewType = 2, id = 1)), {})
        host.setContentView(list)
        AppProcess.idle()
        val row = list.getChildAt(0)
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        assertEquals("Recording...", row.findViewById<TextView>(R.id.text).text.toString())
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0f, 0f, 0))
        assertEquals("Play / Delete", row.findViewById<TextView>(R.id.text).text.toString())
    }
}
