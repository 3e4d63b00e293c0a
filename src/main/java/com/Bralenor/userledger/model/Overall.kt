/*
 * Gson model with the same three fields as Blocked: branded points, a string amount and points.
 */
package com.Bralenor.userledger.model

import com.google.gson.annotations.SerializedName

data class Overall(
    @SerializedName("brandedPoints")
    val brandedPoints: Int? = 0,
    @SerializedName("amount")
    val amount: String? = null,
    @SerializedName("points")
    val points: Int? = 0
)
