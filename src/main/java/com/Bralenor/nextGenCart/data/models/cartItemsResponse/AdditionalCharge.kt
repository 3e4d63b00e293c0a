/*
 * Immutable Serializable record of one additional charge: codes, display text, sort order and its
 * nested Charges list.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import java.io.Serializable

data class AdditionalCharge(
    val chargeCode: String,
    val chargeId: String,
    val chargesList: List<Charges>,
    val defaultSelectedFlag: Boolean,
    val description: String,
    val key: Any,
    val message: String,
    val sortOrder: Int,
    val title: String
) : Serializable
