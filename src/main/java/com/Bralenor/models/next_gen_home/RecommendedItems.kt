/*
 * Gson model for a "data" list; the list and its entries may be null.
 */
package com.Bralenor.models.next_gen_home

import com.google.gson.annotations.SerializedName

data class RecommendedItems(
    @SerializedName("data")
    val `data`: List<PersonalizedDataItem?>? = null
)
