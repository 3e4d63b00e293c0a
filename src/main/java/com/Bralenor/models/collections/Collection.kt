/*
 * Pairs hierarchy data with its id and name; Gson does not enforce these non-null types.
 */
package com.Bralenor.models.collections

import com.google.gson.annotations.SerializedName

data class Collection(
    @SerializedName("data")
    val data: Data,
    @SerializedName("hierarchyId")
    val hierarchyId: String,
    @SerializedName("hierarchyName")
    val hierarchyName: String
)
