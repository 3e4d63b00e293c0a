/*
 * Implements the drawer repository by forwarding each call to the Retrofit API. Headers are
 * rebuilt by Util.buildRequestHeaders, and the suspending call is wrapped in
 * NexGenPaymentRepository.callNetwork, so callers get a Resource instead of the raw model.
 */
package com.Bralenor.nextGenNavDrawer.domain.repo

import com.Bralenor.models.BaseLanguageFileModel
import com.Bralenor.nextGenNavDrawer.data.NextGenLeftNavItems
import com.Bralenor.nextGenNavDrawer.domain.service.NextGenBaseDrawerApi
import com.Bralenor.paymentnexgen.repo.NexGenPaymentRepository
import com.Bralenor.rest.Resource
import com.Bralenor.utils.Util

class NextGenBaseDrawerRepoImpl(private val api: NextGenBaseDrawerApi) :
    NextGenBaseDrawerRepo {

    override suspend fun fetchLeftNav(
        mRequestHeaders: Map<String, String>,
        url: String
    ): Resource<NextGenLeftNavItems> {
        // Both methods pass the caller's headers through the same builder with the flag true, so
        // the two requests carry headers built the same way.
        return NexGenPaymentRepository.callNetwork {
            api.fetchLeftNav(Util.buildRequestHeaders(mRequestHeaders, true), url)
        }
    }

    override suspend fun getSelectedLanguageLiterals(mRequestHeaders: Map<String, String>, url: String): Resource<BaseLanguageFileModel> {
        return NexGenPaymentRepository.callNetwork {
            api.getSelectedLanguageLiterals(Util.buildRequestHeaders(mRequestHeaders, true), url)
        }
    }
}
