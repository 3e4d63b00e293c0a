/*
 * Optional icon URL and start and end color strings; every field defaults to null.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import java.io.Serializable

data class CartMessageProperties(
    val iconURL: String? = null,
    val startColor: String? = null,
    val endColor: String? = null,
): Serializable
