/*
 * Carries two string tag lists, which Gson writes under the JSON keys tags and ratedTags; both
 * start empty.
 */
package com.Bralenor.inhousefeedback.data.request

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

data class AdditionalReq(
    @SerializedName("tags")
    val tags: ArrayList<String> = ArrayList(),
    @SerializedName("ratedTags")
    val ratedTags: ArrayList<String> = ArrayList(),
) : Serializable
