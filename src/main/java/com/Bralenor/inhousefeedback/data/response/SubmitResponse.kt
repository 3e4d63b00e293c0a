/*
 * Holds the parsed result of a submit call, adding its own fields to those of BaseResponseModel;
 * Gson maps each field by the JSON name given in its annotation.
 */
package com.Bralenor.inhousefeedback.data.response

import com.Bralenor.models.BaseResponseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SubmitResponse(@SerializedName("id") var id: String,
                          @SerializedName("timerInMillis") var timerInMillis: Long,
                          @SerializedName("feedbackAlreadySubmitted") var feedbackAlreadySubmitted: Boolean,
                          @SerializedName("ticketMessage") var ticketMessage: String?,
                          @SerializedName("additionalFeedback") var additionalFeedback: AdditionalFeedbackRes) : BaseResponseModel(), Serializable
