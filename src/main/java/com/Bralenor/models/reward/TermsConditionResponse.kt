package com.Bralenor.models.reward

import com.Bralenor.models.BaseResponseModel
import com.google.gson.annotations.SerializedName

/**
 * Terms and conditions, one line each: an offer's come in tnc (held by BaseResponseModel), the
 * loyalty programme's in data[0].info.
 */
class TermsConditionResponse : BaseResponseModel() {
    @SerializedName("data")
    var data: ArrayList<Data>? = null

    class Data {
        @SerializedName("info")
        var info: ArrayList<String>? = null
    }
}
