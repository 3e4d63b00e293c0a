/*
 * Bundles the loyalty nudge's products, cart totals and its loader, shimmer, failure and empty
 * flags; every field defaults to null or false.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.nextGenCart.data.models.Product

/**
 * Every field but earnMov is a var, so it can be changed in place after construction.
 */
data class LoyaltyNudgeUIState(
    var products: List<Product>? = null,
    var cartTotal : String? = null,
    var strikeCartTotal: String? = null,
    var showCtaLoader: Boolean = false,
    val earnMov: String? = null,
    var showProductsShimmer: Boolean = false,
    var doShowApiFailedUI: Boolean = false,
    var refreshUi :Boolean = false,
    var isMovReached: Boolean = false,
    var noProductAvailable: Boolean = false,
)
