/*
 * Checks that choosing a saved address from the reorder cart's list replaces the current store
 * with the store serving that address. First the test seeds a different store and point. It then
 * opens the list from the cart's change control, selects the first row and submits. The prefs must
 * then hold the address's store and latitude, and the list's result intent must carry the chosen
 * address.
 */
package com.Bralenor.activity.address

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.AppProcess
import com.Bralenor.activity.cart.CartOneClickOrderActivity
import com.Bralenor.models.MyAddress
import com.Bralenor.utils.PrefUtil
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
class AddressListActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }
    }

    /**
     * The one-click reorder cart's "Change" address, for a customer with saved addresses, opens the list of them;
     * continuing with one looks up the store that delivers to it, keeps its point and hands it back to the cart.
     */
    @Test
    fun continuingWithASavedAddressKeepsItsStoreAndReturnsItToTheCart() {
        AppProcess.createProviders()
        AppProcess.logIn("0771234567")
        // A different store and point, so finding 66773 and 6.911 afterwards shows that the
        // address's lookup replaced both.
        AppProcess.pickStore("66774", 6.8747, 79.8605)
        val app = RuntimeEnvironment.getApplication()
        PrefUtil.putString(app, "pref_email_address", "nimal@mail.example") // as the OTP login keeps it
        val cart = AppProcess.launch(Intent(app, CartOneClickOrderActivity::class.java)
            .putExtra("isReorder", true).putExtra("showTimer", false).putExtra("fromOneClick", true))
        AppProcess.idle()
        cart.findViewById<View>(R.id.tv_change_address).performClick()
        val pick = AppProcess.settle(cart)!!
        val list = AppProcess.launch(pick)
        AppProcess.idle()
        assertTrue(AppProcess.texts(list).toString(), AppProcess.texts(list).any { it.contains("Galle Road") })

        // The view holder exists only once the list is laid out, hence the idle above; row 0 holds
        // the seeded address a-1.
        list.findViewById<RecyclerView>(R.id.rv_other_address).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        list.findViewById<View>(R.id.tv_bottom_submit).performClick()
        AppProcess.idle()
        assertTrue(list.isFinishing)
        assertEquals("66773", PrefUtil.getString(app, "pref_store_id", ""))
        assertEquals(6.911, PrefUtil.getDouble(app, "lat", 0.0), 1e-6)
        // The chosen address comes back serialized under the "address" extra.
        assertEquals("a-1", (shadowOf(list).resultIntent.getSerializableExtra("address") as MyAddress).address_id)
    }
}
