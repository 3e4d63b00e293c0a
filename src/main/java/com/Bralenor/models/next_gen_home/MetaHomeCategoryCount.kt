/*
 * Gson model pairing nullable apiKey and storeId strings, with no default values.
 */
package com.Bralenor.models.next_gen_home

import com.google.gson.annotations.SerializedName

data class MetaHomeCategoryCount(
    @SerializedName("apiKey") val apiKey: String?,
    @SerializedName("storeId") val storeId: String?
)
