package com.Bralenor.activity.location

import android.view.View
import android.widget.TextView
import com.Bralenor.AppProcess
import com.Bralenor.activity.location.DeniedLocationTest.Companion.mapOfAPlaceSearchedFromTheCart
import com.Bralenor.activity.location.DeniedLocationTest.Companion.until
import com.Bralenor.utils.PrefUtil
import com.bralenor.srilanka.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The cart's place search of DeniedLocationTest, in a class of its own: the app keeps state in statics, one start a process. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h5000dp")
class PickUpFromTheMapTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = AppProcess.beforeStart()
    }

    /**
     * With the location denied, a place no store delivers to (Peradeniya), typed in the cart's place search, opens the
     * map there, whose card offers the store nearest it for pick-up (Kandy City, with the drive); going ahead with it,
     * confirmed, makes the order a pick-up from that store.
     */
    @Test
    fun aPlaceNoStoreDeliversToOffersTheNearestStoreForPickUp() {
        val app = StartWithoutLocationTest.denyLocation()
        val map = mapOfAPlaceSearchedFromTheCart(app, "perad")
        val card = map.findViewById<View>(R.id.take_away_card_layout)
        until { card.isShown }
        assertEquals("Kandy City", card.findViewById<TextView>(R.id.store_title_tv).text.toString())
        assertTrue(card.findViewById<TextView>(R.id.distance_tv).text.startsWith("5.3"))
        card.findViewById<View>(R.id.take_away_btn).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yes_btn).performClick()
        until { map.isFinishing }
        assertEquals("P", PrefUtil.getString(app, "order_type", ""))
        assertEquals("66775", PrefUtil.getString(app, "pref_store_id", ""))
    }
}
