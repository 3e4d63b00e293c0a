/*
 * Builds and sends the purchase analytics for a completed order. Cart items loaded at send time
 * supply four optional strings, and the order response, the constructor values, a deal id read
 * from preferences and the application's selected address id fill the rest of the order event,
 * which follows a Facebook purchase log.
 */
package com.Bralenor.analytics.order

import android.content.Context
import com.Bralenor.MyApplication
import com.Bralenor.database.CartORM
import com.Bralenor.models.cart.CartItemModel
import com.Bralenor.models.orders.OrderResponse
import com.Bralenor.utils.AnalyticsTracker
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util

/**
 * Sends the order purchase analytics events together with the order details.
 */
class SendAnalyticalEventsContinuation(
    mConetxt: Context,
    orderResponse: OrderResponse,
    deliveryorder: Boolean,
    isPaid: Boolean,
    promoCode: String,
    couponCode: String,
    paymentType: String
) {
    /**
     * Held as given; no field changes after construction, so repeated send calls differ only in
     * cart and preference state.
     */
    private val mConetxt: Context = mConetxt
    private val response: OrderResponse = orderResponse
    private val isDelivery: Boolean = deliveryorder
    private val isPaid: Boolean = isPaid
    private val promoCode: String = promoCode
    private val couponCode: String = couponCode
    private val paymentType: String = paymentType

    /**
     * Sends all order completion analytics events.
     */
    fun send() {
        // Read from the cart store each time; a null or empty result leaves the four strings below
        // null.
        val cartItems: ArrayList<CartItemModel>? = CartORM.loadCartItems(mConetxt)
        var promoFlag: String? = null
        var dealcode: String? = null
        var eDVSummary: String? = null
        var promocode: String? = null

        // Extract cart metadata if items exist
        if (cartItems != null && cartItems.size > 0) {
            // All four builders run only on a non-empty list; any exception they or the tracker
            // calls throw is not caught here.
            promoFlag = Util.getPromoFlag(cartItems)
            dealcode = Util.buildDealCodes(cartItems)
            eDVSummary = Util.buildEdvSummary(cartItems)
            promocode = Util.buildPromoCodes(cartItems)
        }
        // Log the purchase amount
        AnalyticsTracker.logFacebookPurchase(mConetxt, response.netPrice.toString() + "")

        // Track the order completion event
        AnalyticsTracker.trackOrderEvent(
            mConetxt, "purchase", "ecommerce_purchase",
            "Ecommerce", "Transaction", "Success",
            response.id, response.items, "Android App",
            response.price, response.tax.amount, response.deliveryCharges.toString(),
            isDelivery, response.advanceOrder, isPaid,
            PrefUtil.getString2(mConetxt, "pref_selected_deal_id", ""),
            promoCode, couponCode, "Thankyou Screen",
            MyApplication.getInstance().selectedAddressId, paymentType,
            promoFlag, dealcode, eDVSummary, promocode
        )
    }
}
