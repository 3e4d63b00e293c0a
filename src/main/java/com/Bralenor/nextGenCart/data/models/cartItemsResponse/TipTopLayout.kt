/*
 * Serializable holder for a gradient, left icon and title text.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import java.io.Serializable

data class TipTopLayout(
    val gradiant: Gradiant,
    val leftIcon: String,
    val titleText: String,
) : Serializable {
}
