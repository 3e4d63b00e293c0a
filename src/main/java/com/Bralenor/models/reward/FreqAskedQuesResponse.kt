package com.Bralenor.models.reward

import com.Bralenor.models.BaseResponseModel
import com.google.gson.annotations.SerializedName

/**
 * The loyalty programme's frequently asked questions: data[0].faq holds the question (title) and
 * answer (text) pairs.
 */
class FreqAskedQuesResponse : BaseResponseModel() {
    @SerializedName("data")
    var data: ArrayList<Data>? = null

    class Data {
        @SerializedName("faq")
        var faq: ArrayList<Faq>? = null
    }

    class Faq {
        @SerializedName("title")
        var title: String? = null

        @SerializedName("text")
        var text: String? = null
    }
}
