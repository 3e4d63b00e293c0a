/*
 * Walks the one-click reorder cart's address change from start to end. The cart's change control
 * starts the add-address form. The form's other-location control starts a place search, and its
 * first suggestion fills the locality. Submitting then saves the address to the backend's customer
 * record. Each screen is launched from the intent AppProcess.settle returns for the screen before
 * it, so the steps only work in this order. Finally, the form's result is handed to the cart by
 * hand, and the cart's texts are checked for the new address.
 */
package com.Bralenor.activity.address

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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AddAddressActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }
    }

    /**
     * In the one-click cart's new address (a customer without a kept email), "other location" and a place a store
     * delivers to fill the form's locality; saving keeps the address on the stand-in and hands it back to the cart.
     */
    @Test
    fun aNewAddressAtAServedPlaceIsSavedAndTheCartShowsIt() {
        AppProcess.createProviders()
        val session = AppProcess.logIn("0771234567")
        AppProcess.pickStore()
        val app = RuntimeEnvironment.getApplication()
        val cart = AppProcess.launch(Intent(app, CartOneClickOrderActivity::class.java)
            .putExtra("isReorder", true).putExtra("showTimer", false).putExtra("fromOneClick", true))
        AppProcess.idle()
        cart.findViewById<View>(R.id.tv_change_address).performClick()
        val opened = AppProcess.settle(cart)!!
        // Built through Robolectric instead of AppProcess.launch so that the controller is kept;
        // the pause and resume further down need it.
        val screen = Robolectric.buildActivity(AddAddressActivity::class.java, opened).setup()
        val form = screen.get()
        form.findViewById<View>(R.id.rl_other_location).performClick()
        val search = AppProcess.launch(AppProcess.settle(form)!!)
        search.findViewById<EditText>(R.id.addressEditText).setText("Kollupitiya")
        AppProcess.idle()
        val places = search.findViewById<ListView>(R.id.autocomplete_list)
        // The adapter builds the first suggestion's row outside layout and the test clicks it
        // directly; picking a place must finish the search screen.
        places.adapter.getView(0, null, places).performClick()
        AppProcess.idle()
        assertTrue(search.isFinishing)
        screen.pause().resume() // the form is back in front

        form.findViewById<EditText>(R.id.et_first_name).setText("Nimal")
        form.findViewById<EditText>(R.id.et_last_name).setText("Perera")
        form.findViewById<EditText>(R.id.et_email).setText("nimal@mail.example")
        form.findViewById<EditText>(R.id.et_address).setText("Duplication Road")
        form.findViewById<EditText>(R.id.et_house_no).setText("7")
        form.findViewById<View>(R.id.tv_bottom_submit).performClick()
        AppProcess.idle()
        assertTrue(form.isFinishing)
        // The newest address is the one appended last to the session's customer record.
        val saved = session.customer.getAsJsonArray("addresses").last().asJsonObject
        // Joining three fields with "|" checks the street typed and the locality and store taken
        // from the picked place in one assertion.
        assertEquals("Duplication Road|Kollupitiya|66773",
            listOf("street_name", "city_region", "storeCode").joinToString("|") { saved[it].asString })

        // Robolectric does not route results between activities, so the form's result intent is
        // delivered to the cart against the intent the cart started.
        shadowOf(cart).receiveResult(opened, Activity.RESULT_OK, shadowOf(form).resultIntent)
        val texts = AppProcess.texts(cart)
        assertTrue(texts.toString(), texts.contains("Kollupitiya, Colombo") && texts.contains("7, Duplication Road"))
    }
}
