/*
 * Maps one JSON node by key through Gson; each key missing from the input leaves its property
 * null.
 */
package com.Bralenor.models.collections

import com.google.gson.annotations.SerializedName

data class Data(

        @SerializedName("children")
        var children: List<Children>? = null,

        @SerializedName("nodeId")
        val nodeId: String? = null,

        @SerializedName("nodeName")
        val nodeName: String? = null,

        @SerializedName("status")
        val status: String? = null,

        @SerializedName("type")
        val type: String? = null,

        @SerializedName("visible")
        val visible: Boolean? = null
)
