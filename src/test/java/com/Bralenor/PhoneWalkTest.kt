/*
 * These Robolectric checks walk one new user from the launcher through login, the home screen and
 * its Menu tab to the cart's place-order button. Each screen comes from AppProcess.settle on the
 * screen before it, is passed to AppProcess.launch, and is followed by AppProcess.idle. Every
 * control is reached through touch, which first runs shown to check the view is visible, has a
 * size and has its centre on the screen. touch then uses ScreenCheck.hit to check that this view
 * is the one a finger would reach, and only then taps.
 */
package com.Bralenor

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.EditText
import backend.LoginEndpoints
import com.Bralenor.activity.homenextgen.NextGenHomeActivity
import com.Bralenor.activity.homenextgen.menu.NextGenMenuActivity
import com.bralenor.srilanka.R
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A new user's way from the launcher to home and its Menu tab, a side dish added and the cart's place-order button on a phone of 360 by 740 dp, each control reached by a touch. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhoneWalkTest {

    companion object {
        /**
         * The test types this number and also uses it to look up the backend's last message, so
         * the two must match.
         */
        private const val MOBILE = "0771234567"

        @JvmStatic
        @BeforeClass
        fun startBackend() = AppProcess.beforeStart()

        /** The view is shown, not 0 px, and its centre lies on the screen. */
        fun shown(view: View): View {
            val name = ScreenCheck.idName(view)
            assertTrue("$name is not shown", view.isShown)
            assertTrue("$name is ${view.width}x${view.height}", view.width > 0 && view.height > 0)
            val box = ScreenCheck.box(view)
            // Rect.contains leaves out the right and bottom edges, so on a 360 px wide root a
            // centre at x 360 counts as off the screen.
            assertTrue("$name is off the screen at $box", Rect(0, 0, view.rootView.width, view.rootView.height)
                .contains(box.centerX(), box.centerY()))
            return view
        }

        /** A touch at the view's centre, which must reach the view itself. */
        fun touch(view: View) {
            val box = ScreenCheck.box(shown(view))
            // If a clickable overlay covers the centre, hit returns the overlay and the message
            // names it.
            val hit = ScreenCheck.hit(view.rootView, box.centerX(), box.centerY())
            assertSame("${ScreenCheck.idName(view)} is not reached by a touch (${hit?.let { ScreenCheck.idName(it) }})", view, hit)
            ScreenCheck.tap(view)
            // Idling lets the work the tap posts finish before the next step looks at the screen.
            AppProcess.idle()
        }
    }

    @Test
    fun aNewUserGoesFromTheLauncherToTheMenuByTouch() {
        AppProcess.createProviders()
        val app = RuntimeEnvironment.getApplication()
        // This is the manifest's launcher intent, and the !! fails the test if there is none.
        val splash = AppProcess.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        shown(splash.findViewById(R.id.logo))

        val login = AppProcess.launch(AppProcess.settle(splash)!!)
        AppProcess.idle()
        listOf(R.id.back_button, R.id.skip_login, R.id.submit_button_new, R.id.terms_tv).forEach { shown(login.findViewById(it)) }
        val number = login.findViewById<EditText>(R.id.et_number)
        touch(number)
        assertTrue("the touch did not focus the number", number.isFocused)
        // Appending one digit at a time makes each keystroke a separate edit, as typing would.
        for (digit in MOBILE) number.append(digit.toString())
        AppProcess.idle()

        // This takes the first run of six digits in the message, so "code 123456" gives "123456";
        // either !! fails the test if there is no message or no code.
        val otp = Regex("\\d{6}").find(LoginEndpoints.lastMessage(MOBILE)!!)!!.value
        val boxes = login.findViewById<View>(R.id.otpEditText)
        listOf(R.id.otp_1, R.id.otp_2, R.id.otp_3, R.id.otp_4, R.id.otp_5, R.id.otp_6).forEachIndexed { i, id ->
            val box = boxes.findViewById<EditText>(id)
            touch(box)
            // Each box gets the digit at its own index, so for "123456" the third box gets "3".
            box.setText(otp.substring(i, i + 1))
        }
        val home: Activity = AppProcess.launch(AppProcess.settle(login)!!)
        AppProcess.idle()
        assertTrue(home is NextGenHomeActivity)

        touch(home.findViewById(R.id.tab_1))
        val menu = AppProcess.launch(AppProcess.settle(home)!!) as NextGenMenuActivity
        AppProcess.idle()
        // The tab at index 2 is the third tab of the anchors.
        touch(menu.binding.tlAnchors.getTabAt(2)!!.view)
        touch(AppProcess.inRow(menu.window.decorView, "Garlic Bread", R.id.btnAdd)!!)
        touch(menu.findViewById(R.id.cart_btn_outer))
        val cart = AppProcess.launch(shadowOf(menu).nextStartedActivity)
        AppProcess.idle()
        // The failure message is the whole list of screen texts, so a miss shows what was there.
        assertTrue(AppProcess.texts(cart).toString(), AppProcess.texts(cart).contains("Garlic Bread"))
        val place = AppProcess.firstShown(cart.window.decorView, R.id.btPlaceOrder)!!
        // touch needs the button's centre on the screen, and passing true scrolls to it at once.
        place.requestRectangleOnScreen(Rect(0, 0, place.width, place.height), true) // scrolled down to, as a user does
        AppProcess.idle()
        touch(place)
        // A non-null settle means tapping the button started another screen.
        assertTrue("placing the order opened nothing", AppProcess.settle(cart) != null)
    }
}
