/*
 * Holds a single menuType string, which ProductMetaData requires one of.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsApiModels

data class ProductMenuMetaData(
    val menuType: String,
)
