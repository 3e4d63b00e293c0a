/*
 * Wraps the list of issue groups found under the JSON key groups.
 */
package com.Bralenor.activity.feedback.data

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class IssueCategoriesData(
    @SerializedName("groups") val groups: ArrayList<IssueCategoriesGroup>?
)
