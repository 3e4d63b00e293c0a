/*
 * Gson model of a theme record whose fields come from the JSON keys in the annotations; all fields
 * are nullable, so absent keys give null.
 */
package com.Bralenor.edv.data.models

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class Theme(
    @SerializedName("alias")
    val alias: String?,
    @SerializedName("bodyClass")
    val bodyClass: String?,
    @SerializedName("directory")
    val directory: String?,
    @SerializedName("footerContent")
    val footerContent: String?,
    @SerializedName("headerContent")
    val headerContent: String?,
    @SerializedName("hooks")
    val hooks: ArrayList<Hook>?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("skeleton")
    val skeleton: String?
)
