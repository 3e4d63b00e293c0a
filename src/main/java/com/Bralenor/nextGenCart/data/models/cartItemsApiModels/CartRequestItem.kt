/*
 * Describes one cart item by SKU and quantity, and nests child items of the same type.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsApiModels

/**
 * groupId is the only var here, so it can change after construction.
 */
data class CartRequestItem(
    val quantity: Int,
    val skuId: String,
    val productMetadata: ProductMetaData,
    val productType: String? = null,
    val childItems: List<CartRequestItem>? = null,
    val parentSkuId: String? = null,
    var groupId: String? = null,
    val clientMetadata: ClientMetadata? = null,
    val variants: ArrayList<Variants>? = null
)
