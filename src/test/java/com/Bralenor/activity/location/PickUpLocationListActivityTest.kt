/*
 * Opens the take-away screen with store 66775 kept at a point near Peradeniya, taps "View all" and
 * checks that the restaurant list it opens has the user's city chosen and that city's store
 * listed.
 */
package com.Bralenor.activity.location

import android.view.View
import android.widget.TextView
import com.Bralenor.AppProcess
import com.bralenor.srilanka.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PickUpLocationListActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }
    }

    /** With one store near (Peradeniya), "View all" opens all restaurants with the user's city chosen and its stores listed. */
    @Test
    fun viewAllListsTheStoresOfTheUsersCity() {
        // Latitude 7.2690, longitude 80.5942 is kept as the user's point; the city shown below
        // comes from this point.
        val pickUp = PickUpLocationActivityTest.openTakeAway("66775", 7.2690, 80.5942)
        pickUp.findViewById<View>(R.id.btn_view_all_restaurant).performClick()
        val list = AppProcess.launch(AppProcess.settle(pickUp)!!)
        AppProcess.idle()
        // The city field is filled in by the screen itself; the test types nothing into it.
        assertEquals("Kandy", list.findViewById<TextView>(R.id.auto_complete_city).text.toString())
        assertTrue(AppProcess.texts(list).toString(), AppProcess.texts(list).contains("Kandy City"))
    }
}
