package com.Bralenor.activity.address

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.Bralenor.AppProcess
import com.Bralenor.activity.profile.MyProfileActivity
import com.bralenor.srilanka.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class NewMyAddressActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }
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
