/*
 * Names one target type and its list of string values, both nullable.
 */
package com.Bralenor.models

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class RuleTarget(
    @SerializedName("targetType") val targetType: String? = null,
    @SerializedName("targetValue") val targetValue: ArrayList<String>? = null
) : BaseResponseModel()
