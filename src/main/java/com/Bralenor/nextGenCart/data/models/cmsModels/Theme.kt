/*
 * Data model that Gson fills from JSON, holding a nullable list of hooks.
 */
package com.Bralenor.nextGenCart.data.models.cmsModels

import com.google.gson.annotations.SerializedName

data class Theme(
    @SerializedName("hooks")
    val hooks: List<Hook>?
)
