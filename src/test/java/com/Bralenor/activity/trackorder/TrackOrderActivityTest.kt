/*
 * Covers order tracking from two entry points. One is the order history: openTracking logs in and
 * taps the history's second row, order 5003. The other is the track-other-order form, where a
 * phone number and an order id are looked up. Each test follows the intents the screens start
 * through AppProcess.settle and launches them itself before reading texts. To reach states the
 * stored data lacks, one test rewrites placedAt on backend orders and another edits an intent
 * extra before launching. Lookup messages appear in a dialog, read by walking its window with
 * collect.
 */
package com.Bralenor.activity.trackorder

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.Bralenor.AppProcess
import com.Bralenor.activity.order.NewOrderDetailActivity
import com.Bralenor.activity.order.OrderStatusActivity
import com.Bralenor.models.orders.OrderResponse
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.myorderhistory.MyOrderHistoryActivity
import com.Bralenor.orderTracking.presentation.TrackOtherOrderActivity
import com.bralenor.srilanka.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Instant

/** A tall phone, so the history lays out both of Sunil's orders. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class TrackOrderActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }
    }

    /**
     * Sunil taps his current takeaway order (5003, just confirmed) in his order history: the old tracking screen shows its
     * stage, the store to collect it from (which guarantees no delivery time), the order's number and its items.
     */
    @Test
    fun aCurrentTakeawayOrderOpensTheTrackingScreenWithItsStageAndStore() {
        val texts = AppProcess.texts(openTracking())
        assertTrue(texts.toString(), texts.containsAll(listOf("Order confirmed", "Kollupitiya", "210 Galle Road, Colombo 03")))
        // The order line holds more text after "Order No. 5003 |", so only its start is matched;
        // the item name may appear anywhere within a line.
        assertTrue(texts.toString(), texts.any { it.startsWith("Order No. 5003 |") } && texts.any { it.contains("Garlic Bread") })
    }

    /** Nimal tracks Sunil's takeaway order 5003 by Sunil's number: the old tracking screen opens on it, with its number. */
    @Test
    fun anotherCustomersTakeawayOrderFoundByTheirNumberOpensItsTracking() {
        AppProcess.createProviders()
        AppProcess.logIn("0771234567")
        // The form is opened by a different logged-in user, so finding 5003 rests on the phone
        // number and order id typed in, not on whose session it is.
        val others = AppProcess.launch(Intent(RuntimeEnvironment.getApplication(), TrackOtherOrderActivity::class.java))
        AppProcess.idle()
        others.findViewById<EditText>(R.id.et_phone).setText("0761112233")
        others.findViewById<EditText>(R.id.et_order_id).setText("5003")
        others.findViewById<View>(R.id.tv_submit).performClick()
        val toTracking = AppProcess.settle(others)!!
        assertEquals(TrackOrderActivity::class.java.name, toTracking.component!!.className)
        val tracking = AppProcess.launch(toTracking)
        AppProcess.idle()
        val texts = AppProcess.texts(tracking)
        assertTrue(texts.toString(), texts.contains("Order confirmed") && texts.any { it.startsWith("Order No. 5003 |") })
    }

    /** The tracking screen's order details show the order's number and items. */
    @Test
    fun theOrdersDetailsShowItsNumberAndItems() {
        val tracking = openTracking()
        tracking.findViewById<View>(R.id.tv_view_detail).performClick()
        val toDetail = AppProcess.settle(tracking)!!
        assertEquals(NewOrderDetailActivity::class.java.name, toDetail.component!!.className)
        val detail = AppProcess.launch(toDetail)
        AppProcess.idle()
        val texts = AppProcess.texts(detail)
        assertTrue(texts.toString(), texts.containsAll(listOf("Order No. 5003", "Garlic Bread")))
    }

    /** The details of an order that failed offer no reorder, though Sunil is logged in. */
    @Test
    fun aFailedOrdersDetailsOfferNoReorder() {
        val tracking = openTracking()
        tracking.findViewById<View>(R.id.tv_view_detail).performClick()
        val toDetail = AppProcess.settle(tracking)!!
        // The detail screen reads the order from the extra_data extra. Setting orderState on that
        // copy and putting it back makes the screen render a failed order without touching the
        // backend.
        val order = toDetail.getSerializableExtra("extra_data") as OrderResponse
        order.orderState = "FAILED"
        toDetail.putExtra("extra_data", order)
        val detail = AppProcess.launch(toDetail)
        AppProcess.idle()
        assertEquals(View.GONE, detail.findViewById<View>(R.id.order_card).findViewById<View>(R.id.tv_reorder).visibility)
    }

    /**
     * Tracking other orders lists the orders Sunil placed today, each opening its details, and finds Nimal's order
     * by Nimal's number, which opens its status.
     */
    @Test
    fun trackingOtherOrdersListsTodaysOrdersAndFindsAnOrderByItsNumber() {
        // Every order of user u-1003 gets placedAt set to now, so it counts as placed today and
        // the form's recent list can show both.
        for (order in BackendServer.shared().state().orders) if (order.get("userId").asString == "u-1003") {
            order.addProperty("placedAt", Instant.now().toString())
        }
        val tracking = openTracking()
        tracking.findViewById<View>(R.id.tv_track_other_order).performClick()
        val toOthers = AppProcess.settle(tracking)!!
        assertEquals(TrackOtherOrderActivity::class.java.name, toOthers.component!!.className)
        val others = AppProcess.launch(toOthers)
        AppProcess.idle()
        val list = others.findViewById<RecyclerView>(R.id.rv_recent_order)
        assertEquals(2, list.adapter!!.itemCount)
        // Row 1 of the recent list is order 5003, as the id read back from the extra below
        // confirms.
        list.getChildAt(1).findViewById<View>(R.id.tv_view_detail).performClick()
        val toDetail = AppProcess.settle(others)!!
        assertEquals(NewOrderDetailActivity::class.java.name, toDetail.component!!.className)
        assertEquals("5003", (toDetail.getSerializableExtra("extra_data") as OrderResponse).id)

        others.findViewById<EditText>(R.id.et_phone).setText("0771234567")
        // This lookup opens OrderStatusActivity with a TrackOrderResponse, not the tracking
        // screen; its summary id and tracker stage are checked.
        others.findViewById<EditText>(R.id.et_order_id).setText("o-5001")
        others.findViewById<View>(R.id.tv_submit).performClick()
        val toStatus = AppProcess.settle(others)!!
        assertEquals(OrderStatusActivity::class.java.name, toStatus.component!!.className)
        val found = toStatus.getSerializableExtra("order_status_response") as TrackOrderResponse
        assertEquals("o-5001", found.orderSummary.id)
        assertEquals("9", found.tracker.stage)
    }

    /** An order looked up by a number that placed no such order shows the lookup's message. */
    @Test
    fun trackingAnOrderByAnUnknownNumberShowsItsMessage() {
        AppProcess.createProviders()
        AppProcess.logIn("0761112233")
        val others = AppProcess.launch(Intent(RuntimeEnvironment.getApplication(), TrackOtherOrderActivity::class.java))
        AppProcess.idle()
        others.findViewById<EditText>(R.id.et_phone).setText("0779999999")
        others.findViewById<EditText>(R.id.et_order_id).setText("o-5001")
        others.findViewById<View>(R.id.tv_submit).performClick()
        AppProcess.idle()
        val texts = ArrayList<String>()
        // The message sits in a dialog, whose views live in their own window apart from the
        // activity's, so that window's decor view is walked directly.
        collect(ShadowDialog.getLatestDialog().window!!.decorView, texts)
        assertTrue(texts.toString(), texts.any { it.contains("We couldn't find order o-5001 for 0779999999.") })
    }

    /**
     * Walks the tree depth-first, adding the text of each TextView whose isShown is true (it and
     * every ancestor visible and attached). EditTexts are TextViews, so typed input is collected
     * too.
     */
    private fun collect(view: View, texts: MutableList<String>) {
        if (view is TextView && view.isShown) texts.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }

    /** Sunil's takeaway order 5003, opened from his order history. */
    private fun openTracking(): Activity {
        AppProcess.createProviders()
        AppProcess.logIn("0761112233")
        val history = AppProcess.launch(Intent(RuntimeEnvironment.getApplication(), MyOrderHistoryActivity::class.java))
        AppProcess.idle()
        // getChildAt(1) is the second laid-out row; the tall screen set by @Config keeps both
        // orders laid out, so the row exists.
        history.findViewById<RecyclerView>(R.id.order_listview).getChildAt(1).findViewById<View>(R.id.card_root).performClick()
        val toTracking = AppProcess.settle(history)!!
        assertEquals(TrackOrderActivity::class.java.name, toTracking.component!!.className)
        val tracking = AppProcess.launch(toTracking)
        AppProcess.idle()
        return tracking
    }
}
