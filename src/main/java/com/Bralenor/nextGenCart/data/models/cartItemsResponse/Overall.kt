/*
 * Holds four required totals; points is fractional while brandedPoints is whole.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import java.io.Serializable

data class Overall(
    val amount: Double,
    val brandedPoints: Int,
    val freeItems: Int,
    val points: Double
) : Serializable
