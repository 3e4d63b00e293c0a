/*
 * These Robolectric checks cover coupons. The first test starts from the one-click reorder cart
 * and follows its apply-offer tap into the offers screen and then a coupon's terms sheet. It logs
 * in, picks a store, stops the countdown and taps down the chain, passing each settled intent to
 * launch. It then compares what is on screen with the coupons and terms the backend gives. The
 * second test binds OffersListAdapter on its own inside a bare AppCompatActivity, without any
 * backend, to check the lock icons on a milestone coupon's stages.
 */
package com.Bralenor.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.AppProcess
import com.Bralenor.activity.cart.CartOneClickOrderActivity
import com.Bralenor.activity.fragment.OfferTncBottomSheet
import com.Bralenor.adapters.OffersListAdapter
import com.Bralenor.models.OffersResponseData
import com.bralenor.srilanka.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h5000dp")
class OffersActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // This runs once before any test in the class.
            AppProcess.beforeStart()
        }
    }

    /**
     * The one-click reorder cart (the seeded customer's last order, LKR 2880), its countdown cancelled: "apply offer"
     * opens the old offers screen, which lists the store's coupons with why this cart can't have them yet.
     * A coupon's "View T&C" opens its terms sheet.
     */
    @Test
    fun theCartsApplyOfferListsTheCouponsWithWhyTheCartFallsShortAndTheirTerms() {
        AppProcess.createProviders()
        AppProcess.logIn("0771234567")
        AppProcess.pickStore()
        val cart = AppProcess.launch(Intent(RuntimeEnvironment.getApplication(), CartOneClickOrderActivity::class.java)
            .putExtra("isReorder", true).putExtra("showTimer", true).putExtra("fromOneClick", true))
        AppProcess.idle()
        // The countdown is stopped before the cart is tapped any further.
        AppProcess.firstShown(cart.window.decorView, R.id.tv_cancel_timer_order)!!.performClick()
        AppProcess.idle()

        AppProcess.firstShown(cart.window.decorView, R.id.cv_apply_offer)!!.performClick()
        val toOffers = AppProcess.settle(cart)!!
        // The apply-offer card must start OffersActivity itself.
        assertEquals(OffersActivity::class.java.name, toOffers.component!!.className)
        val offers = AppProcess.launch(toOffers)
        AppProcess.idle()

        val texts = AppProcess.texts(offers)
        // The cart is LKR 2880 and FREEGARLIC needs LKR 3000, so 3000 − 2880 gives the "add LKR
        // 120 more" line.
        assertTrue(texts.toString(), texts.containsAll(listOf("WELCOME20", "WELCOME20 is for your first order only.",
            "FREEGARLIC", "FREEGARLIC needs an order of LKR 3000 or more; add LKR 120 more.")))
        assertFalse(texts.contains("Offers for your cart"))

        // A coupon's "View T&C" opens the terms sheet with the lines the stand-in gives for it.
        AppProcess.firstShown(offers.window.decorView, R.id.tv_tnc)!!.performClick()
        AppProcess.idle()
        // single() fails if no terms sheet is open, or if more than one is.
        val sheet = (offers as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<OfferTncBottomSheet>().single()
        val terms = ArrayList<String>()
        // collect walks the sheet's whole view tree and keeps only visible, non-blank texts.
        fun collect(view: View) {
            if (view is TextView && view.isShown && view.text.isNotBlank()) terms.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(sheet.requireView())
        assertTrue(terms.toString(), terms.containsAll(listOf("WELCOME20", "Valid on your first order only.")))
    }

    /** A milestone coupon's stages after its current one show the lock, the ones before it do not. */
    @Test
    fun aMilestoneCouponLocksTheStagesAfterItsCurrentOne() {
        // A plain AppCompatActivity is enough to host the adapter, so no providers or store are
        // set up.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val offer = OffersResponseData().apply {
            // node names the current stage, and each option's ruleOrderNo is its index: 0, 1 and
            // 2.
            node = "two"
            offerOptions = arrayListOf("one", "two", "three").mapIndexedTo(ArrayList()) { i, k ->
                OffersResponseData.OfferOptionDetail().apply { key = k; label = k; ruleOrderNo = i } }
        }
        val list = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host) }
        list.adapter = OffersListAdapter(host, arrayListOf(offer), null, true, true)
        // Setting the list as the content and idling lays it out, so that child 0 exists.
        host.setContentView(list)
        AppProcess.idle()
        val stages = list.getChildAt(0).findViewById<ViewGroup>(R.id.milestoneOffersContainer)
        // compoundDrawables[0] is the start-side drawable, so only "three", the stage after "two",
        // should have one.
        assertEquals(listOf(false, false, true), (0 until stages.childCount).map {
            stages.getChildAt(it).findViewById<TextView>(R.id.subTitle).compoundDrawables[0] != null })
    }
}
