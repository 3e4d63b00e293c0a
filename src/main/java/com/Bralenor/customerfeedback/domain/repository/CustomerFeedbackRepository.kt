/*
 * Declares the two suspending feedback calls the use case depends on: fetching questions and
 * submitting answers. Each takes a caller-built header map and a full URL and returns a Resource
 * wrapper.
 */
package com.Bralenor.customerfeedback.domain.repository

import com.Bralenor.customerfeedback.data.CustomerFeedbackResponse
import com.Bralenor.customerfeedback.data.CustomerFeedbackSubmitResponse
import com.Bralenor.rest.Resource
import com.google.gson.JsonObject

interface CustomerFeedbackRepository {

    suspend fun getFeedbackQuestion(header: MutableMap<String, String>,
                                    url: String): Resource<CustomerFeedbackResponse>

    suspend fun feedbackResponseSubmit(jsonObject: JsonObject,
                                       header: MutableMap<String, String>,
                                       url: String): Resource<CustomerFeedbackSubmitResponse>
}
