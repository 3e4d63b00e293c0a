/*
 * Feedback form payload on BaseResponseModel: startsQId, a message and questions keyed by string.
 */
package com.Bralenor.customerfeedback.data

import com.Bralenor.models.BaseResponseModel

data class CustomerFeedbackResponse(var startsQId: String?, var feedbackMessage: String?, var questions: HashMap<String, CustomerFeedbackQuestion>?) : BaseResponseModel()
