package com.Bralenor.activity

import com.Bralenor.AppProcess
import com.Bralenor.activity.homenextgen.NextGenHomeActivity
import com.Bralenor.activity.login.LoginOtpActivity
import com.Bralenor.utils.DominosPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A tall screen, so that the home's list lays out its menu rows below the address bar. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
class SplashActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }
    }

    /**
     * A first start has no store: home takes the one nearest to the caller's IP location (the seed's point for
     * loopback is in Colombo 03, nearest to the Kollupitiya store) and shows its city and menu.
     */
    @Test
    fun aNewUserGoesFromTheLauncherThroughLoginToHomeWithTheStoreOfTheirLocation() {
        AppProcess.createProviders()
        val app = RuntimeEnvironment.getApplication()
        val splash = AppProcess.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val toLogin = AppProcess.settle(splash)!!
        assertEquals(LoginOtpActivity::class.java.name, toLogin.component!!.className)

        val login = AppProcess.launch(toLogin)
        login.onBackPressed()
        val toHome = AppProcess.settle(login)!!
        assertEquals(NextGenHomeActivity::class.java.name, toHome.component!!.className)

        val home = AppProcess.launch(toHome)
        AppProcess.idle()
        assertEquals("66773", DominosPreferences.getInstance().getString("pref_store_id", ""))
        val texts = AppProcess.texts(home)
        assertTrue(texts.toString(), texts.containsAll(listOf("Colombo", "Veg Pizza", "Margherita")))
    }
}
