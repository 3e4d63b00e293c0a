/*
 * Holds one code string, and data class equality compares only that code.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsApiModels

data class PromoAppliedItem(
    val code: String,
)
