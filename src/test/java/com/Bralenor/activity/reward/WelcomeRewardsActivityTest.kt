package com.Bralenor.activity.reward

import android.content.Intent
import android.view.View
import com.Bralenor.AppProcess
import com.bralenor.srilanka.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WelcomeRewardsActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }
    }

    /**
     * The welcome, opened as joining the pizza pals opens it, greets the new member.
     */
    @Test
    fun theWelcomeGreetsANewPizzaPal() {
        val app = RuntimeEnvironment.getApplication()
        AppProcess.createProviders()
        AppProcess.logIn("0761112233")
        val welcome = AppProcess.launch(Intent(app, WelcomeRewardsActivity::class.java).putExtra("is_from_pizzapal", true))

        val texts = AppProcess.texts(welcome)
        assertTrue(texts.toString(), texts.containsAll(listOf(app.getString(R.string.welcome_to_pizza_pals), app.getString(R.string.place_order_to_earn))))
    }

    /**
     * Once its tick has played, the welcome moves on to the member's points. Robolectric attaches the window without
     * telling it that the app is visible, as a device's window manager does; the test tells it, so the tick plays.
     */
    @Test
    fun theWelcomeMovesOnToThePointsOnceItsTickHasPlayed() {
        val app = RuntimeEnvironment.getApplication()
        AppProcess.createProviders()
        AppProcess.logIn("0761112233")
        val welcome = AppProcess.launch(Intent(app, WelcomeRewardsActivity::class.java).putExtra("is_from_pizzapal", true))
        val tick = welcome.findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.tick_animation)
        val root = View::class.java.getMethod("getViewRootImpl").invoke(welcome.window.decorView)
        root.javaClass.getMethod("dispatchAppVisibility", Boolean::class.javaPrimitiveType).invoke(root, true)
        val next = AppProcess.settle(welcome)
        assertEquals(PotpPointsActivity::class.java.name, next!!.component!!.className)
        assertTrue(welcome.isFinishing)
    }
}
