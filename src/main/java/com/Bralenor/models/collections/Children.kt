/*
 * Models one hierarchy node as Gson reads it: child items, media, metadata and node identity, all
 * nullable so that missing keys leave null.
 */
package com.Bralenor.models.collections

import com.google.gson.annotations.SerializedName

/**
 * metadataMap accepts either JSON key spelling through its alternate name; selectedUrlBasisXLabs
 * has no annotation and is mutable, so Gson matches it by its own field name.
 */
data class Children(
    @SerializedName("children")
    val children: List<ChildrenX>? = null,
    @SerializedName("mediaList")
    val mediaList: List<Media>? = null,
    @SerializedName(value = "metadataMap", alternate = ["metaDataMap"])
    val metadataMap: MetadataMap? = null,
    @SerializedName("nodeId")
    val nodeId: String? = null,
    @SerializedName("nodeName")
    val nodeName: String? = null,
    @SerializedName("parentNodeId")
    val parentNodeId: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("visible")
    val visible: Boolean? = null,
    var selectedUrlBasisXLabs: String? = null,
)
