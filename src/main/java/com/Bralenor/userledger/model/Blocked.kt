/*
 * Gson model for a blocked figure: amount is a JSON string, while both point counts are integers.
 */
package com.Bralenor.userledger.model

import com.google.gson.annotations.SerializedName

data class Blocked(
    @SerializedName("brandedPoints")
    val brandedPoints: Int? = 0,
    @SerializedName("amount")
    val amount: String? = null,
    @SerializedName("points")
    val points: Int? = 0
)
