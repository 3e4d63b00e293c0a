/*
 * A Gson-mapped category record; any field missing from the JSON stays at its null default.
 */
package com.Bralenor.models.collections

import com.google.gson.annotations.SerializedName

data class CategoryType(
    @SerializedName("groupName")
    val groupName: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("values")
    val values: List<String>? = null
)
