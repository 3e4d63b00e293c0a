/*
 * Adds a nullable meta object, read from the JSON key "meta", to the base response.
 */
package com.Bralenor.models.payment_nex_gen

import com.Bralenor.models.BaseResponseModel
import com.google.gson.annotations.SerializedName

data class PaymentWidgetResponse(
    @SerializedName("meta")
    val meta: Meta? = null
) : BaseResponseModel()
