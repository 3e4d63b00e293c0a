/*
 * Serializable holder: Double amount and points, Int brandedPoints and freeItems.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import java.io.Serializable

data class Burnable(
    val amount: Double,
    val brandedPoints: Int,
    val freeItems: Int,
    val points: Double
) : Serializable
