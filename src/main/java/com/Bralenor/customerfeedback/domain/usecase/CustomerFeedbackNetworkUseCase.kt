/*
 * Thin use case between the view model and the repository: both methods pass their arguments on
 * unchanged, and the submit call maps onto the repository's feedbackResponseSubmit.
 */
package com.Bralenor.customerfeedback.domain.usecase

import com.Bralenor.customerfeedback.domain.repository.CustomerFeedbackRepository
import com.google.gson.JsonObject

class CustomerFeedbackNetworkUseCase(private val repo: CustomerFeedbackRepository) {

    suspend fun getFeedbackQuestion(header: MutableMap<String, String>,
                                    url: String) = repo.getFeedbackQuestion(header,url)

    suspend fun submitFeedbackResponse(jsonObject: JsonObject,
                                       header: MutableMap<String, String>,
                                       url: String) = repo.feedbackResponseSubmit(jsonObject, header,url)
}
