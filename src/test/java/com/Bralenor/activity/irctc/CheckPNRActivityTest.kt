package com.Bralenor.activity.irctc

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.Bralenor.AppProcess
import com.bralenor.srilanka.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
    }

    /** A PNR checked on the screen the location screens' train toggle opens lists the train's stations to choose from. */
    @Test
    fun aCheckedPnrListsTheTrainsStations() {
        AppProcess.createProviders()
        val check = AppProcess.launch(Intent(RuntimeEnvironment.getApplication(), CheckPNRActivity::class.java))
        AppProcess.idle()
        check.findViewById<EditText>(R.id.pnr_etv).setText("4519876543")
        check.findViewById<View>(R.id.submit_btn).performClick()
        val toStations = AppProcess.settle(check)!!
        assertEquals(ChooseStationActivity::class.java.name, toStations.component!!.className)

        val stations = AppProcess.launch(toStations)
        AppProcess.idle()
        val texts = AppProcess.texts(stations)
        assertTrue(texts.toString(), texts.containsAll(listOf("Podi Menike", "S2",
            "Colombo Fort (FOT)", "Kandy (KDT)", "Nanu Oya (NOY)", "No outlet at this station")))
    }
}
