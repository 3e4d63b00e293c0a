package com.Bralenor.activity.trackorder

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.AppProcess
import com.Bralenor.myorderhistory.MyOrderHistoryActivity
import com.bralenor.srilanka.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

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

    /** Sunil taps his current takeaway order (5003, just confirmed) in his order history: the old tracking screen shows its stage and the store to collect it from. */
    @Test
    fun aCurrentTakeawayOrderOpensTheTrackingScreenWithItsStageAndStore() {
        AppProcess.createProviders()
        AppProcess.logIn("0761112233")
        val history = AppProcess.launch(Intent(RuntimeEnvironment.getApplication(), MyOrderHistoryActivity::class.java))
        AppProcess.idle()
        history.findViewById<RecyclerView>(R.id.order_listview).getChildAt(1).findViewById<View>(R.id.card_root).performClick()
        val toTracking = AppProcess.settle(history)!!
        assertEquals(TrackOrderActivity::class.java.name, toTracking.component!!.className)

        val tracking = AppProcess.launch(toTracking)
        AppProcess.idle()
        val texts = AppProcess.texts(tracking)
        assertTrue(texts.toString(), texts.containsAll(listOf("Order confirmed", "Kollupitiya", "210 Galle Road, Colombo 03")))
    }
}
