/*
 * Wraps a response whose data maps string keys to pizza upgrade groups.
 */
package com.Bralenor.models

import com.google.gson.annotations.SerializedName

data class PizzaUpgradeData(
    @SerializedName("data") val data: Map<String, PizzaGroup>?
) : BaseResponseModel()
