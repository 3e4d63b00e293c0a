/*
 * Gson response model extending BaseResponseModel; the JSON key analyticsMap is read into a
 * DeliveryBenefitsDetails object.
 */
package com.Bralenor.models.next_gen_home

import com.Bralenor.models.BaseResponseModel
import com.google.gson.annotations.SerializedName

data class ServiceGuaranteeDetailsData(
    @SerializedName("sgDataInfo")
    val sgDataInfo: String?,
    @SerializedName("analyticsMap")
    val analyticsMap: DeliveryBenefitsDetails?
) : BaseResponseModel()
