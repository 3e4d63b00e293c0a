/*
 * Implements the repository by calling the service inside NexGenPaymentRepository.callNetwork,
 * which hands back a Resource rather than the raw response body. Each request first turns the
 * caller's optional header map into the non-null map the service needs, via
 * Util.buildRequestHeaders. The class keeps no state besides the service, so the two calls can run
 * in any order.
 */
package com.Bralenor.sgoneclick.domain.repositories

import com.Bralenor.paymentnexgen.repo.NexGenPaymentRepository
import com.Bralenor.rest.Resource
import com.Bralenor.sgoneclick.data.models.BaseSgPollResponse
import com.Bralenor.sgoneclick.data.models.BaseSgSubmitResponse
import com.Bralenor.sgoneclick.data.models.SgSubmitRequestBody
import com.Bralenor.sgoneclick.domain.service.SgOneClickService
import com.Bralenor.utils.Util

class SgOneClickRepoImplementation(
    private val api: SgOneClickService
) :
    SgOneClickRepository {

    override suspend fun pollSgDataApiCall(
        mRequestHeaders: Map<String, String>?,
        url: String
    ): Resource<BaseSgPollResponse> = NexGenPaymentRepository.callNetwork {
        // mRequestHeaders may be null here; it goes unchanged to buildRequestHeaders, and the
        // service receives that call's result.
        api.pollSgData(Util.buildRequestHeaders(mRequestHeaders, false), url)
    }


    override suspend fun submitSgRequestRepoImpl(
        mRequestHeaders: Map<String, String>?,
        url: String,
        submitRequest: SgSubmitRequestBody
    ): Resource<BaseSgSubmitResponse> =
        NexGenPaymentRepository.callNetwork {
            api.submitSgRequest(
                Util.buildRequestHeaders(mRequestHeaders, false),
                url,
                submitRequest
            )
        }

}
