package com.Bralenor.activity.location

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import com.Bralenor.AppProcess
import com.Bralenor.activity.cart.CartOneClickOrderActivity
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
class NoLocationActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }
    }

    /**
     * In the one-click cart's new address (a customer without a kept email), "other location" opens the place search;
     * a place that no store delivers to opens the no-delivery screen naming it, whose "edit location" closes it
     * without a choice (the search then closes back to the address form).
     */
    @Test
    fun aPlaceNoStoreDeliversToOpensTheNoDeliveryScreenNamingIt() {
        AppProcess.createProviders()
        AppProcess.logIn("0771234567")
        AppProcess.pickStore()
        val app = RuntimeEnvironment.getApplication()
        val cart = AppProcess.launch(Intent(app, CartOneClickOrderActivity::class.java)
            .putExtra("isReorder", true).putExtra("showTimer", false).putExtra("fromOneClick", true))
        AppProcess.idle()
        cart.findViewById<View>(R.id.tv_change_address).performClick()
        val address = AppProcess.launch(AppProcess.settle(cart)!!)
        address.findViewById<View>(R.id.rl_other_location).performClick()
        val search = AppProcess.launch(AppProcess.settle(address)!!)
        search.findViewById<EditText>(R.id.addressEditText).setText("Galle")
        AppProcess.idle()
        val places = search.findViewById<ListView>(R.id.autocomplete_list)
        places.adapter.getView(0, null, places).performClick()

        val noDelivery = AppProcess.settle(search)!!
        assertEquals(NoLocationActivity::class.java.name, noDelivery.component!!.className)
        val screen: Activity = AppProcess.launch(noDelivery)
        assertTrue(AppProcess.texts(screen).toString(), AppProcess.texts(screen).contains("Galle Fort"))
        screen.findViewById<View>(R.id.edit_location).performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
    }
}
