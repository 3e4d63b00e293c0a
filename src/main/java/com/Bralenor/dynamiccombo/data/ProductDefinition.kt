/*
 * Holds one product record as read from JSON. Gson fills each property from the key in its
 * SerializedName annotation, not from the Kotlin name. Parcelize generates the Parcelable code, so
 * the whole nested tree of attributes, variants, media and category info can be written to and
 * read back from a Parcel.
 */
package com.Bralenor.dynamiccombo.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every property is nullable, and attributes, variants and mediaList also allow null elements, so
 * callers must check both each list and each item.
 */
@Parcelize
data class ProductDefinition(
    @SerializedName("attributes")
    val attributes: List<Attribute?>?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("displayName")
    val displayName: String?,
    @SerializedName("family")
    val family: Family?,
    @SerializedName("menuCode")
    val menuCode: String?,
    @SerializedName("menuType")
    val menuType: String?,
    @SerializedName("metadataMap")
    val metadataMap: MetadataMap?,
    @SerializedName("taxation")
    val taxation: ArrayList<Taxation>?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("parentSkuId")
    val parentSkuId: String?,
    @SerializedName("productMasterUID")
    val productMasterUID: String?,
    @SerializedName("ratingAndSubCount")
    val ratingAndSubCount: RatingAndSubCount?,
    @SerializedName("sizeCode")
    val sizeCode: String?,
    @SerializedName("variants")
    val variants: List<Variant?>?,
    @SerializedName("disabledOrderTypes")
    val disabledOrderTypes: List<String>?,
    @SerializedName("mediaList")
    val mediaList: List<Media?>?,
    @SerializedName("categoryInfo")
    val categoryInfo: List<CategoryInfo>?
) : Parcelable
