package com.Bralenor.nextGenCart.domain

/**
 * Flat-price flag is a String, while coupon visibility is a Boolean.
 */
data class NGCartEventAttributesForOrderCompleteEvent(val isFlatPriceCart : String,
                                 val cartDiscount : String?,
                                 val couponSavings : String?,
                                 val ngCartCouponVisibility : Boolean)

/** The name the cart repository and the order analytics use for these attributes. */
typealias NGCartEventAttributes = NGCartEventAttributesForOrderCompleteEvent
