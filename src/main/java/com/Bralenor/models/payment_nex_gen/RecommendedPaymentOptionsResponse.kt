package com.Bralenor.models.payment_nex_gen

import com.Bralenor.models.BaseResponseModel
import com.google.gson.annotations.SerializedName

/**
 * @Description : API response model of the recommended payment options
 */

 data class RecommendedPaymentOptionsResponse(
    @SerializedName("recommendedPayOptions")
    var recommendedPayOptions: ArrayList<PaymentProviderModel>? = null
) : BaseResponseModel() {
}
