/*
 * Gson-mapped name/value pair from JSON keys "name" and "value"; both nullable.
 */
package com.Bralenor.edv.data.models

import com.google.gson.annotations.SerializedName

data class Prop(
    @SerializedName("name")
    val name: String?,
    @SerializedName("value")
    val value: String?
)
