/*
 * Holds a named group of string values read from JSON by Gson and passable as a Parcelable, with
 * all three fields nullable.
 */
package com.Bralenor.dynamiccombo.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Code(
    @SerializedName("groupName") val groupName: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("values") val values: List<String>?
) : Parcelable
