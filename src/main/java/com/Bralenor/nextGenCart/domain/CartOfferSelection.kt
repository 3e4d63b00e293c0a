package com.Bralenor.nextGenCart.domain

/**
 * A row of the coupon applicable-items sheet for an item the coupon does not apply to.
 */
data class CartOfferSelection(val data: CouponApplicableItem) : CartOption
