/*
 * Holds a key and its string values, used in CartRequest's cartProperties list.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsApiModels

data class CartPropertyItem(
    val key: String,
    val values: List<String>
)
