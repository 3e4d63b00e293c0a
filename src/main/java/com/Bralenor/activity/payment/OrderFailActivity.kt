/*
 * Shows the outcome screen after an order attempt that either failed outright or ended in an
 * unknown state. onCreate inflates the binding, then initData reads the intent extras, loads the
 * cart items and picks the failure or unknown layout, and only then clears the cart and the
 * per-order preferences. The failure path sends screen-view and failure analytics built from the
 * loaded cart, plus an AppsFlyer event built from the order summary. Both paths show the
 * guest-care email and a refund note. Clicks on the chat, close and help views open the chat bot
 * or go home, and each one records a tracking event.
 */
package com.Bralenor.activity.payment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.Bralenor.MyApplication
import com.Bralenor.activity.BaseActivity
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.database.CartORM
import com.Bralenor.databinding.ActivityOrderFailBinding
import com.Bralenor.models.cart.CartItemModel
import com.Bralenor.models.orders.OrderResponse
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.utils.AnalyticsTracker
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.event.EventBuilder
import com.bralenor.srilanka.R

class OrderFailActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityOrderFailBinding
    /**
     * Set only in initData; every view method and click handler reads it, so it must be assigned
     * before showFailureView or showUnknownView runs.
     */
    private lateinit var trackOrderResponse: TrackOrderResponse
    private var isOrderFailedState: Boolean = false
    private var isFromOneClickReOrder: Boolean = false
    private var isForOneClickGTM: Boolean = false
    lateinit var mOrderTransactionId: String
    /**
     * Snapshot of the cart taken before the cart is cleared, so the failure analytics still
     * describe the items that were submitted.
     */
    private var cartItems: ArrayList<CartItemModel>? = null

    /**
     * The safe calls make this return null when the order summary or its store is missing, and
     * that null is passed on to the chat bot as the phone.
     */
    private fun getStorePhone(): String? {
        return trackOrderResponse.orderSummary?.store?.phoneNumber
    }

    private fun initData() {
        intent?.extras?.let { extras ->
            trackOrderResponse = (intent.getSerializableExtra("order_status_response") as? TrackOrderResponse)!!
            isOrderFailedState = intent.getSerializableExtra("is_order_failed_state") as Boolean
            mOrderTransactionId = intent.getStringExtra("ordertransactionid").toString()
            isFromOneClickReOrder = intent.getBooleanExtra("isFromOneClickReOrder", false)
            // Without the extra the flag keeps its false default, which later selects the regular
            // failure event rather than the one-click one.
            if(intent.hasExtra("isForOneClickGTM")){
                isForOneClickGTM =  intent.getBooleanExtra("isForOneClickGTM", false)
            }

        }

        // Must run before clearCart below; showFailureView derives the promo, deal, EDV and coupon
        // fields from this list.
        cartItems = CartORM.loadCartItems(this)

        // The extra chooses exactly one of the two layouts; each view method hides the other one.
        if (isOrderFailedState) {
            showFailureView()
        } else {
            showUnknownView()
        }

        // This activity is the listener for all four views, and onClick tells them apart by id.
        Util.setClickListeners(this, binding.chatWithUsFailed, binding.toolbar.closeBtn, binding.toolbar.helpBtn, binding.chatWithUsUnknown)
        // Removes the stored cart and the saved tip, optional charge, discount, meal and deal
        // preferences, so the next order does not inherit state from the one that failed.
        CartORM.clearCart(this)
        PrefUtil.remove2(this, "pref_cart_items")
        PrefUtil.remove2(this, "selected_tip_amount")
        PrefUtil.remove2(this, "auto_Tip_Checked")
        PrefUtil.remove2(this, "optional_charges_pref")
        PrefUtil.remove2(this, "pref_cart_discount")
        PrefUtil.remove2(this, "pref_is_meal_added")
        PrefUtil.setBoolean(this, "extra_cheese_temp", false)
        PrefUtil.remove2(this, "pref_optional_charges_status")
        PrefUtil.remove2(this, "pref_selected_deal_id")
        UtilKt.clearReorderItemwiseData()
        // Analytics errors are only logged, so setup of the screen finishes even when the event
        // cannot be built.
        try {
            trackOrderResponse.orderSummary?.let { orderSummary ->
                orderSummary.storeInfo?.let {
                    // Sent only when the summary carries store info, and it uses that info's
                    // reason and source.
                    JFlEvents.create().generalEvents.withReason(it.reason).withSource(it.source)
                        .withScreenName("Thankyou Screen").sendEvent("faliure_order")
                }
            }
        } catch (e: Exception) {
            DominosLog.log("OrderFailActivity", e.message)
        }
    }

    private fun openHelpChat() {
        val phone = getStorePhone()
        // Logged-in users open the chat without order context. Guests get the order id and time
        // only when a status, user details and failure details exist.
        if (PrefUtil.getPrefBoolean2(this, "is_login", false)) {
            openChatBot("", null, null, null, "Thankyou Screen", phone)
        } else if (!StringUtils.isEmpty(trackOrderResponse.status) && trackOrderResponse.orderSummary.userDetail != null && trackOrderResponse.orderFailure != null) {
            trackOrderResponse.orderFailure.let {
                openChatBot(
                    "thank-you-page",
                    null,
                    it.orderId,
                    it.orderDateAndTime.toString() + "",
                    "Thankyou Screen",
                    phone
                )
            }
        } else {
            openChatBot("", null, null, null, "Thankyou Screen", phone)
        }
    }

    /**
     * Records the same chat click in both trackers, with category "Order Failed" and action
     * "Clickchat".
     */
    private fun trackChatClick() {
        EventBuilder.createNamed("Clickchat")
                .withEventCategory("Order Failed")
                .withEventAction("Clickchat")
                .withDimension3("Order Failed Screen")
                .track()
        JFlEvents.create().generalEvents.withCategory("Order Failed").withAction("Clickchat")
            .withScreenName("Order Failed Screen").sendEvent("Clickchat")
    }

    /**
     * Builds the AppsFlyer "OrderPlaceFailed" payload from the order summary. isIrctc switches the
     * delivery and payment fields to fixed train-delivery values.
     */
    private fun sendOrderFailedEvent(mOrderSummary: OrderResponse, orderFailure: TrackOrderResponse.OrderFailure?, isIrctc: Boolean) {
        try {
            val map = HashMap<String, Any?>()
            map.put("Grand_Total", mOrderSummary.netPrice)
            map.put("Item_Quantity", null)
            map.put("Item_Type", null)
            val foodType = ArrayList<Any>()
            val productIds = ArrayList<Any>()

            val itemForm = ArrayList<String>()
            val quqntityPrice = ArrayList<String>()
            var isOffer = false

            // The inner try keeps whatever per-item lists were built before an exception and still
            // sends the event with them.
            try {
                // The content lists are parallel per item, but the quantity list gets two entries
                // per item: an item of quantity 2 at 450 adds the quantity 2 and then the line
                // total 900, both as strings.
                for (item in mOrderSummary.items) {
                    productIds.add(item.product.id)
                    foodType.add(item.product.foodType)

                    itemForm.add(
                        if (item.pizza) {
                            "Pizza"
                        } else {
                            "Sides"
                        }
                    )
                    quqntityPrice.add(item.quantity.toString() + "")
                    quqntityPrice.add((item.pricePerQty * item.quantity).toString() + "")
                    // Once one item is found to be an offer, the promo checks stop; the flag then
                    // leaves "discount" out of the payload.
                    if (!isOffer) {
                        val promoPerQtis = item.promoPerQty
                        // An item with no promo list, an empty list or a blank first code moves on
                        // to the next item and cannot mark the order as an offer.
                        if (promoPerQtis == null || promoPerQtis.size == 0 || StringUtils.isEmpty(promoPerQtis[0].promoCode)) {
                            continue
                        }
                        // Only the first promo code of each item is checked, for the substrings
                        // "EDV" or "edv".
                        if (promoPerQtis[0].promoCode.contains("EDV") || promoPerQtis[0].promoCode
                                .contains("edv")
                        ) {
                            isOffer = true
                        }
                    }
                }
            } catch (e: Exception) {
                DominosLog.log("OrderFailActivity", e.message)
            }
            val af_content_map = HashMap<String, Any>()

            af_content_map.put("af_currency", "LKR")
            af_content_map.put("content_type", foodType)
            af_content_map.put("content_id", productIds)
            af_content_map.put("content", itemForm)
            af_content_map.put("quantity", quqntityPrice)

            // The failure id and the store's order id are added under separate keys, and each is
            // left out when its source object is null.
            orderFailure?.let {
                af_content_map.put("order_id", it.orderId)
            }

            mOrderSummary.store?.let {
                af_content_map.put("storeorderid", it.orderId)
            }
            af_content_map.put("af_revenue", mOrderSummary.netPrice)
            if (!isOffer) {
                af_content_map.put("discount", mOrderSummary.discount)
            }
            af_content_map.put("coupon_code", "")
            var paymentName = ""
            // For train delivery the payload always says "irctc" and "cod", and the payment
            // responses are not read.
            if (isIrctc) {
                af_content_map.put("deliveryType", "irctc")
                af_content_map.put("payment_mode", "cod")
            } else {
                mOrderSummary.paymentResponse?.let {
                    if (it.size > 0) {
                        val listPayment = ArrayList<Any>()
                        // Only the second component of each entry is used; its labels are joined,
                        // so two payments labelled Card and Cash give "Card & Cash".
                        for ((_, paymentType) in it) {
                            listPayment.add(paymentType.paymentLabel)
                        }
                        paymentName = TextUtils.join(" & ", listPayment)
                    }
                }
                val deliveryType = mOrderSummary.deliveryType
                af_content_map.put("deliveryType", deliveryType)
                af_content_map.put("payment_mode", paymentName)
            }

            Util.logAppsFlyerEvent(
                this,
                "OrderPlaceFailed",
                af_content_map
            )
        } catch (e: Exception) {
            DominosLog.log("OrderFailActivity", e.message)
        }
    }

    private fun trackHelpClick() {
        EventBuilder.createNamed("Clickhelp")
                .withEventCategory("Order Failed")
                .withEventAction("Top Bar Button")
                .withEventLabel("Help")
                .withDimension3("Order Failed Screen")
                .track()
        JFlEvents.create().generalEvents.withCategory("Order Failed").withAction("Top Bar Button")
            .withLabel("Help").withScreenName("Order Failed Screen").sendEvent("Clickhelp")
    }

    private fun trackHomeClick() {
        EventBuilder.createNamed("Home")
                .withEventCategory("Order Successful")
                .withEventAction("Home")
                .withDimension3("Order Failed Screen")
                .track()
        JFlEvents.create().generalEvents.withCategory("Order Successful").withAction("Home")
            .withScreenName("Order Failed Screen").sendEvent("Home")
    }

    private fun setGuestCareEmail(textView: TextView) {
        val response = Util.getCachedConfigResponse(this)
        // The cached config's email wins; with no config or no email, the bundled string resource
        // is shown.
        if (response != null && response.customercareemail != null) {
            textView.text = response.customercareemail
        } else {
            textView.text = getString(R.string.guestcare_email)
        }
    }

    private fun bindViews() {
        binding = ActivityOrderFailBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
    }

    /**
     * When ever user is trying to place order and it fails.
     */
    fun showFailureView() {
        // With a null or empty cart these four fields stay null and are sent as nulls to both
        // trackers.
        var promoFlag: String? = null
        var isDealAdded: String? = null
        var isEdvCodeAdded: String? = null
        var couponCode: String? = null
        val cardItemlist = cartItems
        if (cardItemlist != null && !cardItemlist.isEmpty()) {
            promoFlag = Util.getPromoFlag(cardItemlist)
            isDealAdded = Util.buildDealCodes(cardItemlist)
            isEdvCodeAdded = Util.buildEdvSummary(cardItemlist)
            couponCode = Util.buildPromoCodes(cardItemlist)
        }
        AnalyticsTracker.trackScreenView(this,
                "Order Failed Screen",
                MyApplication.getInstance().selectedAddressId, promoFlag,
                isDealAdded,
                isEdvCodeAdded,
                couponCode
        )
        JFlEvents.create().screenViewEvents.withScreenName("Order Failed Screen")
            .withPromoFlag(promoFlag).withDealAdded(isDealAdded).withEdvCodeAdded(isEdvCodeAdded).withCouponCode(couponCode).send()
        // The one-click flag only changes which AnalyticsTracker call is used; the JFl event that
        // follows is the same in both branches.
        if (isForOneClickGTM) {
            AnalyticsTracker.trackOneClickEvent(this, "orderFailure", "Failure", "Order Failure", "Oops! The Order Failed", "Yes", "Thankyou Screen", MyApplication.getInstance().selectedAddressId, promoFlag, isDealAdded, isEdvCodeAdded, couponCode)
            JFlEvents.create().generalEvents.withCategory("Failure").withAction("Order Failure")
                .withLabel("Oops! The Order Failed").withScreenName("Thankyou Screen").withPromoFlag(promoFlag)
                .withDealAdded(isDealAdded).withEdvCodeAdded(isEdvCodeAdded).withCouponCode(couponCode).sendEvent("orderFailure")
        } else {
            AnalyticsTracker.trackEvent(this, "orderFailure", "Failure", "Order Failure", "Oops! The Order Failed", "Thankyou Screen", MyApplication.getInstance().selectedAddressId, null, null, promoFlag, isDealAdded, isEdvCodeAdded, couponCode)
            JFlEvents.create().generalEvents.withCategory("Failure").withAction("Order Failure")
                .withLabel("Oops! The Order Failed").withScreenName("Thankyou Screen").withPromoFlag(promoFlag)
                .withDealAdded(isDealAdded).withEdvCodeAdded(isEdvCodeAdded).withCouponCode(couponCode).sendEvent("orderFailure")
        }
        var paymentName: String? = ""
        trackOrderResponse.orderSummary?.let {
            it.paymentResponse?.let {
                if (it.size > 0) {
                    val listPayment = ArrayList<String?>()
                    for ((_, paymentType) in it) {
                        listPayment.add(paymentType?.paymentLabel)
                    }
                    paymentName = TextUtils.join(" & ", listPayment)
                }
            }
            try {
                // Sent only when an order summary exists; the train-delivery preference decides
                // the isIrctc branch of the payload.
                sendOrderFailedEvent(it, trackOrderResponse.orderFailure, PrefUtil.getPrefBoolean2(this, "isDeliverOnTrain", false))
            } catch (e: Exception) {
                DominosLog.log("OrderFailActivity", e.message)
            }
        }

        try {
            // The event reports zero points earned and burned and is keyed by the transaction id
            // read from the intent.
            EventBuilder.createNamed("Order Confirmation Status")
                    .withObjectAttribute("Order ID", mOrderTransactionId)
                    .withObjectAttribute("Status", "Order Failed")
                    .withObjectAttribute("Points Earned", 0)
                    .withObjectAttribute("Points Burned", 0)
                    .withScreenName("Order Failed Screen")
                    .build()
        } catch (e: Exception) {
            DominosLog.log("OrderFailActivity", e.message)
        }
        binding.failedLayout.visibility = View.VISIBLE
        binding.unknownLayout.visibility = View.GONE
        setGuestCareEmail(binding.guestCareId)
        val orderFailure = trackOrderResponse.orderFailure
        // When the failure says a refund was started, the refund text is filled with the currency
        // string and the total refund; otherwise the refund row is hidden.
        if (orderFailure != null && orderFailure.initiateRefund) {
            binding.refundLayoutFailed.visibility = View.VISIBLE
            binding.refundTextFailed.setFormattedText(
                getString(R.string.refund_payment_on_failed),
                arrayOf(getString(R.string.rupees), orderFailure.totalRefund.toString() + "")
            )
        } else binding.refundLayoutFailed.visibility = View.GONE
    }

    /**
     * When some error occurs in the app
     * don't know what happen with the order
     */
    fun showUnknownView() {
        // The unknown path sends only a screen view: no failure events and no AppsFlyer payload.
        try {
            sendScreenViewEvent("Order Unknown Screen");
        } catch (e: Exception) {
            DominosLog.log("OrderFailActivity", e.message)
        }

        binding.unknownLayout.visibility = View.VISIBLE
        binding.failedLayout.visibility = View.GONE
        setGuestCareEmail(binding.guestCareIdUnknown)
        val orderFailure = trackOrderResponse.orderFailure
        if (orderFailure != null && orderFailure.initiateRefund) {
            binding.refundLayoutUnknown.visibility = View.VISIBLE
            binding.refundTextUnknown.setFormattedText(
                getString(R.string.refund_payment_on_failed),
                arrayOf(getString(R.string.rupees), orderFailure.totalRefund.toString() + "")
            )
        } else binding.refundLayoutUnknown.visibility = View.GONE
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Called after the default back handling, so leaving this screen ends on the home page
        // with the screen name as its source.
        gotoHomePage("Order Failed Screen", false)
    }

    override fun onClick(v: View?) {
        v?.let { it ->
            when (it.id) {
                R.id.chat_with_us_failed -> {
                    // The failure chat passes the order id and order time when failure details
                    // exist and nulls otherwise; the unknown chat below passes no order data and
                    // an empty phone.
                    openChatBot("thank-you-page", null, trackOrderResponse.orderFailure?.orderId, trackOrderResponse.orderFailure?.let { it.orderDateAndTime.toString() + "" }, "Order Failed Screen", getStorePhone())
                    trackChatClick()
                }
                R.id.chat_with_us_unknown -> {
                    openChatBot("", null, null, null, "Order Unknown Screen", "")
                    trackChatClick()
                }
                // Closing the screen goes home first and then records a "Home" event under the
                // "Order Successful" category.
                R.id.closeBtn -> {
                    gotoHomePage("Order Failed Screen", false)
                    trackHomeClick()
                }
                R.id.helpBtn -> {
                    openHelpChat()
                    trackHelpClick()
                }
            }
        }
    }

    /**
     * bindViews must run before initData, because the view methods called from initData use the
     * binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindViews()
        initData()
    }

}
