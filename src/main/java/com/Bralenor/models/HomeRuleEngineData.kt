/*
 * BaseResponseModel subclass whose JSON key "data" holds an optional list of RuleModel entries.
 */
package com.Bralenor.models

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class HomeRuleEngineData(@SerializedName("data") val data: ArrayList<RuleModel>? = null) : BaseResponseModel()
