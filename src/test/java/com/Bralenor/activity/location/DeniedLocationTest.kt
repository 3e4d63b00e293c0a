package com.Bralenor.activity.location

import android.app.Application
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.Bralenor.AppProcess
import com.Bralenor.activity.address.NewMyAddressActivityTest
import com.Bralenor.activity.homenextgen.menu.NextGenMenuActivity
import com.Bralenor.activity.location.presentation.activities.ManualLocationSearchActivity
import com.Bralenor.utils.PrefUtil
import com.bralenor.srilanka.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A tall phone, so the whole cart page is laid out. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h5000dp")
class DeniedLocationTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = AppProcess.beforeStart()

        /** Lets the app run until the condition holds, for at most 100 rounds. */
        fun until(done: () -> Boolean) {
            for (i in 0 until 100) if (done()) return else AppProcess.idle()
        }

        /** The shown view with this id, inside the innermost list row showing the text when one is given. */
        private fun find(view: View, id: Int, text: String? = null): View? {
            if (!view.isShown) return null
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), id, text)?.let { return it }
            return if (text == null && view.id == id) view
            else if (text != null && view.parent is RecyclerView && shows(view, text)) view.findViewById(id) else null
        }

        private fun shows(view: View, text: String): Boolean = (view is TextView && view.text.toString() == text) ||
            (view is ViewGroup && (0 until view.childCount).any { shows(view.getChildAt(it), text) })

        /**
         * A signed-in customer with no store yet starts with the location permission denied: home takes the IP location's
         * store (Kollupitiya). The cart's add-address asks for the permission; denied ("Don't allow"), the cart opens the
         * place search, where the place typed and picked opens the map there.
         */
        fun mapOfAPlaceSearchedFromTheCart(app: Application, typed: String): FragmentActivity {
            AppProcess.logIn("0719876543")
            val splash = AppProcess.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
            AppProcess.launch(AppProcess.settle(splash)!!)
            until { PrefUtil.getString(app, "pref_store_id", "").isNotEmpty() }
            assertEquals("66773", PrefUtil.getString(app, "pref_store_id", ""))

            val menu = AppProcess.launch(NextGenMenuActivity.create(app)) as NextGenMenuActivity
            AppProcess.idle()
            menu.binding.tlAnchors.getTabAt(2)!!.view.performClick()
            until { find(menu.window.decorView, R.id.btnAdd, "Garlic Bread") != null }
            find(menu.window.decorView, R.id.btnAdd, "Garlic Bread")!!.performClick()
            AppProcess.idle()
            until { find(menu.window.decorView, R.id.cart_btn_outer) != null }
            find(menu.window.decorView, R.id.cart_btn_outer)!!.performClick()
            val cart = AppProcess.launch(AppProcess.settle(menu)!!)
            until { find(cart.window.decorView, R.id.add_address_btn) != null }
            find(cart.window.decorView, R.id.add_address_btn)!!.performClick()
            until { shadowOf(cart).lastRequestedPermission != null }
            // The device's prompt for the permission, answered "Don't allow".
            val asked = shadowOf(cart).lastRequestedPermission
            cart.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })

            val toSearch = AppProcess.settle(cart)!!
            assertEquals(ManualLocationSearchActivity::class.java.name, toSearch.component!!.className)
            val search = AppProcess.launch(toSearch)
            search.findViewById<EditText>(R.id.etSearchLocation).setText(typed)
            val places = search.findViewById<RecyclerView>(R.id.rv_search_results)
            until { places.findViewHolderForAdapterPosition(0) != null }
            places.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            val map = AppProcess.launch(AppProcess.settle(search)!!) as FragmentActivity
            NewMyAddressActivityTest.mapReady(map)
            return map
        }
    }

    /**
     * With the location denied, the place typed in the cart's place search (Wellawatte) opens the map, whose saved
     * address keeps the store that delivers there (Nugegoda) as the app's store.
     */
    @Test
    fun withLocationDeniedTheCartOffersThePlaceSearchAndKeepsTheTypedPlacesStore() {
        val app = StartWithoutLocationTest.denyLocation()
        val map = mapOfAPlaceSearchedFromTheCart(app, "wella")
        until { map.findViewById<EditText>(R.id.et_location).text.isNotEmpty() }
        map.findViewById<EditText>(R.id.et_building).setText("5")
        map.findViewById<EditText>(R.id.et_name).setText("Kavya")
        map.findViewById<View>(R.id.tv_save_address_btn).performClick()
        until { map.isFinishing }
        assertEquals("66774", PrefUtil.getString(app, "pref_store_id", ""))
        assertEquals("66774", BackendServer.shared().state().addresses("u-1002")[0].asJsonObject["storeCode"].asString)
    }
}
