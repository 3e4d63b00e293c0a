/*
 * Posts an order success screen view with the selected address id and four strings derived from
 * the cart, which stay null when the cart is null or empty.
 */
package com.Bralenor.analytics.order

import android.content.Context
import com.Bralenor.MyApplication
import com.Bralenor.database.CartORM
import com.Bralenor.models.cart.CartItemModel
import com.Bralenor.utils.AnalyticsTracker
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.Util

/**
 * Sends the order success screen view analytics event.
 */
class SendSuccessScreenViewContinuation(mConetxt: Context) {
    private val mConetxt: Context = mConetxt

    /**
     * Sends success screen view analytics event with cart metadata.
     */
    fun send() {
        // Loaded when send runs, not when the object is built.
        val cartItems: ArrayList<CartItemModel>? = CartORM.loadCartItems(mConetxt)
        var promoFlag: String? = null
        var dealcode: String? = null
        var eDVSummary: String? = null
        var promocode: String? = null

        if (cartItems != null && !cartItems.isEmpty()) {
            promoFlag = Util.getPromoFlag(cartItems)
            dealcode = Util.buildDealCodes(cartItems)
            eDVSummary = Util.buildEdvSummary(cartItems)
            promocode = Util.buildPromoCodes(cartItems)
        }

        // Only the screen view call is guarded: its exceptions are logged and swallowed, while
        // failures in loading the cart or building the strings above still reach the caller.
        try {
            AnalyticsTracker.postScreenViewWithGps(
                mConetxt, "Order Success Screen",
                MyApplication.getInstance().selectedAddressId, promoFlag, dealcode, eDVSummary, promocode
            )
        } catch (e: Exception) {
            DominosLog.logError("OrderStatusEvents", e.message)
        }
    }
}
