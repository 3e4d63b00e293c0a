/*
 * Reports a finished order to analytics: send reads the current cart, derives four cart strings
 * from it, then logs a Facebook purchase and tracks a purchase order event that mixes these
 * strings with order response values, constructor flags and codes, a stored deal id and the
 * selected address id.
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
 * Sends the order purchase analytics events for the asynchronous send path.
 * Same events as SendAnalyticalEventsContinuation.
 */
class SendAnalyticalEventsAsyncContinuation(
    mConetxt: Context,
    orderResponse: OrderResponse,
    deliveryorder: Boolean,
    isPaid: Boolean,
    promoCode: String,
    couponCode: String,
    paymentType: String
) {
    /**
     * Constructor values stay fixed, so every send call reports the same order and flags.
     */
    private val mConetxt: Context = mConetxt
    private val response: OrderResponse = orderResponse
    private val isDelivery: Boolean = deliveryorder
    private val isPaid: Boolean = isPaid
    private val promoCode: String = promoCode
    private val couponCode: String = couponCode
    private val paymentType: String = paymentType

    /**
     * Sends the order completion analytics events.
     */
    fun send() {
        // The cart is loaded anew on each send; if it is null or empty, all four cart strings go
        // out as null.
        val cartItems: ArrayList<CartItemModel>? = CartORM.loadCartItems(mConetxt)
        var promoFlag: String? = null
        var dealcode: String? = null
        var eDVSummary: String? = null
        var promocode: String? = null

        if (cartItems != null && cartItems.size > 0) {
            promoFlag = Util.getPromoFlag(cartItems)
            dealcode = Util.buildDealCodes(cartItems)
            eDVSummary = Util.buildEdvSummary(cartItems)
            promocode = Util.buildPromoCodes(cartItems)
        }
        // Nothing in send catches exceptions, so a failure here stops the order event below from
        // being tracked and reaches the caller.
        AnalyticsTracker.logFacebookPurchase(mConetxt, response.netPrice.toString() + "")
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
