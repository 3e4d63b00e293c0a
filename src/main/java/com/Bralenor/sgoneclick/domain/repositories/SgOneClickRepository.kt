/*
 * Declares the submit and poll calls that the use case depends on, each taking an optional header
 * map and a full URL and returning the parsed body wrapped in a Resource.
 */
package com.Bralenor.sgoneclick.domain.repositories

import com.Bralenor.rest.Resource
import com.Bralenor.sgoneclick.data.models.BaseSgPollResponse
import com.Bralenor.sgoneclick.data.models.BaseSgSubmitResponse
import com.Bralenor.sgoneclick.data.models.SgSubmitRequestBody

interface SgOneClickRepository {

    suspend fun submitSgRequestRepoImpl(
        mRequestHeaders: Map<String, String>?,
        url: String,
        submitRequest: SgSubmitRequestBody
    ): Resource<BaseSgSubmitResponse>

    suspend fun pollSgDataApiCall(
        mRequestHeaders: Map<String, String>?,
        url: String
    ): Resource<BaseSgPollResponse>

}
