/*
 * Holds a charge type code and its quantity, both kept as strings.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsApiModels

data class Charge(
    val chargeTypeCode: String,
    val quantity: String,
)
