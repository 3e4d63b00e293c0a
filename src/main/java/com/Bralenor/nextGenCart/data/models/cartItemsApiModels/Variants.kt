/*
 * Holds six required string fields for one variant, including price. All are var, so reassigning
 * one changes its equals and hashCode.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsApiModels

data class Variants(
    var skuId            : String,
    var crustId          : String,
    var price            : String,
    var code             : String,
    var productId        : String,
    var displayName      : String,

)
