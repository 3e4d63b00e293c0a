/*
 * Gson model that pairs a category id with its menu codes; a missing key leaves that field null.
 */
package com.Bralenor.models.next_gen_home

import com.google.gson.annotations.SerializedName

data class SequenceItem(
    @SerializedName("menuCodes")
    val menuCodes: List<String>? = null,
    @SerializedName("categoryId")
    val categoryId: String? = null
)
