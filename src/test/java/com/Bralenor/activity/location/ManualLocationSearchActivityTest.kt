/*
 * Drives the place search from two callers: the take-away screen, which gets the picked place back
 * as a result, and the cart, where a picked place starts the store map instead. Each test types a
 * prefix, lets the app idle so the matches load, taps the first row and checks what the search
 * hands on.
 */
package com.Bralenor.activity.location

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.AppProcess
import com.bralenor.srilanka.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ManualLocationSearchActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }
    }

    /**
     * The take-away screen's "Change": typing a place lists the matching places; picking one returns it and the
     * screen lists the stores near that place.
     */
    @Test
    fun searchingAPlaceAndPickingItListsTheStoresNearIt() {
        val pickUp = PickUpLocationActivityTest.openTakeAway()
        pickUp.findViewById<android.view.View>(R.id.btn_change).performClick()
        // The intent is kept because receiveResult below must be given the same intent the
        // take-away screen started.
        val searchIntent = AppProcess.settle(pickUp)!!
        val search = AppProcess.launch(searchIntent)
        search.findViewById<EditText>(R.id.etSearchLocation).setText("perad")
        AppProcess.idle()
        // Only texts starting with "Perad" are compared, so other labels on the screen do not
        // matter; exactly one place must match.
        assertEquals(listOf("Peradeniya"), AppProcess.texts(search).filter { it.startsWith("Perad") })

        val results = search.findViewById<RecyclerView>(R.id.autocomplete_list)
        results.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppProcess.idle()
        assertTrue(search.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(search).resultCode)
        // Robolectric does not deliver the result between activities by itself, so the search's
        // result code and intent are handed to the take-away screen here.
        shadowOf(pickUp).receiveResult(searchIntent, Activity.RESULT_OK, shadowOf(search).resultIntent)
        AppProcess.idle()
        val texts = AppProcess.texts(pickUp)
        assertTrue(texts.toString(), texts.contains("Peradeniya, Kandy") && texts.contains("Kandy City"))
        // Nugegoda is near the starting point (Wellawatte) and must be gone once the list is
        // rebuilt for Peradeniya.
        assertTrue(texts.none { it == "Nugegoda" })
    }

    /** The cart's delivery address step: a picked place opens the store map at that place's point to save the address there. */
    @Test
    fun inTheCartsAddressStepAPickedPlaceOpensTheStoreMapAtItsPoint() {
        AppProcess.createProviders()
        // The extra "from" = "cart" makes a pick open the map. The start point 6.9106, 79.8507 is
        // not where the map opens.
        val search = AppProcess.launch(
            Intent(RuntimeEnvironment.getApplication(), com.Bralenor.activity.location.presentation.activities.ManualLocationSearchActivity::class.java)
                .putExtra("latitude", 6.9106).putExtra("longitude", 79.8507).putExtra("from", "cart")
        )
        search.findViewById<EditText>(R.id.etSearchLocation).setText("wella")
        AppProcess.idle()
        search.findViewById<RecyclerView>(R.id.rv_search_results).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The map is only settled, not launched: the test checks just the intent and its extras.
        val map = AppProcess.settle(search)!!
        assertEquals(FindStoreMapActivity::class.java.name, map.component!!.className)
        // The map opens at the picked place's point (6.8747, 79.8605), not at the start point
        // passed in; a tolerance of 1e-9 means the values must match.
        assertEquals(6.8747, map.getDoubleExtra("latitude", 0.0), 1e-9)
        assertEquals(79.8605, map.getDoubleExtra("longitude", 0.0), 1e-9)
        assertTrue(map.getBooleanExtra("require_save_store_and_address", false))
    }
}
