package com.Bralenor.activity.address

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.Bralenor.AppProcess
import com.Bralenor.activity.profile.MyProfileActivity
import com.bralenor.srilanka.R
import com.Bralenor.utils.PrefUtil
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.internal.maps.zzah
import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.internal.maps.zzl
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import androidx.fragment.app.FragmentActivity
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class NewMyAddressActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }

        /** Sunil's "My addresses" and the form its first address's "Edit" opens, with the intent that opened it. */
        fun openEditForm(): Triple<Activity, Intent, Activity> {
            AppProcess.createProviders()
            AppProcess.logIn("0761112233")
            val profile = AppProcess.launch(Intent(RuntimeEnvironment.getApplication(), MyProfileActivity::class.java))
            AppProcess.idle()
            profile.findViewById<View>(R.id.tv_my_address).performClick()
            val addresses = AppProcess.launch(AppProcess.settle(profile)!!)
            AppProcess.idle()
            val list = addresses.findViewById<RecyclerView>(R.id.rv_my_address)
            list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_edit).performClick()
            val edit = AppProcess.settle(addresses)!!
            val form = AppProcess.launch(edit)
            AppProcess.idle()
            return Triple(addresses, edit, form)
        }

        /** A Play services interface answering through the block, and with a zero value where the block has none. */
        private fun <T> playing(type: Class<T>, answer: (String, Array<Any?>) -> Any?): T = type.cast(
            java.lang.reflect.Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, args ->
                answer(m.name, args ?: arrayOf()) ?: if (m.returnType.isPrimitive && m.returnType != Void.TYPE)
                    java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(m.returnType, 1), 0) else null
            })

        /**
         * Plays what Play services gives a device's map fragment: the camera and marker icon factories, and a map (with
         * markers and circles) whose camera goes where it is moved, handed to the callbacks waiting on the map fragment.
         */
        fun mapReady(screen: FragmentActivity) {
            CameraUpdateFactory.zza(playing(ICameraUpdateFactoryDelegate::class.java) { name, args -> ObjectWrapper.wrap(args.firstOrNull() ?: name) })
            BitmapDescriptorFactory.zza(playing(zzi::class.java) { name, _ -> ObjectWrapper.wrap(name) })
            var target = LatLng(0.0, 0.0)
            val map = GoogleMap(playing(IGoogleMapDelegate::class.java) { name, args ->
                when (name) {
                    "moveCamera" -> { (ObjectWrapper.unwrap(args[0] as IObjectWrapper) as? LatLng)?.let { target = it }; null }
                    "getCameraPosition" -> CameraPosition(target, 18f, 0f, 0f)
                    "addMarker" -> playing(zzah::class.java) { _, _ -> null }
                    "addCircle" -> playing(zzl::class.java) { _, _ -> null }
                    else -> null
                }
            })
            val fragment = screen.supportFragmentManager.findFragmentById(R.id.map)!!
            val helper = fragment.javaClass.getDeclaredField("zza").apply { isAccessible = true }.get(fragment)
            @Suppress("UNCHECKED_CAST")
            val waiting = helper.javaClass.getDeclaredField("zzd").apply { isAccessible = true }.get(helper) as MutableList<OnMapReadyCallback>
            waiting.toList().also { waiting.clear() }.forEach { it.onMapReady(map) }
        }

        private fun street(): String = BackendServer.shared().state().addresses("u-1003")[0].asJsonObject["street_name"].asString
    }

    /** "Edit" opens the address's form filled in; a changed field is saved to the account and the list shows it. */
    @Test
    fun editingAnAddressSavesTheChangeAndTheListShowsIt() {
        val (addresses, edit, form) = openEditForm()
        assertEquals("Duplication Road", form.findViewById<EditText>(R.id.et_location).text.toString())
        form.findViewById<EditText>(R.id.et_building).setText("7A")
        form.findViewById<View>(R.id.tv_save_address_btn).performClick()
        AppProcess.idle()
        assertTrue(form.isFinishing)
        assertEquals("7A", BackendServer.shared().state().addresses("u-1003")[0].asJsonObject["building_number"].asString)

        shadowOf(addresses).receiveResult(edit, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        AppProcess.idle()
        val texts = AppProcess.texts(addresses)
        assertTrue(texts.toString(), texts.contains("7A, Duplication Road"))
    }

    /** Saving with the locality emptied shows that field's message, keeps the form open and changes nothing. */
    @Test
    fun anEmptiedLocalityIsRefusedWithItsMessage() {
        val form = openEditForm().third
        form.findViewById<EditText>(R.id.et_location).setText("")
        form.findViewById<View>(R.id.tv_save_address_btn).performClick()
        AppProcess.idle()
        assertEquals("Please enter your locality", form.findViewById<TextInputLayout>(R.id.input_layout_location).error)
        assertFalse(form.isFinishing)
        assertEquals("Duplication Road", street())
    }

    /** The profile's "My addresses" lists the user's saved addresses (street and locality lines); a confirmed delete removes one from the account and the list. */
    @Test
    fun aLoggedInUserSeesTheirAddressesAndDeletesOne() {
        AppProcess.createProviders()
        AppProcess.logIn("0771234567")
        val profile = AppProcess.launch(Intent(RuntimeEnvironment.getApplication(), MyProfileActivity::class.java))
        AppProcess.idle()
        profile.findViewById<View>(R.id.tv_my_address).performClick()
        val addresses = AppProcess.launch(AppProcess.settle(profile)!!)
        AppProcess.idle()
        val texts = AppProcess.texts(addresses)
        assertTrue(texts.toString(), texts.containsAll(listOf("My Addresses (1)", "12, Galle Road", "Colombo", "Home")))

        val list = addresses.findViewById<RecyclerView>(R.id.rv_my_address)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_delete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_positive).performClick()
        AppProcess.idle()
        assertEquals(0, BackendServer.shared().state().addresses("u-1001").size())
        assertTrue(AppProcess.texts(addresses).none { it == "12, Galle Road" })
    }

    /**
     * "Add address" opens the map form; once the map is ready its point is looked up on the stand-in, which gives the
     * store and locality; the saved address is kept on the account with that store and the list shows it.
     */
    @Test
    fun anAddedAddressIsSavedWithItsStoreAndListed() {
        AppProcess.createProviders()
        AppProcess.logIn("0719876543")
        AppProcess.pickStore()
        PrefUtil.putBoolean(RuntimeEnvironment.getApplication(), "pref_is_delivery", true) // as the splash leaves a new session
        val profile = AppProcess.launch(Intent(RuntimeEnvironment.getApplication(), MyProfileActivity::class.java))
        AppProcess.idle()
        profile.findViewById<View>(R.id.tv_my_address).performClick()
        val addresses = AppProcess.launch(AppProcess.settle(profile)!!)
        AppProcess.idle()
        addresses.findViewById<View>(R.id.tv_add_address).performClick()
        val add = AppProcess.settle(addresses)!!
        val form = AppProcess.launch(add) as FragmentActivity
        mapReady(form)
        AppProcess.idle()
        assertEquals("Kollupitiya, Colombo", form.findViewById<EditText>(R.id.et_location).text.toString())
        form.findViewById<EditText>(R.id.et_building).setText("5")
        form.findViewById<EditText>(R.id.et_name).setText("Kavya")
        form.findViewById<View>(R.id.tv_save_address_btn).performClick()
        AppProcess.idle()
        assertTrue(form.isFinishing)
        val saved = BackendServer.shared().state().addresses("u-1002")[0].asJsonObject
        assertEquals("66773", saved["storeCode"].asString)

        shadowOf(addresses).receiveResult(add, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        AppProcess.idle()
        val texts = AppProcess.texts(addresses)
        assertTrue(texts.toString(), texts.containsAll(listOf("My Addresses (1)", "5, Kollupitiya, Colombo")))
    }
}
