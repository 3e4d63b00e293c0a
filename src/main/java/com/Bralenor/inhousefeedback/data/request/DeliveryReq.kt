/*
 * Carries a rating, its ratingType and two tag lists, each written by Gson under the key named in
 * its annotation.
 */
package com.Bralenor.inhousefeedback.data.request

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * Only tags and not ratedTags may be set to null, so only tags can be left out of the JSON that
 * way.
 */
data class DeliveryReq(
    @SerializedName("rating")
    val rating: Int? = null,
    @SerializedName("tags")
    val tags: ArrayList<String>? = ArrayList(),
    @SerializedName("ratingType")
    val ratingType: String? = null,
    @SerializedName("ratedTags")
    val ratedTags: ArrayList<String> = ArrayList(),
) : Serializable
