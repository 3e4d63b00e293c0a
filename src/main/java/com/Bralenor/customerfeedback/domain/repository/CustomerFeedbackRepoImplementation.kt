/*
 * Implements the feedback repository by handing each call to the Retrofit service. The caller's
 * header map first goes through Util.buildRequestHeaders with false, and the request then runs
 * inside NexGenPaymentRepository.callNetwork, so the result comes back as a Resource. checkNotNull
 * turns a null service body into an IllegalStateException thrown inside that block.
 */
package com.Bralenor.customerfeedback.domain.repository

import com.Bralenor.customerfeedback.data.CustomerFeedbackResponse
import com.Bralenor.customerfeedback.data.CustomerFeedbackSubmitResponse
import com.Bralenor.customerfeedback.domain.service.CustomerFeedbackApi
import com.Bralenor.paymentnexgen.repo.NexGenPaymentRepository
import com.Bralenor.rest.Resource
import com.Bralenor.utils.Util
import com.google.gson.JsonObject

class CustomerFeedbackRepoImplementation(val api: CustomerFeedbackApi) : CustomerFeedbackRepository {
    override suspend fun getFeedbackQuestion(header: MutableMap<String, String>,
                                             url: String): Resource<CustomerFeedbackResponse> =
        NexGenPaymentRepository.callNetwork {
            checkNotNull(api.getFeedbackQuestion(Util.buildRequestHeaders(header, false),url))
        }

    /**
     * Follows the same path as the question fetch, and the JSON body goes to the POST unchanged.
     */
    override suspend fun feedbackResponseSubmit(jsonObject: JsonObject,
                                                header: MutableMap<String, String>,
                                                url: String): Resource<CustomerFeedbackSubmitResponse> =
        NexGenPaymentRepository.callNetwork {
            checkNotNull(api.submitFeedbackResponse(jsonObject,Util.buildRequestHeaders(header, false),url))
        }
}
