/*
 * Carries only the tags and ratedTags string lists, both starting empty and never null.
 */
package com.Bralenor.inhousefeedback.data.request

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

data class OrderingReq(
    @SerializedName("tags")
    val tags: ArrayList<String> = ArrayList(),
    @SerializedName("ratedTags")
    val ratedTags: ArrayList<String> = ArrayList(),
) : Serializable
