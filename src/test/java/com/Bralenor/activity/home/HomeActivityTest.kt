package com.Bralenor.activity.home

import android.content.Intent
import backend.BackendServer
import com.Bralenor.AppProcess
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }
    }

    /** The store map's pick-up choice (FindStoreMapActivity with no location-flow variant) opens the old home. */
    @Test
    fun theOldHomeShowsTheStoresMenuCategoriesAndTheirItems() {
        AppProcess.createProviders()
        val app = RuntimeEnvironment.getApplication()
        AppProcess.pickStore()
        val home = AppProcess.launch(Intent(app, HomeActivity::class.java).putExtra("isFromPickUp", true))
        AppProcess.idle()

        assertTrue(BackendServer.shared().requests().any { it.contains("/66773/home/widgets") })
        val texts = AppProcess.texts(home)
        assertTrue(texts.toString(), texts.containsAll(listOf("Veg Pizza", "Chicken Pizza", "Sides", "Margherita", "Garlic Bread")))
    }
}
