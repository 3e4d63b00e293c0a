/*
 * Gson model for a platform's id, name and linkRewrite; every field is nullable.
 */
package com.Bralenor.edv.data.models

import com.google.gson.annotations.SerializedName

data class Platform(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("linkRewrite")
    val linkRewrite: String?,
    @SerializedName("name")
    val name: String?
)
