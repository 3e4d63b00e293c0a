/*
 * Mutable pizza upgrade record; as a plain class, equality compares references.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import java.io.Serializable

class PizzaUpgradeItemDTO(
        var skuId: String? = null,
        var crustId: String? = null,
        var priceDifference: String? = null,
        var productId: String? = null,
        var code: String? = null,
        var properties: Properties? = null,
        var errors: ArrayList<Error>? = null
) : Serializable
