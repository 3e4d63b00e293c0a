/*
 * Gson model with the same groupName, name and values keys as MenuCode, kept as a separate type.
 */
package com.Bralenor.models.collections

import com.google.gson.annotations.SerializedName

data class OldMenuAction(

        @SerializedName("groupName")
        val groupName: String? = null,

        @SerializedName("name")
        val name: String? = null,

        @SerializedName("values")
        val values: List<String>? = null
)
