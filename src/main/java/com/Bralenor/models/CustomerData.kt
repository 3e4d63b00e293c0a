/*
 * Gson maps the JSON key "customerDetails" into a nullable map.
 */
package com.Bralenor.models

import com.google.gson.annotations.SerializedName

data class CustomerData(
    @SerializedName("customerDetails")
    val customerDetails: HashMap<String, Any>? = null
) : BaseResponseModel()
