/*
 * Describes one rule from a response: a rule type, a list of RuleTarget actions, and start and end
 * dates and times kept as unparsed strings.
 */
package com.Bralenor.models

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class RuleModel(
    @SerializedName("ruleType") val ruleType: String? = null,
    @SerializedName("actions") val actions: ArrayList<RuleTarget>? = null,
    @SerializedName("startDate") val startDate:String?,
    @SerializedName("endDate") val endDate:String?,
    @SerializedName("startTime") val startTime:String?,
    @SerializedName("endTime") val endTime:String?,
) : BaseResponseModel()
