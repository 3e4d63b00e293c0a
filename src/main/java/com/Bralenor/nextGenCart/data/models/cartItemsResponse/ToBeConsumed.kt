/*
 * Serializable consumption totals: amount and points as Double, brandedPoints and freeItems as
 * Int.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import java.io.Serializable

data class ToBeConsumed(
    val amount: Double,
    val brandedPoints: Int,
    val freeItems: Int,
    val points: Double
):Serializable {
}
