/*
 * Serializable amount option: amount and text strings plus editable, selected and mostTipped
 * flags.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import java.io.Serializable

data class AmountOption(
    val amount: String,
    val editable: Boolean,
    val mostTipped: Boolean,
    val selected: Boolean,
    val text: String
): Serializable
