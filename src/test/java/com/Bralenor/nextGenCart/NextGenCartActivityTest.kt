package com.Bralenor.nextGenCart

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.Bralenor.AppProcess
import com.Bralenor.ab.XLabsImplementation
import com.Bralenor.activity.fragment.SelectAnAddressBottomSheet
import com.Bralenor.activity.location.FindStoreMapActivity
import com.Bralenor.activity.homenextgen.menu.NextGenMenuActivity
import com.Bralenor.database.CartORM
import com.Bralenor.database.SavedAddressORM
import com.Bralenor.database.CustomizedMenuItemORM
import com.Bralenor.databinding.MessageBackgroundBinding
import com.Bralenor.databinding.WalletWidgetBinding
import com.Bralenor.edv.presentation.activity.NextGenEdvActivity
import com.Bralenor.models.MyAddress
import com.Bralenor.models.UserDetail
import com.Bralenor.models.cart.AdvanceOrderTime
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import com.Bralenor.nexgencoupons.presentation.activity.NextGenOffersActivity
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.Calculation
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.CartItemsResponse
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.WalletDetails
import com.Bralenor.nextGenCart.data.models.cmsModels.CartWalletModule
import com.Bralenor.nextGenCart.data.models.cmsModels.ModuleProps
import com.Bralenor.nextGenCart.domain.CashPaymentLoaderData
import com.Bralenor.nextGenCart.domain.CashPaymentLoaderItem
import com.Bralenor.nextGenCart.features.advanceOrder.DaySelectionAdapter
import com.Bralenor.nextGenCart.features.advanceOrder.NextGenAdvanceOrderBottomSheet
import com.Bralenor.nextGenCart.presentation.adapter.CartCalculationItemAdapter
import com.Bralenor.nextGenCart.presentation.adapter.ModuleAction
import com.Bralenor.nextGenCart.presentation.bottomSheet.CouponApplicableItemsBottomSheet
import com.Bralenor.nextGenCart.presentation.bottomSheet.DeliveryGuaranteeBottomSheet
import com.Bralenor.nextGenCart.presentation.bottomSheet.LoyaltyNudgeAtCheckoutBottomSheet
import com.Bralenor.nextGenCart.presentation.bottomSheet.NewCodConfirmationDialogFragment
import com.Bralenor.nextGenCart.presentation.bottomSheet.NextGenDuplicateOrderBottomSheet
import com.Bralenor.nextGenCart.presentation.bottomSheet.RemoveLastItemConfirmationBottomSheet
import com.Bralenor.nextGenCart.presentation.bottomSheet.RepeatCustomizationBottomSheetForNonEDVItem
import com.Bralenor.nextGenCart.presentation.widgets.CartWalletViewHolder
import com.Bralenor.paymentnexgen.activity.NexGenOnePaymentActivity
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.dialog.error.NexGenPaymentErrorDialogFragment
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.bralenor.srilanka.R
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/** A tall phone, so the whole cart page is laid out. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h5000dp")
class NextGenCartActivityTest {

    companion object {
        /** The seeded customer with no orders yet, whom WELCOME20 (20% off from LKR 1500) is for. */
        private const val NEW_CUSTOMER = "0719876543"
        private const val REMOVE = "Remove coupon"

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }
    }

    private fun find(view: View, id: Int): View? {
        if (!view.isShown) return null
        if (view.id == id) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), id)?.let { return it }
        return null
    }

    private fun tap(activity: Activity, id: Int, inRowShowing: String? = null) {
        val root = activity.window.decorView
        val view = if (inRowShowing == null) find(root, id) else AppProcess.inRow(root, inRowShowing, id)
        (view ?: throw AssertionError("nothing to tap in " + AppProcess.texts(activity))).performClick()
        AppProcess.idle()
    }

    /**
     * The signed-in new customer at the stand-in's store adds Garlic Bread (no choices) from the menu's Sides and
     * opens the cart from the menu's cart bar, with keptCoupon as the coupon the offers screen keeps; more adds
     * the named items from their menu tabs too. The customer's saved addresses are kept on the device (saved) and the
     * first picked for delivery (picked); the new customer's is the one the add-address map leaves. The cart's and
     * the addresses' database outlives a test in this JVM, so it starts empty.
     */
    private fun cartWithGarlicBread(keptCoupon: String = "", mobile: String = NEW_CUSTOMER, more: List<Pair<Int, String>> = emptyList(),
                                    saved: Boolean = true, picked: Boolean = true): Activity {
        AppProcess.createProviders()
        val customer = AppProcess.logIn(mobile).customer
        val app = RuntimeEnvironment.getApplication()
        CartORM.clearCart(app)
        SavedAddressORM.clearSavedAddresses(app)
        AppProcess.pickStore()
        if (saved && customer.getAsJsonArray("addresses").isEmpty) customer.getAsJsonArray("addresses").add(JsonParser.parseString(
            """{"address_id": "a-n9", "customer_address_name": "Home", "building_number": "5", "street_name": "Galle Road",
            "area_level1": "Kollupitiya", "city": "Colombo", "latitude": "6.9110", "longitude": "79.8510", "storeCode": "66773"}"""))
        if (saved) AppProcess.pickAddress(picked)
        val menu = AppProcess.launch(NextGenMenuActivity.create(app)) as NextGenMenuActivity
        AppProcess.idle()
        menu.binding.tlAnchors.getTabAt(2)!!.view.performClick()
        AppProcess.idle()
        tap(menu, R.id.btnAdd, "Garlic Bread")
        for ((tab, name) in more) {
            menu.binding.tlAnchors.getTabAt(tab)!!.view.performClick()
            AppProcess.idle()
            tap(menu, R.id.btnAdd, name)
        }
        PrefUtil.putString(app, "pref_selected_deal_id", keptCoupon)
        tap(menu, R.id.cart_btn_outer)
        val cart = AppProcess.launch(shadowOf(menu).nextStartedActivity)
        AppProcess.idle()
        return cart
    }

    private fun total(cart: Activity) = cart.findViewById<TextView>(R.id.tv_abstract_price_total_value).text.toString()

    @Test
    fun anItemAddedFromTheMenuIsPricedInTheCartWithItsQuantityCouponAndCheckout() {
        val cart = cartWithGarlicBread()
        assertTrue(AppProcess.texts(cart).toString(), AppProcess.texts(cart).containsAll(listOf("Garlic Bread", "1")))
        assertEquals("Rs 590", total(cart))
        assertTrue(AppProcess.texts(cart).none { it.endsWith("applied") || it == REMOVE })

        tap(cart, R.id.tvIncreaseQuantity, "Garlic Bread")
        tap(cart, R.id.tvIncreaseQuantity, "Garlic Bread")
        assertTrue(AppProcess.texts(cart).contains("3"))
        assertEquals("Rs 1770", total(cart))
        assertEquals("Rs 1770", (AppProcess.inRow(cart.window.decorView, "Garlic Bread", R.id.tvItemPrice) as TextView).text.toString())

        tap(cart, R.id.clApplyCoupon)
        val offersIntent = shadowOf(cart).nextStartedActivity
        assertEquals(NextGenOffersActivity::class.java.name, offersIntent.component!!.className)
        val offers = AppProcess.launch(offersIntent)
        AppProcess.idle()
        tap(offers, R.id.btn_apply, "WELCOME20")
        shadowOf(cart).receiveResult(offersIntent, shadowOf(offers).resultCode, shadowOf(offers).resultIntent)
        AppProcess.idle()
        assertTrue(AppProcess.texts(cart).toString(), AppProcess.texts(cart).containsAll(listOf("WELCOME20 applied", REMOVE)))
        assertEquals("Rs 1416", total(cart))

        tap(cart, R.id.btPlaceOrder)
        val payment = AppProcess.settle(cart)!!
        assertEquals(NexGenOnePaymentActivity::class.java.name, payment.component!!.className)
        assertTrue(payment.getBooleanExtra("is_from_nex_gen_cart", false))
        val priced = payment.getSerializableExtra("nex_gen_cart_data") as CartItemsResponse
        assertEquals(3, priced.validItems!!.single().quantity)
        assertEquals("1416", priced.baseCalculationsMap!!["grand_total"]!!.value)
    }

    /** With WELCOME20 applied, the coupon widget's line of the items it covers opens the sheet listing them. */
    @Test
    fun theAppliedCouponsItemsLineOpensTheSheetOfTheCartItemsItCovers() {
        val cart = cartWithGarlicBread(keptCoupon = "WELCOME20") as AppCompatActivity
        tap(cart, R.id.tvIncreaseQuantity, "Garlic Bread")
        tap(cart, R.id.tvIncreaseQuantity, "Garlic Bread")
        assertTrue(AppProcess.texts(cart).toString(), AppProcess.texts(cart).contains("Offer applied on 1 item"))

        tap(cart, R.id.tvShowApplicableItems)
        val sheet = cart.supportFragmentManager.findFragmentByTag("CouponApplicableItemsBottomSheet") as CouponApplicableItemsBottomSheet
        assertTrue(sheet.dialog!!.isShowing)
        assertTrue(AppProcess.shows(sheet.requireView(), "Coupon applicable") && AppProcess.shows(sheet.requireView(), "Garlic Bread"))
    }

    /**
     * The offers screen keeps a coupon the cart met; the cart prices it again at each quantity change, and the
     * coupon widget's remove takes it off.
     */
    @Test
    fun aKeptCouponTheCartFallsShortOfShowsWhyAndTakesNothingOffAsTheQuantityChangesUntilRemoved() {
        val cart = cartWithGarlicBread(keptCoupon = "WELCOME20")
        assertTrue(AppProcess.texts(cart).toString(), AppProcess.texts(cart).contains("WELCOME20 needs an order of LKR 1500 or more; add LKR 910 more."))
        assertEquals("Rs 590", total(cart))

        tap(cart, R.id.tvIncreaseQuantity, "Garlic Bread")
        tap(cart, R.id.tvIncreaseQuantity, "Garlic Bread")
        assertEquals("Rs 1416", total(cart))
        assertTrue(AppProcess.texts(cart).contains("WELCOME20 applied"))

        tap(cart, R.id.tvReduceQuantity, "Garlic Bread")
        assertTrue(AppProcess.texts(cart).containsAll(listOf("WELCOME20 needs an order of LKR 1500 or more; add LKR 320 more.", REMOVE)))
        assertFalse(AppProcess.texts(cart).contains("WELCOME20 applied"))
        assertEquals("Rs 1180", total(cart))

        tap(cart, R.id.tvRemoveOffer)
        tap(cart, R.id.tvIncreaseQuantity, "Garlic Bread")
        assertTrue(AppProcess.texts(cart).none { it.startsWith("WELCOME20") || it == REMOVE })
        assertEquals("Rs 1770", total(cart))
    }

    /**
     * The new customer's cart holding the menu's first pizza, Margherita (101), as customised: the size and crust
     * rows with these texts tapped in turn, then these toppings.
     */
    private fun customisedMargherita(options: List<String>, toppings: List<String> = emptyList()): AppCompatActivity {
        AppProcess.createProviders()
        AppProcess.logIn(NEW_CUSTOMER)
        val app = RuntimeEnvironment.getApplication()
        CartORM.clearCart(app)
        CustomizedMenuItemORM.deleteCustomized("101") // the menu would repeat a customisation kept from an earlier test
        AppProcess.pickStore()
        val controller = Robolectric.buildActivity(NextGenMenuActivity::class.java, NextGenMenuActivity.create(app)).setup()
        val menu = controller.get()
        AppProcess.idle()
        AppProcess.firstShown(menu.window.decorView, R.id.btnAdd)!!.performClick()
        val customise = AppProcess.launch(AppProcess.settle(menu)!!)
        AppProcess.idle()
        for (option in options) tap(customise, R.id.crb_customise_outer, option)
        for (topping in toppings) {
            withText(customise.findViewById(R.id.rvToppings), topping)!!.performClick()
            AppProcess.idle()
        }
        tap(customise, R.id.flAddToCart)
        assertTrue(customise.isFinishing)
        controller.pause().resume()
        AppProcess.idle()
        tap(menu, R.id.cart_btn_outer)
        val cart = AppProcess.launch(shadowOf(menu).nextStartedActivity) as AppCompatActivity
        AppProcess.idle()
        assertTrue(AppProcess.texts(cart).toString(), AppProcess.texts(cart).contains("Margherita"))
        return cart
    }

    private fun withText(view: View, text: String): View? {
        if (!view.isShown) return null
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) withText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** A Margherita made medium on thin crust with onion shows its size, crust and topping in its cart row, priced with the onion. */
    @Test
    fun aCustomisedPizzasCartRowShowsItsSizeCrustAndAddedTopping() {
        val cart = customisedMargherita(listOf("Medium (Serves 2)", "Thin Crust"), listOf("Onion"))
        val row = { id: Int -> (AppProcess.inRow(cart.window.decorView, "Margherita", id) as TextView).text.toString() }
        assertEquals("Medium | Thin Crust", row(R.id.tvItemSubtitle))
        assertEquals("Added: Onion", row(R.id.tvCustomizationsAdded))
        assertEquals("Rs 2640", row(R.id.tvItemPrice))
    }

    /**
     * A Margherita made large on the customisation screen is the cart's one item: taking its last one away asks
     * first and keeps it until the sheet's remove is tapped, which empties the cart.
     */
    @Test
    fun removingTheLastOfACustomisedPizzaAsksFirstAndConfirmingEmptiesTheCart() {
        val cart = customisedMargherita(listOf("Large (Serves 4)"))

        tap(cart, R.id.tvReduceQuantity, "Margherita")
        val sheet = cart.supportFragmentManager.findFragmentByTag("RemoveLastItemConfirmationBottomSheet") as RemoveLastItemConfirmationBottomSheet
        assertTrue(sheet.dialog!!.isShowing)
        assertEquals(1, CartORM.getCartItems().size)
        assertTrue(AppProcess.texts(cart).contains("Margherita"))

        sheet.binding.tvRemoveConfirmation.performClick()
        AppProcess.idle()
        assertTrue(CartORM.getCartItems().isEmpty())
        assertFalse(AppProcess.texts(cart).toString(), AppProcess.texts(cart).contains("Margherita"))
    }

    /** "+" on a Margherita made large asks to repeat its customisation, and repeating it adds another. */
    @Test
    fun plusOnACustomisedPizzaAsksToRepeatItsCustomisationAndRepeatingAddsOne() {
        val cart = customisedMargherita(listOf("Large (Serves 4)"))

        tap(cart, R.id.tvIncreaseQuantity, "Margherita")
        val sheet = cart.supportFragmentManager.findFragmentByTag("RepeatCustomizationSheetForNonEDVITem") as RepeatCustomizationBottomSheetForNonEDVItem
        assertTrue(sheet.dialog!!.isShowing)
        assertEquals(listOf(1), CartORM.getCartItems().map { it.qty })

        sheet.binding.repeatLastButton.performClick()
        AppProcess.idle()
        assertEquals(listOf(2), CartORM.getCartItems().map { it.qty })
        assertEquals("2", (AppProcess.inRow(cart.window.decorView, "Margherita", R.id.tvQuantity) as TextView).text.toString())
    }

    /**
     * The new customer's deal of two medium pizzas at 25% off (Margherita and Veggie Paradise, Rs 3886), picked on the
     * mix-and-match screen: its line's "+" and "−" change its count and price; "−" on its last one asks first, and
     * confirming empties the cart.
     */
    @Test
    fun aDealsLinePlusAndMinusChangeItsCountAndPrice() {
        AppProcess.createProviders()
        AppProcess.logIn(NEW_CUSTOMER)
        val app = RuntimeEnvironment.getApplication()
        CartORM.clearCart(app)
        CustomizedMenuItemORM.deleteCustomized("101") // the deal would take the Margherita customised in an earlier test
        AppProcess.pickStore()
        val deals = AppProcess.launch(Intent(app, NextGenEdvActivity::class.java).putExtra("url", "6"))
        AppProcess.idle()
        val picks = deals.findViewById<RecyclerView>(R.id.rvData)
        for (i in 0..1) picks.getChildAt(i).findViewById<View>(R.id.btnAdd).performClick()
        AppProcess.idle()
        deals.findViewById<View>(R.id.btn_go_to_cart).performClick()
        val cart = AppProcess.launch(AppProcess.settle(deals)!!) as AppCompatActivity
        AppProcess.idle()
        val line = { listOf(R.id.tvQuantity, R.id.tvItemPrice).map { (find(cart.window.decorView, it) as TextView).text.toString() } }
        assertEquals(listOf("1", "Rs 3886"), line())

        tap(cart, R.id.tvIncreaseQuantity)
        assertEquals(listOf("2", "Rs 7772"), line())
        tap(cart, R.id.tvReduceQuantity)
        assertEquals(listOf("1", "Rs 3886"), line())

        tap(cart, R.id.tvReduceQuantity)
        val sheet = cart.supportFragmentManager.findFragmentByTag("RemoveLastItemConfirmationBottomSheet") as RemoveLastItemConfirmationBottomSheet
        assertEquals(2, CartORM.getCartItems().size)
        sheet.binding.tvRemoveConfirmation.performClick()
        AppProcess.idle()
        assertTrue(CartORM.getCartItems().isEmpty())
    }

    /** The menu's combo, built (Pizza and Side): its line's "+" and "−" change its count. */
    @Test
    fun aBuiltCombosLinePlusAndMinusChangeItsCount() {
        AppProcess.createProviders()
        AppProcess.logIn(NEW_CUSTOMER)
        val app = RuntimeEnvironment.getApplication()
        CartORM.clearCart(app)
        AppProcess.pickStore()
        val menu = AppProcess.launch(NextGenMenuActivity.create(app))
        AppProcess.idle()
        val products = menu.findViewById<RecyclerView>(R.id.rvProducts)
        products.scrollToPosition(products.adapter!!.itemCount - 1)
        AppProcess.idle()
        AppProcess.firstShown(menu.window.decorView, R.id.btn_build_combo)!!.performClick()
        val builder = AppProcess.launch(AppProcess.settle(menu)!!)
        AppProcess.idle()
        builder.findViewById<View>(R.id.layout_add_combo).findViewById<View>(R.id.btn_add_combo).performClick()
        // The combo is stored off the main thread; on a loaded machine that can take longer than one idle.
        repeat(10) { if (CartORM.getCartItems().isEmpty()) AppProcess.idle() }
        val cart = AppProcess.launch(Intent(builder, NextGenCartActivity::class.java))
        AppProcess.idle()
        val count = { (AppProcess.inRow(cart.window.decorView, "Pizza and Side", R.id.tvQuantity) as TextView).text.toString() }
        assertEquals("1", count())

        tap(cart, R.id.tvIncreaseQuantity, "Pizza and Side")
        assertEquals("2", count())
        assertEquals(listOf(2), CartORM.getCartItems().map { it.qty })
        tap(cart, R.id.tvReduceQuantity, "Pizza and Side")
        assertEquals("1", count())
    }

    /**
     * Sunil's last order (5002) is still in progress: checking out asks first (the duplicate-order sheet, as the
     * stand-in's config asks for the check), and placing the order anyway opens payment.
     */
    @Test
    fun checkingOutWhileTheLastOrderIsInProgressAsksFirst() {
        val app = RuntimeEnvironment.getApplication()
        val config = BackendServer.shared().state().config
        config.addProperty("isDuplicateOrderRequired", true)
        PrefUtil.putString(app, "pref_config_response", config.toString()) // as the start leaves the app's config
        try {
            val cart = cartWithGarlicBread(mobile = "0761112233") as AppCompatActivity
            tap(cart, R.id.btPlaceOrder)
            val sheet = cart.supportFragmentManager.fragments.filterIsInstance<NextGenDuplicateOrderBottomSheet>().single()
            assertTrue(sheet.dialog!!.isShowing)
            assertNull(shadowOf(cart).nextStartedActivity)

            sheet.requireView().findViewById<View>(R.id.btn_place_order).performClick()
            val payment = AppProcess.settle(cart)!!
            assertEquals(NexGenOnePaymentActivity::class.java.name, payment.component!!.className)
        } finally {
            config.remove("isDuplicateOrderRequired")
            PrefUtil.putString(app, "pref_config_response", config.toString())
        }
    }

    /**
     * Sunil is a rewards member (the home's rewards widget keeps that) in the checkout loyalty experiment: his
     * cart of LKR 1370 is LKR 29 short of the program's LKR 1399 minimum for points, so checking out offers what
     * covers it first (the stand-in's cross-sell) instead of opening payment.
     */
    private fun rewardsNudge(): Pair<AppCompatActivity, LoyaltyNudgeAtCheckoutBottomSheet> {
        val app = RuntimeEnvironment.getApplication()
        BackendServer.shared().state().xlabsCampaigns.add("YOUR_XLABS_WORKSPACE_ID", JsonParser.parseString(
            """{"ngc_loyalty_layer": {"variation": {"name": "variant", "identifier": "v-2", "winner": false}}}"""))
        XLabsImplementation.getInstance().initialize(false)
        PrefUtil.setBoolean(app, "pref_user_enrollment", true)
        val cart = cartWithGarlicBread(mobile = "0761112233", more = listOf(2 to "Choco Lava Cake", 3 to "Cola 500 ml")) as AppCompatActivity
        assertEquals("Rs 1370", total(cart))

        tap(cart, R.id.btPlaceOrder)
        return cart to cart.supportFragmentManager.findFragmentByTag(LoyaltyNudgeAtCheckoutBottomSheet.TAG) as LoyaltyNudgeAtCheckoutBottomSheet
    }

    @Test
    fun checkingOutJustShortOfTheRewardsMinimumOffersItemsToReachItFirst() {
        val (cart, sheet) = rewardsNudge()
        assertTrue(sheet.dialog!!.isShowing)
        assertTrue(AppProcess.shows(sheet.requireView(), "Chicken Wings"))
        assertNull(shadowOf(cart).nextStartedActivity)
    }

    /** Adding an item the nudge offers shows progress over the cart's rows (they stay) and puts it into the cart. */
    @Test
    fun anItemTheRewardsNudgeOffersIsAddedWhileTheCartKeepsItsRows() {
        val (cart, sheet) = rewardsNudge()
        val rows = cart.findViewById<RecyclerView>(R.id.recyclerView).adapter!!
        val count = rows.itemCount
        AppProcess.inRow(sheet.requireView(), "Chicken Wings", R.id.btn_add)!!.performClick()
        assertEquals(count, rows.itemCount)
        AppProcess.idle()
        assertTrue(AppProcess.texts(cart).toString(), AppProcess.shows(cart.findViewById(R.id.recyclerView), "Chicken Wings"))
    }

    /** The cart's add-address button opens the address map at the user's point, to add a delivery address. */
    @Test
    fun theCartsAddAddressButtonOpensTheMapToAddADeliveryAddress() {
        val cart = cartWithGarlicBread(saved = false)
        tap(cart, R.id.add_address_btn)
        val map = shadowOf(cart).nextStartedActivity
        assertEquals(FindStoreMapActivity::class.java.name, map.component!!.className)
        assertEquals("add_address_action", map.getStringExtra("action_type"))
        assertEquals(6.9106, map.getDoubleExtra("latitude", 0.0), 1e-9)
    }

    /**
     * Nimal, signed in with one saved address (Home, 12 Galle Road) and none chosen for this store, taps the cart's
     * select-address button: the sheet lists his address with its locality, and picking it closes the sheet and keeps
     * it as the cart's delivery address.
     */
    @Test
    fun theCartsSelectAddressButtonOpensTheSavedAddressesAndThePickedOneIsKept() {
        val cart = cartWithGarlicBread(mobile = "0771234567", picked = false) as AppCompatActivity
        val app = RuntimeEnvironment.getApplication()
        assertEquals("", PrefUtil.getString(app, "address_id", ""))
        assertNull(find(cart.window.decorView, R.id.single_pay_button_view))

        tap(cart, R.id.selectOrAddAddressBtn)
        val sheet = cart.supportFragmentManager.fragments.filterIsInstance<SelectAnAddressBottomSheet>().single()
        AppProcess.idle()
        val row = AppProcess.inRow(sheet.requireView(), "Home", R.id.card_view)!!
        assertTrue(row.findViewById<View>(R.id.tv_address).isShown)

        row.performClick()
        AppProcess.idle()
        assertEquals("a-1", PrefUtil.getString(app, "address_id", ""))
        assertTrue(cart.supportFragmentManager.fragments.none { it is SelectAnAddressBottomSheet })
    }

    /**
     * Nimal picked his saved address (Home, 12 Galle Road) for delivery: the cart's address widget shows it with the
     * store's delivery time (its 15 minutes' cooking; the user's point is at the store), and pay is offered.
     */
    @Test
    fun theCartShowsThePickedDeliveryAddressWithItsDeliveryTimeAndOffersPay() {
        val cart = cartWithGarlicBread(mobile = "0771234567")
        val texts = AppProcess.texts(cart)
        assertTrue(texts.toString(), texts.any { it.startsWith("Home") && it.contains("12, Galle Road") })
        assertTrue(texts.toString(), texts.containsAll(listOf("Delivery in", "15 mins")))
        assertTrue(find(cart.window.decorView, R.id.single_pay_button_view) != null)
        assertNull(find(cart.window.decorView, R.id.selectOrAddAddressBtn))
    }

    /** A store that guarantees delivery in 30 minutes: the address widget's know-more opens the guarantee's breakdown. */
    @Test
    fun theDeliveryGuaranteesKnowMoreOpensItsBreakdown() {
        val store = BackendServer.shared().state().stores.getValue("66773")
        store.addProperty("serviceGuaranteeMins", 30)
        try {
            val cart = cartWithGarlicBread(mobile = "0771234567") as AppCompatActivity
            assertTrue(AppProcess.texts(cart).toString(), AppProcess.texts(cart).contains("Delivery guaranteed in 30 mins"))
            tap(cart, R.id.tv_delivery_know_more)
            val sheet = cart.supportFragmentManager.findFragmentByTag("CartDeliveryGuaranteeBottomSheet") as DeliveryGuaranteeBottomSheet
            assertTrue(sheet.dialog!!.isShowing)
            assertTrue(AppProcess.shows(sheet.requireView(), "30 mins Delivery Guarantee") && AppProcess.shows(sheet.requireView(), "15-15"))
        } finally {
            store.remove("serviceGuaranteeMins")
        }
    }

    /** The address widget's delivery time opens the sheet to order now or schedule the order, showing when now delivers. */
    @Test
    fun theDeliveryTimeOpensTheAdvanceOrderSheet() {
        val cart = cartWithGarlicBread(mobile = "0771234567") as AppCompatActivity
        tap(cart, R.id.cl_delivery_in)
        val sheet = cart.supportFragmentManager.findFragmentByTag("NextGenAdvanceOrderBottomSheet") as NextGenAdvanceOrderBottomSheet
        assertTrue(sheet.dialog!!.isShowing)
        assertTrue(AppProcess.shows(sheet.requireView(), "15 mins"))
    }

    /**
     * Scheduling for later: the sheet lists the store's days from its hours, the first time of the first day is
     * chosen and confirmed, and the cart's address widget then shows that time in place of the delivery time; the order
     * then paid cash on delivery is placed for that time.
     */
    @Test
    fun aLaterTimeSlotChosenInTheAdvanceOrderSheetIsKeptAndShownInTheCart() {
        val cart = cartWithGarlicBread(mobile = "0771234567") as AppCompatActivity
        tap(cart, R.id.cl_delivery_in)
        val sheet = cart.supportFragmentManager.findFragmentByTag("NextGenAdvanceOrderBottomSheet") as NextGenAdvanceOrderBottomSheet
        sheet.binding.rbLater.performClick()
        val time = confirmFirstSlot(sheet)
        val texts = AppProcess.texts(cart)
        assertTrue(texts.toString(), texts.any { it.endsWith(time) } && !texts.contains("15 mins"))

        val placed = BackendServer.shared().state().orders.size
        AppProcess.settle(payCash(cart))
        val orders = BackendServer.shared().state().orders
        assertEquals(placed + 1, orders.size)
        val order = orders.last()
        assertEquals(time, SimpleDateFormat("h:mm a").format(Date(order.get("advancedTime").asLong * 1000)))
    }

    /**
     * With no address picked, the sheet asks for the days of the locality and city that finding the store kept
     * (address_component, with no point): later lists the times of the store nearest there, and the one chosen is shown.
     */
    @Test
    fun withNoAddressPickedLaterListsTheTimesOfTheStoreNearTheKeptLocality() {
        DominosPreferences.getInstance().putString("address_component", """{"city_region": "Kollupitiya", "city": "Colombo"}""")
        try {
            val cart = cartWithGarlicBread(mobile = "0771234567", picked = false) as AppCompatActivity
            tap(cart, R.id.cl_delivery_in)
            val sheet = cart.supportFragmentManager.findFragmentByTag("NextGenAdvanceOrderBottomSheet") as NextGenAdvanceOrderBottomSheet
            sheet.binding.rbLater.performClick()
            val time = confirmFirstSlot(sheet)
            assertTrue(AppProcess.texts(cart).toString(), AppProcess.texts(cart).any { it.endsWith(time) })
        } finally {
            DominosPreferences.getInstance().remove("address_component", "pref_advance_order_time")
        }
    }

    /**
     * A store whose cart page carries the cross-sell widget: the cart offers under its title the menu's items it lacks,
     * and adding one puts it into the stand-in's cart and the cart's rows, and prices it into the total.
     */
    @Test
    fun theCartsCrossSellOffersTheMenuItemsItLacksAndAddsOne() {
        val state = BackendServer.shared().state()
        val store = state.stores.getValue("66773")
        store.addProperty("cartCrossSellTitle", "Goes well with")
        try {
            val cart = cartWithGarlicBread()
            val offered = { AppProcess.firstShown(cart.window.decorView, R.id.tv_cross_sell_title) as TextView? }
            repeat(100) { if (offered() == null) AppProcess.idle() }
            val name = offered()!!.text.toString()
            assertTrue(AppProcess.texts(cart).toString(), AppProcess.texts(cart).contains("Goes well with") && name != "Garlic Bread")

            tap(cart, R.id.btn_add, name)
            repeat(100) { if (AppProcess.inRow(cart.window.decorView, name, R.id.tvIncreaseQuantity) == null) AppProcess.idle() }
            assertTrue(AppProcess.texts(cart).toString(), AppProcess.inRow(cart.window.decorView, name, R.id.tvIncreaseQuantity) != null)
            assertFalse(total(cart) == "Rs 590")
            val userId = JsonPrimitive(PrefUtil.getString(RuntimeEnvironment.getApplication(), "user_id", ""))
            val kept = state.carts.values.single { it.get("userId") == userId }.getAsJsonArray("items")
            val product = state.products.values.single { it.get("name").asString == name }.get("id").asString
            assertTrue(kept.toString(), kept.any { it.asJsonObject.get("productId").asString == product })
        } finally {
            store.remove("cartCrossSellTitle")
        }
    }

    /** The advance-order sheet's day list, given fewer days than it shows (its slots fetched again), shows those alone. */
    @Test
    fun theAdvanceOrderDayListGivenFewerDaysShowsThoseAlone() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dates = DaySelectionAdapter { _, _ -> }
        val list = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host); adapter = dates }
        host.setContentView(list)
        fun days(vararg names: String) = names.map { AdvanceOrderTime.Data().apply { day = it } }
        dates.days = days("Today", "Tomorrow", "Sunday")
        AppProcess.idle()
        dates.days = days("Today")
        AppProcess.idle()
        assertEquals(listOf("Today"), AppProcess.texts(host).distinct())
    }

    /** A cart wallet row first bound hidden (no balance) and then to a wallet with a balance takes its height again. */
    @Test
    fun aWalletRowOnceHiddenTakesItsHeightAgainForAWalletWithABalance() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val row = CartWalletViewHolder(WalletWidgetBinding.inflate(host.layoutInflater, RecyclerView(host).apply { layoutManager = LinearLayoutManager(host) }, false)) {}
        fun wallet(balance: Double) = CartWalletModule(WalletDetails(balance, balance, status = "SUCCESS", walletExpiryMsg = "", selected = false))
        row.bind(wallet(0.0))
        row.bind(wallet(250.0))
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, row.itemView.layoutParams.height)
    }

    /** A wallet's expiry message that comes with no colour for it is shown, the cart kept. */
    @Test
    fun aWalletsExpiryMessageWithNoColourIsShown() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val row = CartWalletViewHolder(WalletWidgetBinding.inflate(host.layoutInflater, RecyclerView(host).apply { layoutManager = LinearLayoutManager(host) }, false)) {}
        row.bind(CartWalletModule(WalletDetails(250.0, 250.0, status = "SUCCESS", walletExpiryMsg = "Expires soon", selected = false)).apply { moduleProps = ModuleProps() })
        assertEquals("Expires soon", row.itemView.findViewById<TextView>(R.id.expiry).text.toString())
    }

    /** A bill row's holder that showed a discounted optional charge, rebound to a plain row, shows no struck price and sends no optional-charge call on a tap of its title. */
    @Test
    fun aPlainBillRowInAHolderOnceOptionalSendsNoOptionalChargeOnATapOfItsTitle() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        fun row(label: String, optional: Boolean, off: Double? = null) = Calculation(0.0, key = label, label = label, value = "50", optional = optional, deductible = false, deductedAmount = off, isEffectivelyFree = null)
        val sent = mutableListOf<ModuleAction>()
        val bill = CartCalculationItemAdapter(listOf(row("Bag", true, 10.0), row("Tax", false)), null) { sent += it }
        val holder = bill.onCreateViewHolder(FrameLayout(host), 0)
        bill.onBindViewHolder(holder, 0)
        bill.onBindViewHolder(holder, 1)
        holder.binding.tvCartModuleTitle.performClick()
        assertTrue(sent.none { it is ModuleAction.OptionalChargesClickApiCall })
        assertEquals(View.GONE, holder.binding.tvCartModuleSubvalue.visibility)
    }

    /** The cart's message bubble is redrawn when its tail moves. */
    @Test
    fun theMessageBubbleIsRedrawnWhenItsTailMoves() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val bubble = MessageBackgroundBinding.bind(host.layoutInflater.inflate(R.layout.message_background, null)).messageShapedView
        shadowOf(bubble).clearWasInvalidated()
        bubble.setTailOffset(40f)
        assertTrue(shadowOf(bubble).wasInvalidated())
    }

    /** Chooses the first time the advance-order sheet lists for later, once the store's times are in, and confirms it: that time. */
    private fun confirmFirstSlot(sheet: NextGenAdvanceOrderBottomSheet): String {
        val times = sheet.binding.advanceOrderDateTime.rvAdvanceTime
        repeat(100) { if (times.childCount == 0) AppProcess.idle() }
        assertTrue(sheet.dialog!!.isShowing)
        val slot = times.getChildAt(0)
        val time = (find(slot, R.id.tv_time) as TextView).text.toString()
        slot.performClick()
        AppProcess.idle()
        sheet.binding.confirmBtn.performClick()
        AppProcess.idle()
        return time
    }

    /** Pays the cart's order cash on delivery from the payment screen it opens: that screen. */
    private fun payCash(cart: Activity): AppCompatActivity {
        tap(cart, R.id.btPlaceOrder)
        val payment = AppProcess.launch(AppProcess.settle(cart)!!) as AppCompatActivity
        val cash = "Cash / card on delivery"
        repeat(100) { if (AppProcess.inRow(payment.window.decorView, cash, R.id.parent) == null) AppProcess.idle() }
        tap(payment, R.id.parent, cash)
        tap(payment, R.id.place_order_btn, cash)
        return payment
    }

    /**
     * The store has closed when Nimal pays: the refusal offers to schedule the order (the store takes advance orders
     * from its hours), which opens the cart again on its advance-order sheet set to later; the first time chosen
     * there, the order paid again is placed for that time.
     */
    @Test
    fun aClosedStoresOfferToScheduleOpensTheCartsAdvanceOrderSheet() {
        val cart = cartWithGarlicBread(mobile = "0771234567")
        val store = BackendServer.shared().state().stores.getValue("66773")
        store.addProperty("online", 0)
        try {
            val payment = payCash(cart)
            fun refusal() = payment.supportFragmentManager.fragments
                .firstNotNullOfOrNull { it.childFragmentManager.findFragmentByTag(NexGenPaymentErrorDialogFragment.TAG)?.view }
            repeat(100) { if (refusal() == null) AppProcess.idle() }
            refusal()!!.findViewById<View>(R.id.btn_primary).performClick()
            val again = AppProcess.launch(shadowOf(payment).nextStartedActivity) as AppCompatActivity
            fun sheet() = again.supportFragmentManager.findFragmentByTag("NextGenAdvanceOrderBottomSheet")
            repeat(100) { if (sheet()?.view == null) AppProcess.idle() }
            val sheet = sheet() as NextGenAdvanceOrderBottomSheet
            val time = confirmFirstSlot(sheet)
            assertTrue(sheet.binding.rbLater.isChecked)

            val placed = BackendServer.shared().state().orders.size
            AppProcess.settle(payCash(again))
            val orders = BackendServer.shared().state().orders
            assertEquals(placed + 1, orders.size)
            assertEquals(time, SimpleDateFormat("h:mm a").format(Date(orders.last().get("advancedTime").asLong * 1000)))
        } finally {
            store.addProperty("online", 1)
            // The thank-you screen, not opened here, would forget the scheduled time; later tests' carts order now.
            DominosPreferences.getInstance().remove("pref_advance_order_time")
        }
    }

    /**
     * The cash-on-delivery loader places the order by itself when its countdown ends; taken off the screen before
     * that (its dialog closed with the app), it places none.
     */
    @Test
    fun aCashLoaderTakenAwayBeforeItsCountdownEndsPlacesNoOrder() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val param = NexGenPaymentParam(selectedAddress = MyAddress(), userDetail = UserDetail(), cashLoaderPaymentData =
            CashPaymentLoaderData(arrayListOf(CashPaymentLoaderItem(title = "Pay at your door")), 5000L))
        val loader = NewCodConfirmationDialogFragment.newInstance(PaymentProviderModel(), param)
        var placed = 0
        loader.setListener(object : NewCodConfirmationDialogFragment.CodConfirmationListener {
            override fun onPlaceOrder(paymentProvider: PaymentProviderModel, paymentParam: NexGenPaymentParam, automaticallyPlacedOrder: Boolean) { placed++ }
            override fun onUserDismiss() {}
            override fun onDialogDismiss() {}
        })
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, loader).commitNow()
        host.supportFragmentManager.beginTransaction().remove(loader).commitNow()
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        assertEquals(0, placed)
    }
}
