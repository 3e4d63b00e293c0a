package com.Bralenor.activity.irctc

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.nextGenErrorDialog.NextGenErrorDialog
import com.Bralenor.activity.homenextgen.menu.NextGenMenuActivity
import com.Bralenor.utils.PrefUtil
import com.Bralenor.AppProcess
import com.bralenor.srilanka.R
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Instant

/** A tall screen, so that the station list lays out every stop under the train's details. */
@Config(qualifiers = "h1000dp")
@RunWith(RobolectricTestRunner::class)
class CheckPNRActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }
    }

    /** The PNR screen as the location screens' train toggle opens it, with this PNR typed and checked. */
    private fun checkPnr(pnr: String): Activity {
        AppProcess.createProviders()
        val check = AppProcess.launch(Intent(RuntimeEnvironment.getApplication(), CheckPNRActivity::class.java))
        AppProcess.idle()
        check.findViewById<EditText>(R.id.pnr_etv).setText(pnr)
        check.findViewById<View>(R.id.submit_btn).performClick()
        return check
    }

    /** A PNR checked on the screen the location screens' train toggle opens lists the train's stations to choose from. */
    @Test
    fun aCheckedPnrListsTheTrainsStations() {
        val check = checkPnr("4519876543")
        val toStations = AppProcess.settle(check)!!
        assertEquals(ChooseStationActivity::class.java.name, toStations.component!!.className)

        val stations = AppProcess.launch(toStations)
        AppProcess.idle()
        val texts = AppProcess.texts(stations)
        assertTrue(texts.toString(), texts.containsAll(listOf("Podi Menike", "S2",
            "Colombo Fort (FOT)", "Kandy (KDT)", "Nanu Oya (NOY)", "No outlet at this station")))
    }

    /** A PNR with no booking behind it is answered with its message, and no station list opens. */
    @Test
    fun anUnknownPnrShowsItsMessage() {
        val check = checkPnr("4510000000")
        AppProcess.idle()
        assertNull(shadowOf(check).nextStartedActivity)
        val dialog = (check as FragmentActivity).supportFragmentManager.findFragmentByTag(NextGenErrorDialog.getTag()) as DialogFragment
        assertEquals("No booking found for PNR 4510000000.",
            dialog.requireView().findViewById<TextView>(R.id.tv_description).text.toString())
    }

    /**
     * A bookable station chosen and confirmed makes the order one delivered on the train, to that station's store, and
     * opens the menu.
     */
    @Test
    fun aChosenStationSetsTheTrainDeliveryAndOpensTheMenu() {
        val stations = AppProcess.launch(AppProcess.settle(checkPnr("4519876543"))!!) as FragmentActivity
        AppProcess.idle()
        val list = stations.findViewById<RecyclerView>(R.id.station_list)
        list.getChildAt(1).findViewById<View>(R.id.select_btn).performClick()
        AppProcess.idle()
        val sheet = stations.supportFragmentManager.fragments.first { it is SubmitBottomSheet }
        assertEquals("Kandy", sheet.requireView().findViewById<TextView>(R.id.station).text.toString())
        sheet.requireView().findViewById<View>(R.id.submit_btn).performClick()

        val toMenu = AppProcess.settle(stations)!!
        assertEquals(NextGenMenuActivity::class.java.name, toMenu.component!!.className)
        val app = RuntimeEnvironment.getApplication()
        assertTrue(PrefUtil.getBoolean(app, "isDeliverOnTrain", false))
        assertEquals("66775", PrefUtil.getString(app, "irctc_store_id", ""))
        val detail = MyApplication.getInstance().customerIrctcDetail
        assertEquals(listOf("4519876543", "KDT", "Kandy", "1015", "S2", "14"),
            listOf(detail.pnr, detail.stationCode, detail.stationName, detail.trainNo, detail.coach, detail.berth))
    }

    /**
     * Nimal's Margherita for his seat at Kandy, placed as the payment screen places a train order (the stand-in keeps the
     * seat it goes to), is listed in the PNR screen's train orders with its station, amount and status.
     */
    @Test
    fun aTrainOrderPlacedIsListedInTheTrainOrders() {
        AppProcess.createProviders()
        val session = AppProcess.logIn("0771234567")
        BackendServer.shared().state().orders.add(JsonParser.parseString("""{"orderId": "7003", "orderTransactionId": "t-7003",
            "userId": "${session.userId}", "storeId": "66775", "orderType": "D", "status": "PLACED", "placedAt": "${Instant.now()}",
            "paymentMode": "CASH", "items": [{"productId": "101", "sku": "101-HT-M", "qty": 1, "price": 2290}], "total": 2290,
            "train": {"pnr": "4519876543", "trainNo": "1015", "trainName": "Podi Menike", "stationCode": "KDT", "stationName": "Kandy",
                "coach": "S2", "berth": "14", "deliveryDate": ${Instant.now().toEpochMilli()}}}""").asJsonObject)

        val check = AppProcess.launch(Intent(RuntimeEnvironment.getApplication(), CheckPNRActivity::class.java))
        AppProcess.idle()
        check.findViewById<View>(R.id.irctc_order_layout).performClick()
        val orders = AppProcess.launch(AppProcess.settle(check)!!)
        AppProcess.idle()
        assertTrue(AppProcess.texts(orders).toString(),
            AppProcess.texts(orders).containsAll(listOf("Kandy", "Margherita", "Order placed", "Rs 2290*")))
    }
}
