/*
 * Holds one Gson-mapped category entry: an optional group name, a name and a list of string
 * values.
 */
package com.Bralenor.models.collections

import com.google.gson.annotations.SerializedName

data class CategoryId(
    @SerializedName("groupName")
    val groupName: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("values")
    val values: List<String>? = null
)
