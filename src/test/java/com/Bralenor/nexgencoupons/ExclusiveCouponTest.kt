package com.Bralenor.nexgencoupons

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import com.Bralenor.AppProcess
import com.Bralenor.ab.XLabsImplementation
import com.Bralenor.activity.DeeplinkActivity
import com.Bralenor.activity.homenextgen.NextGenHomeActivity
import com.bralenor.srilanka.R
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ExclusiveCouponTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }
    }

    private fun shownTexts(view: View, texts: MutableList<String> = ArrayList()): List<String> {
        if (view is TextView && view.isShown && view.text.isNotBlank()) texts.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) shownTexts(view.getChildAt(i), texts)
        return texts
    }

    /**
     * A customer who has ordered before opens a campaign link with the first-order coupon (the offer landing
     * experiment on): the home offers to unlock the exclusive coupon held in reserve for it, and unlocking shows that
     * coupon once the customer has joined its campaign.
     */
    @Test
    fun aLinksCouponTheCustomerCantUseUnlocksTheExclusiveCouponInReserve() {
        val app = RuntimeEnvironment.getApplication()
        AppProcess.createProviders()
        AppProcess.logIn("0771234567")
        AppProcess.pickStore()
        BackendServer.shared().state().xlabsCampaigns.add("YOUR_XLABS_WORKSPACE_ID", JsonParser.parseString(
            """{"social_media_offer_landing_page": {"variation": {"name": "NGH_variation", "identifier": "v-2", "winner": false}}}"""))
        XLabsImplementation.getInstance().initialize(false)
        AppProcess.idle()

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("shopapp://home?utm_source=insta&utm_offer=WELCOME20"))
        link.component = ComponentName(app, DeeplinkActivity::class.java)
        val deeplink = AppProcess.launch(link)
        var next = AppProcess.settle(deeplink)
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
    }
}
