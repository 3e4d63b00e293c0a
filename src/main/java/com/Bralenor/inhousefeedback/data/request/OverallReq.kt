/*
 * Carries a single rating, which stays null until set and is then left out by Gson's defaults.
 */
package com.Bralenor.inhousefeedback.data.request

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class OverallReq(
    @SerializedName("rating")
    val rating: Int? = null,
) : Serializable
