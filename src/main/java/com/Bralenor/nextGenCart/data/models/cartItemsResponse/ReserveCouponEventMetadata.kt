/*
 * Holds the campaign, coupon code and reserve-event flag for a cart coupon.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import java.io.Serializable

data class ReserveCouponEventMetadata(
    val campaignId: String? = null,
    val couponCode: String? = null,
    val triggerReserveEvent: Boolean? = null

) : Serializable
