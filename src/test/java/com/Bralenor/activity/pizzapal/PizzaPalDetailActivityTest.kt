/*
 * A single Robolectric test follows a logged-in customer from the menu screen into pizza pal
 * through its deep link. It checks the cashback rules shown and enrols through the bottom sheet,
 * expecting the welcome screen. The backend customer's loyalty status must read ENROLLED
 * afterwards. Config gives the test a screen 411dp wide and 2000dp high.
 */
package com.Bralenor.activity.pizzapal

import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import com.Bralenor.AppProcess
import com.Bralenor.activity.fragment.reward.LoyalityLoginBottomsheet
import com.Bralenor.activity.homenextgen.menu.NextGenMenuActivity
import com.Bralenor.activity.reward.WelcomeRewardsActivity
import com.Bralenor.models.Link
import com.Bralenor.utils.Util
import com.bralenor.srilanka.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class PizzaPalDetailActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Runs once before the class's tests; JvmStatic gives JUnit the static method it needs
            // for BeforeClass.
            AppProcess.beforeStart()
        }
    }

    /**
     * The pizza_pal link opens pizza pal, which shows how the cashback program works; enrolling through its sheet
     * enrols the customer and opens the welcome screen.
     */
    @Test
    fun thePizzaPalLinkShowsTheCashbackRulesAndEnrollingOpensTheWelcome() {
        AppProcess.createProviders()
        val session = AppProcess.logIn("0719876543")
        val app = RuntimeEnvironment.getApplication()
        AppProcess.pickStore()
        val host = AppProcess.launch(NextGenMenuActivity.create(app))
        AppProcess.idle()

        // The deep link is a one-element list whose only Link has the action pizza_pal, opened
        // from the menu activity.
        Util.openDeeplink(arrayListOf(Link().apply { action = "pizza_pal" }), host, "")
        val intent = AppProcess.settle(host)!!
        assertEquals(PizzaPalDetailActivity::class.java.name, intent.component!!.className)
        val pal = AppProcess.launch(intent) as FragmentActivity
        AppProcess.idle()
        val texts = AppProcess.texts(pal)
        // The first argument is the failure message, so a failed check prints every text found on
        // the screen.
        assertTrue(texts.toString(), texts.containsAll(listOf("How Pizza Pals works", "Earn 10% of every order back as points")))

        pal.findViewById<View>(R.id.enroll_now_tv).performClick()
        AppProcess.idle()
        // The enrol sheet is found by its fragment tag; the cast fails the test if no sheet was
        // shown.
        val sheet = pal.supportFragmentManager.findFragmentByTag("pizza_pal") as LoyalityLoginBottomsheet
        // The checkbox is ticked before confirming.
        sheet.requireView().findViewById<CompoundButton>(R.id.checkBox).isChecked = true
        sheet.requireView().findViewById<View>(R.id.enroll_now_confirm).performClick()

        assertEquals(WelcomeRewardsActivity::class.java.name, AppProcess.settle(pal)!!.component!!.className)
        // session.customer is the backend's own customer object, so the enrolment shows there
        // without a fresh lookup.
        assertEquals("ENROLLED", session.customer.get("loyaltyStatus").asString)
    }
}
