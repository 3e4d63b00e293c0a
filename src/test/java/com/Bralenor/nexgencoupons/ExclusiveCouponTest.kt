/*
 * Takes the app under Robolectric from a campaign deep link to the home screen's exclusive-coupon
 * sheet, and then through the menu to a cart priced with the unlocked coupon. The backend is
 * started once for the class. The customer, store and experiment campaign are all set in its
 * shared state before the link is opened. Two helpers walk the view tree: one gathers the texts on
 * screen, and the other finds the list row that holds a given text.
 */
package com.Bralenor.nexgencoupons

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.Bralenor.AppProcess
import com.Bralenor.ab.XLabsImplementation
import com.Bralenor.activity.DeeplinkActivity
import com.Bralenor.activity.homenextgen.NextGenHomeActivity
import com.Bralenor.activity.homenextgen.menu.NextGenMenuActivity
import com.Bralenor.database.CartORM
import com.bralenor.srilanka.R
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class ExclusiveCouponTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }
    }

    /**
     * Walks the tree depth-first and adds each visible, non-blank TextView's text to the one list
     * passed down the recursion. A child of a hidden group fails isShown, so its text is never
     * added.
     */
    private fun shownTexts(view: View, texts: MutableList<String> = ArrayList()): List<String> {
        if (view is TextView && view.isShown && view.text.isNotBlank()) texts.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) shownTexts(view.getChildAt(i), texts)
        return texts
    }

    /** The shown list row showing this text. */
    private fun row(view: View, text: String): View? = when {
        // Hidden subtrees are pruned, so a matching text in a row that is not shown is never
        // returned.
        !view.isShown -> null
        // Climbs from the matching TextView to the ancestor whose direct parent is a RecyclerView,
        // which is the row's item view. If the text is not inside a RecyclerView this gives null.
        view is TextView && view.text.toString() == text -> generateSequence(view as View) { it.parent as? View }.firstOrNull { it.parent is RecyclerView }
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { row(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * A customer who has ordered before opens a campaign link with the first-order coupon (the offer landing
     * experiment on): the home offers to unlock the exclusive coupon held in reserve for it, and unlocking shows that
     * coupon once the customer has joined its campaign; applied, it takes 15% off the cart's Garlic Bread (590).
     */
    @Test
    @Config(qualifiers = "w411dp-h5000dp")
    fun aLinksCouponTheCustomerCantUseUnlocksTheExclusiveCouponInReserveForTheCart() {
        val app = RuntimeEnvironment.getApplication()
        AppProcess.createProviders()
        AppProcess.logIn("0771234567")
        AppProcess.pickStore()
        // The campaign is put into the backend state before initialize, so the experiment's
        // variation is there when the app loads it; the idle below lets that finish before the
        // link is opened.
        BackendServer.shared().state().xlabsCampaigns.add("YOUR_XLABS_WORKSPACE_ID", JsonParser.parseString(
            """{"social_media_offer_landing_page": {"variation": {"name": "NGH_variation", "identifier": "v-2", "winner": false}}}"""))
        XLabsImplementation.getInstance().initialize(false)
        AppProcess.idle()

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("shopapp://home?utm_source=insta&utm_offer=WELCOME20"))
        // Setting the component sends the link straight to DeeplinkActivity instead of resolving
        // it by its scheme.
        link.component = ComponentName(app, DeeplinkActivity::class.java)
        val deeplink = AppProcess.launch(link)
        var next = AppProcess.settle(deeplink)
        // Settling the deep link can yield intents for other screens first. These are skipped
        // until the home's intent appears; a null ends the loop and fails at the !! below.
        while (next != null && next.component!!.className != NextGenHomeActivity::class.java.name) next = AppProcess.settle(deeplink)
        val home = AppProcess.launch(next!!) as FragmentActivity
        AppProcess.idle()

        // Under Robolectric the unlocking sheet's countdown ends (within half a second of the clock) before a tap can
        // land; its end unlocks the coupon as its button does (ExclusiveCouponUnlockListener.onTimeout).
        val unlocked = home.supportFragmentManager.findFragmentByTag("ExclusiveOfferBottomSheet") as DialogFragment
        val coupon = unlocked.requireView().findViewById<View>(R.id.itemExclusiveCoupon)
        assertEquals(View.VISIBLE, coupon.visibility)
        assertTrue(shownTexts(unlocked.requireView()).toString(),
            shownTexts(coupon).containsAll(listOf("WELCOMEBACK15", "15% off, just for you")))

        coupon.findViewById<View>(R.id.apply_btn).performClick()
        AppProcess.idle()
        // The cart is cleared after the coupon is applied, so the later total prices only the one
        // Garlic Bread.
        CartORM.clearCart(app)
        val menu = AppProcess.launch(NextGenMenuActivity.create(app)) as NextGenMenuActivity
        AppProcess.idle()
        // Tab 2 is the menu tab whose rows list Garlic Bread.
        menu.binding.tlAnchors.getTabAt(2)!!.view.performClick()
        AppProcess.idle()
        row(menu.window.decorView, "Garlic Bread")!!.findViewById<View>(R.id.btnAdd).performClick()
        AppProcess.idle()
        menu.findViewById<View>(R.id.cart_btn_outer).performClick()
        AppProcess.idle()
        // The cart button starts the cart without the test launching it, so its intent is read
        // from the menu's shadow.
        val cart = AppProcess.launch(shadowOf(menu).nextStartedActivity)
        AppProcess.idle()
        assertTrue(AppProcess.texts(cart).toString(), AppProcess.texts(cart).contains("WELCOMEBACK15 applied"))
        // 15% of 590 is 88.50, which leaves a total of 501.50.
        assertEquals("Rs 501.50", cart.findViewById<TextView>(R.id.tv_abstract_price_total_value).text.toString())
    }
}
