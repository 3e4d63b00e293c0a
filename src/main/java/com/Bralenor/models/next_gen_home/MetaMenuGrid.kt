/*
 * Gson model of menuType, storeId and tenant strings, each nullable and defaulting to null.
 */
package com.Bralenor.models.next_gen_home

import com.google.gson.annotations.SerializedName

data class MetaMenuGrid(
    @SerializedName("menuType")
    val menuType: String? = null,
    @SerializedName("storeId")
    val storeId: String? = null,
    @SerializedName("tenant")
    val tenant: String? = null,
)
