/*
 * Gson model of one site record, read field by field from the JSON key in each annotation; every
 * field is nullable, so a missing key leaves that field null.
 */
package com.Bralenor.edv.data.models

import com.google.gson.annotations.SerializedName

data class Site(
    @SerializedName("context")
    val context: String?,
    @SerializedName("domain")
    val domain: String?,
    @SerializedName("favicon")
    val favicon: String?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("langCount")
    val langCount: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("underMaintenance")
    val underMaintenance: Int?
)
