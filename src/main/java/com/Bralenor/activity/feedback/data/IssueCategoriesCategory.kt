/*
 * One issue category inside a group, holding its subcategories; all fields are nullable, so keys
 * absent from the JSON stay null.
 */
package com.Bralenor.activity.feedback.data

import com.google.gson.annotations.SerializedName

data class IssueCategoriesCategory(
    @SerializedName("displayText") val displayText: String?,
    @SerializedName("id") val id: Int?,
    @SerializedName("isSingleValue") val isSingleValue: Int?,
    @SerializedName("name") val name: String?,
    @SerializedName("subCategories") val subCategories: List<IssueCategoriesSubCategory>?
)
