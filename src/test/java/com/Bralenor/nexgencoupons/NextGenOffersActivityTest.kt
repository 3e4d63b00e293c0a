/*
 * Tests the offers screen opened from the home's "offers" deep link for store 66773. It checks the
 * coupons listed there, a coupon the cart falls short of (toast shown, screen stays, no deal kept)
 * and one the cart meets (the screen finishes with RESULT_OK and saves the deal id), and the
 * detail sheet. Screen tests first log in the new customer and write the store pref, then open the
 * home and follow the link. The last two tests call NextGenOffersViewExtensions directly on a
 * hand-built CartItemsResponse, without any screen.
 */
package com.Bralenor.nexgencoupons

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.Bralenor.AppProcess
import com.Bralenor.activity.homenextgen.NextGenHomeActivity
import com.Bralenor.models.Link
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import com.Bralenor.nexgencoupons.data.models.NextGenCouponsParams
import com.Bralenor.nexgencoupons.presentation.fragments.NextGenOfferDetailDialogFragment
import com.Bralenor.nexgencoupons.presentation.util.NextGenOffersViewExtensions
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.Calculation
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.CartItemsResponse
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.Controls
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ValidItem
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.bralenor.srilanka.R
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NextGenOffersActivityTest {

    companion object {
        /** The seeded customer with no orders yet. */
        private const val NEW_CUSTOMER = "0719876543"

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }
    }

    /** The prefs a login leaves for the new customer at the chosen store; the customer's cart id. */
    private fun signedIn(storeId: String): String {
        // The store pref is written after the login, and the cart id comes from the login's
        // session.
        val session = AppProcess.logIn(NEW_CUSTOMER)
        PrefUtil.setString(RuntimeEnvironment.getApplication(), "pref_store_id", storeId)
        return session.cartId
    }

    /** The offers screen as the home's "offers" link opens it (Util.openDeeplink), once its list has loaded. */
    private fun offersFromHome(): Activity {
        AppProcess.createProviders()
        val home = AppProcess.launch(Intent(RuntimeEnvironment.getApplication(), NextGenHomeActivity::class.java))
        AppProcess.idle()
        // openDeeplink starts the offers activity from the home. The started intent is then taken
        // from the home's shadow and launched, because Robolectric does not create it by itself.
        Util.openDeeplink(arrayListOf(Link().apply { action = "offers"; source = "home" }), home, "")
        val offers = AppProcess.launch(shadowOf(home).nextStartedActivity)
        AppProcess.idle()
        return offers
    }

    /** Taps the apply button of the listed coupon with this code. */
    private fun tapApply(offers: Activity, code: String) {
        // Apply buttons are gathered in view-tree order. Each is matched to the code at the same
        // index among the screen's texts that are WELCOME20 or FREEGARLIC. This pairing holds only
        // while each row shows one of those two codes, in the same order as the buttons. For
        // example, with texts ordered WELCOME20 then FREEGARLIC, FREEGARLIC is at index 1 and so
        // taps the second button. Any other code gives index -1 and throws.
        val rows = ArrayList<View>()
        fun collect(view: View) {
            if (view.id == R.id.btn_apply) rows.add(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(offers.findViewById<RecyclerView>(R.id.rv_offers))
        val codes = AppProcess.texts(offers).filter { it == "WELCOME20" || it == "FREEGARLIC" }
        rows[codes.indexOf(code)].performClick()
        AppProcess.idle()
    }

    @Test
    fun theOffersScreenFromHomeListsTheCouponsOfTheChosenStore() {
        signedIn("66773")
        val texts = AppProcess.texts(offersFromHome())
        assertTrue(texts.containsAll(listOf(
            "WELCOME20", "20% off your first order",
            "FREEGARLIC", "Free garlic bread on orders above LKR 3000"
        )))
    }

    @Test
    fun aCouponTheCartFallsShortOfIsRefusedWithTheReasonAndTheScreenStays() {
        signedIn("66773")
        val offers = offersFromHome()
        tapApply(offers, "FREEGARLIC")

        // FREEGARLIC needs LKR 3000. The cart here holds only what the login left, and the refusal
        // appears as a toast that begins with that minimum.
        assertTrue(ShadowToast.getTextOfLatestToast().toString().startsWith("FREEGARLIC needs an order of LKR 3000"))
        assertFalse(offers.isFinishing)
        // On a refusal the pref stays at the default, so the coupon is never kept.
        assertEquals("", PrefUtil.getString(offers, "pref_selected_deal_id", ""))
    }

    @Test
    fun aCouponTheCartMeetsIsKeptAndTheScreenReturnsToTheCart() {
        val cartId = signedIn("66773")
        // A 2290 line brings the cart to at least WELCOME20's LKR 1500 minimum, as its terms in
        // the detail test state.
        val item = JsonObject().apply { addProperty("productId", "101"); addProperty("price", 2290); addProperty("qty", 1) }
        // The line is added while holding the backend state's monitor, and it goes into the same
        // cart id that the login returned.
        synchronized(BackendServer.shared().state()) { BackendServer.shared().state().carts[cartId]!!.getAsJsonArray("items").add(item) }
        val offers = offersFromHome()
        tapApply(offers, "WELCOME20")

        assertTrue(offers.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(offers).resultCode)
        // The screen hands request code 13 back in its result intent, and the cart reads its
        // result from there.
        assertEquals(13, shadowOf(offers).resultIntent.getIntExtra("request_code", 0))
        assertEquals("WELCOME20", PrefUtil.getString(offers, "pref_selected_deal_id", ""))
    }

    /** "More details" on the first listed coupon opens its detail sheet with the terms the stand-in computes from its rules. */
    @Test
    fun anOffersMoreDetailsShowsItsTerms() {
        signedIn("66773")
        val offers = offersFromHome() as FragmentActivity
        // This taps the first visible more-details view in the list, which belongs to the first
        // listed coupon.
        AppProcess.firstShown(offers.findViewById(R.id.rv_offers), R.id.cl_more_details)!!.performClick()
        AppProcess.idle()

        // The sheet is looked up by the fragment TAG it is shown under.
        val sheet = offers.supportFragmentManager.findFragmentByTag(NextGenOfferDetailDialogFragment.TAG) as DialogFragment
        val texts = ArrayList<String>()
        fun collect(view: View) {
            if (view is TextView && view.isShown && view.text.isNotBlank()) texts.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(sheet.requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("WELCOME20", "20% off your first order",
            "Valid on your first order only.", "Valid on orders of LKR 1500 or more.")))
    }

    /**
     * Builds a bill line whose label equals its key, with value and roundedValue both set to value
     * and the other fields left null.
     */
    private fun calculation(key: String, value: String) =
        Calculation(null, key = key, label = key, value = value, roundedValue = value, deductible = null, deductedAmount = null, isEffectivelyFree = null)

    /** From the next-gen cart with a payment method chosen, the offers take the cart's total for that method. */
    @Test
    fun theNextGenCartsPriceWithAPaymentMethodChosenIsThatMethodsTotal() {
        // The cart's general total is 1500, but CARD has its own total of 1550.
        val cart = CartItemsResponse(calculations = arrayListOf(calculation("total", "1500")), cartId = 1,
            paymentModeCalculations = hashMapOf("CARD" to arrayListOf(calculation("total", "1550"))), controls = Controls(enableMultiPaymentCTA = true),
            codHandlingCharges = null, codHandlingNudgeMessage = null, codHandlingMessageWithoutHtml = null)
        val params = NextGenCouponsParams(nextGenCartResponse = cart, isFromNextGenCart = true)
        // Once CARD is the chosen method, getDisplayPrice returns that method's 1550 instead of
        // the cart's 1500.
        assertEquals("1550", with(NextGenOffersViewExtensions) { params.getDisplayPrice(PaymentProviderModel(methodCode = "CARD")) })
    }

    /** A next-gen cart line priced without a regular price is still among the cart's products for the offers, with no saving. */
    @Test
    fun aNextGenCartLineWithNoRegularPriceIsListedWithNoSaving() {
        // The line carries only unit_current_price (590) and no regular price.
        val line = ValidItem(calculations = listOf(calculation("unit_current_price", "590")), quantity = 1, skuId = "102", isNonVeg = false)
        val cart = CartItemsResponse(cartId = 1, validItems = listOf(line), codHandlingCharges = null, codHandlingNudgeMessage = null, codHandlingMessageWithoutHtml = null)
        // This yields exactly one product, priced at 590, with a null totalDiscount.
        val products = with(NextGenOffersViewExtensions) { NextGenCouponsParams(nextGenCartResponse = cart, isFromNextGenCart = true).getCartProducts() }!!
        assertEquals("590", products.single().totalPriceAfterDiscount)
        assertEquals(null, products.single().totalDiscount)
    }
}
