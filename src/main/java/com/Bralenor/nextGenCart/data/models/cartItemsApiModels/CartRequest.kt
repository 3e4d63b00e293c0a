/*
 * Holds a cart request whose items are required, while properties, promos, order time, extra
 * charges and tip default to null.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsApiModels

data class CartRequest(
    val items: List<CartRequestItem>,
    val cartProperties: List<CartPropertyItem>? = null,
    val promos: List<PromoAppliedItem>? = null,
    val orderDateTimeInSec: String? = null,
    val additionalCharges: List<Charge>? = null,
    val tip: TipsRequest? = null
)
