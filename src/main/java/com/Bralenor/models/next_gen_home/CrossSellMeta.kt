/*
 * Gson maps the JSON keys type, sequenceSet and cohortId onto these fields; absent keys leave them
 * null.
 */
package com.Bralenor.models.next_gen_home

import com.google.gson.annotations.SerializedName

data class CrossSellMeta(

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("sequenceSet")
    val sequenceSet: String? = null,

    @SerializedName("cohortId")
    val cohortId: String? = null
)
