package com.Bralenor.activity.reward

import android.content.Intent
import com.Bralenor.AppProcess
import com.bralenor.srilanka.R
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
     * The welcome, opened as joining the pizza pals opens it, greets the new member. (It goes on to the points when its
     * tick has played; Robolectric never reports the window visible, so the tick's drawable waits to play.)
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
}
