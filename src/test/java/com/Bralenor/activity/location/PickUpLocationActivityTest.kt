/*
 * Tests the take-away screen and its map. Each test starts with openTakeAway, which keeps a store
 * and a point as the user's place and follows the app's "takeaway" link. Choosing a store is
 * checked through the home intent the screen starts and through the kept preferences: order_type,
 * pref_store_id and, for curbside, pref_station_id and the vehicle detail. Two tests change the
 * stores in BackendServer's shared state, which the whole class shares.
 */
package com.Bralenor.activity.location

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.Bralenor.AppProcess
import com.Bralenor.activity.address.NewMyAddressActivityTest
import com.Bralenor.activity.fragment.curbside.ChooseCurbsideDeliveryAndAddVehicleBottomSheetFragment
import com.Bralenor.customviews.AnimatedProgressDialog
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
import org.robolectric.shadows.ShadowDialog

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
            // A bare activity only gives openDeeplink a screen to start from; whatever the link
            // starts is read from its shadow below.
            val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
            Util.openDeeplink(arrayListOf(Link().apply { action = "takeaway" }), screen, "")
            // nextStartedActivity is the intent openDeeplink started; it is null if the link
            // started nothing.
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
        // If Kollupitiya is missing, indexOf gives -1 and the range is empty, so this fails. For
        // example, Nugegoda at index 2 and Kollupitiya at 5 pass because 2 is in 0 until 5; this
        // proves both are listed and Nugegoda comes first.
        assertTrue(texts.toString(), texts.indexOf("Nugegoda") in 0 until texts.indexOf("Kollupitiya"))
        // Stores in Kandy or Negombo are out of reach of the Wellawatte point and must not be
        // listed.
        assertTrue(texts.none { it.startsWith("Kandy") || it.startsWith("Negombo") })

        val list = pickUp.findViewById<RecyclerView>(R.id.rv_store_list)
        // Position 0 is the nearest store, Nugegoda (66774), which is the store asserted below.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_select).performClick()
        val home = AppProcess.settle(pickUp)!!
        assertTrue(home.component!!.className.endsWith("HomeActivity"))
        assertEquals("P", PrefUtil.getString(pickUp, "order_type", ""))
        assertEquals("66774", PrefUtil.getString(pickUp, "pref_store_id", ""))
    }

    /**
     * A store whose stations include curbside: choosing it asks whether the order should come to the car, takes the
     * vehicle's details and keeps curbside pick-up from that store's curbside station.
     */
    @Test
    fun choosingACurbsideStoreTakesTheVehicleDetailsAndSetsCurbsidePickUp() {
        // 66773 gets "CURB" in the backend's store data before the screen loads it. This addition
        // is not removed afterwards, so later tests in this class also see it.
        BackendServer.shared().state().stores["66773"]!!.getAsJsonArray("allowedDeliveryTypeCodes").add("CURB")
        // The cast gives access to supportFragmentManager, where the curbside bottom sheet is
        // looked up.
        val pickUp = openTakeAway("66773", 6.9106, 79.8507) as FragmentActivity
        val list = pickUp.findViewById<RecyclerView>(R.id.rv_store_list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_select).performClick()
        AppProcess.idle()
        // single() fails unless exactly one curbside sheet is attached.
        val sheet = pickUp.supportFragmentManager.fragments.filterIsInstance<ChooseCurbsideDeliveryAndAddVehicleBottomSheetFragment>().single()
        // The "Yes" choice is found by its label through withText.
        withText(sheet.requireView(), "Yes, I want Drive-N-Pick")!!.performClick()
        AppProcess.idle()
        sheet.requireView().findViewById<EditText>(R.id.et_vehicle).setText("Red Honda CAB-4545")
        sheet.requireView().findViewById<View>(R.id.submitButton).performClick()

        val home = AppProcess.settle(pickUp)!!
        assertTrue(home.component!!.className.endsWith("HomeActivity"))
        assertEquals("Red Honda CAB-4545", PrefUtil.getString(pickUp, "curbside_vehicle_detail", ""))
        assertEquals("CURBSIDE", PrefUtil.getString(pickUp, "order_type", ""))
        // The station id is the store id followed by "-CURB".
        assertEquals("66773-CURB", PrefUtil.getString(pickUp, "pref_station_id", ""))
    }

    /** "View on map" shows the stores near the user once the map is ready; choosing one there sets pick-up from it. */
    @Test
    fun theMapListsTheStoresNearTheUserAndChoosingOneSetsPickUp() {
        // Store 66775 is kept as the user's store, but the point is Wellawatte, so the map lists
        // the stores near that point.
        val pickUp = openTakeAway("66775", 6.8747, 79.8605)
        pickUp.findViewById<View>(R.id.tv_view_on_map).performClick()
        val map = AppProcess.launch(AppProcess.settle(pickUp)!!) as FragmentActivity
        NewMyAddressActivityTest.mapReady(map)
        AppProcess.idle()
        val list = map.findViewById<RecyclerView>(R.id.rv_pickup_store)
        // Exactly two stores are near the point; row 0 is Nugegoda, as the store id checked below
        // shows.
        assertEquals(2, list.adapter!!.itemCount)
        assertTrue(AppProcess.texts(map).toString(), AppProcess.texts(map).contains("Nugegoda"))

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_select).performClick()
        val home = AppProcess.settle(map)!!
        assertTrue(home.component!!.className.endsWith("HomeActivity"))
        assertEquals("P", PrefUtil.getString(map, "order_type", ""))
        assertEquals("66774", PrefUtil.getString(map, "pref_store_id", ""))
    }

    /** A store gone by the time it is chosen on the map: its error shows, and the spinner over it is gone. */
    @Test
    fun aStoreGoneWhenChosenOnTheMapShowsTheErrorWithoutTheSpinner() {
        val pickUp = openTakeAway("66775", 6.8747, 79.8605)
        pickUp.findViewById<View>(R.id.tv_view_on_map).performClick()
        val map = AppProcess.launch(AppProcess.settle(pickUp)!!) as FragmentActivity
        NewMyAddressActivityTest.mapReady(map)
        AppProcess.idle()
        val stores = BackendServer.shared().state().stores
        // Nugegoda is removed after its row is shown, so the row remains but the backend no longer
        // knows the store when it is chosen.
        val nugegoda = stores.remove("66774")!!
        map.findViewById<RecyclerView>(R.id.rv_pickup_store).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_select).performClick()
        AppProcess.idle()
        // Nugegoda is put back before the assertions, so a failing assertion does not leave it
        // missing for the next tests.
        stores["66774"] = nugegoda
        assertEquals("Store not available", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_message).text.toString())
        // A progress dialog may still be among the shown dialogs; it only has to be no longer
        // showing.
        assertTrue(ShadowDialog.getShownDialogs().none { it is AnimatedProgressDialog && it.isShowing })
    }

    /**
     * Depth-first search that checks the view itself before its children, returns the first
     * TextView whose text matches exactly, and returns null if none does.
     */
    private fun withText(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) withText(view.getChildAt(i), text)?.let { return it }
        return null
    }
}
