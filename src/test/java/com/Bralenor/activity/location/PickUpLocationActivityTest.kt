package com.Bralenor.activity.location

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.AppProcess
import com.Bralenor.models.Link
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.bralenor.srilanka.R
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
class PickUpLocationActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }

        /**
         * The user's place kept as the start keeps it (a store and the point), then the take-away
         * screen opened by the app's "takeaway" link from a screen showing it (Wellawatte unless given).
         */
        fun openTakeAway(storeId: String = "66774", lat: Double = 6.8747, lng: Double = 79.8605): Activity {
            AppProcess.createProviders()
            val app = RuntimeEnvironment.getApplication()
            AppProcess.pickStore(storeId, lat, lng)
            val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
            Util.openDeeplink(arrayListOf(Link().apply { action = "takeaway" }), screen, "")
            val pickUp = AppProcess.launch(shadowOf(screen).nextStartedActivity)
            AppProcess.idle()
            return pickUp
        }
    }

    /** Stores within reach, nearest first; choosing one keeps it as the pick-up store and opens home. */
    @Test
    fun takeAwayListsTheStoresNearTheUserAndChoosingOneSetsPickUp() {
        val pickUp = openTakeAway()
        val texts = AppProcess.texts(pickUp)
        assertTrue(texts.toString(), texts.indexOf("Nugegoda") in 0 until texts.indexOf("Kollupitiya"))
        assertTrue(texts.none { it.startsWith("Kandy") || it.startsWith("Negombo") })

        val list = pickUp.findViewById<RecyclerView>(R.id.rv_store_list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_select).performClick()
        val home = AppProcess.settle(pickUp)!!
        assertTrue(home.component!!.className.endsWith("HomeActivity"))
        assertEquals("P", PrefUtil.getString(pickUp, "order_type", ""))
        assertEquals("66774", PrefUtil.getString(pickUp, "pref_store_id", ""))
    }
}
