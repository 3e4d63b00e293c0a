/*
 * Pairs start and end colours as required non-null strings.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import java.io.Serializable

data class Gradiant(
    val endColor: String,
    val startColor: String
) : Serializable
