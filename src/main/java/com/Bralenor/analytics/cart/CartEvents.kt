/*
 * Reports coupon events on the cart screen by sending each one twice, once through an EventBuilder
 * chain and once through the JFlEvents instance, with the same category, action and screen name in
 * both. Each chain is finished by its own track() or send() call, and the JFlEvents copy also
 * carries the session value read from AnalyticsTracker.
 */
package com.Bralenor.analytics.cart

import com.Bralenor.analytics.BaseEvents
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.utils.event.EventBuilder
import com.Bralenor.utils.AnalyticsTracker

class CartEvents : BaseEvents() {

    companion object {
        @JvmStatic
        fun trackCouponOpen() {
            EventBuilder.create("coupon")
                .withEventCategory("coupon")
                .withEventAction("open")
                .withDefaults()
                .withSessionParams()
                .withScreenName("Cart Screen")
                .track()

            JFlEvents.getInstance()
                .newEvent()
                .category("coupon")
                .action("open")
                .screenName("Cart Screen")
                .sessionValue(AnalyticsTracker.getSessionValue())
                .send("coupon")
        }

        /**
         * The label goes unchanged to both trackers, while coupon opens carry no label.
         */
        @JvmStatic
        fun trackCouponImpression(label: String) {
            EventBuilder.create("coupon")
                .withEventCategory("coupon")
                .withEventAction("CouponImpression")
                .withEventLabel(label)
                .withDefaults()
                .withSessionParams()
                .withScreenName("Cart Screen")
                .track()

            JFlEvents.getInstance()
                .newEvent()
                .category("coupon")
                .action("CouponImpression")
                .label(label)
                .screenName("Cart Screen")
                .sessionValue(AnalyticsTracker.getSessionValue())
                .send("coupon")
        }
    }
}
