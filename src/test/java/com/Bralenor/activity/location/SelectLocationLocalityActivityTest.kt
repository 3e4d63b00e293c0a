package com.Bralenor.activity.location

import android.content.Intent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ListView
import backend.BackendServer
import com.Bralenor.AppProcess
import com.Bralenor.activity.cart.CartOneClickOrderActivity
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
class SelectLocationLocalityActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }

        /** Typing the text, then a tap on the dropdown row (of those left) showing it, which the field's item listener hears. */
        fun choose(field: AutoCompleteTextView, text: String) {
            field.setText(text)
            AppProcess.idle()
            val row = (0 until field.adapter.count).first { field.adapter.getItem(it) == text }
            field.onItemClickListener.onItemClick(ListView(field.context).apply { adapter = field.adapter }, field, row, row.toLong())
            AppProcess.idle()
        }
    }

    /**
     * With the config's manual locator on, the no-delivery screen (one-click cart's new address → "other location" →
     * Galle Fort, as in NoLocationActivityTest) offers "select from list", which opens the city and locality lists;
     * choosing Colombo, then Wellawatte, sets the store that delivers there and closes the lists.
     */
    @Test
    fun selectingALocalityFromTheListSetsItsStore() {
        val state = BackendServer.shared().state()
        state.config.addProperty("isManualLocatorEnable", true)
        AppProcess.createProviders()
        AppProcess.logIn("0771234567")
        AppProcess.pickStore()
        val app = RuntimeEnvironment.getApplication()
        PrefUtil.putString(app, "pref_config_response", state.config.toString()) // as the start leaves the app's config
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
        val screen = AppProcess.launch(noDelivery)
        screen.findViewById<View>(R.id.select_loc).performClick()
        shadowOf(search).receiveResult(noDelivery, shadowOf(screen).resultCode, null)

        val lists = AppProcess.launch(AppProcess.settle(search)!!)
        AppProcess.idle()
        choose(lists.findViewById(R.id.city_autocomplete), "Colombo")
        choose(lists.findViewById(R.id.locality_autocomplete), "Wellawatte")
        lists.findViewById<View>(R.id.goto_menubtn).performClick()
        AppProcess.idle()
        assertTrue(lists.isFinishing)
        assertEquals("66774", PrefUtil.getString(app, "pref_store_id", ""))
    }
}
