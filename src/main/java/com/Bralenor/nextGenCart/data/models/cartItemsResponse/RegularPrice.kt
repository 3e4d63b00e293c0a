/*
 * Holds charge amounts, with and without round-off, as nullable fields that default to null.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import java.io.Serializable

/**
 * Java serialization succeeds only if whatever the Any fields hold is itself Serializable.
 */
data class RegularPrice(
    val chargeType: Any? = null,
    val description: Any? = null,
    val chargesWith: Int? = null,
    val chargesWithout: Int? = null,
    val chargesWithRoundOff: Int? = null,
    val chargesWithoutRoundOff: Int? = null,
    val breakdown: Any? = null
) : Serializable
