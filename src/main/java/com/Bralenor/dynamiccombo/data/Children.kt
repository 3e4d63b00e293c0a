/*
 * Holds one node of a tree read from JSON by Gson, where each node nests its child nodes in this
 * same type, and can be passed between Android components as a Parcelable.
 */
package com.Bralenor.dynamiccombo.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field and every entry of the children list may be null, so readers must null-check at each
 * level; only mediaList defaults to null when a Kotlin constructor call omits it.
 */
@Parcelize
data class Children(
    @SerializedName("children") val children: List<Children?>?,
    @SerializedName("displayName") val displayName: String?,
    @SerializedName("itemId") val itemId: String?,
    @SerializedName("itemType") val itemType: String?,
    @SerializedName("mediaList") val mediaList: List<Media?>?=null,
    @SerializedName("nodeId") val nodeId: String?,
    @SerializedName("nodeName") val nodeName: String?,
    @SerializedName("parentNodeId") val parentNodeId: String?,
    @SerializedName("skuId") val skuId: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("visible") val visible: Boolean?,
    @SerializedName("metadataMap") val metadataMap: MetadataMap?,
    @SerializedName("status") val status: String?
) : Parcelable
