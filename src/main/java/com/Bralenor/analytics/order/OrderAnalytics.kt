package com.Bralenor.analytics.order

import android.content.Context
import android.text.TextUtils
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.models.orders.OrderItems
import com.Bralenor.models.orders.OrderResponse
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.utils.AnalyticsTracker
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.UtilKt

/**
 * The order success analytics: the purchase events sent once an order is placed, and the running
 * quantity and promo code that the purchase events read while they are built.
 */
object OrderAnalytics {
    private const val TAG = "OrderAnalytics"

    private var totalQuantity = 0

    private var promoCode: String? = null

    fun getTotalQuantity(): Int = totalQuantity

    fun setTotalQuantity(value: Int) {
        totalQuantity = value
    }

    fun getPromoCode(): String? = promoCode

    fun setPromoCode(value: String?) {
        promoCode = value
    }

    /**
     * Sends every success event for a placed order, in the order the thank-you screen sends them:
     * the success screen view, the purchase event, the surprise gift status, the purchase
     * threshold events, the pizza and non-veg purchases and the Singular purchase. A failure is
     * logged and stops the events that follow it.
     */
    fun trackOrderSuccess(
        response: TrackOrderResponse,
        orderTransactionId: String?,
        paymentLabels: String?,
        isForOneClickGtm: Boolean,
        context: Context,
        points: Int?
    ) {
        val order = response.orderSummary ?: return
        try {
            SendSuccessScreenViewContinuation(context).send()
            val walletUsed = if (order.paymentResponse?.get("wl") != null) "yes" else "No"
            SendAnalyticalEventsContinuation(
                context, order, isForOneClickGtm, order.irctcOrder, walletUsed,
                points?.toString().orEmpty(), paymentLabels.orEmpty()
            ).send()
            invokeSurpriseGiftStatus(order)
            UtilKt.sendOrderPurchaseEvents(order, context)
            trackPizzaPurchase(order, context)
            trackNonVegPurchase(order, context)
            AnalyticsTracker.trackSingularPurchase(order)
        } catch (e: Exception) {
            DominosLog.logError(TAG, "order $orderTransactionId: ${e.message}")
        }
    }

    /**
     * Reports whether the order received a surprise gift. Failure reasons are joined with ", "
     * only when there is no gift.
     */
    fun invokeSurpriseGiftStatus(orderResponse: OrderResponse) {
        try {
            val status = if (orderResponse.hasSurpriseGift) "success" else "fail"
            val failureReason = if (!orderResponse.hasSurpriseGift && !orderResponse.newCustomerOfferFailureReasons.isNullOrEmpty())
                TextUtils.join(", ", orderResponse.newCustomerOfferFailureReasons) else ""
            JFlEvents.getInstance().generalEvents
                .setSgStatus(status)
                .setSgFailureReasons(failureReason)
                .setScreenName("Thankyou Screen")
                .fireEventByName("SG Final Status")
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * Sent once per order that holds at least one pizza.
     */
    fun trackPizzaPurchase(orderResponse: OrderResponse, context: Context) {
        if (orderResponse.items?.any { it.pizza } == true) {
            AnalyticsTracker.trackSingularEvent(context, hashMapOf<String, Any>("purchase_id" to orderResponse.orderId.orEmpty()), "pizza_purchase")
        }
    }

    /**
     * Sent once per order that holds a non-veg item: a non-veg product, or a non-veg replaced or
     * additional topping.
     */
    fun trackNonVegPurchase(orderResponse: OrderResponse, context: Context) {
        if (orderResponse.items?.any { isNonVeg(it) } == true) {
            AnalyticsTracker.trackSingularEvent(context, hashMapOf<String, Any>("purchase_id" to orderResponse.orderId.orEmpty()), "nonveg_purchase")
        }
    }

    private fun isNonVeg(item: OrderItems): Boolean =
        item.product?.foodType.equals("NON_VEG", ignoreCase = true) ||
            item.repTopngs?.any { it.foodType.equals("NON_VEG", ignoreCase = true) } == true ||
            item.additionalToppings?.any { it.foodType.equals("NON_VEG", ignoreCase = true) } == true

    /**
     * The help click on the order success screen.
     */
    fun trackHelpClick() {
        JFlEvents.getInstance().generalEvents.setCategory("Order Successful").setAction("Top Bar Button")
            .setLabel("Help").setScreenName("nextgen order success screen").sendEvent("Clickhelp")
    }

    /**
     * The order tracking screen's name for the same help click.
     */
    fun trackOrderConfirmation() = trackHelpClick()
}
