/*
 * Gson model with Blocked's fields plus a freeItems count; amount stays a string and the counts
 * are nullable integers.
 */
package com.Bralenor.userledger.model

import com.google.gson.annotations.SerializedName

data class Burnable(
    @SerializedName("freeItems")
    val freeItems: Int? = 0,
    @SerializedName("brandedPoints")
    val brandedPoints: Int? = 0,
    @SerializedName("amount")
    val amount: String? = null,
    @SerializedName("points")
    val points: Int? = 0
)
