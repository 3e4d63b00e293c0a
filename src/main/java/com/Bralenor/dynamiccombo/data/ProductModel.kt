/*
 * Holds a named group of string values, which Gson fills from the matching JSON keys and Parcelize
 * makes parcelable.
 */
package com.Bralenor.dynamiccombo.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductModel(
    @SerializedName("groupName")
    val groupName: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("values")
    val values: List<String>?
) : Parcelable
