/*
 * Ties the shared feedback repository to the NPS flow. The template fetch and the submit each add
 * fixed NPS type and API-name strings to the caller's arguments.
 */
package com.Bralenor.inhousefeedback.domain.usecase

import com.Bralenor.inhousefeedback.data.request.SubmitRequest
import com.Bralenor.inhousefeedback.domain.repositories.InHouseFeedbackRepo
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.rest.Resource

class NpsUseCase(private val repo: InHouseFeedbackRepo) {

    suspend fun fetchTemplate(orderId: String, isEncoded: String?): Resource<BaseResponseModel?> =
        repo.fetchFeedbackTemplate(orderId, "NPS", isEncoded, "NPS_TEMPLATE_API")

    /**
     * A null feedbackId is sent as an empty string rather than null.
     */
    suspend fun submit(submitReq: SubmitRequest, feedbackId: String?): Resource<BaseResponseModel?> =
        repo.submitFeedback(submitReq, feedbackId.orEmpty(), "NPS_SUBMIT_API")
}
