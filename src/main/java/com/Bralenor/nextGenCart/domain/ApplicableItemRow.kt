package com.Bralenor.nextGenCart.domain

/**
 * A row of the coupon applicable-items sheet for an item the coupon applies to.
 */
data class ApplicableItemRow(val data: CouponApplicableItem) : CartOption
