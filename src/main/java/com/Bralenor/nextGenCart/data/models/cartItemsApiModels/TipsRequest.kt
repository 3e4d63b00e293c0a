/*
 * Holds mutable tip fields that are all nullable and null until set.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsApiModels

data class TipsRequest(
    var amount:String?      = null,
    var removed:Boolean?    = null,
    var autoApply:Boolean?  = null
)
