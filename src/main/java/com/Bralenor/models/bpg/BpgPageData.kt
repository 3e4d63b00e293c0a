/*
 * Holds one page as Gson reads it from JSON: its labels, cover image, action fields and a list of
 * BpgGroupData groups.
 */
package com.Bralenor.models.bpg

import com.Bralenor.models.BaseResponseModel
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * All properties are read-only and default to null, so groups is null rather than empty when its
 * key is missing. The data-class equals compares only these properties, not anything inherited
 * from BaseResponseModel.
 */
data class BpgPageData(
    @SerializedName("pageId")
    val pageId: Long?=null,
    @SerializedName("pageLabel")
    val pageLabel: String?=null,
    @SerializedName("pageTitle")
    val pageTitle: String?=null,
    @SerializedName("pageSubTitle")
    val pageSubTitle: String?=null,
    @SerializedName("pageCoverImage")
    val pageCoverImage: String?=null,
    @SerializedName("pageActionLabel")
    val pageActionLabel: String?=null,
    @SerializedName("pageActionType")
    val pageActionType: String?=null,
    @SerializedName("pageActionValue")
    val pageActionValue: String?=null,
    @SerializedName("pageShareable")
    val pageShareable: Boolean?=null,
    @SerializedName("groups")
    val groups: ArrayList<BpgGroupData>?=null,
):BaseResponseModel()
