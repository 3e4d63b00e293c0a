/*
 * Maps each cart charge kind to its string code: GST keeps its own label, and the other kinds use
 * charge_ codes.
 */
package com.Bralenor.nextGenCart.util

enum class CartChargeType(val value: String) {
    GST("GST"),
    PlatformFees("charge_C"),
    PackagingCharges("charge_K"),
    RestaurantCharges("charge_A"),
    DeliveryCharges("charge_D")
}
