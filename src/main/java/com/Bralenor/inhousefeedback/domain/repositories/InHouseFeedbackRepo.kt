/*
 * Declares the suspend operations for feedback: submitting a feedback, fetching a feedback
 * template by order id and type, and submitting additional feedback against a feedback id, with
 * each result wrapped in a Resource.
 */
package com.Bralenor.inhousefeedback.domain.repositories

import com.Bralenor.inhousefeedback.data.request.AdditionalReq
import com.Bralenor.inhousefeedback.data.request.SubmitRequest
import com.Bralenor.inhousefeedback.data.response.FeedbackTemplateResponse
import com.Bralenor.inhousefeedback.data.response.SubmitResponse
import com.Bralenor.rest.Resource

interface InHouseFeedbackRepo {
    suspend fun submitFeedback(
        submitReq: SubmitRequest,
        feedbackId: String,
        constantUrl: String
    ): Resource<SubmitResponse>

    suspend fun fetchFeedbackTemplate(
        orderId: String,
        type: String,
        isEncoded: String?,
        constantUrl: String
    ): Resource<FeedbackTemplateResponse>

    /**
     * Unlike the other two calls, this one takes no constantUrl from the caller.
     */
    suspend fun submitAdditionalFeedback(
        additionalReq: AdditionalReq,
        feedbackId: String
    ): Resource<SubmitResponse>
}
