/*
 * Passes submit and poll calls straight to the repository without changing arguments or results;
 * the return type is widened to Resource<out BaseResponseModel>, so the specific response type
 * does not show in the signature.
 */
package com.Bralenor.sgoneclick.domain.usecase

import com.Bralenor.models.BaseResponseModel
import com.Bralenor.rest.Resource
import com.Bralenor.sgoneclick.domain.repositories.SgOneClickRepository
import com.Bralenor.sgoneclick.data.models.SgSubmitRequestBody

class SgOneClickUseCase(private val repo: SgOneClickRepository) {

    suspend fun submitSgRequest(
        mRequestHeaders: Map<String, String>?,
        url: String,
        submitRequest: SgSubmitRequestBody
    ): Resource<out BaseResponseModel> = repo.submitSgRequestRepoImpl(mRequestHeaders, url, submitRequest)


    suspend fun pollSgData(
        mRequestHeaders: Map<String, String>?,
        url: String
    ): Resource<out BaseResponseModel> = repo.pollSgDataApiCall(mRequestHeaders, url)



}
