package com.Bralenor.activity.location

import android.Manifest
import android.app.Application
import backend.BackendServer
import com.Bralenor.AppProcess
import com.Bralenor.activity.homenextgen.NextGenHomeActivity
import com.Bralenor.utils.PrefUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A tall screen, so that the home lays out its rows below the address bar. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
class StartWithoutLocationTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }

        /** A new app process on a device where the location permission is denied. */
        fun denyLocation(): Application {
            AppProcess.createProviders()
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            return app
        }
    }

    /**
     * A returning user who picked up from a take-away-only store, starting again past the config's reset time with the
     * location permission denied: the start keeps that store (it delivers nowhere) and the home opens at it for pick-up with its menu,
     * instead of switching to delivery from the IP location's store.
     */
    @Test
    fun withLocationDeniedAReturningPickUpUserKeepsTheirTakeAwayOnlyStore() {
        val app = denyLocation()
        AppProcess.logIn("0771234567")
        AppProcess.pickStore("66776", 7.22, 79.84)
        PrefUtil.putBoolean(app, "pref_is_delivery", false) // as the take-away choice leaves it
        PrefUtil.putString(app, "order_type", "P")
        PrefUtil.putString(app, "pref_config_response", BackendServer.shared().state().config.toString()) // as a start leaves it

        val splash = AppProcess.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val toHome = AppProcess.settle(splash)!!
        assertEquals(NextGenHomeActivity::class.java.name, toHome.component!!.className)
        val home = AppProcess.launch(toHome)
        AppProcess.idle()
        assertEquals("66776", PrefUtil.getString(app, "pref_store_id", ""))
        assertFalse(PrefUtil.getBoolean(app, "pref_is_delivery", true))
        val texts = AppProcess.texts(home)
        assertTrue(texts.toString(), texts.contains("Margherita"))
    }
}
