/*
 * Implements the feedback repository on top of FeedbackApi, keeping no state besides the injected
 * api. Each method builds request headers from a fresh empty HashMap, picks one API call, and runs
 * it inside a new NetworkManager's callNetwork, whose Resource is returned as is. submitFeedback
 * chooses create or update by feedbackId, fetchFeedbackTemplate turns isEncoded into a boolean
 * flag, and submitAdditionalFeedback uses a fixed constantUrl.
 */
package com.Bralenor.inhousefeedback.domain.repositories

import com.Bralenor.inhousefeedback.data.request.AdditionalReq
import com.Bralenor.inhousefeedback.data.request.SubmitRequest
import com.Bralenor.inhousefeedback.data.response.FeedbackTemplateResponse
import com.Bralenor.inhousefeedback.data.response.SubmitResponse
import com.Bralenor.rest.NetworkManager
import com.Bralenor.rest.Resource
import com.Bralenor.rest.apiinterface.FeedbackApi
import com.Bralenor.utils.Util
import com.Bralenor.utils.extension.isBlankOrNull

import java.util.HashMap

class InHouseFeedbackRepoImp(private val api: FeedbackApi) : InHouseFeedbackRepo {

    override suspend fun submitFeedback(
        submitReq: SubmitRequest,
        feedbackId: String,
        constantUrl: String
    ): Resource<SubmitResponse> {
        // No feedback id yet: create a new submission, otherwise update the existing one
        return if (feedbackId.isBlankOrNull())
            NetworkManager().callNetwork(constantUrl = constantUrl) {
                api.submitFeedback(Util.buildRequestHeaders(HashMap(), false), submitReq)
            }
        else
            NetworkManager().callNetwork(constantUrl = constantUrl) {
                // This call gets the same headers and body as the create call, plus feedbackId as
                // the extra argument.
                api.updateFeedback(
                    Util.buildRequestHeaders(HashMap(), false), submitReq, feedbackId
                )
            }
    }

    override suspend fun fetchFeedbackTemplate(
        orderId: String,
        type: String,
        isEncoded: String?,
        constantUrl: String
    ): Resource<FeedbackTemplateResponse> {
        // Only the exact string "1" selects true. Null, "0", "true" or " 1" all take the else
        // branch and send false. The two branches differ only in that last argument.
        return if (isEncoded != null && isEncoded == "1")
            NetworkManager().callNetwork(constantUrl = constantUrl) {
                api.getFeedbackTemplate(
                    Util.buildRequestHeaders(HashMap(), false),
                    type,
                    orderId,
                    true
                )
            }
        else
            NetworkManager().callNetwork(constantUrl = constantUrl) {
                api.getFeedbackTemplate(
                    Util.buildRequestHeaders(HashMap(), false),
                    type,
                    orderId,
                    false
                )
            }
    }

    override suspend fun submitAdditionalFeedback(
        additionalReq: AdditionalReq,
        feedbackId: String
    ): Resource<SubmitResponse> {

        // The constantUrl here is a fixed literal rather than a caller-supplied value, so every
        // additional-feedback call passes the same one.
        return NetworkManager().callNetwork(
            constantUrl = "ADDITIONAL_FEEDBACK_API",
        ) {
            api.addAdditionalFeedback(
                Util.buildRequestHeaders(HashMap(), false),
                additionalReq,
                feedbackId
            )
        }
    }
}
