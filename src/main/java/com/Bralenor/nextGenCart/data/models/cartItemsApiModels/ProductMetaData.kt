/*
 * Groups a required ProductMenuMetaData with an optional crustId and optional customisedAddOns.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsApiModels

data class ProductMetaData(
    val crustId: String? = null,
    val productMenuMetadata: ProductMenuMetaData,
    val customisedAddOns:List<CustomizedAddOn>?=null
)
