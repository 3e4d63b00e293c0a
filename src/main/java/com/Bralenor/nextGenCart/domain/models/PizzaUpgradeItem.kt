/*
 * Holds the display and SKU data for a pizza upgrade option; every field is nullable and defaults
 * to null.
 */
package com.Bralenor.nextGenCart.domain.models

data class PizzaUpgradeItem(
    val imageUrl: String? = null,
    val pizzaName: String? = null,
    val price: String? = null,
    val socialProofingMessage: String? = null,
    val skuId: String? = null
)
