/*
 * Wraps an optional list of calculations, which is null by default.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import java.io.Serializable

data class PaymentCalculationsData(
    val data: ArrayList<Calculation>? = null
) : Serializable
