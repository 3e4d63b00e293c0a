/*
 * Thin domain wrapper that passes additional feedback for an existing feedback id to the injected
 * repository and returns its Resource unchanged.
 */
package com.Bralenor.inhousefeedback.domain.usecase

import com.Bralenor.inhousefeedback.data.request.AdditionalReq
import com.Bralenor.inhousefeedback.domain.repositories.InHouseFeedbackRepo
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.rest.Resource

class AdditionalFeedbackUseCase(private val repo: InHouseFeedbackRepo) {

    /**
     * Nothing is checked here, so an empty feedbackId or request reaches the repository as is.
     */
    suspend fun submitAdditional(additionalReq: AdditionalReq, feedbackId: String): Resource<BaseResponseModel?> =
        repo.submitAdditionalFeedback(additionalReq, feedbackId)
}
