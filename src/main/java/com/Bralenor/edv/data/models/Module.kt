/*
 * Gson model for one module entry in a JSON response, carrying its own `Data` list and a nested
 * `ModuleProps` object of display settings. Every property is nullable, so a key missing from the
 * JSON stays null. Callers must null-check each property before use.
 */
package com.Bralenor.edv.data.models

import com.google.gson.annotations.SerializedName

/**
 * Flags such as isMandatory and isSeoModule arrive as Int, not Boolean, so callers compare
 * numbers.
 */
data class Module(
    @SerializedName("alias")
    val alias: String?,
    @SerializedName("data")
    val `data`: ArrayList<Data>?,
    @SerializedName("dataType")
    val dataType: String?,
    @SerializedName("individualCache")
    val individualCache: Int?,
    @SerializedName("isMandatory")
    val isMandatory: Int?,
    @SerializedName("isSeoModule")
    val isSeoModule: Int?,
    @SerializedName("methodType")
    val methodType: String?,
    @SerializedName("moduleProps")
    val moduleProps: ModuleProps?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("placeholder")
    val placeholder: String?,
    @SerializedName("position")
    val position: Int?,
    @SerializedName("viewName")
    val viewName: String?
)
