/*
 * One named group of issue categories, sitting between IssueCategoriesData and
 * IssueCategoriesCategory in the parsed JSON tree.
 */
package com.Bralenor.activity.feedback.data

import com.google.gson.annotations.SerializedName

data class IssueCategoriesGroup(
    @SerializedName("categories") val categories: List<IssueCategoriesCategory>?,
    @SerializedName("displayText") val displayText: String?,
    @SerializedName("id") val id: Int?,
    @SerializedName("name") val name: String?
)
