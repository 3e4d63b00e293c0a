/*
 * Holds nullable charge fields, all defaulting to null, in a Java-serializable class; three fields
 * accept values of any type.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import java.io.Serializable

data class CurrentPrice(
    val chargeType: Any? = null,
    val description: Any? = null,
    val chargesWith: Int? = null,
    val chargesWithout: Int? = null,
    val chargesWithRoundOff: Int? = null,
    val chargesWithoutRoundOff: Int? = null,
    val breakdown: Any? = null,
): Serializable
