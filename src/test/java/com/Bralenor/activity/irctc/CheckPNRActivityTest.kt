package com.Bralenor.activity.irctc

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.nextGenErrorDialog.NextGenErrorDialog
import com.Bralenor.activity.homenextgen.menu.NextGenMenuActivity
import com.Bralenor.models.PnrResponse
import com.Bralenor.utils.PrefUtil
import com.Bralenor.AppProcess
import com.bralenor.srilanka.R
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

        /** The PNR screen as the location screens' train toggle opens it, with this PNR typed and checked. */
        fun checkPnr(pnr: String): Activity {
            AppProcess.createProviders()
            val check = AppProcess.launch(Intent(RuntimeEnvironment.getApplication(), CheckPNRActivity::class.java))
            AppProcess.idle()
            check.findViewById<EditText>(R.id.pnr_etv).setText(pnr)
            check.findViewById<View>(R.id.submit_btn).performClick()
            return check
        }

        /** Kandy, the second stop of PNR 4519876543's train, chosen in the station list its check opens: the sheet confirming it. */
        fun chooseKandy(): Fragment {
            val stations = AppProcess.launch(AppProcess.settle(checkPnr("4519876543"))!!) as FragmentActivity
            AppProcess.idle()
            stations.findViewById<RecyclerView>(R.id.station_list).getChildAt(1).findViewById<View>(R.id.select_btn).performClick()
            AppProcess.idle()
            return stations.supportFragmentManager.fragments.first { it is SubmitBottomSheet }
        }
    }

    /** A PNR checked on the screen the location screens' train toggle opens lists the train's stations to choose from. */
    @Test
    fun aCheckedPnrListsTheTrainsStations() {
        val check = checkPnr("4519876543")
        assertTrue(AppProcess.texts(check).toString(), AppProcess.texts(check).contains("Cash on delivery only."))
        val toStations = AppProcess.settle(check)!!
        assertEquals(ChooseStationActivity::class.java.name, toStations.component!!.className)

        val stations = AppProcess.launch(toStations)
        AppProcess.idle()
        val texts = AppProcess.texts(stations)
        assertTrue(texts.toString(), texts.containsAll(listOf("Podi Menike", "S2",
            "Colombo Fort (FOT)", "Kandy (KDT)", "Nanu Oya (NOY)", "No outlet at this station")))
    }

    /** A train's first stop, where it starts, has no arrival time: the station list still shows every stop. */
    @Test
    fun aFirstStopWithoutArrivalTimeStillListsTheStations() {
        val toStations = AppProcess.settle(checkPnr("4519876543"))!!
        (toStations.getSerializableExtra("extra_data") as PnrResponse).result!!.stationsModel!![0].arrivalDateTime = null

        val stations = AppProcess.launch(toStations)
        AppProcess.idle()
        val texts = AppProcess.texts(stations)
        assertTrue(texts.toString(), texts.containsAll(listOf("Colombo Fort (FOT)", "Kandy (KDT)", "Nanu Oya (NOY)")))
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
        val sheet = chooseKandy()
        assertEquals("Kandy", sheet.requireView().findViewById<TextView>(R.id.station).text.toString())
        sheet.requireView().findViewById<View>(R.id.submit_btn).performClick()

        val toMenu = AppProcess.settle(sheet.requireActivity())!!
        assertEquals(NextGenMenuActivity::class.java.name, toMenu.component!!.className)
        val app = RuntimeEnvironment.getApplication()
        assertTrue(PrefUtil.getBoolean(app, "isDeliverOnTrain", false))
        assertEquals("66775", PrefUtil.getString(app, "irctc_store_id", ""))
        val detail = MyApplication.getInstance().customerIrctcDetail
        assertEquals(listOf("4519876543", "KDT", "Kandy", "1015", "S2", "14"),
            listOf(detail.pnr, detail.stationCode, detail.stationName, detail.trainNo, detail.coach, detail.berth))
    }
}
