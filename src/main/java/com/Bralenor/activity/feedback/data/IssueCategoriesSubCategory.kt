/*
 * Leaf of the issue-category tree; isSelected has no @SerializedName, so Gson maps it by its field
 * name, and it starts out false.
 */
package com.Bralenor.activity.feedback.data

import com.google.gson.annotations.SerializedName

data class IssueCategoriesSubCategory(
    @SerializedName("displayText") val displayText: String?,
    @SerializedName("id") val id: Int?,
    @SerializedName("isFtr") val isFtr: Boolean?,
    @SerializedName("reasonId") val reasonId: Int?,
    var isSelected: Boolean = false,
)
