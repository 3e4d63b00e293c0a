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

    /** The profile's "My addresses" lists the user's saved addresses; a confirmed delete removes one from the account and the list. */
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
        assertTrue(texts.toString(), texts.containsAll(listOf("My Addresses (1)", "12, Galle Road", "Home")))

        val list = addresses.findViewById<RecyclerView>(R.id.rv_my_address)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_delete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_positive).performClick()
        AppProcess.idle()
        assertEquals(0, BackendServer.shared().state().addresses("u-1001").size())
        assertTrue(AppProcess.texts(addresses).none { it == "12, Galle Road" })
    }
}
