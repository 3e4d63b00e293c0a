/*
 * Groups the toolbar text, coupon CTA details and a nullable CouponState, all null by default.
 */
package com.Bralenor.nextGenCart.presentation

data class ToolbarState(
    var couponState: CouponState? = null,
    var toolbarText: String? = null,
    var themeCouponCtaIconUrl: String? = null,
    var themeCouponCtaText: String? = null
)
