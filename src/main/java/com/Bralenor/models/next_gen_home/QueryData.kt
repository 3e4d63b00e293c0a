/*
 * Pairs a logo with the link read from the mobileLinkRewrite JSON key.
 */
package com.Bralenor.models.next_gen_home

import com.google.gson.annotations.SerializedName

data class QueryData(
    @SerializedName("logo")
    val logo:String? = null,
    @SerializedName("mobileLinkRewrite")
    val action:String? = null
)
