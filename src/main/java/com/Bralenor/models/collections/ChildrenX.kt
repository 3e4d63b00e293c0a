/*
 * Describes one child entry in the children list of Children, read by Gson, with every field an
 * optional string.
 */
package com.Bralenor.models.collections

import com.google.gson.annotations.SerializedName

/**
 * Being a data class, equality and hashing use all eight fields, so two entries differing only in
 * parentSkuId are unequal.
 */
data class ChildrenX(
    @SerializedName("displayName")
    val displayName: String? = null,
    @SerializedName("itemId")
    val itemId: String? = null,
    @SerializedName("itemType")
    val itemType: String? = null,
    @SerializedName("nodeId")
    val nodeId: String? = null,
    @SerializedName("nodeName")
    val nodeName: String? = null,
    @SerializedName("parentNodeId")
    val parentNodeId: String? = null,
    @SerializedName("parentSkuId")
    val parentSkuId: String? = null,
    @SerializedName("type")
    val type: String? = null
)
