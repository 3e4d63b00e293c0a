package com.Bralenor.activity

import com.Bralenor.AppProcess
import com.Bralenor.activity.homenextgen.NextGenHomeActivity
import com.Bralenor.activity.login.LoginOtpActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }
    }

    @Test
    fun aNewUserGoesFromTheLauncherThroughLoginToHome() {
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
    }
}
