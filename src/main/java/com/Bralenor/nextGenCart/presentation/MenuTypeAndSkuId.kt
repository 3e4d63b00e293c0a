/*
 * Pairs a menu type string with a SKU id string as one value.
 */
package com.Bralenor.nextGenCart.presentation

data class MenuTypeAndSkuId(
    val menuType: String,
    val skuId: String,
)
