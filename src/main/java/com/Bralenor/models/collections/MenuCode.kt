/*
 * Gson model of a named group of string values, with the same fields and JSON keys as
 * OldMenuAction.
 */
package com.Bralenor.models.collections

import com.google.gson.annotations.SerializedName

data class MenuCode(
        @SerializedName("groupName")
        val groupName: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("values")
        val values: List<String>? = null
)
