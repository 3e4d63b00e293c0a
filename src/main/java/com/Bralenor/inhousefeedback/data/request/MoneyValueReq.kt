/*
 * Carries a rating, its ratingType and two tag lists, in the same shape as DeliveryReq.
 */
package com.Bralenor.inhousefeedback.data.request

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * A null tags list is left out of the JSON, while ratedTags is always written, at least as an
 * empty array.
 */
data class MoneyValueReq(
    @SerializedName("rating")
    val rating: Int? = null,
    @SerializedName("tags")
    val tags: ArrayList<String>? = ArrayList(),
    @SerializedName("ratingType")
    val ratingType: String? = null,
    @SerializedName("ratedTags")
    val ratedTags: ArrayList<String> = ArrayList(),
) : Serializable
