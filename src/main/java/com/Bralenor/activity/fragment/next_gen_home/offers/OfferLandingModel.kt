/*
 * Response model whose offer payload Gson reads from the "data" key, with an optional timestamp,
 * extending BaseResponseModel.
 */
package com.Bralenor.activity.fragment.next_gen_home.offers

import com.Bralenor.models.BaseResponseModel
import com.Bralenor.nexgencoupons.data.models.OfferData
import com.google.gson.annotations.SerializedName

data class OfferLandingModel(
    @SerializedName("data")
    val data: OfferData? = null,
    val timestamp: Long? = null
) : BaseResponseModel()
