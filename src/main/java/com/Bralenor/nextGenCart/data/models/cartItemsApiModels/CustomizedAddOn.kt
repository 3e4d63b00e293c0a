/*
 * Pairs skuId with an Int quantity; replaceSkuId is optional and defaults to null.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsApiModels

data class CustomizedAddOn(
    val skuId: String,
    val quantity: Int,
    val replaceSkuId: String?=null
)
