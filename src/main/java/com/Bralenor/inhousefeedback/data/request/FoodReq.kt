/*
 * Carries one product's rating with its productId, menuCode and productName, plus tags and
 * ratedTags lists, all mapped by Gson.
 */
package com.Bralenor.inhousefeedback.data.request

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * Both lists default to empty and can't be null, so Gson writes them as empty arrays instead of
 * omitting them.
 */
data class FoodReq(
    @SerializedName("rating")
    val rating: Int? = null,
    @SerializedName("productId")
    val productId: String? = null,
    @SerializedName("menuCode")
    val menuCode: String? = null,
    @SerializedName("productName")
    val productName: String? = null,
    @SerializedName("tags")
    val tags: ArrayList<String> = ArrayList(),
    @SerializedName("ratedTags")
    val ratedTags: ArrayList<String> = ArrayList(),
) : Serializable
