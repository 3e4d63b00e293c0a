/*
 * Describes one group as mapped from JSON by Gson: display texts, an action label, type and value,
 * an image string, and its list of BpgItemData entries.
 */
package com.Bralenor.models.bpg

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Every property defaults to null, so fields absent from the JSON stay null, and callers must
 * null-check items and groupPosition before use.
 */
data class BpgGroupData(
    @SerializedName("groupId")
    var groupId: Long? = null,
    @SerializedName("groupLabel")
    var groupLabel: String? = null,
    @SerializedName("groupName")
    var groupName: String? = null,
    @SerializedName("groupPosition")
    var groupPosition: Int? = null,
    @SerializedName("groupTitle")
    var groupTitle: String? = null,
    @SerializedName("groupSubTitle")
    var groupSubTitle: String? = null,
    @SerializedName("groupActionLabel")
    var groupActionLabel: String? = null,
    @SerializedName("groupActionType")
    var groupActionType: String? = null,
    @SerializedName("groupActionValue")
    var groupActionValue: String? = null,
    @SerializedName("groupImage")
    var groupImage: String? = null,
    @SerializedName("items")
    var items: ArrayList<BpgItemData>? = null
)
