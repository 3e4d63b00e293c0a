/*
 * Holds one item's data as Gson reads it from JSON, with each property filled from the key named
 * in its SerializedName annotation.
 */
package com.Bralenor.models.bpg

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key that is missing or null in the JSON
 * leaves null and readers must check for it. The properties are var, so they can be changed after
 * parsing, and the data-class equals and hashCode compare all of them.
 */
data class BpgItemData(
    @SerializedName("itemId")
    var itemId: Long?=null,
    @SerializedName("itemTitle")
    var itemTitle: String?=null,
    @SerializedName("itemSubTitle")
    var itemSubTitle: String?=null,
    @SerializedName("itemLabel")
    var itemLabel: String?=null,
    @SerializedName("showNewTag")
    var showNewTag: Boolean?=null,
    @SerializedName("cartMov")
    var cartMov: String?=null,
    @SerializedName("itemImage")
    var itemImage: String?=null,
    @SerializedName("itemBgImage")
    var itemBgImage: String?=null,
    @SerializedName("itemPosition")
    var itemPosition: Int?=null,
    @SerializedName("itemActionLabel")
    var itemActionLabel: String?=null,
    @SerializedName("itemActionType")
    var itemActionType: String?=null,
    @SerializedName("itemAction")
    var itemAction: String?=null,
    @SerializedName("itemIsHero")
    var itemIsHero: Boolean?=null,
    @SerializedName("menuCategoryName")
    var menuCategoryName: String?=null,
    @SerializedName("itemIsDefault")
    var itemIsDefault: Boolean?=null,
)
