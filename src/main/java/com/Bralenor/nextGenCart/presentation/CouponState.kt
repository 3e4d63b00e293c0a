/*
 * Lists the coupon flow's three states as singleton objects: idle, loading and failed.
 */
package com.Bralenor.nextGenCart.presentation

sealed class CouponState {
    object Idle : CouponState()
    object Loading : CouponState()
    object Failed : CouponState()
}
