/*
 * Describes one product category with its name, id, type, display flag, item count and
 * NextGenMediaType images.
 */
package com.Bralenor.models

import com.Bralenor.models.next_gen_home.NextGenMediaType
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Each SerializedName key equals its property name, so renaming a property does not change the
 * JSON key; all fields are nullable.
 */
data class HomeProductCategoryCount(
    @SerializedName("categoryName")
    val categoryName: String?,
    @SerializedName("categoryId")
    val categoryId: Int?,
    @SerializedName("categoryType")
    val categoryType: Int?,
    @SerializedName("displayCategory")
    val displayCategory: Boolean?,
    @SerializedName("dataCount")
    val dataCount: Int?,
    @SerializedName("categoryImages")
    val categoryImages: ArrayList<NextGenMediaType>?,
)
