/*
 * Groups non-null earnable amounts; every field must be supplied, since none has a default.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import java.io.Serializable

data class Earnable(
    val amount: Double,
    val brandedPoints: Int,
    val freeItems: Int,
    val points: Int
) : Serializable
