/*
 * Keeps min, max and points as nullable strings, so numeric use requires parsing first.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import java.io.Serializable

data class EligibleSlab(
    val min: String? = null,
    val max: String? = null,
    val points: String? = null
) : Serializable
