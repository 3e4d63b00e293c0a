/*
 * Ties the shared feedback repository to the CSAT flow. Fetching a template and submitting a
 * response each pass fixed CSAT type and API-name strings along with the caller's data.
 */
package com.Bralenor.inhousefeedback.domain.usecase

import com.Bralenor.inhousefeedback.data.request.SubmitRequest
import com.Bralenor.inhousefeedback.domain.repositories.InHouseFeedbackRepo
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.rest.Resource

class CsatUseCase(private val repo: InHouseFeedbackRepo) {

    /**
     * isEncoded is forwarded untouched, null included.
     */
    suspend fun fetchTemplate(orderId: String, isEncoded: String?): Resource<BaseResponseModel?> =
        repo.fetchFeedbackTemplate(orderId, "CSAT", isEncoded, "CSAT_TEMPLATE_API")

    /**
     * A null feedbackId becomes an empty string, because the repository takes a non-null id.
     */
    suspend fun submit(submitReq: SubmitRequest, feedbackId: String?): Resource<BaseResponseModel?> =
        repo.submitFeedback(submitReq, feedbackId.orEmpty(), "CSAT_SUBMIT_API")
}
