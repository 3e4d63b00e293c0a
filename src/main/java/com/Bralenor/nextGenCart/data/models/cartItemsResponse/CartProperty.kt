/*
 * A required key and label, plus an optional list of string values.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import java.io.Serializable

data class CartProperty(
    val key: String,
    val label: String,
    val values: List<String>? = null
): Serializable
