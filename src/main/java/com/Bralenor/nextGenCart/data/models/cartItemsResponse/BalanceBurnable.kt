/*
 * Serializable holder whose four fields match Burnable's: amount, points, brandedPoints and
 * freeItems.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import java.io.Serializable

data class BalanceBurnable(
    val amount: Double,
    val brandedPoints: Int,
    val freeItems: Int,
    val points: Double
) : Serializable
