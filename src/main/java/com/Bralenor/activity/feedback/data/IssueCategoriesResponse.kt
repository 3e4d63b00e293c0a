/*
 * Root of the issue-category reply: a BaseResponseModel plus the data key that holds the groups.
 */
package com.Bralenor.activity.feedback.data

import com.Bralenor.models.BaseResponseModel
import com.google.gson.annotations.SerializedName

data class IssueCategoriesResponse(
    @SerializedName("data") val data: IssueCategoriesData?
) : BaseResponseModel()
